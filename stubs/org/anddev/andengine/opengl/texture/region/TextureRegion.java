/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A rectangle of a texture, with the image it holds: its top left pWidth x pHeight pixels.
 */
public class TextureRegion {
	private final Texture mTexture;
	private final Rect mSource;
	private final Bitmap mBitmap;
	private final BufferObject mTextureBuffer = new BufferObject();

	public TextureRegion(final Texture pTexture, final int pWidth, final int pHeight, final Bitmap pBitmap) {
		this.mTexture = pTexture;
		this.mSource = new Rect(0, 0, pWidth, pHeight);
		this.mBitmap = pBitmap;
	}

	public int getWidth() {
		return this.mSource.width();
	}

	public int getHeight() {
		return this.mSource.height();
	}

	public BufferObject getTextureBuffer() {
		return this.mTextureBuffer;
	}

	public void draw(final Canvas pCanvas, final float pX, final float pY, final float pWidth, final float pHeight) {
		pCanvas.drawBitmap(this.mBitmap, this.mSource, new RectF(pX, pY, pX + pWidth, pY + pHeight), null);
	}
}
