// Stand-in for AndEngine's FontManager (org.andengine): an empty handle, no fonts are managed.
package org.andengine.opengl.font;

public class FontManager {
}
