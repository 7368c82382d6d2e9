/*
 * Reads and writes typed values in the app's private SharedPreferences file named LocalStorage;
 * every instance opens that same file, so a value written through one instance is read by any
 * other, as the tests rely on.
 */
package com.brinovio.mobile.Parkson;

import android.content.Context;
import android.content.SharedPreferences;

// ///////////////////////////////////////
// SETTINGS KEPT BETWEEN STARTS; UNSET KEYS READ AS 0, "" AND false
// ///////////////////////////////////////
public class LocalStorage {
	private SharedPreferences preferences;

	public LocalStorage(Context context) {
		preferences = context.getSharedPreferences("LocalStorage",
				Context.MODE_PRIVATE);
	}

	/**
	 * A key stored under another type makes getInt throw ClassCastException instead of returning
	 * 0.
	 */
	public int readInt(String key) {
		return preferences.getInt(key, 0);
	}

	public String readString(String key) {
		return preferences.getString(key, "");
	}

	public boolean readBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void write(String key, int value) {
		// commit writes on the calling thread, so the value is stored before write returns.
		preferences.edit().putInt(key, value).commit();
	}

	public void write(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void write(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
