// Stand-in for AndEngine (plain, no GL, no drawing): changes an entity over its duration along its ease function, then calls
// onModifierFinished once.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected EntityModifier(float pDuration, IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	/** Returns true once finished. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		onModifierFinished(pEntity);
		return true;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	protected void onModifierFinished(IEntity pItem) {
	}
}
