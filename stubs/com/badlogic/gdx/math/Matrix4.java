// Stand-in for libGDX's Matrix4: the 16 values of a column-major 4x4 matrix.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];
}
