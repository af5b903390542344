/*
 * Stand-in for the ad SDK's com.woload.ad (no registry serves it): keeps the push list, the
 * positions InsertPage goes on from and the local gold in SharedPreferences. The push list is a
 * JSON array under "pushModelList"; nothing here fetches it from the ad network, and the gold is
 * 0 until something saves some.
 */
package com.woload.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.woload.ad.model.PushModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class RuiyouPre {

	public static final String PREFS = "ruiyou";

	private SharedPreferences pre;

	private RuiyouPre(Context context) {
		pre = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static RuiyouPre getInstance(Context context) {
		return new RuiyouPre(context);
	}

	/**
	 * The kept push list; empty when there is none or it can't be read.
	 */
	public List<PushModel> getPushModelList() {
		List<PushModel> list = new ArrayList<PushModel>();
		try {
			JSONArray array = new JSONArray(pre.getString("pushModelList", "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(new PushModel(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			list.clear();
		}
		return list;
	}

	public int getExitFullPosition() {
		return pre.getInt("exitFullPosition", 0);
	}

	public void saveExitFullPosition(int position) {
		pre.edit().putInt("exitFullPosition", position).commit();
	}

	public int getBannerPosition() {
		return pre.getInt("bannerPosition", 0);
	}

	public void saveBannerPositon(int position) {
		pre.edit().putInt("bannerPosition", position).commit();
	}

	public int getLocalGold() {
		return pre.getInt("localGold", 0);
	}

	public void saveLocalGold(int gold) {
		pre.edit().putInt("localGold", gold).commit();
	}
}
