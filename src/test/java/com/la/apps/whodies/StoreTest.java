/*
 * Robolectric tests of the purchase, theme, Play Games and store-link screens, all reached from
 * the lobby through GameDriver taps. Payments come from the IabHelper stub, where a purchase fails
 * unless the test first calls markPaid for its SKU. Play Games calls land in the Games stub's
 * static unlocked list and scores map, which the tests read back. Results are checked in the game
 * data, its secp values (held as strings), toasts, the ad view and started intents.
 */
package com.la.apps.whodies;

import static com.la.apps.whodies.GameDriver.secp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.la.apps.whodies.util.IabHelper;

import org.andengine.entity.scene.background.SpriteBackground;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Gives the image name of the current scene's background sprite; the cast assumes the scene
	 * has a SpriteBackground.
	 */
	static String background(GameDriver game) {
		return game.image(((SpriteBackground) game.scene().getBackground()).getSprite());
	}

	@Test
	public void unpaidPurchasesGiveNothingAndBackReturnsToTheLobby() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("chipin.png"));
		assertEquals("purchases", game.scene().getUserData());
		// No SKU was marked paid, so the purchase fails: no reruns are given and ads stay on.
		game.tap(game.sprite("purchase1.png"));
		assertEquals("Purchase unfinished! Please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.base.gd.freereruns);
		assertTrue(game.base.gd.ads);
		game.tap(game.sprite("back.png"));
		assertEquals("lobby", game.scene().getUserData());
	}

	@Test
	public void paidPurchasesGiveTheirRewardsAndRemoveAds() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("chipin.png"));
		int[] reruns = { 8, 26, 66 };
		for (int i = 0; i < 3; i++) {
			// Each SKU is made by replacing every "1" in PURCHASE1_SKU with the purchase number.
			// The stored reruns are a running total: 8, then 8 + 18 = 26, then 26 + 40 = 66.
			IabHelper.markPaid(Purchases.PURCHASE1_SKU.replace("1", String.valueOf(i + 1)));
			game.tap(game.sprite("purchase" + (i + 1) + ".png"));
			assertEquals(String.valueOf(reruns[i]), game.base.gd.secp.getString("freereruns", null));
		}
		assertEquals("false", game.base.gd.secp.getString("ads", null));
		assertEquals(View.GONE, game.base.adView.getVisibility());
		game.tap(game.sprite("back.png"));
		assertNotNull(game.text("You have 66 free reruns left"));
		game.tap(game.sprite("chipin.png"));
		assertNotNull(game.text("You have 66 free reruns left"));

		IabHelper.markPaid(Purchases.PURCHASE4_SKU);
		game.tap(game.sprite("purchase4.png"));
		// Purchase 4 moves LEVEL to 2 in the preferences and LEVELC to 2 in secp; gd.LEVEL staying
		// 2 after the second tap shows it gave nothing more.
		assertEquals(2, GameTest.prefs().getInt("LEVEL", 0));
		assertEquals("2", game.base.gd.secp.getString("LEVELC", null));
		// Consumed: a second tap is unpaid again.
		game.tap(game.sprite("purchase4.png"));
		assertEquals(2, game.base.gd.LEVEL);
	}

	@Test
	public void fiveDigitGravitonsShowOnEveryScreen() {
		// The five-digit value must show in full on the lobby, purchases, themes and game screens;
		// back returns to the lobby after each store screen.
		secp("points", 12345);
		GameDriver game = new GameDriver();
		assertNotNull(game.text("12345"));
		for (String button : new String[] { "chipin.png", "newthemes.png" }) {
			game.tap(game.sprite(button));
			assertNotNull(game.text("12345"));
			game.tap(game.sprite("back.png"));
		}
		game.tap(game.sprite("play.png"));
		assertNotNull(game.text("12345"));
	}

	@Test
	public void theRedThemeIsBoughtThenSwitchedAndShown() {
		GameDriver game = new GameDriver();
		game.tap(game.sprite("newthemes.png"));
		game.tap(game.sprite("message2.png"));
		assertEquals("Purchase unfinished! Please try again later.", ShadowToast.getTextOfLatestToast());
		assertFalse(game.base.gd.themebuy);

		IabHelper.markPaid(Themes.ITEM_SKU);
		// Once paid, buying red sets themebuy and switches to the red background. Green sets
		// themered to false, and message4 turns red back on.
		game.tap(game.sprite("themered.png"));
		assertEquals("true", game.base.gd.secp.getString("themebuy", null));
		assertEquals("background1r.png", background(game));
		game.tap(game.sprite("themegreen.png"));
		assertEquals("false", game.base.gd.secp.getString("themered", null));
		assertEquals("background1a.png", background(game));
		game.tap(game.sprite("message4.png"));
		assertEquals("true", game.base.gd.secp.getString("themered", null));

		// The red choice carries to the lobby, to the game screen with its button3r sprite, and to
		// a newly built driver.
		game.tap(game.sprite("back.png"));
		assertEquals("background1r.png", background(game));
		game.tap(game.sprite("play.png"));
		assertEquals("background1r.png", background(game));
		assertNotNull(game.sprite("button3r.png"));
		// Read back at the next start.
		assertEquals("background1r.png", background(new GameDriver()));
	}

	@Test
	public void achievementsAndLeadersSignInFirstThenOpen() {
		secp("points", 7);
		GameDriver game = new GameDriver();
		// The first tap only signs in through the GameHelper stub and starts no activity. The
		// second tap, now signed in, opens the achievements screen. The leaderboard button submits
		// the 7 points before it opens its screen.
		game.tap(game.sprite("achievements2.png"));
		assertTrue(game.base.gamesConnect);
		assertNull(shadowOf(game.base).getNextStartedActivity());
		game.tap(game.sprite("achievements2.png"));
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(game.base).getNextStartedActivity().getAction());
		game.tap(game.sprite("highpotatoes.png"));
		assertEquals(7L, (long) Games.Leaderboards.scores.get("YOUR_LEADERBOARD_ID"));
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shadowOf(game.base).getNextStartedActivity().getAction());
	}

	@Test
	public void finishingLevelsUnlocksAchievements() {
		// unlocked is a static list kept across tests in one run, so it is cleared before this
		// test reads from index 0.
		Games.Achievements.unlocked.clear();
		GameDriver game = GameTest.open(3);
		game.base.mHelper1.beginUserInitiatedSignIn();
		GameTest.run(game, false, false, true, true);
		assertEquals(game.base.getString(R.string.achievement_beginner), Games.Achievements.unlocked.get(0));

		Games.Achievements.unlocked.clear();
		game.game().achievements2(160);
		assertEquals(3, Games.Achievements.unlocked.size());
		assertEquals(game.base.getString(R.string.achievement_gravitons_150), Games.Achievements.unlocked.get(2));
	}

	@Test
	public void rateAndTheGamesListOpenStorePages() {
		GameDriver game = new GameDriver();
		// rate opens the game's own market page. games starts MyListActivity, which is then built
		// from that intent to check its four rows and that clicking the third row opens that
		// game's market page.
		game.tap(game.sprite("rate.png"));
		assertEquals("market://details?id=com.la.apps.whodies", shadowOf(game.base).getNextStartedActivity().getDataString());
		game.tap(game.sprite("games.png"));
		Intent list = shadowOf(game.base).getNextStartedActivity();
		assertEquals(MyListActivity.class.getName(), list.getComponent().getClassName());

		MyListActivity activity = Robolectric.buildActivity(MyListActivity.class, list).setup().get();
		ListView view = activity.findViewById(R.id.listViewAds);
		assertEquals(4, view.getAdapter().getCount());
		View row = view.getAdapter().getView(2, null, view);
		assertEquals("Blow up", ((TextView) row.findViewById(R.id.gameName)).getText().toString());
		row.performClick();
		assertEquals("market://details?id=com.camelgames.blowuplite", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
