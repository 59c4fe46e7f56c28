/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.entity.sprite;

import android.graphics.Canvas;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A texture region's image at a position, sized as the region.
 */
public class Sprite extends RectangularShape {
	private final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	public void onDraw(final Canvas pCanvas) {
		this.mTextureRegion.draw(pCanvas, this.mX, this.mY, this.mWidth, this.mHeight);
	}
}
