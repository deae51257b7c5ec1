/*
 * Home screen: it inflates the main layout into the base activity's content area, reads the first
 * exhibition record from the local database and builds a two-image carousel with matching
 * indicator dots. A Timer thread advances a shared page counter every three seconds and posts it
 * to a main-thread Handler, which turns it into a page index. Page selections write the chosen
 * index back into that counter, so automatic paging continues from there. Text views get localized
 * labels, and a function guide overlay shows until dismissed. Image buttons open sections, several
 * through FrameActivity with a "window" extra naming the tab.
 */
package com.developer.hsz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.hsz.application.ApplicationAssetsHtmlActivity;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.SystemMethod;
import com.developer.hsz.individual.IndividualCenterMenuActivity;
import com.developer.hsz.individual.VisitorRegisterActivity;
import com.developer.hsz.main.adapter.SlideImageAdapter;
import com.developer.hsz.main.bean.ExhibitionDataBean;
import com.developer.hsz.main.db.ExhibitionDb;
import com.developer.hsz.news.NewsGroupActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	private static final String TAG = "MainActivity";
	private Intent intent;
	private View mainView;
	private ImageButton backBtn;
	private TextView exhibitionView, exhibitorView, mapView, regView, campaignView,
			newsView, serviceView, scheduleView, centerView;
	private Handler handler;
	private ExhibitionDb exhibitionDb;
	private ExhibitionDataBean bean;
	/**
	 * Static, so it is shared by every instance and outlives the screen. It is written both by the
	 * timer thread and by the page listener.
	 */
	private static int curNum = 0;
	private ArrayList<View> mImagePageViewList = null;
	private ViewPager mViewPager = null;
	private ViewGroup mImageCircleView = null;
	private ImageView mImageCircleViews[] = null;
	private SlideImageLayout mSlideLayout = null;
	/**
	 * Number of carousel pages and dots. The loop in initViews only supplies images for indices 0
	 * and 1, so a larger value adds dots without pages.
	 */
	private int circleImageLength = 2;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		// The Handler is created on the main thread, so the ViewPager is only changed there. The
		// modulo wraps the counter, e.g. arg1 3 with two pages gives page 1.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				mViewPager.setCurrentItem(msg.arg1 % mImagePageViewList.size());
				return false;
			}
		});
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		intent = new Intent();
		mainView = getLayoutInflater().inflate(R.layout.app_main, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(mainView, layoutParams);
		exhibitionDb = new ExhibitionDb(this);
		// Requires at least one exhibition row. The record's info is used by clickHandler to build
		// a local HTML path.
		bean = exhibitionDb.queryExhibition().get(0);
		// 图片适配器
		mImagePageViewList = new ArrayList<View>();
		// viewPager 滑动
		mViewPager = (ViewPager) findViewById(R.id.image_slide_page);
		// 圆点
		mImageCircleViews = new ImageView[circleImageLength];
		mImageCircleView = (ViewGroup) findViewById(R.id.layout_circle_images);
		mSlideLayout = new SlideImageLayout(this);
		mSlideLayout.setCircleImageLayout(circleImageLength);

		for (int i = 0; i < circleImageLength; i++) {

			if (i == 0) {
				mImagePageViewList.add(mSlideLayout
						.getSlideImageLayout(R.drawable.image01));
			} else if (i == 1) {
				mImagePageViewList.add(mSlideLayout
						.getSlideImageLayout(R.drawable.image02));
			}
			// Each dot is wrapped in a 12 by 12 layout and added to the indicator row in page
			// order, so dot i matches page i.
			mImageCircleViews[i] = mSlideLayout.getCircleImageLayout(i);
			mImageCircleView.addView(mSlideLayout.getLinearLayout(
					mImageCircleViews[i], 12, 12));
		}

		mViewPager.setAdapter(new SlideImageAdapter(this, mImagePageViewList));
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new ImagePageChangeListener());

		exhibitionView = (TextView) findViewById(R.id.tv_main_view);
		exhibitorView = (TextView) findViewById(R.id.tv_main_exhibitors);
		mapView = (TextView) findViewById(R.id.tv_main_map);
		regView = (TextView) findViewById(R.id.tv_main_reg);
		campaignView = (TextView) findViewById(R.id.tv_main_campaign);
		newsView = (TextView) findViewById(R.id.tv_main_news);
		serviceView = (TextView) findViewById(R.id.tv_main_service);
		scheduleView = (TextView) findViewById(R.id.tv_main_schedule);
		centerView = (TextView) findViewById(R.id.tv_main_center);
		exhibitionView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_view));
		exhibitorView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_exhibitors));
		mapView.setText(LanguageChangeUtil.getString(R.string.btn_main_map));
		regView.setText(LanguageChangeUtil.getString(R.string.btn_main_reg));
		campaignView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_campaign));
		newsView.setText(LanguageChangeUtil.getString(R.string.btn_main_news));
		serviceView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_service));
		scheduleView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_schedule));
		centerView.setText(LanguageChangeUtil
				.getString(R.string.btn_main_center));
		// The preference defaults to true, so the guide appears until a tap on it stores false.
		if (sp.getBoolean("function_guide", true)) {
			functionGuide();
		}
		backBtn = (ImageButton) findViewById(R.id.btn_main);
		backBtn.setOnClickListener(this);

		// The first tick comes after 3000 ms, then one every 3000 ms. With curNum at 0 the first
		// message carries arg1 1 and shows the second image. onPageSelected then sets curNum to 1,
		// so the next message carries 2 and wraps back to the first image.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message ms = handler.obtainMessage();
				ms.arg1 = curNum + 1;
				curNum++;
				handler.sendMessage(ms);
			}

		}, 3000, 3000);
	}

	@Override
	protected void onDestroy() {
		// The carousel timer stops with the screen that started it.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * The home button opens StartupActivity with a slide animation. Every click then reaches the
	 * base activity's handler.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, StartupActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 功能向导
	 */
	public void functionGuide() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		final View functionGuideView = getLayoutInflater().inflate(
				R.layout.app_function_guide, null);
		Button funcGuideBtn = (Button) functionGuideView
				.findViewById(R.id.functionGuideBtn);
		if ("english".equals(LanguageChangeUtil.language)) {
			functionGuideView
					.setBackgroundResource(R.drawable.app_functon_guide_en);
			funcGuideBtn.setBackgroundResource(R.drawable.function_guide_enbtn);
		}
		activityLayout.addView(functionGuideView, layoutParams);
		functionGuideView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				functionGuideView.setVisibility(View.GONE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("function_guide", false);
				editor.commit();
			}
		});
		funcGuideBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				functionGuideView.setVisibility(View.GONE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("function_guide", false);
				editor.commit();
			}
		});
	}

	/**
	 * Builds one intent from the tapped button and starts it. The source must be an ImageButton,
	 * and a null source starts nothing. The "window" values must match the names FrameActivity
	 * checks; "MapGroupActivity" relies on that screen's fallback branch.
	 */
	public void clickHandler(View source) {
		ImageButton currentBtn;
		Intent intent = new Intent();
		currentBtn = (ImageButton) source;
		if (currentBtn != null) {
			switch (currentBtn.getId()) {
			case R.id.btn_main_view:
				intent.putExtra("html", "file://"+Constants.DOWNLOAD_PATH
						+ bean.getInfo());
				intent.setClass(MainActivity.this, ApplicationAssetsHtmlActivity.class);
				break;
			case R.id.btn_main_exhibitors:
				intent = new Intent(MainActivity.this, FrameActivity.class);
				intent.putExtra("window", "ExhibitorsGroupActivity");
				break;
			case R.id.btn_main_map:
				intent = new Intent(MainActivity.this, FrameActivity.class);
				intent.putExtra("window", "MapGroupActivity");
				break;
			case R.id.btn_main_reg:
				// Registration stops here if the user is already registered, or if isCheckIn is
				// missing or "false". Either case shows a toast and returns before any activity
				// starts.
				SystemMethod sm = new SystemMethod(sp);
				if (sm.IsReged()) {
					Toast.makeText(MainActivity.this,
							LanguageChangeUtil.getString(R.string.reg_repeat),
							Toast.LENGTH_LONG).show();
					return;
				}
				if (sp.getString("isCheckIn", "false").equals("false")) {
					Toast.makeText(MainActivity.this,
							LanguageChangeUtil.getString(R.string.reg_closed),
							Toast.LENGTH_LONG).show();
					return;
				} else {
					intent.setClass(MainActivity.this, VisitorRegisterActivity.class);
				}
				break;
			case R.id.btn_main_campaign:
				intent = new Intent(MainActivity.this, FrameActivity.class);
				intent.putExtra("window", "CampaignGroupActivity");
				break;
			case R.id.btn_main_news:
				intent = new Intent(MainActivity.this, NewsGroupActivity.class);
				break;
			case R.id.btn_main_service:
				intent = new Intent(MainActivity.this, FrameActivity.class);
				intent.putExtra("window", "ApplicationGroupActivity");
				break;
			case R.id.btn_main_schedule:
				intent = new Intent(MainActivity.this, FrameActivity.class);
				intent.putExtra("window", "ScheduleGroupActivity");
				break;
			case R.id.btn_main_center:
				intent = new Intent(MainActivity.this,
						IndividualCenterMenuActivity.class);
				break;
			default:
				break;
			}
			startActivity(intent);
		}

	}

	// 页面滑动监听器
	private class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Stores the index in the shared counter so the timer continues from it. It then
		 * highlights the dot at index modulo page count and clears the others, e.g. index 3 with
		 * two pages lights dot 1.
		 */
		@Override
		public void onPageSelected(int index) {
			curNum = index;
			int postion = curNum % mImagePageViewList.size();
			for (int i = 0; i < mImageCircleViews.length; i++) {
				mImageCircleViews[postion]
						.setBackgroundResource(R.drawable.dot_selected);
				if (postion != i) {
					mImageCircleViews[i]
							.setBackgroundResource(R.drawable.dot_none);
				}

			}
		}
	}

}
