/*
 * Checks the ad banner in MainActivity's FrameLayout and the paid removal of ads. Each test
 * reaches the menu with toMenu, drives the Game view with AppCase's taps, and reads the isHideAd
 * preference and the gold balance back.
 */
package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.woload.ad.util.RuiyouPre;

import org.junit.Test;

public class AdsTest extends AppCase {

	// The remove-ads button, drawn at (0,0), is the one bitmap that Robolectric describes with no place.
	static final String REMOVE_ADS = "\nBitmap\n";

	View banner() {
		// The banner is the FrameLayout's second child, added after game in MainActivity.onCreate,
		// so index 1 depends on that order.
		return ((ViewGroup) ma.game.getParent()).getChildAt(1);
	}

	@Test
	public void bannerShowsInGameOnly() throws Exception {
		toMenu(1);
		assertEquals(View.GONE, banner().getVisibility());
		newGame();
		assertEquals(View.VISIBLE, banner().getVisibility());
		// Stop, the fourth HELPS point, ends the game, and the banner must be hidden again.
		tap(HELPS, 3);
		assertEquals(View.GONE, banner().getVisibility());
	}

	@Test
	public void removeAdsNeedsGold() throws Exception {
		toMenu(3);
		// The first tap must leave the ads on, because the gold does not yet cover the price.
		tap(50, 50);
		assertEquals(0, ma.getIsHideAd());
		assertTrue(draw().contains(REMOVE_ADS));

		// Price plus 5 must leave exactly 5 after removeadsByLocalGold subtracts REMOVE_ADS_PRICE.
		RuiyouPre.getInstance(ma).saveLocalGold(MainActivity.REMOVE_ADS_PRICE + 5);
		tap(50, 50);
		assertEquals(1, ma.getIsHideAd());
		assertEquals(5, RuiyouPre.getInstance(ma).getLocalGold());
		assertFalse(draw().contains(REMOVE_ADS));

		// A new activity reads isHideAd back from the preferences, so the removal must last.
		toMenu(3);
		assertEquals(1, ma.getIsHideAd());
		assertFalse(draw().contains(REMOVE_ADS));
		newGame();
		assertEquals(View.GONE, banner().getVisibility());
		answer(false);
		assertEquals(State.Highscore, ma.game.state);
		// showSplashAd checks isHideAd, so no InsertPage may start after the lost game.
		assertNull(shadowOf(ma).getNextStartedActivity());
	}
}
