/*
 * Test harness that drives the game through Robolectric's paused main looper. run advances virtual
 * time so engine timers and updates fire. tap scales a camera point to view pixels and sends a
 * down and up pair. The finders walk the current scene's entity tree depth first, matching sprites
 * by texture name and texts by content. settings and secp write saved state that the activity
 * reads when it starts, so they must be called before a driver is constructed.
 */
package com.la.apps.whodies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts MainActivity in Robolectric and drives it as a player would: game time, taps in camera
 * coordinates on the engine's view, and what the screen holds.
 */
public class GameDriver {
	public final MainActivity base;
	final View view;

	public GameDriver() {
		// setup() takes the activity through create, start and resume.
		this(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	public GameDriver(MainActivity base) {
		this.base = base;
		// The engine's view is child 0 because the banner, when there is one, is added later with
		// addContentView.
		view = ((ViewGroup) base.findViewById(android.R.id.content)).getChildAt(0);
		// The splash shows for a second before the lobby.
		run(1.5f);
	}

	public void run(float seconds) {
		// Seconds become whole milliseconds, so the fraction of a millisecond is dropped: 1/60 s
		// idles for 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return base.getEngine().getScene();
	}

	/**
	 * Presses and releases at a camera point, then lets a second of game time pass.
	 */
	public void tap(float x, float y) {
		// The factor maps camera units to view pixels. For example, a 1920-pixel-wide view gives
		// 1.5, so camera x 640 becomes pixel 960. A view that has not been laid out (width 0) uses
		// a factor of 1.
		float sx = view.getWidth() > 0 ? view.getWidth() / (float) base.CAMERA_WIDTH : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / (float) base.CAMERA_HEIGHT : 1;
		// Both events share one time value, used as both their down time and their event time.
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(time, time, action, x * sx, y * sy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// The extra second lets ACTION_UP handlers and any scene change they start take effect
		// before the caller checks the result.
		run(1);
	}

	public void tap(IEntity entity) {
		// The entity must be a RectangularShape or the cast throws. Its centre in scene
		// coordinates is what tap treats as a camera point.
		RectangularShape shape = (RectangularShape) entity;
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	/**
	 * Taps the button that carries the given word.
	 */
	public void tapButton(String word) {
		// The label is a child of its button, so the parent is what gets tapped. If no text
		// contains the word, this throws NullPointerException.
		tap(text(word).getParent());
	}

	/**
	 * Saved state as the game writes it, set before the game starts.
	 */
	public static void settings(String key, int value) {
		// commit() writes synchronously, so the value is stored before the activity that the next
		// driver creates reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit().putInt(key, value).commit();
	}

	public static void secp(String key, Object value) {
		// Going through GamePreferences keeps the same file and the same string form that the game
		// itself uses.
		new GamePreferences(RuntimeEnvironment.getApplication()).put(key, String.valueOf(value));
	}

	public GameScene game() {
		return (GameScene) scene();
	}

	public String image(Sprite sprite) {
		// The match is by identity of the texture region. The first key found is returned, or null
		// if no loaded texture matches.
		for (Map.Entry<String, ITextureRegion> entry : base.rm.textures.entrySet())
			if (entry.getValue() == sprite.getTextureRegion())
				return entry.getKey();
		return null;
	}

	/**
	 * Every entity on the screen, parents before their children.
	 */
	public List<IEntity> entities() {
		List<IEntity> all = new ArrayList<>();
		collect(scene(), all);
		return all;
	}

	/**
	 * Pre-order walk of the tree. The starting entity itself is not added.
	 */
	void collect(IEntity entity, List<IEntity> all) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			all.add(entity.getChildByIndex(i));
			collect(entity.getChildByIndex(i), all);
		}
	}

	public List<Sprite> sprites(String image) {
		List<Sprite> found = new ArrayList<>();
		for (IEntity entity : entities())
			if (entity instanceof Sprite && image.equals(image((Sprite) entity)))
				found.add((Sprite) entity);
		return found;
	}

	public Sprite sprite(String image) {
		List<Sprite> found = sprites(image);
		// The first match in pre-order, or null if there is none.
		return found.isEmpty() ? null : found.get(0);
	}

	public Text text(String part) {
		for (IEntity entity : entities())
			if (entity instanceof Text && ((Text) entity).getText().toString().contains(part))
				return (Text) entity;
		return null;
	}

	public String screen() {
		StringBuilder out = new StringBuilder("scene " + scene().getUserData() + "\n");
		for (IEntity entity : entities()) {
			// The entity's local origin, expressed in scene coordinates.
			float[] at = entity.convertLocalToSceneCoordinates(0, 0);
			String what = entity instanceof Text ? "text '" + ((Text) entity).getText() + "'"
					: entity instanceof Sprite ? "sprite " + image((Sprite) entity) : null;
			if (what != null && entity.isVisible())
				out.append(String.format("  %s at %.0f,%.0f%n", what, at[0], at[1]));
		}
		return out.toString();
	}
}
