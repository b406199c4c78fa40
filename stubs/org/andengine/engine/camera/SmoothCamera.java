// Stand-in for AndEngine (plain, no GL, no drawing): a camera that eases its centre towards its target, no faster than its
// maximum velocity, and follows its chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

/**
 * Each update sets the target from the chase entity's centre, moves the centre toward it by at
 * most max velocity times elapsed seconds per axis, then updates the HUD. The zoom-change limit is
 * ignored here, unlike AndEngine, which eases zoom with it.
 */
public class SmoothCamera {
	private final float mWidth, mHeight;
	private float mCenterX, mCenterY, mTargetCenterX, mTargetCenterY, mMaxVelocityX, mMaxVelocityY;
	private float mZoomFactor = 1;
	private Entity mChaseEntity;
	private HUD mHUD;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight,
			float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
		setMaxVelocity(pMaxVelocityX, pMaxVelocityY);
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getX() + mChaseEntity.getWidth() / 2, mChaseEntity.getY() + mChaseEntity.getHeight() / 2);
		}
		mCenterX += step(mTargetCenterX - mCenterX, mMaxVelocityX * pSecondsElapsed);
		mCenterY += step(mTargetCenterY - mCenterY, mMaxVelocityY * pSecondsElapsed);
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	private static float step(float pDistance, float pMaxStep) {
		return Math.max(-pMaxStep, Math.min(pMaxStep, pDistance));
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		mCenterX = mTargetCenterX = pCenterX;
		mCenterY = mTargetCenterY = pCenterY;
	}

	public void setMaxVelocity(float pMaxVelocityX, float pMaxVelocityY) {
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	public void setZoomFactorDirect(float pZoomFactor) {
		mZoomFactor = pZoomFactor;
	}

	public void setChaseEntity(Entity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getWidth() {
		return mWidth / mZoomFactor;
	}

	public float getHeight() {
		return mHeight / mZoomFactor;
	}

	public float getXMin() {
		return mCenterX - getWidth() / 2;
	}

	public float getYMin() {
		return mCenterY - getHeight() / 2;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
