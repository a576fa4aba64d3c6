/*
 * An abstract scene2d actor for a puzzle piece: shapeType picks the hit pattern and shapeState is
 * left for subclasses to draw. hit accepts a touch only when the piece is visible and checkHit
 * finds the local point on a filled part of the box. checkHit treats the box as a grid of three
 * columns by two rows, or two by three, and returns false for empty cells. Types 0, 1, 4 and 5
 * count the whole box as filled.
 */
package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class TetrisShape extends Actor {
    
    /**
     * Must be set before any hit test, because a switch on a null enum throws
     * NullPointerException.
     */
    public ShapeType shapeType;
    
    public ShapeState shapeState;
    
    public static enum ShapeType {
        
        SHAPE_TYPE_0,
        SHAPE_TYPE_1,
        SHAPE_TYPE_2,
        SHAPE_TYPE_3,
        SHAPE_TYPE_4,
        SHAPE_TYPE_5,
        
        SHAPE_TYPE_6,
        SHAPE_TYPE_7,
        SHAPE_TYPE_8,
        SHAPE_TYPE_9,
        
        SHAPE_TYPE_10,
        SHAPE_TYPE_11,
        SHAPE_TYPE_12,
        SHAPE_TYPE_13,
        
        SHAPE_TYPE_14,
        SHAPE_TYPE_15,
        SHAPE_TYPE_16,
        SHAPE_TYPE_17
        
    }
    
    public static enum ShapeState {
        
        SHAPE_STATE_NOT_FOCUSSED,
        SHAPE_STATE_FOCUSSED

    }

    // Tests whether the point falls on a filled part of the shape's bounding box
    private boolean checkHit(float x, float y) {
        
        // Points on or outside the box edges fall through to false before the type is looked at.
        if ( x > 0 && x < width && y > 0 && y< height) {
            switch ( shapeType ) {
                case SHAPE_TYPE_0:
                case SHAPE_TYPE_1:
                case SHAPE_TYPE_4:
                case SHAPE_TYPE_5:
                    return true;

                // Box read as three columns by two rows. With width 90 and height 60, the point
                // (20, 10) is in the lower half and 20 < 60, so it hits. The point (80, 10) fails
                // that test, so it lands on an empty cell.
                case SHAPE_TYPE_2:
                    if ( y < height / 2) {
                        return (x < ((width * 2)/3));
                    }
                    else {
                        return (x > ((width * 1)/3));
                    }
                    
                // Box read as two columns by three rows: the left column is filled above its
                // lowest third, and the right column below its top third.
                case SHAPE_TYPE_3:
                    if ( x < (width / 2)) {
                        return ( y > ((height * 1)/3));
                    }
                    else {
                        return ( y < ((height * 2)/3));
                    }

                case SHAPE_TYPE_6:
                    // A filled column or row plus the outer rows or columns leaves only one middle
                    // cell empty; types 6 to 9 differ in which side that cell is on.
                    return ( (x < (width / 2)) || (y < ((height * 1)/3)) || (y > ((height * 2)/3)) );

                case SHAPE_TYPE_7:                    
                    return ( (y >= (height / 2)) || (x < ((width * 1)/3)) || (x > ((width * 2)/3)) );

                case SHAPE_TYPE_8:
                    return ( (x >= (width / 2)) || (y < ((height * 1)/3)) || (y > ((height * 2)/3)) );

                case SHAPE_TYPE_9:
                    return ( (y < (height / 2)) || (x < ((width * 1)/3)) || (x > ((width * 2)/3)) );

                // Types 10 to 13 fill one long side plus a single end cell.
                case SHAPE_TYPE_10:
                    // Using >= puts a point exactly at half height in the upper half.
                    return ( (y >= (height / 2)) || (x < ((width * 1)/3)) );
                    
                case SHAPE_TYPE_11:                    
                    return ( (x >= (width / 2)) || (y > ((height * 2)/3)) );
                    
                case SHAPE_TYPE_12:
                    return ( (y < (height / 2)) || (x > ((width * 2)/3)) );
                    
                case SHAPE_TYPE_13:
                    return ( (x < (width / 2)) || (y < ((height * 1)/3)) );

                case SHAPE_TYPE_14:                    
                    // Types 14 to 17 fill one long side plus only the middle cell opposite it.
                    return ( (y >= (height / 2)) || ( ( x > ((width * 1)/3) ) && ( x < ( ( width * 2 ) / 3) ) ) );
                    
                case SHAPE_TYPE_15:                    
                    return ( (x >= (width / 2)) || (( y > ((height * 1)/3)) && ( y < ((height * 2)/3) ) ) );
                
                case SHAPE_TYPE_16:
                    return ( (y < (height / 2)) || (( x > ((width * 1)/3)) && ( x < ((width * 2)/3) ) ) );

                case SHAPE_TYPE_17:
                    return ( (x < (width / 2)) || (( y > ((height * 1)/3)) && ( y < ((height * 2)/3) ) ) );
            }
        }
        return false;
    }
    
    // Only a visible shape hit on its filled area receives the touch
    public Actor hit( float x, float y) {
        if ( visible && checkHit( x, y ) )
            return this;
        else
            return null;
    }   
}
