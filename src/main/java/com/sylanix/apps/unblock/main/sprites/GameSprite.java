package com.sylanix.apps.unblock.main.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.data.ImageData;

/**
 * A skin with a position and a size, drawn by the screens.
 */
public class GameSprite {

	public TextureRegion skin;
	public float x, y, width, height;

	/**
	 * Takes the atlas region of that name, at its own size.
	 */
	public GameSprite(String skinName, float x, float y) {
		this.skin = ImageData.getTexture(skinName);
		this.x = x;
		this.y = y;
		this.width = skin.getRegionWidth();
		this.height = skin.getRegionHeight();
	}

	/**
	 * No skin yet: the caller sets it and the size.
	 */
	public GameSprite(Game game, float x, float y) {
		this.x = x;
		this.y = y;
	}
}
