package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shows where a dragged shape would snap to, drawn with the shadow skin over its bounds.
 */
public class TetrisShapeShadow extends TetrisShape {
    private TextureRegion skinShadow;
    
    public TetrisShapeShadow( TextureRegion skin ) {
        skinShadow = skin;
        width = skin.getRegionWidth();
        height = skin.getRegionHeight();
    }
    
    public void setDimensions ( float w, float h) {
        this.width = w;
        this.height = h;
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        spriteBatch.draw( skinShadow, x, y, width, height );
    }
}
