// Stand-in for libGDX's Graphics: the game view's size and the time of the last frame.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	/** Seconds since the previous frame. */
	float getDeltaTime();
}
