// Stand-in for AndEngine's Sprite: a rectangular shape sized by its texture region (nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		setmTextureRegion(pTextureRegion);
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setmTextureRegion(ITextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
		// In this stub a null region gives size 0, while AndEngine's Sprite constructor reads the
		// region's width and height and so fails on null.
		setWidth(pTextureRegion == null ? 0 : pTextureRegion.getWidth());
		setHeight(pTextureRegion == null ? 0 : pTextureRegion.getHeight());
	}
}
