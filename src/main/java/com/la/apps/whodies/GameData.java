package com.la.apps.whodies;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game state that the scenes read and write through base.gd. LEVEL, page and MUSIC come
 * from the SETTINGS preferences, the rest from secp.
 */
public class GameData {
	public int LEVEL, LEVELC, page, retry, points, freereruns;
	public boolean MUSIC, ads, themered, themebuy;
	public GamePreferences secp;

	public GameData(Context context) {
		SharedPreferences settings = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
		LEVEL = settings.getInt("LEVEL", 1);
		page = settings.getInt("page", 1);
		MUSIC = settings.getBoolean("MUSIC", true);

		secp = new GamePreferences(context);
		LEVELC = Integer.valueOf(secp.getString("LEVELC", String.valueOf(LEVEL)));
		points = Integer.valueOf(secp.getString("points", "0"));
		freereruns = Integer.valueOf(secp.getString("freereruns", "0"));
		ads = Boolean.valueOf(secp.getString("ads", String.valueOf(true)));
		themered = Boolean.valueOf(secp.getString("themered", String.valueOf(false)));
		themebuy = Boolean.valueOf(secp.getString("themebuy", String.valueOf(false)));
	}
}
