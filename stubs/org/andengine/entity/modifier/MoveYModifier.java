// Stand-in for AndEngine's MoveYModifier: moves an entity vertically.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends BaseEntityModifier {
	private final float mFrom, mTo;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFrom = pFromY;
		mTo = pToY;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		pItem.setY(lerp(mFrom, mTo, pPercentage));
	}
}
