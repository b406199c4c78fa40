// Stand-in for AndEngine (plain, no GL, no drawing): the orientation the engine asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
