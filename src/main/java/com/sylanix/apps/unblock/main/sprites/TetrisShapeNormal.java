/*
 * A concrete piece that draws its normal skin and, while focused, the focused skin over it in the
 * same box. It starts unfocused and takes the normal skin's pixel size. overlaps compares whole
 * bounding boxes, not the filled cells that hit tests.
 */
package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class TetrisShapeNormal extends TetrisShape {
    private TextureRegion skinNormal;
    private TextureRegion skinFocussed;
    
    public boolean isPresentInBoard;
    
    public TetrisShapeNormal( TextureRegion skinnormal, TextureRegion skinFocussed ) {
        shapeState = ShapeState.SHAPE_STATE_NOT_FOCUSSED;
        this.skinNormal = skinnormal;
        this.skinFocussed = skinFocussed;
        width = skinnormal.getRegionWidth();
        height = skinnormal.getRegionHeight();
        isPresentInBoard = false;
    }
    
    public void setCoordinates ( float x, float y ) {
        this.x = x;
        this.y = y;
    }
    
    public void setDimensions ( float w, float h) {
        this.width = w;
        this.height = h;
    }
    
    public boolean overlaps( TetrisShapeNormal that ) {
        Rectangle thisRect = new Rectangle(this.x, this.y, this.width, this.height);
        Rectangle thatRect = new Rectangle( that.x, that.y, that.width, that.height);
        // Empty corners are ignored here, so two pieces whose boxes intersect count as overlapping
        // even when their filled cells do not.
        return thisRect.overlaps(thatRect);
    }
    
    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        spriteBatch.draw( skinNormal, x, y, width, height );
        // The focused skin is drawn after the normal one, so it lies on top.
        if (shapeState == ShapeState.SHAPE_STATE_FOCUSSED)
            spriteBatch.draw( skinFocussed, x, y, width, height );
    }
}
