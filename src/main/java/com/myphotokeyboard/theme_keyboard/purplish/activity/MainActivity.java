package com.myphotokeyboard.theme_keyboard.purplish.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;

import unnamed.KeyboardSetupReminderTask;

/**
 * Launcher activity; sets the keyboard setup reminder going once per process
 */
public class MainActivity extends Activity {

	// The MainActivity that the reminder starts must not schedule another
	static Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new KeyboardSetupReminderTask(getApplicationContext(), false), 0, 1000);
		}
	}
}
