/*
 * Runs a quiz game inside a single custom View: one State value decides what draw() paints, and
 * Handler callbacks posted with delays move that State forward. nextLevel() loads a question and
 * reveals the blank board, the question and the four answers in 500 ms steps before handing over
 * to runGame(), which counts the 30-second limit once per second. markAnswer() shows the chosen
 * answer and then the result, and after a delay either calls nextLevel() again or end_game(),
 * which settles the reached level and switches to name entry or the highscore table. The three
 * helper methods change shared fields (block1, block2, help_result and the draw flags) that the
 * drawing methods read on the next invalidate(). Everything is drawn in a 1280x720 coordinate
 * space, and context.isbigview picks one of three layouts (1, 2 or 3) throughout. load() must run
 * before any game drawing or sound, because the bitmaps, the SoundPool and the MediaPlayer are
 * created there.
 */
package com.brisazo.milliomostestfree;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;

import java.io.IOException;

public class Game extends View {
	
	/**
	 * Supplies assets and sounds, and also the ad calls and the isbigview layout switch that
	 * almost every drawing method branches on.
	 */
	private MainActivity context;
	/**
	 * All bitmaps stay null until load() has run, so drawing any game state before that would
	 * fail.
	 */
	private Bitmap logo,background,button,button2,button3,blankmenu,quesbg;
		
	private Bitmap halfer,audience,phone,X,buttonmaked,button2y;	//helperbuttons
	private Bitmap buttongreen,buttonred;
	
	private Bitmap button4,button5,button6;
	
	private Bitmap type; // Name eingebe
	
	private Bitmap	removebtn; // Button zum Entfernen der Werbung
	// Sound																			
	SoundPool spool;
	/**
	 * Sample IDs returned by SoundPool.load; play() needs them, and they are only valid after
	 * load().
	 */
	int swrong,scorrect,scorrect2,sbefore,sendtime,stime,shelp;
	/**
	 * Stream ID of the running countdown warning, kept so runGame() can stop that exact stream.
	 */
	private int stimeid;														
	
	MediaPlayer music;
	
	/**
	 * Selects the branch in draw(); the delayed callbacks in nextLevel(), runGame() and
	 * markAnswer() overwrite it.
	 */
	public State state;
	private GetQuestion question;
	
	/**
	 * Picked answer as 1 to 4 (A to D), or 0 while nothing is marked; drawQ() only paints the
	 * board background when it is 0.
	 */
	private int marked;
	/**
	 * Answers hidden by halfer(), as 1 to 4, with 0 meaning none; drawA1() to drawA4() skip a
	 * hidden answer and markAnswer() ignores taps on it.
	 */
	public int block1,block2;
	/**
	 * shift chooses the upper-case row set in drawChars(); isVisibNext shows the continue button
	 * in drawPause().
	 */
	boolean shift,isVisibNext;
	/**
	 * qtime is the seconds used on the current question (0 to 30). shift_question lifts the
	 * question area in pixels: 0 in layout 1 and 150 in layout 2.
	 */
	private int qtime,shift_question = 150;
	/**
	 * Seconds summed over every question of a run; runGame() adds to it and end_game() passes it
	 * to the highscore check, and nothing here resets it.
	 */
	int ftime;
	
	/**
	 * Current question number, 1 to 15 during play and 0 before the first nextLevel(); end_game()
	 * turns it into the level actually reached.
	 */
	public int level;
	
	/**
	 * Fifty key labels for the name keyboard, read as five rows of ten with index row*10+column;
	 * characters2 holds the same layout in lower case.
	 */
	public String name,characters=new String("1234567890QWERTYUIOPASDFGHJKL!ZXCVBNM-_.*/|\\()[]+:");
	public String characters2=new String("1234567890qwertyuiopasdfghjkl!zxcvbnm-_.*/|\\()[]+:");
	private Handler handler = new Handler();
	
	/**
	 * Slots 0 to 3 hold the audience percentages for A to D, and slots 4 to 7 hold the phone
	 * helper's percentages.
	 */
	private int[] help_result = new int[8];
	/**
	 * Set by audience() and phone() and cleared in nextLevel(), so a helper's result stays on
	 * screen only for the rest of that question.
	 */
	private boolean drawAudienceHelp,drawPhoneHelp;
	/**
	 * True while a helper is still available; the helper methods set it to false, and the drawing
	 * code then lays the X bitmap over the icon.
	 */
	public boolean isHaveHalfer,isHaveAudience,isHavePhone;
		
	// Farbe des Textes, der Boxen etc. z.Bsp:Blau
	private static int GAMECOLOR = Color.parseColor("#1E90FF");
	
	/**
	 * 0 until load() has finished once and 1 afterwards, so repeated calls do not reload assets or
	 * create a second SoundPool.
	 */
	int loaded=0;
	public Game(MainActivity context) {
		super(context);		
		
		this.context = context;
		this.state = State.Language; // Setze erste State, in dem man sich befindet
	}

	public void load() throws IOException {
		// Guards the whole body so that load() does its work only once per Game instance.
		if (loaded==0)
		{
			BitmapFactory.Options opt = new BitmapFactory.Options();
		    opt.inScaled = false;
			AssetManager assetManager = context.getAssets();
			
			// Each asset is decoded from the APK assets and copied with createBitmap; IOException
			// from open() is passed on to the caller.
			this.background = Bitmap.createBitmap(BitmapFactory.decodeStream(assetManager.open("img/bg.png")));
			this.button = Bitmap
					.createBitmap(BitmapFactory.decodeStream(assetManager.open("img/button.png")));
			this.logo = Bitmap
					.createBitmap(BitmapFactory.decodeStream(assetManager.open("img/logo.png")));
			this.removebtn = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/ads.png")));
				
			this.halfer = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/halfer.png")));
			this.audience = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/audience.png")));
			this.phone = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/phone.png")));
			this.X = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/x.png")));
			this.quesbg=Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/quesbg.png")));
			// button2 is the money-ladder bar, button.png squeezed to 262x28; button2y is the
			// yellow bar of the same size that marks the current level.
			this.button2 = Bitmap.createScaledBitmap(button, 262, 28, true);
			this.button2y = Bitmap.createBitmap(BitmapFactory.decodeStream(assetManager.open("img/button_yellow.png")));
			button2y=Bitmap.createScaledBitmap(button2y, 262, 28,true);
			this.blankmenu = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/blankmenu.png")));
			this.button3 = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/button2.png")));
			this.buttonmaked = Bitmap.createBitmap(BitmapFactory.
					decodeStream(assetManager.open("img/mark_yellow.png")));
			
			this.buttongreen = Bitmap.createBitmap(BitmapFactory.
					decodeStream(assetManager.open("img/mark_green.png")));
			this.buttonred = Bitmap.createBitmap(BitmapFactory
					.decodeStream(assetManager.open("img/mark_red.png")));
			
			this.button4 = Bitmap.createBitmap(BitmapFactory.decodeStream(
					assetManager.open("img/button.png")));
			// button4 (437x49) backs the phone helper's text, button5 (302x62) is the continue
			// button, and button6 is a wide 823x56 bar.
			this.button4 = Bitmap.createScaledBitmap(button4, 437, 49, true);
			
			this.button5 = Bitmap.createBitmap(BitmapFactory.decodeStream(
					assetManager.open("img/button2.png")));
			this.button5 = Bitmap.createScaledBitmap(button5, 302, 62, true);
			
			this.type = Bitmap.createBitmap(BitmapFactory.decodeStream(
					assetManager.open("img/type.png")));
			this.button6 = Bitmap.createBitmap(BitmapFactory.decodeStream(
					assetManager.open("img/button.png")));
			this.button6 = Bitmap.createScaledBitmap(button6, 823, 56, true);
			// Plays at most two samples at once on the music stream, so a third play() call stops
			// one of the running ones.
			spool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			swrong = spool.load(context,R.raw.wrong, 1);
			scorrect = spool.load(context, R.raw.correct, 1);
			scorrect2=spool.load(context, R.raw.correct2, 1);
			sbefore=spool.load(context, R.raw.before, 1);
			sendtime=spool.load(context, R.raw.endtime, 1);
			stime=spool.load(context, R.raw.time, 1);
			shelp=spool.load(context, R.raw.help, 1);
			// Background music loops until paused; nextLevel() starts it and wrong answers,
			// time-outs and end_game() pause it.
			music=MediaPlayer.create(context, R.raw.music);
			music.setLooping(true);
			loaded=1;
		}
		
	}
	// Zeichnet die Knöpfe zur Wahl der Sprache 
	private void drawLanguage(Canvas canvas){
		
		// Two columns centred at x 320 and 960, with three rows at y 180, 360 and 540.
		int left=320,right=960;
		drawLanguageButton(canvas, left, 180, "Germans/Deutschen");	
		drawLanguageButton(canvas, left, 360, "English");	
		drawLanguageButton(canvas, left, 540, "Hungarian/Magyar");	
		drawLanguageButton(canvas, right, 180, "Italian/Italiano");	
		drawLanguageButton(canvas, right, 360, "French/Français");	
		drawLanguageButton(canvas, right, 540, "Spanish/Español");	
	}
	
	private void drawLanguageButton(Canvas canvas,int xpos, int ypos, String lang){
		Paint whitetext = new Paint();
		whitetext.setAntiAlias(true);
		whitetext.setTypeface(Typeface.DEFAULT_BOLD);
		whitetext.setColor(Color.WHITE);
		whitetext.setTextSize(50);
		whitetext.setTextAlign(Paint.Align.CENTER);
		
		Paint rect_black_mark=new Paint();
		rect_black_mark.setAntiAlias(true);
		rect_black_mark.setColor(GAMECOLOR);
		rect_black_mark.setStrokeWidth(5);
		rect_black_mark.setStyle(Style.STROKE);
		
		whitetext.setTextSize(55);
		
		// The frame reaches 295 px to each side and 50 px above and below the centre: xpos 320 and
		// ypos 180 give a rectangle from (25,130) to (615,230), with the text baseline at 198.
		canvas.drawRect(xpos-260-35, ypos-50, xpos+260+35, ypos+50, rect_black_mark);
		canvas.drawText(lang, xpos, ypos+18, whitetext);
	}
	// Startet beim Starten des Programms den Zusatzbildschirm
	private void drawStart(Canvas canvas) {
		// In the Start state draw() launches the InsertPage activity with request code 1 instead
		// of painting anything.
		Intent intent = new Intent(context, InsertPage.class);
		context.startActivityForResult(intent, 1);
	}
	// Zeichnen des Menüs
	private void drawMenu(Canvas canvas) {
		 // The ad-removal button sits in the top-left corner while getIsHideAd() returns 0.
		 if(context.getIsHideAd()==0){
			 canvas.drawBitmap(removebtn, 0,0,null);
		 }
		// Layout 3 shows a large title (word 9) and four wide buttons, while the other layouts
		// show the logo and narrower buttons.
		if(context.isbigview==3){
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(130);
			canvas.drawText(Lang_values.getWord(9), 640, 130, def);
			
			Paint def_text=new Paint();
			def_text.setAntiAlias(true);
			def_text.setTypeface(Typeface.DEFAULT_BOLD);
			def_text.setColor(Color.WHITE);
			def_text.setTextAlign(Paint.Align.CENTER);
			def_text.setTextSize(80);
			for (int i=0;i<4;++i)
			{
				// The button is rescaled by 1.55 on each pass; its top is at 170+i*140 and the
				// text baseline at 265+i*140, so i=2 gives 450 and 545.
				Bitmap temp=Bitmap.createScaledBitmap(button, (int)(button.getWidth()*1.55),(int)(button.getHeight()*1.55),true);
				canvas.drawBitmap(temp, 75, 170+i*140, null);
				String text="";
				switch(i)
				{
					case 0:text=Lang_values.getWord(3);break;
					case 1:text=Lang_values.getWord(4);break;
					case 2:text=Lang_values.getWord(5);break;
					case 3:text=Lang_values.getWord(8);break;
				}
				canvas.drawText(text, 640, 265+i*140, def_text);
				
			}
		}
		else{
			canvas.drawBitmap(logo, 494, 5, null);
			
			drawMenuButton(canvas, 640, 300, Lang_values.getWord(10));
			drawMenuButton(canvas, 640, 400, Lang_values.getWord(11));
			// The third button depends on the layout: word 14 in layout 1, word 13 in layout 2,
			// and no button for any other value.
			switch(context.isbigview)
			{
				case 1:drawMenuButton(canvas, 640, 500, Lang_values.getWord(14));break;
				case 2:drawMenuButton(canvas, 640, 500, Lang_values.getWord(13));break;
			}
			drawMenuButton(canvas, 640, 600, Lang_values.getWord(15));
		}
		
	}
	private void drawMenuButton(Canvas canvas,int xpos,int ypos,String text)
	{
		// The bitmap starts 371 px left of xpos and the text is centred back on xpos, so xpos 640
		// puts the image's left edge at 269.
		int leftPosImg=xpos-371;
		canvas.drawBitmap(button,leftPosImg, ypos, null);
		Paint def_text=new Paint();
		def_text.setAntiAlias(true);
		def_text.setTypeface(Typeface.DEFAULT_BOLD);
		def_text.setColor(Color.WHITE);
		def_text.setTextAlign(Paint.Align.CENTER);
		def_text.setTextSize(32);	
		canvas.drawText(text, leftPosImg+371, ypos+56, def_text);	
	}
	
	private void drawChoose(Canvas canvas) {
		Paint whitetext = new Paint();
		whitetext.setAntiAlias(true);
		whitetext.setTypeface(Typeface.DEFAULT_BOLD);
		whitetext.setColor(Color.WHITE);
		whitetext.setTextSize(50);
		whitetext.setTextAlign(Paint.Align.CENTER);
		
		Paint rect_black_mark=new Paint();
		rect_black_mark.setAntiAlias(true);
		rect_black_mark.setColor(GAMECOLOR);
		rect_black_mark.setStrokeWidth(5);
		rect_black_mark.setStyle(Style.STROKE);
		
		// The header box holds two lines, word 22 above word 21; below it are three 130 px boxes
		// spaced 162 px apart, each with two lines of text.
		canvas.drawRect(70, 35, 1210, 200, rect_black_mark);
		canvas.drawText(Lang_values.getWord(21), 640, 170, whitetext);
		canvas.drawText(Lang_values.getWord(22), 640, 90, whitetext);
		
		whitetext.setTextSize(40);
		
		canvas.drawRect(350, 250, 930, 380, rect_black_mark);
		canvas.drawRect(350, 412, 930, 542, rect_black_mark);
		canvas.drawRect(350, 574, 930, 704, rect_black_mark);
		
		canvas.drawText(Lang_values.getWord(23), 640, 250+50, whitetext);
		canvas.drawText(Lang_values.getWord(24), 640, 250+100, whitetext);
		canvas.drawText(Lang_values.getWord(25), 640, 375+87, whitetext);
		canvas.drawText(Lang_values.getWord(26), 640, 375+137, whitetext);
		canvas.drawText(Lang_values.getWord(27), 640, 500+124, whitetext);
		canvas.drawText(Lang_values.getWord(28), 640, 500+174, whitetext);
	}
	// Fängt das nächste Level an
	public void nextLevel() {
		// Reports the level just finished to the activity; on the first call level is 0, so
		// nothing is sent.
		if(level >0)
		{
			context.submitPPE(level,level);
		}
		if(level!=16)//Dieser Befehl muss in letztem Level nicht aufgeführt werden.
			music.start(); // Starte die Hintergrudmelodie
		// level 16 means all 15 questions were answered, and end_game() then lowers it back to 15.
		level++;
		if(level == 16){
			end_game(true);							
		}
		else{
			// Only layouts 1 and 2 set the offset; in layout 3 it keeps whatever value it had.
			if(1==context.isbigview)
				shift_question = 0;
			if(2==context.isbigview)
				shift_question = 150;
			// Clears the per-question state: the mark, the timer, the helper results and the
			// answers hidden by halfer.
			marked = 0;
			state=State.DrawBlank;
			qtime=0;
			drawAudienceHelp=false;	
			drawPhoneHelp=false;
			block1=block2 = 0;
			spool.play(sbefore, 1, 1, 1, 0, 1);	
			// Created before the reveal starts, because drawQ() and the answer methods read
			// question on the first redraw after 500 ms.
			question = new GetQuestion(context,level);
			invalidate();
			// Reveal timeline from this call: blank board at 0 ms, question at 500, answers A to D
			// at 1000, 1500, 2000 and 2500, and play with the timer at 3000.
			handler.postDelayed(new Runnable() {				//500
				public void run() {
					state = State.DrawQ;
					invalidate();
				}
			}, 500);
			handler.postDelayed(new Runnable() {				//1000
				public void run() {
					state = State.DrawA1;
					invalidate();
				}
			}, 1000);
			handler.postDelayed(new Runnable() {				//1500
				public void run() {
					state = State.DrawA2;
					invalidate();	
				}
			}, 1500);		
			handler.postDelayed(new Runnable() {				//2000
				public void run() {
					state = State.DrawA3;
					invalidate();
				}
			}, 2000);		
			handler.postDelayed(new Runnable() {				//2500
				public void run() {
					state = State.DrawA4;
					invalidate();
				}
			}, 2500);				
			handler.postDelayed(new Runnable() {				//3000
				public void run() {
					// Set before runGame() because the first tick, one second later, stops
					// counting if the state is no longer Game.
					state = State.Game;
					runGame();
					invalidate();
				}
			}, 3000);
		}				
	}
	
	
	private void drawBlankMenu(Canvas canvas){
		int xpos=25;
		int ypos=240;
		
		// The question panel is stretched to 1.2 times its height at (25,240); the answer bars
		// start 147 px lower, at 387, and are 80 px apart, the same grid that drawMark() and
		// drawResult() use.
		canvas.drawBitmap(Bitmap.createScaledBitmap(quesbg, quesbg.getWidth(),(int)(quesbg.getHeight()*1.2),true) ,xpos ,ypos,null);
		
		for(int i=0;i<4;i++){
			canvas.drawBitmap(Bitmap.createScaledBitmap(button, (int)((button.getWidth()*1.65)), button.getHeight() ,true),25,i*80+ypos+147,null);
		}
	}
	
	
	
	private void drawQ(Canvas canvas){
		// While an answer is marked, draw() paints the board itself before drawMark() or
		// drawResult(), so it is not painted twice here.
		if(marked==0){
			drawBlank(canvas);
			if(context.isbigview==3){
				drawBlankMenu(canvas);
			} else {
				canvas.drawBitmap(blankmenu, 0, 460-shift_question, null);
			}
			
		}
		Paint def = new Paint();
		def.setAntiAlias(true);
		def.setColor(Color.WHITE);
		def.setTextAlign(Paint.Align.CENTER);
		def.setTypeface(Typeface.DEFAULT_BOLD);
		def.setTextSize(28);
		// Longer questions are split at the first space at or after the middle. A 61-character
		// question searches from index 30, and the second line begins with that space; with no
		// space left, the split falls exactly at the middle.
		if(question.question.length()>50){
			String q=question.question;
			int pos=q.indexOf(' ',(int) Math.floor(q.length()/2));
			if(pos<0){
				pos=(int) Math.floor(q.length()/2);
			}
			String q1 = q.substring(0, pos);
			String q2 = q.substring(pos);
			if(context.isbigview==3){
				def.setTextSize(50);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(q1, 640, 300, def);
				canvas.drawText(q2, 640, 350, def);
			} else {
				// In layouts 1 and 2 the two lines are centred at x 520, 26 px apart, and both are
				// lifted by shift_question.
				canvas.drawText(q1, 520, 513-shift_question, def);
				canvas.drawText(q2, 520, 539-shift_question, def);
			}
			
		}
		else {
			if(context.isbigview==3){
				def.setTextSize(50);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(question.question, 640, 325, def);
			} else {
				canvas.drawText(question.question, 520, 526-shift_question, def);
			}
						
		}
	}
	
	
	private void drawA1(Canvas canvas){
		// The answer methods chain downward (drawA4 calls drawA3 and so on down to drawQ), so each
		// reveal step repaints everything shown before it.
		drawQ(canvas);
		// A hidden answer is skipped entirely, which is how the 50:50 helper removes two answers
		// from the screen.
		if(block1!=1 && block2!=1){
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			if(context.isbigview==3){
				def.setTextSize(50);
				canvas.drawText("*A:", 75, 446, def);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(question.answer[0], 640, 446, def);
			} else {
				def.setTextSize(28);
				// A and C sit in the left column (label at 45, text at 100), and B and D sit in
				// the right one (530 and 585), on rows 621 and 687 minus shift_question.
				canvas.drawText("*A:", 45, 621-shift_question, def);
				def.setColor(Color.WHITE);
				canvas.drawText(question.answer[0], 100, 621-shift_question, def);	
			}
		}
	}
	
	
	private void drawA2(Canvas canvas){
		drawA1(canvas);
		if(block1!=2 && block2!=2){
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			if(context.isbigview==3){
				def.setTextSize(50);
				canvas.drawText("*B:", 75, 526, def);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(question.answer[1], 640, 526, def);
			} else {
				def.setTextSize(28);
				canvas.drawText("*B:", 530, 621-shift_question, def);
				def.setColor(Color.WHITE);
				canvas.drawText(question.answer[1], 585, 621-shift_question, def);
			}
		}
	}
	
	
	private void drawA3(Canvas canvas){
		drawA2(canvas);
		if(block1!=3 && block2!=3){
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			if(context.isbigview==3){
				def.setTextSize(50);
				canvas.drawText("*C:", 75, 606, def);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(question.answer[2], 640, 606, def);
			} else {
				def.setTextSize(28);
				canvas.drawText("*C:", 45, 687-shift_question, def);
				def.setColor(Color.WHITE);
				canvas.drawText(question.answer[2], 100, 687-shift_question, def);
			}
			
		}
	}
	
	
	private void drawA4(Canvas canvas){
		drawA3(canvas);
		if(block1!=4 && block2!=4){
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			if(context.isbigview==3){
				def.setTextSize(50);
				canvas.drawText("*D:", 75, 686, def);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(question.answer[3], 640, 686, def);
				
			

				// Layout 3 timer ring: a blue disc, a black disc, a yellow sector for the time
				// left and a black centre. qtime 10 leaves 20 seconds, a sweep of -240 degrees.
				def.setColor(GAMECOLOR);
				canvas.drawArc(new RectF(10,10,95,95), 0, 360, true, def);
				def.setColor(Color.BLACK);
				canvas.drawArc(new RectF(15,15,90,90), 0, 360, true, def);
				def.setColor(Color.parseColor("#ffbc03"));
				canvas.drawArc(new RectF(15,15,90,90), 0, -((30-qtime)/30.0f)*360, true, def);
				def.setColor(Color.BLACK);
				canvas.drawArc(new RectF(20,20,85,85), 0, 360, true, def);
				
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				def.setTextSize(34);
				def.setTypeface(Typeface.DEFAULT_BOLD);	
				canvas.drawText(Integer.toString(30-qtime), 52, 63, def);
			} else {
					def.setTextSize(28);
					canvas.drawText("*D:", 530, 687-shift_question, def);
					def.setColor(Color.WHITE);
					canvas.drawText(question.answer[3], 585, 687-shift_question, def);
			}
			
		}
	}

	private void drawBlank(Canvas canvas){
		// Layout 3 draws the helper icons at 1.5 times size and a level badge, but hides all of it
		// while paused.
		if(context.isbigview==3) {
			if(state!=State.Pause) {
				canvas.drawBitmap(Bitmap.createScaledBitmap(halfer, (int)(halfer.getWidth()*1.5), (int)(halfer.getHeight()*1.5), true), 405, 150, null);
				if(!isHaveHalfer)
					canvas.drawBitmap(Bitmap.createScaledBitmap(X, (int)(X.getWidth()*1.5), (int)(X.getHeight()*1.5), true), 405, 150, null);

				// The audience and phone icons are scaled to halfer's dimensions, so all three
				// icons come out the same size.
				canvas.drawBitmap(Bitmap.createScaledBitmap(audience, (int)(halfer.getWidth()*1.5), (int)(halfer.getHeight()*1.5), true), 535, 150, null);
				if(!isHaveAudience)
					canvas.drawBitmap(Bitmap.createScaledBitmap(X, (int)(X.getWidth()*1.5), (int)(X.getHeight()*1.5), true), 535, 150, null);
				canvas.drawBitmap(Bitmap.createScaledBitmap(phone, (int)(halfer.getWidth()*1.5), (int)(halfer.getHeight()*1.5), true), 665, 150, null);
				if(!isHavePhone)
					canvas.drawBitmap(Bitmap.createScaledBitmap(X, (int)(X.getWidth()*1.5), (int)(X.getHeight()*1.5),true), 665, 150, null);


				int bWidth = button3.getWidth();
				int bHeight = (int)(button3.getHeight()*1.4);
				canvas.drawBitmap(Bitmap.createScaledBitmap(button3, bWidth, bHeight, true), 810, 160, null);
				Paint text = new Paint();
				text.setAntiAlias(true);
				text.setTypeface(Typeface.DEFAULT_BOLD);
				text.setColor(Color.WHITE);
				text.setTextAlign(Paint.Align.CENTER);
				text.setTextSize(50);
				canvas.drawText(level+".",920,210,text);

			}
		}
		else {
			canvas.drawBitmap(background, 0, 0, null);
			int rightPos=0;
			int down_offset=0;
			// Layout 2 moves the icons left and down: 1000-900 puts the first at x 100, and 20+237
			// puts it at y 257.
			if(2==context.isbigview){
				rightPos = 900;
				down_offset=-237;
			}
			// Icons are hidden during a pause only in layout 2; layout 1 keeps showing them.
			if(state!=State.Pause || context.isbigview !=2){
				canvas.drawBitmap(halfer, 1000-rightPos, 20-down_offset, null);
				if(!isHaveHalfer)
					canvas.drawBitmap(X, 1000-rightPos, 20-down_offset, null);
				canvas.drawBitmap(audience, 1090-rightPos, 20-down_offset, null);
				if(!isHaveAudience)
					canvas.drawBitmap(X, 1090-rightPos, 20-down_offset, null);
				canvas.drawBitmap(phone, 1180-rightPos, 20-down_offset, null);
				if(!isHavePhone)			
					canvas.drawBitmap(X, 1180-rightPos, 20-down_offset, null);
			}

			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setAntiAlias(true);
			p.setColor(GAMECOLOR);
			p.setStrokeWidth(3);
			// The vertical line at x 992 separates the playing area from the money ladder on the
			// right.
			canvas.drawLine(992, 0, 992, 720, p);
			int downShift=34;
			// The ladder runs from the top prize down: row i uses money index 14-i at y 100+i*34,
			// so the bottom row (i=14, index 0) is at y 576.
			for (int i = 0; i < 15; ++i) {
				int money = 14-i;

				drawGameButton(canvas, 1000, 100+i*downShift, Lang_values.getMoney(money), i);			
			}
		}
	}
	// Dient zum Zeichnen der Buttons im Spiel
	private void drawGameButton(Canvas canvas, int x, int y, String text, int iter) {
		canvas.drawBitmap(button2, x, y, null);
		
		Paint def = new Paint();
		def.setAntiAlias(true);
		def.setAntiAlias(true);
		def.setColor(Color.WHITE);
		def.setTextAlign(Paint.Align.RIGHT);
		def.setTypeface(Typeface.DEFAULT_BOLD);
		def.setTextSize(22);
		// Step numbers and amounts appear on every bar only in layout 1; the other layouts leave
		// the bars unlabelled.
		if(1==context.isbigview){
			canvas.drawText(Integer.toString(15-iter), x+50, y+23, def);
			
			def.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(text, x+75, y+23, def);
		}
			
			// Matches the current question's row: level 3 gives iter 12, the bar at y 508 labelled
			// 3. Layout 1 overdraws it in yellow, and the other layouts show only this step as an
			// enlarged bar at (384,272), except during a pause.
			if(15-level == iter){
				if(1==context.isbigview) {
					canvas.drawBitmap(button2y, x, y, null);
					def.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(Integer.toString(15-iter), x+50, y+23, def);
					def.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(text, x+75, y+23, def);
				}
				else if (state!=State.Pause){
					canvas.drawBitmap(Bitmap.createScaledBitmap(button2, (int)(button2.getWidth()*1.3), (int)(button2.getHeight()*1.3), true),384, 272, null);
					def.setTextAlign(Paint.Align.RIGHT);
					def.setTextSize(28);
					canvas.drawText((15-iter)+".",434,300,def);
					canvas.drawText(text, 696, 300, def);
				}
			}
	}
	// Zählt jede Sekunde die Spielzeit hoch, bis die Zeit abgelaufen ist
	private void runGame(){
		handler.postDelayed(new Runnable() {
			public void run() {
				// Any state change (marking an answer, a pause or the end) ends the tick chain
				// here and stops the countdown warning.
				if(state!=State.Game) // Falls man nicht mehr im Game steckt
				{	
					spool.stop(stimeid);		
				}
				else {
					// The warning starts on the tick that moves qtime from 24 to 25, when the
					// display drops from 6 to 5 seconds left.
					if(qtime==24)
					{
						stimeid=spool.play(stime, 1, 1, 1, 0, 1);
					}
					++ftime;
					++qtime;
					invalidate();
					// Each tick schedules the next one, so there is exactly one pending tick per
					// question; at 30 the time is up and the run ends with end_game(true).
					if(qtime<30){
						runGame();
					}
					else{
						music.pause();
						spool.stop(stimeid);									
						spool.play(sendtime, 1, 1, 1, 0, 1);
						end_game(true);
					}
				}
			}
		}, 1000);
	}
	// Zeichnet das Ergebnis der Publikumshilfe
	private void drawAudience(Canvas canvas) {
		// Layout 3 lists the four percentages as text in a framed box at the top right.
		if(3==context.isbigview){
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setStrokeWidth(6);
			p.setStyle(Paint.Style.STROKE);
			p.setColor(GAMECOLOR);
			canvas.drawRect(1050,5, 1275, 215, p);
			
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			def.setTextSize(50);
			canvas.drawText("*A:", 1060, 50, def);
			canvas.drawText("*B:", 1060, 100, def);
			canvas.drawText("*C:", 1060, 150, def);
			canvas.drawText("*D:", 1060, 200, def);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(help_result[0]+"%",1265,50,def);
			canvas.drawText(help_result[1]+"%",1265,100,def);
			canvas.drawText(help_result[2]+"%",1265,150,def);
			canvas.drawText(help_result[3]+"%",1265,200,def);
		}
		else {
			// Offsets place the chart for each layout: layout 1 gets 40 and 330, which puts the
			// box at x 570 to 920 and y 60 to 430.
			int rightShift = 0;
			int downShift = 0;
			if(2==context.isbigview){
				rightShift = 80;		
				downShift = 150;
			} else {
				rightShift = 40;
				downShift = 330;
			}
			
			
			Paint def = new Paint();

			def.setAntiAlias(true);
			def.setAntiAlias(true);
			def.setColor(Color.BLACK);
			def.setTextAlign(Paint.Align.CENTER);
			
			// The same rectangle is drawn twice, first filled black and then as a blue frame,
			// because def turns into a stroke paint in between.
			canvas.drawRect(550-20+rightShift, 60-330+downShift, 550+350-20+rightShift, 60+370-330+downShift, def);
			
			def.setColor(GAMECOLOR);
			def.setStrokeWidth(3);
			def.setStyle(Paint.Style.STROKE);
			canvas.drawRect(550-20+rightShift, 60-330+downShift, 550+350-20+rightShift, 60+370-330+downShift, def);

			Paint def2 = new Paint();
			def2.setTypeface(Typeface.DEFAULT_BOLD);
			def2.setColor(Color.parseColor("#ededed"));
			for(int i=0;i<4;++i)
			{
				// Each percent point is 3 px of bar height with a shared base at 60+downShift. In
				// layout 1, 40% for B gives a bar from y 270 to 390 at x 680 to 722, with the
				// label at y 420.
				int height=help_result[i]*3;
				canvas.drawRect(550+90*i+rightShift, 60-height+downShift, 550+42+90*i+rightShift, 60+downShift, def2);
				def2.setTextAlign(Paint.Align.CENTER);
				def2.setTextSize(25);
				canvas.drawText(help_result[i]+"%",550+22+90*i+rightShift,60+30+downShift,def2);
			}
		}



	}
	// Das Telefon
	private void drawPhone(Canvas canvas) {
		if(3==context.isbigview){
			Bitmap temp;
			int bWidth = button3.getWidth();
			int bHeight = (int)(button3.getHeight()*1.4);
			temp = Bitmap.createScaledBitmap(button3, bWidth, bHeight, true);
			canvas.drawBitmap(temp, 810, 160, null);
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.parseColor("#ffbc03"));
			def.setTextAlign(Paint.Align.LEFT);
			def.setTextSize(50);
			String phoneString ="";
			// getPhoneIndex() returns a slot from 4 to 7, which maps to the letters A to D; any
			// other value leaves the letter empty.
			switch(getPhoneIndex()){
			case 4:
				phoneString="A";
				break;
			case 5:
				phoneString="B";
				break;
			case 6:
				phoneString="C";
				break;
			case 7:
				phoneString="D";
				break;
			default:
				break;
			}
			canvas.drawText("*"+phoneString+":", 820, 210, def);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.RIGHT);
			// Any share above 60 is shown as 100%, so a strong phone answer appears as certain.
			if(help_result[getPhoneIndex()]<=60)
				canvas.drawText(help_result[getPhoneIndex()]+"%",1020,210,def);
			else
				canvas.drawText("100%",1020,210,def);

		} else {
			String phoneString ="";
			int rightShift=0;
			int downShift=0;
			if(2==context.isbigview){
				downShift=0;		
				rightShift=50;
			} 
			else {
				downShift=179;
				rightShift=0;
			}
			switch(getPhoneIndex()){
				case 4:
					phoneString="A";
					break;
				case 5:
					phoneString="B";
					break;
				case 6:
					phoneString="C";
					break;
				case 7:
					phoneString="D";
					break;
				default:
					break;
				}
			canvas.drawBitmap(button4, 50+rightShift, 201+downShift, null);
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(30);
			// Spanish text gets a smaller font on the phone bar.
			if (Lang_values.getLanguage() == Languages.spanish) {
				def.setTextSize(23);
			}
			if(help_result[getPhoneIndex()]<=60)
				canvas.drawText(help_result[getPhoneIndex()]+Lang_values.getWord(18)+phoneString+Lang_values.getWord(19),50+218.53f+rightShift,201+33+downShift,def);
			else
				canvas.drawText(phoneString+Lang_values.getWord(17),50+218.53f+rightShift,201+33+downShift,def);
		}
	}
	// Die Buchstaben der Type Gameview
	private void drawChars(int x, int y, boolean shift,Canvas canvas) {
		Paint def = new Paint();
		def.setAntiAlias(true);
		def.setColor(Color.WHITE);
		def.setTextAlign(Paint.Align.CENTER);
		def.setTextSize(33);
		def.setTypeface(Typeface.DEFAULT_BOLD);
		// Keys are spaced 124 px across and 110 px down from (x,y); the label for row i and column
		// j is character i*10+j, covering all 50.
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 10; ++j) {
				if (shift)
				{
					canvas.drawText(String.valueOf(characters.charAt(i*10+j)), x+124*j, y+110*i, def);
				}
				else
				{
					canvas.drawText(String.valueOf(characters2.charAt(i*10+j)), x+124*j, y+110*i, def);
				}
			}
		}
	}
	
	private void drawGameItems(Canvas canvas){
		if(context.isbigview==3){
			int bWidth = (int)(button3.getWidth()*1.5);
			int bHeight = (int)(button3.getHeight()*1.5);
			canvas.drawBitmap(Bitmap.createScaledBitmap(button3, bWidth, bHeight, true), 35, 150, null);
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setAntiAlias(true);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(45);
			canvas.drawText(Lang_values.getWord(16), 210, 205, def);
			def.setColor(GAMECOLOR);
			canvas.drawArc(new RectF(10,10,95,95), 0, 360, true, def);
			def.setColor(Color.BLACK);
			canvas.drawArc(new RectF(15,15,90,90), 0, 360, true, def);
			def.setColor(Color.parseColor("#ffbc03"));
			canvas.drawArc(new RectF(15,15,90,90), 0, -((30-qtime)/30.0f)*360, true, def);
			def.setColor(Color.BLACK);
			canvas.drawArc(new RectF(20,20,85,85), 0, 360, true, def);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(34);
			def.setTypeface(Typeface.DEFAULT_BOLD);	
			canvas.drawText(Integer.toString(30-qtime), 52, 63, def);
		} else {
			int rightShift=0;
			int downShift=0;
			
			// Layout 2 moves the word-16 button to (736,259).
			if(2==context.isbigview){
				rightShift=276;
				downShift=375;
			}
			canvas.drawBitmap(button3, 1012-rightShift, 634-downShift, null);
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setAntiAlias(true);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(24);	
			canvas.drawText(Lang_values.getWord(16), 1133-rightShift, 668-downShift, def);
			
			// Layout 2 then reuses downShift as -215 to move the timer ring down, to y 225 to 310.
			if(2==context.isbigview)
				downShift=-215;
			def.setColor(GAMECOLOR);
			canvas.drawArc(new RectF(10,10-downShift,95,95-downShift), 0, 360, true, def);
			def.setColor(Color.BLACK);
			canvas.drawArc(new RectF(15,15-downShift,90,90-downShift), 0, 360, true, def);
			def.setColor(Color.parseColor("#ffbc03"));
			canvas.drawArc(new RectF(15,15-downShift,90,90-downShift), 0, -((30-qtime)/30.0f)*360, true, def);
			def.setColor(Color.BLACK);
			canvas.drawArc(new RectF(20,20-downShift,85,85-downShift), 0, 360, true, def);
			
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(34);
			def.setTypeface(Typeface.DEFAULT_BOLD);	
			canvas.drawText(Integer.toString(30-qtime), 52, 63-downShift, def);
		}
	}
	
	private void drawHigh(Canvas canvas) {
  		
		 // Title button at 1.5 times size in the top right, with the heading (word 20) centred on
		 // it; the table rows come from drawLine().
		 canvas.drawBitmap(Bitmap.createScaledBitmap(button3, (int)(button3.getWidth()*1.5), (int)(button3.getHeight()*1.5), true), 900, 5, null);
		 
		 Paint def2 = new Paint();
		 def2.setAntiAlias(true);
		 def2.setColor(Color.WHITE);
		 def2.setTextAlign(Paint.Align.CENTER);
		 def2.setTextSize(54);
		 def2.setTypeface(Typeface.DEFAULT_BOLD);
		 canvas.drawText(Lang_values.getWord(20), 1080, 59, def2);
		 
		 def2.setColor(Color.RED);
		 def2.setStrokeWidth(7);

		 drawLine(canvas); 
		 
	}
	
	void drawLine(Canvas canvas) {
		 // A new Highscore is created on every redraw, and the ten entries are read through it by
		 // row index.
		 Highscore higho = new Highscore(context);
		 Paint mypaint = new Paint();		
		 
		 mypaint.setStyle(Style.STROKE);
		 mypaint.setStrokeWidth(3);
		 mypaint.setColor(GAMECOLOR);
		 
		 Paint def2 = new Paint();
		 def2.setAntiAlias(true);
		 def2.setTypeface(Typeface.DEFAULT_BOLD);
		 def2.setColor(Color.WHITE);
		 def2.setTextSize(44);
		 
	     final Path path = new Path();
	     int post=95;
	     int pre_post=28;
	     // Ten rows, 60 px apart from y 95. Each outline is a 56 px tall bar from x 65 to 1215,
	     // with points at x 37 and 1243.
	     for (int i = 0; i < 10; ++i) 
	     {
	    	int realpost=i*60+post;
	     	path.moveTo(65, realpost);
	     	path.lineTo(1215, realpost);
	     	path.lineTo(1243, realpost+pre_post);
	     	path.lineTo(1215, realpost+pre_post*2);
	     	path.lineTo(65, realpost+pre_post*2);
	     	path.lineTo(37, realpost+pre_post);
	     	path.close();
	 		canvas.drawPath(path, mypaint);
	 		def2.setTextAlign(Paint.Align.LEFT);
	 		canvas.drawText(higho.getName(i), 78, realpost+44, def2);
	 		def2.setTextAlign(Paint.Align.RIGHT);
	 		// The stored level is turned into a money index by subtracting one, so level 1 shows
	 		// index 0.
	 		canvas.drawText(Lang_values.getMoney(higho.getLevel(i)-1), 1198, realpost+44, def2);
	 		
	 		def2.setTextAlign(Paint.Align.CENTER); // Zeit
	 		// Minutes and seconds are not zero-padded: 125 seconds prints as 2:5.
	 		String timeText = higho.getTime(i)/60+":"+higho.getTime(i)%60;
	 		canvas.drawText(timeText, 438,realpost+44,def2);
	 		
	 		// Shows which helpers that entry still had, starting at x 543.
	 		drawSupports(canvas,543, realpost+1, higho.getHH(i), higho.getHA(i), higho.getHP(i));
		
		}
	}
	
	private void drawMark(Canvas canvas){
		if(context.isbigview == 3){
			// Layout 3 uses the answer-bar grid from drawBlankMenu(): marked 3 gives y 387+2*80 =
			// 547.
			int qa = this.marked-1;
			canvas.drawBitmap(Bitmap.createScaledBitmap(buttonmaked, (int)(button.getWidth()*1.65),button.getHeight() ,true), 25, 387+qa*80, null);
		} else {
			canvas.drawBitmap(buttonmaked, getAnswerXPos(marked), getAnswerYPos(marked), null);
		}
		drawA4(canvas);
		drawGameItems(canvas);
	}
	
	private void drawResult(Canvas canvas){
		Paint def = new Paint();
		def.setStyle(Paint.Style.FILL);
		def.setStrokeWidth(6);
		def.setColor(Color.parseColor("#00a94c"));
		if(context.isbigview == 3){
			// The correct answer is always painted green, and when the pick was different it is
			// also painted red; the answers and timer are then drawn on top.
			canvas.drawBitmap(Bitmap.createScaledBitmap(buttongreen, (int)(button.getWidth()*1.65),button.getHeight() , true), 25, 387+(question.correct-1)*80, null);
		} else {
			canvas.drawBitmap(buttongreen, getAnswerXPos(question.correct), getAnswerYPos(question.correct), null);
		}
		
		if(marked!=question.correct){
			if(context.isbigview == 3){
				canvas.drawBitmap(Bitmap.createScaledBitmap(buttonred, (int)(button.getWidth()*1.65),button.getHeight(),true), 25, 387+(marked-1)*80, null);
			} else {
				canvas.drawBitmap(buttonred, getAnswerXPos(marked), getAnswerYPos(marked), null);
			}
			
		}
		drawA4(canvas);
		drawGameItems(canvas);
	}
	
	private void drawPause(Canvas canvas){
		
		if(context.isbigview == 3){
			if(isVisibNext){
				canvas.drawBitmap(Bitmap.createScaledBitmap(button5, (int)(button5.getWidth()*1.4), (int)(button5.getHeight()*1.4), true), 850, 600, null);
				Paint def = new Paint();
				def.setAntiAlias(true);
				def.setAntiAlias(true);
				def.setTypeface(Typeface.DEFAULT_BOLD);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				def.setTextSize(50);	
				canvas.drawText(Lang_values.getWord(2), 1050, 665, def);	
			}	
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(30);	
			canvas.drawText(Lang_values.getWord(29), 640, 360, def);
		} else {
			int topShift=0;
			// Layout 2 lifts the continue button by 170 px.
			if(2==context.isbigview)
				topShift = +170;
			if(isVisibNext){
				canvas.drawBitmap(button5, 650, 644-topShift, null);
				Paint def = new Paint();
				def.setAntiAlias(true);
				def.setAntiAlias(true);
				def.setTypeface(Typeface.DEFAULT_BOLD);
				def.setColor(Color.WHITE);
				def.setTextAlign(Paint.Align.CENTER);
				def.setTextSize(35);	
				canvas.drawText(Lang_values.getWord(2), 650+151.25f, 644+42.5f-topShift, def);	
			}	
			Paint def = new Paint();
			def.setAntiAlias(true);
			def.setAntiAlias(true);
			def.setTypeface(Typeface.DEFAULT_BOLD);
			def.setColor(Color.BLACK);
			canvas.drawRect(0, 310, 992, 390, def);
			def.setColor(Color.WHITE);
			def.setTextAlign(Paint.Align.CENTER);
			def.setTextSize(23);	
			canvas.drawText(Lang_values.getWord(29), 496, 360, def);
		}	
	}
	
	private void drawType(Canvas canvas){
		Paint def = new Paint();
		def.setAntiAlias(true);
		def.setColor(Color.WHITE);
		def.setTextAlign(Paint.Align.LEFT);
		def.setTextSize(33);
		def.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawBitmap(type, 0, 0, null);
		// The keyboard grid starts at (80,159), and the typed name is shown at the top right.
		drawChars(80,159,shift,canvas);
		canvas.drawText(name, 835, 64, def);
		
		if(shift)
		{
			def.setStrokeWidth(2);
			// When shift is on, a short underline under the bottom-left key shows it.
			canvas.drawLine(68, 710, 95, 710, def);
		}
		def.setTextAlign(Paint.Align.CENTER);
		def.setTextSize(43);
		canvas.drawText(Lang_values.getWord(2), 1105, 695, def);
		
		def.setColor(Color.RED);
		def.setStrokeWidth(7);
	}
	
	public void halfer() {
		spool.play(shelp, 1, 1, 1, 0, 1);
		isHaveHalfer = false;
		// Runs only while both slots are equal, normally both 0, so a second use does not hide
		// more answers.
		if(block2==block1) {
			while(true) {
				// Draws 0 to 3 and retries on the correct answer and on the one already hidden;
				// the first valid draw fills block1, the second fills block2, and then the method
				// returns.
				int help = (int) (Math.floor(1000 *Math.random())%4);
				if(help+1==question.correct)
					continue;
				if(help+1==block1)
					continue;
				if(block1!=0)
				{
					block2=help+1;
					invalidate();
					return;
				}
				else block1=help+1;
			}
		}
	}
	
	public void audience() {
		spool.play(shelp, 1, 1, 1, 0, 1);
		isHaveAudience = false;
		drawAudienceHelp=true;
		// Fills help_result slots 0 to 3 before the redraw that shows them.
		resultChance(false);
		invalidate();
	}
	
	public void phone() {
		spool.play(shelp, 1, 1, 1, 0, 1);
		isHavePhone = false;
		drawPhoneHelp=true;
		// Uses slots 4 to 7, so the phone result does not overwrite an audience result shown on
		// the same question.
		resultChance(true);
		invalidate();
	}
	
	public void markAnswer(int ans) {
		// Taps on answers hidden by 50:50 are ignored; this is the only check on ans.
		if(block1!=ans && block2!=ans)
		{
			// Timeline: the mark shows for 1 second, then Result shows green and red for 1.5
			// seconds, and then the game goes on to the next level or ends.
			state=State.MarkAnswer;
			marked = ans;
			invalidate();
			// Leaving the Game state here also makes the next runGame() tick stop the timer.
			handler.postDelayed(new Runnable() {				//1000
				public void run() {
					state = State.Result;
					if(marked != question.correct){
						music.pause();
						spool.play(swrong, 1, 1, 1, 0, 1);
					}
					handler.postDelayed(new Runnable() {								//1500
						public void run() {
							if(marked != question.correct){ // Wenn man das Spiel verliert
								end_game(false);
							}
							if(marked == question.correct)                                    // Wenn die Antwort korrekt ist
							{
								nextLevel();									
							}
							invalidate();
						}
					}, 1500);
					invalidate();
					music.pause();
					// Only a right answer plays a correct sound; questions 5, 10 and 15 play scorrect2
					// instead of scorrect.
					if (marked == question.correct) {
						if (level!=5 && level!=10 && level!=15)
							spool.play(scorrect, 1, 1, 1, 0, 1);	
						else 
							spool.play(scorrect2,1,1,1,0,1);
					}
				}
			}, 1000);
		}
	
	
	}

	
	void end_game(boolean alright) {
		System.out.println("hel:hidead...");
		// The ad calls are made before any game state changes.
		context.hideAd();
		context.showSplashAd();
		music.pause();
		// Cleared so the name entry screen starts empty.
		name="";
		// Drops to the last question actually reached. A wrong answer at question 12 gives 11,
		// which falls back to 10; at 8 it gives 7, which falls back to 5; at 3 it gives 2, which
		// stays. A time-out or a full win (alright true) keeps the lowered value unchanged.
		level--;
		if(!alright) {
			// After a wrong answer 10-14 fall back to the safe level 10 and 6-9 to 5, while 1-5
			// stay as they are.
			if(level>=10) {
				level=10;
			}
			
			else if(level>5) {
				level=5;
			}
		}
		Highscore higho = new Highscore(context);
		// The highscore check decides whether the player goes to name entry first or straight to
		// the table.
		if(higho.isonlist(level,isHaveAudience,isHavePhone,isHaveHalfer,ftime))
		{
			state=State.Type;
			invalidate();
		}
		else
		{
			state=State.Highscore;
			invalidate();
		}
	}

	void drawSupports(Canvas canvas, int xi, int yi, boolean hh,
			boolean ha, boolean hp) {
		// The three icons are 90 px apart, and each has an X laid over it when its flag is false.
		canvas.drawBitmap(halfer, xi, yi, null);
		if(!hh)
			canvas.drawBitmap(X, xi, yi, null);
		canvas.drawBitmap(audience, xi+90, yi, null);
		if(!ha)
			canvas.drawBitmap(X, xi+90,yi, null);
		canvas.drawBitmap(phone, xi+180, yi, null);
		if(!hp)
			canvas.drawBitmap(X, xi+180,yi, null);
		
	}
	

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
			
		// These cases map the 1280x720 design space onto the view: a 1920x1080 view gives a scale
		// of 1.5.
		if(3==context.isbigview || 1==context.isbigview || state == State.Menu || state == State.Type || state == State.Highscore || state == State.Start || state == State.Choose || state == State.Language){
			canvas.scale((float)(getWidth()/1280.0), (float)(getHeight()/720.0));		//Skalierung
		} else {
			// Layout 2 during play zooms in by 1.284 as well, so only about 997x561 design units
			// fit on screen; this is why layout 2 moves icons and items away from the right-hand
			// ladder.
			canvas.scale((float)(getWidth()/1280.0)*1.284f, (float)(getHeight()/720.0)*1.284f);
		}
			
		// Clears the whole design area to black before the chosen state paints over it.
		canvas.drawRect(0, 0, 1280, 720, p);				// Schwarzer Hintergrund
		switch (state) {
		case Menu:
			drawMenu(canvas);
			break;
		case Game:
			drawA4(canvas);
			drawGameItems(canvas);
			if(drawAudienceHelp){
				drawAudience(canvas);
			}
			if(drawPhoneHelp){
				drawPhone(canvas);
			}
			break;
		case Highscore:
			drawHigh(canvas);
			break;
		case DrawQ:
			drawQ(canvas);
			break;
		case DrawA1:
			drawA1(canvas);
			break;
		case DrawA2:
			drawA2(canvas);
			break;
		case DrawA3:
			drawA3(canvas);
			break;
		case DrawA4:
			drawA4(canvas);
			break;			
		case DrawBlank:
			drawBlank(canvas);
			break;
		case MarkAnswer:
			// Marked and Result states repaint the board first, since drawQ() skips it once an
			// answer is marked.
			drawBlank(canvas);
			if(context.isbigview==3){
				drawBlankMenu(canvas);
			} else {
				canvas.drawBitmap(blankmenu, 0, 460-shift_question, null);
			}
			drawMark(canvas);
			break;
		case Result:
			drawBlank(canvas);
			if(context.isbigview==3){
				drawBlankMenu(canvas);
			} else {
				canvas.drawBitmap(blankmenu, 0, 460-shift_question, null);
			}
			drawResult(canvas);
			break;
		case Pause:
			drawBlank(canvas);
			drawPause(canvas);
			break;
		case Type:
			drawType(canvas);
			break;
		case Start:
			drawStart(canvas);
			break;
		case Choose:
			drawChoose(canvas);
			break;
		case Language:
			drawLanguage(canvas);
			break;
		default:
			break;
		}
	}
	
	// Index der beim Telefonjoker am häufigsten gewählten Antwort
	private int getPhoneIndex() {
		// Returns the phone slot (4 to 7) with the highest share; ties keep the earlier slot, and
		// when no slot is above 0 it returns 0.
		int max=0,index_max=0,iter=0;
		for(iter=4;iter<8;++iter)
		{	if(help_result[iter]>max)
			{
				max=help_result[iter];
				index_max=iter;
			}
		}
		return index_max;
	}

	private int getRandom(int i) {
		// Gives an int from 0 to i-1, since the double remainder lies in [0,i) before it is cut
		// down.
		return  (int) (123434*Math.random()%i);
	}
													// Prozentanzeige
	private void resultChance(boolean phone) {
		int percent[] = new int[4];
		// A random band sets the correct answer's share: 1 gives 70 to 100, 2 gives 60 to 70, 3
		// gives 50 to 60, and 4 gives 41 to 51.
		int index = getRandom(4)+1;
		int icorrect = 0;
		switch(index)
		{
			case 1:icorrect=getRandom(31)+70;break;
			case 2:icorrect=getRandom(11)+60;break;
			case 3:icorrect=getRandom(11)+50;break;
			case 4:icorrect=getRandom(11)+41;break;
			default:icorrect=getRandom(50)+51;break;
		}
		percent[question.correct-1] = icorrect;
		int total = icorrect;
		int iter;
		for(iter=0;iter<4;++iter)
		{
			if(question.correct == iter+1) ;
			else
			{
				// Each wrong answer first gets less than a third of the remainder: with 64 for the
				// correct answer, each wrong one gets 0 to 11.
				percent[iter]=getRandom((100-icorrect)/3);
				total+=percent[iter];
			}
		}
		
		// Worked example with the correct answer in slot 2 at 64 and first shares 5, 9 and 3
		// (total 81). Slot 1 adds 7 from 0 to 19, slot 3 adds 4 from 0 to 12, and slot 4 takes the
		// last 8, giving 12, 64, 13 and 11, which add up to 100.
		for (iter=0;iter<4;++iter)
		{
			if(question.correct == iter+1) ;
			else
			{
				// Tops the total up toward 100. getRandom(100-total+1) adds 0 to 100-total, so the
				// total never passes 100. The last wrong slot, when reached, takes exactly the rest:
				// index 3, or index 2 when the right answer is in slot 4.
				if (total<100) {
					if (iter<3) {
						if (question.correct==4 && iter==2)
							percent[iter] += 100-total;
						else {
							int rd = getRandom(100-total+1);
							percent[iter] += rd;
							total+=rd;
						}
					}
					else
						percent[iter] += 100-total;
				}
				else
					percent[iter] += 0;
					
			}
		}
			
		// Verteilt die falschen Prozente zufällig auf die anderen Antworten
		int placement[] = new int[4];
		// The correct slot maps to itself, so only the wrong shares are shuffled.
		placement[question.correct-1]=question.correct-1;
		

		
		for (iter=0;iter<4;)
		{
			if(question.correct == iter+1) ++iter;
			else
			{
				// Draws a random source slot for each wrong position and retries when it is the
				// correct slot or was already used by an earlier position, giving a random
				// permutation of the wrong shares.
				int currentChoose = (int) (123 * Math.random())%4;
				

				if(currentChoose == question.correct-1) continue;
				int iter2=0;
				for (;iter2<iter;++iter2)
				{
					if(placement[iter2]==currentChoose) break;
				}
				if(iter!=iter2) continue;
				placement[iter] = currentChoose;
				++iter;
			}
		}
		// The audience result goes to slots 0 to 3 and the phone result to slots 4 to 7.
		if(!phone)
		{
			for(iter=0;iter<4;++iter)
			{
				help_result[iter]=percent[placement[iter]];
			}
		}
		else
		{
			for(iter=0;iter<4;++iter)
			{
				help_result[iter+4]=percent[placement[iter]];
			}
		}
	}
	
	
	
		
	
	int getAnswerXPos(int answerNumber){
		// A and C are in the left column (x 24) and B and D in the right (x 511); any other value,
		// including 0, is returned unchanged.
		switch(answerNumber){
			case 1:
			case 3:
				answerNumber = 24;		
			break;
			case 2:
			case 4:
				answerNumber = 511;
			break;	
		}
		return answerNumber;
	}
	
	int getAnswerYPos(int answerNumber){
		// A and B are on the upper row (584) and C and D on the lower one (650); layout 2
		// subtracts shift_question, giving 434 and 500.
		switch(answerNumber){
			case 1:
			case 2:
				if(2==context.isbigview)
					answerNumber = 584-shift_question;
				else 
					answerNumber = 584;
			break;
			case 3:
			case 4:
				if(2==context.isbigview)
					answerNumber = 650-shift_question;
				else 
					answerNumber = 650;			
			break;	
		}
		return answerNumber;
	}
}
