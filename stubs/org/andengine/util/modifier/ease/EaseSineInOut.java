// Stand-in for AndEngine's EaseSineInOut: the standard sine ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
	}
}
