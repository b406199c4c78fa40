// Stand-in for AndEngine (plain, no GL, no drawing): a scene fixed to the camera; touches reach it in camera coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
