// Stand-in for libGDX's SpriteCache: keeps count of the caches it hands out; drawing makes no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteCache {
	private int caches;

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void beginCache() {
	}

	public void add(TextureRegion region, float x, float y, float width, float height) {
	}

	/** Returns the new cache's id: 0 for the first one after clear(). */
	public int endCache() {
		return caches++;
	}

	public void clear() {
		caches = 0;
	}

	public void begin() {
	}

	public void draw(int cacheId) {
		if (cacheId < 0 || cacheId >= caches) throw new IllegalStateException("No cache with id " + cacheId);
	}

	public void end() {
	}
}
