/*
 * Plays puzzles through App as a player would and checks the board's cells, the drag shadow, the
 * win state, the saved solved numbers and the next button. The helpers read the game screen's
 * pieces and board through App's reflection. Solved numbers are read back from the same
 * preferences file and keys that App.savePuzzles seeds. trackSounds swaps Gdx.audio so the test
 * can count which sounds are still undisposed.
 */
package com.sylanix.apps.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.screens.GameScreen;
import com.sylanix.apps.unblock.main.screens.PuzzleListScreen;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;
import com.sylanix.apps.unblock.main.sprites.TetrisShape.ShapeType;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeNormal;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeShadow;
import com.sylanix.apps.unblock.main.sprites.UBBoard.BoardCellStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * Each row is {shape type ordinal, column, row}, as App.solve reads it; solve drags whichever
	 * planned piece a touch reaches first, so the row order is not the drag order.
	 */
	private static final int[][] BEGINNER_1 = { { 0, 0, 0 }, { 3, 0, 0 }, { 11, 1, 0 } };
	private static final int[][] ADVANCED_1 = { { 6, 0, 0 }, { 12, 2, 0 }, { 16, 1, 1 }, { 11, 3, 2 }, { 3, 2, 2 }, { 1, 0, 3 } };

	/**
	 * Returns the first piece of that type in the screen's list and fails the test when there is
	 * none.
	 */
	private static TetrisShapeNormal piece(App app, ShapeType type) {
		for (TetrisShapeNormal piece : app.pieces()) {
			if (piece.shapeType == type) return piece;
		}
		throw new AssertionError("no piece " + type);
	}

	/**
	 * Counts SHAPE_PLACED cells over the whole board, so a piece of four cells adds 4.
	 */
	private static int placed(App app) {
		int placed = 0;
		for (BoardCellStatus[] column : app.board().boardCells) {
			for (BoardCellStatus cell : column) {
				if (cell == BoardCellStatus.SHAPE_PLACED) placed++;
			}
		}
		return placed;
	}

	/**
	 * sort(null) uses the enum's natural order, so the result can be compared with a fixed list
	 * whatever order the screen keeps its pieces in.
	 */
	private static List<ShapeType> types(App app) {
		List<ShapeType> types = new ArrayList<ShapeType>();
		for (TetrisShapeNormal piece : app.pieces()) types.add(piece.shapeType);
		types.sort(null);
		return types;
	}

	/**
	 * Reads the raw stored string; null means nothing was saved under that key.
	 */
	private static String saved(String key) {
		return org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences("sylanix.ub.pref", Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void piecesSnapWhereTheShadowShowsAreRefusedOnTakenCellsAndLiftOff() {
		App app = App.start();
		app.openPuzzle(true, 1);
		assertEquals(3, app.board().boardCells.length);
		TetrisShapeNormal three = piece(app, ShapeType.SHAPE_TYPE_3);
		TetrisShapeNormal eleven = piece(app, ShapeType.SHAPE_TYPE_11);
		float[] corner = app.cell(0, 0);

		// Held a few pixels off the corner cell, the shadow shows on that cell.
		app.press(three, corner[0] + 6, corner[1] - 6);
		// Read while the touch is still down: the shadow already sits exactly on the corner cell,
		// although the piece is 6 px right of it and 6 px below it.
		TetrisShapeShadow shadow = app.field("shadowedShape");
		assertTrue(shadow.visible);
		assertEquals(corner[0], shadow.x, 0.01);
		assertEquals(corner[1], shadow.y, 0.01);
		app.release();
		assertEquals(corner[0], three.x, 0.01);
		assertEquals(corner[1], three.y, 0.01);
		assertTrue(three.isPresentInBoard);
		// boardCells is indexed [column][row]; SHAPE_TYPE_3 at the corner covers (0,2) but leaves
		// (0,0) free, which is the cell SHAPE_TYPE_0 takes in BEGINNER_1.
		assertEquals(BoardCellStatus.SHAPE_PLACED, app.board().boardCells[0][2]);
		assertEquals(BoardCellStatus.SHAPE_NOT_PLACED, app.board().boardCells[0][0]);
		assertEquals(4, placed(app));

		// On taken cells the piece goes back where it was picked up.
		float x = eleven.x, y = eleven.y;
		// Dropped on cells that three already holds, so the placement is refused and the count
		// stays at 4.
		app.drag(eleven, corner[0], corner[1]);
		assertEquals(x, eleven.x, 0.01);
		assertEquals(y, eleven.y, 0.01);
		assertFalse(eleven.isPresentInBoard);
		assertEquals(4, placed(app));

		// Dropped beside the board, overlapping it but off its cells, it goes back too.
		app.drag(eleven, corner[0] - app.cellWidth(), corner[1] + 12);
		assertEquals(x, eleven.x, 0.01);
		assertEquals(y, eleven.y, 0.01);

		// Lifting a placed piece frees its cells; dropped away from the board it stays there.
		app.press(three, 5, 60);
		// Checked during the hold: the cells are freed as soon as the piece is picked up, not when
		// it is dropped.
		assertEquals(0, placed(app));
		app.release();
		// A 1 px tolerance, since a drop off the board is not snapped to any cell.
		assertEquals(5, three.x, 1);
		assertEquals(60, three.y, 1);
		assertFalse(three.isPresentInBoard);
		assertEquals(0, placed(app));
	}

	@Test
	public void solvingABeginnerPuzzleMarksAndSavesIt() {
		App app = App.start();
		app.openPuzzle(true, 1);
		app.solve(BEGINNER_1);

		assertEquals(GameScreen.GameStatus.GAME_OVER, ((GameScreen) app.screen()).gameState);
		// The first solved number is stored alone, with no separator.
		assertEquals("1", saved("beginner.puzzlenos"));
		app.tapField("backOption");
		assertTrue(app.screen() instanceof PuzzleListScreen);
		// The list is rebuilt on return, so box 0, puzzle 1, already shows blue.
		assertSame(ImageData.getTexture("blueBox"), App.get(app.boxes().get(0), MainOptionsMenu.class, "skinMenu"));

		// A new activity reads the same preferences, so the blue box shows that the number came
		// back from storage and not from memory.
		App restarted = App.start();
		restarted.openList(true);
		assertSame(ImageData.getTexture("blueBox"), App.get(restarted.boxes().get(0), MainOptionsMenu.class, "skinMenu"));
	}

	@Test
	public void solvingAnAdvancedPuzzleMarksAndSavesIt() {
		// Seeded with two advanced numbers so that the save below has to append to an existing
		// list.
		App.savePuzzles("", "4~9");
		App app = App.start();
		app.openPuzzle(false, 1);
		// Advanced puzzles use a board five columns wide, against three for beginners.
		assertEquals(5, app.board().boardCells.length);
		app.solve(ADVANCED_1);

		assertEquals(GameScreen.GameStatus.GAME_OVER, ((GameScreen) app.screen()).gameState);
		// The new number goes on the end with a ~ separator; the stored numbers are not re-sorted.
		assertEquals("4~9~1", saved("expert.puzzlenos"));
		app.tapField("backOption");
		assertSame(ImageData.getTexture("blueBox"), App.get(app.boxes().get(0), MainOptionsMenu.class, "skinMenu"));
	}

	/** Hands out the app's sounds and keeps those not yet disposed in live. */
	private static void trackSounds(List<Sound> live) {
		// The original Audio is kept so the wrapper can delegate to it; reading Gdx.audio inside
		// the lambda would reach the wrapper itself.
		Audio audio = Gdx.audio;
		Gdx.audio = file -> {
			Sound sound = audio.newSound(file);
			// Only play(float) and dispose are forwarded, which are the calls this test needs to
			// track.
			Sound tracked = new Sound() {
				public long play(float volume) {
					return sound.play(volume);
				}

				public void dispose() {
					// Removal is by identity, since the anonymous class keeps Object's equals.
					live.remove(this);
					sound.dispose();
				}
			};
			live.add(tracked);
			return tracked;
		};
	}

	@Test
	public void nextDealsTheFollowingPuzzleAndWrapsAndBackReturnsToTheList() {
		App app = App.start();
		List<Sound> sounds = new ArrayList<Sound>();
		trackSounds(sounds);
		// Tracking starts before the game screen exists, so each of the three sounds it loads is
		// wrapped and counted.
		app.openPuzzle(true, 15);
		assertEquals(3, sounds.size());
		List<TetrisShapeNormal> old = app.pieces();
		// Puzzle 15 is the last beginner puzzle, so next wraps round to 1, whose pieces are the
		// three types in BEGINNER_1.
		app.tapField("nextOption");
		assertEquals(1, app.game().puzzleIndex);
		assertEquals(List.of(ShapeType.SHAPE_TYPE_0, ShapeType.SHAPE_TYPE_3, ShapeType.SHAPE_TYPE_11), types(app));
		List<Actor> actors = App.get(app.field("stage"), Stage.class, "actors");
		// The old pieces have left the stage and the new board starts empty.
		assertFalse(actors.contains(old.get(0)));
		assertEquals(0, placed(app));
		app.tapField("backOption");
		assertTrue(app.screen() instanceof PuzzleListScreen);
		// Leaving the game screen disposed each sound it had loaded.
		assertEquals(0, sounds.size());
		// Back to the menu, where openPuzzle expects to start.
		app.tapField("backOption");

		app.openPuzzle(false, 40);
		// From advanced puzzle 40, next deals puzzle 1 again rather than 41.
		app.tapField("nextOption");
		assertEquals(1, app.game().puzzleIndex);
		// Advanced puzzle 1 has six pieces, one for each row of ADVANCED_1.
		assertEquals(6, app.pieces().size());

		// The list's second page starts at puzzle 41, which has pieces of its own.
		app.tapField("backOption");
		app.tapField("nextOption");
		// Box 0 of the second list page is puzzle 41.
		app.tap(app.boxes().get(0));
		assertEquals(41, app.game().puzzleIndex);
		assertEquals(List.of(ShapeType.SHAPE_TYPE_1, ShapeType.SHAPE_TYPE_7, ShapeType.SHAPE_TYPE_10, ShapeType.SHAPE_TYPE_11,
				ShapeType.SHAPE_TYPE_12, ShapeType.SHAPE_TYPE_16), types(app));
	}
}
