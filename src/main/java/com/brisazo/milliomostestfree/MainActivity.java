package com.brisazo.milliomostestfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.woload.ad.util.RuiyouPre;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The launcher activity: holds the Game view, its Listener, the chosen layout (isbigview) and the
 * ads around the game.
 */
public class MainActivity extends Activity {

	public Game game;
	/**
	 * Layout size from choose2.txt: 3 large, 2 medium, 1 small; 0 until one is chosen.
	 */
	public int isbigview;
	public float scalex, scaley;

	/**
	 * Local gold that removing the ads costs.
	 */
	static final int REMOVE_ADS_PRICE = 100;

	// Stand-in for the ad network's banner, which is not rebuilt: a plain strip with a word.
	private TextView banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		isbigview = readfromfile();
		// Game lays every screen out on 1280x720 and Listener divides touches by this scale.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		scalex = dm.widthPixels / 1280.0f;
		scaley = dm.heightPixels / 720.0f;

		game = new Game(this);
		game.setOnTouchListener(new Listener(this));

		banner = new TextView(this);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setVisibility(View.GONE);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(game);
		layout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * dm.density), Gravity.BOTTOM));
		setContentView(layout);
	}

	/**
	 * Reads back what Listener.writeinfile stored; 0 when the file is missing or unreadable.
	 */
	private int readfromfile() {
		try {
			BufferedReader br = new BufferedReader(new FileReader(new File(getFilesDir(), "choose2.txt")));
			int size = Integer.parseInt(br.readLine());
			br.close();
			return size;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * InsertPage, opened by Game.drawStart with request 1, leads to Choose on a first start and to
	 * Menu once a size is saved.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			game.state = isbigview == 0 ? State.Choose : State.Menu;
			game.invalidate();
		}
	}

	public void showAd() {
		if (getIsHideAd() != 1)
			banner.setVisibility(View.VISIBLE);
	}

	public void hideAd() {
		banner.setVisibility(View.GONE);
	}

	/**
	 * The interstitial after a game is the app's own InsertPage.
	 */
	public void showSplashAd() {
		if (getIsHideAd() != 1)
			startActivity(new Intent(this, InsertPage.class));
	}

	/**
	 * 1 once the ads are removed, else 0.
	 */
	public int getIsHideAd() {
		return getSharedPreferences("settings", MODE_PRIVATE).getInt("isHideAd", 0);
	}

	/**
	 * Removes the ads for good when the local gold covers the price; else nothing changes.
	 */
	public void removeadsByLocalGold() {
		RuiyouPre ruiyouPre = RuiyouPre.getInstance(this);
		int gold = ruiyouPre.getLocalGold();
		if (gold >= REMOVE_ADS_PRICE) {
			ruiyouPre.saveLocalGold(gold - REMOVE_ADS_PRICE);
			getSharedPreferences("settings", MODE_PRIVATE).edit().putInt("isHideAd", 1).commit();
			hideAd();
			game.invalidate();
		}
	}

	/**
	 * Stand-in for reporting the reached level to the ad network, which is not rebuilt: it only
	 * logs the two values.
	 */
	public void submitPPE(int score, int level) {
		Log.i("submitPPE", score + " " + level);
	}
}
