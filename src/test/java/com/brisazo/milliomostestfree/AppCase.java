package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity on a 1280x720 screen, so taps are in Game's layout coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class AppCase {

	// Tap points by layout (isbigview 1, 2, 3): menu rows new game, highscore, size, quit; answers
	// 1-4; lifelines 50:50, audience, phone, then Stop.
	static final float[][][] MENU = { { { 640, 342 }, { 640, 442 }, { 640, 542 }, { 640, 642 } },
			{ { 640, 342 }, { 640, 442 }, { 640, 542 }, { 640, 642 } },
			{ { 640, 240 }, { 640, 380 }, { 640, 520 }, { 640, 650 } } };
	static final float[][][] ANSWERS = { { { 275, 615 }, { 765, 615 }, { 275, 675 }, { 765, 675 } },
			{ { 300, 590 }, { 900, 590 }, { 300, 680 }, { 900, 680 } },
			{ { 640, 427 }, { 640, 507 }, { 640, 587 }, { 640, 667 } } };
	static final float[][][] HELPS = { { { 1040, 45 }, { 1130, 45 }, { 1220, 45 }, { 1100, 660 } },
			{ { 180, 360 }, { 290, 360 }, { 400, 360 }, { 1000, 360 } },
			{ { 460, 180 }, { 590, 180 }, { 720, 180 }, { 200, 180 } } };

	MainActivity ma;

	@Before
	public void sounds() {
		// Robolectric's MediaPlayer.create gives null until it is told what the media plays; a long
		// track keeps its looping from flooding the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	MainActivity start() {
		ma = Robolectric.buildActivity(MainActivity.class).setup().get();
		return ma;
	}

	void tap(float x, float y) {
		ma.game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	void tap(float[][][] points, int i) {
		float[] p = points[ma.isbigview - 1][i];
		tap(p[0], p[1]);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the Game view as Android would; returns what was drawn, then each text on its own line. */
	String draw() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
		ma.game.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		StringBuilder all = new StringBuilder(drawn.getDescription()).append('\n');
		for (int i = 0; i < drawn.getTextHistoryCount(); i++)
			all.append(drawn.getDrawnTextEvent(i).text).append('\n');
		return all.toString();
	}

	static void save(String name, String text) throws IOException {
		FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
		w.write(text);
		w.close();
	}

	/** Starts with the given size saved, picks English and comes back from InsertPage to Menu. */
	MainActivity toMenu(int size) throws IOException {
		save("choose2.txt", Integer.toString(size));
		start();
		tap(320, 360);
		draw();
		Intent insert = shadowOf(ma).getNextStartedActivityForResult().intent;
		shadowOf(ma).receiveResult(insert, 1, null);
		shadowOf(ma).clearNextStartedActivities();
		return ma;
	}

	/** From the menu, a new game until its first question can be answered. */
	void newGame() {
		tap(MENU, 0);
		idle(3000);
	}

	GetQuestion question() throws ReflectiveOperationException {
		Field question = Game.class.getDeclaredField("question");
		question.setAccessible(true);
		return (GetQuestion) question.get(ma.game);
	}

	/** Taps the right answer, or the first wrong one that is not blocked, and waits for the outcome. */
	void answer(boolean right) throws ReflectiveOperationException {
		int correct = question().correct;
		int k = 1;
		if (right)
			k = correct;
		else
			while (k == correct || k == ma.game.block1 || k == ma.game.block2)
				k++;
		tap(ANSWERS, k - 1);
		idle(2500);
	}

	String asset(String name) throws IOException {
		return new String(ma.getAssets().open(name).readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The right answer's text for a question, by the record that holds it in an asset file. */
	static String rightAnswer(String xml, String question) {
		Matcher rec = Pattern.compile("<ASK>" + Pattern.quote(question) + "</ASK>.*<Correct>(\\d)</Correct>").matcher(xml);
		assertTrue(question, rec.find());
		String letter = "ABCD".substring(Integer.parseInt(rec.group(1)) - 1).substring(0, 1);
		Matcher answer = Pattern.compile("<" + letter + ">(.*?)</" + letter + ">").matcher(rec.group());
		assertTrue(answer.find());
		return answer.group(1);
	}
}
