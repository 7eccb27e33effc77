// Stand-in for AndEngine's PhysicsConstants (org.andengine Box2D extension): pixels per physics metre.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
