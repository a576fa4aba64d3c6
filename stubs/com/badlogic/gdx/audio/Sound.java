// Stand-in for libGDX's Sound: play answers an id and sounds nothing.
package com.badlogic.gdx.audio;

public interface Sound {
	long play(float volume);
}
