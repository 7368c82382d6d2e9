package com.brinovio.mobile.Parkson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		Thread logoTimer = new Thread(){
			public void run() {
				try {
					int logoTimer =0;
					while(logoTimer<3000){
						sleep(100);
						logoTimer = logoTimer +100;			
					}
					
					startActivity(new Intent("com.tutorial.CLEARSCREEN"));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finally{
					finish();
				}
			}
		};
		logoTimer.start();	
	}
}
