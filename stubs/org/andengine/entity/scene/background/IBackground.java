// Stand-in for AndEngine's IBackground: a scene background (nothing is drawn).
package org.andengine.entity.scene.background;

public interface IBackground {
}
