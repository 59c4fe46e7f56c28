/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.buffer;

/**
 * A shape's or a region's buffer: without GL only a handle that the manager books as loaded.
 */
public class BufferObject {
	public BufferObject() {
		BufferObjectManager.getActiveInstance().loadBufferObject(this);
	}
}
