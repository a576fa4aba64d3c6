/*
 * A scene2d actor that draws one texture region scaled to its own box. Its size starts at the
 * region's pixel size and can be changed later. Touches anywhere strictly inside the box select
 * it.
 */
package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MainOptionsMenu extends Actor{

    private TextureRegion skinMenu;
    
    public MainOptionsMenu( TextureRegion skin) {
        skinMenu = skin;
        setDimensions(skin.getRegionWidth(), skin.getRegionHeight());
    }
    
    public int puzzleIndex;
    
    public void setSkin ( TextureRegion skin ) {
        skinMenu = skin;
    }
    
    public void setCoordinates ( float x, float y ) {
        this.x = x;
        this.y = y;
    }
    
    public void setDimensions ( float w, float h ) {
        this.width = w;
        this.height = h;
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        spriteBatch.draw( skinMenu, x, y, width, height );
    }

    @Override
    public Actor hit( float x, float y ) {
        // Bounds are strict and in local coordinates, so a point exactly on an edge (0 or width)
        // misses.
        if (x > 0 && x < width && y > 0 && y< height)
            return this;
        else
            return null;
    }
}
