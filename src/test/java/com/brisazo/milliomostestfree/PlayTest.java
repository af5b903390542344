/*
 * Plays whole games through AppCase's taps and looper idling, and tests the Highscore list
 * directly through add, save and its getters. Setting ma.game.level before a wrong answer tests
 * which level a loss keeps. The list is saved to hslist.txt and read back between steps.
 */
package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;

/**
 * The rules a game rests on: questions, the end of a game, name entry and the highscore list.
 */
public class PlayTest extends AppCase {

	@Test
	public void questionsComeFromTheLanguageFileOfTheLevel() throws Exception {
		start();
		// Twenty rounds cover the random choice of question: Hungarian level 7 must come from
		// hu/que7.xml, while French level 7 must come from fr/que3.xml.
		for (int i = 0; i < 20; i++) {
			Lang_values.setLanguage(Languages.hungarian);
			GetQuestion q = new GetQuestion(ma, 7);
			assertEquals(rightAnswer(asset("hu/que7.xml"), q.question), q.answer[q.correct - 1]);
			Lang_values.setLanguage(Languages.french);
			q = new GetQuestion(ma, 7);
			assertEquals(rightAnswer(asset("fr/que3.xml"), q.question), q.answer[q.correct - 1]);
		}
	}

	@Test
	public void wrongAnswerFallsToSafeLevel() throws Exception {
		// Pairs of the level at the wrong answer and the level kept: 5 keeps 4, 7 keeps 5, and 11,
		// 12 and 15 keep 10.
		int[][] questionToKept = { { 5, 4 }, { 7, 5 }, { 11, 10 }, { 12, 10 }, { 15, 10 } };
		for (int[] c : questionToKept) {
			toMenu(3);
			newGame();
			ma.game.level = c[0];
			answer(false);
			assertEquals(c[1], ma.game.level);
		}
	}

	@Test
	public void timeOutKeepsLevel() throws Exception {
		toMenu(1);
		newGame();
		answer(true);
		// After the 3 s reveal, 29 s leaves the 30 s clock still running. One more second runs it
		// out, which keeps level 1 and goes to name entry.
		idle(3000 + 29000);
		assertEquals(State.Game, ma.game.state);
		idle(1000);
		assertEquals(1, ma.game.level);
		assertEquals(State.Type, ma.game.state);
	}

	@Test
	public void fifteenRightAnswersWinAll() throws Exception {
		toMenu(2);
		newGame();
		for (int i = 1; i < 15; i++) {
			answer(true);
			idle(3000);
			assertEquals(i + 1, ma.game.level);
		}
		answer(true);
		// The fifteenth right answer ends the game at level 15 rather than opening another
		// question.
		assertEquals(15, ma.game.level);
		assertEquals(State.Type, ma.game.state);
	}

	@Test
	public void endGoesToNameEntryOnlyWhenOnList() throws Exception {
		toMenu(3);
		newGame();
		answer(false);
		// A loss on the first question keeps level 0 and goes straight to Highscore and to
		// InsertPage, with no name entry.
		assertEquals(0, ma.game.level);
		assertEquals(State.Highscore, ma.game.state);
		assertEquals(InsertPage.class.getName(), shadowOf(ma).getNextStartedActivity().getComponent().getClassName());
		// This point leaves the highscore screen for the menu.
		tap(1000, 50);
		newGame();
		answer(true);
		idle(3000);
		tap(HELPS, 3);
		assertEquals(State.Type, ma.game.state);
	}

	@Test
	public void nameEntryAddsResultToList() throws Exception {
		toMenu(1);
		newGame();
		answer(true);
		idle(3000);
		tap(HELPS, 1);
		tap(HELPS, 3);
		assertEquals(State.Type, ma.game.state);
		tap(300, 250);
		tap(100, 680);
		tap(300, 250);
		tap(1100, 690);
		assertEquals("eE", ma.game.name);
		assertEquals(State.Type, ma.game.state);
		// This key removes the last character, so "eE" becomes "e".
		tap(200, 680);
		assertEquals("e", ma.game.name);
		// Ten taps add only eight 1s, because the name must stop at nine characters.
		for (int i = 0; i < 10; i++)
			tap(50, 150);
		assertEquals("e11111111", ma.game.name);
		assertTrue(draw().contains("\ne11111111\n"));
		tap(1100, 690);
		assertEquals(State.Highscore, ma.game.state);
		Highscore list = new Highscore(ma);
		assertEquals("e11111111", list.getName(0));
		assertEquals(1, list.getLevel(0));
		// The audience lifeline was used in this game; the row records false in getHA and true in
		// getHP.
		assertFalse(list.getHA(0));
		assertTrue(list.getHP(0));
		assertEquals("Player_1", list.getName(1));
		assertTrue(draw().contains("\ne11111111\n"));
	}

	@Test
	public void resultOnLastRowIsStoredInPlace() throws Exception {
		toMenu(1);
		Highscore list = new Highscore(ma);
		for (int i = 0; i < 9; i++)
			list.add("Second" + i, 50, 2, false, false, false);
		// Beats only the last row: the same level as Player_1 with more help left.
		list.add("Last", 30, 1, true, true, false);
		// After saving and reloading, Last must hold slot 9 with its level, its time and the flags
		// given to add.
		list.save();
		list = new Highscore(ma);
		assertEquals("Last", list.getName(9));
		assertEquals(1, list.getLevel(9));
		assertEquals(30, list.getTime(9));
		assertFalse(list.getHA(9));
		assertTrue(list.getHP(9));
		tap(MENU, 1);
		// Each row is drawn as name, then the prize for level index 0, then the time as m:ss, so
		// 30 s shows as 0:30.
		assertTrue(draw().contains("\nLast\n" + Lang_values.getMoney(0) + "\n0:30\n"));
	}

	@Test
	public void missingOrBrokenListGivesDefaultsAndBackGoesToMenu() throws Exception {
		toMenu(3);
		// A missing file and one whose record cannot be parsed must both give ten default rows:
		// Player_i at level 1 with time 9+i.
		for (String broken : new String[] { null, "var size=\n10\n;result_db=new Array();\nresult_db[0]=\nx\n" }) {
			File file = new File(ma.getFilesDir(), "hslist.txt");
			file.delete();
			if (broken != null)
				save("hslist.txt", broken);
			Highscore list = new Highscore(ma);
			assertEquals(10, list.getSize());
			for (int i = 0; i < 10; i++) {
				assertEquals("Player_" + (i + 1), list.getName(i));
				assertEquals(1, list.getLevel(i));
				assertEquals(10 + i, list.getTime(i));
			}
		}
		tap(MENU, 1);
		assertEquals(State.Highscore, ma.game.state);
		assertTrue(draw().contains("\nPlayer_10\n"));
		tap(1000, 50);
		assertEquals(State.Menu, ma.game.state);
	}
}
