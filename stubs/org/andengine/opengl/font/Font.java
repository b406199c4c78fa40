// Stand-in for AndEngine (plain, no GL, no drawing): a typeface at a size, measured with Android's Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;

public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	Font(Paint pPaint) {
		mPaint.set(pPaint);
	}

	/** Nothing to upload without GL. */
	public void load() {
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}

	public float measureText(CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}
}
