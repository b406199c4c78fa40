// Stand-in for AndEngine's Box2D extension (plain; the physics is libGDX's gdx-box2d): centres an entity on its body.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {
	private final Entity mEntity;
	private final Body mBody;

	public PhysicsConnector(Entity pEntity, Body pBody) {
		mEntity = pEntity;
		mBody = pBody;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		Vector2 position = mBody.getPosition();
		// Only position follows the body here, unlike AndEngine, whose connector also copies
		// rotation.
		mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mEntity.getWidth() / 2,
				position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT - mEntity.getHeight() / 2);
	}

	@Override
	public void reset() {
	}
}
