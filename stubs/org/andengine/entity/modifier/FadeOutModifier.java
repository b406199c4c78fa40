// Stand-in for AndEngine (plain, no GL, no drawing): takes an entity's alpha from 1 to 0 over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(float pDuration) {
		super(pDuration, (pSecondsElapsed, pDuration2) -> pSecondsElapsed / pDuration2);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
		pEntity.setAlpha(1 - pPercentage);
	}
}
