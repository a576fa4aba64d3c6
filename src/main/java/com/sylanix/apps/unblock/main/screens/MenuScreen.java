/*
 * Shows the main menu: a cached full-screen background, four buttons in a two-by-two grid around
 * the screen centre, a centred caption, and at most one popup picked by menuStatus. createScreen
 * must run before update or any touch handler, because it builds the stage, the sprites, the font
 * and cacheId. touchDown nudges the pressed button. touchUp either turns a button release into a
 * state change or, while a popup is open, reads the tap position against bands of that popup. A
 * tap on the play popup sets the game's mode and switches to PuzzleListScreen.
 */
package com.sylanix.apps.unblock.main.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.sprites.GameSprite;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;

public class MenuScreen extends Screen {
	
	/**
	 * Caption drawn centred near the bottom on every frame by update.
	 */
	final String companyName = "Example Games Ltd";
	private BitmapFont bitmapFont;
	private GameSprite gameBackground;
	
	/**
	 * Stage actors; touchUp picks the action by comparing the hit actor against these references.
	 */
	private MainOptionsMenu playOption, settingsOption, helpOption, moreOption;
	
	/**
	 * The popups are not stage actors: update draws them by hand and touchUp tests taps against
	 * their rectangles.
	 */
	private GameSprite helpPopupSprite;
	private GameSprite settingsPopupSprite;
	private GameSprite playPopupSprite;
	
	private enum MenuStates {
		MENU_DISPLAYING,
		MENU_HELP_POPUP,
		MENU_SETTINGS_POPUP,
		MENU_PLAY_POPUP
	};
	
	/**
	 * Selects which popup update draws and how the touch handlers react; MENU_DISPLAYING means no
	 * popup.
	 */
	private MenuStates menuStatus;
	
	private Stage stage;
	/**
	 * Button hit on the last touchDown, kept so touchUp can undo its 2-pixel nudge.
	 */
	private Actor actor;
	
	/**
	 * Reused on each touch; toStageCoordinates writes the converted point into it.
	 */
	private Vector2 point = new Vector2();
	
	/**
	 * Handle from spriteCache.endCache, drawn by update each frame.
	 */
	public int cacheId;
	
	private Game _game;

	public MenuScreen(Game game) {
		super(game);
		
		_game = game;
	}

	@Override
	public void createScreen() {
		
		gameBackground = new GameSprite("woodbg", 0, 0);
		
		helpPopupSprite = new GameSprite("helpPopup", 0, 0);
		// Square popup capped at 354 and kept 10 px inside each edge, then centred; a 300-wide
		// screen gives width 280 and x 10.
		helpPopupSprite.width = Math.min(354, _game.screenWidth - 20);
		helpPopupSprite.height = helpPopupSprite.width;
		helpPopupSprite.x = (_game.screenWidth - helpPopupSprite.width) / 2;
		helpPopupSprite.y = (_game.screenHeight - helpPopupSprite.height) / 2;
		
		settingsPopupSprite = new GameSprite("boardOption", 0, 0);
		settingsPopupSprite.width = Math.min(360, _game.screenWidth - 20);
		settingsPopupSprite.height = settingsPopupSprite.width;
		settingsPopupSprite.x = (_game.screenWidth - settingsPopupSprite.width) / 2;
		settingsPopupSprite.y = (_game.screenHeight - settingsPopupSprite.height) / 2;
		
		playPopupSprite = new GameSprite("playOption", 0, 0);
		playPopupSprite.width = Math.min(360, _game.screenWidth - 20);
		// Keeps the 360:240 aspect ratio, so width 300 gives height 200.
		playPopupSprite.height = playPopupSprite.width / 360f * 240;
		playPopupSprite.x = (_game.screenWidth - playPopupSprite.width) / 2;
		playPopupSprite.y = (_game.screenHeight - playPopupSprite.height) / 2;
		
		bitmapFont = new BitmapFont();
		bitmapFont.setColor(Color.BLACK);
		
		playOption = new MainOptionsMenu(ImageData.getTexture("playMenu"));
		settingsOption = new MainOptionsMenu(ImageData.getTexture("settingsMenu"));
		helpOption = new MainOptionsMenu(ImageData.getTexture("helpMenu"));
		moreOption = new MainOptionsMenu(ImageData.getTexture("moreMenu"));
		
		// Screens under 320 wide halve the button textures and screens under 480 scale them to two
		// thirds; wider screens keep texture size, so a 120-px button on a 400-wide screen becomes
		// 80.
		if(_game.screenWidth < 320) {
			playOption.width = (playOption.width * 1)/2f;
			playOption.height = (playOption.height * 1)/2f;
			settingsOption.width = (settingsOption.width * 1)/2f;
			settingsOption.height = (settingsOption.height * 1)/2f;
			helpOption.width = (helpOption.width * 1)/2f;
			helpOption.height = (helpOption.height * 1)/2f;
			moreOption.width = (moreOption.width * 1)/2f;
			moreOption.height = (moreOption.height * 1)/2f;
		} else if(_game.screenWidth < 480) {
			playOption.width = (playOption.width * 2)/3f;
			playOption.height = (playOption.height * 2)/3f;
			settingsOption.width = (settingsOption.width * 2)/3f;
			settingsOption.height = (settingsOption.height * 2)/3f;
			helpOption.width = (helpOption.width * 2)/3f;
			helpOption.height = (helpOption.height * 2)/3f;
			moreOption.width = (moreOption.width * 2)/3f;
			moreOption.height = (moreOption.height * 2)/3f;
		}
		
		// Places each button 5 px from the centre lines, leaving a 10-px gap: play top-left,
		// settings top-right, help bottom-left, more bottom-right.
		playOption.x = (_game.screenWidth / 2) - 5 - playOption.width;
		playOption.y = (_game.screenHeight / 2) + 5;
		
		settingsOption.x = (_game.screenWidth / 2) + 5;
		settingsOption.y = (_game.screenHeight / 2) + 5;
		
		helpOption.x = (_game.screenWidth / 2) - 5 - helpOption.width;
		helpOption.y = (_game.screenHeight / 2) - 5 - helpOption.height;
		
		moreOption.x = (_game.screenWidth / 2) + 5;
		moreOption.y = (_game.screenHeight / 2) - 5 - moreOption.height;
		
		// Sharing the game camera makes hit tests and coordinate conversion match what is drawn.
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		stage.setCamera(_game.camera);
		
		stage.addActor(moreOption);
		stage.addActor(playOption);
		stage.addActor(settingsOption);
		stage.addActor(helpOption);
		
		// Bakes the background, stretched to the full screen, into the shared sprite cache once;
		// destroy clears it.
		_game.spriteCache.beginCache();
		_game.spriteCache.add(gameBackground.skin, 0, 0, _game.screenWidth, _game.screenHeight);
		cacheId = _game.spriteCache.endCache();
		
		menuStatus = MenuStates.MENU_DISPLAYING;
	}

	@Override
	public void update(float dt) {
		Gdx.gl.glClearColor(255, 255, 255, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		_game.camera.update();
		
		_game.spriteBatch.setProjectionMatrix(_game.camera.combined);
		
		_game.spriteCache.setProjectionMatrix(_game.camera.combined);
		_game.spriteCache.begin();
		_game.spriteCache.draw(cacheId);
		_game.spriteCache.end();
		
		// The stage is drawn before spriteBatch begins, so the caption and popups land on top of
		// the buttons.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		
		_game.spriteBatch.begin();
		
		bitmapFont.draw(_game.spriteBatch, 
							  companyName, 
							  (_game.screenWidth - bitmapFont.getBounds(companyName).width)/2, 
                              (_game.screenWidth > 320)?100:60);
		
		switch (menuStatus) {
			case MENU_HELP_POPUP:
				_game.spriteBatch.draw(helpPopupSprite.skin, helpPopupSprite.x, helpPopupSprite.y, helpPopupSprite.width, helpPopupSprite.height);
				break;
			case MENU_SETTINGS_POPUP:
				_game.spriteBatch.draw(settingsPopupSprite.skin, settingsPopupSprite.x, settingsPopupSprite.y, settingsPopupSprite.width, settingsPopupSprite.height);
				break;
			case MENU_PLAY_POPUP:
				_game.spriteBatch.draw(playPopupSprite.skin, playPopupSprite.x, playPopupSprite.y, playPopupSprite.width, playPopupSprite.height);
				break;
			default:
				break;
		}
		
		_game.spriteBatch.end();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Reads the pointer from Gdx.input rather than the x and y arguments, converting it into
		// stage space.
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		
		// Presses are ignored while a popup is open, so buttons under it do not move.
		if(menuStatus == MenuStates.MENU_DISPLAYING) {
			actor = stage.hit(point.x, point.y);
			if(actor != null) {
				actor.x += 2;
				actor.y -= 2;
			}	
		}
		
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		
		if(menuStatus == MenuStates.MENU_DISPLAYING) {
			// The nudge is undone on the button pressed in touchDown, wherever the release is.
			if(actor != null) {
				actor.x -= 2;
				actor.y += 2;
			}
			// The release point is hit-tested again, so an action fires only when the finger lifts
			// over a button, which may differ from the one pressed.
			actor = stage.hit(point.x, point.y);
			
			if(actor != null) {
				if(actor == playOption) {
					menuStatus = MenuStates.MENU_PLAY_POPUP;
				} else if(actor == helpOption) {
					menuStatus = MenuStates.MENU_HELP_POPUP;
				} else if(actor == settingsOption) {
					menuStatus = MenuStates.MENU_SETTINGS_POPUP;
				} else if(actor == moreOption) {
					// Opens the game's popup manager and leaves menuStatus unchanged.
					_game.popupManager.openPopup();
				}
			}
		} else if(menuStatus == MenuStates.MENU_HELP_POPUP) {
			// Any tap anywhere closes the help popup.
			menuStatus = MenuStates.MENU_DISPLAYING;
		} else if(menuStatus == MenuStates.MENU_SETTINGS_POPUP) {
			// The settings popup is split into fifths of its height, measured from its y. With
			// height 360 the bands are 72–144 for white, 144–216 for paper and 216–288 for wood.
			// Taps outside these bands, including exact borders, leave the popup open.
			if(point.x > settingsPopupSprite.x && point.x < settingsPopupSprite.x + settingsPopupSprite.width) {
				if(point.y > settingsPopupSprite.y + ((settingsPopupSprite.height / 5) * 1) && point.y < settingsPopupSprite.y + ((settingsPopupSprite.height / 5) * 2)) {
					((UBGame)_game).boardType = UBGame.BoardType.BOARD_WHITE;
					menuStatus = MenuStates.MENU_DISPLAYING;
				} else if(point.y > settingsPopupSprite.y + ((settingsPopupSprite.height / 5) * 2) && point.y < settingsPopupSprite.y + ((settingsPopupSprite.height / 5) * 3)) {
					((UBGame)_game).boardType = UBGame.BoardType.BOARD_PAPER;
					menuStatus = MenuStates.MENU_DISPLAYING;
				} else if(point.y > settingsPopupSprite.y + ((settingsPopupSprite.height / 5) * 3) && point.y < settingsPopupSprite.y + 4 * (settingsPopupSprite.height / 5)) {
					((UBGame)_game).boardType = UBGame.BoardType.BOARD_WOOD;
					menuStatus = MenuStates.MENU_DISPLAYING;
				}
			}
		} else if(menuStatus == MenuStates.MENU_PLAY_POPUP) {
			// The play popup is split into sixths of its height. With height 240, 40–120 picks
			// advanced and 120–200 picks beginner; any other tap keeps the popup open.
			// PuzzleListScreen reads isBeginner in createScreen to choose its layout.
			if(point.x > playPopupSprite.x && point.x < playPopupSprite.x + playPopupSprite.width) {
				if(point.y > playPopupSprite.y + ((playPopupSprite.height / 6) * 1) && point.y < playPopupSprite.y + ((playPopupSprite.height / 6) * 3)) {
					((UBGame)_game).isBeginner = false;
					// Resets the state before leaving, so this screen shows no popup if it is
					// drawn again.
					menuStatus = MenuStates.MENU_DISPLAYING;
					_game.setScreen(this, "PuzzleListScreen");
				} else if(point.y > playPopupSprite.y + ((playPopupSprite.height / 6) * 3) && point.y < playPopupSprite.y + ((playPopupSprite.height / 6) * 5)) {
					((UBGame)_game).isBeginner = true;
					menuStatus = MenuStates.MENU_DISPLAYING;
					_game.setScreen(this, "PuzzleListScreen");
				}
			}
		}
		
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return true;
	}

	@Override
	public void destroy() {
		// SpriteCache.clear drops every cache in the shared cache, not only cacheId.
		_game.spriteCache.clear();
		stage.dispose();
		bitmapFont.dispose();
	}

	@Override
	public boolean onBackPressed() {
		// Returns true only when no popup is open; otherwise it closes the popup and returns
		// false.
		if(menuStatus == MenuStates.MENU_DISPLAYING) {
			return true;
		} else {
			menuStatus = MenuStates.MENU_DISPLAYING;
			return false;
		}
	}

}
