/*
 * Stand-in for the ad SDK's com.woload.ad (no registry serves it): one pushed app as RuiyouPre
 * keeps it, with only the members that InsertPage calls.
 */
package com.woload.ad.model;

import org.json.JSONObject;

public class PushModel {

	private String wallpaperName, wallpaperIconURL, wallpaperBannerPic, wallpaperDownloadURL,
			wallpaperServerDownloadURL;
	private boolean top;

	public PushModel() {
	}

	/**
	 * Reads the keys that RuiyouPre stores: the getters' names without get/is. A missing key
	 * stays null (false for top).
	 */
	public PushModel(JSONObject json) {
		wallpaperName = json.optString("wallpaperName", null);
		wallpaperIconURL = json.optString("wallpaperIconURL", null);
		wallpaperBannerPic = json.optString("wallpaperBannerPic", null);
		wallpaperDownloadURL = json.optString("wallpaperDownloadURL", null);
		wallpaperServerDownloadURL = json.optString("wallpaperServerDownloadURL", null);
		top = json.optBoolean("top");
	}

	public String getWallpaperName() { return wallpaperName; }
	public String getWallpaperIconURL() { return wallpaperIconURL; }
	public String getWallpaperBannerPic() { return wallpaperBannerPic; }
	public String getWallpaperDownloadURL() { return wallpaperDownloadURL; }
	public String getWallpaperServerDownloadURL() { return wallpaperServerDownloadURL; }
	public boolean isTop() { return top; }
}
