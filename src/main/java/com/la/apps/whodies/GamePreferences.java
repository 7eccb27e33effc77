package com.la.apps.whodies;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The store behind gd.secp: string values kept in their own private preferences file.
 */
public class GamePreferences {
	SharedPreferences prefs;

	public GamePreferences(Context context) {
		prefs = context.getSharedPreferences("secp", Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}
}
