/*
 * Base screen for the app's activities. onCreate installs app_base_layout with its top bar, head
 * bar, main area and five-tab bottom bar. It then applies the stored language, configures the
 * image loader and starts push registration. Subclasses must call super.onCreate before touching
 * the inherited views, then use the protected setters to show and fill the bars. The right button
 * sends its clicks to onClick, which subclasses override.
 */
package com.developer.hsz.common;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.developer.hsz.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class BaseActivity extends ActivityGroup implements OnClickListener
{
	protected TextView titleTextView, headTextView;
	
	protected Button backBtn, rightBtn;
	
	protected ImageButton mainBtn;

	protected RelativeLayout activityLayout, appTopView, appHeadView, appMainView, appBottomView;
	
	private RadioButton radioDt, radioZs, radioHd, radioRc, radioYy;
	
	public SharedPreferences sp;
	
	public static final int CONSTANT_CODE1 = 10;
	
	public static final int CONSTANT_CODE2 = 20;
	
	public static final int CONSTANT_CODE3 = 30;
	
	public static final int CONSTANT_CODE4 = 40;
	
	/**
	 * Static, so every activity shares the options built by the most recent onCreate.
	 */
	public static DisplayImageOptions options = null;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_base_layout);
		// Private preferences file; its "language" key chooses the interface language and defaults
		// to "chinese".
		sp = this.getSharedPreferences("base_constant", Context.MODE_PRIVATE);// 创建SharedPreferences对象
		
		// Runs before any tab label is fetched through LanguageChangeUtil.getString below.
		LanguageChangeUtil.setLanguage(this,sp.getString("language", "chinese"));
		
		appTopView = (RelativeLayout) findViewById(R.id.layout_top);
		appHeadView = (RelativeLayout) findViewById(R.id.layout_head);
		appMainView = (RelativeLayout) findViewById(R.id.app_layout_main);
		appBottomView = (RelativeLayout) findViewById(R.id.app_radioGroup_bottom);
		activityLayout = (RelativeLayout) findViewById(R.id.activity_layout);
		
		// Images are cached in memory and on disk, drawn with corners rounded by 10 pixels, and
		// decoded at a size reduced by a whole-number sample factor.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.ic_launcher);
		builder.showImageForEmptyUri(R.drawable.ic_launcher);
		builder.cacheInMemory();
		builder.cacheOnDisc();
		builder.displayer(new RoundedBitmapDisplayer(10));
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		BaseActivity.options = builder.build();
		
		// Initializes the global ImageLoader with default settings on every onCreate.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
		radioDt = (RadioButton) findViewById(R.id.radio_dt);
		radioDt.setText(LanguageChangeUtil.getString(R.string.map_group_value));
		
		radioZs = (RadioButton) findViewById(R.id.radio_zs);
		radioZs.setText(LanguageChangeUtil.getString(R.string.exhibitors_group_value));
		
		radioHd = (RadioButton) findViewById(R.id.radio_hd);
		radioHd.setText(LanguageChangeUtil.getString(R.string.campaign_group_value));
		
		radioRc = (RadioButton) findViewById(R.id.radio_rc);
		radioRc.setText(LanguageChangeUtil.getString(R.string.schedule_group_value));
		
		radioYy = (RadioButton) findViewById(R.id.radio_yy);
		radioYy.setText(LanguageChangeUtil.getString(R.string.application_group_value));
		
		titleTextView = (TextView) findViewById(R.id.tv_top_title);
		headTextView = (TextView) findViewById(R.id.tv_head_title);
		rightBtn = (Button) findViewById(R.id.btn_top_right);
		// init registers with JPush using the application context rather than this activity.
		init();
	}

	private void init()
	{
		JPushInterface.init(getApplicationContext());
	}
	
	protected void setTitleText(String titleTxt)
	{
		// Null or empty text is ignored and the bar is left as it was; otherwise the top bar and
		// the title are made visible.
		if (titleTextView != null && (titleTxt != null && !titleTxt.equals("")))
		{
			if (appTopView.getVisibility() != View.VISIBLE)
			{
				appTopView.setVisibility(View.VISIBLE);
			}
			titleTextView.setText(titleTxt);
			if(titleTextView.getVisibility() != View.VISIBLE)
			{
				titleTextView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	protected void setHeadText(String titleTxt)
	{
		// Works like setTitleText but for the head bar; headTextView's own visibility is left
		// untouched.
		if (headTextView != null && (titleTxt != null && !titleTxt.equals("")))
		{
			if (appHeadView.getVisibility() != View.VISIBLE)
			{
				appHeadView.setVisibility(View.VISIBLE);
			}
			headTextView.setText(titleTxt);
		}
	}
	
	protected void setHeadVisible(int visibile)
	{
		// Takes a View visibility constant such as View.VISIBLE or View.GONE.
		appHeadView.setVisibility(visibile);
	}
	
	protected void setTextRightButton(String rightTxt)
	{
		if (appTopView != null)
		{
			if (appTopView.getVisibility() != View.VISIBLE)
			{
				appTopView.setVisibility(View.VISIBLE);
			}
			// The selector background is applied only when the button goes from hidden to visible;
			// the listener and text are set on every call.
			if (rightBtn.getVisibility() != View.VISIBLE)
			{
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setBackgroundResource(R.drawable.top_rightbutton_selector);
			}
			rightBtn.setOnClickListener(this);
			rightBtn.setText(rightTxt);
		}
	}
	
	/**
	 * Does nothing here; a subclass that shows the right button overrides it to handle the clicks.
	 */
	@Override
	public void onClick(View v)
	{
		
	}
}
