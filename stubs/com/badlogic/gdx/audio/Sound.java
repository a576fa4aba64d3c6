// Stand-in for libGDX's Sound: play answers an id and sounds nothing; dispose has no buffer to free.
package com.badlogic.gdx.audio;

public interface Sound {
	long play(float volume);

	void dispose();
}
