/*
 * Checks the venue map and the hall maps. tap converts bitmap coordinates into view coordinates
 * through the current image matrix, so a tap hits the same map spot whatever the fit scale. A tap
 * either starts a hall or detail screen or opens a chooser dialog; companyChosen picks a chooser
 * item and returns the company id that was started. zoomAndResize repeats HomeTest's
 * pinch-and-resize checks on any map image.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.developer.hsz.exhibitors.ExhibitorsPositionActivity;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.bean.HallDataBean;
import com.developer.hsz.main.db.HallDb;
import com.developer.hsz.map.MapHallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MapTest extends AppTestCase {

	/** A tap on the map image at a point of its bitmap. */
	static void tap(Activity screen, float x, float y) {
		ImageView map = (ImageView) screen.findViewById(R.id.mapTouch_img);
		float[] point = { x, y };
		// mapPoints applies the matrix in place, turning the bitmap point into the touch point.
		map.getImageMatrix().mapPoints(point);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0));
	}

	static String companyChosen(Activity screen, int item) {
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(chooser).clickOnItem(item);
		// A chooser click must start a screen carrying the chosen company as "companyBean".
		return ((CompanyDataBean) started(screen).getSerializableExtra("companyBean")).getCompanyId();
	}

	/** A 2x pinch, then one with two moves at 0.6 of the start distance, then half the size. */
	static void zoomAndResize(View map) {
		// The 2x pinch and then the two moves at 0.6 give 2 × 0.6 = 1.2 times the fitted scale.
		// Halving the bounds refits to half the fitted scale.
		float fitted = HomeTest.scale(map);
		HomeTest.pinch(map, 100, 200);
		HomeTest.pinch(map, 100, 60, 60);
		assertEquals(fitted * 1.2f, HomeTest.scale(map), 0.01f);
		map.layout(0, 0, map.getWidth() / 2, map.getHeight() / 2);
		assertEquals(fitted / 2, HomeTest.scale(map), 0.01f);
	}

	@Test
	public void venueMapOpensHallsAndTheChooserOfAnFHall() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		Activity venue = tab("MapGroupActivity", "map");
		View guide = venue.findViewById(R.id.functionGuideBtn);
		assertTrue(guide.isShown());
		guide.performClick();
		// Dismissing the map guide stores map_guide as false.
		assertFalse(prefs().getBoolean("map_guide", true));

		// Taps at (10,10) and (35,85) hit no hall, so nothing starts and no dialog is left
		// showing.
		tap(venue, 10, 10);
		tap(venue, 35, 85);
		assertNull(started(venue));
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		// The point (440,200) lies in hall 1, which opens MapHallActivity with that hall's name.
		tap(venue, 440, 200);
		Intent hall = started(venue);
		assertEquals(MapHallActivity.class.getName(), hall.getComponent().getClassName());
		assertEquals("1号馆", hall.getStringExtra("hallName"));

		// The point (131,160) is shared by two companies, so a chooser opens. Item 1 is 云裳礼服,
		// company C07.
		tap(venue, 131, 160);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, chooser.getListView().getAdapter().getCount());
		assertEquals("云裳礼服", chooser.getListView().getAdapter().getItem(1));
		assertEquals("C07", companyChosen(venue, 1));
	}

	@Test
	public void hallMapShowsItsAdvertisementAndOpensBooths() throws Exception {
		firstLaunch(R.id.btn_index_en);
		HallDb hallDb = new HallDb(RuntimeEnvironment.getApplication());
		HallDataBean hall1 = hallDb.queryHallByCondition(2, "H1").get(0);
		MapHallActivity hall = open(MapHallActivity.class, new Intent().putExtra("hallBean", hall1));
		assertEquals("HALL 1", text(hall, R.id.tv_head_title));
		ViewGroup frame = (ViewGroup) hall.findViewById(R.id.activity_layout);
		// The advertisement is the frame's last child and must be gone from the frame 3.3 seconds
		// later.
		View advertisement = frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(480, advertisement.getBackground().getIntrinsicWidth());
		run(3300);
		assertEquals(-1, frame.indexOfChild(advertisement));

		// In hall H1 the point (70,60) opens C01's detail screen, which also carries the hall
		// bean.
		tap(hall, 70, 60);
		Intent detail = started(hall);
		assertEquals("C01", ((CompanyDataBean) detail.getSerializableExtra("companyBean")).getCompanyId());
		assertEquals("H1", ((HallDataBean) detail.getSerializableExtra("hallBean")).getHallId());

		MapHallActivity hall2 = open(MapHallActivity.class, new Intent().putExtra("hallBean", hallDb.queryHallByCondition(2, "H2").get(0)));
		// The same point in hall H2 opens a chooser whose first item is C05.
		tap(hall2, 131, 160);
		assertEquals("C05", companyChosen(hall2, 0));
		zoomAndResize(hall2.findViewById(R.id.mapTouch_img));
		zoomAndResize(open(ExhibitorsPositionActivity.class, new Intent().putExtra("companyId", "C03").putExtra("boothPosition", "1A")).findViewById(R.id.exhibitorsDraw_img));
	}
}
