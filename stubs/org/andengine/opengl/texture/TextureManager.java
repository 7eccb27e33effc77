// Stand-in for AndEngine's TextureManager (org.andengine): an empty handle, no GL textures are managed.
package org.andengine.opengl.texture;

public class TextureManager {
}
