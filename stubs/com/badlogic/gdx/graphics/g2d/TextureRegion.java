// Stand-in for libGDX's TextureRegion: a region of an atlas page, known by its size; no texture is loaded.
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion {
	private final int width, height;

	public TextureRegion(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}
}
