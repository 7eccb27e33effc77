// Stand-in for AndEngine's IModifier: something that changes an item over time and reports start and finish.
package org.andengine.util.modifier;

public interface IModifier<T> {
	void addModifierListener(IModifierListener<T> pModifierListener);

	boolean isFinished();

	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	float getDuration();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
