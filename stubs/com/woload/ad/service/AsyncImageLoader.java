/*
 * Stand-in for the ad SDK's com.woload.ad (no registry serves it): loads pictures of pushed apps
 * from their URLs (file: or http:) on a background thread and keeps them in memory.
 */
package com.woload.ad.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	private static AsyncImageLoader instance;

	private final Map<String, Drawable> cache = new HashMap<String, Drawable>();

	public static synchronized AsyncImageLoader getImgInstance(Context context) {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	/**
	 * Returns the cached picture, or null after starting its load; the callback then gets it on
	 * the main thread (null when it could not be loaded).
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		synchronized (cache) {
			if (cache.containsKey(imageUrl)) {
				return cache.get(imageUrl);
			}
		}
		new Thread() {
			public void run() {
				Drawable drawable = null;
				try {
					InputStream is = new URL(imageUrl).openStream();
					drawable = Drawable.createFromStream(is, imageUrl);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Drawable loaded = drawable;
				if (loaded != null) {
					synchronized (cache) {
						cache.put(imageUrl, loaded);
					}
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callback.imageLoaded(loaded, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}
}
