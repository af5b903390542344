/*
 * Exercises InsertPage with a pushed app list that each test first writes into RuiyouPre's
 * preferences. Icons and the banner are file: URLs into the project's assets, and the server
 * download is a temp file. The tests check which app lands in each of the five tiles across two
 * openings, that pictures arrive through AsyncImageLoader, and that tiles open the store or copy
 * the download. They also check that the next button, back and an empty list all finish the page
 * with result 1.
 */
package com.brisazo.milliomostestfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.woload.ad.service.DownloadService;
import com.woload.ad.util.RuiyouPre;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class InsertPageTest extends AppCase {

	/**
	 * file: URLs let URL.openStream read local pictures with no network.
	 */
	static final String ICON = "file:" + new File("src/main/assets/img/logo.png").getAbsolutePath();
	static final String BANNER = "file:" + new File("src/main/assets/img/bg.png").getAbsolutePath();
	File server;

	@Before
	public void pushList() throws Exception {
		// The name app.apk matters: downNewFile names its copy after the URL's last path segment.
		server = new File(Files.createTempDirectory("server").toFile(), "app.apk");
		Files.write(server.toPath(), "apk".getBytes());
		server.getParentFile().deleteOnExit();
		server.deleteOnExit();
		String items = "[" + item("T1", true, "market://details?id=t1", null, null)
				+ item("T2", true, null, "file:" + server, null) + item("N1", false, null, null, null)
				+ item("N2", false, null, null, null) + item("N3", false, null, null, null)
				+ item("B", false, null, null, BANNER) + "]";
		// item ends every record with a comma, so the trailing ",]" is trimmed to keep the JSON
		// array valid.
		push(items.replace(",]", "]"));
	}

	static String item(String name, boolean top, String market, String server, String banner) {
		// N3 gets an icon URL that does not exist, so its tile must keep the launcher icon.
		String icon = name.equals("N3") ? ICON + ".missing" : ICON;
		return String.format("{\"wallpaperName\":\"%s\",\"top\":%s,\"wallpaperIconURL\":\"%s\"%s%s%s},", name, top, icon,
				market == null ? "" : ",\"wallpaperDownloadURL\":\"" + market + "\"",
				server == null ? "" : ",\"wallpaperServerDownloadURL\":\"" + server + "\"",
				banner == null ? "" : ",\"wallpaperBannerPic\":\"" + banner + "\"");
	}

	static void push(String json) {
		RuntimeEnvironment.getApplication().getSharedPreferences(RuiyouPre.PREFS, Context.MODE_PRIVATE).edit()
				.putString("pushModelList", json).commit();
	}

	static InsertPage open() {
		return Robolectric.buildActivity(InsertPage.class).setup().get();
	}

	static String text(InsertPage page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	static boolean loaded(View view) {
		// A tile counts as loaded once its background no longer comes from the launcher icon
		// resource.
		return shadowOf(view.getBackground()).getCreatedFromResId() != R.drawable.ic_launcher;
	}

	@Test
	public void tilesGoRoundRobinAndPicturesLand() throws Exception {
		InsertPage page = open();
		String[] tiles = { "T1", "T2", "N1", "N2", "N3" };
		int[] ids = { R.id.top_l_tv, R.id.top_r_tv, R.id.bottom_l_tv, R.id.bottom_m_tv, R.id.bottom_r_tv };
		for (int i = 0; i < 5; i++)
			assertEquals(tiles[i], text(page, ids[i]));
		RuiyouPre pre = RuiyouPre.getInstance(page);
		assertEquals(3, pre.getExitFullPosition());
		assertEquals(0, pre.getBannerPosition());
		// Opening the page is expected to start DownloadService.
		assertEquals(DownloadService.class.getName(), shadowOf(page).getNextStartedService().getComponent().getClassName());

		View banner = page.findViewById(R.id.middle_img), icon = page.findViewById(R.id.top_l_img);
		// Pictures load on background threads and are posted to the main looper. The loop
		// therefore sleeps and then runs the looper, giving up after 100 rounds, about 2 seconds.
		for (int i = 0; i < 100 && !(banner.getBackground() != null && loaded(icon)); i++) {
			Thread.sleep(20);
			idle(0);
		}
		assertTrue(banner.getBackground() instanceof BitmapDrawable);
		assertTrue(loaded(icon));
		assertEquals(R.drawable.ic_launcher, shadowOf(page.findViewById(R.id.bottom_r_img).getBackground()).getCreatedFromResId());

		// Of the four non-top apps N1, N2, N3 and B, the first opening shows three and leaves the
		// position at 3. The second opening starts at B, wraps round to N1 and N2, and leaves the
		// position at 2.
		page = open();
		assertEquals("T1", text(page, R.id.top_l_tv));
		assertEquals("B", text(page, R.id.bottom_l_tv));
		assertEquals("N1", text(page, R.id.bottom_m_tv));
		assertEquals("N2", text(page, R.id.bottom_r_tv));
		assertEquals(2, pre.getExitFullPosition());
	}

	@Test
	public void marketTileOpensStore() {
		InsertPage page = open();
		page.findViewById(R.id.top_l_img).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=t1", store.getDataString());
	}

	@Test
	public void serverTileIsDownloaded() throws Exception {
		// downNewFile writes into java.io.tmpdir. Deleting the file first keeps a copy left from
		// an earlier run from passing the check.
		File copy = new File(System.getProperty("java.io.tmpdir"), "app.apk");
		copy.delete();
		copy.deleteOnExit();
		open().findViewById(R.id.top_r_img).performClick();
		// The copy runs on its own thread, so the loop waits until its three bytes are written or
		// about 2 seconds pass.
		for (int i = 0; i < 100 && copy.length() < 3; i++)
			Thread.sleep(20);
		assertEquals("apk", new String(Files.readAllBytes(copy.toPath())));
	}

	@Test
	public void nextBackOrEmptyListCloseWithResult1() {
		InsertPage page = open();
		page.findViewById(R.id.next).performClick();
		assertTrue(page.isFinishing());
		assertEquals(1, shadowOf(page).getResultCode());

		page = open();
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(1, shadowOf(page).getResultCode());

		// An empty list must finish the page during create alone, with result 1 and a result
		// intent.
		push("[]");
		ActivityController<InsertPage> empty = Robolectric.buildActivity(InsertPage.class).create();
		assertTrue(empty.get().isFinishing());
		assertEquals(1, shadowOf(empty.get()).getResultCode());
		assertNotNull(shadowOf(empty.get()).getResultIntent());
	}
}
