package com.la.apps.whodies;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The bar along the bottom of a level: a check box for each person, A to D, and the Run button.
 * The boxes go into the scene's checkA to checkD, where the people and their letters forward
 * their touches, and the button into its run field.
 */
public class Bar {
	GameScene scene;
	MainActivity base;
	// Seconds from Run to the result.
	final float runTime = 6;
	// A first play (no rerun, frontier not played yet) is free, as in setGameConstrains.
	final boolean firstPlay;

	public Bar(GameScene scene) {
		this.scene = scene;
		this.base = scene.base;
		firstPlay = base.rerun == 0 && base.lastLevelPlayed == 0;
	}

	public void attachBar() {
		scene.checkA = checkBox(0, "A");
		scene.checkB = checkBox(1, "B");
		scene.checkC = checkBox(2, "C");
		scene.checkD = checkBox(3, "D");

		scene.run = new Sprite(0, 0, base.rm.textures.get("run.png"), base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!scene.ran) {
					if (pSceneTouchEvent.isActionDown()) {
						base.rm.sounds.get("click.ogg").play();
						scene.pressedCheck(this);
					}
					if (pSceneTouchEvent.isActionUp()) {
						run();
					}
				}
				return true;
			}
		};
		base.layout.bottomY(scene.run, 15);
		base.layout.rightX(scene.run, 40);
		scene.registerTouchArea(scene.run);
		scene.attachChild(scene.run);
	}

	/**
	 * A tap toggles checked[i] and shows the box checked or not, until the run starts.
	 */
	Sprite checkBox(final int i, String letter) {
		Sprite box = new Sprite(0, 0, base.rm.textures.get("checkbox.png"), base.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!scene.ran) {
					if (pSceneTouchEvent.isActionDown()) {
						base.rm.sounds.get("click.ogg").play();
						scene.pressedCheck(this);
					}
					if (pSceneTouchEvent.isActionUp()) {
						scene.checked[i] = !scene.checked[i];
						setmTextureRegion(base.rm.textures.get(scene.checked[i] ? "checkbox1.png" : "checkbox.png"));
					}
				}
				return true;
			}
		};
		box.setPosition(60 + i * 160, 0);
		base.layout.bottomY(box, 20);
		Text text = new Text(0, 0, base.rm.mediumFont, letter, base.getVertexBufferObjectManager());
		base.layout.after(text, box, GameLayout.CENTER, 10);
		scene.registerTouchArea(box);
		scene.attachChild(box);
		scene.attachChild(text);
		return box;
	}

	/**
	 * Pays for a rerun (a free rerun first, else retrycost gravitons), then lets the bodies fall
	 * and counts the right decisions when the time is up.
	 */
	void run() {
		if (!firstPlay) {
			if (base.gd.freereruns > 0) {
				base.gd.freereruns--;
				base.gd.secp.put("freereruns", String.valueOf(base.gd.freereruns));
			} else if (base.gd.points >= scene.retrycost) {
				base.gd.points -= scene.retrycost;
				base.gd.secp.put("points", String.valueOf(base.gd.points));
				scene.changePoints();
			} else {
				scene.gameToast2("A rerun costs " + scene.retrycost + " gravitons. Do you want to get more gravitons?");
				return;
			}
		}
		scene.ran = true;
		if (scene.level == base.gd.LEVEL) {
			base.lastLevelPlayed = 1;
			base.gd.secp.put("lastlevel", String.valueOf(1));
		}
		scene.registerUpdateHandler(base.rm.pw);
		// From level 67 the gravity keeps changing after Run.
		if (scene.level < 67)
			scene.unregisterUpdateHandler(scene.t2);
		scene.countdown(runTime);
		scene.registerUpdateHandler(new TimerHandler(runTime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				for (int i = 0; i < 4; i++) {
					if (scene.checked[i] == scene.crashed[i])
						scene.potatoes++;
				}
				scene.nextDialog();
			}
		}));
	}
}
