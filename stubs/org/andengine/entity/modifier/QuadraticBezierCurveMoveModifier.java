// Stand-in for AndEngine's QuadraticBezierCurveMoveModifier: moves an entity along a quadratic Bezier curve.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class QuadraticBezierCurveMoveModifier extends BaseEntityModifier {
	private final float mX1, mY1, mX2, mY2, mX3, mY3;

	public QuadraticBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3) {
		super(pDuration, null);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
	}

	@Override
	void apply(IEntity pItem, float pPercentage) {
		float u = 1 - pPercentage;
		float a = u * u, b = 2 * u * pPercentage, c = pPercentage * pPercentage;
		pItem.setPosition(a * mX1 + b * mX2 + c * mX3, a * mY1 + b * mY2 + c * mY3);
	}
}
