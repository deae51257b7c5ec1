/*
 * Hosts the tabbed part of the app: a bottom radio group selects one of five sections, and each
 * section's activity is started inside this screen through the local activity manager. The
 * section's window is then shown in the main content area. On creation the "window" intent extra
 * picks the first tab, and any unrecognised value falls back to the map section. Every tab switch
 * clears the content area before adding the chosen section's decor view.
 */
package com.developer.hsz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.developer.hsz.application.ApplicationGroupActivity;
import com.developer.hsz.campaign.CampaignGroupActivity;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.exhibitors.ExhibitorsGroupActivity;
import com.developer.hsz.map.MapGroupActivity;
import com.developer.hsz.schedule.ScheduleGroupActivity;

public class FrameActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private static final String TAG = "ProjectMainActivity";
	private RadioGroup bottomRadioGroup;
	private RadioButton radioDt, radioYy, radioZs, radioHd, radioRc;
	private View view;
	private FrameLayout.LayoutParams params;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		intent = getIntent();
		// Uses the radio group from the base activity's bottom view, makes it visible and routes
		// its changes to onCheckedChanged.
		bottomRadioGroup = (RadioGroup) appBottomView
				.findViewById(R.id.bottom_radio_group);
		bottomRadioGroup.setVisibility(View.VISIBLE);
		bottomRadioGroup.setOnCheckedChangeListener(this);
		// Placeholder, so the default branch of onCheckedChanged still has a view to add before
		// any section has loaded.
		view = new View(this);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		radioDt = (RadioButton) bottomRadioGroup.findViewById(R.id.radio_dt);
		radioYy = (RadioButton) bottomRadioGroup.findViewById(R.id.radio_yy);
		radioZs = (RadioButton) bottomRadioGroup.findViewById(R.id.radio_zs);
		radioHd = (RadioButton) bottomRadioGroup.findViewById(R.id.radio_hd);
		radioRc = (RadioButton) bottomRadioGroup.findViewById(R.id.radio_rc);
		// Callers must supply this extra, and the strings compared here must match the ones
		// MainActivity puts. Any other value, e.g. "MapGroupActivity", reaches the last branch and
		// opens the map tab.
		String currentTag = intent.getStringExtra("window");
		if (currentTag.equals("ApplicationGroupActivity")) {
			// The content is loaded directly first. Because the listener is already attached, the
			// setChecked call that follows also notifies onCheckedChanged.
			onCheckedChanged(bottomRadioGroup, R.id.radio_yy);
			radioYy.setChecked(true);
		} else if (currentTag.equals("ExhibitorsGroupActivity")) {
			onCheckedChanged(bottomRadioGroup, R.id.radio_zs);
			radioZs.setChecked(true);
		} else if (currentTag.equals("CampaignGroupActivity")) {
			onCheckedChanged(bottomRadioGroup, R.id.radio_hd);
			radioHd.setChecked(true);
		} else if (currentTag.equals("ScheduleGroupActivity")) {
			onCheckedChanged(bottomRadioGroup, R.id.radio_rc);
			radioRc.setChecked(true);
		} else {
			onCheckedChanged(bottomRadioGroup, R.id.radio_dt);
			radioDt.setChecked(true);
		}

	}

	/**
	 * Starts the section activity under a fixed id per section, such as "map", and takes its decor
	 * view. An unmatched id leaves the previous view in the field, and that view is re-added.
	 */
	public void onCheckedChanged(RadioGroup group, int CheckedID) {
		switch (CheckedID) {
		case R.id.radio_dt:
			intent = new Intent(FrameActivity.this, MapGroupActivity.class);
			view = getLocalActivityManager().startActivity("map", intent)
					.getDecorView();
			break;
		case R.id.radio_zs:
			intent = new Intent(FrameActivity.this,
					ExhibitorsGroupActivity.class);
			view = getLocalActivityManager().startActivity("exhibitors", intent)
					.getDecorView();
			break;
		case R.id.radio_hd:
			intent = new Intent(FrameActivity.this, CampaignGroupActivity.class);
			view = getLocalActivityManager().startActivity("campaign", intent)
					.getDecorView();
			break;
		case R.id.radio_rc:
			intent = new Intent(FrameActivity.this, ScheduleGroupActivity.class);
			view = getLocalActivityManager().startActivity("schedule", intent)
					.getDecorView();
			break;
		case R.id.radio_yy:
			intent = new Intent(FrameActivity.this, ApplicationGroupActivity.class);
			view = getLocalActivityManager().startActivity("application",
					intent).getDecorView();
			break;
		default:
			break;
		}
		// Clearing first keeps only one section's window in the content area at a time.
		appMainView.removeAllViews();
		appMainView.addView(view, params);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
