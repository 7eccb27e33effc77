/*
 * End-to-end Robolectric tests of whole levels. Each test seeds saved state, opens a level through
 * the lobby with GameDriver, and checks the outcome in three places: the scene's fields, what is
 * on screen, and the saved preferences. Since the saved state persists between drivers, each game
 * in a test finishes before the next one is opened.
 */
package com.la.apps.whodies;

import static com.la.apps.whodies.GameDriver.secp;
import static com.la.apps.whodies.GameDriver.settings;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Starts the game with level as the frontier and opens it from its play tile.
	 */
	static GameDriver open(int level) {
		settings("LEVEL", level);
		// Twelve levels per page. Level 13 gives (13 - 1) / 12 + 1 = 2, and level 12 gives page 1,
		// so the lobby shows the page whose play tile opens this level.
		settings("page", (level - 1) / 12 + 1);
		secp("LEVELC", level);
		GameDriver game = new GameDriver();
		game.tap(game.sprite("play.png"));
		assertEquals(level, game.game().level);
		return game;
	}

	static void run(GameDriver game, boolean... select) {
		GameScene scene = game.game();
		Sprite[] boxes = { scene.checkA, scene.checkB, scene.checkC, scene.checkD };
		// select must hold four values, one per box A to D, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 4; i++)
			if (select[i])
				game.tap(boxes[i]);
		game.tap(scene.run);
		// Seven seconds is enough for Bar's six-second timer to fire and the result dialog to
		// open.
		game.run(7);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0);
	}

	@Test
	public void aLevelShowsItsBannerGravityPeopleAndBar() {
		GameDriver game = open(26);
		assertNotNull(game.text("Level 26"));
		assertNotNull(game.text("Gravity=3.71m/s"));
		assertEquals(4, game.sprites("wtf.png").size());
		assertEquals(4, game.sprites("checkbox.png").size());
		assertNotNull(game.sprite("run.png"));
		assertNotNull(game.text("Kg"));
		assertNotNull(game.text("D"));
	}

	@Test
	public void theRockKillsWhomThePhysicsSaysAndRightGuessesAdvance() {
		GameDriver game = open(1);
		GameScene scene = game.game();
		// The rock's starting y is recorded so the test can check later that it moved.
		float rockY = game.sprite("rock1.png").getY();
		run(game, false, true, true, false);
		assertTrue(game.sprite("rock1.png").getY() > rockY);
		assertArrayEquals(new boolean[] { false, true, true, false }, scene.crashed);
		// All four guesses match crashed, so all four decisions count as right. On page 1 the four
		// right decisions become the 4 points checked below.
		assertEquals(4, scene.potatoes);
		assertNotNull(game.text("Success!"));
		assertEquals("4", game.base.gd.secp.getString("points", null));
		assertEquals(2, prefs().getInt("LEVEL", 0));
		assertEquals("2", game.base.gd.secp.getString("LEVELC", null));

		game.tapButton("Next!");
		assertEquals(2, game.game().level);
		assertEquals(0, game.base.rerun);
	}

	@Test
	public void rerunReopensTheLevelAndChargesIt() {
		GameDriver game = open(1);
		run(game, false, false, false, false);
		// With no box ticked, only the two people who survive count as right guesses, which gives
		// 2. That is fewer than the 3 the level needs.
		assertEquals(2, game.game().potatoes);
		assertNotNull(game.text("You need 3 to proceed"));
		assertEquals(2, game.base.gd.points);
		assertEquals(1, prefs().getInt("LEVEL", 0));

		game.tapButton("Rerun!");
		// The rerun cost on page 1 is 2, so the 2 points earned above go down to 0 when Run is
		// tapped.
		assertEquals(2, game.game().retrycost);
		game.tap(game.game().run);
		assertTrue(game.game().ran);
		assertEquals("0", game.base.gd.secp.getString("points", null));
	}

	@Test
	public void aRerunTakesAFreeRerunThenGravitonsElseOffersTheStore() {
		// Saving lastlevel as 1 makes Bar's firstPlay false, so Run has to pay.
		secp("lastlevel", 1);
		secp("freereruns", 1);
		GameDriver game = open(1);
		game.tap(game.game().run);
		assertTrue(game.game().ran);
		assertEquals("0", game.base.gd.secp.getString("freereruns", null));
		// Each game runs to its end before the next one starts, as they share the saved data.
		game.run(7);

		secp("points", 5);
		game = open(1);
		game.tap(game.game().run);
		// With no free rerun left, the 2-graviton cost is taken from the points: 5 - 2 = 3.
		assertEquals("3", game.base.gd.secp.getString("points", null));
		assertEquals("3", game.game().points.getText().toString());
		game.run(7);

		secp("points", 1);
		game = open(1);
		game.tap(game.game().run);
		// One point is less than the cost of 2, so Bar shows the offer, does not start the run and
		// charges nothing.
		assertFalse(game.game().ran);
		assertEquals("1", game.base.gd.secp.getString("points", null));
		game.tapButton("Yes");
		assertEquals("purchases", game.scene().getUserData());
	}

	@Test
	public void theLastLevelEndsInTheLobby() {
		GameDriver game = open(72);
		run(game, false, true, false, true);
		// Level 72 is on page (72 - 1) / 12 + 1 = 6, so four right decisions pay 4 * 6 = 24.
		assertNotNull(game.text("You get 24 gravitons"));
		assertEquals(24, game.base.gd.points);
		game.tapButton("Done!");
		assertEquals("lobby", game.scene().getUserData());
		// LEVEL stays at 72, because there is no level after it to move the frontier to.
		assertEquals(72, prefs().getInt("LEVEL", 0));
	}

	@Test
	public void decisionsAreClampedToFourAndMultipliedByThePageOnTheFrontierOnly() {
		GameDriver game = open(13);
		// The test expects 5 decisions to be clamped to 4 and multiplied by page 2, which gives 8,
		// and the frontier to move on to 14.
		game.game().potatoes = 5;
		game.game().nextDialog();
		assertEquals(8, game.base.gd.points);
		assertEquals(14, game.base.gd.LEVEL);

		// The new driver reads LEVEL 14, so level 13 now shows as passed.
		game = new GameDriver();
		game.tap(game.sprites("passed.png").get(0));
		assertEquals(13, game.game().level);
		game.game().potatoes = 4;
		// Replaying a level that is already passed pays nothing, so the points stay at 8.
		game.game().nextDialog();
		game.run(1);
		assertNotNull(game.text("You don't earn\nany gravitons."));
		assertEquals("8", game.base.gd.secp.getString("points", null));
	}

	@Test
	public void theHintCostsThePageOrSaysThereAreNotEnoughGravitons() {
		secp("points", 5);
		GameDriver game = open(13);
		game.tapButton("Hint");
		// The hint table is indexed by level - 1. The hint on page 2 costs 2, so 5 points become
		// 3.
		assertNotNull(game.text(Hints.hints[12]));
		assertEquals("3", game.base.gd.secp.getString("points", null));

		secp("points", 1);
		game = open(13);
		game.tapButton("Hint");
		// One point is less than the cost of 2, so nothing is charged.
		assertNotNull(game.text("You don't have enough gravitons"));
		assertEquals("1", game.base.gd.secp.getString("points", null));
	}

	@Test
	public void gravityKeepsChangingAfterRunFromLevel67Only() {
		GameDriver game = open(61);
		String before = game.text("Gravity=").getText().toString();
		// Before Run the gravity changes over time on any level, so one second later the label
		// reads differently.
		game.run(1);
		assertNotEquals(before, game.text("Gravity=").getText().toString());
		game.tap(game.game().run);
		float gravity = game.base.rm.pw.getGravity().y;
		game.run(1);
		// Below level 67, Bar unregisters t2 at Run, so the gravity's y stays exactly the same.
		assertEquals(gravity, game.base.rm.pw.getGravity().y, 0);

		game = open(67);
		game.tap(game.game().run);
		gravity = game.base.rm.pw.getGravity().y;
		game.run(1);
		assertNotEquals(gravity, game.base.rm.pw.getGravity().y, 0);
	}

	@Test
	public void peopleJumpOnLevel13WithTheirBodies() {
		GameDriver game = open(13);
		HeroSprite person = (HeroSprite) game.sprites("wtf.png").get(0);
		float lowest = person.getY();
		// Steps at most 120 frames of 1/60 s (two seconds), stopping once the smallest y seen is
		// no longer the person's starting y. On every frame, the body's position in pixels must
		// stay 50 px below the sprite's top, within half a pixel.
		for (int i = 0; i < 120 && lowest == person.y; i++) {
			game.run(1 / 60f);
			lowest = Math.min(lowest, person.getY());
			assertEquals(person.getY() + 50, person.body.getPosition().y * 32, 0.5f);
		}
		assertTrue(lowest < person.y);
	}

	@Test
	public void movingObstaclesCarryTheirBodies() {
		GameDriver game = open(14);
		Sprite circle = game.sprite("circle.png");
		float x = circle.getX();
		game.run(2);
		assertNotEquals(x, circle.getX(), 0);
		// The body's x in pixels is the circle's left edge plus 30. This is half its width, since
		// CircleSprite places the body at the sprite's centre.
		assertEquals(circle.getX() + 30, ((CircleSprite) circle).body.getPosition().x * 32, 0.5f);
	}

	@Test
	public void theWormholeSendsTheRockToTheSecondHole() {
		GameDriver game = open(25);
		run(game, false, true, false, false);
		// The rock goes through the wormhole, so only B is hit.
		assertArrayEquals(new boolean[] { false, true, false, false }, game.game().crashed);
	}

	@Test
	public void connectedBodiesGetAJoint() {
		GameDriver game = open(9);
		// Level 9 joins two bodies, so the world holds exactly one joint.
		assertEquals(1, game.base.rm.pw.getWorld().getJointCount());
	}
}
