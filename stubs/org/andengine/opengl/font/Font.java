// Stand-in for AndEngine's Font (org.andengine): keeps its size and colour, renders no glyphs.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;
	private final int mColor;

	public Font(float pSize, int pColor) {
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public float getSize() {
		return this.mSize;
	}

	public void prepareLetters(char... pCharacters) {
	}

	public void load() {
	}
}
