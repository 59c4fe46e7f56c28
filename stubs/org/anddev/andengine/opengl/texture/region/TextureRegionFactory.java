/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Regions made from images in the assets, sized as the image. Without GL nothing is copied into
 * the texture, so the position in it is not kept.
 */
public class TextureRegionFactory {
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY) {
		final Bitmap bitmap = loadBitmap(pContext, pAssetPath);
		return new TextureRegion(pTexture, bitmap.getWidth(), bitmap.getHeight(), bitmap);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final Bitmap bitmap = loadBitmap(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, bitmap.getWidth(), bitmap.getHeight(),
				pTileColumns, pTileRows, bitmap);
	}

	private static Bitmap loadBitmap(final Context pContext, final String pAssetPath) {
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot load asset " + pAssetPath, e);
		}
	}
}
