/*
 * Checks the layout values Crd.initCoords sets for 480x854, 320x480 and 480x800, and that an
 * unsupported 800x480 leaves the previous layout in place.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Crd.initCoords picks one layout by the exact screen size.
 */
public class CrdTest {

	@Test
	public void eachSizePicksItsLayoutAndArt() {
		Crd.initCoords(480, 854);
		assertEquals(854, Crd.CAMERA_HEIGHT);
		assertEquals(13, Crd.BIRDS_ROWS);
		assertEquals("gfx854/", Crd.gfx);

		Crd.initCoords(320, 480);
		assertEquals(320, Crd.CAMERA_WIDTH);
		assertEquals(38, Crd.BIRD_SIZE);
		assertEquals(400, Crd.SHOOT_BOTTOMLINE);
		assertEquals("gfx480/", Crd.gfx);

		Crd.initCoords(480, 800);
		assertEquals(800, Crd.CAMERA_HEIGHT);
		assertEquals(50, Crd.BIRD_SIZE);
		assertEquals(12, Crd.BIRDS_ROWS);
		assertEquals("gfx800/", Crd.gfx);
	}

	@Test
	public void anOtherSizeKeepsTheLayoutBefore() {
		Crd.initCoords(320, 480);
		Crd.initCoords(800, 480);
		assertEquals(320, Crd.CAMERA_WIDTH);
		assertEquals("gfx480/", Crd.gfx);
		// Ends on the 480x800 layout, the one used by the other tests' screen configuration.
		Crd.initCoords(480, 800);
	}
}
