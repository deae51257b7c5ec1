/*
 * Opening screen of the schedule: four tappable day panels, each labelled with a weekday and a
 * date string, plus a main button. Tapping a panel opens ScheduleListActivity with "selectDay" set
 * to one of four Constants dates, which that screen uses to query its plays. The main button opens
 * MainActivity with a slide animation. When the chosen language is English, the centre image is
 * swapped for its English drawable.
 */
package com.developer.hsz.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;

public class ScheduleGroupActivity extends BaseActivity {
	
	private static final String TAG = "ScheduleGroupActivity";

	private View schedultMainView;
	/**
	 * One intent serves every click; each branch resets its target class, and the panel branches
	 * overwrite "selectDay" before starting.
	 */
	private Intent intent;
	private TextView firstWeekTextView;
	private TextView firstDateTextView;
	private TextView secondWeekTextView;
	private TextView secondDateTextView;
	private TextView thirdWeekTextView;
	private TextView thirdDateTextView;
	private TextView fourthWeekTextView;
	private TextView fourthDateTextView;
	
	private RelativeLayout firstLayout;
	private RelativeLayout secondLayout; 
	private RelativeLayout thirdLayout; 
	private RelativeLayout fourthLayout;
	
	private String selectDay=Constants.First_DATE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate method");
		initViews();
	}

	private void initViews() {
		intent = new Intent();
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_schedule));
		schedultMainView = this.getLayoutInflater().inflate(R.layout.schedule_group_main,
				null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.appMainView
				.addView(schedultMainView, layoutParams);
		
		// Putting the literal first keeps this from throwing if no language has been set.
		if("english".equals(LanguageChangeUtil.language)){
			ImageView centerImg=(ImageView)findViewById(R.id.img_schedule_center);
			centerImg.setImageResource(R.drawable.rc_centeren);
			
		}
		
		// This activity listens to every panel, and onClick tells them apart by view id.
		firstLayout = (RelativeLayout)findViewById(R.id.schedule_first_layout);
		firstLayout.setOnClickListener(this);
		
		secondLayout =  (RelativeLayout)findViewById(R.id.schedule_second_layout);
		secondLayout.setOnClickListener(this);
		
		thirdLayout = (RelativeLayout)findViewById(R.id.schedule_third_layout);
		thirdLayout.setOnClickListener(this);
		
		fourthLayout = (RelativeLayout)findViewById(R.id.schedule_fourth_layout);
		fourthLayout.setOnClickListener(this);
		
		// Each label is looked up through LanguageChangeUtil, the same way the title is set.
		firstWeekTextView = (TextView)findViewById(R.id.schedule_firstWeekTextView);
		firstWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_first_weekday));
		
		firstDateTextView = (TextView)findViewById(R.id.schedule_firstDateTextView);
		firstDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_first_date));
		
		secondWeekTextView = (TextView)findViewById(R.id.schedule_secondWeekTextView);
		secondWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_second_weekday));
		
		secondDateTextView = (TextView)findViewById(R.id.schedule_secondDateTextView);
		secondDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_second_date));
		
		thirdWeekTextView = (TextView)findViewById(R.id.schedule_thirdWeekTextView);
		thirdWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_third_weekday));
		
		thirdDateTextView = (TextView)findViewById(R.id.schedule_thirdDateTextView);
		thirdDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_third_date));
		
		fourthWeekTextView = (TextView)findViewById(R.id.schedule_fourthWeekTextView);
		fourthWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_fourth_weekday));
		
		fourthDateTextView = (TextView)findViewById(R.id.schedule_fourthDateTextView);
		fourthDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_fourth_date));
		
		// The main button is made visible only if it starts hidden.
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {	
			mainBtn.setVisibility(View.VISIBLE);
		}
		
		mainBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			// The same intent is started again, with the target class switched to MainActivity.
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			// Called right after startActivity so the switch uses these slide animations.
			overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
			break;
		case R.id.schedule_first_layout:
			// ScheduleListActivity reads the "selectDay" extra to pick which day's plays to load.
			intent.setClass(this, ScheduleListActivity.class);
			intent.putExtra("selectDay", Constants.First_DATE);
			startActivity(intent);
			break;
			
		case R.id.schedule_second_layout:
			intent.setClass(this, ScheduleListActivity.class);
			intent.putExtra("selectDay", Constants.Second_DATE);
			startActivity(intent);
			break;
			
		case R.id.schedule_third_layout:
			intent.setClass(this, ScheduleListActivity.class);
			intent.putExtra("selectDay", Constants.Third_DATE);
			startActivity(intent);
			break;
			
		case R.id.schedule_fourth_layout:
			intent.setClass(this, ScheduleListActivity.class);
			intent.putExtra("selectDay", Constants.Fourth_DATE);
			startActivity(intent);
			break;
		// Other ids are ignored; this override does not call super, so BaseActivity never sees
		// these clicks.
		default:
			break;
		}
	}
}
