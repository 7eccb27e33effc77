// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever, resetting it each time it finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(Float.POSITIVE_INFINITY, null);
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (!mStarted) {
			start(pItem);
		}
		float used = 0;
		while (true) {
			float step = mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.reset();
			if (step == 0 || used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mModifier.reset();
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
	}
}
