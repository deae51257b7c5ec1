/*
 * Shows the hall map for one company's booth, with the booth outline drawn on top. All setup runs
 * once from onCreate through initView. The intent's company and booth ids select booth rows, and
 * the first booth's hall id selects a hall. That hall's image, or the first exhibition's image
 * when the hall has none, is loaded by file name into the PositionImageView. The two boothPoints
 * methods parse booth point strings into Retangle lists before the view's generate is called, and
 * the hall name becomes the title. The back button is the only handled click and simply finishes.
 */
package com.developer.hsz.exhibitors;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.developer.hsz.R;
import com.developer.hsz.application.view.PositionImageView;
import com.developer.hsz.common.BaseActivity;
import com.developer.hsz.common.BitmapUtil;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.BoothDataBean;
import com.developer.hsz.main.bean.ExhibitionDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.db.BoothDb;
import com.developer.hsz.main.db.ExhibitionDb;
import com.developer.hsz.main.db.HallDb;
import com.developer.hsz.map.bean.Point;
import com.developer.hsz.map.bean.Retangle;

import java.util.ArrayList;
import java.util.List;

/**
 * 展位座位activity.
 *
 */
public class ExhibitorsPositionActivity extends BaseActivity {
	private static final String TAG = "ExhibitorsPositionActivity";	// This string is the log tag for this class

	/** View to include exhibitors_position layout. */
	private View exhibitorsPositionView;
	
	/** ImageView to show position img which will draw position picture. */
	private PositionImageView exhibitorsDrawImg;
	
	/** BoothDb Object for operating on booth_table. */
	private BoothDb boothDb;

	/** List<BoothDataBean> object to store booth data which get with SQL-Query. */
	private List<BoothDataBean> boothDataList;
	
	/** HallDb Object for operating on hall_table. */
	private HallDb hallDb;
	
	/** HallDataBean object to use hall data. */
	private HallDataBean hallBean;
	
	/** Intent used to pass data from one activity to another. */
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "in onCreate method");
		
		initView();
	}
	
	/**
	 * Setting up the layout and views.
	 */
	private void initView() {
		// The launching intent supplies the companyId and boothPosition extras, which are joined
		// as "companyId,boothPosition" for booth query condition 3.
		intent = getIntent();

		exhibitorsPositionView = getLayoutInflater().inflate(R.layout.exhibitors_position, null);
        LinearLayout.LayoutParams exhibitorsPositionLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The inflated layout fills appMainView in both width and height.
        appMainView.addView(exhibitorsPositionView, exhibitorsPositionLp);
        
        // Get the ImageView id in exhibitors_position layout.
        exhibitorsDrawImg = (PositionImageView) findViewById(R.id.exhibitorsDraw_img);
        
        // get BoothDb object.
        boothDb = new BoothDb(this);
        // hallDb is queried only when at least one booth row matches.
        hallDb = new HallDb(this);
        
        // get boothDataBean list which boothId equals the boothPosition.
        boothDataList = boothDb.queryBoothByCondition(3, intent.getStringExtra("companyId") + "," + intent.getStringExtra("boothPosition"));
        
        // The first matched booth's hall id selects the hall; no matched booth means no hall.
        List<HallDataBean> hallDataList = boothDataList.size() > 0 ? hallDb.queryHallByCondition(2, boothDataList.get(0).getHallId()) : new ArrayList<HallDataBean>();
        
        // When no booth or no hall matches, no image, outline or title is set, and only the back
        // button is configured.
        if(hallDataList.size() > 0) {
	    	// Only the first matching hall row is used, even if several match.
	    	hallBean = hallDataList.get(0);
	    	
	    	String hallImagePath = hallBean.getHallImage();
	    	
	    	// A null or empty hall image falls back to the first exhibition's image, and then only
	    	// the first booth's raw point string is outlined. With a hall image, every matched
	    	// booth that has points is outlined.
	    	if(null == hallImagePath || hallImagePath.equals("")) {
	    		ExhibitionDb exhibitionDb = new ExhibitionDb(this);
	        	ExhibitionDataBean exhibitionBean = exhibitionDb.queryExhibition().get(0);
	        	// Only the file name after the last slash is passed to BitmapUtil.GetBitmap.
	        	exhibitorsDrawImg.setImageBitmap(BitmapUtil.GetBitmap(getImageUrlName(exhibitionBean.getImage()), 100));
	        	exhibitorsDrawImg.setRetangles(boothPoints(boothDataList.get(0).getPoint()));
	    	}
	    	else {
	    		exhibitorsDrawImg.setImageBitmap(BitmapUtil.GetBitmap(getImageUrlName(hallImagePath), 100));
	        	exhibitorsDrawImg.setRetangles(boothPoints(boothDataList));
	    	}
	        
	        // generate runs only after both the bitmap and the outlines are set on the view.
	        exhibitorsDrawImg.generate();
	        
	        setTitleText(hallBean.getHallName());
        }
        
        backBtn = (Button) findViewById(R.id.btn_top_left);
		// The button is restyled only when it is not already visible, but the click listener below
		// is attached either way, so onClick always receives its clicks.
		if(backBtn.getVisibility() != View.VISIBLE) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setBackgroundResource(R.drawable.top_leftbutton_selector);
			backBtn.setText(LanguageChangeUtil.getString(R.string.app_back));
		}
		backBtn.setOnClickListener(this);
	}
	
	private String getImageUrlName(String imagePath) {
		// For example, "img/hall/h1.png" gives "h1.png". With no slash, lastIndexOf returns -1, so
		// the whole path is returned.
		return imagePath.substring(imagePath.lastIndexOf("/") + 1);
	}
	
	/**
	 * Builds one Retangle per booth whose point string is non-null and non-empty. Booths without
	 * points are skipped, so the result can be shorter than the input or empty.
	 */
	private List<Retangle> boothPoints(List<BoothDataBean> booths) {
		List<Retangle> mRetangles = new ArrayList<Retangle>();
		
		for(int i = 0; i < booths.size(); i++) {
        	Retangle mRetangle = new Retangle();
        	BoothDataBean bean = booths.get(i);
			if(bean.getPoint() != null && !bean.getPoint().equals("")) {
        		// Points are "|"-separated "x,y" pairs: "10,20|30,20|30,40|10,40" gives A(10,20),
        		// B(30,20), C(30,40) and D(10,40). Fewer than four pairs, or a coordinate that is
        		// not an integer, throws.
        		String[] pointsArray = bean.getPoint().split("\\|");
        		String pointA = pointsArray[0];
    			String pointB = pointsArray[1];
    			String pointC = pointsArray[2];
    			String pointD = pointsArray[3];
    			mRetangle.A = new Point(Integer.valueOf(pointA.split(",")[0]), Integer.valueOf(pointA.split(",")[1]));
    			mRetangle.B = new Point(Integer.valueOf(pointB.split(",")[0]), Integer.valueOf(pointB.split(",")[1]));
    			mRetangle.C = new Point(Integer.valueOf(pointC.split(",")[0]), Integer.valueOf(pointC.split(",")[1]));
    			mRetangle.D = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
    			// With more than four pairs, the fifth and sixth become E and F. Otherwise E and F
    			// both repeat D, so in the example above both are (10,40).
    			if(pointsArray.length > 4) {
    				String pointE = pointsArray[4];
    				String pointF = pointsArray[5];
    				mRetangle.E = new Point(Integer.valueOf(pointE.split(",")[0]), Integer.valueOf(pointE.split(",")[1]));
    				mRetangle.F = new Point(Integer.valueOf(pointF.split(",")[0]), Integer.valueOf(pointF.split(",")[1]));
    			}
    			else {
    				mRetangle.E = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
    				mRetangle.F = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
    			}
    			mRetangles.add(mRetangle);
        	}
        }
		
		return mRetangles;
	}
	
	/**
	 * Parses a single point string by the same rules as the list version and always returns a list
	 * of exactly one Retangle.
	 */
	private List<Retangle> boothPoints(String booth) {
		List<Retangle> mRetangles = new ArrayList<Retangle>();
		
    	Retangle mRetangle = new Retangle();
		String[] pointsArray = booth.split("\\|");
		String pointA = pointsArray[0];
		String pointB = pointsArray[1];
		String pointC = pointsArray[2];
		String pointD = pointsArray[3];
		mRetangle.A = new Point(Integer.valueOf(pointA.split(",")[0]), Integer.valueOf(pointA.split(",")[1]));
		mRetangle.B = new Point(Integer.valueOf(pointB.split(",")[0]), Integer.valueOf(pointB.split(",")[1]));
		mRetangle.C = new Point(Integer.valueOf(pointC.split(",")[0]), Integer.valueOf(pointC.split(",")[1]));
		mRetangle.D = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
		if(pointsArray.length > 4) {
			String pointE = pointsArray[4];
			String pointF = pointsArray[5];
			mRetangle.E = new Point(Integer.valueOf(pointE.split(",")[0]), Integer.valueOf(pointE.split(",")[1]));
			mRetangle.F = new Point(Integer.valueOf(pointF.split(",")[0]), Integer.valueOf(pointF.split(",")[1]));
		}
		else {
			mRetangle.E = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
			mRetangle.F = new Point(Integer.valueOf(pointD.split(",")[0]), Integer.valueOf(pointD.split(",")[1]));
		}
		mRetangles.add(mRetangle);
		
		return mRetangles;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes the activity without setting any result.
		case R.id.btn_top_left : {
			this.finish();
			break;
		}
		
		default :
			break;
		}
	}
	
}
