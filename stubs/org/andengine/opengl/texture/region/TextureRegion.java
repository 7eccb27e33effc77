// Stand-in for AndEngine's TextureRegion (org.andengine): keeps its texture, position and size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	/**
	 * Unlike AndEngine, no texture (UV) coordinates are computed from texture and position.
	 */
	public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight) {
		this.mTexture = pTexture;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
