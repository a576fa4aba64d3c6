/*
 * Runs one puzzle session on a libGDX screen: createScreen sizes a nine-cell-wide board to the
 * screen, loads a generated set of shapes and scatters them above and below it, and puts the
 * shapes, a hidden shadow shape and two buttons on a Stage. Each frame, update draws the cached
 * background, the board and, once solved, a message, then the stage. touchDown picks up a shape,
 * touchDragged moves it and shows a snapped shadow while it is over the board, and touchUp tries
 * to place it, falling back to where it started. focussedShape, shadowedShape and gameState carry
 * the drag across these calls, and touchDown only starts a drag while the state is GAME_PLAYING.
 */
package com.sylanix.apps.unblock.main.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.data.PuzzleGenerator;
import com.sylanix.apps.unblock.main.sprites.GameSprite;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;
import com.sylanix.apps.unblock.main.sprites.TetrisShape;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeNormal;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeShadow;
import com.sylanix.apps.unblock.main.sprites.UBBoard;

import java.util.List;

public class GameScreen extends Screen
{
	
	private UBBoard gameBoard;
	private GameSprite gameBackground;
	private GameSprite puzzleResolvedMessage;
	private float cellWidth;
	private List<TetrisShapeNormal> normals;
	private TetrisShapeShadow shadowedShape;
	/**
	 * Reused for every screen-to-stage conversion, so touch handling allocates no new vector.
	 */
	private Vector2 point = new Vector2();
	private Stage stage;
	private Actor actor;
	private TetrisShapeNormal focussedShape;
	private Sound dropSound;
	private Sound undropSound;
	private Sound gameOverSound;
	/**
	 * Stage coordinates of the pointer at the last touch event; each drag moves the shape by the
	 * distance from here.
	 */
	private float focussedXPrev;
	private float focussedYPrev;
	/**
	 * Position of the shape when it was picked up; touchUp moves it back here when it cannot go
	 * where it was dropped.
	 */
	private float focussedXOrigin;
	private float focussedYOrigin;
	private Game game;
	public int cacheId;
	private MainOptionsMenu backOption;
	private MainOptionsMenu nextOption;
	public GameStatus gameState;
	public enum GameStatus 
	{
		GAME_OVER, 
		GAME_PLAYING, 
		ANIMATING_SHAPE_MOVING, 
		PAUSE;
	};
	
	public GameScreen(Game game) 
	{
		super(game);
		this.game = game;
	}
	
	@Override
	public void createScreen() 
	{	
		
		// The board is nine cells wide, capped at 576 units: a 720-wide screen gives 576 / 9 = 64
		// per cell.
		cellWidth = Math.min(game.screenWidth , 576)  / 9;
		
		// Unlisted board types fall through to wood. Beginners get the 3x3 board and others the
		// 5x5, and BOARD_WHITE reuses the paper board textures.
		switch(((UBGame) game).boardType)
		{
			default:
			case BOARD_WOOD: 
					gameBackground = new GameSprite("woodbg",0,0);
					if(((UBGame) game).isBeginner)
						gameBoard = new UBBoard("board3X3wood",0,0,9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE);
					else
						gameBoard = new UBBoard("board5X5wood",0,0,9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_5X5_SQUARE);
			break;
			case BOARD_PAPER:
				gameBackground = new GameSprite("paperbg",0,0);
				if(((UBGame) game).isBeginner)
					gameBoard = new UBBoard("board3X3paper", 0, 0, 9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE);
				else
					gameBoard = new UBBoard("board5X5paper", 0, 0, 9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_5X5_SQUARE);
			break;
			case BOARD_WHITE:
				gameBackground = new GameSprite("whitebg",0,0);
				if(((UBGame) game).isBeginner)
					gameBoard = new UBBoard("board3X3paper", 0, 0, 9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_3X3_SQUARE);
				else
					gameBoard = new UBBoard("board5X5paper", 0, 0, 9 * cellWidth,9 * cellWidth, UBBoard.BoardTypes.BOARD_TYPE_5X5_SQUARE);
			break;
		}
		
		// Centres the board on the screen before initializeBoard runs.
		gameBoard.x = (game.screenWidth - gameBoard.width) / 2;
		gameBoard.y = (game.screenHeight - gameBoard.height) / 2;
		gameBoard.initializeBoard();
		
		puzzleResolvedMessage = new GameSprite("puzzleResolved", 0, 0);
		// Width is capped at the screen width less 40 and at the texture's own width, and height
		// is scaled by the same factor to keep the aspect ratio.
		puzzleResolvedMessage.width = Math.min(game.screenWidth - 40, puzzleResolvedMessage.skin.getRegionWidth());
		puzzleResolvedMessage.height = (puzzleResolvedMessage.width/puzzleResolvedMessage.skin.getRegionWidth()) * puzzleResolvedMessage.skin.getRegionHeight();
		puzzleResolvedMessage.x = (game.screenWidth - puzzleResolvedMessage.width) / 2;
		// Sits 10 units beyond the far edge of the play region.
		puzzleResolvedMessage.y = gameBoard.playRegion.y + gameBoard.playRegion.height + 10;
		
		
		backOption = new MainOptionsMenu(ImageData.getTexture("backTexture"));
		// Buttons are halved on screens narrower than 480, and then pinned 10 units in from the
		// top-left and top-right corners.
		if(game.screenWidth < 480)
		{
			backOption.width /= 2;
			backOption.height /= 2;
		}
		backOption.x = 10;
		backOption.y = game.screenHeight - 10 - backOption.height;
		
		nextOption = new MainOptionsMenu(ImageData.getTexture("newPuzzleTexture"));
		if(game.screenWidth < 480)
		{
			nextOption.width /= 2;
			nextOption.height /= 2;
		}
		nextOption.x = game.screenWidth - 10 - nextOption.width;
		nextOption.y = game.screenHeight - 10 -  nextOption.height;
		
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		stage.setCamera(game.camera);
		
		// The puzzle to load comes from the shared puzzleIndex, which newPuzzle and setGameOver
		// also use.
		normals = PuzzleGenerator.getPuzzle(gameBoard.boardType,cellWidth,((UBGame) game).puzzleIndex);
		
		placeShapes();
		
		// Placeholder shadow, kept hidden; touchDown replaces it with one matching the shape that
		// is picked up.
		shadowedShape = PuzzleGenerator.getShapeShadowed(TetrisShape.ShapeType.SHAPE_TYPE_0,cellWidth);
		shadowedShape.visible = false;
		
		// Actors added later are drawn on top and hit-tested first, so the shadow draws above the
		// shapes and the buttons above both.
		for(int i = 0; i < normals.size(); i++)
			stage.addActor(normals.get(i));
		
		stage.addActor(shadowedShape);
		
		stage.addActor(backOption);
		
		stage.addActor(nextOption);
		
		// The full-screen background goes into the sprite cache once; update draws it by cacheId
		// and destroy clears the cache.
		game.spriteCache.beginCache();

		game.spriteCache.add(gameBackground.skin, 0, 0, game.screenWidth, game.screenHeight);
		cacheId=game.spriteCache.endCache();
		
		dropSound = Gdx.audio.newSound(Gdx.files.internal("data/drop.wav"));
		undropSound = Gdx.audio.newSound(Gdx.files.internal("data/undrop.wav"));
		gameOverSound= Gdx.audio.newSound(Gdx.files.internal("data/solved.ogg"));
		
		gameState = GameStatus.GAME_PLAYING;
		
	}
	
	public void newPuzzle()
	{
		
		// Advances to the next puzzle and wraps to 1 after the last: beginner 15 becomes 1, expert
		// 40 becomes 1, and 7 becomes 8.
		if(((UBGame) game).isBeginner)
			((UBGame) game).puzzleIndex = ((UBGame) game).puzzleIndex == 15 ? 1 : ++((UBGame) game).puzzleIndex;
		else
			((UBGame) game).puzzleIndex = ((UBGame) game).puzzleIndex == 40 ? 1 : ++((UBGame) game).puzzleIndex;
			
		gameBoard.initializeBoardPlayRegion();
		
		// The old shapes and shadow leave the stage but the buttons stay, so the new shapes and
		// shadow are drawn over the buttons.
		stage.removeActor(shadowedShape);
		
		for(int i = 0; i < normals.size(); i++)
		{
			stage.removeActor(normals.get(i));
		}
		
		normals = PuzzleGenerator.getPuzzle(gameBoard.boardType,cellWidth,((UBGame) game).puzzleIndex);
		
		placeShapes();
		
		shadowedShape = PuzzleGenerator.getShapeShadowed(TetrisShape.ShapeType.SHAPE_TYPE_0,cellWidth);
		shadowedShape.visible = false;
		
		for(int i = 0; i < normals.size(); i++)
			stage.addActor(normals.get(i));
		
		stage.addActor(shadowedShape);
		
		gameState = GameStatus.GAME_PLAYING;

	}
	

	@Override
	public void update(float dt) 
	{
		
		// Clears to white. GL clamps colour components to 1.
		Gdx.gl.glClearColor(255,255,255,0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		game.camera.update();
		
		game.spriteBatch.setProjectionMatrix(game.camera.combined);
		
		// Drawing order is cached background, then board, then the solved message (only in
		// GAME_OVER), then the stage actors on top.
		game.spriteCache.setProjectionMatrix(game.camera.combined);
		game.spriteCache.begin();
		game.spriteCache.draw(cacheId);
		game.spriteCache.end();
				
		game.spriteBatch.begin();
				
		
				game.spriteBatch.draw(gameBoard.skin, gameBoard.x, gameBoard.y, gameBoard.width,gameBoard.height);
				if(gameState == GameStatus.GAME_OVER)
					game.spriteBatch.draw(puzzleResolvedMessage.skin, puzzleResolvedMessage.x, puzzleResolvedMessage.y, puzzleResolvedMessage.width,puzzleResolvedMessage.height);
				
		game.spriteBatch.end();
		
		stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
		
			
	}
	
	public void placeShapes()
	{
		// Reorders the puzzle's shapes: with [A,B,C,D] and random 2, step 0 moves A to the end
		// giving [B,C,D,A], and step 1 moves C giving [B,D,A,C].
		int random = MathUtils.random(0, normals.size() - 1);
		for(int i = 0; i < random; i++)
		{
			normals.add(normals.remove(i));
		}
		
		for(int i = 0; i < normals.size(); i++)
		{
			
			// Each shape lands at random, either in the strip 60 units below the top of the screen
			// or at y = 70, with x kept at least 10 from the right edge.
			if(MathUtils.random(0, 1) == 0)
			{
				normals.get(i).x =  MathUtils.random(0,game.screenWidth - 10 - normals.get(i).width);
				normals.get(i).y = game.screenHeight - 60 - normals.get(i).height;
			}
			else
			{
				normals.get(i).x =  MathUtils.random(0,game.screenWidth - 10 - normals.get(i).width);
				normals.get(i).y = 70;
			}
		}
		
	}
	
	@Override
	public boolean touchDown (int x, int y, int pointer, int button) 
	{
		// While a puzzle is solved, paused or animating, a touch cannot pick up a shape, but it is
		// still consumed.
		if(gameState != GameStatus.GAME_PLAYING)
			return true;
		// Reads the pointer from Gdx.input instead of the parameters and converts it to stage
		// coordinates, so it can be compared with actor positions.
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
        actor = stage.hit(point.x, point.y);
        if(actor instanceof TetrisShapeNormal)
        {
        	focussedShape = (TetrisShapeNormal)actor;
        	focussedShape.shapeState = TetrisShape.ShapeState.SHAPE_STATE_FOCUSSED;
        	focussedXPrev = point.x;
        	focussedYPrev = point.y;
        	focussedXOrigin = focussedShape.x;
        	focussedYOrigin = focussedShape.y;
        	stage.removeActor(shadowedShape);
        	
        	// A new shadow is built for this shape's type and re-added last, so it draws above
        	// every shape.
        	shadowedShape = PuzzleGenerator.getShapeShadowed(focussedShape.shapeType,cellWidth);
        	shadowedShape.visible = false;
        	
        	stage.addActor(shadowedShape);
        	
        	updateShadowShape();
        	
        	
        	// A shape lifted from the board shows its shadow at its current cell and frees its
        	// cells, so it can be dropped back there or elsewhere.
        	if(focussedShape.isPresentInBoard)
        	{
        		
        		shadowedShape.visible = true;
        		gameBoard.updateShadowCoordinates(focussedShape,shadowedShape,cellWidth);
        		gameBoard.removeShapeFromBoard(focussedShape,cellWidth);
        		gameBoard.displayBoard();
        	}
      	
        }
		 return true;
	}
	
	@Override
	public boolean touchUp (int x, int y, int pointer, int button)
	{
		// The hit test happens after release so that a tap on back or next is recognised.
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		actor = stage.hit(point.x, point.y);
		
		
		// Visible shadow: try to place the shape. If that works, snap it to the shadow; if not,
		// move it back to its origin and try to place it again there. Hidden shadow: the same
		// fallback runs only if the shape's bounds overlap the play region.
		if(focussedShape != null)
		{
			focussedShape.shapeState = TetrisShape.ShapeState.SHAPE_STATE_NOT_FOCUSSED;
			if (shadowedShape.visible)
			{
				if(gameBoard.tryPlacingShapeInBoard(focussedShape,cellWidth))
				{
					dropSound.play(0.5f);
					
					focussedShape.x = shadowedShape.x;
					focussedShape.y = shadowedShape.y;
					gameBoard.displayBoard();
					
					if(gameBoard.isGameOver())
					{
						gameOverSound.play(0.5f);
						setGameOver();
					}
				
				}
				else
				{
					focussedShape.x = focussedXOrigin;
					focussedShape.y = focussedYOrigin;
					
					if(gameBoard.tryPlacingShapeInBoard(focussedShape,cellWidth))
					{
						dropSound.play(0.5f);
						gameBoard.displayBoard();
						
						if(gameBoard.isGameOver())
						{
							gameOverSound.play(0.5f);
							setGameOver();
						}
					
					}
					else
					{
						undropSound.play(0.5f);
					}
				}
			}
			else
			{
				// The edge margin is 0 on screens at least 480 wide and 10 on narrower ones.
				if (checkOverlapping(gameBoard.playRegion, new Rectangle(focussedShape.x, focussedShape.y, focussedShape.width, focussedShape.height), game.screenWidth >= 480?0:10))
				{
					focussedShape.x = focussedXOrigin;
					focussedShape.y = focussedYOrigin;
					
					if(gameBoard.tryPlacingShapeInBoard(focussedShape,cellWidth))
					{
						dropSound.play(0.5f);
						gameBoard.displayBoard();
						
						if(gameBoard.isGameOver())
						{
							gameOverSound.play(0.5f);
							setGameOver();
						}
					
					}
					else
					{
						undropSound.play(0.5f);
					}
					
				}
			}
		}
	
		// Clears the drag on every release, including releases that began on no shape.
		focussedShape = null;
		shadowedShape.visible = false;
		
		if(actor == backOption)
		{
			// The state is set to GAME_OVER before moving to the puzzle list, so any later touch
			// on this screen cannot start a drag.
			gameState = GameStatus.GAME_OVER;
			game.setScreen(this, "PuzzleListScreen");
		}
		else if (actor == nextOption)
		{
			newPuzzle();
		}
		
		return true;
	}
	

	/**
	 * Marks the session solved, tells puzzleResolver, and adds the index to the level's solved
	 * list if it is not already there: [1,3] with puzzle 5 becomes [1,3,5], and solving 3 again
	 * leaves it unchanged.
	 */
	public void setGameOver()
	{
		gameState = GameStatus.GAME_OVER;
		((UBGame) game).puzzleResolver.puzzleResolved(((UBGame) game).isBeginner, ((UBGame) game).puzzleIndex);
		
		int[] tmp;
		boolean isPuzzleExisting = false;
		
		if(((UBGame) game).isBeginner)
		{
			for(int i =0; i < ((UBGame) game).beginnerPuzzlesResolved.length; i++)
			{
				if(((UBGame) game).beginnerPuzzlesResolved[i] == ((UBGame) game).puzzleIndex)
					isPuzzleExisting = true;
			}
			
			if(!isPuzzleExisting)
			{
				// Java arrays cannot grow, so the list is copied into an array one longer with the
				// new index at the end.
				tmp = new int[((UBGame) game).beginnerPuzzlesResolved.length + 1];
				for(int i =0; i < ((UBGame) game).beginnerPuzzlesResolved.length; i++)
				{
					tmp[i] = ((UBGame) game).beginnerPuzzlesResolved[i];
				}
				tmp[((UBGame) game).beginnerPuzzlesResolved.length] = ((UBGame) game).puzzleIndex;
						
				((UBGame) game).beginnerPuzzlesResolved = tmp;
			}
		}
		else
		{
			for(int i =0; i < ((UBGame) game).expertPuzzlesResolved.length; i++)
			{
				if(((UBGame) game).expertPuzzlesResolved[i] == ((UBGame) game).puzzleIndex)
					isPuzzleExisting = true;
			}
			
			if(!isPuzzleExisting)
			{
				tmp = new int[((UBGame) game).expertPuzzlesResolved.length + 1];
				for(int i =0; i < ((UBGame) game).expertPuzzlesResolved.length; i++)
				{
					tmp[i] = ((UBGame) game).expertPuzzlesResolved[i];
				}
				tmp[((UBGame) game).expertPuzzlesResolved.length] = ((UBGame) game).puzzleIndex;
				((UBGame) game).expertPuzzlesResolved = tmp;
			}
		}
		
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		
		if(focussedShape != null)
		{
			// Moves the shape by the pointer's change since the last event and clamps it on the
			// side of the screen it is on. For example, x = 10 in the left half with a pointer
			// move of -20 ends at max(0, -10) = 0. Vertically, the shape stays 50 units away from
			// the top and bottom edges.
			focussedShape.setCoordinates(
					focussedShape.x < game.screenWidth/2 ?
					Math.max(0, focussedShape.x - (focussedXPrev - point.x)):
					Math.min(game.screenWidth-focussedShape.width, focussedShape.x - (focussedXPrev - point.x)),
					
					focussedShape.y < game.screenHeight/2 ?
					Math.max(50, focussedShape.y - (focussedYPrev - point.y)):
					Math.min(game.screenHeight-focussedShape.height-50, focussedShape.y - (focussedYPrev - point.y)));
			// Stores the pointer so that the next drag applies only its own increment.
			focussedXPrev = point.x;
			focussedYPrev = point.y;
			updateShadowShape();
		}	
		
		
		return true;
	}
	
	public void updateShadowShape()
	{
		
			// Shows the shadow only while the dragged shape is over the board, at the cell
			// positions the board computes for it.
			if(gameBoard.isShapeOnBoard(focussedShape,cellWidth))
			{
				shadowedShape.visible = true;
				gameBoard.updateShadowCoordinates(focussedShape,shadowedShape,cellWidth);
			}
			else
				shadowedShape.visible = false;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void destroy() 
	{	
		// Releases the stage, cached background and sounds created in createScreen.
		stage.dispose();
		game.spriteCache.clear();		
		dropSound.dispose();
		undropSound.dispose();
		gameOverSound.dispose();
	}
		
	public boolean checkOverlapping(Rectangle board, Rectangle shape, float diff)
	{
		// True when either vertical edge of the shape lies within the board's x-range shrunk by
		// diff, and either horizontal edge lies within its shrunk y-range. With a board from 0 to
		// 500 and diff 10, edges at 495 and 555 are both outside 10..490, so the result is false.
		if((shape.x >= board.x + diff && shape.x <= board.x + board.width - diff) || 
				(shape.x + shape.width >= board.x + diff && shape.x + shape.width <=  board.x + board.width - diff))
		{
			if((shape.y >= board.y + diff && shape.y <= board.y + board.height - diff) || 
					(shape.y + shape.height >= board.y + diff && shape.y + shape.height <=  board.y + board.height - diff))
			{
				
				return true;
			}
		}
		
		return false;
	}

}
