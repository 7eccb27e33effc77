// Stand-in for AndEngine's ITextureRegion (org.andengine): a sized area of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
