/*
 * Shows the splash layout without a title bar, then a background thread waits about three seconds,
 * opens the screen registered for the "com.tutorial.CLEARSCREEN" action and closes this one.
 */
package com.brinovio.mobile.Parkson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity{
	private Thread logoTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		logoTimer = new Thread(){
			public void run() {
				try {
					int logoTimer =0;
					// Thirty 100 ms sleeps reach 3000 ms.
					while(logoTimer<3000){
						sleep(100);
						logoTimer = logoTimer +100;			
					}
					
					startActivity(new Intent("com.tutorial.CLEARSCREEN"));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finally{
					// Runs even after an interrupt, so the splash always closes.
					finish();
				}
			}
		};
		logoTimer.start();	
	}

	// leaving the splash early stops the timer, so the next screen is not opened
	@Override
	protected void onDestroy() {
		logoTimer.interrupt();
		super.onDestroy();
	}
}
