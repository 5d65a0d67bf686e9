package com.evritor.funtion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences. The context is first touched on the first read or write, so one can be
 * built before its activity is attached.
 */
public class SharePref {
	private final Context context;
	private SharedPreferences preferences;

	public SharePref(Context context) {
		this.context = context;
	}

	private SharedPreferences preferences() {
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences;
	}

	public String getString(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences().edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences().edit().putInt(key, value).commit();
	}
}
