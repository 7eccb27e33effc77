// Stand-in for AndEngine's ColorModifier: moves an entity's red, green and blue from one colour to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends BaseEntityModifier {
	private final Color mFrom, mTo;

	public ColorModifier(float pDuration, Color pFromColor, Color pToColor) {
		super(pDuration, null);
		mFrom = pFromColor;
		mTo = pToColor;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		pItem.setColor(lerp(mFrom.getRed(), mTo.getRed(), pPercentage), lerp(mFrom.getGreen(), mTo.getGreen(), pPercentage),
				lerp(mFrom.getBlue(), mTo.getBlue(), pPercentage));
	}
}
