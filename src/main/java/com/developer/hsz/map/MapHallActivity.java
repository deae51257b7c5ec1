/*
 * Shows one hall's floor plan from the HallDataBean passed as the "hallBean" extra. It loads that
 * hall's booths into boothList, gives the TouchImageView one region per booth whose id indexes
 * that list, and on a tap opens company details or a company chooser. On start an advertisement
 * built from the hall's pubImage covers the screen; a Timer task sends message 1 to a Handler
 * created on the UI thread, which removes the advertisement. companyChooser is static so that
 * MapGroupActivity builds the same dialog.
 */
package com.developer.hsz.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.developer.hsz.MainActivity;
import com.developer.hsz.R;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.BitmapUtil;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.exhibitors.ExhibitorsDetailActivity;
import com.developer.hsz.main.bean.BoothDataBean;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.db.BoothDb;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.map.bean.Point;
import com.developer.hsz.map.bean.Retangle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * @describe:展馆平面图
 */
public class MapHallActivity extends BaseActivity {

	private static final String TAG = "MapHallActivity";
	private Intent intent;
	private HallDataBean hallBean;
	private View mapMainView; // 主展馆界面布局
	private TouchImageView touchImg;
	private List<BoothDataBean> boothList;
	private BoothDb boothDb;
	private CompanyDb companyDb;
	private View advView;
	private Timer timer;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate Method");
		initViews();
	}

	private void initViews() {
		intent = this.getIntent();
		// The "hallBean" extra is required; without it hallBean is null and the next lines throw
		// NullPointerException.
		hallBean = (HallDataBean) intent.getSerializableExtra("hallBean");
		setTitleText(LanguageChangeUtil
				.getString(R.string.title_frame_hall));
		setHeadText(hallBean.getHallName().toUpperCase());
		// 加载主页面
		mapMainView = getLayoutInflater().inflate(R.layout.map_group_main, null);
		RelativeLayout.LayoutParams mainParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(mapMainView, mainParam);

		boothDb = new BoothDb(this);
		// Query mode 1 keyed by hall id gives this hall's booths; boothPoints and the tap handler
		// both index this list, so it is loaded before either runs.
		boothList = boothDb.queryBoothByCondition(1,
				hallBean.getHallId());
		companyDb = new CompanyDb(this);

		touchImg = (TouchImageView) mapMainView.findViewById(R.id.mapTouch_img);
		// Only the file name after the last slash is passed to BitmapUtil, whereas the venue map
		// passes the exhibition image as stored.
		touchImg.setImageBitmap(BitmapUtil.GetBitmap(getImageUrlName(hallBean.getHallImage()),100));
		touchImg.setRetangles(boothPoints());
		touchImg.setOnRetangleClicked(new OnRetangleClicked() {

			// id is the booth's index in boothList as set by boothPoints; the booth's point string
			// then serves as the key of the company lookup with query mode 4, as halls do on the
			// venue map.
			@Override
			public void doAction(String id) {
				// 展位只对应一家公司时直接跳转公司详情界面，否则弹出选择框
				BoothDataBean boothBean = boothList.get(Integer.valueOf(id));
				List<CompanyDataBean> companyList = companyDb
						.queryCompanyByCondition(4,
								boothBean.getPoint());
				if (companyList == null || companyList.isEmpty()
						|| companyList.size() != 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("companyList",
							(Serializable) companyList);
					// 每次按当前展位的公司列表重新创建对话框
					removeDialog(CONSTANT_CODE1);
					showDialog(CONSTANT_CODE1, bundle);
				} else {
					intent = new Intent(MapHallActivity.this,
							ExhibitorsDetailActivity.class);
					intent.putExtra("companyBean", companyList.get(0));
					// The hall travels with the company so the details screen gets both; a company
					// picked in the chooser is sent without a hall.
					intent.putExtra("hallBean", hallBean);
					startActivity(intent);
				}

			}
		});
		// Styling and the localized back text are applied only when the button was hidden; a
		// button that is already visible keeps its current look. Its click finishes this activity
		// through onClick.
		backBtn = (Button) findViewById(R.id.btn_top_left);
		if (backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);

		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);

		// Message 1 takes the advertisement away and stops the timer.
		timer = new Timer();
		// The TimerTask runs on the Timer's own thread, where views must not be touched, so it
		// only sends message 1 and this Handler does the removal; returning false lets the
		// Handler's own handleMessage run as well.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 1) {
					activityLayout.removeView(advView);
					timer.cancel();
				}
				return false;
			}
		});
		// Must run after timer and handler exist, since it schedules its task on the first and
		// that task posts to the second.
		advShow();
	}
	
	private List<Retangle> boothPoints() {
		List<Retangle> retangles = new ArrayList<Retangle>();
		for (int i = 0; i < boothList.size(); i++) {
			Retangle retangle = new Retangle();
			BoothDataBean boothBean = boothList.get(i);
			String coordinateString = boothBean.getPoint();
			if (coordinateString == null || coordinateString.equals("")){
				continue;	
			}
			// Same format as on the venue map, but each number is trimmed, so "10, 20" parses;
			// four points give a quadrilateral by repeating D as E and F, and more than four are
			// read as six.
			String[] coordinate = coordinateString.split("\\|");
			// The index is kept even for booths skipped above, so the id always points back to the
			// same entry in boothList.
			retangle.id = "" + i;
			String[] positionA = coordinate[0].split(",");
			String[] positionB = coordinate[1].split(",");
			String[] positionC = coordinate[2].split(",");
			String[] positionD = coordinate[3].split(",");
			retangle.A = new Point(Integer.valueOf(positionA[0].trim()),
					Integer.valueOf(positionA[1].trim()));
			retangle.B = new Point(Integer.valueOf(positionB[0].trim()),
					Integer.valueOf(positionB[1].trim()));
			retangle.C = new Point(Integer.valueOf(positionC[0].trim()),
					Integer.valueOf(positionC[1].trim()));
			retangle.D = new Point(Integer.valueOf(positionD[0].trim()),
					Integer.valueOf(positionD[1].trim()));
			if (coordinate.length > 4) {
				String[] positionE = coordinate[4].split(",");
				String[] positionF = coordinate[5].split(",");
				retangle.E = new Point(Integer.valueOf(positionE[0].trim()),
						Integer.valueOf(positionE[1].trim()));
				retangle.F = new Point(Integer.valueOf(positionF[0].trim()),
						Integer.valueOf(positionF[1].trim()));
			} else {
				retangle.E = new Point(Integer.valueOf(positionD[0].trim()),
						Integer.valueOf(positionD[1].trim()));
				retangle.F = new Point(Integer.valueOf(positionD[0].trim()),
						Integer.valueOf(positionD[1].trim()));
			}
			retangles.add(retangle);
		}
		return retangles;
	}
	
	private String getImageUrlName(String url) {
		return url.substring(url.lastIndexOf("/")+1,url.length());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main:
			// intent is still the one received at start, or the last details intent a tap built,
			// and is only retargeted to MainActivity, so it keeps its extras.
			intent.setClass(MapHallActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
			break;
		case R.id.btn_top_left:
			this.finish();
			break;
		default:
			break;
		}

		super.onClick(v);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		return companyChooser(this, id, bundle);
	}

	/**
	 * The company chooser (dialog CONSTANT_CODE1) of the hall map and the venue map.
	 */
	@SuppressWarnings("unchecked")
	static Dialog companyChooser(final Activity activity, int id, Bundle bundle) {
		// The names are built before the id check in the list's order, so the item position passed
		// to the listener below indexes the same company; any id other than CONSTANT_CODE1 gives
		// null.
		Dialog dialog = null;
		final List<CompanyDataBean> list = (List<CompanyDataBean>) bundle
				.getSerializable("companyList");
		String[] companyString = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			companyString[i] = list.get(i).getCompanyName();
		}
		switch (id) {
		case CONSTANT_CODE1:
			dialog = new AlertDialog.Builder(activity)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(
							LanguageChangeUtil
									.getString(R.string.exhibitors_chooseCompany))
					.setItems(companyString,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent(activity,
											ExhibitorsDetailActivity.class);
									intent.putExtra("companyBean",
											list.get(whichButton));
									activity.startActivity(intent);
								}
							}).create();
			break;
		default:
			break;
		}
		return dialog;
	}
	
	/**
	 * Adds a full-size overlay with the hall's pubImage as background to activityLayout; the task
	 * first fires after 3000 ms and is set to repeat every 3000 ms, but the first message cancels
	 * the timer.
	 */
	public void advShow(){
		advView = getLayoutInflater().inflate(R.layout.map_hall_adv,
				null);
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		advView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.GetBitmap(
				getImageUrlName(hallBean.getPubImage()), 100)));
		activityLayout.addView(advView, lp);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 3000L, 3000L);
	}
}
