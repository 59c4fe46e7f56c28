/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * A sheet of pColumns x pRows tiles; as a region it stands for its first tile.
 */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final Texture pTexture, final int pWidth, final int pHeight,
			final int pColumns, final int pRows, final Bitmap pBitmap) {
		super(pTexture, pWidth / pColumns, pHeight / pRows, pBitmap);
	}
}
