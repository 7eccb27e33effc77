// Stand-in for AndEngine's FixedStepPhysicsWorld (org.andengine Box2D extension): steps the world in fixed 1/stepsPerSecond slices of accumulated time.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	/**
	 * Catch-up is capped at five steps here; AndEngine's class takes this cap as a constructor
	 * argument.
	 */
	private static final int MAXIMUM_STEPS_PER_UPDATE = 5;

	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mStepLength && steps < MAXIMUM_STEPS_PER_UPDATE) {
			this.mWorld.step(this.mStepLength, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mStepLength;
			steps++;
		}
		updatePhysicsConnectors();
	}
}
