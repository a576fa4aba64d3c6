// Stand-in for libGDX's scene2d Stage (old API): holds actors in the order added, draws the visible
// ones, and finds the one under a point, the last added first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Stage {
	private final List<Actor> actors = new ArrayList<Actor>();
	private final SpriteBatch batch = new SpriteBatch();
	private OrthographicCamera camera;

	public Stage(float width, float height, boolean stretch) {
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
		camera.update();
	}

	public void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public void addActor(Actor actor) {
		actors.add(actor);
	}

	public void removeActor(Actor actor) {
		actors.remove(actor);
	}

	/** The actors here run no actions, so there is nothing to advance. */
	public void act(float delta) {
	}

	public void draw() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (Actor actor : actors) {
			if (actor.visible) actor.draw(batch, 1);
		}
		batch.end();
	}

	public void toStageCoordinates(int screenX, int screenY, Vector2 out) {
		Vector3 point = camera.unproject(new Vector3().set(screenX, screenY, 0));
		out.x = point.x;
		out.y = point.y;
	}

	/** The last added visible actor that answers the point, or null. */
	public Actor hit(float x, float y) {
		for (int i = actors.size() - 1; i >= 0; i--) {
			Actor actor = actors.get(i);
			if (!actor.visible) continue;
			Actor hit = actor.hit(x - actor.x, y - actor.y);
			if (hit != null) return hit;
		}
		return null;
	}

	public void dispose() {
		actors.clear();
	}
}
