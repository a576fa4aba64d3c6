/*
 * Starts the activity and checks what start-up sets: solved numbers read from preferences, a
 * full-screen window with no action bar, the game view under a bottom-right banner, and the splash
 * screen's timing and response to pause and resume.
 */
package com.sylanix.apps.unblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.google.ads.AdView;
import com.sylanix.apps.unblock.main.data.ImageData;
import com.sylanix.apps.unblock.main.screens.MenuScreen;
import com.sylanix.apps.unblock.main.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startReadsSolvedPuzzlesAndShowsTheGameFullScreenWithTheBanner() {
		// Seeded before the activity exists so start-up reads them.
		App.savePuzzles("3~7~12", "");
		// No frames are run, so the splash screen is still showing.
		App app = new App();

		assertArrayEquals(new int[] { 3, 7, 12 }, app.game().beginnerPuzzlesResolved);
		// An empty saved string reads back as an empty array.
		assertArrayEquals(new int[] {}, app.game().expertPuzzlesResolved);
		assertTrue((app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(app.activity.getActionBar());

		View game = app.layout.getChildAt(0);
		View banner = app.layout.getChildAt(1);
		// The game view fills the whole layout and the banner sits over it.
		assertEquals(app.layout.getWidth(), game.getWidth());
		assertEquals(app.layout.getHeight(), game.getHeight());
		assertTrue(banner instanceof AdView);
		assertEquals(320, banner.getWidth());
		assertEquals(50, banner.getHeight());
		// The banner's right and bottom edges meet the layout's, pinning it to the bottom-right
		// corner.
		assertEquals(app.layout.getRight(), banner.getRight());
		assertEquals(app.layout.getBottom(), banner.getBottom());

		// The game's width comes from libGDX's graphics, which reports the game view's size.
		assertEquals(game.getWidth(), app.game().screenWidth);
		assertTrue(app.screen() instanceof SplashScreen);
		assertNotNull(ImageData.getTexture("woodbg"));
	}

	@Test
	public void splashGivesWayToTheMenuAfterHalfASecond() {
		App app = new App();
		// Between 400 ms and 600 ms the splash gives way to the menu.
		app.frames(400);
		assertTrue(app.screen() instanceof SplashScreen);
		app.frames(200);
		assertTrue(app.screen() instanceof MenuScreen);
	}

	@Test
	public void pausingStopsTheGameAndResumingGoesOn() {
		App app = new App();
		app.controller.pause();
		// While paused no frames run, so even 1000 ms leaves the splash up.
		app.frames(1000);
		assertTrue(app.screen() instanceof SplashScreen);

		app.controller.resume();
		app.frames(600);
		assertTrue(app.screen() instanceof MenuScreen);

		// Runs the full shutdown, so Game.dispose destroys the current screen, the menu.
		app.controller.pause().stop().destroy();
		// Closing destroyed the menu, which cleared the shared cache: ids count from 0 again.
		assertEquals(0, app.game().spriteCache.endCache());
	}
}
