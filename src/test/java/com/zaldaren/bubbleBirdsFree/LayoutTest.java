/*
 * Runs every screen of the game on two display configurations and checks the art folder and camera
 * height the game picks for each. It also checks the size of the first entity of the game scene's
 * top layer and of the first flying bird. Both tests go through startAll, which starts the four
 * menu screens and then the game under the same qualifiers.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each screen on a 480x854 and a 320x480 display takes that layout and its art.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest extends GameTestBase {

	@Test
	@Config(qualifiers = "w480dp-h854dp-mdpi")
	public void tallScreen() {
		startAll("gfx854/", 854, 50);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void smallScreen() {
		startAll("gfx480/", 480, 38);
	}

	private static void startAll(String gfx, int height, int birdSize) {
		start(BubbleBirdsFree.class);
		start(BubbleBirdsSettings.class);
		start(BubbleBirdsScores.class);
		start(BubbleBirdsAbout.class);
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		assertEquals(gfx, Crd.gfx);
		assertEquals(height, Crd.CAMERA_HEIGHT);
		// The top layer's first entity spans the full camera height, for example 854 on the tall
		// screen. A delta of 0 requires an exact match.
		assertEquals(height, game.scene.getTopLayer().getEntity(0).getHeight(), 0);
		assertEquals(birdSize, game.mNest.flyBirds[0].getWidth(), 0);
	}
}
