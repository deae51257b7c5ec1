/*
 * Shows the whole-venue map and turns taps on hall outlines into navigation. initViews loads the
 * first exhibition record's image into a TouchImageView and gives it one six-vertex region per
 * hall, built by coordinateChange. coordinateChange also fills hallList, and each region id is an
 * index into that list, so it has to run before any tap arrives. A tap on a hall whose name
 * contains "F" leads to company details or the shared company chooser; any other hall opens
 * MapHallActivity. A guide overlay appears on each start until the "map_guide" preference is set
 * false.
 */
package com.developer.hsz.map;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.bean.ExhibitionDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.ExhibitionDb;
import com.developer.hsz.main.db.HallDb;
import com.developer.hsz.map.bean.Point;
import com.developer.hsz.map.bean.Retangle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * @describe:主展馆图片显示类
 */
public class MapGroupActivity extends BaseActivity {

	private static final String TAG = "MapGroupActivity";
	private Intent intent;

	private View mapMainView;
	private TouchImageView touchImg;
	private List<HallDataBean> hallList;
	private HallDb hallDb;
	private ExhibitionDb exhibitionDb;
	private CompanyDb companyDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "加载场地图");
		initViews();
	}

	private void initViews() {
		// Created empty up front so onClick never works on null; a tap later replaces it with the
		// intent it started, and the home button then reuses that one, extras included.
		intent = new Intent();
		//设置标题栏标题
		setTitleText(LanguageChangeUtil.getString(R.string.title_frame_map));
		//设置头部标题
		setHeadText(LanguageChangeUtil.getString(R.string.title_main_map));
		//加载主页面
		mapMainView = getLayoutInflater().inflate(R.layout.map_group_main, null);
		RelativeLayout.LayoutParams mainParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		appMainView.addView(mapMainView, mainParam);

		hallDb = new HallDb(this);
		exhibitionDb = new ExhibitionDb(this);
		companyDb = new CompanyDb(this);
		// Precondition: at least one exhibition row must exist, since get(0) on an empty list
		// throws IndexOutOfBoundsException.
		ExhibitionDataBean exhibition = exhibitionDb.queryExhibition().get(0);
		touchImg = (TouchImageView) mapMainView.findViewById(R.id.mapTouch_img);
		
		touchImg.setImageBitmap(BitmapUtil.GetBitmap(exhibition.getImage(),100));
		touchImg.setRetangles(coordinateChange());
		touchImg.setOnRetangleClicked(new OnRetangleClicked() {

			// position is the region id set in coordinateChange, the decimal index of the hall in
			// hallList, so Integer.valueOf turns it straight back into a list index: "3" selects
			// hallList.get(3).
			@Override
			public void doAction(String position) {
				//获取点击的展馆信息
				HallDataBean hallBean = hallList.get(Integer.valueOf(position));
				//如果展馆名包含F，跳转到对应的企业
				if (hallBean.getHallName().contains("F")) {
					// Companies are looked up with query mode 4, keyed by the hall's whole point
					// string, the same lookup MapHallActivity makes for a booth.
					List<CompanyDataBean> companyList = companyDb
							.queryCompanyByCondition(4, hallBean.getPoint());
					// Exactly one company opens its details directly; none or several go through
					// dialog CONSTANT_CODE1 instead.
					if (companyList != null && !companyList.isEmpty()
							&& companyList.size() == 1) {
						intent = new Intent(MapGroupActivity.this,
								ExhibitorsDetailActivity.class);
						intent.putExtra("companyBean", companyList.get(0));
						intent.putExtra("hallBean", hallBean);
						startActivity(intent);
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("companyList",
												(Serializable) companyList);
						// Managed dialogs are cached by id once onCreateDialog builds them;
						// removing it first forces a rebuild with this tap's list instead of
						// showing the names from an earlier tap.
						removeDialog(CONSTANT_CODE1);
						showDialog(CONSTANT_CODE1, bundle);						
					}
				} else {
					//跳转到展馆
					intent = new Intent(MapGroupActivity.this,
							MapHallActivity.class);
					intent.putExtra("hallBean", hallBean);
					intent.putExtra("hallName", hallBean.getHallName());
					startActivity(intent);
				}
			}
		});
		if (sp.getBoolean("map_guide", true)) {
			functionGuide();
		}
		mainBtn = (ImageButton) findViewById(R.id.btn_main);
		if (mainBtn.getVisibility() != View.VISIBLE) {
			mainBtn.setVisibility(View.VISIBLE);
		}
		mainBtn.setOnClickListener(this);
	}
	
	
	@SuppressWarnings("unused")
	private String getImageUrlName(String url) {
		// Returns the text after the last slash, or the whole string when there is none, since
		// lastIndexOf gives -1 and +1 makes it 0; "maps/venue.png" gives "venue.png".
		return url.substring(url.lastIndexOf("/")+1);
	}

	/**
	 * 把数据库中存储的坐标串转换成区域列表.
	 *<br />传入的坐标串：x1,y1|x2,y2|…|xn,yn
	 *<br />不足六个点时，E、F取D点的坐标
	 */
	private List<Retangle> coordinateChange() {
		List<Retangle> retangles = new ArrayList<Retangle>();
		hallList = hallDb.queryHallByCondition(1, "");
		for (int i = 0; i < hallList.size(); i++) {
			Retangle retangle = new Retangle();
			HallDataBean hallBean = hallList.get(i);
			// Halls without coordinates get no region but still use up their index i, so the ids
			// of later halls keep matching their position in hallList.
			if (hallBean.getPoint() == null||hallBean.getPoint().equals("")){
				continue;
			}
			String[] coordinate = hallBean.getPoint().split("\\|");
			retangle.id = "" + i;
			// At least four points are required; a shorter string throws
			// ArrayIndexOutOfBoundsException, and any number that is not a bare integer, for
			// example one with spaces, throws NumberFormatException.
			String positionA = coordinate[0];
			String positionB = coordinate[1];
			String positionC = coordinate[2];
			String positionD = coordinate[3];
			retangle.A = new Point(Integer.valueOf(positionA.split(",")[0]),
					Integer.valueOf(positionA.split(",")[1]));
			retangle.B = new Point(Integer.valueOf(positionB.split(",")[0]),
					Integer.valueOf(positionB.split(",")[1]));
			retangle.C = new Point(Integer.valueOf(positionC.split(",")[0]),
					Integer.valueOf(positionC.split(",")[1]));
			retangle.D = new Point(Integer.valueOf(positionD.split(",")[0]),
					Integer.valueOf(positionD.split(",")[1]));
			// Anything beyond four points is read as exactly six; only points 5 and 6 are used,
			// and a string with five points throws when index 5 is read.
			if (coordinate.length > 4) {
				String positionE = coordinate[4];
				String positionF = coordinate[5];
				retangle.E = new Point(Integer.valueOf(positionE.split(",")[0]),
						Integer.valueOf(positionE.split(",")[1]));
				retangle.F = new Point(Integer.valueOf(positionF.split(",")[0]),
						Integer.valueOf(positionF.split(",")[1]));
			} else {
				// Repeating D gives zero-length edges D→E and E→F, which isLeftFromLine always
				// accepts, so the hit test reduces to the quadrilateral A-B-C-D closed by the edge
				// from D back to A.
				retangle.E = new Point(Integer.valueOf(positionD.split(",")[0]),
						Integer.valueOf(positionD.split(",")[1]));
				retangle.F = new Point(Integer.valueOf(positionD.split(",")[0]),
						Integer.valueOf(positionD.split(",")[1]));
			}
			retangles.add(retangle);
		}
		return retangles;
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		return MapHallActivity.companyChooser(this, id, bundle);
	}

	/*
	 *需要监听本activity中的按钮响应事件按钮，进行重写功能。
	 */
	@Override
	public void onClick(View v) {
		// The home button reuses the intent field and only retargets it to MainActivity, then
		// slides the new screen in; every click, handled here or not, still reaches
		// BaseActivity.onClick afterwards.
		switch (v.getId()) {
		case R.id.btn_main:
			intent.setClass(MapGroupActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Inflates a full-size guide overlay, switches to the English artwork when
	 * LanguageChangeUtil.language is "english", and adds it to activityLayout; tapping the overlay
	 * or its button hides it and stores map_guide as false with a synchronous commit.
	 */
	public void functionGuide(){
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		final View functionGuideView = getLayoutInflater().inflate(
				R.layout.map_function_guide, null);
		Button funcGuideBtn=(Button)functionGuideView.findViewById(R.id.functionGuideBtn);
		if("english".equals(LanguageChangeUtil.language)) {
			functionGuideView.setBackgroundResource(R.drawable.map_functon_guide_en);
			funcGuideBtn.setBackgroundResource(R.drawable.function_guide_enbtn);
		}
		activityLayout.addView(functionGuideView, lp);
		functionGuideView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				functionGuideView.setVisibility(View.GONE);
				//记录界面已经显示过，下次不再显示
				SharedPreferences.Editor editor= sp.edit();
				editor.putBoolean("map_guide", false);
				editor.commit();
			}
		});
		funcGuideBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				functionGuideView.setVisibility(View.GONE);
				//记录界面已经显示过，下次不再显示
				SharedPreferences.Editor editor= sp.edit();
				editor.putBoolean("map_guide", false);
				editor.commit();
			}
		});
	}
}
