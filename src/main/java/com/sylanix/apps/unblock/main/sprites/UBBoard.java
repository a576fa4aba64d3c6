/*
 * Tracks which cells of a square puzzle grid are taken, and converts dragged shapes between screen
 * pixels and grid cells. After construction, initializeBoard builds a centred play region of 3, 5
 * or 7 cells and fills boardCells with free cells. Every other method reads that region and array,
 * so initializeBoard must run first. Each placement method turns a shape's x, y into an anchor
 * cell by rounding to the nearest cell, then looks up the cell offsets for its shapeType.
 * tryPlacingShapeInBoard and removeShapeFromBoard mark and clear the same offsets and flip the
 * shape's isPresentInBoard flag, updateShadowCoordinates snaps a preview sprite to the anchor
 * cell, and isGameOver reports when no free cell remains.
 */
package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.sylanix.apps.unblock.main.Game;

/**
 * The x, y, width and height fields come from GameSprite and give the board's full drawn area,
 * which the layout code treats as nine cells across.
 */
public class UBBoard extends GameSprite {
	/**
	 * The state of one grid cell. Only SHAPE_NOT_PLACED counts as free: placement requires it, and
	 * isGameOver checks for it. A SHAPE_NOT_REQUIRED cell therefore blocks placement and never
	 * keeps the game going.
	 */
	public enum BoardCellStatus {
		SHAPE_NOT_REQUIRED,
		SHAPE_PLACED,
		SHAPE_NOT_PLACED
	}
	/**
	 * Chooses the side length of the play grid; initializeBoardPlayRegion maps these values to 3,
	 * 5 and 7 cells. A new value needs its own case there, or initializeBoard leaves playRegion at
	 * zero size and boardCells as it was.
	 */
	public enum BoardTypes {
		BOARD_TYPE_3X3_SQUARE,
		BOARD_TYPE_5X5_SQUARE,
		BOARD_TYPE_7X7_SQUARE,
	}
	/**
	 * <[x][y]>
	 */
	public BoardCellStatus[][] boardCells;

	/**
	 * Only the second constructor sets this. It must be non-null before initializeBoard runs,
	 * because a switch on a null enum throws NullPointerException.
	 */
	public BoardTypes boardType;


	/**
	 * The pixel rectangle of the active grid inside the board. It stays null until initializeBoard
	 * creates it, and every cell index is measured from its x, y corner.
	 */
	public Rectangle playRegion;

	/**
	 * Sets no boardType, so one has to be assigned before initializeBoard is called.
	 */
	public UBBoard(Game game, float x, float y) {
		super(game, x, y);
	}

	/**
	 * The width given here fixes the cell size of the play region, which is width/9 pixels per
	 * cell; height does not affect the grid.
	 */
	public UBBoard(String textureString, float x, float y, float width, float height, BoardTypes boardType) {
		super(textureString, x, y);
		this.width = width;
		this.height = height;
		this.boardType = boardType;
	}

	/**
	 * Must run after boardType is set and before any placement, shadow or game-over call, since
	 * all of them read playRegion and boardCells. Calling it again creates a fresh all-free grid
	 * and drops the record of placed shapes.
	 */
	public void initializeBoard() {
		playRegion = new Rectangle();
		initializeBoardPlayRegion();
	}

	/**
	 * Recomputes only the region and grid. playRegion must already exist, which initializeBoard
	 * makes sure of by creating it first.
	 */
	public void initializeBoardPlayRegion() {
		switch(boardType) {
			case BOARD_TYPE_3X3_SQUARE:
				initializePlayRegion(3);
				break;
			case BOARD_TYPE_5X5_SQUARE:
				initializePlayRegion(5);
				break;
			case BOARD_TYPE_7X7_SQUARE:
				initializePlayRegion(7);
				break;
		}
	}

	/**
	 * noOfCells is odd for every board type, so (9 - noOfCells) / 2 divides exactly and the margin
	 * around the grid is a whole number of cells.
	 */
	private void initializePlayRegion(final int noOfCells) {
		// The board is 9 cells wide; the play region is centred inside it
		playRegion.width = noOfCells * (width/9);
		playRegion.height = playRegion.width;

		// For 5 cells the margin is (9-5)/2 = 2 cells. With width 900 and x 0, the region runs
		// from 200 to 700 and leaves 200 pixels on each side. The y offset also uses width/9, so
		// the layout comes from width alone.
		playRegion.x = x + ((9 - noOfCells) / 2) * (width/9);
		playRegion.y = y + ((9 - noOfCells) / 2) * (width/9);

		// Indexed [x][y] with noOfCells in both dimensions, which is why later range tests compare
		// x and y against boardCells.length alone.
		boardCells = new BoardCellStatus[noOfCells][noOfCells];
		for(int i = 0; i < boardCells.length; i++) {
			for(int j = 0; j < boardCells[i].length; j++) {
				// Every cell starts free; nothing in this method sets SHAPE_NOT_REQUIRED.
				boardCells[i][j] = BoardCellStatus.SHAPE_NOT_PLACED;
			}
		}
	}

	public void displayBoard() {
		for(int j = boardCells.length-1; j >= 0; j--) {
			for(int i = 0; i < boardCells[j].length; i++) {
			}
		}
	}

	/**
	 * True when the shape's bounding box lies inside the play region widened by half a cell on
	 * each side, using strict comparisons. With playRegion at x 200, width 500 and cellWidth 100,
	 * the left edge must be above 150 and the right edge below 750; the same rule applies
	 * vertically with y and height. The test works on pixels only and does not look at boardCells.
	 */
	public boolean isShapeOnBoard(TetrisShapeNormal tetrisShapeNormal, float cellWidth) {
		return ((tetrisShapeNormal.x > (playRegion.x - (cellWidth/2)) &&
				(tetrisShapeNormal.x + tetrisShapeNormal.width) < (playRegion.x+playRegion.width+(cellWidth/2))) &&
				((tetrisShapeNormal.y > (playRegion.y - (cellWidth/2)))&&
				(tetrisShapeNormal.y+tetrisShapeNormal.height) < (playRegion.y+playRegion.height+(cellWidth/2))));
	}


	/**
	 * Moves the preview shadow onto the cell the shape would snap to, using the same anchor
	 * formula as tryPlacingShapeInBoard. The range test covers the anchor cell only. When the
	 * anchor falls outside the grid, the shadow keeps its previous position.
	 */
	public void updateShadowCoordinates(TetrisShapeNormal tetrisShapeNormal, TetrisShapeShadow tetrisShapeShadow, float cellWidth) {
		// Snaps to the nearest cell rather than the one under the corner: adding half a cell
		// before flooring rounds. With cellWidth 100 and playRegion.x 300, shape x 349 gives
		// (349+50-300)/100 = 0.99, column 0; x 351 gives 1.01, column 1.
		int xCoordinate = MathUtils.floor((tetrisShapeNormal.x + (cellWidth/2) - playRegion.x)/cellWidth);
		// Rows round the same way as columns, measured from playRegion.y.
		int yCoordinate = MathUtils.floor((tetrisShapeNormal.y + (cellWidth/2) - playRegion.y)/cellWidth);
		if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate < boardCells.length && yCoordinate < boardCells.length) {
			// The shadow's corner sits exactly on the cell corner: with playRegion.x 300,
			// cellWidth 100 and column 1, it lands at x 400.
			tetrisShapeShadow.x = playRegion.x + xCoordinate * cellWidth;
			tetrisShapeShadow.y = playRegion.y + yCoordinate * cellWidth;
		}
	}


	/**
	 * Places the shape at the nearest cell if all the cells it covers are free.
	 * @param tetrisShapeNormal Shape that needs to be placed
	 * @param cellWidth Cell width of the board
	 */
	public boolean tryPlacingShapeInBoard(TetrisShapeNormal tetrisShapeNormal, float cellWidth) {
		// The anchor is the cell nearest the shape's x, y corner. Each case below lists the
		// covered cells as offsets from the anchor; the first index grows along x and the second
		// along y. A case first checks that the footprint's bounding box fits and returns false if
		// not. It then checks that every covered cell is free before marking any, so a refused
		// placement leaves boardCells unchanged.
		int xCoordinate = MathUtils.floor((tetrisShapeNormal.x + (cellWidth/2) - playRegion.x)/cellWidth);
		int yCoordinate = MathUtils.floor((tetrisShapeNormal.y + (cellWidth/2) - playRegion.y)/cellWidth);

		// When a free-cell test fails, the case breaks out to the final return false; a shapeType
		// with no case here ends there too.
		switch(tetrisShapeNormal.shapeType) {
			// A single cell at the anchor.
			case SHAPE_TYPE_0:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate < boardCells.length && yCoordinate < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED) {
						// The shape is flagged as on the board only after all its cells pass the
						// test; removeShapeFromBoard clears the flag again.
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// A 2x2 block at offsets (0,0), (1,0), (0,1) and (1,1). The range test uses the far
			// corner, so x+1 and y+1 must stay below boardCells.length; on a 3x3 grid the anchor
			// can be at most 1 on each axis.
			case SHAPE_TYPE_1:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
						boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a box 3 wide and 2 high: (0,0), (1,0), (1,1), (2,1).
			case SHAPE_TYPE_2:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED ) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a box 2 wide and 3 high: (0,1), (0,2), (1,0), (1,1). The anchor cell
			// itself is not covered, but it still has to lie inside the grid.
			case SHAPE_TYPE_3:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED ) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// A column of four, (0,0) to (0,3), so y+3 must be inside the grid; on a 3x3 board
			// this shape never fits.
			case SHAPE_TYPE_4:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate < boardCells.length && yCoordinate+3 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate][yCoordinate+3] == BoardCellStatus.SHAPE_NOT_PLACED ) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+3] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// A row of four, (0,0) to (3,0). Like the column, it needs a grid at least four cells
			// wide, so only the 5x5 and 7x7 boards accept it.
			case SHAPE_TYPE_5:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+3 < boardCells.length && yCoordinate < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+3][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED ) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+3][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Five cells in a 2x3 box: the whole first column plus (1,0) and (1,2), leaving (1,1)
			// open.
			case SHAPE_TYPE_6:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Five cells in a 3x2 box: (0,0), (0,1), (1,1), (2,0), (2,1), leaving (1,0) open.
			case SHAPE_TYPE_7:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Five cells in a 2x3 box: the whole second column plus (0,0) and (0,2), leaving (0,1)
			// open.
			case SHAPE_TYPE_8:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Five cells in a 3x2 box: (0,0), (0,1), (1,0), (2,0), (2,1), leaving (1,1) open.
			case SHAPE_TYPE_9:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 3x2 box: (0,0), (0,1), (1,1), (2,1).
			case SHAPE_TYPE_10:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 2x3 box: (0,2) plus the whole second column; the anchor cell is not
			// covered.
			case SHAPE_TYPE_11:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 3x2 box: the first row from (0,0) to (2,0), plus (2,1).
			case SHAPE_TYPE_12:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 2x3 box: the whole first column plus (1,0).
			case SHAPE_TYPE_13:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 3x2 box: (0,1), (1,0), (1,1), (2,1); the anchor cell is not covered.
			case SHAPE_TYPE_14:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 2x3 box: (0,1) plus the whole second column; the anchor cell is not
			// covered.
			case SHAPE_TYPE_15:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 3x2 box: the first row from (0,0) to (2,0), plus (1,1).
			case SHAPE_TYPE_16:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+2 < boardCells.length && yCoordinate+1 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate+1][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+2][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
			// Four cells in a 2x3 box: the whole first column plus (1,1).
			case SHAPE_TYPE_17:
				if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate+1 < boardCells.length && yCoordinate+2 < boardCells.length) {
					if(boardCells[xCoordinate][yCoordinate] == BoardCellStatus.SHAPE_NOT_PLACED &&
							boardCells[xCoordinate][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate][yCoordinate+2] == BoardCellStatus.SHAPE_NOT_PLACED  &&
							boardCells[xCoordinate+1][yCoordinate+1] == BoardCellStatus.SHAPE_NOT_PLACED) {
						tetrisShapeNormal.isPresentInBoard = true;
						boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_PLACED;
						boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_PLACED;
						return true;
					}
				} else {
					return false;
				}
				break;
		}

		// Reached when the footprint fits but some covered cell is already taken or marked not
		// required.
		return false;
	}

	/**
	 * Frees the cells a shape covers. It works out the anchor from the shape's current x, y and
	 * does not remember where the shape was placed, so it must run while the shape still sits
	 * where tryPlacingShapeInBoard accepted it; after a move, a different set of cells would be
	 * freed. Cells are reset without checking their state, so calling this for a shape that was
	 * never placed frees whatever cells lie under it.
	 */
	public void removeShapeFromBoard(TetrisShapeNormal tetrisShapeNormal, float cellWidth) {
		int xCoordinate = MathUtils.floor((tetrisShapeNormal.x + (cellWidth/2) - playRegion.x)/cellWidth);
		int yCoordinate = MathUtils.floor((tetrisShapeNormal.y + (cellWidth/2) - playRegion.y)/cellWidth);

		// Only the anchor is range-checked here; the rest of the footprint was checked when the
		// shape was placed at this same anchor.
		if(xCoordinate >= 0 && yCoordinate >= 0 && xCoordinate < boardCells.length && yCoordinate < boardCells.length) {
			// Each case must free exactly the offsets that the matching case in
			// tryPlacingShapeInBoard marks. Otherwise cells stay taken after removal, or cells of
			// other shapes get freed.
			switch(tetrisShapeNormal.shapeType) {
				case SHAPE_TYPE_0:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_1:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_2:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_3:
					tetrisShapeNormal.isPresentInBoard = false;
					// The anchor cell is left alone here, matching the placement footprint, which
					// does not cover it.
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_4:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+3] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_5:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+3][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_6:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_7:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_8:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_9:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_10:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_11:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_12:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_13:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_14:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_15:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate + 1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate + 2] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_16:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+2][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
				case SHAPE_TYPE_17:
					tetrisShapeNormal.isPresentInBoard = false;
					boardCells[xCoordinate][yCoordinate] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate+1] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate][yCoordinate + 2] = BoardCellStatus.SHAPE_NOT_PLACED;
					boardCells[xCoordinate+1][yCoordinate + 1] = BoardCellStatus.SHAPE_NOT_PLACED;
					break;
			}

		}
	}

	/**
	 * Returns true once no cell is SHAPE_NOT_PLACED, so SHAPE_NOT_REQUIRED cells count as filled;
	 * on a 3x3 board it stays false until all nine cells are taken. The loops run j as the outer
	 * index but use i as the first array index, which reaches every cell because the grid is
	 * square.
	 */
	public boolean isGameOver() {
		for(int j = boardCells.length-1; j >= 0; j--) {
			for(int i = 0; i < boardCells[j].length; i++) {
				// Returns at the first free cell found, so the scan order affects speed only, not
				// the result.
				if(boardCells[i][j] == BoardCellStatus.SHAPE_NOT_PLACED) {
					return false;
				}
			}
		}
		return true;
	}
}
