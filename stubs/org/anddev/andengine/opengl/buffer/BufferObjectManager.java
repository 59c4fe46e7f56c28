/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;

/**
 * Books which buffers are loaded.
 */
public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();

	private final HashSet<BufferObject> mBufferObjectsLoaded = new HashSet<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	public void loadBufferObject(final BufferObject pBufferObject) {
		this.mBufferObjectsLoaded.add(pBufferObject);
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
		this.mBufferObjectsLoaded.remove(pBufferObject);
	}
}
