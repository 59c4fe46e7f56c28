/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.entity.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/**
 * A line of text in a font, sized as the font measures it.
 */
public class ChangeableText extends RectangularShape {
	private final Font mFont;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = pText;
		final Paint paint = this.mFont.getPaint();
		this.mWidth = paint.measureText(pText);
		this.mHeight = paint.getFontSpacing();
	}

	@Override
	public void onDraw(final Canvas pCanvas) {
		final Paint paint = this.mFont.getPaint();
		pCanvas.drawText(this.mText, this.mX, this.mY - paint.ascent(), paint);
	}
}
