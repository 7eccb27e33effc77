// Stand-in for AndEngine's Text: keeps its string and sizes itself from the font size (0.6 x size per char, 1.2 x size per line).
// Like AndEngine's, it holds at most as many characters as its first string unless given a maximum.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final TextOptions mTextOptions;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(AutoWrap.NONE, 0), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(AutoWrap.NONE, 0));
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions);
	}

	private Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mTextOptions = pTextOptions;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		// This stub throws IllegalArgumentException here, where AndEngine's Text throws its own
		// OutOfCharactersException.
		if (pText.length() > mCharactersMaximum)
			throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters");
		mText = pText;
		float charWidth = 0.6f * mFont.getSize();
		boolean wrap = mTextOptions.getAutoWrap() == AutoWrap.WORDS;
		int lines = 0;
		float widest = 0;
		for (String line : pText.toString().split("\n", -1)) {
			lines++;
			widest = Math.max(widest, line.length() * charWidth);
			if (wrap) {
				int length = -1;
				for (String word : line.trim().split(" +")) {
					if (length >= 0 && (length + 1 + word.length()) * charWidth > mTextOptions.getAutoWrapWidth()) {
						lines++;
						length = word.length();
					} else {
						length += 1 + word.length();
					}
				}
			}
		}
		setWidth(wrap ? mTextOptions.getAutoWrapWidth() : widest);
		setHeight(lines * 1.2f * mFont.getSize());
	}
}
