// Stand-in for AndEngine's ITexture (org.andengine): a texture with a pixel size that can be loaded.
package org.andengine.opengl.texture;

import java.io.IOException;

public interface ITexture {
	void load() throws IOException;

	int getWidth();

	int getHeight();
}
