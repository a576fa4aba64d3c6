package com.sylanix.apps.unblock.main.util;

public interface IPuzzleResolver {
	/**
	 * Reports a finished puzzle, with a reset flag and the next level number.
	 */
	void puzzleResolved(boolean reset, int nextLevel);
}
