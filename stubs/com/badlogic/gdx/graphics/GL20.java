// Stand-in for libGDX's GL20: there is no OpenGL here, so clearing the screen does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glClear(int mask) {
	}
}
