// Stand-in for AndEngine's Vector2Pool (org.andengine Box2D extension): hands out and takes back reusable Vector2s.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<>();

	public static synchronized Vector2 obtain() {
		Vector2 vector = POOL.poll();
		return vector != null ? vector.set(0, 0) : new Vector2();
	}

	public static Vector2 obtain(float pX, float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(Vector2 pVector2) {
		POOL.push(pVector2);
	}
}
