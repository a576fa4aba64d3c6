/*
 * Keeps a square grid of cell occupancy for a puzzle board sprite and maps dragged shapes onto it.
 * setBoardPlayArea must run first, after the sprite's x, y, width and height are set: it centres a
 * 3, 5 or 7 cell play area inside the board and builds a grid with every cell free. The other
 * methods turn a shape's pixel position into an anchor cell by rounding to the nearest cell. They
 * use that anchor to snap a shadow, or to claim or release the cells of the shape's fixed
 * footprint. isShapeOnBoard only compares pixel bounds. The grid is indexed [column][row], counted
 * from the play area's x and y.
 */
package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.sylanix.apps.unblock.main.Game;

/**
 * The x, y, width and height used here are not declared in this class, so they are inherited; they
 * are read as the pixel geometry of the whole board image, and the play area is a sub-rectangle of
 * it.
 */
public class GameBoardSprite extends GameSprite {

	/**
	 * Selects the grid size; setBoardPlayArea maps each value to a side of 3, 5 or 7 cells and a
	 * play area of the matching size.
	 */
	public enum BoardType {
		BOARD_TYPE_3X3_SQUARE,
		BOARD_TYPE_5X5_SQUARE,
		BOARD_TYPE_7X7_SQUARE,
	}

	/**
	 * Per-cell occupancy. Placement only goes ahead on SHAPE_NOT_PLACED cells, so any other value,
	 * SHAPE_NOT_REQUIRED included, stops a shape from covering that cell.
	 */
	public enum ShapePlaceState {
		SHAPE_NOT_REQUIRED,
		SHAPE_PLACED,
		SHAPE_NOT_PLACED,
	}

	/**
	 * Read only by setBoardPlayArea, so assigning a new type has no effect until that method runs
	 * again.
	 */
	public BoardType boardType;
	/**
	 * Occupancy grid indexed [xIndex][yIndex]. It is null until setBoardPlayArea runs, and each
	 * call replaces it with a new all-free grid, which discards any shapes already placed.
	 */
	private ShapePlaceState[][] placeStates;
	/**
	 * Pixel rectangle covering the cells. Every index calculation subtracts its x and y, so it
	 * must exist before any shape method is called.
	 */
	public Rectangle boardPlayArea;
	/**
	 * Side length of the grid and the exclusive upper bound for anchor indices. It stays 0 until
	 * setBoardPlayArea assigns it.
	 */
	private short noOfCells;

	/**
	 * Leaves boardType null, so boardType must be assigned before setBoardPlayArea is called; a
	 * switch on a null enum throws NullPointerException.
	 */
	public GameBoardSprite(Game game, float x, float y) {
		super(game, x, y);
	}

	/**
	 * Only stores the skin, position and type; the play area and grid are built later, by
	 * setBoardPlayArea.
	 */
	public GameBoardSprite(String skinName, float x, float y, BoardType boardType) {
		super(skinName, x, y);
		this.boardType = boardType;
	}

	/**
	 * Treats the board width as nine equal units and makes the play area N units wide, with equal
	 * margins on both sides. With width 900 each unit is 100. A 3x3 board gets a 300 area at
	 * offset 300, a 5x5 board a 500 area at offset 200, and a 7x7 board a 700 area at offset 100;
	 * each time margin + area + margin = 900. Geometry is read once, so resizing the sprite later
	 * does not move the play area.
	 */
	public void setBoardPlayArea() {
		boardPlayArea = new Rectangle();

		// There is one case for each of the three types. A null boardType throws here, before
		// anything is assigned.
		switch (boardType) {
		case BOARD_TYPE_3X3_SQUARE:
			noOfCells = 3;
			boardPlayArea.width = 3 * (width / 9);
			// Height copies width, so the play area is square even when the sprite is not.
			boardPlayArea.height = boardPlayArea.width;
			boardPlayArea.x = x + boardPlayArea.width * 1;
			// The vertical offset comes from width here (height equals width), while the 5x5 and
			// 7x7 cases use the sprite's height. On a square sprite all three give the same
			// centring.
			boardPlayArea.y = y + boardPlayArea.height * 1;

			placeStates = new ShapePlaceState[3][3];
			for (int i = 0; i < placeStates.length; i++) {
				for (int j = 0; j < placeStates[i].length; j++) {
					placeStates[i][j] = ShapePlaceState.SHAPE_NOT_PLACED;
				}
			}

			break;

		case BOARD_TYPE_5X5_SQUARE:
			noOfCells = 5;
			boardPlayArea.width = 5 * (width / 9);
			boardPlayArea.height = boardPlayArea.width;
			boardPlayArea.x = x + (width / 9) * 2;
			// A margin of two ninths on each axis, since 2 + 5 + 2 = 9 units.
			boardPlayArea.y = y + (height / 9) * 2;

			placeStates = new ShapePlaceState[5][5];
			for (int i = 0; i < placeStates.length; i++) {
				for (int j = 0; j < placeStates[i].length; j++) {
					placeStates[i][j] = ShapePlaceState.SHAPE_NOT_PLACED;
				}
			}

			break;

		case BOARD_TYPE_7X7_SQUARE:
			noOfCells = 7;
			boardPlayArea.width = 7 * (width / 9);
			boardPlayArea.height = boardPlayArea.width;
			boardPlayArea.x = x + (width / 9) * 1;
			// A margin of one ninth on each axis, since 1 + 7 + 1 = 9 units.
			boardPlayArea.y = y + (height / 9) * 1;

			placeStates = new ShapePlaceState[7][7];
			for (int i = 0; i < placeStates.length; i++) {
				for (int j = 0; j < placeStates[i].length; j++) {
					placeStates[i][j] = ShapePlaceState.SHAPE_NOT_PLACED;
				}
			}

			break;
		}
	}

	/**
	 * Moves the shadow to the pixel corner of the cell the shape would snap to, so it shows where
	 * a drop would land. If the rounded anchor falls outside the grid, the shadow keeps its
	 * previous coordinates. Only the anchor is checked; this method does not test whether the
	 * whole footprint fits or is free.
	 */
	public void updateShadowCoordinates(TetrisShapeNormal tetrisShapeNormal, TetrisShapeShadow tetrisShapeShadow, float cellWidth) {

		// snap the shape's origin to the nearest board cell
		int xIndex = MathUtils.floor((tetrisShapeNormal.x + cellWidth / 2 - boardPlayArea.x) / cellWidth);
		int yIndex = MathUtils.floor((tetrisShapeNormal.y + cellWidth / 2 - boardPlayArea.y) / cellWidth);
		// Example: area x 200, cellWidth 100 and shape x 360 give index 2, so the shadow x becomes
		// 200 + 2 * 100 = 400.
		if (xIndex >= 0 && yIndex >= 0 && xIndex < noOfCells && yIndex < noOfCells) {
			tetrisShapeShadow.x = boardPlayArea.x + xIndex * cellWidth;
			tetrisShapeShadow.y = boardPlayArea.y + yIndex * cellWidth;
		}

	}

	/**
	 * Claims every cell of the shape's footprint if all of them are free, and returns whether it
	 * did. Each case tests all its cells before writing any, so a failed attempt leaves both the
	 * grid and isPresentInBoard unchanged. It returns false when the anchor is off the grid, when
	 * any footprint cell is taken, or when the shape type has no case.
	 */
	public boolean tryPlacingShapeInBoard(TetrisShapeNormal tetrisShapeNormal, float cellWidth) {
		// Starts true, and every failure branch clears it, so only a successful claim returns
		// true.
		boolean placed = true;

		// Adding half a cell before flooring rounds to the nearest cell. For example, with
		// cellWidth 100 and area x 200, shape x 340 gives 1.9, so index 1, and shape x 360 gives
		// 2.1, so index 2.
		int xIndex = MathUtils.floor((tetrisShapeNormal.x + cellWidth / 2 - boardPlayArea.x) / cellWidth);
		int yIndex = MathUtils.floor((tetrisShapeNormal.y + cellWidth / 2 - boardPlayArea.y) / cellWidth);
		// Only the anchor is range-checked. Footprint cells lie up to three indices past it, so
		// the whole footprint must fit inside the grid before this is called; an index past the
		// array's end throws ArrayIndexOutOfBoundsException.
		if (xIndex >= 0 && yIndex >= 0 && xIndex < noOfCells && yIndex < noOfCells) {

			// Each case lists its footprint as (column, row) offsets from the anchor.
			// removeShapeFromBoard must list exactly the same offsets, or removing a shape frees
			// different cells than it claimed.
			switch (tetrisShapeNormal.shapeType) {
			// A single cell, the only footprint with no neighbours.
			case SHAPE_TYPE_0:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
			// A 2x2 block at offsets (0,0), (1,0), (0,1), (1,1).
			case SHAPE_TYPE_1:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
							
			// Offsets (0,0), (1,0), (1,1), (2,1), spanning three columns and two rows.
			case SHAPE_TYPE_2:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Offsets (0,1), (0,2), (1,0), (1,1). The anchor cell is not part of this footprint,
			// so another shape may already hold it without blocking placement.
			case SHAPE_TYPE_3:
				if (placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Four cells in one column, so rows yIndex through yIndex + 3 must exist.
			case SHAPE_TYPE_4:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 3] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 3] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Four cells in one row, so columns xIndex through xIndex + 3 must exist.
			case SHAPE_TYPE_5:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 3][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 3][yIndex] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Five cells: all of column 0 plus (1,0) and (1,2). Cell (1,1) is left free.
			case SHAPE_TYPE_6:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Five cells: (0,0), (0,1), (1,2), (2,0), (2,1). Column 1 contributes only row 2, so
			// (1,0) and (1,1) are not claimed.
			case SHAPE_TYPE_7:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 0] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 0] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Five cells: (0,0), (0,2) and all three rows of column 1. Cell (0,1) is not claimed.
			case SHAPE_TYPE_8:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Five cells: rows 0 and 1 of columns 0 and 2, plus (1,1). Cell (1,0) is left free.
			case SHAPE_TYPE_9:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 0] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Offsets (0,0), then row 1 across three columns: (0,1), (1,1), (2,1).
			case SHAPE_TYPE_10:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Offsets (0,2) plus all three rows of column 1. The anchor cell is not claimed.
			case SHAPE_TYPE_11:
				if (placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Row 0 across three columns plus (2,1), next to the last of them.
			case SHAPE_TYPE_12:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Column 0 over three rows plus (1,0).
			case SHAPE_TYPE_13:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Offsets (1,0) plus row 1 across three columns. The anchor cell is not claimed.
			case SHAPE_TYPE_14:
				if (placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Offsets (0,1) plus all three rows of column 1. The anchor cell is not claimed.
			case SHAPE_TYPE_15:
				if (placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
				
			// Row 0 across three columns plus (1,1), next to the middle one.
			case SHAPE_TYPE_16:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 2][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
			// Column 0 over three rows plus (1,1), next to the middle one.
			case SHAPE_TYPE_17:
				if (placeStates[xIndex][yIndex] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex][yIndex + 2] == ShapePlaceState.SHAPE_NOT_PLACED
						&& placeStates[xIndex + 1][yIndex + 1] == ShapePlaceState.SHAPE_NOT_PLACED) {
					tetrisShapeNormal.isPresentInBoard = true;
					placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_PLACED;
					placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_PLACED;
				} else {
					placed = false;
				}
				break;
			// Any other shape type is rejected without reading or changing the grid.
			default:
				placed = false;
				break;
			}

		} else {
			// The anchor rounded to a cell outside the grid; nothing is changed.
			placed = false;
		}

		return placed;
	}

	/**
	 * Frees the cells of the shape's footprint. The anchor is computed from the shape's current x
	 * and y, exactly as in placement, so this must be called while the shape still sits where it
	 * was placed; otherwise a different set of cells is cleared. Cells are reset with no check
	 * that this shape claimed them, and isPresentInBoard is cleared whatever its previous value.
	 */
	public void removeShapeFromBoard(TetrisShapeNormal tetrisShapeNormal, float cellWidth) {

		int xIndex = MathUtils.floor((tetrisShapeNormal.x + cellWidth / 2 - boardPlayArea.x) / cellWidth);
		int yIndex = MathUtils.floor((tetrisShapeNormal.y + cellWidth / 2 - boardPlayArea.y) / cellWidth);
		// With the anchor off the grid, nothing is cleared and isPresentInBoard keeps its value.
		// The same edge rule as in placement applies to the footprint offsets.
		if (xIndex >= 0 && yIndex >= 0 && xIndex < noOfCells && yIndex < noOfCells) {

			// The offsets mirror tryPlacingShapeInBoard case by case. There is no default, so an
			// unknown type changes nothing.
			switch (tetrisShapeNormal.shapeType) {
			case SHAPE_TYPE_0:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_1:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_2:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_3:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_4:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 3] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_5:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 3][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_6:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_7:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 0] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_8:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_9:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 0] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_10:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_11:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_12:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_13:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_14:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_15:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_16:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 2][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;
			case SHAPE_TYPE_17:
				tetrisShapeNormal.isPresentInBoard = false;
				placeStates[xIndex][yIndex] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex][yIndex + 2] = ShapePlaceState.SHAPE_NOT_PLACED;
				placeStates[xIndex + 1][yIndex + 1] = ShapePlaceState.SHAPE_NOT_PLACED;
				break;

			}

		}
	}

	public void displayBoardStatus() {
		for (int i = 0; i < placeStates.length; i++) {
			for (int j = 0; j < placeStates[i].length; j++) {
			}
		}
	}

	/**
	 * Pixel test that the shape's whole rectangle lies inside the play area widened by half a cell
	 * on every side. Comparisons are strict, so an edge exactly on the limit fails. It reads no
	 * grid state but needs boardPlayArea to be set. Example: with area x 200, width 500 and
	 * cellWidth 100, the shape's x must be above 150 and x + width below 750.
	 */
	public boolean isShapeOnBoard(TetrisShapeNormal tetrisShape, float cellWidth) {
		if (tetrisShape.x > boardPlayArea.x - cellWidth / 2
				&& tetrisShape.x + tetrisShape.width < boardPlayArea.x + boardPlayArea.width + cellWidth / 2
				&& tetrisShape.y > boardPlayArea.y - cellWidth / 2
				&& tetrisShape.y + tetrisShape.height < boardPlayArea.y + boardPlayArea.height + cellWidth / 2) {
			return true;
		} else {
			return false;
		}
	}

}
