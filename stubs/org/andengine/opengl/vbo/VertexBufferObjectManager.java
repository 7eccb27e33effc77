// Stand-in for AndEngine's VertexBufferObjectManager (org.andengine): an empty handle, nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
