/*
 * Robolectric tests of the lobby, driven through GameDriver. Each test seeds saved values with the
 * static settings and secp helpers where it needs to, then builds a driver. It taps sprites found
 * by their image name and checks the scene's user data ("splash", "lobby", "game"), tile counts,
 * the page label, toasts and the saved preferences. LEVELC is read again when a tile is tapped,
 * since changing it on a live driver changes the result.
 */
package com.la.apps.whodies;

import static com.la.apps.whodies.GameDriver.secp;
import static com.la.apps.whodies.GameDriver.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

	@Test
	public void startShowsTheSplashThenTheLobby() {
		// setup() takes the activity through its start, so the splash scene is current before any
		// driver exists; a driver built on this activity then brings up the lobby.
		MainActivity base = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("splash", base.getEngine().getScene().getUserData());
		GameDriver game = new GameDriver(base);
		assertEquals("lobby", game.scene().getUserData());
		assertTrue(base.rm.mainMusic.isPlaying());
		// With no level seeded, page one holds one play tile and eleven locked ones, twelve tiles
		// in all, on the first of six pages.
		assertEquals(1, game.sprites("play.png").size());
		assertEquals(11, game.sprites("locked.png").size());
		assertNotNull(game.text("1/6"));
	}

	@Test
	public void tilesFollowLevelAndTheArrowsPageWithinBounds() {
		// LEVEL 14 with a matching LEVELC fills page one with twelve passed tiles. Page two then
		// holds one passed tile, the play tile and ten locked tiles.
		settings("LEVEL", 14);
		secp("LEVELC", 14);
		GameDriver game = new GameDriver();
		assertEquals(12, game.sprites("passed.png").size());
		assertTrue(game.sprites("play.png").isEmpty());

		Sprite left = game.sprites("arrow1.png").get(0), right = game.sprites("arrow1.png").get(1);
		// Left on page one stays on 1/6, the lower bound. Right moves to page two and stores page
		// 2 in the SETTINGS preferences.
		game.tap(left);
		assertNotNull(game.text("1/6"));
		game.tap(right);
		assertNotNull(game.text("2/6"));
		assertEquals(1, game.sprites("passed.png").size());
		assertEquals(1, game.sprites("play.png").size());
		assertEquals(10, game.sprites("locked.png").size());
		assertNotNull(game.text("15"));
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).getInt("page", 0));

		// Six taps from page two would pass page 8, but the page stops at 6.
		for (int i = 0; i < 6; i++)
			game.tap(right);
		assertNotNull(game.text("6/6"));
		assertEquals(6, game.base.gd.page);
	}

	@Test
	public void playTileOpensTheLevelOnlyWhenLevelcMatches() {
		// LEVELC 1 does not match LEVEL 2, so the play tile only shows a mismatch toast. Once
		// LEVELC is 2 on the same driver, the same tile opens level 2 with rerun 0.
		settings("LEVEL", 2);
		secp("LEVELC", 1);
		GameDriver game = new GameDriver();
		game.tap(game.sprite("play.png"));
		assertEquals("lobby", game.scene().getUserData());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mismatch error!"));

		secp("LEVELC", 2);
		game.tap(game.sprite("play.png"));
		assertEquals(2, game.game().level);
		assertEquals(0, game.base.rerun);
	}

	@Test
	public void passedTileOpensARerunAndLockedTileNothing() {
		settings("LEVEL", 3);
		GameDriver game = new GameDriver();
		game.tap(game.sprite("locked.png"));
		assertEquals("lobby", game.scene().getUserData());
		// With LEVEL 3 the passed tiles are levels 1 and 2, so index 1 opens level 2 as a rerun.
		game.tap(game.sprites("passed.png").get(1));
		assertEquals(2, game.game().level);
		assertEquals(1, game.base.rerun);
	}

	@Test
	public void musicButtonTurnsTheMusicOffAndOn() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("music.png"));
		assertFalse(game.base.rm.mainMusic.isPlaying());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).getBoolean("MUSIC", true));
		game.tap(game.sprite("music1.png"));
		assertTrue(game.base.rm.mainMusic.isPlaying());
		assertTrue(game.base.gd.MUSIC);
	}

	@Test
	public void gravitonsAndInfoDialogsCloseWithOk() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("points.png"));
		assertNotNull(game.text("Earn gravitons"));
		game.tapButton("Ok");
		assertNull(game.text("Earn gravitons"));

		game.tap(game.sprite("info.png"));
		assertNotNull(game.text("brought to you"));
		game.tapButton("Ok");
		assertNull(game.text("brought to you"));
	}

	@Test
	public void backGoesFromAGameToTheLobbyAndFromTheLobbyOut() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("play.png"));
		assertEquals("game", game.scene().getUserData());
		// The first back press leaves the game for the lobby; a second one, from the lobby,
		// finishes the activity.
		game.base.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("lobby", game.scene().getUserData());
		game.base.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.base.isFinishing());
	}
}
