/*
 * Runs every test once for each layout size 1, 2 and 3, starting from the menu reached by toMenu.
 * AppCase's MENU, ANSWERS and HELPS tables pick their tap points by ma.isbigview, so one test body
 * covers all three layouts Listener hit-tests. The tests cover the question reveal and clock,
 * cycling the size, quitting, answering, Stop, the lifelines, and the shares that audience and
 * phone produce.
 */
package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The menu and a game's taps, in each layout that Listener hit-tests.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutTest extends AppCase {

	/**
	 * The name puts the size into each run's label, so a failure shows which layout broke.
	 */
	@Parameters(name = "isbigview {0}")
	public static List<Object[]> sizes() {
		return Arrays.asList(new Object[][] { { 1 }, { 2 }, { 3 } });
	}

	private final int size;

	public LayoutTest(int size) {
		this.size = size;
	}

	@Before
	public void menu() throws Exception {
		toMenu(size);
	}

	@Test
	public void newGameRevealsQuestionAndRunsClock() throws Exception {
		// The menu draws word 3 on the large layout and word 10 on the other two.
		assertTrue(draw().contains(Lang_values.getWord(size == 3 ? 3 : 10)));
		tap(MENU, 0);
		// A new game passes through these states half a second apart, so each 500 ms idle moves to
		// the next one; after the sixth the state must be Game.
		State[] steps = { State.DrawBlank, State.DrawQ, State.DrawA1, State.DrawA2, State.DrawA3, State.DrawA4 };
		for (State step : steps) {
			assertEquals(step, ma.game.state);
			draw();
			idle(500);
		}
		assertEquals(State.Game, ma.game.state);
		assertEquals(1, ma.game.level);
		GetQuestion q = question();
		// The question must come from the English level 1 file, and its correct index must point
		// at the answer that file marks right.
		assertEquals(rightAnswer(asset("en/que1.xml"), q.question), q.answer[q.correct - 1]);
		String drawn = draw();
		assertTrue(drawn.contains("\n" + q.question + "\n"));
		for (String a : q.answer)
			assertTrue(drawn.contains("\n" + a + "\n"));
		// The clock shows 30 at first and 20 after ten seconds of looper time.
		assertTrue(drawn.contains("\n30\n"));
		idle(10000);
		assertTrue(draw().contains("\n20\n"));
	}

	@Test
	public void changeResolutionCyclesAndSaves() throws Exception {
		// Tapping the size row cycles 1 to 3, 2 to 1 and 3 to 2, and saves the new size to
		// choose2.txt.
		int next = new int[] { 3, 1, 2 }[size - 1];
		tap(MENU, 2);
		assertEquals(next, ma.isbigview);
		assertEquals(State.Menu, ma.game.state);
		File saved = new File(ma.getFilesDir(), "choose2.txt");
		assertEquals(Integer.toString(next), new String(Files.readAllBytes(saved.toPath())));
		draw();
	}

	@Test
	public void quitFinishes() {
		tap(MENU, 3);
		assertTrue(ma.isFinishing());
	}

	@Test
	public void rightAnswerNextLevelThenWrongEnds() throws Exception {
		newGame();
		ShadowSoundPool sounds = shadowOf(ma.game.spool);
		answer(true);
		assertEquals(2, ma.game.level);
		assertEquals(State.DrawBlank, ma.game.state);
		assertTrue(sounds.wasResourcePlayed(R.raw.correct));
		assertFalse(sounds.wasResourcePlayed(R.raw.wrong));
		// The wait lets the next question's reveal finish before it is answered.
		idle(3000);
		sounds.clearPlayed();
		answer(false);
		// A wrong answer on level 2 must leave level 1 and go to name entry, which is the Type
		// state.
		assertEquals(1, ma.game.level);
		assertEquals(State.Type, ma.game.state);
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong));
		assertFalse(sounds.wasResourcePlayed(R.raw.correct));
	}

	@Test
	public void stopKeepsLevel() throws Exception {
		newGame();
		answer(true);
		idle(3000);
		tap(HELPS, 3);
		assertEquals(1, ma.game.level);
		assertEquals(State.Type, ma.game.state);
	}

	@Test
	public void lifelinesOncePerGame() throws Exception {
		newGame();
		int correct = question().correct;
		tap(HELPS, 0);
		int b1 = ma.game.block1, b2 = ma.game.block2;
		assertFalse(ma.game.isHaveHalfer);
		// 50:50 must block two different wrong answers, so block1 and block2 are nonzero, distinct
		// and not the right one.
		assertTrue(b1 != 0 && b2 != 0 && b1 != b2 && b1 != correct && b2 != correct);
		String drawn = draw();
		// Answer labels are drawn as * plus their letter; a blocked answer's label must disappear
		// while the right one's stays.
		assertFalse(drawn.contains("\n*" + "ABCD".charAt(b1 - 1) + ":\n"));
		assertTrue(drawn.contains("\n*" + "ABCD".charAt(correct - 1) + ":\n"));
		// Tapping a blocked answer must do nothing, so the state stays Game.
		tap(ANSWERS, b1 - 1);
		assertEquals(State.Game, ma.game.state);

		int texts = draw().split("\n").length;
		tap(HELPS, 1);
		assertFalse(ma.game.isHaveAudience);
		drawn = draw();
		// Splitting on "%\n" gives more than four pieces only if at least four drawn texts end in
		// %, one per answer.
		assertTrue(drawn.split("%\n", -1).length > 4);
		assertTrue(drawn.split("\n").length >= texts + 4);
		texts = drawn.split("\n").length;
		tap(HELPS, 2);
		assertFalse(ma.game.isHavePhone);
		assertTrue(draw().split("\n").length > texts);

		// Using each lifeline a second time must change nothing: the blocked answers and the state
		// stay as they were, and the game is not lost.
		tap(HELPS, 0);
		tap(HELPS, 1);
		tap(HELPS, 2);
		assertEquals(State.Game, ma.game.state);
		assertEquals(b1, ma.game.block1);
		assertEquals(b2, ma.game.block2);
		assertNotEquals(0, ma.game.level);
	}

	@Test
	public void audienceAndPhoneSharesMakeHundredWhereverTheRightAnswerIs() throws Exception {
		newGame();
		Field field = Game.class.getDeclaredField("help_result");
		field.setAccessible(true);
		int[] shares = (int[]) field.get(ma.game);
		// For each position of the right answer, 50 draws check that audience fills help_result 0
		// to 3 and phone fills 4 to 7 with shares that sum to 100.
		for (int correct = 1; correct <= 4; correct++) {
			question().correct = correct;
			for (int draw = 0; draw < 50; draw++) {
				ma.game.audience();
				ma.game.phone();
				assertEquals("right answer " + correct, 100, shares[0] + shares[1] + shares[2] + shares[3]);
				assertEquals("right answer " + correct, 100, shares[4] + shares[5] + shares[6] + shares[7]);
			}
		}
	}
}
