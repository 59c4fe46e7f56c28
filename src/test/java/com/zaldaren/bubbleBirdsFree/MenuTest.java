/*
 * Drives the main menu by touching a point 10 units past each button's Crd coordinate. It checks
 * which sprites show, what is stored in preferences and which activity starts next. Each test
 * starts a fresh menu, and the prefs() calls seed or read the stored saved-game state.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.zaldaren.adhandler.AdHandlerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenuTest extends GameTestBase {

	@Test
	public void newGameWithoutSaveStartsLevelOneWithTheBanner() {
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		// The banner is captured while still on the menu, so that assertSame below proves the game
		// puts this same instance into its ad container.
		AdHandlerLayout banner = AdBanner.banner;
		touch(menu, Crd.NEW_GAME_X + 10, Crd.NEW_GAME_Y + 10);
		assertTrue(menu.menu.bNewGamePressed.isVisible());

		BubbleBirdsGame game = next(menu, BubbleBirdsGame.class);
		assertEquals(1, game.level);
		assertEquals(0, game.score);
		// A new game starts with 6 misses left.
		assertEquals(6, game.missCur);
		// Across the whole grid width, row 1 holds coloured birds (below 6) and row 2 holds 6,
		// which the tests treat as an empty cell.
		for (int x = 0; x < game.mGrid.getGridWidth(); x++) {
			assertTrue(colour(game, 1, x) < 6);
			assertEquals(6, colour(game, 2, x));
		}
		ViewGroup adContainer = game.findViewById(R.id.adContainer);
		assertSame(banner, adContainer.getChildAt(0));
	}

	@Test
	public void newGameOverASavedGameAsksFirst() {
		// A saved game at level 3 makes New Game ask for confirmation instead of starting at once.
		// Answering yes must still start at level 1.
		prefs().edit().putBoolean("hasSavedGame", true).putInt("level", 3).commit();
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		touch(menu, Crd.NEW_GAME_X + 10, Crd.NEW_GAME_Y + 10);
		assertTrue(menu.menu.bgNewGame.isVisible());
		assertFalse(menu.menu.bNewGame.isVisible());

		touch(menu, Crd.NEW_GAME_NO_X + 10, Crd.NEW_GAME_NO_Y + 10);
		assertFalse(menu.menu.bgNewGame.isVisible());
		assertTrue(menu.menu.bContinue.isVisible());
		assertNull(shadowOf(menu).getNextStartedActivity());
		// The default false means this passes only if the saved-game flag is still stored as true
		// after answering no.
		assertTrue(prefs().getBoolean("hasSavedGame", false));

		touch(menu, Crd.NEW_GAME_X + 10, Crd.NEW_GAME_Y + 10);
		touch(menu, Crd.NEW_GAME_YES_X + 10, Crd.NEW_GAME_YES_Y + 10);
		// The default true means this passes only if the flag was written as false, not merely
		// left unreadable.
		assertFalse(prefs().getBoolean("hasSavedGame", true));
		assertEquals(1, next(menu, BubbleBirdsGame.class).level);
	}

	@Test
	public void lockedContinueDoesNothing() {
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		// Without a saved game, Continue shows its locked sprite, and the touch below neither
		// starts an activity nor finishes the menu.
		assertTrue(menu.menu.bContinueLocked.isVisible());
		touch(menu, Crd.CONTINUE_X + 10, Crd.CONTINUE_Y + 10);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void exitAndBackFinishTheApp() {
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		touch(menu, Crd.EXIT_X + 10, Crd.EXIT_Y + 10);
		assertTrue(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		// A second menu is needed because the first is already finishing after Exit.
		BubbleBirdsFree again = start(BubbleBirdsFree.class);
		back(again);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
