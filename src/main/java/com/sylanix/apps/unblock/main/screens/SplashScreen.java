/*
 * Shows a short loading screen, then hands control to the menu. createScreen must run first: it
 * records the full-screen background into the game's shared sprite cache and creates a black
 * default font. Each update clears the frame and sets the camera matrix on both the batch and the
 * cache. It then replays the cached background, draws two horizontally centred text lines, and
 * adds the frame time to a timer. destroy empties the shared cache and disposes the font.
 */
package com.sylanix.apps.unblock.main.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.sprites.GameSprite;

public class SplashScreen extends Screen {
    private Game _game;
    private GameSprite gameBackground;

    /**
     * Handle returned by endCache for the recorded background; it stops meaning anything once
     * destroy clears the cache.
     */
    public int cacheId;

    private BitmapFont bitmapFont; 
    
    final String companyName = "Example Studio";
    final String waitString = "Loading Puzzles... Please Wait...";

    /**
     * Seconds summed from every update's delta since this screen was created.
     */
    private float pastDuration = 0;

    public SplashScreen ( Game game) {
        super(game);
        this._game = game;
    }
    
    @Override
    public void createScreen() {   
        gameBackground = new GameSprite ( "woodbg", 0f, 0f );
        
        bitmapFont = new BitmapFont();
        bitmapFont.setColor(Color.BLACK);
        
        // Recording once here lets update replay the background without resubmitting it; the
        // texture is stretched to the full screen size whatever its own size.
        _game.spriteCache.beginCache();
        _game.spriteCache.add ( gameBackground.skin, 0f, 0f, _game.screenWidth, _game.screenHeight);
        cacheId = _game.spriteCache.endCache();
    }

    @Override
    public void update(float delta) {

        Gdx.gl.glClearColor(255f, 255f, 255f, 0f);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        _game.camera.update(); 
        // Batch and cache both take the camera's combined matrix so text and background share one
        // coordinate space.
        _game.spriteBatch.setProjectionMatrix(_game.camera.combined);
        _game.spriteCache.setProjectionMatrix(_game.camera.combined);
        
        _game.spriteCache.begin();
        _game.spriteCache.draw(cacheId);
        _game.spriteCache.end();
        
        _game.spriteBatch.begin();
        // Centring uses x = (screenWidth - textWidth) / 2, so a 480-wide screen and 200-wide text
        // gives x = 140.
        bitmapFont.draw(_game.spriteBatch, companyName, (_game.screenWidth - bitmapFont.getBounds( companyName ).width)/2 , 100);
        bitmapFont.draw(_game.spriteBatch, waitString, (_game.screenWidth 
                - bitmapFont.getBounds( waitString ).width) / 2f, _game.screenHeight - 100);
        _game.spriteBatch.end();
        // The timer is checked after drawing, so the frame that reaches the limit is still
        // rendered.
        openMenuWhenDone ( delta);
    }
    
    public void openMenuWhenDone( float delta ) {
        
        pastDuration += delta;
        
        // At 60 frames per second, delta is about 0.0167, so the switch comes after roughly 30
        // frames.
        if ( pastDuration >= 0.5f )
            _game.setScreen ( this, "MenuScreen");

    }

    @Override
    public void destroy() {
        // clear() empties the whole shared cache, not just this screen's entry.
        _game.spriteCache.clear();
        bitmapFont.dispose();
    }

}
