/*
 * Service menu screen: eight rows get localized labels, and a click on a row opens a local html
 * page, a full-size image, or StartupActivity from the language and update rows. File names for
 * the pages and the about image come from the first record of ExhibitionDb, which is loaded once
 * in initViews. Every row click reuses one Intent field, so extras from earlier clicks stay in it
 * unless they are overwritten or removed. The main button closes this screen and then passes the
 * click to BaseActivity.
 */
package com.developer.hsz.application;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.R;
import com.developer.hsz.StartupActivity;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.ExhibitionDataBean;
import com.developer.hsz.main.db.ExhibitionDb;

public class ApplicationGroupActivity extends BaseActivity{
	private final static String TAG = "ApplicationGroupActivity";
	/**
	 * Created once and reused by every clickHandler call; between launches, only the extras and
	 * class that each case sets change.
	 */
	private Intent intent;
	private View mainView;
	private TextView exhibitionText, languageText, contactText, trafficText,
			hallTrafficText, serviceText, updateText, aboutmeText;
	private ExhibitionDb exhibitionDb;
	private ExhibitionDataBean bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}
	
	private void initViews(){
		intent = new Intent();
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_service));
		mainView = this.getLayoutInflater().inflate(R.layout.app_service, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
		appMainView.addView(mainView, lp);
		exhibitionDb = new ExhibitionDb(this);
		// At least one exhibition record must exist, since get(0) on an empty list throws.
		bean = exhibitionDb.queryExhibition().get(0);
		exhibitionText = (TextView)findViewById(R.id.service_tv_aboutExhibition);
		languageText = (TextView)findViewById(R.id.service_tv_language);
		contactText = (TextView)findViewById(R.id.service_tv_contact);
		trafficText = (TextView)findViewById(R.id.service_tv_traffic);
		hallTrafficText = (TextView)findViewById(R.id.service_tv_hallTraffic);
		serviceText = (TextView)findViewById(R.id.service_tv_service);
		updateText =(TextView)findViewById(R.id.service_tv_update);
		aboutmeText =(TextView)findViewById(R.id.service_tv_aboutme);
		//多语言
		exhibitionText.setText(LanguageChangeUtil.getString(R.string.service_list_about));
		languageText.setText(LanguageChangeUtil.getString(R.string.service_list_language));
		contactText.setText(LanguageChangeUtil.getString(R.string.service_list_contact));
		trafficText.setText(LanguageChangeUtil.getString(R.string.service_list_traffic));
		hallTrafficText.setText(LanguageChangeUtil.getString(R.string.service_list_hallTraffic));
		serviceText.setText(LanguageChangeUtil.getString(R.string.service_list_service));
		updateText.setText(LanguageChangeUtil.getString(R.string.service_list_update));
		aboutmeText.setText(LanguageChangeUtil.getString(R.string.service_list_me));
		
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
		if(mainBtn.getVisibility() != View.VISIBLE){
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	
	/**
	 * The clicked view must be a LinearLayout because of the cast; its id picks the target class
	 * and extras, and the intent is started whatever the id.
	 */
	public void clickHandler(View source){
		LinearLayout currentLayout = (LinearLayout)source;
		switch (currentLayout.getId()) {
		case R.id.layout_aboutExhibition:
			intent.putExtra("html", "file://" + Constants.DOWNLOAD_PATH + bean.getInfo());
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsHtmlActivity.class);
			break;
		case R.id.layout_language:
			// Clears the flag an earlier update click left in the shared intent, so
			// StartupActivity does not receive update=true from this row.
			intent.removeExtra("update");
			intent.setClass(ApplicationGroupActivity.this, StartupActivity.class);
			break;
		case R.id.layout_contact:
			intent.putExtra("html", "file://" + Constants.DOWNLOAD_PATH + bean.getLink());
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsHtmlActivity.class);
			break;
		case R.id.layout_traffic:
			intent.putExtra("html", "file://" + Constants.DOWNLOAD_PATH + bean.getTraffic());
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsHtmlActivity.class);
			break;
		case R.id.layout_hallTraffic:
			// An int drawable id; the image activity sees only digits and loads it as a resource.
			intent.putExtra("resId", R.drawable.traffic);
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsImageActivity.class);
			break;
		case R.id.layout_service:
			intent.putExtra("html", "file://" + Constants.DOWNLOAD_PATH + bean.getMore());
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsHtmlActivity.class);
			break;
		case R.id.layout_update:
			// The flag stays in the shared intent until the language row removes it.
			intent.putExtra("update", true);
			intent.setClass(ApplicationGroupActivity.this, StartupActivity.class);
			break;
		case R.id.layout_aboutme:
			// The image activity treats an all-digit value as a resource id and any other value as
			// a file name in the download directory.
			intent.putExtra("resId", bean.getAboutmeImage());
			intent.setClass(ApplicationGroupActivity.this, ApplicationAssetsImageActivity.class);
			break;
		// An unlisted id leaves the intent as the previous click set it, and it is still started
		// below.
		default:
			break;
		}
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			this.finish();
			break;
		default:
			break;
		}
		super.onClick(v);
	}
}
