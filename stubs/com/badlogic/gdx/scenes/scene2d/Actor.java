// Stand-in for libGDX's scene2d Actor (old API): public bounds and visibility, drawn and hit by the Stage.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public float x, y, width, height;
	public boolean visible = true;

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** Answers the actor at (x, y), given in this actor's own coordinates, or null. */
	public abstract Actor hit(float x, float y);
}
