package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.purplish.activity.MainActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer task that brings MainActivity back to the front when Settings is in the foreground
 * and this keyboard has been enabled
 */
public class KeyboardSetupReminderTask extends TimerTask {

	Context appContext;
	ActivityManager activityManager;
	
	@SuppressLint("Instantiatable")
	public KeyboardSetupReminderTask(Context appContext, boolean temp) {
		this.appContext = appContext;
		this.activityManager = (ActivityManager) this.appContext.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public void run() {
		// Stays as the result if every lookup below throws, so the Settings check then passes
		// whenever the keyboard is enabled.
		String packageName = "com.android.settings";
		try {
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				// Result is unused
				tasks.get(0).topActivity.getPackageName().equals(appContext.getPackageName());
			}

			// From API 21 the first running process name is used; older versions read the package
			// of the most recent task's top activity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				packageName = activityManager.getRunningAppProcesses()
						.get(0).processName;
			} else {
				packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
			}
		} catch (Exception e) {
			try {
				packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
			} catch (Exception e2) {
			}
		}

		if (packageName.equals("com.android.settings")) {
			if (isKeyboardEnabled(appContext)) {
				Intent intent = new Intent(appContext,  MainActivity.class);
				// NEW_TASK is required when starting an activity from a non-activity context;
				// CLEAR_TASK replaces any existing MainActivity task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				appContext.startActivity(intent);
				// Stops later timer runs so the jump to MainActivity happens once.
				this.cancel();
			}
		}
	}
	
	/**
	 * Check if the user has already enabled this keyboard
	 * @param app Context used to query the input method service
	 * @return Is the keyboard enabled ?
	 */
	private boolean isKeyboardEnabled(Context app){
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		String packageName = app.getPackageName() ;
		// Substring match on the list's text, so any enabled entry mentioning this package name
		// counts.
		String enInputs = imm.getEnabledInputMethodList().toString() ;
		if(enInputs.contains(packageName))
			return true ;
		return false ;
	}

}
