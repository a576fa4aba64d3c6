// Stand-in for libGDX's InputProcessor: the touch callbacks the game uses.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean touchDown(int x, int y, int pointer, int button);

	boolean touchUp(int x, int y, int pointer, int button);

	boolean touchDragged(int x, int y, int pointer);
}
