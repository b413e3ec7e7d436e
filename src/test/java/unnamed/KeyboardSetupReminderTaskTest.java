/*
 * Robolectric tests for KeyboardSetupReminderTask. Helpers fake the running processes and the
 * enabled input methods on shadow system services, then run the task and read back the intent of
 * the next started activity.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.purplish.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSetupReminderTaskTest {

	Application app = RuntimeEnvironment.getApplication();
	ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));

	void inFront(String processName) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = processName;
		// Replaces the whole process list, so the named process is the only one reported.
		activityManager.setProcesses(Arrays.asList(info));
	}

	void enableKeyboard() {
		// One input method owned by this app's package makes the keyboard count as enabled.
		shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
				Arrays.asList(new InputMethodInfo(app.getPackageName(), "Keyboard", "Keyboard", null)));
	}

	Intent runTask() {
		new KeyboardSetupReminderTask(app, false).run();
		// Null when nothing was started; reading also removes the intent from the queue.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void mainActivityStartsTheTaskWhichBringsItBackFromSettings() throws Exception {
		inFront("com.android.settings");
		enableKeyboard();
		Robolectric.buildActivity(MainActivity.class).setup();
		// The timer runs the task on its own thread, first at once and then each second, so the
		// test waits.
		Thread.sleep(2000);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// Compared by equality, so any extra flag fails.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
	}

	@Test
	public void startsOnlyWithSettingsInFrontAndKeyboardEnabled() {
		// The assertions below show a start only with the keyboard enabled and settings reported,
		// by the process list or by the top task.
		inFront("com.android.settings");
		assertNull(runTask());
		enableKeyboard();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app.getPackageName(), "Main");
		activityManager.setTasks(Arrays.asList(task));
		assertNotNull(runTask());
		inFront("com.example.other");
		assertNull(runTask());
		activityManager.setProcesses(Arrays.asList());
		assertNull(runTask());
		task.topActivity = new ComponentName("com.android.settings", "Settings");
		assertNotNull(runTask());
	}
}
