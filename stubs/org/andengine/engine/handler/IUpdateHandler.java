// Stand-in for AndEngine (plain, no GL, no drawing): what the engine, scenes and entities update every frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
