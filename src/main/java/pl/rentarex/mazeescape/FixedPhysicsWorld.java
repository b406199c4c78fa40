/*
 * A Box2D physics world that caps each simulation step at a fixed length, while runnables and
 * connectors still get the full elapsed time.
 */
package pl.rentarex.mazeescape;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class FixedPhysicsWorld extends PhysicsWorld{
	
	private final float mStepLength;
	
	public FixedPhysicsWorld(final int pStepsPerSecond,
			final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		// For example, 60 steps per second gives a step length of about 0.0167 s.
		mStepLength = 1.f / pStepsPerSecond;
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		// The physics step never exceeds the fixed step length
		this.mWorld.step(pSecondsElapsed >= mStepLength ? mStepLength : pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		// Connectors get the uncapped time, so when frames lag only the simulation falls behind.
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
