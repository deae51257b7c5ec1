/*
 * Lists the plays for one of four fixed days and opens a detail screen for a tapped play. Each day
 * tab is a RelativeLayout whose click loads that day's rows with queryPlayBycondition(1, day),
 * hands them to CampaignListAdapter, records the day in selectDay and redraws the tab highlight.
 * selectDay starts at Constants.First_DATE and moves to today at creation when today matches one
 * of the four dates. onResume re-queries with selectDay, so coming back from the detail screen
 * shows any saved change. Tapped items open CampaignDetialActivity with the bean and the
 * "campaign" tag.
 */
package com.developer.hsz.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.campaign.adapter.CampaignListAdapter;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.PlayDb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CampaignGroupActivity extends BaseActivity  implements AdapterView.OnItemClickListener{
	
	private static final String TAG="CampaignGroupActivity";
	
	private View campaignMainView;
	
	/**
	 * Starts empty for the main-button jump; onItemClick replaces it, so a later main-button click
	 * carries the last opened play's extras.
	 */
	private Intent intent;
	
	private PlayDb playDb ;
	
	private CampaignListAdapter adapter;
	private ListView campaignList ;
	
	/**
	 * The same list object is given to the adapter, so a list position indexes it directly in
	 * onItemClick.
	 */
	private List<PlayDataBean> playListData ;
	
	private RelativeLayout firstLayout ;
	private RelativeLayout secondLayout ;
	private RelativeLayout thirdLayout ;
	private RelativeLayout fourthLayout ;
	
	private TextView firstWeekTextView ;
	private TextView firstDateTextView ;
	private TextView secondWeekTextView ;
	private TextView secondDateTextView ;
	private TextView thirdWeekTextView ;
	private TextView thirdDateTextView ;
	private TextView fourthWeekTextView ;
	private TextView fourthDateTextView ;
	
	/**
	 * The day whose plays are listed; changeDayBg and onResume both read it, so every tab click
	 * sets it before redrawing.
	 */
	private String selectDay = Constants.First_DATE ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		
		initViews();
	}
	
	private void initViews(){
		
		intent = new Intent() ;
		
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_campaign));
		
		campaignMainView = getLayoutInflater().inflate(
				R.layout.campaign_group_list, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		appMainView.addView(campaignMainView, layoutParams);
		
		campaignList = (ListView)campaignMainView.findViewById(R.id.campaign_group_list);
		campaignList.setOnItemClickListener(this);
		
		playDb = new PlayDb(this) ;
		adapter = new CampaignListAdapter(this);
		campaignList.setAdapter(adapter);
		
		// This query uses the default first day, because initDayDayBg runs later and may move
		// selectDay; onResume, which follows onCreate, re-queries with the updated day before the
		// list is first seen.
		playListData = playDb.queryPlayBycondition(1, selectDay) ;
		adapter.setData(playListData);
		
		firstLayout = (RelativeLayout)findViewById(R.id.campaign_first_layout) ;
		firstLayout.setOnClickListener(this);
		secondLayout = (RelativeLayout)findViewById(R.id.campaign_second_layout) ;
		secondLayout.setOnClickListener(this);
		thirdLayout = (RelativeLayout)findViewById(R.id.campaign_third_layout) ;
		thirdLayout.setOnClickListener(this);
		fourthLayout = (RelativeLayout)findViewById(R.id.campaign_fourth_layout) ;
		fourthLayout.setOnClickListener(this);
		
		firstWeekTextView = (TextView)findViewById(R.id.firstWeekTextView);
		// Tab labels come from string resources through LanguageChangeUtil and follow the app
		// language, while the dates the tabs query stay the Constants values.
		firstWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_first_weekday));
		firstDateTextView = (TextView)findViewById(R.id.firstDateTextView);
		firstDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_first_date));
		
		secondWeekTextView = (TextView)findViewById(R.id.secondWeekTextView);
		secondWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_second_weekday));
		secondDateTextView = (TextView)findViewById(R.id.secondDateTextView);
		secondDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_second_date));
		
		thirdWeekTextView = (TextView)findViewById(R.id.thirdWeekTextView);
		thirdWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_third_weekday));
		thirdDateTextView = (TextView)findViewById(R.id.thirdDateTextView);
		thirdDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_third_date));
		
		fourthWeekTextView = (TextView)findViewById(R.id.fourthWeekTextView);
		fourthWeekTextView.setText(LanguageChangeUtil.getString(R.string.campaign_fourth_weekday));
		fourthDateTextView = (TextView)findViewById(R.id.fourthDateTextView);
		fourthDateTextView.setText(LanguageChangeUtil.getString(R.string.campaign_fourth_date));
		
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if(mainBtn.getVisibility() != View.VISIBLE){
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
		
		// Must run after the four layouts are found, since it sets their backgrounds.
		initDayDayBg() ;
	}
	
	/**
	 * Formats today as yyyy-MM-dd and compares it with the four day constants; on a match, that
	 * tab gets hd_click and becomes selectDay. With no match, no tab is marked and selectDay stays
	 * First_DATE, so the first day is listed without a highlight. Only the match is set, since at
	 * creation every tab still has its layout background.
	 */
	private void initDayDayBg() {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(new Date());
		
		if(Constants.First_DATE.equals(currentDate)){
			firstLayout.setBackgroundResource(R.drawable.hd_click);
			selectDay = Constants.First_DATE ;
		}else if(Constants.Second_DATE.equals(currentDate)){
			secondLayout.setBackgroundResource(R.drawable.hd_click);
			selectDay = Constants.Second_DATE ;
		}else if(Constants.Third_DATE.equals(currentDate)){
			thirdLayout.setBackgroundResource(R.drawable.hd_click);
			selectDay = Constants.Third_DATE ;
		}else if(Constants.Fourth_DATE.equals(currentDate)){
			fourthLayout.setBackgroundResource(R.drawable.hd_click);
			selectDay = Constants.Fourth_DATE ;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// A fresh intent on each tap carries the row's bean and the "campaign" tag that the detail
		// screen requires to pick its titles.
		intent = new Intent(CampaignGroupActivity.this, CampaignDetialActivity.class);
		intent.putExtra("bean", playListData.get(position));
		intent.putExtra("tag", "campaign");
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		
		// Re-querying picks up addSchedule changes that the detail screen saved through PlayDb.
		playListData = playDb.queryPlayBycondition(1, selectDay) ;
		adapter.setData(playListData);
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
				
				case R.id.btn_main:
						intent.setClass(CampaignGroupActivity.this, MainActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
					break;
					
				case R.id.campaign_first_layout:
						// Each tab runs the same steps: query, hand the rows to the adapter, store
						// selectDay, then redraw; changeDayBg reads selectDay, so it must be set
						// first.
						playListData = playDb.queryPlayBycondition(1, Constants.First_DATE) ;
						adapter.setData(playListData);
						selectDay = Constants.First_DATE ;
						changeDayBg() ;
					break;
					
				case R.id.campaign_second_layout:
						playListData = playDb.queryPlayBycondition(1, Constants.Second_DATE) ;
						adapter.setData(playListData);
						selectDay = Constants.Second_DATE ;
						changeDayBg() ;
					break;
					
				case R.id.campaign_third_layout:
						playListData = playDb.queryPlayBycondition(1, Constants.Third_DATE) ;
						adapter.setData(playListData);
						selectDay = Constants.Third_DATE ;
						changeDayBg() ;
					break;
					
				case R.id.campaign_fourth_layout:
						playListData = playDb.queryPlayBycondition(1, Constants.Fourth_DATE) ;
						adapter.setData(playListData);
						selectDay = Constants.Fourth_DATE ;
						changeDayBg() ;
					break;
	
				default:
					break;
		}
		
		// The base class also receives every click after the local cases.
		super.onClick(v);
	}

	/**
	 * Marks the tab that matches selectDay with hd_click and resets the other three to hd_bg, so
	 * exactly one tab is highlighted; a selectDay matching none of the four changes nothing.
	 */
	private void changeDayBg() {
		
		if(Constants.First_DATE.equals(selectDay)){
			firstLayout.setBackgroundResource(R.drawable.hd_click);
			secondLayout.setBackgroundResource(R.drawable.hd_bg);
			thirdLayout.setBackgroundResource(R.drawable.hd_bg);
			fourthLayout.setBackgroundResource(R.drawable.hd_bg);
		}else if(Constants.Second_DATE.equals(selectDay)){
			secondLayout.setBackgroundResource(R.drawable.hd_click);
			firstLayout.setBackgroundResource(R.drawable.hd_bg);
			thirdLayout.setBackgroundResource(R.drawable.hd_bg);
			fourthLayout.setBackgroundResource(R.drawable.hd_bg);
		}else if(Constants.Third_DATE.equals(selectDay)){
			thirdLayout.setBackgroundResource(R.drawable.hd_click);
			firstLayout.setBackgroundResource(R.drawable.hd_bg);
			secondLayout.setBackgroundResource(R.drawable.hd_bg);
			fourthLayout.setBackgroundResource(R.drawable.hd_bg);
		}else if(Constants.Fourth_DATE.equals(selectDay)){
			fourthLayout.setBackgroundResource(R.drawable.hd_click);
			firstLayout.setBackgroundResource(R.drawable.hd_bg);
			secondLayout.setBackgroundResource(R.drawable.hd_bg);
			thirdLayout.setBackgroundResource(R.drawable.hd_bg);
		}
	}
}
