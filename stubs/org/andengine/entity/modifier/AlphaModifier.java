// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends BaseEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		pItem.setAlpha(lerp(mFrom, mTo, pPercentage));
	}
}
