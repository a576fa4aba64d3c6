package com.sylanix.apps.unblock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sylanix.apps.unblock.main.Game;
import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.sprites.GameSprite;
import com.sylanix.apps.unblock.main.sprites.MainOptionsMenu;
import com.sylanix.apps.unblock.main.sprites.TetrisShapeNormal;
import com.sylanix.apps.unblock.main.sprites.UBBoard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Drives MainActivity as a player does: frames of the main looper, touches on the game's view, the back key. */
public class App {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	/** The activity's layout: the game's view, then the ad banner over it. */
	public final ViewGroup layout;

	/** Starts the app as Android does, up to its first frame. */
	public App() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Starts the app and runs it past the splash screen. */
	public static App start() {
		App app = new App();
		app.frames(600);
		return app;
	}

	public static void savePuzzles(String beginner, String expert) {
		RuntimeEnvironment.getApplication().getSharedPreferences("sylanix.ub.pref", Context.MODE_PRIVATE).edit()
				.putString("beginner.puzzlenos", beginner).putString("expert.puzzlenos", expert).commit();
	}

	public UBGame game() {
		return activity.ubGame;
	}

	public Object screen() {
		return get(game(), Game.class, "screen");
	}

	public <T> T field(String name) {
		return get(screen(), screen().getClass(), name);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** One touch event on the layout, at stage coordinates (y up). */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, layout.getHeight() - y, 0);
		layout.dispatchTouchEvent(event);
		event.recycle();
		frames(16);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(Actor actor) {
		tap(actor.x + actor.width / 2, actor.y + actor.height / 2);
	}

	/** Taps a point of a sprite at fractions of its width and height from its bottom left. */
	public void tap(GameSprite sprite, float fx, float fy) {
		tap(sprite.x + sprite.width * fx, sprite.y + sprite.height * fy);
	}

	public void tapField(String actorField) {
		tap((Actor) field(actorField));
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(16);
	}

	/** Opens a mode's puzzle list from the menu: play, then the mode's band. */
	public void openList(boolean beginner) {
		tapField("playOption");
		tap((GameSprite) field("playPopupSprite"), 0.5f, beginner ? 4 / 6f : 2 / 6f);
	}

	/** Opens a puzzle from the menu: its mode's list, then its box on the first page. */
	public void openPuzzle(boolean beginner, int number) {
		openList(beginner);
		for (Object box : boxes()) {
			if (((MainOptionsMenu) box).puzzleIndex == number) {
				tap((Actor) box);
				return;
			}
		}
		throw new AssertionError("No box " + number);
	}

	/** The list screen's actors that are puzzle boxes. */
	public List<Actor> boxes() {
		List<Actor> actors = get(field("stage"), Stage.class, "actors");
		List<Actor> boxes = new java.util.ArrayList<Actor>(actors);
		boxes.remove(field("backOption"));
		boxes.remove(field("prevOption"));
		boxes.remove(field("nextOption"));
		return boxes;
	}

	public UBBoard board() {
		return field("gameBoard");
	}

	public List<TetrisShapeNormal> pieces() {
		return field("normals");
	}

	public float cellWidth() {
		return field("cellWidth");
	}

	/** A point on a filled cell of the piece where a touch reaches it, or null when others cover it. */
	public float[] grip(TetrisShapeNormal piece) {
		Stage stage = field("stage");
		float cell = cellWidth();
		for (float cx = cell / 2; cx < piece.width; cx += cell) {
			for (float cy = cell / 2; cy < piece.height; cy += cell) {
				if (stage.hit(piece.x + cx, piece.y + cy) == piece) return new float[] { piece.x + cx, piece.y + cy };
			}
		}
		return null;
	}

	/** Picks the piece up, moves its bottom-left corner to (x, y) and lets it go. */
	public void drag(TetrisShapeNormal piece, float x, float y) {
		press(piece, x, y);
		release();
	}

	/** Lets go of the piece held by press, where it is held. */
	public void release() {
		touch(MotionEvent.ACTION_UP, lastX, lastY);
	}

	private float lastX, lastY;

	/** Picks the piece up and moves its bottom-left corner to (x, y), still holding it. */
	public void press(TetrisShapeNormal piece, float x, float y) {
		float[] grip = grip(piece);
		if (grip == null) throw new AssertionError("piece covered: " + piece.shapeType);
		touch(MotionEvent.ACTION_DOWN, grip[0], grip[1]);
		lastX = grip[0] + x - piece.x;
		lastY = grip[1] + y - piece.y;
		touch(MotionEvent.ACTION_MOVE, lastX, lastY);
	}

	/** Stage position of the board cell (column, row). */
	public float[] cell(int column, int row) {
		UBBoard board = board();
		return new float[] { board.playRegion.x + column * cellWidth(), board.playRegion.y + row * cellWidth() };
	}

	/** Drags a piece of each planned type, {type, column, row}, onto its cell, whichever piece a touch reaches first. */
	public void solve(int[][] plan) {
		List<int[]> left = new java.util.ArrayList<int[]>(java.util.Arrays.asList(plan));
		while (!left.isEmpty()) {
			int[] next = null;
			TetrisShapeNormal piece = null;
			for (int[] step : left) {
				for (TetrisShapeNormal p : pieces()) {
					if (!p.isPresentInBoard && p.shapeType.ordinal() == step[0] && grip(p) != null) {
						next = step;
						piece = p;
					}
				}
			}
			if (piece == null) throw new AssertionError("no piece to move");
			float[] to = cell(next[1], next[2]);
			drag(piece, to[0], to[1]);
			left.remove(next);
		}
	}
}
