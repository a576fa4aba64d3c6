// Stand-in for libGDX's OrthographicCamera: y up, looking at position, one world unit a viewport unit.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public final Matrix4 combined = new Matrix4();
	public float viewportWidth, viewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		update();
	}

	/** Recomputes combined: world coordinates to -1..1 across the viewport (column-major). */
	public void update() {
		float[] m = combined.val;
		java.util.Arrays.fill(m, 0);
		m[0] = 2 / viewportWidth;
		m[5] = 2 / viewportHeight;
		m[10] = -1;
		m[12] = -2 * position.x / viewportWidth;
		m[13] = -2 * position.y / viewportHeight;
		m[15] = 1;
	}

	/** Turns screen pixels (origin top left, y down) into world coordinates. */
	public Vector3 unproject(Vector3 screen) {
		float x = screen.x * viewportWidth / Gdx.graphics.getWidth();
		float y = (Gdx.graphics.getHeight() - screen.y) * viewportHeight / Gdx.graphics.getHeight();
		return screen.set(position.x - viewportWidth / 2 + x, position.y - viewportHeight / 2 + y, 0);
	}
}
