/*
 * Tests how Nest.shoot sets a bird's velocity, and what happens when a FlyBird lands in a grid
 * cell. A landing can explode matches, drop birds left hanging, spend the miss allowance and add
 * new lines. Each test starts the game with an empty grid. land() then places the chosen colour's
 * bird above a cell, confirms the hit and ticks once so the result settles.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Nest.shoot and what FlyBird does where the bird lands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ShotTest extends GameTestBase {
	BubbleBirdsGame game;

	@Before
	public void emptyBoard() {
		game = start(BubbleBirdsGame.class);
		clearGrid(game);
	}

	/** The bird of that colour lands in the cell, and the next tick settles it. */
	private void land(int row, int col, int colour) {
		// The bird for a colour is flyBirds[colour], so the current bird must be set to the same
		// colour.
		game.mNest.current_bird = colour;
		Point cell = game.mGrid.getPoint(row, col);
		FlyBird bird = game.mNest.flyBirds[colour];
		bird.setPosition(cell.x, Crd.BANNER_Y - 1);
		// The bird starts just above the banner line at the cell's x. The target is the cell's
		// centre, so calcIntersections must report a landing.
		assertTrue(bird.calcIntersections(cell.x + Crd.BIRD_SIZE / 2f, cell.y + Crd.BIRD_SIZE / 2f));
		tick(50);
	}

	/** Two birds of colour 2 at the top left, the third cell free for a third. */
	private void pairAtTheTop() {
		put(game, 0, 0, 2);
		put(game, 0, 1, 2);
		put(game, 0, 2, 6);
	}

	@Test
	public void speedSettingSetsTheShotsSpeed() {
		// Speed settings 0, 1 and 2 give the camera height divided by 2, by 1.5 and by 1.
		float[] expected = {Crd.CAMERA_HEIGHT / 2f, Crd.CAMERA_HEIGHT / 1.5f, Crd.CAMERA_HEIGHT};
		FlyBird bird = game.mNest.flyBirds[game.mNest.current_bird];
		for (int speed = 0; speed < 3; speed++) {
			prefs().edit().putInt("speed", speed).commit();
			// doFly is cleared so that every pass shoots from a bird at rest.
			bird.doFly = false;
			// Aiming straight up from the bird's centre makes vx 0, leaving only vy to check.
			game.mNest.shoot(Crd.BIRD_COORD_X + Crd.BIRD_SIZE / 2, 100, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT, game);
			assertEquals(0, bird.vx, 0.01f);
			assertEquals(-expected[speed], bird.vy, 0.01f);
		}
	}

	@Test
	public void flatShotIsSlowed() {
		FlyBird bird = game.mNest.flyBirds[game.mNest.current_bird];
		game.mNest.shoot(0, Crd.BIRD_COORD_Y + Crd.BIRD_SIZE / 2, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT, game);
		// A level shot at the default speed 1 gets height / 1.5, divided again by 1.4, all of it
		// in vx.
		assertEquals(-Crd.CAMERA_HEIGHT / 1.5f / 1.4f, bird.vx, 0.01f);
		assertEquals(0, bird.vy, 0.01f);
	}

	@Test
	public void threeOfAColourExplodeAndScore() {
		fillRows(game, 1, 1);
		pairAtTheTop();
		land(0, 2, 2);

		// Three birds explode and each scores 1.
		assertEquals(3, game.score);
		assertEquals(0, count(game, 2));
		// The exploded birds stay visible until their animation ends. One second of ticks hides
		// them.
		assertTrue(game.mGrid.getBirdVisible(0, 2, 2, 3));
		assertEquals(6, game.missCur);
		tick(1000);
		assertFalse(game.mGrid.getBirdVisible(0, 2, 2, 3));
	}

	@Test
	public void birdsLeftHangingDropForPoints() {
		fillRows(game, 1, 1);
		pairAtTheTop();
		put(game, 1, 0, 3);
		land(0, 2, 2);
		// 3 for the explosion, plus 10 for the colour-3 bird left hanging at row 1.
		assertEquals(3 + 10, game.score);
		assertEquals(0, count(game, 3));

		pairAtTheTop();
		put(game, 1, 0, 3);
		put(game, 2, 0, 4);
		put(game, 3, 0, 5);
		land(0, 2, 2);
		// The earlier 13, plus 3 for the explosion, plus 30 for the three birds left hanging below
		// it, 10 each.
		assertEquals(13 + 3 + 30, game.score);
		assertEquals(6, count(game, 1));
	}

	@Test
	public void missesUseTheAllowanceThenAddLinesAndItWraps() {
		fillRows(game, 1, 1);
		land(1, 4, 0);
		assertEquals(5, game.missCur);
		assertTrue(game.indicator.sprite[5].isVisible());

		// With one miss left, the next miss adds new lines, shifting the landed colour-0 bird down
		// to row 4. missMax drops to 1 and missCur is reset to it.
		game.missCur = 1;
		game.missMax = 2;
		land(1, 0, 0);
		assertEquals(1, game.missMax);
		assertEquals(1, game.missCur);
		assertEquals(0, colour(game, 4, 4));
		assertEquals(1, colour(game, 3, 8));

		// A miss with missMax at 1 wraps both counters back to 6.
		land(6, 0, 0);
		assertEquals(6, game.missMax);
		assertEquals(6, game.missCur);
	}

	@Test
	public void fewerColoursBringMoreLines() {
		// With 2, 3 or 5 colours on the board, a new-line step adds 3, 2 or 1 lines. This shows up
		// as the colour-0 bird moving down that many rows, while column 8 stays empty.
		int[] colours = {2, 3, 5};
		int[] lines = {3, 2, 1};
		for (int i = 0; i < colours.length; i++) {
			clearGrid(game);
			for (int c = 0; c < colours[i]; c++) put(game, 0, c, c);
			game.doAddNewBirdsLine();
			assertEquals(0, colour(game, lines[i], 0));
			assertEquals(6, colour(game, lines[i], 8));
		}
	}
}
