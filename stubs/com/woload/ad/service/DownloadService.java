/*
 * Stand-in for the ad SDK's com.woload.ad (no registry serves it): opens a pushed app's store
 * link, or copies its server download into java.io.tmpdir. The service itself has no work left
 * here and stops when started.
 */
package com.woload.ad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.woload.ad.model.PushModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void downGooglePlayFile(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Copies the server download link to a file named after its last path segment.
	 */
	public static void downNewFile(int location, final PushModel pushModel) {
		new Thread() {
			public void run() {
				String url = pushModel.getWallpaperServerDownloadURL();
				File file = new File(System.getProperty("java.io.tmpdir"), Uri.parse(url).getLastPathSegment());
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
