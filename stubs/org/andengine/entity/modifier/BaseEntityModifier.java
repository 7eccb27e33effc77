// Stand-in helper for AndEngine's entity modifiers: runs over a duration with an ease (linear when none) and notifies listeners.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

abstract class BaseEntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mListeners = new ArrayList<>();
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mElapsed;
	boolean mStarted, mFinished;

	BaseEntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
		mListeners.add(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	void start(IEntity pItem) {
		mStarted = true;
		for (IModifierListener<IEntity> listener : mListeners) {
			listener.onModifierStarted(this, pItem);
		}
	}

	void finish(IEntity pItem) {
		mFinished = true;
		for (IModifierListener<IEntity> listener : mListeners) {
			listener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			start(pItem);
		}
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed = pSecondsElapsed >= mDuration - mElapsed ? mDuration : mElapsed + pSecondsElapsed;
		boolean done = mElapsed >= mDuration;
		float p = done ? 1 : mEaseFunction == null ? mElapsed / mDuration : mEaseFunction.getPercentage(mElapsed, mDuration);
		apply(pItem, p);
		if (done) {
			finish(pItem);
		}
		return used;
	}

	static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}

	abstract void apply(IEntity pItem, float pPercentage);
}
