/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Books the fonts that are loaded.
 */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.mFontsLoaded.add(font);
		}
	}
}
