/*
 * Launches the app from the launch intent its manifest resolves to and waits three seconds of
 * ticks. It checks that the main menu, music and ads are up, then draws the whole window into a
 * PNG. NATIVE graphics mode lets the drawing produce real pixels.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as the launcher does and saves what the screen shows as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartTest extends GameTestBase {

	@Test
	public void launcherOpensMainMenuWithMusicAndAds() throws Exception {
		// Resolved through the package manager, so the test follows whichever activity the
		// manifest marks as launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zaldaren.bubbleBirdsFree");
		assertNotNull(launch);
		// The cast fails if the launcher activity is not the main menu.
		BubbleBirdsFree menu = (BubbleBirdsFree) Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
		tick(3000);

		assertTrue(menu.menu.bNewGame.isVisible());
		assertTrue(menu.menu.bContinueLocked.isVisible());
		assertTrue(NativeRes.mMenuMusic.isPlaying());
		assertFalse(AdBanner.showInterstitialOnStartup);
		assertNotNull(AdBanner.banner);

		View screen = menu.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// w480dp at mdpi has a density of 1, so the window is 480 pixels wide.
		assertEquals(480, picture.getWidth());
	}
}
