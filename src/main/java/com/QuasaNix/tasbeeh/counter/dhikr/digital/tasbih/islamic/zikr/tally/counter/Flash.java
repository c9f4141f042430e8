/*
 * Displays the splash layout, waits one second on a background thread, then starts MainActivity.
 */
package com.QuasaNix.tasbeeh.counter.dhikr.digital.tasbih.islamic.zikr.tally.counter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Flash extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		System.gc();
		
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000); // Splash screen pause time
				} catch (InterruptedException e) {
					// An interrupted pause still continues to the main screen
				} finally {
					Intent i = new Intent(Flash.this,
							MainActivity.class);
					startActivity(i);
				}
			}
		};
		splashThread.start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		 // Finishing on pause drops the splash from the back stack, so pressing Back on the main
		 // screen does not return here.
		 finish();
	}
}
