/*
 * Full-screen activity that shows up to six promoted PushModel items: five icon slots with titles
 * and one middle banner. onCreate fills the lists through initData and closes with result 1 when
 * there is nothing to show. Otherwise instanceView fills the slots, advances and saves the
 * round-robin positions, and starts DownloadService. A tap on a slot hands that item's link to
 * DownloadService, while next, back and any unmatched view close the page with result 1.
 */
package com.brisazo.milliomostestfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.woload.ad.model.PushModel;
import com.woload.ad.service.AsyncImageLoader;
import com.woload.ad.service.DownloadService;
import com.woload.ad.util.RuiyouPre;

import java.util.ArrayList;
import java.util.List;

/**
 * 插页
 */
public class InsertPage extends Activity implements View.OnClickListener {
	public List<PushModel> pushModelList;
	/**
	 * One model per slot: 0 and 1 are top, 2 is the middle banner, 3 to 5 are bottom, and onClick
	 * reads them by the same indices.
	 */
	private PushModel[] pushModel = new PushModel[6];
	private List<PushModel> topList;
	private List<PushModel> normalList;
	private List<PushModel> bannerList;

	/**
	 * Round-robin cursors into normalList and bannerList, read from and saved back through
	 * ruiyouPre, so each showing continues where the last one stopped.
	 */
	public int normalPosition = 0;
	public int bannerPosition = 0;

	private ImageView top_l_img, top_r_img, middle_img, bottom_l_img,
			bottom_m_img, bottom_r_img;
	private TextView top_l_tv, top_r_tv, bottom_l_tv, bottom_m_tv, bottom_r_tv;
	private RuiyouPre ruiyouPre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, so the window setup
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.insertdialog);

		top_l_img = findViewById(R.id.top_l_img);
		top_l_img.setOnClickListener(this);
		top_l_tv = findViewById(R.id.top_l_tv);
		top_r_img = findViewById(R.id.top_r_img);
		top_r_img.setOnClickListener(this);
		top_r_tv = findViewById(R.id.top_r_tv);
		middle_img = findViewById(R.id.middle_img);
		middle_img.setOnClickListener(this);
		bottom_l_img = findViewById(R.id.bottom_l_img);
		bottom_l_img.setOnClickListener(this);
		bottom_l_tv = findViewById(R.id.bottom_l_tv);
		bottom_m_img = findViewById(R.id.bottom_m_img);
		bottom_m_img.setOnClickListener(this);
		bottom_m_tv = findViewById(R.id.bottom_m_tv);
		bottom_r_img = findViewById(R.id.bottom_r_img);
		bottom_r_img.setOnClickListener(this);
		bottom_r_tv = findViewById(R.id.bottom_r_tv);

		findViewById(R.id.next).setOnClickListener(this);

		// The field starts null on a new instance, so initData runs here.
		if (pushModelList == null || pushModelList.size() == 0) {
			initData();
		}
		if (pushModelList == null || pushModelList.size() == 0) {
			setResult(1, new Intent(InsertPage.this, MainActivity.class));
			finish();
			return;
		}
		// Clamps again against normalList, so a stored position past its end restarts at 0.
		normalPosition = ruiyouPre.getExitFullPosition();
		if (normalPosition > normalList.size() - 1)
			normalPosition = 0;

		if (pushModelList.size() > 0) {
			instanceView();

		}
	}

	private void initData() {
		ruiyouPre = RuiyouPre.getInstance(this);
		pushModelList = new ArrayList<PushModel>();
		normalList = new ArrayList<PushModel>();
		bannerList = new ArrayList<PushModel>();

		// 获取全屏推送数据
		pushModelList = ruiyouPre.getPushModelList();
		if (pushModelList != null && pushModelList.size() > 0) {
			// 过滤出普通类型数据
			normalList = getNormalList(pushModelList);

			// 修改listposition
			normalPosition = ruiyouPre.getExitFullPosition();
			if (normalPosition > normalList.size() - 1) {
				normalPosition = 0;
			}
			bannerPosition = ruiyouPre.getBannerPosition();
			if (bannerPosition > bannerList.size() - 1) {
				bannerPosition = 0;
			}
		} else
			setResult(1, new Intent(InsertPage.this, MainActivity.class));
	}

	/**
	 * 设置界面上推送图片
	 */
	private void instanceView() {
		// getPushModel slots 1 to 5 map to pushModel 0, 1, 3, 4 and 5; the banner at index 2 is
		// filled after the two top slots, so on the first fill pushModel[2] is still null when
		// setImg picks their fallback.
		pushModel[0] = getPushModel(1);
		if (pushModel[0] != null) {
			setImg(top_l_img, pushModel[0].getWallpaperIconURL());
			top_l_tv.setText(pushModel[0].getWallpaperName());
		}

		pushModel[1] = getPushModel(2);
		if (pushModel[1] != null) {
			setImg(top_r_img, pushModel[1].getWallpaperIconURL());
			top_r_tv.setText(pushModel[1].getWallpaperName());
		}

		pushModel[2] = getPushModel2();
		if (pushModel[2] != null) {

			if (pushModel[2].getWallpaperBannerPic() == null) {
				middle_img.setVisibility(View.GONE);
			}
			setImg(middle_img, pushModel[2].getWallpaperBannerPic());
		}
		pushModel[3] = getPushModel(3);
		if (pushModel[3] != null) {
			setImg(bottom_l_img, pushModel[3].getWallpaperIconURL());
			bottom_l_tv.setText(pushModel[3].getWallpaperName());
		}

		pushModel[4] = getPushModel(4);
		if (pushModel[4] != null) {
			setImg(bottom_m_img, pushModel[4].getWallpaperIconURL());
			bottom_m_tv.setText(pushModel[4].getWallpaperName());
		}

		pushModel[5] = getPushModel(5);
		if (pushModel[5] != null) {
			setImg(bottom_r_img, pushModel[5].getWallpaperIconURL());
			bottom_r_tv.setText(pushModel[5].getWallpaperName());
		}
		// 数据存储
		ruiyouPre.saveExitFullPosition(normalPosition);
		ruiyouPre.saveBannerPositon(bannerPosition);

		// 开始下载文件
		Intent downloadIntent = new Intent(InsertPage.this,
				DownloadService.class);
		startService(downloadIntent);
	}

	/**
	 * Returns a copy of arr without the top items. As a side effect it rebuilds topList and
	 * bannerList.
	 */
	private List<PushModel> getNormalList(List<PushModel> arr) {
		// Works on a copy so arr is left unchanged; an item can be both top and banner, and it
		// stays in bannerList even though it leaves the returned list.
		List<PushModel> list = new ArrayList<PushModel>();
		list.addAll(arr);
		topList = new ArrayList<PushModel>();
		bannerList = new ArrayList<PushModel>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isTop()) {
				topList.add(list.get(i));
			}
			if (!TextUtils.isEmpty(list.get(i).getWallpaperBannerPic())) {
				bannerList.add(list.get(i));
			}
		}
		list.removeAll(topList);
		return list;
	}

	/**
	 * 
	 * @param index
	 *            图片位置下标从1-5
	 * @return 对应的要显示的PushMode
	 */
	private PushModel getPushModel(int index) {
		// Top items fill slots by index, and beyond them normalList is used in turn. E.g. with 2
		// top items, 3 normal ones and normalPosition 2, slots 1 to 5 get top0, top1, normal2,
		// normal0 and normal1, leaving the position at 2. With neither list available, an empty
		// new PushModel is returned rather than null.
		PushModel pushModel = new PushModel();
		if (topList.size() > index - 1) {
			pushModel = topList.get(index - 1);
		} else {
			if (normalList != null && normalPosition < normalList.size()) {
				pushModel = normalList.get(normalPosition);
				normalPosition++;
				if (normalPosition > normalList.size() - 1) {
					normalPosition = 0;
				}
			}
		}
		return pushModel;
	}

	private PushModel getPushModel2() {
		// Uses the same wrap-around as getPushModel, over bannerList; an empty list yields an
		// empty model.
		PushModel pushModel = new PushModel();
		if (bannerPosition < bannerList.size()) {
			pushModel = bannerList.get(bannerPosition);
			bannerPosition++;
			if (bannerPosition > bannerList.size() - 1) {
				bannerPosition = 0;
			}
		}
		return pushModel;
	}

	/**
	 * 
	 * @param view
	 *            ImageView 控件
	 * @param url
	 *            图片地址
	 */
	private void setImg(final View view, String url) {
		if (TextUtils.isEmpty(url))
			return;

		AsyncImageLoader asyncImageLoader = AsyncImageLoader
				.getImgInstance(this);
		// A non-null return is applied at once below, and the callback applies a drawable that
		// arrives later.
		Drawable cacheImage = asyncImageLoader.loadDrawable(url,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						if (imageDrawable != null && view != null) {
							view.setBackgroundDrawable(imageDrawable);
						}
					}
				});

		// 缓存图片
		if (cacheImage != null) {
			view.setBackgroundDrawable(cacheImage);
		} else if (pushModel[2] != null
				&& !TextUtils.isEmpty(pushModel[2].getWallpaperBannerPic())
				&& !url.equals(pushModel[2].getWallpaperBannerPic())) {
			// 否则设置默认的图片
			view.setBackgroundResource(R.drawable.ic_launcher);
		}
	}

	/**
	 * 调用服务下载应用
	 */
	private void startGooglePlay(int location) {
		// 商店跳转优先
		if (!TextUtils.isEmpty(pushModel[location].getWallpaperDownloadURL())
				&& pushModel[location].getWallpaperDownloadURL().toLowerCase()
						.contains("market://")) {
			DownloadService.downGooglePlayFile(InsertPage.this,
					pushModel[location].getWallpaperDownloadURL());
		} else if (!TextUtils.isEmpty(pushModel[location]
				.getWallpaperServerDownloadURL())) { // 下载应用
			DownloadService.downNewFile(location, pushModel[location]);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_l_img:
			startGooglePlay(0);
			break;
		case R.id.top_r_img:
			startGooglePlay(1);
			break;
		case R.id.bottom_l_img:
			startGooglePlay(3);
			break;
		case R.id.bottom_m_img:
			startGooglePlay(4);
			break;
		case R.id.bottom_r_img:
			startGooglePlay(5);
			break;
		case R.id.middle_img:

			// The middle slot only reacts when at least one banner item exists.
			if (bannerList != null && bannerList.size() > 0) {
				startGooglePlay(2);
			}
			break;
		case R.id.next:
			setResult(1, new Intent(InsertPage.this, MainActivity.class));
			finish();
			break;
		default:
			setResult(1, new Intent(InsertPage.this, MainActivity.class));
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Sets result 1, as the next button does, before the default back handling runs.
		setResult(1, new Intent(InsertPage.this, MainActivity.class));
		finish();
		super.onBackPressed();
	}

}
