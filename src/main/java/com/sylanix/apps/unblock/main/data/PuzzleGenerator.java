/*
 * Turns a puzzle number and board type into the list of pieces for that puzzle, each sized to the
 * board's cell width. getPuzzle wraps the number into a table index and picks a comma-separated
 * string of shape ids from a table for the board type. It hands that string to getShapes, which
 * parses each id and calls getShapeNormal once per id. getShapeNormal builds a piece from its
 * normal and focussed skins in ImageData and sets its size in whole cells, and getShapeShadowed
 * builds the matching shadow piece at the same size. No fields are kept, so every call creates new
 * lists and pieces and the methods can be called in any order.
 */
package com.sylanix.apps.unblock.main.data;

import com.sylanix.apps.unblock.main.sprites.GameBoardSprite;
import com.sylanix.apps.unblock.main.sprites.TetrisShape;
import com.sylanix.apps.unblock.main.sprites.TetrisShape.ShapeType;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeNormal;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeShadow;
import com.sylanix.apps.unblock.main.sprites.UBBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields. Piece sizes are set in two places, getShapeNormal and
 * getShapeShadowed, so a change to one shape's cell size must be made in both or the shadow will
 * no longer match its piece.
 */
public class PuzzleGenerator {

	/**
	 * Returns a fixed six-piece list without looking at boardType. The pieces and their order are
	 * the same as puzzle 1 of the non-3x3 table in the numbered overload, which reads
	 * "6,12,16,11,3,1".
	 */
	public static List<TetrisShapeNormal> getPuzzle(GameBoardSprite.BoardType boardType, float optimalCellWidth) {
		List<TetrisShapeNormal> shapes = new ArrayList<TetrisShapeNormal>();
		// Pieces are appended in this order, and callers receive the list in that order, one new
		// instance per add.
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_6, optimalCellWidth));
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_12, optimalCellWidth));
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_16, optimalCellWidth));
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_11, optimalCellWidth));
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_3, optimalCellWidth));
		shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_1, optimalCellWidth));
		// The list has six entries only if getShapeNormal returns a piece for each of these six
		// types; as it is written, each of the six has a case there.
		return shapes;
	}

	/**
	 * Returns the pieces for a puzzle number on the given board. For non-negative numbers the
	 * value is reduced to 1..160 below, so numbers 160 apart give the same puzzle.
	 */
	public static List<TetrisShapeNormal> getPuzzle(UBBoard.BoardTypes boardType, float optimalCellWidth, int number) {
		// This empty list is what is returned when no case below matches. That happens for a
		// negative number, whose remainder is negative: -5 % 160 is -5, which is not 0 and matches
		// no case. It also happens on the 3x3 board for indices 16 through 160.
		List<TetrisShapeNormal> shapes = new ArrayList<TetrisShapeNormal>();
		// puzzle numbers wrap around into the range 1..160
		short index = (short)(number % 160);
		// A multiple of 160 leaves a remainder of 0, which is mapped to the last puzzle so the
		// index stays 1-based. For example, 160, 320 and 0 all give 160.
		if(index == 0) {
			// After this step, a non-negative number always gives an index from 1 to 160. The
			// remainder always lies in -159..159, so the cast to short keeps its value.
			index = 160;
		}

		// The 3x3 square board has its own table with only indices 1 to 15. Each entry lists two
		// or three shape ids, fewer than the larger board's entries. For example, number 16 gives
		// index 16, which has no case here, so the empty list is returned.
		if(boardType == UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE){
			switch (index) {
			case 1:
				// Through getShapeNormal, "0,3,11" gives SHAPE_TYPE_0 at 1 by 1 cells,
				// SHAPE_TYPE_3 at 2 by 3 cells and SHAPE_TYPE_11 at 2 by 3 cells, in that order.
				shapes = getShapes("0,3,11", optimalCellWidth);
				break;
			case 2:
				// This two-piece entry gives SHAPE_TYPE_6 at 2 by 3 cells and SHAPE_TYPE_15 at 2
				// by 3 cells.
				shapes = getShapes("6,15", optimalCellWidth);
				break;
			case 3:
				shapes = getShapes("0,1,11", optimalCellWidth);
				break;
			case 4:
				shapes = getShapes("0,1,10", optimalCellWidth);
				break;
			case 5:
				shapes = getShapes("9,14", optimalCellWidth);
				break;
			case 6:
				shapes = getShapes("7,16", optimalCellWidth);
				break;
			case 7:
				shapes = getShapes("0,10,2", optimalCellWidth);
				break;
			case 8:
				shapes = getShapes("0,13,3", optimalCellWidth);
				break;
			case 9:
				shapes = getShapes("0,1,12", optimalCellWidth);
				break;
			case 10:
				shapes = getShapes("0,15,13", optimalCellWidth);
				break;
			case 11:
				shapes = getShapes("0,16,10", optimalCellWidth);
				break;
			case 12:
				shapes = getShapes("0,17,11", optimalCellWidth);
				break;
			case 13:
				shapes = getShapes("0,12,14", optimalCellWidth);
				break;
			case 14:
				shapes = getShapes("0,14,12", optimalCellWidth);
				break;
			case 15:
				shapes = getShapes("0,1,13", optimalCellWidth);
				break;
			}
		}else {
			switch (index) {
			case 1:
				// This is the same set and order as the fixed list returned by the two-argument
				// getPuzzle.
				shapes = getShapes("6,12,16,11,3,1", optimalCellWidth);
				break;
			case 2:
				shapes = getShapes("1,7,3,17,11,12", optimalCellWidth);
				break;
			case 3:
				shapes = getShapes("10,11,12,13,0,1,3", optimalCellWidth);
				break;
			case 4:
				shapes = getShapes("14,3,9,2,11,4", optimalCellWidth);
				break;
			case 5:
				// A repeated id such as "5,5" gives two separate SHAPE_TYPE_5 pieces of 4 by 1
				// cells each. getShapes creates a new instance for every id it reads.
				shapes = getShapes("5,5,7,16,3,15", optimalCellWidth);
				break;
			case 6:
				shapes = getShapes("10,11,12,13,8,17", optimalCellWidth);
				break;
			case 7:
				shapes = getShapes("4,4,15,6,2,14", optimalCellWidth);
				break;
			case 8:
				shapes = getShapes("0,0,6,6,1,8,10", optimalCellWidth);
				break;
			case 9:
				shapes = getShapes("1,1,16,16,0,15,17", optimalCellWidth);
				break;
			case 10:
				shapes = getShapes("1,15,16,17,7,12", optimalCellWidth);
				break;
			case 11:
				shapes = getShapes("1,7,12,12,17,5", optimalCellWidth);
				break;
			case 12:
				// Ids may repeat more than once in one entry. Here "4,4" and "2,2" each give two
				// separate pieces.
				shapes = getShapes("0,0,0,7,9,1,5,17", optimalCellWidth);
				break;
			case 13:
				shapes = getShapes("13,13,11,12,1,5,0", optimalCellWidth);
				break;
			case 14:
				shapes = getShapes("13,13,11,11,12,10,0", optimalCellWidth);
				break;
			case 15:
				shapes = getShapes("4,0,15,10,12,11,13", optimalCellWidth);
				break;
			case 16:
				shapes = getShapes("10,11,12,13,6,15", optimalCellWidth);
				break;
			case 17:
				shapes = getShapes("4,4,17,8,2,14", optimalCellWidth);
				break;
			case 18:
				shapes = getShapes("1,11,12,10,9,14", optimalCellWidth);
				break;
			case 19:
				shapes = getShapes("1,1,1,11,9,14", optimalCellWidth);
				break;
			case 20:
				shapes = getShapes("1,1,1,11,17,8", optimalCellWidth);
				break;
			case 21:
				shapes = getShapes("1,1,8,17,12,2", optimalCellWidth);
				break;
			case 22:
				shapes = getShapes("1,0,11,5,5,12,2", optimalCellWidth);
				break;
			case 23:
				shapes = getShapes("14,16,17,0,1,11,5", optimalCellWidth);
				break;
			case 24:
				shapes = getShapes("0,10,12,17,16,3,11", optimalCellWidth);
				break;
			case 25:
				shapes = getShapes("4,13,12,10,16,7", optimalCellWidth);
				break;
			case 26:
				shapes = getShapes("1,4,0,10,10,12,13", optimalCellWidth);
				break;
			case 27:
				shapes = getShapes("0,4,5,14,16,12,10", optimalCellWidth);
				break;
			case 28:
				shapes = getShapes("0,4,5,10,10,12,12", optimalCellWidth);
				break;
			case 29:
				shapes = getShapes("10,10,8,16,12,13", optimalCellWidth);
				break;
			case 30:
				shapes = getShapes("0,1,5,1,14,13,15", optimalCellWidth);
				break;
			case 31:
				shapes = getShapes("0,10,10,11,15,3,13", optimalCellWidth);
				break;
			case 32:
				shapes = getShapes("1,1,2,2,0,12,12", optimalCellWidth);
				break;
			case 33:
				shapes = getShapes("1,4,0,14,16,10,13", optimalCellWidth);
				break;
			case 34:
				// The id string matches puzzle 28, so numbers that reduce to 28 and 34 produce the
				// same pieces in the same order.
				shapes = getShapes("0,4,5,10,10,12,12", optimalCellWidth);
				break;
			case 35:
				shapes = getShapes("0,1,5,16,14,13,12", optimalCellWidth);
				break;
			case 36:
				shapes = getShapes("0,3,5,15,3,13,14", optimalCellWidth);
				break;
			case 37:
				shapes = getShapes("0,1,3,11,12,10,10", optimalCellWidth);
				break;
			case 38:
				shapes = getShapes("2,1,1,10,9,14", optimalCellWidth);
				break;
			case 39:
				shapes = getShapes("0,1,1,11,12,2,10", optimalCellWidth);
				break;
			case 40:
				shapes = getShapes("0,1,1,12,12,14,2", optimalCellWidth);
				break;
			case 41:
				shapes = getShapes("1,7,16,10,12,11", optimalCellWidth);
				break;
			case 42:
				shapes = getShapes("0,1,10,11,12,12,13", optimalCellWidth);
				break;
			case 43:
				shapes = getShapes("1,1,4,13,14,9", optimalCellWidth);
				break;
			case 44:
				shapes = getShapes("0,3,3,16,17,11,5", optimalCellWidth);
				break;
			case 45:
				shapes = getShapes("1,1,4,5,0,10,12", optimalCellWidth);
				break;
			case 46:
				shapes = getShapes("0,1,14,17,15,12,10", optimalCellWidth);
				break;
			case 47:
				shapes = getShapes("4,4,5,5,8,17", optimalCellWidth);
				break;
			case 48:
				shapes = getShapes("10,11,2,12,12,13,0", optimalCellWidth);
				break;
			case 49:
				shapes = getShapes("0,2,3,15,13,12,10", optimalCellWidth);
				break;
			case 50:
				shapes = getShapes("4,4,7,16,2,16", optimalCellWidth);
				break;
			case 51:
				shapes = getShapes("0,0,8,7,1,9,14", optimalCellWidth);
				break;
			case 52:
				shapes = getShapes("12,5,11,13,7,16", optimalCellWidth);
				break;
			case 53:
				shapes = getShapes("12,11,13,7,16,1", optimalCellWidth);
				break;
			case 54:
				shapes = getShapes("4,4,1,12,7,16", optimalCellWidth);
				break;
			case 55:
				shapes = getShapes("4,4,2,9,14,16", optimalCellWidth);
				break;
			case 56:
				shapes = getShapes("1,1,4,5,12,17,0", optimalCellWidth);
				break;
			case 57:
				shapes = getShapes("0,12,17,11,13,14,4", optimalCellWidth);
				break;
			case 58:
				shapes = getShapes("0,1,1,12,17,4,14", optimalCellWidth);
				break;
			case 59:
				shapes = getShapes("0,12,17,14,4,5,5", optimalCellWidth);
				break;
			case 60:
				shapes = getShapes("0,12,12,17,14,4,5", optimalCellWidth);
				break;
			case 61:
				shapes = getShapes("0,4,5,5,12,14,13", optimalCellWidth);
				break;
			case 62:
				shapes = getShapes("0,12,1,4,11,11,10", optimalCellWidth);
				break;
			case 63:
				shapes = getShapes("0,1,4,11,11,5,5", optimalCellWidth);
				break;
			case 64:
				shapes = getShapes("0,1,1,5,5,11,11", optimalCellWidth);
				break;
			case 65:
				shapes = getShapes("0,10,10,11,5,5,13", optimalCellWidth);
				break;
			case 66:
				shapes = getShapes("0,1,5,5,10,11,2", optimalCellWidth);
				break;
			case 67:
				shapes = getShapes("0,1,10,2,17,5,3", optimalCellWidth);
				break;
			case 68:
				shapes = getShapes("0,10,17,5,4,11,3", optimalCellWidth);
				break;
			case 69:
				shapes = getShapes("0,10,4,4,5,17,3", optimalCellWidth);
				break;
			case 70:
				shapes = getShapes("0,10,3,17,5,1,16", optimalCellWidth);
				break;
			case 71:
				shapes = getShapes("10,10,1,5,5,8", optimalCellWidth);
				break;
			case 72:
				shapes = getShapes("1,1,17,4,11,8", optimalCellWidth);
				break;
			case 73:
				shapes = getShapes("11,4,17,8,5,5", optimalCellWidth);
				break;
			case 74:
				shapes = getShapes("4,5,5,0,11,3,13", optimalCellWidth);
				break;
			case 75:
				shapes = getShapes("0,5,5,11,3,11,4", optimalCellWidth);
				break;
			case 76:
				shapes = getShapes("0,1,3,11,11,5,5", optimalCellWidth);
				break;
			case 77:
				shapes = getShapes("1,12,10,7,16,13", optimalCellWidth);
				break;
			case 78:
				shapes = getShapes("4,12,10,11,7,16", optimalCellWidth);
				break;
			case 79:
				shapes = getShapes("0,17,2,12,14,11,13", optimalCellWidth);
				break;
			case 80:
				shapes = getShapes("17,2,12,0,4,5,11", optimalCellWidth);
				break;
			case 81:
				shapes = getShapes("0,1,12,12,10,3,13", optimalCellWidth);
				break;
			case 82:
				shapes = getShapes("0,1,3,5,5,12,13", optimalCellWidth);
				break;
			case 83:
				shapes = getShapes("12,5,11,13,9,14", optimalCellWidth);
				break;
			case 84:
				shapes = getShapes("4,4,5,12,9,14", optimalCellWidth);
				break;
			case 85:
				shapes = getShapes("0,12,1,4,5,5,13", optimalCellWidth);
				break;
			case 86:
				shapes = getShapes("4,5,5,0,12,1,3", optimalCellWidth);
				break;
			case 87:
				shapes = getShapes("0,1,17,10,13,15,4", optimalCellWidth);
				break;
			case 88:
				shapes = getShapes("0,1,4,10,13,13,15", optimalCellWidth);
				break;
			case 89:
				shapes = getShapes("4,4,0,5,17,1,11", optimalCellWidth);
				break;
			case 90:
				shapes = getShapes("0,17,13,15,4,5,11", optimalCellWidth);
				break;
			case 91:
				shapes = getShapes("0,4,5,11,13,17,3", optimalCellWidth);
				break;
			case 92:
				shapes = getShapes("0,3,3,4,5,11,13", optimalCellWidth);
				break;
			case 93:
				shapes = getShapes("0,4,5,11,11,13,13", optimalCellWidth);
				break;
			case 94:
				shapes = getShapes("0,5,12,11,13,13,15", optimalCellWidth);
				break;
			case 95:
				shapes = getShapes("5,5,4,9,14,13", optimalCellWidth);
				break;
			case 96:
				shapes = getShapes("4,9,12,10,13,14", optimalCellWidth);
				break;
			case 97:
				shapes = getShapes("1,1,4,9,13,14", optimalCellWidth);
				break;
			case 98:
				shapes = getShapes("1,11,10,9,13,14", optimalCellWidth);
				break;
			case 99:
				shapes = getShapes("12,12,0,1,13,11,5", optimalCellWidth);
				break;
			case 100:
				shapes = getShapes("0,5,11,12,13,1,15", optimalCellWidth);
				break;
			case 101:
				shapes = getShapes("0,1,2,17,12,14,15", optimalCellWidth);
				break;
			case 102:
				shapes = getShapes("0,1,17,14,14,16,15", optimalCellWidth);
				break;
			case 103:
				shapes = getShapes("0,1,12,17,14,14,15", optimalCellWidth);
				break;
			case 104:
				shapes = getShapes("0,1,17,14,3,13,15", optimalCellWidth);
				break;
			case 105:
				shapes = getShapes("0,17,3,13,14,15,15", optimalCellWidth);
				break;
			case 106:
				shapes = getShapes("1,10,12,9,13,14", optimalCellWidth);
				break;
			case 107:
				shapes = getShapes("1,9,13,14,5,5", optimalCellWidth);
				break;
			case 108:
				shapes = getShapes("0,4,4,3,13,14,15", optimalCellWidth);
				break;
			case 109:
				shapes = getShapes("3,3,4,5,0,13,11", optimalCellWidth);
				break;
			case 110:
				shapes = getShapes("3,13,11,15,14,0,5", optimalCellWidth);
				break;
			case 111:
				shapes = getShapes("4,5,0,13,14,15,13", optimalCellWidth);
				break;
			case 112:
				shapes = getShapes("10,4,12,13,6,15", optimalCellWidth);
				break;
			case 113:
				shapes = getShapes("5,5,4,13,6,15", optimalCellWidth);
				break;
			case 114:
				shapes = getShapes("0,1,12,15,15,17,14", optimalCellWidth);
				break;
			case 115:
				shapes = getShapes("0,1,12,4,4,14,15", optimalCellWidth);
				break;
			case 116:
				shapes = getShapes("4,4,0,1,13,2,16", optimalCellWidth);
				break;
			case 117:
				shapes = getShapes("4,4,2,0,13,16,17", optimalCellWidth);
				break;
			case 118:
				shapes = getShapes("4,4,2,16,0,1,12", optimalCellWidth);
				break;
			case 119:
				shapes = getShapes("4,4,2,16,9,14", optimalCellWidth);
				break;
			case 120:
				shapes = getShapes("4,4,2,16,6,15", optimalCellWidth);
				break;
			case 121:
				shapes = getShapes("4,4,2,16,7,16", optimalCellWidth);
				break;
			case 122:
				shapes = getShapes("4,4,2,16,2,0,12", optimalCellWidth);
				break;
			case 123:
				shapes = getShapes("4,4,2,0,16,3,11", optimalCellWidth);
				break;
			case 124:
				shapes = getShapes("4,4,2,0,16,10,12", optimalCellWidth);
				break;
			case 125:
				shapes = getShapes("4,4,2,2,0,16,10", optimalCellWidth);
				break;
			case 126:
				shapes = getShapes("4,4,2,16,0,17,11", optimalCellWidth);
				break;
			case 127:
				shapes = getShapes("2,16,0,4,17,12,14", optimalCellWidth);
				break;
			case 128:
				shapes = getShapes("4,4,2,16,17,8", optimalCellWidth);
				break;
			case 129:
				shapes = getShapes("4,2,16,0,2,5,15", optimalCellWidth);
				break;
			case 130:
				shapes = getShapes("2,2,16,0,4,10,15", optimalCellWidth);
				break;
			case 131:
				shapes = getShapes("4,2,16,0,1,11,5", optimalCellWidth);
				break;
			case 132:
				shapes = getShapes("0,1,1,4,5,2,16", optimalCellWidth);
				break;
			case 133:
				shapes = getShapes("2,16,0,1,3,4,5", optimalCellWidth);
				break;
			case 134:
				shapes = getShapes("0,1,2,16,4,5,15", optimalCellWidth);
				break;
			case 135:
				shapes = getShapes("2,16,0,1,4,14,15", optimalCellWidth);
				break;
			case 136:
				shapes = getShapes("2,16,4,5,0,14,15", optimalCellWidth);
				break;
			case 137:
				shapes = getShapes("4,4,2,16,0,12,14", optimalCellWidth);
				break;
			case 138:
				shapes = getShapes("2,16,4,5,0,1,15", optimalCellWidth);
				break;
			case 139:
				shapes = getShapes("2,16,16,0,4,5,11", optimalCellWidth);
				break;
			case 140:
				shapes = getShapes("4,4,2,16,0,10,16", optimalCellWidth);
				break;
			case 141:
				shapes = getShapes("4,4,2,16,0,2,10", optimalCellWidth);
				break;
			case 142:
				shapes = getShapes("2,2,4,10,0,16,15", optimalCellWidth);
				break;
			case 143:
				shapes = getShapes("2,16,0,4,2,15,13", optimalCellWidth);
				break;
			case 144:
				shapes = getShapes("2,16,0,1,13,4,15", optimalCellWidth);
				break;
			case 145:
				shapes = getShapes("2,16,0,4,13,11,3", optimalCellWidth);
				break;
			case 146:
				shapes = getShapes("2,16,3,0,10,4,13", optimalCellWidth);
				break;
			case 147:
				shapes = getShapes("2,16,4,13,3,7", optimalCellWidth);
				break;
			case 148:
				shapes = getShapes("2,16,0,1,4,4,13", optimalCellWidth);
				break;
			case 149:
				shapes = getShapes("2,16,4,5,0,1,3", optimalCellWidth);
				break;
			case 150:
				shapes = getShapes("4,0,11,13,3,14,16", optimalCellWidth);
				break;
			case 151:
				shapes = getShapes("13,3,0,10,12,11,4", optimalCellWidth);
				break;
			case 152:
				shapes = getShapes("13,3,11,4,0,5,5", optimalCellWidth);
				break;
			case 153:
				shapes = getShapes("13,3,1,12,0,5,5", optimalCellWidth);
				break;
			case 154:
				shapes = getShapes("10,12,12,0,13,1,3", optimalCellWidth);
				break;
			case 155:
				shapes = getShapes("10,0,13,3,1,1,11", optimalCellWidth);
				break;
			case 156:
				shapes = getShapes("13,3,1,1,16,7", optimalCellWidth);
				break;
			case 157:
				shapes = getShapes("0,2,2,12,13,3,1", optimalCellWidth);
				break;
			case 158:
				shapes = getShapes("13,3,1,1,0,12,2", optimalCellWidth);
				break;
			case 159:
				shapes = getShapes("17,1,1,13,3,8", optimalCellWidth);
				break;
			case 160:
				shapes = getShapes("1,1,13,3,9,14", optimalCellWidth);
				break;
			}
		}

		// Callers can tell an index with no case (or a negative number) from a real puzzle only by
		// checking for an empty list.
		return shapes;
	}

	/**
	 * Parses a comma-separated list of shape ids and returns one new normal piece per id, in the
	 * order given, each sized from optimalCellWidth. The tables in getPuzzle depend on this order
	 * and on duplicates being kept as separate pieces.
	 */
	public static List<TetrisShapeNormal> getShapes(String shapeNumbers, float optimalCellWidth) {
		List<TetrisShapeNormal> shapes = new ArrayList<TetrisShapeNormal>();

		// Splitting on a bare comma keeps any spaces inside the parts, and Integer.parseInt does
		// not trim them. So "0, 3" throws a NumberFormatException, while "0,3" gives two ids.
		String[] shapeIndex = shapeNumbers.split(",");

		for (int i = 0; i < shapeIndex.length; i++) {
			// A part that is not a plain integer, including the single empty part that
			// "".split(",") yields, makes Integer.parseInt throw NumberFormatException. Any whole
			// number outside 0..17 matches no case and is passed over without adding a piece.
			switch(Integer.parseInt(shapeIndex[i])) {
			// Each id n maps to ShapeType.SHAPE_TYPE_n with the same number. Adding a new id to
			// the tables therefore needs a case here as well as one in getShapeNormal.
			case 0:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_0, optimalCellWidth));
				break;
			case 1:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_1, optimalCellWidth));
				break;
			case 2:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_2, optimalCellWidth));
				break;
			case 3:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_3, optimalCellWidth));
				break;
			case 4:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_4, optimalCellWidth));
				break;
			case 5:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_5, optimalCellWidth));
				break;
			case 6:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_6, optimalCellWidth));
				break;
			case 7:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_7, optimalCellWidth));
				break;
			case 8:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_8, optimalCellWidth));
				break;
			case 9:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_9, optimalCellWidth));
				break;
			case 10:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_10, optimalCellWidth));
				break;
			case 11:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_11, optimalCellWidth));
				break;
			case 12:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_12, optimalCellWidth));
				break;
			case 13:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_13, optimalCellWidth));
				break;
			case 14:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_14, optimalCellWidth));
				break;
			case 15:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_15, optimalCellWidth));
				break;
			case 16:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_16, optimalCellWidth));
				break;
			case 17:
				shapes.add(PuzzleGenerator.getShapeNormal(ShapeType.SHAPE_TYPE_17, optimalCellWidth));
				break;
			}
		}
		// The returned list can be shorter than the number of ids when some ids fall outside
		// 0..17.
		return shapes;
	}

	/**
	 * Creates one normal piece for the given type. It sets the piece's shapeType field and sizes
	 * it by calling setDimensions with whole multiples of optimalCellWidth. Passing a null
	 * shapeType makes the enum switch throw a NullPointerException, and a type with no case here
	 * returns null.
	 */
	public static TetrisShapeNormal getShapeNormal(TetrisShape.ShapeType shapeType, float optimalCellWidth) {
		// Stays null when no case below matches, and that null is what gets returned.
		TetrisShapeNormal shape = null;
		switch(shapeType) {
		case SHAPE_TYPE_0 : 
			// The piece gets two skins from ImageData: the normal one and the focussed one for the
			// same type.
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_0),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_0) );
			// shapeType is set directly on the new object after construction, because the
			// constructor here takes only the two skins.
			shape.shapeType = ShapeType.SHAPE_TYPE_0;
			// Type 0 is a single cell, so both setDimensions arguments equal optimalCellWidth;
			// with 40 that gives 40 by 40.
			shape.setDimensions(optimalCellWidth, optimalCellWidth);
			break;
		case SHAPE_TYPE_1 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_1),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_1) );
			shape.shapeType = ShapeType.SHAPE_TYPE_1;
			// Type 1 spans two cells in each direction; with optimalCellWidth 40 it gets 80 by 80.
			shape.setDimensions(2*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_2 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_2),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_2) );
			shape.shapeType = ShapeType.SHAPE_TYPE_2;
			// Types 2, 7, 9, 10, 12, 14 and 16 get 3 cells by 2 cells; with optimalCellWidth 40,
			// that is 120 by 80.
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_3 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_3),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_3) );
			shape.shapeType = ShapeType.SHAPE_TYPE_3;
			// Types 3, 6, 8, 11, 13, 15 and 17 get 2 cells by 3 cells, the reverse order of the 3
			// by 2 group.
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_4 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_4),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_4) );
			shape.shapeType = ShapeType.SHAPE_TYPE_4;
			// Type 4 is one cell by four, so with optimalCellWidth 40 it gets 40 by 160.
			shape.setDimensions(1*optimalCellWidth, 4*optimalCellWidth);
			break;
		case SHAPE_TYPE_5 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_5),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_5) );
			shape.shapeType = ShapeType.SHAPE_TYPE_5;
			// Type 5 swaps type 4's two values, giving four cells by one; with 40 that is 160 by
			// 40.
			shape.setDimensions(4*optimalCellWidth, 1*optimalCellWidth);
			break;
		case SHAPE_TYPE_6 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_6),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_6) );
			shape.shapeType = ShapeType.SHAPE_TYPE_6;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_7 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_7),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_7) );
			shape.shapeType = ShapeType.SHAPE_TYPE_7;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_8 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_8),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_8) );
			shape.shapeType = ShapeType.SHAPE_TYPE_8;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_9 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_9),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_9) );
			shape.shapeType = ShapeType.SHAPE_TYPE_9;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_10 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_10),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_10) );
			shape.shapeType = ShapeType.SHAPE_TYPE_10;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_11 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_11),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_11) );
			shape.shapeType = ShapeType.SHAPE_TYPE_11;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_12 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_12),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_12) );
			shape.shapeType = ShapeType.SHAPE_TYPE_12;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_13 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_13),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_13) );
			shape.shapeType = ShapeType.SHAPE_TYPE_13;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_14 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_14),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_14) );
			shape.shapeType = ShapeType.SHAPE_TYPE_14;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_15 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_15),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_15) );
			shape.shapeType = ShapeType.SHAPE_TYPE_15;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_16 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_16),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_16) );
			shape.shapeType = ShapeType.SHAPE_TYPE_16;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_17 :
			shape = new TetrisShapeNormal(ImageData.getTetrisShapeSkinNormal(ShapeType.SHAPE_TYPE_17),ImageData.getTetrisShapeSkinFocussed(ShapeType.SHAPE_TYPE_17) );
			shape.shapeType = ShapeType.SHAPE_TYPE_17;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		}
		// Returns the piece built by the matching case, or null when no case matched.
		return shape;
	}

	/**
	 * Builds the shadow piece for a type, with only the shadow skin from ImageData. The cell sizes
	 * match getShapeNormal case by case, so a shadow drawn at a piece's position covers the same
	 * area. It returns null for any type without a case, and a null shapeType makes the switch
	 * throw a NullPointerException.
	 */
	public static TetrisShapeShadow getShapeShadowed(TetrisShape.ShapeType shapeType, float optimalCellWidth) {
		TetrisShapeShadow shape = null;
		switch(shapeType) {
		case SHAPE_TYPE_0 : 
			// A shadow takes one skin, unlike a normal piece, which also takes a focussed skin.
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_0));
			shape.shapeType = ShapeType.SHAPE_TYPE_0;
			// Like the normal type 0 piece, the type 0 shadow is one cell in both directions.
			shape.setDimensions(optimalCellWidth, optimalCellWidth);
			break;
		case SHAPE_TYPE_1 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_1));
			shape.shapeType = ShapeType.SHAPE_TYPE_1;
			shape.setDimensions(2*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_2 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_2));
			shape.shapeType = ShapeType.SHAPE_TYPE_2;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_3 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_3));
			shape.shapeType = ShapeType.SHAPE_TYPE_3;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_4 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_4));
			shape.shapeType = ShapeType.SHAPE_TYPE_4;
			shape.setDimensions(1*optimalCellWidth, 4*optimalCellWidth);
			break;
		case SHAPE_TYPE_5 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_5));
			shape.shapeType = ShapeType.SHAPE_TYPE_5;
			// The 4 by 1 size of this type 5 shadow must stay equal to the type 5 size in
			// getShapeNormal.
			shape.setDimensions(4*optimalCellWidth, 1*optimalCellWidth);
			break;
		case SHAPE_TYPE_6 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_6));
			shape.shapeType = ShapeType.SHAPE_TYPE_6;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_7 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_7));
			shape.shapeType = ShapeType.SHAPE_TYPE_7;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_8 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_8));
			shape.shapeType = ShapeType.SHAPE_TYPE_8;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_9 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_9));
			shape.shapeType = ShapeType.SHAPE_TYPE_9;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_10 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_10));
			shape.shapeType = ShapeType.SHAPE_TYPE_10;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_11 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_11));
			shape.shapeType = ShapeType.SHAPE_TYPE_11;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_12 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_12));
			shape.shapeType = ShapeType.SHAPE_TYPE_12;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_13 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_13));
			shape.shapeType = ShapeType.SHAPE_TYPE_13;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_14 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_14));
			shape.shapeType = ShapeType.SHAPE_TYPE_14;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_15 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_15));
			shape.shapeType = ShapeType.SHAPE_TYPE_15;
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		case SHAPE_TYPE_16 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_16));
			shape.shapeType = ShapeType.SHAPE_TYPE_16;
			shape.setDimensions(3*optimalCellWidth, 2*optimalCellWidth);
			break;
		case SHAPE_TYPE_17 :
			shape = new TetrisShapeShadow(ImageData.getTetrisShapeSkinShadow(ShapeType.SHAPE_TYPE_17));
			shape.shapeType = ShapeType.SHAPE_TYPE_17;
			// These 2 by 3 cell values for type 17 are the same as its normal piece in
			// getShapeNormal.
			shape.setDimensions(2*optimalCellWidth, 3*optimalCellWidth);
			break;
		}
		// Null when shapeType matched no case; otherwise a new shadow piece sized and typed as
		// above.
		return shape;
	}
}
