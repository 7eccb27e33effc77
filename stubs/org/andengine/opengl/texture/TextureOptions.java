// Stand-in for AndEngine's TextureOptions (org.andengine): the filtering presets the game names, unused otherwise.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR,
	BILINEAR_PREMULTIPLYALPHA
}
