// Stand-in for AndEngine's JumpModifier: moves an entity along a parabolic hop of the given height.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class JumpModifier extends BaseEntityModifier {
	private final float mFromX, mToX, mFromY, mToY, mJumpHeight;

	public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
		mJumpHeight = pJumpHeight;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		pItem.setPosition(lerp(mFromX, mToX, pPercentage),
				lerp(mFromY, mToY, pPercentage) - mJumpHeight * 4 * pPercentage * (1 - pPercentage));
	}
}
