// Stand-in for AndEngine's EaseStrongInOut: the standard strong (quintic) ease-in-out curve.
package org.andengine.util.modifier.ease;

public class EaseStrongInOut implements IEaseFunction {
	private static final EaseStrongInOut INSTANCE = new EaseStrongInOut();

	public static EaseStrongInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		t *= 2;
		if (t < 1) {
			return 0.5f * t * t * t * t * t;
		}
		t -= 2;
		return 0.5f * (t * t * t * t * t + 2);
	}
}
