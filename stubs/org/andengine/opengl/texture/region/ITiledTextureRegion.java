// Stand-in for AndEngine's ITiledTextureRegion (org.andengine): a texture region cut into tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
