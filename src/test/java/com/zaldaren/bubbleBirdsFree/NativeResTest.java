/*
 * Checks the ten-entry hi-score table that NativeRes keeps in static arrays and mirrors into
 * preferences. It covers loading, ordered insertion with ties, rejection of low scores and
 * clearing. Before each test, tableOfTen stores scores 100, 90, … 10 with names P0 to P9 and loads
 * them.
 */
package com.zaldaren.bubbleBirdsFree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hi-score table.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeResTest extends GameTestBase {
	/**
	 * Serves only as the Context for the NativeRes calls.
	 */
	Activity activity;

	@Before
	public void tableOfTen() {
		activity = Robolectric.setupActivity(Activity.class);
		for (int i = 0; i < 10; i++) {
			prefs().edit().putInt("score " + i, 100 - 10 * i).putString("name " + i, "P" + i).commit();
		}
		NativeRes.loadScores(activity);
	}

	@Test
	public void loadReadsTheStoredTable() {
		assertEquals(100, NativeRes.scores[0]);
		assertEquals("P9", NativeRes.names[9]);
	}

	@Test
	public void insertKeepsOrderPutsTiesAfterAndDropsTheLast() {
		NativeRes.insertHighScore(85, "New", activity);
		// 85 lands between 90 and 80, and the old last entry, 10, drops off.
		assertArrayEquals(new int[] {100, 90, 85, 80, 70, 60, 50, 40, 30, 20}, NativeRes.scores);
		NativeRes.insertHighScore(70, "Tie", activity);
		// The tie with 70 goes after the existing 70, which moved from index 3 to 4 after the
		// first insert. The new entry takes index 5.
		assertEquals("P3", NativeRes.names[4]);
		assertEquals("Tie", NativeRes.names[5]);
		assertEquals("Tie", prefs().getString("name 5", null));
		// After both inserts, 10 and 20 have dropped off, so the stored last entry is 30.
		assertEquals(30, prefs().getInt("score 9", 0));
	}

	@Test
	public void onlyABetterScoreThanTheLastIsHigh() {
		// A score only counts as high if it beats the last entry, 10. Equal is not enough.
		assertFalse(NativeRes.isHighScore(10));
		assertTrue(NativeRes.isHighScore(11));
		// Inserting a score that is not high leaves the table unchanged.
		NativeRes.insertHighScore(10, "Low", activity);
		assertEquals("P9", NativeRes.names[9]);
	}

	@Test
	public void clearEmptiesTableAndStore() {
		NativeRes.clear(activity);
		assertEquals(0, NativeRes.scores[0]);
		assertEquals("...", NativeRes.names[0]);
		assertEquals(0, prefs().getInt("score 0", -1));
		// Once cleared, every entry is 0, so a score of 0 no longer beats the last entry.
		assertFalse(NativeRes.isHighScore(0));
	}
}
