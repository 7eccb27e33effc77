/*
 * Pins a Box2D body to a sprite that is moved by other means, so the physics world always finds
 * the obstacle where it is drawn. Until setBody is called the sprite moves alone and nothing
 * touches physics.
 */
package com.la.apps.whodies;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A moving obstacle: entity modifiers move the sprite and its body follows it on every update.
 */
public class CircleSprite extends Sprite {
	Body body;

	public CircleSprite(MainActivity base, float x, float y, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(x, y, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setBody(Body b) {
		body = b;
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		// The super call runs first so that this frame's entity modifiers have already moved the
		// sprite before the body is placed.
		super.onManagedUpdate(pSecondsElapsed);
		if (body != null) {
			float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			// The body goes to the sprite's centre in metres but keeps its own angle, so sprite
			// rotation never reaches it. For example, x 100 and width 60 give a centre of 130 px,
			// which is 130 / 32 = 4.0625 m.
			body.setTransform((getX() + getWidth() / 2) / ratio, (getY() + getHeight() / 2) / ratio, body.getAngle());
		}
	}
}
