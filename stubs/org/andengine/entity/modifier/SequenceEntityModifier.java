// Stand-in for AndEngine's SequenceEntityModifier: runs modifiers one after another, carrying leftover time on.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	/**
	 * This stub accepts an empty modifier list, while AndEngine's SequenceEntityModifier throws
	 * IllegalArgumentException for one in its constructor.
	 */
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(totalDuration(pModifiers), null);
		mModifiers = pModifiers;
	}

	private static float totalDuration(IEntityModifier[] pModifiers) {
		float total = 0;
		for (IEntityModifier modifier : pModifiers) {
			total += modifier.getDuration();
		}
		return total;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			start(pItem);
			mCurrent = 0;
			mModifiers[0].reset();
		}
		float used = 0;
		while (!mFinished) {
			IEntityModifier modifier = mModifiers[mCurrent];
			used += modifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			if (++mCurrent == mModifiers.length) {
				finish(pItem);
			} else {
				mModifiers[mCurrent].reset();
			}
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
	}
}
