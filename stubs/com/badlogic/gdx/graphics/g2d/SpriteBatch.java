// Stand-in for libGDX's SpriteBatch: there is no renderer here, so drawing makes no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin() {
	}

	/** A missing region fails here, as in the engine. */
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		java.util.Objects.requireNonNull(region, "region");
	}

	public void end() {
	}
}
