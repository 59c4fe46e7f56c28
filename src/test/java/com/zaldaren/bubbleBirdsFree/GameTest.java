/*
 * Runs the game end to end under Robolectric: real taps at camera coordinates, clock ticks and
 * back keys, all through GameTestBase. It follows screen switches between the game, name entry and
 * menu. Along the way it checks the level, score and miss counters, and the preferences the game
 * saves.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameTest extends GameTestBase {

	@Test
	public void shotAboveTheLineFliesLandsAndIsSaved() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		fillRows(game, 1, 1);
		// A tap 10 below SHOOT_BOTTOMLINE lies under the shooting line, so no bird flies.
		touch(game, Crd.BIRD_COORD_X, Crd.SHOOT_BOTTOMLINE + 10);
		assertFalse(game.mNest.flyBirds[0].doFly);

		game.mNest.current_bird = 0;
		// A tap half a bird right of the nest and halfway up the shooting area sends the bird up.
		touch(game, Crd.BIRD_COORD_X + Crd.BIRD_SIZE / 2, Crd.SHOOT_BOTTOMLINE / 2);
		assertTrue(game.mNest.flyBirds[0].doFly);
		assertTrue(game.mNest.flyBirds[0].isVisible());
		// 2500 ms of ticks lets the flight run to its end.
		tick(2500);

		assertFalse(game.mNest.flyBirds[0].doFly);
		// The colour-0 bird lands under the full colour-1 row, at row 1, column 4.
		assertEquals(0, colour(game, 1, 4));
		assertEquals(1, count(game, 0));
		// The shot matched nothing, so missCur drops to 5, and right after landing it is also in
		// the preferences with the saved-game flag.
		assertEquals(5, game.missCur);
		assertEquals(5, prefs().getInt("missCur", 0));
		assertTrue(prefs().getBoolean("hasSavedGame", false));
	}

	@Test
	public void clearedBoardWinsAndTheNextLevelKeepsTheScore() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		// One row of colour 0 hit by a colour-0 shot empties the board, a win.
		fillRows(game, 1, 0);
		shootUp(game, 0);

		assertEquals(2, game.level);
		assertEquals(17, game.score);
		assertTrue(game.gameMsg.bgWin.isVisible());
		assertEquals("Level 2", game.gameMsg.mLevelText.getText());
		// The win panel only shows until it is tapped. The tap starts the next level, which keeps
		// the level and score of 17.
		touch(game, Crd.GAME_MSG_WIN_X + 10, Crd.GAME_MSG_WIN_Y + 10);

		BubbleBirdsGame nextLevel = next(game, BubbleBirdsGame.class);
		// next consumed the only started activity, so the game started nothing else.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(2, nextLevel.level);
		assertEquals(17, nextLevel.score);
		assertEquals("17", nextLevel.mScoreText.getText());
	}

	@Test
	public void birdInTheBottomRowLosesAndTheLostPanelLeadsToTheMenu() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		// The rows stop one short of the bottom, so the shot lands in the bottom row and the game
		// is lost.
		fillRows(game, Crd.BIRDS_ROWS - 1, 1);
		shootUp(game, 0);

		assertTrue(game.gameMsg.bgLose.isVisible());
		assertFalse(prefs().getBoolean("hasSavedGame", true));
		// No activity starts until the lost panel is tapped, and the menu then shows the locked
		// continue button.
		assertNull(shadowOf(game).getNextStartedActivity());
		touch(game, Crd.GAME_MSG_LOST_X + 10, Crd.GAME_MSG_LOST_Y + 10);

		BubbleBirdsFree menu = next(game, BubbleBirdsFree.class);
		assertTrue(menu.menu.bContinueLocked.isVisible());
	}

	@Test
	public void highScoreLossGoesToNameEntryWhichStoresTheName() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		fillRows(game, Crd.BIRDS_ROWS - 1, 1);
		// A score of 40 on an empty score table goes to name entry instead of the lost panel.
		game.score = 40;
		shootUp(game, 0);

		BubbleBirdsName name = next(game, BubbleBirdsName.class);
		// After name entry has started, back on the game starts nothing more.
		back(game);
		assertNull(shadowOf(game).getNextStartedActivity());
		EditText text = name.findViewById(R.id.EditText);
		assertEquals("Enter your name", text.getText().toString());
		text.setText("Ann");
		touch(name.findViewById(R.id.ImageView02));

		// The first table entry is stored as "name 0" and "score 0".
		assertEquals("Ann", prefs().getString("name 0", null));
		assertEquals(40, prefs().getInt("score 0", 0));
		next(name, BubbleBirdsFree.class);
	}

	@Test
	public void backOnNameEntryStoresNothing() {
		// Name entry reads the score from NativeRes.lastScore, so it is set before the screen
		// starts.
		NativeRes.lastScore = 40;
		BubbleBirdsName name = start(BubbleBirdsName.class);
		back(name);
		assertNull(prefs().getString("name 0", null));
		next(name, BubbleBirdsFree.class);
	}

	@Test
	public void menuButtonSavesAndContinueRestoresTheGame() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		fillRows(game, 2, 1);
		game.score = 12;
		shootUp(game, 0);
		// The board is copied after the shot, so it can be compared cell by cell after continue.
		int[][] cells = new int[Crd.BIRDS_ROWS][game.mGrid.getGridWidth()];
		for (int y = 0; y < cells.length; y++) {
			for (int x = 0; x < cells[y].length; x++) cells[y][x] = colour(game, y, x);
		}
		int nextBird = game.mNest.next_bird;
		touch(game, Crd.GAME_MENU_X + 10, Crd.GAME_MENU_Y + 10);

		BubbleBirdsFree menu = next(game, BubbleBirdsFree.class);
		assertTrue(menu.menu.bContinue.isVisible());
		touch(menu, Crd.CONTINUE_X + 10, Crd.CONTINUE_Y + 10);

		BubbleBirdsGame restored = next(menu, BubbleBirdsGame.class);
		assertEquals(12, restored.score);
		assertEquals(5, restored.missCur);
		// missCur went from 6 to 5 on the shot, and level 1 with a max of 6 came back unchanged.
		assertEquals(6, restored.missMax);
		assertEquals(1, restored.level);
		assertEquals(nextBird, restored.mNest.next_bird);
		for (int y = 0; y < cells.length; y++) {
			for (int x = 0; x < cells[y].length; x++) assertEquals(cells[y][x], colour(restored, y, x));
		}
	}

	@Test
	public void continueAfterAMatchRestoresTheBoardAndScoreAfterIt() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		clearGrid(game);
		fillRows(game, 1, 0);
		// Two colour-1 birds at both ends of the colour-0 row survive the colour-0 match.
		put(game, 0, 0, 1);
		put(game, 0, game.mGrid.getGridWidth() - 1, 1);
		shootUp(game, 0);
		assertEquals(13, game.score);
		touch(game, Crd.GAME_MENU_X + 10, Crd.GAME_MENU_Y + 10);

		BubbleBirdsFree menu = next(game, BubbleBirdsFree.class);
		touch(menu, Crd.CONTINUE_X + 10, Crd.CONTINUE_Y + 10);

		BubbleBirdsGame restored = next(menu, BubbleBirdsGame.class);
		assertEquals(13, restored.score);
		// Continue restores the board after the match: no colour 0 left, both colour-1 birds,
		// score 13.
		assertEquals(0, count(restored, 0));
		assertEquals(2, count(restored, 1));
	}

	@Test
	public void backKeyReturnsToTheMenuWithTheGameSaved() {
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		// The back key saves the game and opens the menu, where continue is available.
		back(game);
		BubbleBirdsFree menu = next(game, BubbleBirdsFree.class);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(menu.menu.bContinue.isVisible());
	}

	@Test
	public void wonLevelGoesBeforeTheSavedGameAndSetsTheStartingLines() {
		// Both a saved game (level 6) and a won level (level 4, score 99) are stored; the won
		// level is the one started.
		prefs().edit().putBoolean("hasSavedGame", true).putInt("level", 6).putInt("score", 5)
				.putBoolean("hasLastLevel", true).putInt("lastLevel", 4).putInt("lastScore", 99).commit();
		BubbleBirdsGame game = start(BubbleBirdsGame.class);
		assertEquals(4, game.level);
		assertEquals(99, game.score);
		// Level 4 starts with four full rows, and row 4 is empty.
		assertEquals(4 * game.mGrid.getGridWidth(), occupied(game));
		assertEquals(6, colour(game, 4, 0));

		prefs().edit().putInt("lastLevel", 7).commit();
		// Level 7 starts with two full rows.
		assertEquals(2 * game.mGrid.getGridWidth(), occupied(start(BubbleBirdsGame.class)));
	}

	/**
	 * Counts occupied cells, colours 0 to 5.
	 */
	private static int occupied(BubbleBirdsGame game) {
		int n = 0;
		for (int c = 0; c < 6; c++) n += count(game, c);
		return n;
	}
}
