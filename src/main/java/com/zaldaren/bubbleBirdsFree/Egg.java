/*
 * Wraps an AndEngine animated sprite, positioned at the given coordinates and drawing its frames
 * from a tiled texture region.
 */
package com.zaldaren.bubbleBirdsFree;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Egg extends AnimatedSprite {

	public Egg(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

}
