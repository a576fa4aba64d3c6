/*
 * Builds boards and pieces directly, without screens, and checks which cells a placement takes,
 * how positions snap to cells, that each puzzle's pieces add up to its board's cell count, and
 * when a board counts as solved. All sizes use one cell width, CELL.
 */
package com.sylanix.apps.unblock.main.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylanix.apps.unblock.App;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.data.PuzzleGenerator;
import com.sylanix.apps.unblock.main.sprites.TetrisShape.ShapeType;
import com.sylanix.apps.unblock.main.sprites.UBBoard.BoardCellStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UBBoardTest {

	/**
	 * Cell size in pixels, passed to every piece and board call.
	 */
	private static final float CELL = 20;

	private UBBoard board;

	@Before
	public void startTheGame() {
		// Started only for its side effect: create loads ImageData, from which boards and pieces
		// take their skins by name.
		new App();
		// Each test starts from a fresh, empty 5x5 wood board.
		board = board("board5X5wood", UBBoard.BoardTypes.BOARD_TYPE_5X5_SQUARE);
	}

	private static UBBoard board(String skin, UBBoard.BoardTypes type) {
		// The board is 180 px square at (10, 30); its play region sits inside it.
		UBBoard board = new UBBoard(skin, 10, 30, 9 * CELL, 9 * CELL, type);
		// Called before use; the tests then read boardCells directly.
		board.initializeBoard();
		return board;
	}

	/** A new piece with its bottom-left corner at (column, row) of the board's cells. */
	private static TetrisShapeNormal at(UBBoard board, ShapeType type, float column, float row) {
		TetrisShapeNormal piece = PuzzleGenerator.getShapeNormal(type, CELL);
		// A fractional column puts the piece off the grid, which the snapping test uses.
		piece.setCoordinates(board.playRegion.x + column * CELL, board.playRegion.y + row * CELL);
		return piece;
	}

	private void assertAllFree() {
		for (BoardCellStatus[] column : board.boardCells) {
			for (BoardCellStatus cell : column) assertEquals(BoardCellStatus.SHAPE_NOT_PLACED, cell);
		}
	}

	@Test
	public void eachPieceTakesTheCellsItIsTouchedOnAndFreesThemWhenLifted() {
		for (ShapeType type : ShapeType.values()) {
			assertNotNull(ImageData.getTetrisShapeSkinFocussed(type));
			TetrisShapeNormal piece = at(board, type, 1, 1);
			// Each shape fits on an empty 5x5 board with its corner at (1,1).
			assertTrue(type.name(), board.tryPlacingShapeInBoard(piece, CELL));
			assertTrue(piece.isPresentInBoard);
			for (int column = 0; column < 5; column++) {
				for (int row = 0; row < 5; row++) {
					// hit takes piece-local coordinates; board cell (c, r) is the piece's cell
					// (c-1, r-1), with its centre at ((c-0.5)·CELL, (r-0.5)·CELL). For example,
					// column 0 gives x = -10, outside the piece, so that cell must stay free.
					boolean shown = piece.hit((column - 0.5f) * CELL, (row - 0.5f) * CELL) != null;
					assertEquals(type + " at " + column + "," + row,
							shown ? BoardCellStatus.SHAPE_PLACED : BoardCellStatus.SHAPE_NOT_PLACED, board.boardCells[column][row]);
				}
			}

			TetrisShapeNormal same = at(board, type, 1, 1);
			// Placing the same shape on the same cells is refused, and the flag stays false.
			assertFalse(type.name(), board.tryPlacingShapeInBoard(same, CELL));
			assertFalse(same.isPresentInBoard);

			board.removeShapeFromBoard(piece, CELL);
			assertFalse(piece.isPresentInBoard);
			// The board is empty again, so the next shape starts clean.
			assertAllFree();
		}
	}

	@Test
	public void placementSnapsToTheNearestCellAndStaysInsideTheGrid() {
		// The corner at 1.4 columns, 28 px, snaps to column 1, and at 1.6, 32 px, to column 2, the
		// nearest cell.
		assertTrue(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_0, 1.4f, 0), CELL));
		assertEquals(BoardCellStatus.SHAPE_PLACED, board.boardCells[1][0]);
		assertTrue(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_0, 1.6f, 0), CELL));
		assertEquals(BoardCellStatus.SHAPE_PLACED, board.boardCells[2][0]);

		assertFalse(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_5, 2, 1), CELL));
		assertFalse(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_1, 4, 4), CELL));
		// Column 5 is past the last column, 4, so the placement is refused.
		assertFalse(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_0, 5, 0), CELL));
		// -0.8 rounds to -1, off the grid, in both directions.
		assertFalse(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_0, -0.8f, 0), CELL));
		assertFalse(board.tryPlacingShapeInBoard(at(board, ShapeType.SHAPE_TYPE_0, 0, -0.8f), CELL));
		// None of the refused placements wrote to the board.
		assertEquals(BoardCellStatus.SHAPE_NOT_PLACED, board.boardCells[0][0]);

		// isShapeOnBoard rounds the same way: -0.4 gives column 0, which is on the board, while
		// -0.6 gives -1, which is off.
		assertTrue(board.isShapeOnBoard(at(board, ShapeType.SHAPE_TYPE_0, -0.4f, 0), CELL));
		assertFalse(board.isShapeOnBoard(at(board, ShapeType.SHAPE_TYPE_0, -0.6f, 0), CELL));
		assertFalse(board.isShapeOnBoard(at(board, ShapeType.SHAPE_TYPE_1, 3.6f, 0), CELL));
	}

	/**
	 * Counts a puzzle's filled cells by testing the centre of each cell inside every piece's
	 * bounds, in piece-local coordinates.
	 */
	private static int cells(UBBoard.BoardTypes type, int number) {
		int cells = 0;
		for (TetrisShapeNormal piece : PuzzleGenerator.getPuzzle(type, CELL, number)) {
			for (float x = CELL / 2; x < piece.width; x += CELL) {
				for (float y = CELL / 2; y < piece.height; y += CELL) {
					if (piece.hit(x, y) != null) cells++;
				}
			}
		}
		return cells;
	}

	@Test
	public void everyPuzzlesPiecesCoverItsBoardExactly() {
		for (int number = 1; number <= 15; number++) {
			// The areas must match: 9 cells for each of the 15 beginner puzzles and 25 for each of
			// the 160 advanced ones.
			assertEquals("beginner " + number, 9, cells(UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE, number));
		}
		for (int number = 1; number <= 160; number++) {
			assertEquals("advanced " + number, 25, cells(UBBoard.BoardTypes.BOARD_TYPE_5X5_SQUARE, number));
		}
	}

	@Test
	public void aBoardIsSolvedOnlyWhenEveryCellIsTaken() {
		UBBoard small = board("board3X3paper", UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE);
		// The 3x3 play region is 60 px wide and starts 60 px right of the board's x.
		assertEquals(3 * CELL, small.playRegion.width, 0);
		assertEquals(small.x + 3 * CELL, small.playRegion.x, 0);
		assertTrue(small.tryPlacingShapeInBoard(at(small, ShapeType.SHAPE_TYPE_3, 0, 0), CELL));
		assertTrue(small.tryPlacingShapeInBoard(at(small, ShapeType.SHAPE_TYPE_11, 1, 0), CELL));
		// Two pieces leave cells free, so the board is not solved.
		assertFalse(small.isGameOver());
		// SHAPE_TYPE_0 fits at the corner that SHAPE_TYPE_3 leaves free, and it fills the last
		// free cells.
		assertTrue(small.tryPlacingShapeInBoard(at(small, ShapeType.SHAPE_TYPE_0, 0, 0), CELL));
		assertTrue(small.isGameOver());
	}
}
