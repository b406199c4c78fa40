// Stand-in for AndEngine (plain, no GL, no drawing): what fonts would be loaded into.
package org.andengine.opengl.font;

/**
 * Empty, unlike AndEngine's, which loads, unloads and updates fonts.
 */
public class FontManager {
}
