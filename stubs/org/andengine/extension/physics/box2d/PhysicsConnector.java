// Stand-in for AndEngine's PhysicsConnector (org.andengine Box2D extension): moves and turns a shape to follow its body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector {
	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(IAreaShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public Body getBody() {
		return this.mBody;
	}

	/**
	 * AndEngine's PhysicsConnector does this work in onUpdate(float) as an IUpdateHandler, and it
	 * takes the shape's half width and height once in its constructor. This stub reads the shape's
	 * current size on every call.
	 */
	public void update() {
		if (this.mUpdatePosition) {
			Vector2 position = this.mBody.getPosition();
			float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mShape.setPosition(position.x * ratio - this.mShape.getWidth() / 2,
					position.y * ratio - this.mShape.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(this.mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
