// Stand-in for AndEngine (plain, no GL, no drawing): the options the engine is built with.
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final SmoothCamera mCamera;
	private final Options mOptions = new Options();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy,
			SmoothCamera pCamera) {
		// Only the camera is kept, unlike AndEngine.
		mCamera = pCamera;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public Options getAudioOptions() {
		// Audio, render and touch options are one object here, unlike AndEngine's three.
		return mOptions;
	}

	public Options getRenderOptions() {
		return mOptions;
	}

	public Options getTouchOptions() {
		return mOptions;
	}

	/** What the game asks of sound, rendering and touch; with no device here, nothing reads it. */
	public static class Options {
		public boolean mNeedsMusic, mNeedsSound, mDithering, mMultiSampling, mNeedsMultiTouch;

		public void setNeedsMusic(boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
		}

		public void setNeedsSound(boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
		}

		public void setDithering(boolean pDithering) {
			mDithering = pDithering;
		}

		public void setMultiSampling(boolean pMultiSampling) {
			mMultiSampling = pMultiSampling;
		}

		public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
			mNeedsMultiTouch = pNeedsMultiTouch;
		}
	}
}
