// Stand-in for AndEngine's TextOptions: a Text's wrap mode and wrap width.
package org.andengine.entity.text;

public class TextOptions {
	private final AutoWrap mAutoWrap;
	private final float mAutoWrapWidth;

	public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth) {
		mAutoWrap = pAutoWrap;
		mAutoWrapWidth = pAutoWrapWidth;
	}

	public AutoWrap getAutoWrap() {
		return mAutoWrap;
	}

	public float getAutoWrapWidth() {
		return mAutoWrapWidth;
	}
}
