/*
 * Covers the home screen (carousel, function guide, entry buttons, registration gate), the service
 * pages, the tab frame and a few simple screens. run(ms) advances the scheduler so timed steps
 * such as the carousel can be checked. values, scale, touch, pinch and twoFingers build single-
 * and two-finger MotionEvents and read the image matrix. MapTest reuses them for its zoom checks.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.developer.hsz.application.ApplicationAssetsHtmlActivity;
import com.developer.hsz.application.ApplicationAssetsImageActivity;
import com.developer.hsz.application.view.AppImageView;
import com.developer.hsz.common.Constants;
import com.developer.hsz.individual.VisitorRegisterActivity;
import com.developer.hsz.schedule.ScheduleDetailActivity;
import com.developer.hsz.share.ShareGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

public class HomeTest extends AppTestCase {

	/**
	 * ENTRIES and OPENS are parallel arrays of nine: clicking the i-th button must start a class
	 * whose name ends with "." plus the i-th entry.
	 */
	private static final int[] ENTRIES = { R.id.btn_main_view, R.id.btn_main_exhibitors, R.id.btn_main_map,
			R.id.btn_main_reg, R.id.btn_main_campaign, R.id.btn_main_news, R.id.btn_main_service,
			R.id.btn_main_schedule, R.id.btn_main_center };
	private static final String[] OPENS = { "ApplicationAssetsHtmlActivity", "FrameActivity", "FrameActivity",
			"VisitorRegisterActivity", "FrameActivity", "NewsGroupActivity", "FrameActivity", "FrameActivity",
			"IndividualCenterMenuActivity" };

	// The only test that opens MainActivity: its carousel timer is process-wide.
	@Test
	public void homeCarouselGuideEntriesAndRegistrationRules() throws Exception {
		// curNum is static, so it keeps its value between tests in the same process. Resetting it
		// makes the carousel start on page 0.
		ReflectionHelpers.setStaticField(MainActivity.class, "curNum", 0);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, firstLaunch(R.id.btn_index_cn)).setup();
		MainActivity main = home.get();
		assertEquals(string(R.string.btn_main_center), text(main, R.id.tv_main_center));

		View guide = main.findViewById(R.id.functionGuideBtn);
		assertTrue(guide.isShown());
		// Dismissing the guide hides it and stores function_guide as false, so it does not appear
		// again.
		guide.performClick();
		assertFalse(guide.isShown());
		assertFalse(prefs().getBoolean("function_guide", true));

		ViewPager pager = (ViewPager) main.findViewById(R.id.image_slide_page);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.layout_circle_images);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(2, dots.getChildCount());
		// Advancing 3.4 seconds must move the carousel from page 0 to page 1. The dot drawables
		// swap along with it: dot_selected on the second dot, dot_none on the first.
		run(3400);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.dot_selected, shadowOf(((ViewGroup) dots.getChildAt(1)).getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_none, shadowOf(((ViewGroup) dots.getChildAt(0)).getChildAt(0).getBackground()).getCreatedFromResId());

		for (int i = 0; i < ENTRIES.length; i++) {
			main.findViewById(ENTRIES[i]).performClick();
			assertTrue(started(main).getComponent().getClassName().endsWith("." + OPENS[i]));
		}

		// Registration is blocked in two ways, each with its own toast and no screen started: a
		// stored isReg of true gives reg_repeat, and isCheckIn of "false" gives reg_closed.
		prefs().edit().putBoolean("isReg", true).commit();
		main.findViewById(R.id.btn_main_reg).performClick();
		assertNull(started(main));
		assertEquals(string(R.string.reg_repeat), ShadowToast.getTextOfLatestToast());
		prefs().edit().putBoolean("isReg", false).putString("isCheckIn", "false").commit();
		main.findViewById(R.id.btn_main_reg).performClick();
		assertNull(started(main));
		assertEquals(string(R.string.reg_closed), ShadowToast.getTextOfLatestToast());

		// After destroy the timer must be cancelled. java.util.Timer throws IllegalStateException
		// when scheduling on a cancelled timer, so reaching the assertTrue(false) means the timer
		// survived.
		Timer carousel = ReflectionHelpers.getField(main, "timer");
		home.destroy();
		try {
			carousel.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 1000);
			assertTrue("the carousel timer outlived its screen", false);
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void servicePagesAndImagesOpenFromTheDownloadFolder() throws Exception {
		firstLaunch(R.id.btn_index_en);
		Activity services = tab("ApplicationGroupActivity", "application");
		assertEquals(string(R.string.service_list_update), text(services, R.id.service_tv_update));

		services.findViewById(R.id.layout_contact).performClick();
		Intent page = started(services);
		// In English mode the contact page is read from the download folder with an "_en" file
		// name, and the WebView must load that exact URL.
		assertEquals("file://" + Constants.DOWNLOAD_PATH + "contact_en.html", page.getStringExtra("html"));
		ApplicationAssetsHtmlActivity html = open(ApplicationAssetsHtmlActivity.class, page);
		assertEquals(page.getStringExtra("html"), shadowOf((WebView) html.findViewById(R.id.application_url_web)).getLastLoadedUrl());

		services.findViewById(R.id.layout_language).performClick();
		assertEquals(StartupActivity.class.getName(), started(services).getComponent().getClassName());

		services.findViewById(R.id.layout_aboutme).performClick();
		ApplicationAssetsImageActivity about = open(ApplicationAssetsImageActivity.class, started(services));
		assertEquals(480, ((AppImageView) about.findViewById(R.id.app_image)).getDrawable().getIntrinsicWidth());

		services.findViewById(R.id.layout_hallTraffic).performClick();
		ApplicationAssetsImageActivity traffic = open(ApplicationAssetsImageActivity.class, started(services));
		AppImageView image = (AppImageView) traffic.findViewById(R.id.app_image);
		float fitted = scale(image);
		// Spreading the fingers from 100 to 200 pixels doubles their distance, so the scale must
		// end well above 1.5 times the fitted scale.
		pinch(image, 100, 200);
		assertTrue(scale(image) > fitted * 1.5f);
		float[] before = values(image);
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		// A one-finger drag from (100,100) to (60,80) must shift the horizontal translation by
		// exactly -40, within half a pixel.
		touch(image, MotionEvent.ACTION_MOVE, 60, 80);
		assertEquals(before[Matrix.MTRANS_X] - 40, values(image)[Matrix.MTRANS_X], 0.5f);
		// Out of the 2x zoom, two moves at 0.6 of the start distance give 1.2x, not a snap to fitted.
		pinch(image, 100, 60, 60);
		assertEquals(fitted * 1.2f, scale(image), 0.01f);
		// Halving the view's bounds must drop the zoom and refit, giving half the fitted scale.
		image.layout(0, 0, image.getWidth() / 2, image.getHeight() / 2);
		assertEquals(fitted / 2, scale(image), 0.01f);
	}

	@Test
	public void tabsOpenTheNamedTabFirstAndTheBarSwitches() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		// The "window" extra picks the first tab: CampaignGroupActivity checks radio_hd. Pressing
		// radio_rc then shows the schedule tab and hides the campaign tab's window.
		FrameActivity frame = open(FrameActivity.class, new Intent().putExtra("window", "CampaignGroupActivity"));
		assertTrue(((RadioButton) frame.findViewById(R.id.radio_hd)).isChecked());
		assertEquals(string(R.string.title_frame_campaign), text(frame.getLocalActivityManager().getActivity("campaign"), R.id.tv_top_title));
		((RadioButton) frame.findViewById(R.id.radio_rc)).performClick();
		Activity schedule = frame.getLocalActivityManager().getActivity("schedule");
		assertEquals(string(R.string.title_frame_schedule), text(schedule, R.id.tv_top_title));
		assertTrue(schedule.getWindow().getDecorView().isShown());
		assertFalse(frame.getLocalActivityManager().getActivity("campaign").getWindow().getDecorView().isShown());
	}

	@Test
	public void otherScreensOpenWithTheirTexts() throws Exception {
		NullDataActivity nullData = open(NullDataActivity.class, new Intent());
		assertEquals(string(R.string.app_null), text(nullData, R.id.tv_app_null));
		// The null-data screen's button leads back to MainActivity.
		nullData.findViewById(R.id.btn_main).performClick();
		assertEquals(MainActivity.class.getName(), started(nullData).getComponent().getClassName());
		assertEquals(string(R.string.title_frame_scheduleDetail), text(open(ScheduleDetailActivity.class, new Intent()), R.id.tv_top_title));
		assertEquals(string(R.string.app_cancel), text(open(ShareGroupActivity.class, new Intent()), R.id.share_exit_btn));
	}

	/**
	 * Copies the 3x3 image matrix into nine floats, indexed by the Matrix constants.
	 */
	static float[] values(View image) {
		float[] values = new float[9];
		((ImageView) image).getImageMatrix().getValues(values);
		return values;
	}

	/**
	 * Reads only the x scale, which equals the y scale as long as the zoom is uniform.
	 */
	static float scale(View image) {
		return values(image)[Matrix.MSCALE_X];
	}

	/**
	 * The down time and event time are both the current uptime, so every event is a fresh
	 * single-pointer event with no meta state.
	 */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Two fingers from distance from, moving to each distance of to, around (100, 100). */
	static void pinch(View view, float from, float... to) {
		// Finger 0 goes down at x = 100 - from/2. The second finger's POINTER_DOWN is then encoded
		// with pointer index 1 shifted into the action bits. No up events are sent, so the next
		// pinch begins with a new ACTION_DOWN.
		touch(view, MotionEvent.ACTION_DOWN, 100 - from / 2, 100);
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
		for (float distance : to) {
			view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, distance));
		}
	}

	/**
	 * Builds a two-pointer event with ids 0 and 1 placed symmetrically around (100,100). For
	 * example, a distance of 200 puts them at x 0 and x 200. Precision is 1 on both axes and there
	 * are no flags.
	 */
	private static MotionEvent twoFingers(int action, float distance) {
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = 100 - distance / 2;
		coords[0].y = 100;
		coords[1].x = 100 + distance / 2;
		coords[1].y = 100;
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
