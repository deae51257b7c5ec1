/*
 * Placeholder screen for missing data: it inflates a layout into the base activity's content area
 * and sets the localized app name as title and a localized empty message. The inherited home
 * button opens MainActivity.
 */
package com.developer.hsz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;

public class NullDataActivity extends BaseActivity {
	private static final String TAG = "NullDataActivity";
	private View mainView;
	private TextView textAppNull;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		mainView = getLayoutInflater().inflate(R.layout.app_null, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(mainView, layoutParams);
		setTitleText(LanguageChangeUtil.getString(R.string.app_name));
		textAppNull = (TextView) findViewById(R.id.tv_app_null);
		textAppNull.setText(LanguageChangeUtil.getString(R.string.app_null));
		// mainBtn is an inherited field, and this screen forces it visible before attaching the
		// listener.
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if(mainBtn.getVisibility() != View.VISIBLE){
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}

	/**
	 * Only the home button is handled, and the base activity's onClick is not called.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			Intent intent = new Intent(NullDataActivity.this, MainActivity.class);
			startActivity(intent);
			break;
		}
	}

}
