/*
 * Opens the puzzle lists with seeded solved numbers and checks each page's box numbers, colours
 * and paging buttons. Beginners get one page of 15 boxes, advanced players four pages of 40. Boxes
 * come from App.boxes in the stage's order, so box i on a page starting at first is puzzle first +
 * i.
 */
package com.sylanix.apps.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.screens.GameScreen;
import com.sylanix.apps.unblock.main.screens.MenuScreen;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListTest {

	/** Checks the boxes are numbered first to first + count - 1, blue exactly where solved. */
	private static void assertBoxes(App app, int first, int count, Integer... solved) {
		List<Actor> boxes = app.boxes();
		assertEquals(count, boxes.size());
		for (int i = 0; i < count; i++) {
			MainOptionsMenu box = (MainOptionsMenu) boxes.get(i);
			assertEquals(first + i, box.puzzleIndex);
			// solved is boxed Integer varargs, so contains compares against the boxed puzzleIndex
			// with equals.
			String skin = Arrays.asList(solved).contains(box.puzzleIndex) ? "blueBox" : "blackBox";
			// Compared by identity: ImageData is expected to return the same region object for a
			// name each time.
			assertSame("box " + box.puzzleIndex, ImageData.getTexture(skin), App.get(box, MainOptionsMenu.class, "skinMenu"));
		}
	}

	private static void assertButtons(App app, boolean back, boolean prev, boolean next) {
		// The buttons stay on the stage and are checked by visibility alone.
		assertEquals(back, ((Actor) app.field("backOption")).visible);
		assertEquals(prev, ((Actor) app.field("prevOption")).visible);
		assertEquals(next, ((Actor) app.field("nextOption")).visible);
	}

	@Test
	public void beginnerListShowsFifteenBoxesSolvedOnesBlue() {
		// Seeded before start so the game reads them when it is created.
		App.savePuzzles("3~7", "");
		App app = App.start();
		app.openList(true);

		assertBoxes(app, 1, 15, 3, 7);
		// A single beginner page has neither prev nor next.
		assertButtons(app, true, false, false);

		// Box index 4 is puzzle 5, since numbering starts at 1.
		app.tap(app.boxes().get(4));
		assertTrue(app.screen() instanceof GameScreen);
		assertEquals(5, app.game().puzzleIndex);
		app.tapField("backOption");
		app.tapField("backOption");
		assertTrue(app.screen() instanceof MenuScreen);
	}

	@Test
	public void advancedListPagesThroughFourPagesOfForty() {
		// 45 is solved so that a blue box shows on the second page.
		App.savePuzzles("", "2~45");
		App app = App.start();
		app.openList(false);

		assertBoxes(app, 1, 40, 2);
		assertButtons(app, true, false, true);
		app.tapField("nextOption");
		assertBoxes(app, 41, 40, 45);
		// Back shows only on the first page; later pages show prev instead.
		assertButtons(app, false, true, true);
		app.tapField("nextOption");
		app.tapField("nextOption");
		// Two more pages reach boxes 121 to 160, the last page, where next is hidden.
		assertBoxes(app, 121, 40);
		assertButtons(app, false, true, false);

		app.tapField("prevOption");
		app.tapField("prevOption");
		app.tapField("prevOption");
		// Three prevs return to the first page, where back is visible again.
		assertBoxes(app, 1, 40, 2);
		assertButtons(app, true, false, true);
		app.tapField("backOption");
		assertTrue(app.screen() instanceof MenuScreen);
		// The chosen mode stays advanced after the list closes.
		assertFalse(app.game().isBeginner);
	}
}
