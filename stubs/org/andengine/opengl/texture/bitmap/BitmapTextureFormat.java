// Stand-in for AndEngine's BitmapTextureFormat (org.andengine): the pixel format the game names, unused otherwise.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
