/*
 * Shows one play passed in the starting intent as a serialized PlayDataBean, and lets the user add
 * it to or remove it from the schedule and set a wake-up alarm for it. initViews fills the title,
 * the address with start and end times, the unit and an info WebView. Only when the start time
 * parses and lies in the future does it reveal the add and set-time buttons, with images chosen by
 * language. onClick toggles the bean's addSchedule flag between "1" and "0" and writes it back
 * through PlayDb, and the set-time button is shown only while the flag is "1". The time picker
 * schedules an AlarmManager alarm that opens ScheduleAlarmActivity with the same bean.
 */
package com.developer.hsz.campaign;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.PlayDb;
import com.developer.hsz.schedule.ScheduleAlarmActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CampaignDetialActivity extends BaseActivity{
	
	private static final String TAG="CampaignDetialActivity";
	private PlayDb playDb ;
	private int mId = -1 ;
	
	private View mainView;
	
	private Intent intent;
	
	private TextView titleText;
	private TextView addressText;
	private TextView unitText;
	private WebView infoText;
	private Button campaignAddBtn ;
	
	private Button setTimeBtn ;
	
	/**
	 * Bean read from the "bean" extra; onClick changes its addSchedule flag in place and saves it,
	 * so the screen and the database agree only through updatePlay.
	 */
	private PlayDataBean playBean ;
	
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	
	/**
	 * Fetched only for plays that have not started, which is also the only case where setTimeBtn
	 * gets a listener, so the time picker never runs with it unset.
	 */
	AlarmManager  alarmManager ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate Method");
		
		initViews();
	}
	
	private void initViews(){
		
		intent = getIntent() ;
		playBean = (PlayDataBean) intent.getSerializableExtra("bean");
		// The "tag" extra must be present, as it is cast to String and compared without a null
		// check; "campaign" picks the campaign titles, and any other value picks the schedule
		// titles.
		if(((String)intent.getSerializableExtra("tag")).equals("campaign")){
			
			setTitleText(LanguageChangeUtil.getString(R.string.title_frame_campaign));
			setHeadText(LanguageChangeUtil.getString(R.string.title_main_campaignDetail));
		}else{
			
			setTitleText(LanguageChangeUtil.getString(R.string.title_frame_schedule));
			setHeadText(LanguageChangeUtil.getString(R.string.title_frame_scheduleDetail));
		}
		
		// The detail layout fills appMainView from the base class and must be added before
		// findViewById can reach the detail views below.
		mainView = getLayoutInflater().inflate(R.layout.campaign_detail, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		appMainView.addView(mainView, layoutParams);
		
		titleText = (TextView)findViewById(R.id.campaign_title_text);
		addressText = (TextView)findViewById(R.id.campaign_address_text);
		unitText = (TextView)findViewById(R.id.campaign_unit_text);
		infoText = (WebView)findViewById(R.id.campaign_info_text);
		
		// Html.fromHtml runs twice, so markup that arrives as escaped entities is decoded once and
		// then rendered; the "" + turns the first result into a plain String.
		titleText.setText(Html.fromHtml( "" + Html.fromHtml(playBean.getTitle())));
		// Start and end times have the form yyyy-MM-dd HH:mm, so substring(11) keeps only HH:mm;
		// for example, a 16-character start ending in 19:30 shows as (19:30-…).
		addressText.setText(playBean.getAddress()+"("+playBean.getStartTime().substring(11)+"-"+ playBean.getEndTime().substring(11)+")");
		unitText.setText(playBean.getUnit());
		// Info that is exactly empty leaves the WebView at its layout visibility; otherwise the
		// decoded text, flattened to a String by the concatenation, is wrapped in html tags and
		// loaded with no base URL.
		if(!playBean.getInfo().equals("")){
			infoText.setVisibility(View.VISIBLE);
			infoText.loadDataWithBaseURL(null, "<html>" + Html.fromHtml(playBean.getInfo())	+ "</html>", "text/html", "utf-8", null);
		}
		
		playDb = new PlayDb(this);
		String starTime = playBean.getStartTime();
		// A start time that does not match this pattern throws, is caught below, and leaves both
		// action buttons hidden.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d = df.parse(starTime);
			// Only plays that have not started get the buttons, their listeners and the alarm
			// service, so past plays stay read-only here.
			if(d.after(new Date())){
				
				setTimeBtn = (Button)findViewById(R.id.setTimeBtn);
				setTimeBtn.setVisibility(View.VISIBLE);
				setTimeBtn.setOnClickListener(this);
				
				campaignAddBtn = (Button)findViewById(R.id.campaignAddBtn);
				campaignAddBtn.setVisibility(View.VISIBLE);
				campaignAddBtn.setOnClickListener(this);
				
				alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE) ;
				if("chinese".equals(LanguageChangeUtil.language)){
					
					setTimeBtn.setBackgroundResource(R.drawable.schedule_time);
					
					// "1" shows the added image and keeps the set-time button visible; any other
					// value shows the add image and hides it, matching what onClick does after a
					// toggle.
					if(playBean.getAddSchedule().equals("1")){
						
						campaignAddBtn.setBackgroundResource(R.drawable.campaign_ytj);
					}else{
						
						campaignAddBtn.setBackgroundResource(R.drawable.campaign_tjrc);
						setTimeBtn.setVisibility(View.GONE);
					}
				}else{
					
					setTimeBtn.setBackgroundResource(R.drawable.schedule_timeen);
					
					if(playBean.getAddSchedule().equals("1")){
						
						campaignAddBtn.setBackgroundResource(R.drawable.campaign_ytjen);
					}else{
						
						campaignAddBtn.setBackgroundResource(R.drawable.campaign_tjrcen);
						setTimeBtn.setVisibility(View.GONE);
					}
				}
				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		} 
		final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
		
		// The back and main buttons come from the base layout; they are shown if hidden and routed
		// to this onClick.
		backBtn = (Button) findViewById(R.id.btn_top_left);
		if(backBtn.getVisibility() != View.VISIBLE){
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
		
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if(mainBtn.getVisibility() != View.VISIBLE){
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			
				case R.id.btn_main:
						// Reuses the intent that started this screen, so its bean and tag extras
						// go along to MainActivity.
						intent.setClass(CampaignDetialActivity.this, MainActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
					break;
					
				case R.id.btn_top_left:
						finish();
					break;
					
				case R.id.setTimeBtn:
							Calendar currentTime = Calendar.getInstance();
				             TimePickerDialog tpd = new TimePickerDialog(this, 
				                 new TimePickerDialog.OnTimeSetListener() {
				                 @Override
				                     public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				                	 	Intent intent = new Intent(CampaignDetialActivity.this, ScheduleAlarmActivity.class);
				                	    intent.putExtra("bean", playBean) ;
				                	    // Request code 0 with FLAG_UPDATE_CURRENT gives every
				                	    // alarm set here the same PendingIntent, so a newly picked
				                	    // time replaces the earlier alarm and its bean.
				                	    PendingIntent pi = PendingIntent.getActivity(CampaignDetialActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

										// The alarm fires on the play's day at the picked hour and
										// minute, with no seconds.
										Calendar c = Calendar.getInstance();
										c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(playBean.getStartTime(), new ParsePosition(0)));
										// Example: a play starting at 19:30 with 18:45 picked
										// rings at 18:45 on the play's date; a pick later than
										// 19:30 still lands on that date.
										c.set(Calendar.HOUR_OF_DAY, hourOfDay);
										c.set(Calendar.MINUTE, minute);
										
										alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
										Toast.makeText(CampaignDetialActivity.this, "闹钟设置成功.", Toast.LENGTH_LONG).show();
				                 }
				             }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true);
				             tpd.show();
					break;
					
				case R.id.campaignAddBtn:
						// The flag flips each tap, and the set-time button and the image follow
						// it, so an alarm can be set only while the play is in the schedule.
						if(playBean.getAddSchedule().equals("1")){
							
							playBean.setAddSchedule("0");
							setTimeBtn.setVisibility(View.GONE);
							if("chinese".equals(LanguageChangeUtil.language))
								campaignAddBtn.setBackgroundResource(R.drawable.campaign_tjrc);
							else
								campaignAddBtn.setBackgroundResource(R.drawable.campaign_tjrcen);
						}else{
							
							playBean.setAddSchedule("1");
							setTimeBtn.setVisibility(View.VISIBLE);
							if("chinese".equals(LanguageChangeUtil.language))
								campaignAddBtn.setBackgroundResource(R.drawable.campaign_ytj);
							else
								campaignAddBtn.setBackgroundResource(R.drawable.campaign_ytjen);
						}
						// Saved at once, so list screens that re-query in onResume show the new
						// state.
						playDb.updatePlay(playBean);
					break;
	
				default:
					break;
		}
		
		// The base class gets every click after the local cases.
		super.onClick(v);
	}
	
}
