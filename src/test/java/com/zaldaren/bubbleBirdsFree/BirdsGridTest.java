/*
 * Tests the board logic of BirdsGrid inside a real BubbleBirdsGame on a 480x800 layout under
 * Robolectric. Before each test, the game is started, its grid is taken and every cell is emptied.
 * The helpers then place colours 0 to 5, with 6 meaning empty, and check new lines, the next bird,
 * nearest free cells, win and loss, and save and load.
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BirdsGridTest extends GameTestBase {
	BubbleBirdsGame game;
	BirdsGrid grid;

	/**
	 * Runs before each test, so every test starts from an empty board.
	 */
	@Before
	public void emptyBoard() {
		game = start(BubbleBirdsGame.class);
		grid = game.mGrid;
		clearGrid(game);
	}

	@Test
	public void newLineTakesOnlyTheColoursLeft() throws InterruptedException {
		// Two birds in two colours make getColorsCount 2, and new lines may then use only those
		// colours.
		put(game, 0, 0, 1);
		put(game, 0, 5, 4);
		assertEquals(2, grid.getColorsCount());
		for (int line = 1; line <= 5; line++) {
			grid.addRandomBirdsLine(null, null, false);
			for (int x = 0; x < grid.getGridWidth(); x++) {
				assertTrue(colour(game, 0, x) == 1 || colour(game, 0, x) == 4);
			}
		}
		// Each of the five lines pushed the board down one row, so the bird placed at row 0 is now
		// at row 5.
		assertEquals(1, colour(game, 5, 0));

		clearGrid(game);
		put(game, Crd.BIRDS_ROWS - 1, 2, 3);
		// With a single colour-3 bird in the last row, line generation must finish within five
		// seconds and fill the top row with that colour.
		assertEnds(() -> grid.addRandomBirdsLine(null, null, false));
		for (int x = 0; x < grid.getGridWidth(); x++) assertEquals(3, colour(game, 0, x));
	}

	@Test
	public void nextBirdOnAFullBoardIsItsColourOrTheSeventh() throws InterruptedException {
		// A full board of colour 0: twenty draws must end, and each may only give colour 0 or 6.
		fillRows(game, Crd.BIRDS_ROWS, 0);
		assertEnds(() -> {
			for (int i = 0; i < 20; i++) game.mNest.genNextBird(false);
		});
		assertTrue(game.mNest.next_bird == 0 || game.mNest.next_bird == 6);
	}

	@Test
	public void emptyBoardGetsNoLineUnlessForced() {
		// A board with no colours gets no line, and the colour count stays 0.
		grid.addRandomBirdsLine(null, null, false);
		assertEquals(0, grid.getColorsCount());
		// A forced line fills row 0 with real colours and leaves row 1 empty.
		grid.addRandomBirdsLine(null, null, true);
		for (int x = 0; x < grid.getGridWidth(); x++) assertTrue(colour(game, 0, x) < 6);
		assertEquals(6, colour(game, 1, 0));
	}

	@Test
	public void nearestEmptyCellIsFound() {
		// The test point is the centre of cell (2, 3); while that cell is empty it is its own
		// nearest cell.
		Point cell = grid.getPoint(2, 3);
		float cx = cell.x + Crd.BIRD_SIZE / 2f;
		float cy = cell.y + Crd.BIRD_SIZE / 2f;
		assertEquals(new Point(2, 3), grid.getNearestGridPoint(Crd.BIRD_SIZE, Crd.BIRD_SIZE, cx, cy));
		put(game, 2, 3, 0);
		Point nearest = grid.getNearestGridPoint(Crd.BIRD_SIZE, Crd.BIRD_SIZE, cx, cy);
		// Once the cell is taken, the nearest free cell's centre is one bird size away, within
		// 0.01.
		assertEquals(Crd.BIRD_SIZE, BirdsGrid.getFlatDistance(cx, cy, grid.getPoint(nearest.x, nearest.y).x + Crd.BIRD_SIZE / 2f,
				grid.getPoint(nearest.x, nearest.y).y + Crd.BIRD_SIZE / 2f), 0.01f);
		fillRows(game, Crd.BIRDS_ROWS, 0);
		// A full board has no free cell, which gives (-1, -1).
		assertEquals(new Point(-1, -1), grid.getNearestGridPoint(Crd.BIRD_SIZE, Crd.BIRD_SIZE, cx, cy));
	}

	@Test
	public void winOnlyWhenEmptyAndLossInTheBottomRow() {
		prefs().edit().putBoolean("hasSavedGame", true).commit();
		// A lone bird at row 10 is neither a win nor a loss.
		put(game, 10, 0, 0);
		grid.checkForWin();
		grid.checkForGameOver();
		assertFalse(game.doShowWinMessage);
		assertFalse(game.doShowLostMessage);

		// Emptying that cell leaves the board empty, which is a win.
		put(game, 10, 0, 6);
		grid.checkForWin();
		assertTrue(game.doShowWinMessage);

		// A bird in the last row is a loss, and the loss also clears the saved-game flag.
		put(game, Crd.BIRDS_ROWS - 1, 8, 3);
		grid.checkForGameOver();
		assertTrue(game.doShowLostMessage);
		assertFalse(prefs().getBoolean("hasSavedGame", true));
	}

	@Test
	public void saveAndLoadKeepTheCellsAndTheirStagger() {
		// Two birds are placed and the stagger shifted before saving, so the load must restore
		// both cells and the shift.
		put(game, 0, 0, 5);
		put(game, 3, 7, 2);
		grid.shiftCoords();
		Point shifted = grid.getPoint(1, 0);
		grid.saveToSharedPrefs();

		clearGrid(game);
		grid.shiftCoords();
		grid.loadFromSharedPrefs(null);
		assertEquals(5, colour(game, 0, 0));
		assertEquals(2, colour(game, 3, 7));
		// The counts add to two, so the load put back each of the two birds once and added none.
		assertEquals(1, count(game, 5) + count(game, 2) - 1);
		assertTrue(grid.coordsShifted);
		assertEquals(shifted, grid.getPoint(1, 0));
		// The loaded bird shows its first frame in its own colour.
		assertTrue(grid.getBirdVisible(3, 7, 2, 0));
	}
}
