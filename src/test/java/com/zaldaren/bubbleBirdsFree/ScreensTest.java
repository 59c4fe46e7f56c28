/*
 * Opens Settings, Hi-Scores and About from the main menu by touch and checks what each screen
 * shows. It also checks what Settings writes to preferences and to NativeRes, and which activity
 * follows a back button or the back key. The settings test then plays one shot to show that the
 * chosen speed reaches the game.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings, hi-scores and about, each started from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScreensTest extends GameTestBase {

	@Test
	public void settingsSpeedAndSoundHoldInTheGame() {
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		touch(menu, Crd.SETTINGS_X + 10, Crd.SETTINGS_Y + 10);
		BubbleBirdsSettings settings = next(menu, BubbleBirdsSettings.class);
		// With nothing stored, speed index 1 is selected and sound is on.
		assertTrue(settings.speedsSelected[1].isVisible());
		assertTrue(settings.soundOn.isVisible());

		// Touching the high-speed button stores speed 2. The selected sprite moves to index 2 and
		// the plain sprite for index 1 shows again.
		touch(settings, Crd.HI_SPEED_X + 10, Crd.HI_SPEED_Y + 10);
		assertEquals(2, prefs().getInt("speed", 1));
		assertTrue(settings.speedsSelected[2].isVisible());
		assertFalse(settings.speedsSelected[1].isVisible());
		assertTrue(settings.speeds[1].isVisible());

		// Touching at SOUND_YES turns sound off, stops the menu music and shows the off sprite.
		touch(settings, Crd.SOUND_YES_X + 10, Crd.SOUND_YES_Y + 10);
		assertFalse(NativeRes.isSoundEnabled);
		assertFalse(NativeRes.mMenuMusic.isPlaying());
		assertTrue(settings.soundOff.isVisible());
		touch(settings, Crd.BACK_X + 10, Crd.BACK_Y + 10);

		// The static flag is forced back to true by hand, so the assertion after restarting the
		// menu shows that the menu itself sets it off again.
		NativeRes.isSoundEnabled = true;
		menu = next(settings, BubbleBirdsFree.class);
		assertFalse(NativeRes.isSoundEnabled);
		touch(menu, Crd.NEW_GAME_X + 10, Crd.NEW_GAME_Y + 10);
		BubbleBirdsGame game = next(menu, BubbleBirdsGame.class);
		// The shot aims straight up from the bird's centre. With speed 2 stored, vy must be
		// -CAMERA_HEIGHT.
		game.mNest.current_bird = 0;
		touch(game, Crd.BIRD_COORD_X + Crd.BIRD_SIZE / 2, Crd.SHOOT_BOTTOMLINE / 2);
		assertEquals(-Crd.CAMERA_HEIGHT, game.mNest.flyBirds[0].vy, 0.01f);
	}

	@Test
	public void clearingHiScoresAsksAndShowsInTheTable() {
		// A single stored entry, score 70 by "Bo", to see that "no" keeps it and "yes" removes it.
		prefs().edit().putInt("score 0", 70).putString("name 0", "Bo").commit();
		BubbleBirdsSettings settings = start(BubbleBirdsSettings.class);
		// Clear swaps its button for the "sure" prompt. Answering no restores the button and keeps
		// the score.
		touch(settings, Crd.CLEAR_X + 10, Crd.CLEAR_Y + 10);
		assertTrue(settings.sure.isVisible());
		assertFalse(settings.clear.isVisible());
		touch(settings, Crd.CLEAR_NO_X + 10, Crd.CLEAR_NO_Y + 10);
		assertTrue(settings.clear.isVisible());
		assertEquals(70, prefs().getInt("score 0", 0));

		touch(settings, Crd.CLEAR_X + 10, Crd.CLEAR_Y + 10);
		touch(settings, Crd.CLEAR_YES_X + 10, Crd.CLEAR_YES_Y + 10);
		assertTrue(settings.clear.isVisible());
		// After back twice, the menu must be the next activity and nothing further is started.
		back(settings);
		back(settings);
		BubbleBirdsFree menu = next(settings, BubbleBirdsFree.class);
		assertNull(shadowOf(settings).getNextStartedActivity());
		touch(menu, Crd.SCORES_X + 10, Crd.SCORES_Y + 10);
		BubbleBirdsScores scores = next(menu, BubbleBirdsScores.class);
		// A cleared table shows "..." and "0" in its first row.
		assertEquals("...", scores.menu.sprites[0].getText());
		assertEquals("0", scores.menu.spritesS[0].getText());
	}

	@Test
	public void hiScoresShowTheTableAndGoBack() {
		// Scores 100 down to 91 with names P0 to P9, to check that each row shows its name and
		// score in order.
		for (int i = 0; i < 10; i++) {
			prefs().edit().putInt("score " + i, 100 - i).putString("name " + i, "P" + i).commit();
		}
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		touch(menu, Crd.SCORES_X + 10, Crd.SCORES_Y + 10);
		BubbleBirdsScores scores = next(menu, BubbleBirdsScores.class);
		for (int i = 0; i < 10; i++) {
			assertEquals("P" + i, scores.menu.sprites[i].getText());
			assertEquals("" + (100 - i), scores.menu.spritesS[i].getText());
		}
		touch(scores, Crd.SCORES_BACK_X + 10, Crd.SCORES_BACK_Y + 10);
		next(scores, BubbleBirdsFree.class);

		// Started directly rather than from the menu, Hi-Scores still goes back to the menu.
		scores = start(BubbleBirdsScores.class);
		back(scores);
		back(scores);
		next(scores, BubbleBirdsFree.class);
		assertNull(shadowOf(scores).getNextStartedActivity());
	}

	@Test
	public void aboutShowsItsPictureAndGoesBack() {
		BubbleBirdsFree menu = start(BubbleBirdsFree.class);
		touch(menu, Crd.ABOUT_X + 10, Crd.ABOUT_Y + 10);
		BubbleBirdsAbout about = next(menu, BubbleBirdsAbout.class);
		// The About picture spans the camera width.
		assertEquals(Crd.CAMERA_WIDTH, about.scene.getTopLayer().getEntity(0).getWidth(), 0);
		touch(about, Crd.ABOUT_MENU_X + 10, Crd.ABOUT_MENU_Y + 10);
		next(about, BubbleBirdsFree.class);

		about = start(BubbleBirdsAbout.class);
		back(about);
		back(about);
		next(about, BubbleBirdsFree.class);
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
