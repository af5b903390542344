/*
 * Checks the first start: the full-screen landscape window and language screen, how taps map to
 * languages, the InsertPage round trip, and how the chosen size is saved to choose2.txt and read
 * back by a new activity.
 */
package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class StartTest extends AppCase {

	@Test
	public void startsFullScreenOnLanguageScreen() throws Exception {
		start();
		assertEquals(State.Language, ma.game.state);
		assertTrue(ma.game.isShown());
		assertEquals(1280, ma.game.getWidth());
		assertEquals(720, ma.game.getHeight());
		// On the test's 1280x720 mdpi screen, the scale to Game's 1280x720 layout is exactly 1.
		assertEquals(1.0f, ma.scalex, 0);
		assertEquals(0, ma.isbigview);
		assertEquals(MainActivity.class.getName(), ma.getPackageManager()
				.getLaunchIntentForPackage(ma.getPackageName()).getComponent().getClassName());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				ma.getPackageManager().getActivityInfo(ma.getComponentName(), 0).screenOrientation);
		assertTrue((ma.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(draw().contains("\nHungarian/Magyar\n"));
	}

	@Test
	public void tapInLanguageBoxSetsLanguage() {
		// Box centres form a grid of two columns and three rows: on the left german, english and
		// hungarian, on the right italian, french and spanish.
		float[][] boxes = { { 320, 180 }, { 320, 360 }, { 320, 540 }, { 960, 180 }, { 960, 360 }, { 960, 540 } };
		Languages[] languages = { Languages.germans, Languages.english, Languages.hungarian,
				Languages.italian, Languages.french, Languages.spanish };
		for (int i = 0; i < 6; i++) {
			start();
			tap(boxes[i][0], boxes[i][1]);
			assertEquals(languages[i], Lang_values.getLanguage());
			assertEquals(State.Start, ma.game.state);
			assertEquals(1, ma.game.loaded);
		}
	}

	@Test
	public void tapOutsideBoxesStaysOnLanguage() {
		start();
		// The screen centre and a point below the left column hit no box.
		tap(640, 360);
		tap(320, 650);
		assertEquals(State.Language, ma.game.state);
	}

	@Test
	public void startOpensInsertPageThenChoose() {
		start();
		tap(320, 360);
		// Drawing the Start screen is what opens InsertPage, so draw must come before reading the
		// started activity.
		draw();
		IntentForResult insert = shadowOf(ma).getNextStartedActivityForResult();
		assertEquals(1, insert.requestCode);
		assertEquals(InsertPage.class.getName(), insert.intent.getComponent().getClassName());
		shadowOf(ma).receiveResult(insert.intent, 1, null);
		// With no size saved, onActivityResult picks Choose rather than Menu.
		assertEquals(State.Choose, ma.game.state);
		draw();
	}

	@Test
	public void savedSizeGoesStraightToMenu() throws Exception {
		toMenu(2);
		assertEquals(2, ma.isbigview);
		assertEquals(State.Menu, ma.game.state);
	}

	@Test
	public void chosenSizeIsSavedAndReadBack() throws Exception {
		int[] ys = { 300, 480, 640 };
		for (int i = 0; i < 3; i++) {
			startOpensInsertPageThenChoose();
			// A tap at x=100 must leave Choose unchanged; x=640 picks the row.
			tap(100, ys[i]);
			assertEquals(State.Choose, ma.game.state);
			tap(640, ys[i]);
			assertEquals(State.Menu, ma.game.state);
			// The rows from top to bottom give the sizes 3, 2 and 1.
			assertEquals(3 - i, ma.isbigview);
			File saved = new File(ma.getFilesDir(), "choose2.txt");
			assertEquals(Integer.toString(3 - i), new String(Files.readAllBytes(saved.toPath())));
			// A new activity reads the saved size back in onCreate; deleting the file makes the
			// next round start from Choose again.
			assertEquals(3 - i, start().isbigview);
			saved.delete();
		}
	}
}
