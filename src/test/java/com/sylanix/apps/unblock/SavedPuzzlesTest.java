/*
 * Calls the activity's puzzleResolved directly and checks the per-mode strings it writes and how a
 * new activity reads them back. No frames are run, since only the activity and its preferences are
 * used.
 */
package com.sylanix.apps.unblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedPuzzlesTest {

	@Test
	public void solvedNumbersAreSavedOnceEachPerModeAndReadBackAtStart() {
		App app = new App();
		SharedPreferences saved = app.activity.getSharedPreferences("sylanix.ub.pref", Context.MODE_PRIVATE);
		// The first number is stored alone, with no separator.
		app.activity.puzzleResolved(true, 5);
		assertEquals("5", saved.getString("beginner.puzzlenos", null));
		app.activity.puzzleResolved(true, 9);
		// Solving 5 again adds nothing; the order of first solving is kept.
		app.activity.puzzleResolved(true, 5);
		assertEquals("5~9", saved.getString("beginner.puzzlenos", null));
		// Each mode has its own key, so saving an advanced number leaves the beginner string
		// unchanged.
		app.activity.puzzleResolved(false, 12);
		assertEquals("12", saved.getString("expert.puzzlenos", null));
		assertEquals("5~9", saved.getString("beginner.puzzlenos", null));

		App restarted = new App();
		// A new activity parses the strings into arrays in their stored order.
		assertArrayEquals(new int[] { 5, 9 }, restarted.game().beginnerPuzzlesResolved);
		assertArrayEquals(new int[] { 12 }, restarted.game().expertPuzzlesResolved);
	}
}
