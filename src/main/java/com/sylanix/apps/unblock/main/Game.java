/*
 * Holds the app's drawing tools and the one current screen, and forwards the libGDX life cycle and
 * touches to that screen. create sizes a camera to the screen in pixels, makes the shared
 * SpriteBatch and SpriteCache, loads the images, registers itself for input and opens the splash
 * screen. From then on, render passes each frame's delta to the current screen and the touch
 * methods pass their events straight through. setScreen swaps screens by name, destroying the old
 * one first. dispose destroys whichever screen is current. Screens reach the camera, batch, cache
 * and sizes through the public fields.
 */
package com.sylanix.apps.unblock.main;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.screens.GameScreen;
import com.sylanix.apps.unblock.main.screens.MenuScreen;
import com.sylanix.apps.unblock.main.screens.PuzzleListScreen;
import com.sylanix.apps.unblock.main.screens.Screen;
import com.sylanix.apps.unblock.main.screens.SplashScreen;
import com.sylanix.apps.unblock.main.util.IPopupManager;

/**
 * Runs one screen at a time: it updates the current screen every frame and hands it the touches.
 * The camera covers the whole screen, y up, with the origin at the bottom left.
 */
public class Game implements ApplicationListener, InputProcessor {

	/**
	 * An OrthographicCamera's view is centred on its position, so create moves it to half the
	 * width and height; world units are then pixels from the corner.
	 */
	public OrthographicCamera camera;
	public SpriteBatch spriteBatch;
	public SpriteCache spriteCache;
	public int screenWidth;
	public int screenHeight;
	public IPopupManager popupManager;

	/**
	 * Null until create opens the splash screen; render, dispose and the touch methods all
	 * dereference it, so they rely on create having run first.
	 */
	Screen screen;

	public Game(IPopupManager popupManager) {
		this.popupManager = popupManager;
	}

	@Override
	public void create() {
		// Read once here; resize does nothing, so these fields and the camera keep the size found
		// at create.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2f, screenHeight / 2f, 0);
		spriteBatch = new SpriteBatch();
		spriteCache = new SpriteCache();
		
		// Loaded before the first screen exists, because sprites look up their textures through
		// ImageData while screens build them.
		ImageData.load();
		Gdx.input.setInputProcessor(this);
		setScreen(null, "SplashScreen");
	}

	/**
	 * Destroys from, when given, and opens the screen of that name.
	 */
	public void setScreen(Screen from, String name) {
		// The old screen is released before the new one is constructed, so the two never hold
		// their resources at the same time.
		if(from != null) from.destroy();
		
		// Names are matched exactly, case included; any other name throws.
		switch(name) {
			case "SplashScreen": screen = new SplashScreen(this); break;
			case "MenuScreen": screen = new MenuScreen(this); break;
			case "PuzzleListScreen": screen = new PuzzleListScreen(this); break;
			case "GameScreen": screen = new GameScreen(this); break;
			default: throw new IllegalArgumentException("No screen named " + name);
		}
		// The screen is built in two steps: the constructor, then createScreen once it is already
		// the current screen.
		screen.createScreen();
	}

	@Override
	public void render() {
		// Delta is the time since the last frame, in seconds.
		screen.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the current screen is left to destroy; earlier ones were destroyed as setScreen
		// replaced them.
		screen.destroy();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Coordinates are passed on unconverted; libGDX reports touch y from the top edge, so a
		// screen that draws with the y-up camera has to flip it.
		return screen.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return screen.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return screen.touchDragged(x, y, pointer);
	}
}
