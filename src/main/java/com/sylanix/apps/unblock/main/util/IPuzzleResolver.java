package com.sylanix.apps.unblock.main.util;

public interface IPuzzleResolver {
	/**
	 * Reports a solved puzzle: whether it is a beginner one, and its number.
	 */
	void puzzleResolved(boolean isBeginner, int puzzleIndex);
}
