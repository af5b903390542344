/*
 * Turns finger-up touches into game actions. It dispatches first on the game's state and then, on
 * screens with several layouts, on the activity's isbigview mode (1, 2 or 3). Raw coordinates are
 * divided by the activity's scale factors, so every hit box is written in one fixed space.
 * Branches change the shared game's state, lifelines, level and typed name, then call invalidate.
 * writeinfile saves isbigview when the layout changes, and the Type screen passes the finished
 * name to Highscore.
 */
package com.brisazo.milliomostestfree;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Listener implements View.OnTouchListener, View.OnClickListener {

	private MainActivity ma;

	public Listener(MainActivity mainactivity) {
		ma = mainactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With scalex 1.5, a raw x of 900 becomes 600 before it is compared with the boxes.
		float x = event.getX()/ma.scalex;
		float y = event.getY()/ma.scaley;
		
		// Down and move events skip straight to the final return true, so every event is consumed.
		if (MotionEvent.ACTION_UP == event.getAction()) {

			try {

				// load() and a redraw run on each release here, even when the tap misses every
				// button, and this branch always returns, so no later state is tested for the tap.
				if (ma.game.state == State.Language) {
					System.out.println("hel:hidead...");
					ma.hideAd();
					
						ma.game.load();
						ma.game.invalidate();
						// Left column: german, english, hungarian
						if (60 < x && x < 580 && 130 < y && y < 230) {
							Lang_values.setLanguage(Languages.germans);
							ma.game.state = State.Start;
							ma.game.invalidate();
							return true;
						}

						else if (60 < x && x < 580 && 310 < y && y < 410) {
							Lang_values.setLanguage(Languages.english);
							ma.game.state = State.Start;
							ma.game.invalidate();
							return true;
						}

						else if (60 < x && x < 580 && 490 < y && y < 590) {
							Lang_values.setLanguage(Languages.hungarian);
							ma.game.state = State.Start;
							ma.game.invalidate();
							return true;
						}
						
						// Right column: italian, french, spanish
						else if (700 < x && x < 1220) {
							if (130 < y && y < 230) {
								Lang_values.setLanguage(Languages.italian);
								ma.game.state = State.Start;
								ma.game.invalidate();
								return true;
							}

							else if (310 < y && y < 410) {
								Lang_values.setLanguage(Languages.french);
								ma.game.state = State.Start;
								ma.game.invalidate();
								return true;
							}

							else if (490 < y && y < 590) {
								Lang_values.setLanguage(Languages.spanish);
								ma.game.state = State.Start;
								ma.game.invalidate();
								return true;
							}
						}
					 

					return true;
				}
			} catch (IOException ex) {
				// The state is still Language, so no branch below matches and the tap is ignored.
				Log.i("", "资源加载失败！");
			}
			
			// isbigview is cleared first, then one of three bands sets it to 3, 2 or 1, top to
			// bottom. A miss leaves it 0, skips the save and stays on Choose.
			if (ma.game.state == State.Choose) {
				ma.isbigview = 0;
				if (350 < x && 250 < y && 930 > x && 380 > y) {
					ma.isbigview = 3;
				}

				if (350 < x && 412 < y && 930 > x && 542 > y) {
					ma.isbigview = 2;
				}
				if (350 < x && 574 < y && 930 > x && 704 > y) {
					ma.isbigview = 1;
				}

				if (ma.isbigview != 0) {
					writeinfile();
					ma.game.state = State.Menu;
					ma.game.invalidate();
				}
			} else if (ma.game.state == State.Menu) {
				
				// There is no return here, so the tap still runs the layout checks below, none of
				// which has a box at y < 165.
				if (0<x && x<100 && y<165)
					ma.removeadsByLocalGold();		
				
				// Layout 3 uses four 140-tall bands from y 170 with no x limit. The edges are
				// exclusive, so y exactly 310 does nothing.
				if (3 == ma.isbigview) {
					if (170 < y && y < 310) {
						// new game
						System.out.println("hel:showad...");
						ma.showAd();
						ma.game.level = 0;
						ma.game.ftime = 0;
						ma.game.isHaveAudience = true;
						ma.game.isHaveHalfer = true;
						ma.game.isHavePhone = true;
						ma.game.nextLevel();
					} else if (310 < y && y < 450) {
						// highscore
						System.out.println("hel:hidead...");
						ma.hideAd();
						ma.game.state = State.Highscore;
						ma.game.invalidate();
					} else if (450 < y && y < 590) {
						// size
						System.out.println("hel:hidead...");
						ma.hideAd();
						ma.isbigview = 2;
						writeinfile();
						ma.game.invalidate();
					}
					if (590 < y && y < 730) {
						// exit
						ma.onBackPressed();
					}
				} else {
					// Four 84-tall buttons sit every 100 units from y 300; for example, i = 2
					// covers y 500–584.
					for (int i = 0; i < 4; i++) {
						int row = i * 100 + 300;
						if (269 < x && row < y && 1012 > x && row + 84 > y) {
							switch (i) {
							case 0:
								System.out.println("hel:showad...");
								ma.showAd();
								ma.game.level = 0;
								ma.game.ftime = 0;
								ma.game.isHaveAudience = true;
								ma.game.isHaveHalfer = true;
								ma.game.isHavePhone = true;
								ma.game.nextLevel();
								break;
							case 1:
								System.out.println("hel:hidead...");
								ma.hideAd();
								ma.game.state = State.Highscore;
								ma.game.invalidate();

								break;
							case 2:
								System.out.println("hel:hidead...");
								ma.hideAd();
								// Cycles 1 to 3 and 2 to 1. Testing 2 first would turn 2 into 1
								// and then into 3.
								if (1 == ma.isbigview)
									ma.isbigview = 3;
								if (2 == ma.isbigview)
									ma.isbigview = 1;
								writeinfile();
								ma.game.invalidate();
								break;
							case 3:
								ma.onBackPressed();
								break;
							}
						}
					}
				}
			} else if (ma.game.state == State.Highscore) {
				// Click to exit from highscore
				if (877.8f < x && 92.4f > y) {
					System.out.println("hel:hidead...");
					ma.hideAd();
					ma.game.state = State.Menu;
					ma.game.invalidate();
				} else if (105 > x && 105 > y) {
					// Click to exit from highscore with backbutton
					ma.game.invalidate();
				}
			} else if (ma.game.state == State.Game) {
				// A lifeline box matches only while its isHave flag is true. Once the lifeline is
				// used, the tap falls to later conditions, and none of them overlap that box.
				if (2 == ma.isbigview) {

					if (125.4 < x && 236.28 > x && 322.08 < y && 399.3 > y
							&& true == ma.game.isHaveHalfer)
						// 50:50
					{
						ma.game.halfer();
					} else if (236.28 < x && 351.78 > x && 322.08 < y
							&& 399.3 > y && true == ma.game.isHaveAudience)
						// Audience
					{
						ma.game.audience();
					} else if (351.78 < x && 467.28 > x && 322.08 < y
							&& 399.3 > y && true == ma.game.isHavePhone)
						// Call
					{
						ma.game.phone();
					} else if (636.9 > x && 544.5 < y && 628.32 > y)
						// Answer 1
					{
						// Layout 2 answers split at x 636.9 and y 628.32; a tap at (700, 600)
						// marks answer 2.
						ma.game.markAnswer(1);
					} else if (636.9 < x && 544.5 < y && 628.32 > y)
						// Answer 2
					{
						ma.game.markAnswer(2);
					} else if (636.9 > x && 628.32 < y)
						// Answer 3
					{
						ma.game.markAnswer(3);
					} else if (636.9 < x && 628.32 < y)
						// Answer 4
					{
						ma.game.markAnswer(4);
					} else if (927.96 < x && 323.4 < y && 396 > y) {
						// Stop
						System.out.println("hel:hidead...");
						ma.hideAd();
						ma.game.end_game(true);
					}
				} else if (1 == ma.isbigview) {
					if (1000 < x && 1085 > x && 20 < y && 73 > y
							&& true == ma.game.isHaveHalfer)
						// 50:50
					{
						ma.game.halfer();
					} else if (1090 < x && 1175 > x && 20 < y && 73 > y
							&& true == ma.game.isHaveAudience)
						// Audience
					{
						ma.game.audience();
					} else if (1180 < x && 1265 > x && 20 < y && 73 > y
							&& true == ma.game.isHavePhone)
						// Call
					{
						ma.game.phone();
					} else if (50 < x && 500 > x && 590 < y && 640 > y)
						// Answer 1
					{
						ma.game.markAnswer(1);
					} else if (540 < x && 990 > x && 590 < y && 640 > y)
						// Answer 2
					{
						ma.game.markAnswer(2);
					} else if (50 < x && 500 > x && 650 < y && 700 > y)
						// Answer 3
					{
						ma.game.markAnswer(3);
					} else if (540 < x && 990 > x && 650 < y && 700 > y)
						// Answer 4
					{
						ma.game.markAnswer(4);
					} else if (1012 < x && 1254 > x && 634 < y && 684 > y) {
						// Stop
						System.out.println("hel:hidead...");
						ma.hideAd();
						ma.game.end_game(true);
					}
				}
				else if (3 == ma.isbigview) {
					System.out.println("3");
					// Lifelines return at once; the other branches reach the final return true,
					// which gives the same result.
					if (138.6 <= y && 231 >= y &&
							396.66 <= x && 528.66 >= x 
							&& true == ma.game.isHaveHalfer)
						// 50:50
					{
						ma.game.halfer();
						return true;
					} else if (528.66 < x && 658.02>x
							&& 138.6<=y && 231>=y && 	
							true == ma.game.isHaveAudience)
						// Audience
					{
						ma.game.audience();
						return true;
					} else if (658.02 < x && 785.4 > x
							&& 138.6<=y && 231>=y && 	
							true == ma.game.isHavePhone)
						// Call
					{
						ma.game.phone();
						return true;
					} else if (387 <y && 467> y)
						// Answer 1
					{
						// Answers stack in 80-tall bands from y 387 with no x test, and anything
						// below y 627 is answer 4.
						ma.game.markAnswer(1);
					} else if (467 <y && 547 > y)
						// Answer 2
					{
						ma.game.markAnswer(2);
					} else if (547 <y && 627 > y)
						// Answer 3
					{
						ma.game.markAnswer(3);
					} else if (627 <y)
						// Answer 4
					{
						ma.game.markAnswer(4);
					} else if (29.7 < x && 142.56<y
							&& 392.7 > x && 231>y
							) {
						// Stop
						System.out.println("hel:hidead...");
						ma.hideAd();
						ma.game.end_game(true);
					}
				}
				

			} else if (ma.game.state == State.Type) {
				
				// Shift key
				 if (70 < x && 170 > x && 650 < y
						) {
					ma.game.shift = !ma.game.shift;
					ma.game.invalidate();
				} else if (170 < x && 230 > x && 650 < y && ma.game.name.length() > 0) {
					ma.game.name = ma.game.name.substring(0,
							ma.game.name.length() - 1);
					ma.game.invalidate();
				} else if (930 < x && 635 < y && 1260 > x
						&& ma.game.name.length() > 2) {
					// Submit needs at least three characters and records the current time, level
					// and remaining lifelines.
					System.out.println("hel:hidead...");
					ma.hideAd();
					Highscore highscore = new Highscore(ma);
					highscore.add(ma.game.name, ma.game.ftime, ma.game.level,
							ma.game.isHaveHalfer, ma.game.isHavePhone,
							ma.game.isHaveAudience);
					try {
						// The screen switches to Highscore only if save() succeeds; on IOException
						// the name entry stays open.
						highscore.save();
						ma.game.state = State.Highscore;
						ma.game.invalidate();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Click to Exit with backbutton
				}else if (105 > x && 105 > y) {
					ma.game.invalidate();
				} else if (33 < x && 1249 > x && 92 < y && 632 > y
						&& ma.game.name.length() < 9) {
					// Find the keyboard row and column that was touched
					int i = 4;

					// Row i is the largest of 0–4 with y > i*110+92, and column j is the largest
					// of 0–9 with x > j*124+33. For example, (300, 250) gives i = 1, j = 2 and
					// character index 12.
					for (; i >= 0; i--) {
						if (y > i * 110 + 92)
							break;
					}
					int j = 9;

					for (; j >= 0; j--) {
						if (x > j * 124 + 33)
							break;
					}

					// The index can reach 49, so both character strings need at least 50
					// characters; the length check above caps names at 9.
					if (ma.game.shift)
						ma.game.name += ma.game.characters.charAt(i * 10 + j);
					else
						ma.game.name += ma.game.characters2.charAt(i * 10 + j);

					ma.game.invalidate();
				}
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Writes isbigview as decimal text to choose2.txt in the files directory. FileWriter without
	 * append truncates the file, so only the latest value is kept, and errors are only printed.
	 */
	void writeinfile() {
		try {
			File file = new File(ma.getFilesDir(), "choose2.txt");
			if (!file.exists()) {
				file.createNewFile();
			}
			BufferedWriter bfwt;
			bfwt = new BufferedWriter(new FileWriter(file.getAbsoluteFile()));
			bfwt.write(Integer.toString(ma.isbigview));
			bfwt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
