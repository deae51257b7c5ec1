/*
 * Adds the app_share layout, full width and content height, into the appMainView container it
 * inherits from BaseActivity, and hands every click to the base class handler.
 */
package com.developer.hsz.share;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;

public class ShareGroupActivity extends BaseActivity {

	private static final String TAG = "ShareGroupActivity";

	private View mainView;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d(TAG,"in onCreate method");
		initViews();
	}

	private void initViews() {

		mainView = getLayoutInflater().inflate(R.layout.app_share, null);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// appMainView is inherited, so super.onCreate must run before initViews for this addView
		// to have a container.
		appMainView.addView(mainView, layoutParams);
	}

	public void onClick(View v) {
		super.onClick(v);
	}

}
