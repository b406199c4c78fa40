// Stand-in for AndEngine (plain, no GL, no drawing): the ratio a surface would keep; with no
// surface to fit, nothing reads it.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
