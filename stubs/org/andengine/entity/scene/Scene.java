// Stand-in for AndEngine's Scene: the root entity, holding the background and dispatching touches to its touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<>();
	private boolean mFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private IBackground mBackground;

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public IBackground getBackground() {
		return mBackground;
	}

	/**
	 * This stub stores the binding flags but never reads them, so each event is hit-tested again.
	 * With binding enabled, AndEngine's Scene keeps sending later move and up events to the area
	 * that took the down event. This stub also has no child scenes and no scene touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		List<ITouchArea> areas = new ArrayList<>(mTouchAreas);
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (int i = 0; i < areas.size(); i++) {
			ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
			if (area.contains(x, y)) {
				float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
