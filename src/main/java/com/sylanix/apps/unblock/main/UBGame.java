package com.sylanix.apps.unblock.main;

import com.sylanix.apps.unblock.main.util.IPopupManager;
import com.sylanix.apps.unblock.main.util.IPuzzleResolver;

/**
 * The game's shared state: the board theme, the chosen mode and puzzle, and the puzzles solved in
 * each mode.
 */
public class UBGame extends Game {

	public enum BoardType {
		BOARD_WHITE,
		BOARD_PAPER,
		BOARD_WOOD
	}

	public BoardType boardType = BoardType.BOARD_WOOD;
	public boolean isBeginner;
	public int puzzleIndex;
	public int[] beginnerPuzzlesResolved;
	public int[] expertPuzzlesResolved;
	public IPuzzleResolver puzzleResolver;

	public UBGame(IPopupManager popupManager, int[] beginnerPuzzlesResolved, int[] expertPuzzlesResolved, IPuzzleResolver puzzleResolver) {
		super(popupManager);
		this.beginnerPuzzlesResolved = beginnerPuzzlesResolved;
		this.expertPuzzlesResolved = expertPuzzlesResolved;
		this.puzzleResolver = puzzleResolver;
	}

	/**
	 * True when the current screen lets Android's default back handling run.
	 */
	public boolean onBackPressed() {
		return screen.onBackPressed();
	}
}
