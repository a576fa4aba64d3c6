// Stand-in for libGDX's BitmapFont: a fixed advance per character and one line's height; draws no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	private static final float ADVANCE = 8, LINE_HEIGHT = 15;

	public static class TextBounds {
		public float width, height;
	}

	public void setColor(Color color) {
	}

	public TextBounds getBounds(CharSequence text) {
		TextBounds bounds = new TextBounds();
		bounds.width = ADVANCE * text.length();
		bounds.height = LINE_HEIGHT;
		return bounds;
	}

	public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
		return getBounds(text);
	}

	public void dispose() {
	}
}
