// Stand-in for libGDX's Gdx (old API): the statics the game reads. The Android backend stand-in sets them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Graphics graphics;
	public static Input input;
	public static Audio audio;
	public static Files files;
	public static GL20 gl;
}
