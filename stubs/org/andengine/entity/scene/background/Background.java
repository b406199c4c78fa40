// Stand-in for AndEngine (plain, no GL, no drawing): the colour behind a scene.
package org.andengine.entity.scene.background;

public class Background {
	public final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
