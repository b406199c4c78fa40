// Stand-in for AndEngine (plain, no GL, no drawing): what textures would be loaded into.
package org.andengine.opengl.texture;

/**
 * Empty, unlike AndEngine's, which loads, unloads and updates textures.
 */
public class TextureManager {
}
