/*
 * Lists puzzles as a grid of numbered boxes whose skin is blue when the puzzle is in the game's
 * resolved list and black otherwise. Beginner mode builds a fixed three-by-five grid numbered 1 to
 * 15 with no paging. Advanced mode builds an eight-by-five grid once and relabels those 40 boxes
 * for pages 0 to 3 through updateAdvancedMode. Each box's label text and position are precomputed
 * into puzzleNos, which update draws after the stage. touchDown records and nudges the hit actor,
 * and touchUp acts on that same actor: back, page navigation, or storing the chosen puzzle and
 * switching to GameScreen.
 */
package com.sylanix.apps.unblock.main.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.sprites.GameSprite;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;

import java.util.ArrayList;
import java.util.List;

public class PuzzleListScreen extends Screen {
	private BitmapFont bitmapFont;
	/**
	 * Advanced mode's 40 boxes, indexed row*5+col and reused on every page.
	 */
	private List<MainOptionsMenu> puzzleOptionsMenu;
	
	public int cacheId;
	
	private Vector2 point = new Vector2();
	
	/**
	 * index is the label-drawing loop counter; puzzleSize is the number of labels drawn (15 or 40)
	 * and stays 0 until a setup method runs.
	 */
	private short index = 0, puzzleSize = 0;
	
	private Stage stage;
	
	private Actor actor;

	private MainOptionsMenu backOption, prevOption, nextOption;
	
	/**
	 * Set in createScreen before the setup methods, which use them for box placement.
	 */
	float cellGap;
	float leftGap;
	
	private GameSprite gameBackground;
	
	private TextureRegion blackBox, blueBox;
	
	/**
	 * Advanced page 0 to 3; a page shows puzzles pageIndex*40+1 to pageIndex*40+40, so page 2
	 * shows 81 to 120.
	 */
	private short pageIndex = 0;
	
	float fontHeight;
	
	/**
	 * Holds one entry per box, in the same row-major order as the boxes.
	 */
	private List<PuzzleNoTextMetrics> puzzleNos;
	
	/**
	 * Label text and drawing position for one box.
	 */
	class PuzzleNoTextMetrics {
		CharSequence puzzleNo;
		float fontX;
		float fontY;
	}
	
	private Game _game;

	public PuzzleListScreen(Game game) {
		super(game);
		_game = game;
	}

	@Override
	public void createScreen() {
		gameBackground = new GameSprite("woodbg", 0, 0);
		
		bitmapFont = new BitmapFont();
		
		backOption = new MainOptionsMenu(ImageData.getTexture("backTexture"));
		prevOption = new MainOptionsMenu(ImageData.getTexture("prevTexture"));
		nextOption = new MainOptionsMenu(ImageData.getTexture("nextTexture"));
		
		if(_game.screenWidth < 480) {
			backOption.width /= 2;
			prevOption.width /= 2;

			backOption.height /= 2;
			prevOption.height /= 2;
			
			nextOption.height /= 2;
			nextOption.width /= 2;
		}
		
		backOption.x = 10;
		prevOption.x = 10;
		nextOption.x = _game.screenWidth - (nextOption.width + 10);
		backOption.y = _game.screenHeight - 10 - backOption.height;
		prevOption.y = _game.screenHeight - 10 - prevOption.height;
		nextOption.y = _game.screenHeight - 10 - nextOption.height;
		prevOption.visible = false;
		
		blackBox = ImageData.getTexture("blackBox");
		blueBox = ImageData.getTexture("blueBox");
		
		// Puzzle box width for the screen size
		int puzzleBoxWidth = (_game.screenWidth < 320)?25:(_game.screenWidth >= 480)?50:33;
		
		// Takes the smaller of two gaps: one that fits 8 rows with 11 gaps after reserving 100 px,
		// and one that fits 5 columns with 9 gaps. On 480x800 with 50-px boxes these come to about
		// 27 and 25, so about 25 is used.
		cellGap = Math.min((_game.screenHeight - 100 - (puzzleBoxWidth*8)) / 11, 
						   
						   (_game.screenWidth - (puzzleBoxWidth*5)) / 9);
		
		// Centres 5 boxes and 6 gaps; with the 480x800 numbers, (480 − (150 + 250)) / 2 = 40.
		leftGap = (_game.screenWidth - ((6*cellGap) + (( (_game.screenWidth >= 320)?((_game.screenWidth >= 480)?50:33):25 )*5)))/2;
		
		// The digit's height serves as the label height for vertical centring.
		fontHeight = bitmapFont.getBounds("9").height;
		
		puzzleNos = new ArrayList<PuzzleNoTextMetrics>();
		
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		stage.setCamera(_game.camera);
		
		
		// Check mode
		if(((UBGame)_game).isBeginner) setupBeginnerMode();
		else setupAdvancedMode();
		
		stage.addActor(backOption);
		stage.addActor(prevOption);
		stage.addActor(nextOption);
		
		_game.spriteCache.beginCache();
		_game.spriteCache.add(gameBackground.skin, 0, 0, _game.screenWidth, _game.screenHeight);
		cacheId = _game.spriteCache.endCache();
		
		_game.spriteBatch.begin();
		  
		  for(index = 0; index < puzzleSize; index++) {
			  bitmapFont.draw(_game.spriteBatch, puzzleNos.get(index).puzzleNo, puzzleNos.get(index).fontX, puzzleNos.get(index).fontY);
		  }
		
		_game.spriteBatch.end();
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
		
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		
		_game.spriteBatch.begin();
		
		for(index = 0; index < puzzleSize; index++) {
			bitmapFont.draw(_game.spriteBatch, puzzleNos.get(index).puzzleNo, puzzleNos.get(index).fontX, puzzleNos.get(index).fontY);
		}
		_game.spriteBatch.end();
	}
	
	public void setupBeginnerMode() {
		// With prevOption already hidden, beginner mode shows only the back button.
		nextOption.visible = false;
		
		for(int row = 0; row < 3; row++) {
			for(int col = 0; col < 5; col++) {
				
				MainOptionsMenu puzzle;
				
				// Puzzle number is row*5+col+1; row 2, column 3 gives 14.
				if(checkIfPuzzleResolved(row * 5 + col + 1)) puzzle = new MainOptionsMenu(blueBox);
				else puzzle = new MainOptionsMenu(blackBox);
				
				PuzzleNoTextMetrics puzzleMetrics = new PuzzleNoTextMetrics();
				
				puzzle.width = (_game.screenWidth < 320)?25:(_game.screenWidth >= 480)?50:33;
				puzzle.height = (_game.screenWidth < 320)?25:(_game.screenWidth >= 480)?50:33;
				
				// Column 0 starts one cellGap past leftGap. Row 0's bottom edge sits 50 px plus
				// one box and one gap below the top of the screen.
				puzzle.x = leftGap + (col + 1) * cellGap + col * puzzle.width;
				puzzle.y = _game.screenHeight - 50 - (row + 1) * puzzle.height - (row + 1) * cellGap;
				puzzle.puzzleIndex = (row * 5 + col + 1);
				
				puzzleMetrics.puzzleNo = "" + puzzle.puzzleIndex;
				
				// Centres the label horizontally. The y value centres a band of fontHeight inside
				// the box and points at that band's top edge.
				puzzleMetrics.fontX = puzzle.x + (puzzle.width - bitmapFont.getBounds(puzzleMetrics.puzzleNo).width)/2;
				puzzleMetrics.fontY = (puzzle.y + (puzzle.height - fontHeight)/2) + fontHeight;
				
				puzzleNos.add(puzzleMetrics);
				
				stage.addActor(puzzle);
			}
		}
		
		puzzleSize = 15;
	}
	
	public void setupAdvancedMode() {
		puzzleOptionsMenu = new ArrayList<MainOptionsMenu>();
		
		for(int row = 0; row < 8; row++) {
			for(int col = 0; col < 5; col++) {
				// The starting skin is replaced right away by updateAdvancedMode.
				MainOptionsMenu puzzle = new MainOptionsMenu(blueBox);
				stage.addActor(puzzle);
				puzzleOptionsMenu.add(puzzle);
			}
		}
		updateAdvancedMode();
		
		puzzleSize = 40;
	}
	
	public void updateAdvancedMode() {
		// Cleared so the 40 labels are rebuilt for the current page instead of appended.
		puzzleNos.clear();
		
		for(int row = 0; row < 8; row++) {
			for(int col = 0; col < 5; col++) {

				MainOptionsMenu puzzle = puzzleOptionsMenu.get(row * 5 + col);
				
				// The resolved check uses the page-offset number, matching puzzleIndex below.
				if(checkIfPuzzleResolved(pageIndex * 40 + (row * 5 + col + 1))) puzzle.setSkin(blueBox);
				else puzzle.setSkin(blackBox);
				
				PuzzleNoTextMetrics puzzleMetrics = new PuzzleNoTextMetrics();
				
				puzzle.width = (_game.screenWidth < 320)?25:(_game.screenWidth >= 480)?50:33;
				puzzle.height = (_game.screenWidth < 320)?25:(_game.screenWidth >= 480)?50:33;
				
				puzzle.x = leftGap + (col + 1) * cellGap + col * puzzle.width;
				puzzle.y = _game.screenHeight - 50 - (row + 1) * puzzle.height - (row + 1) * cellGap;
				puzzle.puzzleIndex = (pageIndex * 40) + (row * 5 + col + 1);
				
				puzzleMetrics.puzzleNo = "" + puzzle.puzzleIndex;
				
				puzzleMetrics.fontX = puzzle.x + (puzzle.width - bitmapFont.getBounds(puzzleMetrics.puzzleNo).width)/2;
				puzzleMetrics.fontY = (puzzle.y + (puzzle.height - fontHeight)/2) + fontHeight;
				
				puzzleNos.add(puzzleMetrics);
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		
		actor = stage.hit(point.x, point.y);
		if(actor != null) {
			actor.x += 2;
			actor.y -= 2;
		}
		
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// No second hit test is made, so the pressed actor acts even if the finger lifts
		// elsewhere.
		if(actor != null) {			
			if(actor == backOption) {
				_game.setScreen(this, "MenuScreen");
			} else if(actor == prevOption) {
				// Decrements first. Landing on a page above 0 shows prev and hides back. Landing
				// on 0, as when leaving page 1, shows back and hides prev.
				pageIndex--;
				if(pageIndex > 0) {
					backOption.visible = false;
					prevOption.visible = true;
					nextOption.visible = true;
					
					updateAdvancedMode();
				} else if(pageIndex == -1) {
					// A page below 0 is put back to 0 and the screen returns to the menu.
					pageIndex = 0;
					_game.setScreen(this, "MenuScreen");
				} else {
					backOption.visible = true;
					prevOption.visible = false;
					nextOption.visible = true;
					
					updateAdvancedMode();
				}
			} else if(actor == nextOption) {
				pageIndex++;
				// Pages 1 and 2 show prev and next. Moving past page 2 hides next and holds
				// pageIndex at 3.
				if(pageIndex < 3) {
					backOption.visible = false;
					prevOption.visible = true;
					nextOption.visible = true;
					
					updateAdvancedMode();
				} else {
					nextOption.visible = false;
					pageIndex = 3;
					
					updateAdvancedMode();
				}
			} else {
				((UBGame)_game).puzzleIndex = ((MainOptionsMenu)actor).puzzleIndex;
				_game.setScreen(this, "GameScreen");
			}
			
			// Undoes the touchDown nudge. Clearing actor makes a release without a matching press
			// do nothing.
			actor.x -= 2;
			actor.y += 2;
		}
		
		actor = null;
		
		return true;
	}
	
	/**
	 * Searches the resolved array chosen by the current mode and returns true on the first match;
	 * an empty array yields false.
	 */
	public boolean checkIfPuzzleResolved(int puzzleNo) {
		int[] resolvedPuzzles = 
			((UBGame)_game).isBeginner?((UBGame)_game).beginnerPuzzlesResolved:((UBGame)_game).expertPuzzlesResolved;
		
		for(int i = 0 ; i<resolvedPuzzles.length ; i++) {
			if(resolvedPuzzles[i] == puzzleNo) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void destroy() {
		// Clears every entry in the shared sprite cache, then frees the stage and the font.
		_game.spriteCache.clear();
		stage.dispose();
		bitmapFont.dispose();
	}
}
