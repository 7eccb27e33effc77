// Stand-in for AndEngine's IAreaShape: a shape covering a rectangular area.
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
}
