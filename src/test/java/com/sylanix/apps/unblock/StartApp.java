package com.sylanix.apps.unblock;

import static org.junit.Assert.assertTrue;

import com.sylanix.apps.unblock.main.screens.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: launches MainActivity as Android does and runs
 * it to the menu. Run it with mvn -q test -Dtest=StartApp (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		App app = App.start();
		System.out.println("MainActivity is up, " + app.layout.getWidth() + "x" + app.layout.getHeight()
				+ " px, showing " + app.screen().getClass().getSimpleName());
		assertTrue(app.screen() instanceof MenuScreen);
	}
}
