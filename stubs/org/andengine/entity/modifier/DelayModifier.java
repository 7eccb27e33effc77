// Stand-in for AndEngine's DelayModifier: does nothing for its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends BaseEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
	}
}
