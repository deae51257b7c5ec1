/*
 * Shows one image in a pan-and-zoom AppImageView that fills BaseActivity's content area, under an
 * empty title. The "resId" extra picks the source: a string of digits is a drawable resource id,
 * and anything else is a file name under Constants.DOWNLOAD_PATH read through BitmapUtil. The
 * top-left button only closes the screen.
 */
package com.developer.hsz.application;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.developer.hsz.R;
import com.developer.hsz.application.view.AppImageView;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.BitmapUtil;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;

/**
 * 加载资源或下载目录中的图片并显示大图
 */
public class ApplicationAssetsImageActivity extends BaseActivity{
	private static final String TAG = "ApplicationAssetsImageActivity";
	private Intent intent;
	private View mainView;
	private AppImageView imageViewFrame;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}
	
	private void initViews() {
		intent = this.getIntent();
		setTitleText("");
		mainView = this.getLayoutInflater().inflate(R.layout.app_img, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(mainView, lp);
		
		imageViewFrame = (AppImageView)findViewById(R.id.app_image);
		// The extra must be present, since toString is called on it directly; an Integer id and a
		// String name both pass through getSerializableExtra, e.g. Integer 42 becomes "42".
		String resIdStr = intent.getSerializableExtra("resId").toString();
		Bitmap bm;
		// 纯数字为资源id，否则为下载目录中的文件名
		if(resIdStr.matches("^\\d+$")){
			int resId = Integer.parseInt(resIdStr);
			// The resource must be a bitmap image, because its drawable is cast to BitmapDrawable.
			bm = ((BitmapDrawable)getResources().getDrawable(resId)).getBitmap();
		}else{
			bm = BitmapUtil.GetBitmap("file://" + Constants.DOWNLOAD_PATH + resIdStr, 100);
		}
		// Must happen before layout, because AppImageView records the bitmap size here and
		// onSizeChanged uses it to fit the width.
		imageViewFrame.setImageBitmap(bm);
		
		backBtn = (Button)findViewById(R.id.btn_top_left);
		if (backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
	}
	/**
	 * Unlike the other two screens, this click is not passed on to BaseActivity.onClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
				this.finish();
			break;
		default:
			break;
		}
	}

}
