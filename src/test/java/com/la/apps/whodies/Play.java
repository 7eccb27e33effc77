package com.la.apps.whodies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and prints the screen, then taps the camera points given in -Dtaps ("x,y x,y"),
 * each followed by a second of game time, printing the screen after each. Run with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		GameDriver game = new GameDriver();
		System.out.print(game.screen());
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			String[] xy = tap.split(",");
			game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			System.out.println("after tap " + tap);
			System.out.print(game.screen());
		}
	}
}
