/*
 * Lists the plays for one day, chosen by the "selectDay" extra, from the local play table. The
 * list is loaded in initViews and loaded again in every onResume, so it picks up database changes
 * made while the screen was hidden. Tapping a row opens CampaignDetialActivity with that play. The
 * top buttons either close this screen or open MainActivity.
 */
package com.developer.hsz.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.campaign.CampaignDetialActivity;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.PlayDb;
import com.developer.hsz.schedule.adapter.ScheduleListAdapter;

import java.util.List;

public class ScheduleListActivity extends BaseActivity implements
AdapterView.OnItemClickListener {
	
	private static final String TAG = "ScheduleListActivity";
	private View scheduleView;
	private ListView scheduleList;
	private ScheduleListAdapter adapter;
	/**
	 * Starts as the intent received; onItemClick replaces it, and the main button reuses whichever
	 * one is current through setClass.
	 */
	private Intent intent;
	private PlayDb playDb;
	private List<PlayDataBean> playListData;
	private String selectDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		initViews();
	}

	private void initViews() {
		
		intent = this.getIntent();
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_schedule));
		setHeadText(LanguageChangeUtil.getString(R.string.title_main_schedule));
		scheduleView = this.getLayoutInflater().inflate(R.layout.schedule_list,
				null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.appMainView
				.addView(scheduleView, layoutParams);

		scheduleList = (ListView) findViewById(R.id.schedule_list);
		scheduleList.setOnItemClickListener(this);
		playDb=new PlayDb(this);
		// The adapter is given the same PlayDb as this screen.
		adapter = new ScheduleListAdapter(this,playDb);
		scheduleList.setAdapter(adapter);
		
		// Null if the extra is missing; it is passed to the query as it is.
		selectDay=intent.getStringExtra("selectDay");
        // The data the adapter shows is always the list held here, so row positions match in
        // onItemClick.
        playListData = playDb.queryPlayBycondition(2,selectDay);
		adapter.setData(playListData);
	 
		backBtn = (Button) findViewById(R.id.btn_top_left);
		if (backBtn.getVisibility() != View.VISIBLE) {	
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		
		backBtn.setOnClickListener(this);
			
		mainBtn = (ImageButton)findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {	
			mainBtn.setVisibility(View.VISIBLE);
		}
		
		mainBtn.setOnClickListener(this);
	
	}
	
	@Override
	protected void onResume() {
		
		// onResume also follows onCreate, so on first start the list is loaded twice.
		playListData = playDb.queryPlayBycondition(2,selectDay);
		adapter.setData(playListData);
		super.onResume();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			// The slide animation used by the schedule screens when opening MainActivity.
			overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
			break;
		case R.id.btn_top_left:	
			// Back only closes this screen and returns to the day picker.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		intent = new Intent(this, CampaignDetialActivity.class);
		// The same position indexes playListData, which is the list the adapter holds.
		intent.putExtra("bean", playListData.get(position));
		// Sent as a plain string extra next to the bean.
		intent.putExtra("tag", "schedule");
		startActivity(intent);
		
	}
}
