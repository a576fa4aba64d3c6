// Stand-in for libGDX's Sound: play answers an id and sounds nothing; dispose frees the sound.
package com.badlogic.gdx.audio;

public interface Sound {
	long play(float volume);

	void dispose();
}
