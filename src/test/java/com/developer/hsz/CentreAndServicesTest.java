/*
 * Tests cover the personal centre's routes, its share popup, the push notice screen, the services
 * tab's update and language entries, and the push start at application launch. Most tests begin
 * with firstLaunch so the local server's data is loaded. They then open one screen directly and
 * check the intents it starts, the stored data, or log lines read under the ShareSDK and
 * JPushInterface tags.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.developer.hsz.common.Constants;
import com.developer.hsz.individual.IndividualCenterMenuActivity;
import com.developer.hsz.jpush.PushInfoActivity;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.PlayDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CentreAndServicesTest extends AppTestCase {

	@Test
	public void personalCentreRoutesEachEntry() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		IndividualCenterMenuActivity centre = open(IndividualCenterMenuActivity.class, new Intent());
		assertEquals(string(R.string.btn_center_magazine), text(centre, R.id.tv_center_book));
		// buttons and opens are parallel arrays: entry i of each must name the same route.
		int[] buttons = { R.id.btn_center_index, R.id.btn_center_exhibitors, R.id.btn_center_schedule, R.id.btn_center_reg, R.id.btn_center_book };
		String[] opens = { "StartupActivity", "ExhibitorsGroupActivity", "FrameActivity", "VisitorRegisterActivity", "NewsGroupActivity" };
		for (int i = 0; i < buttons.length; i++) {
			centre.findViewById(buttons[i]).performClick();
			// Takes the next intent the centre started, so each click is checked against its own
			// intent.
			Intent intent = started(centre);
			assertTrue(intent.getComponent().getClassName().endsWith("." + opens[i]));
			// Index 1 is the exhibitors button, which must open the collected list; index 2 is
			// schedule, which opens FrameActivity on the schedule tab.
			if (i == 1) {
				assertEquals("true", intent.getStringExtra("collect"));
			} else if (i == 2) {
				assertEquals("ScheduleGroupActivity", intent.getStringExtra("window"));
			}
		}
	}

	/**
	 * Collects, in log order, the ShareSDK messages that begin with "share ".
	 */
	static List<String> shares() {
		List<String> shares = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
			if (item.msg.startsWith("share ")) {
				shares.add(item.msg);
			}
		}
		return shares;
	}

	@Test
	public void sharePopupSendsEachShareThroughTheShareService() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		IndividualCenterMenuActivity centre = open(IndividualCenterMenuActivity.class, new Intent());
		int[] targets = { R.id.share_sina_btn, R.id.share_chat_btn, R.id.share_moment_btn };
		for (int target : targets) {
			centre.findViewById(R.id.btn_center_share).performClick();
			// Read from the activity's field on each pass, after the click that shows it.
			PopupWindow popup = ReflectionHelpers.getField(centre, "shareWindow");
			assertTrue(popup.isShowing());
			assertEquals(string(R.string.wechatmoments), ((TextView) popup.getContentView().findViewById(R.id.share_moment_tv)).getText().toString());
			popup.getContentView().findViewById(target).performClick();
			// Each share button must also close the popup.
			assertFalse(popup.isShowing());
		}
		List<String> shares = shares();
		// One share per target, in the targets' order: SinaWeibo, Wechat, WechatMoments.
		assertEquals(3, shares.size());
		// Only the start of the Sina text is pinned.
		assertTrue(shares.get(0).startsWith("share SinaWeibo title= text=关注"));
		assertEquals("share Wechat title= text=weixin", shares.get(1));
		assertEquals("share WechatMoments title=" + string(R.string.wechatmoments) + " text=" + string(R.string.wechat_message), shares.get(2));

		centre.findViewById(R.id.btn_center_share).performClick();
		PopupWindow popup = ReflectionHelpers.getField(centre, "shareWindow");
		// The exit button closes the popup without sharing, so the count stays at 3.
		popup.getContentView().findViewById(R.id.share_exit_btn).performClick();
		assertFalse(popup.isShowing());
		assertEquals(3, shares().size());
	}

	@Test
	public void pushNoticeShowsTheAlertAndItsLink() throws Exception {
		// The link sits between <d> and </d>. The shown text puts the push title first and
		// replaces the link with [点击访问].
		Intent notice = new Intent().putExtra(JPushInterface.EXTRA_ALERT, "展会今天开幕<d>http://127.0.0.1/news</d>");
		PushInfoActivity push = open(PushInfoActivity.class, notice);
		// The alert is the second child of the content root.
		TextView alert = (TextView) ((android.view.ViewGroup) push.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(string(R.string.push_title) + ": 展会今天开幕[点击访问]", alert.getText().toString());
		alert.performClick();
		Intent link = started(push);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/news"), link.getData());

		// An alert without a <d> part shows just the title and text, with no click listener.
		PushInfoActivity plain = open(PushInfoActivity.class, new Intent().putExtra(JPushInterface.EXTRA_ALERT, "欢迎"));
		TextView text = (TextView) ((android.view.ViewGroup) plain.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(string(R.string.push_title) + ": 欢迎", text.getText().toString());
		assertFalse(text.hasOnClickListeners());
	}

	@Test
	public void updateWipesTheStoredDataAndLoadsItAgain() throws Exception {
		// English is chosen, so the update is expected to bring venue_en.png.
		firstLaunch(R.id.btn_index_en);
		// This file is one the server does not serve, so its disappearance shows the update
		// emptied the download folder.
		File stale = new File(Constants.DOWNLOAD_PATH + "stale.png");
		assertTrue(stale.createNewFile());
		Activity services = tab("ApplicationGroupActivity", "application");
		services.findViewById(R.id.layout_update).performClick();
		Intent update = started(services);
		assertTrue(update.getBooleanExtra("update", false));
		open(new Intent(update));
		// The update's data load ends by starting MainActivity.
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(stale.exists());
		assertTrue(new File(Constants.DOWNLOAD_PATH + "venue_en.png").exists());
		// Counts of 7 companies and 6 plays match the server's data file.
		assertEquals(7, new CompanyDb(RuntimeEnvironment.getApplication()).queryCompanyByCondition(1, "").size());
		assertEquals(6, new PlayDb(RuntimeEnvironment.getApplication()).queryPlay().size());

		// The file is made again to show the language entry keeps the folder: its intent has no
		// update flag, and after half a second the file is still there and the plays still number
		// 6.
		assertTrue(stale.createNewFile());
		services.findViewById(R.id.layout_language).performClick();
		Intent language = started(services);
		assertFalse(language.getBooleanExtra("update", false));
		open(new Intent(language));
		run(500);
		assertTrue(stale.exists());
		assertEquals(6, new PlayDb(RuntimeEnvironment.getApplication()).queryPlay().size());
	}

	@Test
	public void theApplicationStartsThePushServiceOnce() {
		// The manifest's application class must be the one the app runs under.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		int inits = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
			inits += item.msg.startsWith("init ") ? 1 : 0;
		}
		// Exactly one "init " message under the push tag means the push service was started once.
		assertEquals(1, inits);
	}
}
