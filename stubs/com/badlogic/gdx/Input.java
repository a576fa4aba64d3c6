// Stand-in for libGDX's Input: the touch being handled, in screen pixels with the origin top left.
package com.badlogic.gdx;

public interface Input {
	int getX();

	int getY();

	void setInputProcessor(InputProcessor processor);
}
