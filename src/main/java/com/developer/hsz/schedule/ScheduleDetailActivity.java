/*
 * Sets the schedule detail title through the base activity and leaves click handling to the base
 * class.
 */
package com.developer.hsz.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;

public class ScheduleDetailActivity extends BaseActivity {
	
	private static final String TAG = "ScheduleDetailActivity";
    private Intent intent;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}
    
    private void initViews() {
    	intent = this.getIntent();
    	setTitleText(LanguageChangeUtil.getString(R.string.title_frame_scheduleDetail));
    }

	@Override
	public void onClick(View v) {
		// Every click goes to BaseActivity's handler.
		super.onClick(v);
	}
}
