/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * The entities of one layer of a scene, drawn in the order they were added.
 */
public class Layer {
	private final ArrayList<RectangularShape> mEntities = new ArrayList<RectangularShape>();

	public void addEntity(final RectangularShape pEntity) {
		this.mEntities.add(pEntity);
	}

	public RectangularShape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public void removeEntity(final int pIndex) {
		this.mEntities.remove(pIndex);
	}

	public void clear() {
		this.mEntities.clear();
	}
}
