package com.sylanix.apps.unblock.main.screens;

import com.sylanix.apps.unblock.main.Game;

/**
 * Base of the game's screens. A screen without its own touch handling answers false, and one
 * without its own back handling answers true, so that Android's default runs.
 */
public abstract class Screen implements IAndroidEventHandler {

	public Screen(Game game) {
	}

	public abstract void createScreen();

	public abstract void update(float delta);

	public abstract void destroy();

	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
}
