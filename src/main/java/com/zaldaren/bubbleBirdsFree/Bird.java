/*
 * An animated sprite that remembers where it was created and can be sent back there.
 */
package com.zaldaren.bubbleBirdsFree;

import android.graphics.Point;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bird extends AnimatedSprite {

	private Point initialCoords = null;
	private boolean resetCoords = false;
	
	public Bird(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		// The start position is truncated to whole pixels.
		initialCoords = new Point((int)pX, (int)pY);
	}
	
	/**
	 * Only sets a flag; the move happens on the next managed update, before the sprite's normal
	 * update runs.
	 */
	public void requestResetCoords() {
		resetCoords = true;
	}

	@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
		if (resetCoords) {
			resetCoords = false;
			setPosition(initialCoords.x, initialCoords.y);
		}
		super.onManagedUpdate(pSecondsElapsed);		
	}
}
