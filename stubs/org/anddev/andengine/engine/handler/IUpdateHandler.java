/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
