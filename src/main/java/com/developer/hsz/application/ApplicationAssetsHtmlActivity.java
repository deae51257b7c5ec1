/*
 * Shows a web page whose address arrives in the launching intent's "html" extra, inside the
 * content area BaseActivity provides and under an empty title. The top-left button closes the
 * screen and the main button opens MainActivity; either click is then also handed to
 * BaseActivity.onClick.
 */
package com.developer.hsz.application;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;

/**
 * 加载intent中传入地址的html页面
 */
public class ApplicationAssetsHtmlActivity extends BaseActivity{
	private final static String TAG = "ApplicationAssetsHtmlActivity";
	private Intent intent;
	private View mainView;
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}
	
	private void initViews(){
		intent = this.getIntent();
		setTitleText("");
		mainView = this.getLayoutInflater().inflate(R.layout.application_loadhtml, null);
		appMainView.addView(mainView);
		
		webView = (WebView)findViewById(R.id.application_url_web);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(intent.getStringExtra("html"));
		
		backBtn = (Button)findViewById(R.id.btn_top_left);
		// Style and label are set only when the button starts hidden; a button that is already
		// visible keeps its look.
		if (backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
		if(mainBtn.getVisibility() != View.VISIBLE){
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_top_left:
			this.finish();
			break;
		default:
			break;
		}
		// Runs after the switch, so BaseActivity also handles both buttons.
		super.onClick(v);
	}
}
