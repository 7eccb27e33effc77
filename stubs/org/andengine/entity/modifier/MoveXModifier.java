// Stand-in for AndEngine's MoveXModifier: moves an entity horizontally.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends BaseEntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFrom = pFromX;
		mTo = pToX;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		pItem.setX(lerp(mFrom, mTo, pPercentage));
	}
}
