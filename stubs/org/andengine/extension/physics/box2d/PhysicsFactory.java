// Stand-in for AndEngine's PhysicsFactory (org.andengine Box2D extension): builds fixture definitions and box bodies matching a shape.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IAreaShape pAreaShape, BodyType pBodyType, FixtureDef pFixtureDef) {
		float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float width = pAreaShape.getWidth();
		float height = pAreaShape.getHeight();

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// This stub uses the shape's own x and y and ignores any parent, while AndEngine's
		// PhysicsFactory takes the body's centre from the shape's scene coordinates.
		bodyDef.position.set((pAreaShape.getX() + width / 2) / ratio, (pAreaShape.getY() + height / 2) / ratio);
		bodyDef.angle = pAreaShape.getRotation() * MathUtils.degreesToRadians;
		Body body = pPhysicsWorld.createBody(bodyDef);

		PolygonShape box = new PolygonShape();
		box.setAsBox(width / 2 / ratio, height / 2 / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		box.dispose();
		return body;
	}
}
