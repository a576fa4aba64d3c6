// Stand-in for libGDX's GL10: the one constant the game passes to glClear.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x00004000;
}
