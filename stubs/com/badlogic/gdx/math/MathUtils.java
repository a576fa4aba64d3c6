// Stand-in for libGDX's MathUtils: the random numbers and the rounding the game uses.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	/** A number from start to end, both included; throws when end is below start. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	/** A number from start to end, both included. */
	public static float random(float start, float end) {
		return start + (end - start) * random.nextInt((1 << 24) + 1) / (1 << 24);
	}

	/** Meant for x >= 0: it truncates toward zero, so -1 < x < 0 also gives 0. */
	public static int floorPositive(float x) {
		return (int) x;
	}
}
