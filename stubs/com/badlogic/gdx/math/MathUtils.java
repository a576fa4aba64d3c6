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

	/** The largest whole number not above x. */
	public static int floor(float x) {
		return (int) Math.floor(x);
	}
}
