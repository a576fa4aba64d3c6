// Stand-in for libGDX's Android backend (old API). There is no OpenGL here: the game's view is a
// plain View that creates the game once it has a size, renders it about 60 times a second through
// the main looper while the activity is resumed, and hands it each touch. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.IOException;
import java.io.InputStream;

public class AndroidApplication extends Activity {
	private GameView view;

	/**
	 * Unlike libGDX, which sets up an OpenGL surface and render thread here, this stub returns a
	 * plain View whose render calls run on the main thread, and its GL20 does nothing.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL2) {
		view = new GameView(this, listener);
		Gdx.graphics = view;
		Gdx.input = view.input;
		Gdx.gl = new GL20();
		Gdx.files = path -> new FileHandle(getAssets(), path);
		// The sound is only opened and closed, so a missing asset still fails; play returns a
		// running count and makes no sound, unlike libGDX, which loads and plays it.
		Gdx.audio = file -> {
			try (InputStream in = file.read()) {
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return new Sound() {
				private long plays;

				public long play(float volume) {
					return plays++;
				}

				public void dispose() {
				}
			};
		};
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view != null) view.resume();
	}

	@Override
	protected void onPause() {
		if (view != null) view.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (view != null) view.destroy();
		super.onDestroy();
	}

	private static class GameView extends View implements Graphics, Runnable {
		private static final long FRAME_MILLIS = 16;

		private final ApplicationListener listener;
		private InputProcessor processor;
		private int touchX, touchY;
		private boolean created, resumed, paused;
		private long lastFrame;
		private float deltaTime;

		final Input input = new Input() {
			public int getX() {
				return touchX;
			}

			public int getY() {
				return touchY;
			}

			public void setInputProcessor(InputProcessor inputProcessor) {
				processor = inputProcessor;
			}
		};

		GameView(Context context, ApplicationListener listener) {
			super(context);
			this.listener = listener;
		}

		public float getDeltaTime() {
			return deltaTime;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (!created) {
				created = true;
				lastFrame = SystemClock.uptimeMillis();
				listener.create();
			}
			listener.resize(w, h);
			schedule();
		}

		void resume() {
			resumed = true;
			if (created && paused) listener.resume();
			paused = false;
			schedule();
		}

		void pause() {
			resumed = false;
			removeCallbacks(this);
			if (created) {
				paused = true;
				listener.pause();
			}
		}

		void destroy() {
			removeCallbacks(this);
			if (created) listener.dispose();
			created = false;
		}

		private void schedule() {
			removeCallbacks(this);
			if (created && resumed) {
				lastFrame = SystemClock.uptimeMillis();
				postDelayed(this, FRAME_MILLIS);
			}
		}

		public void run() {
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			if (created && resumed) postDelayed(this, FRAME_MILLIS);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			if (processor == null) return true;
			int pointer = event.getPointerId(event.getActionIndex());
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(touchX, touchY, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.touchDragged(touchX, touchY, pointer);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					processor.touchUp(touchX, touchY, pointer, 0);
					break;
			}
			return true;
		}
	}
}
