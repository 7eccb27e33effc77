// Stand-in for AndEngine's RectangularShape: a sized shape with hit-testing and bounding-box collision in scene space.
package org.andengine.entity.shape;

public class RectangularShape extends Shape implements IAreaShape {
	private float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/**
	 * This stub compares axis-aligned scene bounding boxes, so two rotated shapes may count as
	 * colliding even though their rectangles don't overlap. AndEngine's RectangularShape tests the
	 * rotated rectangles themselves.
	 */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		float[] a = sceneBounds(this);
		float[] b = sceneBounds(pOtherShape);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	private static float[] sceneBounds(IShape pShape) {
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		float w = pShape.getWidth(), h = pShape.getHeight();
		for (float[] corner : new float[][] { { 0, 0 }, { w, 0 }, { 0, h }, { w, h } }) {
			float[] p = pShape.convertLocalToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}
}
