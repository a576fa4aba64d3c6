/*
 * Drives the menu screen's options and popups by tapping them and checks the menu's state, the
 * chosen theme and mode, the store intent and the back key. Popup bands are hit at fixed fractions
 * of the popup sprite's height, measured from its bottom. The menu state is read by reflection and
 * compared by name.
 */
package com.sylanix.apps.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.screens.GameScreen;
import com.sylanix.apps.unblock.main.screens.MenuScreen;
import com.sylanix.apps.unblock.main.screens.PuzzleListScreen;
import com.sylanix.apps.unblock.main.sprites.GameSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String state(App app) {
		// The cast to Object makes valueOf(Object) apply; left generic, T could be inferred as
		// char[] and pick that more specific overload instead.
		return String.valueOf((Object) app.field("menuStatus"));
	}

	@Test
	public void helpOpensThePopupAndAnyTouchClosesIt() {
		App app = App.start();
		app.tapField("helpOption");
		assertEquals("MENU_HELP_POPUP", state(app));
		// A point well away from the options, showing that any touch closes the help popup.
		app.tap(5, 460);
		assertEquals("MENU_DISPLAYING", state(app));
	}

	@Test
	public void eachBoardThemeIsUsedByTheGameScreenOnBothBoards() {
		App app = App.start();
		// Each row holds the tap height in fifths of the settings popup, the BoardType expected,
		// the game background's skin and the suffix of the board skins; white and paper share the
		// paper boards.
		Object[][] themes = {
				{ 1.5f, UBGame.BoardType.BOARD_WHITE, "whitebg", "paper" },
				{ 2.5f, UBGame.BoardType.BOARD_PAPER, "paperbg", "paper" },
				{ 3.5f, UBGame.BoardType.BOARD_WOOD, "woodbg", "wood" } };
		for (Object[] theme : themes) {
			app.tapField("settingsOption");
			assertEquals("MENU_SETTINGS_POPUP", state(app));
			// For example 1.5f / 5 taps at 0.3 of the popup's height from its bottom.
			app.tap((GameSprite) app.field("settingsPopupSprite"), 0.5f, (Float) theme[0] / 5);
			assertEquals("MENU_DISPLAYING", state(app));
			assertEquals(theme[1], app.game().boardType);

			for (boolean beginner : new boolean[] { true, false }) {
				app.openPuzzle(beginner, 1);
				assertTrue(app.screen() instanceof GameScreen);
				assertSame(ImageData.getTexture((String) theme[2]), ((GameSprite) app.field("gameBackground")).skin);
				// The board's skin name is the size prefix plus the theme's suffix, for example
				// board5X5wood.
				assertSame(ImageData.getTexture((beginner ? "board3X3" : "board5X5") + theme[3]), app.board().skin);
				// Two backs: from the game to the list, then from the list to the menu.
				app.tapField("backOption");
				app.tapField("backOption");
				assertTrue(app.screen() instanceof MenuScreen);
			}
		}
	}

	@Test
	public void moreOpensTheStoreSearch() {
		App app = App.start();
		app.tapField("moreOption");
		// Robolectric records the intent the activity tried to start instead of opening anything.
		Intent intent = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=example.developer", intent.getDataString());
		// The menu opens no popup for this option.
		assertEquals("MENU_DISPLAYING", state(app));
	}

	@Test
	public void playOpensTheListInTheChosenMode() {
		App app = App.start();
		app.tapField("playOption");
		assertEquals("MENU_PLAY_POPUP", state(app));
		// Under App.openList's layout, the band at 2/6 of the popup's height picks advanced and
		// the band at 4/6 picks beginner.
		app.tap((GameSprite) app.field("playPopupSprite"), 0.5f, 2 / 6f);
		assertTrue(app.screen() instanceof PuzzleListScreen);
		assertFalse(app.game().isBeginner);

		app.tapField("backOption");
		app.tapField("playOption");
		app.tap((GameSprite) app.field("playPopupSprite"), 0.5f, 4 / 6f);
		assertTrue(app.screen() instanceof PuzzleListScreen);
		assertTrue(app.game().isBeginner);
	}

	@Test
	public void backClosesAPopupLeavesFromTheMenuAndKeepsThePlayerInTheGame() {
		App app = App.start();
		app.openPuzzle(true, 1);
		// The back key is ignored in a game: the screen stays.
		app.back();
		assertTrue(app.screen() instanceof GameScreen);
		app.tapField("backOption");
		// It is ignored in the list too.
		app.back();
		assertTrue(app.screen() instanceof PuzzleListScreen);
		app.tapField("backOption");

		app.tapField("settingsOption");
		// With a popup open, back only closes it.
		app.back();
		assertEquals("MENU_DISPLAYING", state(app));
		assertFalse(app.activity.isFinishing());
		app.back();
		// With no popup, back is left to Android, which finishes the activity.
		assertTrue(app.activity.isFinishing());
	}
}
