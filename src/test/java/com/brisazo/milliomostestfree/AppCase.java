package com.brisazo.milliomostestfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity on a 1280x720 screen, so taps are in Game's layout coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class AppCase {

	MainActivity ma;

	@Before
	public void sounds() {
		// Robolectric's MediaPlayer.create gives null until it is told what the media plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	MainActivity start() {
		ma = Robolectric.buildActivity(MainActivity.class).setup().get();
		return ma;
	}

	void tap(float x, float y) {
		ma.game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Draws the Game view as Android would. */
	void draw() {
		ma.game.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)));
	}

	static void saveSize(String size) throws IOException {
		FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "choose2.txt"));
		w.write(size);
		w.close();
	}

	/** Starts with the given size saved, picks English and comes back from InsertPage to Menu. */
	MainActivity toMenu(int size) throws IOException {
		saveSize(Integer.toString(size));
		start();
		tap(320, 360);
		draw();
		Intent insert = shadowOf(ma).getNextStartedActivityForResult().intent;
		shadowOf(ma).receiveResult(insert, 1, null);
		return ma;
	}
}
