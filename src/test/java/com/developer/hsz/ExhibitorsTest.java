/*
 * Drives the exhibitor list, detail, memo, attachment and booth-position screens under Robolectric
 * against the seeded company database, using the AppTestCase helpers to launch, open and inspect
 * screens. Each test first calls firstLaunch with a language button, which decides whether Chinese
 * or English names are expected. rows turns a list into "letter:name" strings, so sorting and
 * section headers can be checked with one string compare. addCompanyWithoutBooth adds company C08,
 * which has no booth and empty English and logo fields, to cover the empty cases.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.hsz.exhibitors.AttachmentListActivity;
import com.developer.hsz.exhibitors.ExhibitorsDetailActivity;
import com.developer.hsz.exhibitors.ExhibitorsGroupActivity;
import com.developer.hsz.exhibitors.ExhibitorsMemorandumActivity;
import com.developer.hsz.exhibitors.ExhibitorsPositionActivity;
import com.developer.hsz.exhibitors.adapter.ExhibitorsAdapter;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.db.CompanyDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExhibitorsTest extends AppTestCase {

	/**
	 * Each row is built by calling getView with a null convertView, so every row is freshly
	 * inflated. A section letter is prefixed only when its header is visible, so rows that share a
	 * section read like "b:百悦婚礼摄影, 百珑珠宝".
	 */
	static List<String> rows(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView letter = (TextView) row.findViewById(R.id.exhibitorsCatalog_text);
			names.add((letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
					+ ((TextView) row.findViewById(R.id.exhibitorsName_text)).getText());
		}
		return names;
	}

	/** A company with only a Chinese name and no booth row. */
	static CompanyDataBean addCompanyWithoutBooth(CompanyDb companyDb) {
		CompanyDataBean bean = new CompanyDataBean();
		bean.setCompanyId("C08");
		bean.setCnCompanyName("安心婚庆");
		bean.setEnCompanyName("");
		bean.setLogoImage("");
		companyDb.insertCompanyList(Arrays.asList(bean));
		return companyDb.queryCompanyByCondition(2, "C08").get(0);
	}

	@Test
	public void listSortsByLetterSearchesAndScrollsToALetter() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		Activity exhibitors = tab("ExhibitorsGroupActivity", "exhibitors");
		ListView list = (ListView) exhibitors.findViewById(R.id.exhibitors_list);
		// Rows are grouped under lowercase initial letters in Chinese mode, and a letter header
		// appears only on the first row of each group.
		assertEquals("[a:爱悦婚纱礼服, b:百悦婚礼摄影, 百珑珠宝, c:橙光婚宴酒店, d:Dream婚纱摄影, x:喜悦珠宝, y:云裳礼服]", rows(list).toString());

		View bar = exhibitors.findViewById(R.id.rightSideBar);
		// The touch lands at 2.5/26 of the bar's height, the middle of the third of 26 equal
		// bands. The expected selection, position 3, is the first "c" row (0 爱悦, 1 百悦, 2 百珑, 3
		// 橙光).
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 26, 0));
		assertEquals(3, list.getSelectedItemPosition());

		EditText search = (EditText) exhibitors.findViewById(R.id.exhibitorsQuery_edit);
		// Neither shown name contains "首饰", so the filter must also match data other than the
		// name. "1A04" likewise matches 橙光婚宴酒店 through a booth-style code.
		search.setText("首饰");
		assertEquals("[b:百珑珠宝, x:喜悦珠宝]", rows(list).toString());
		search.setText("橙光");
		assertEquals("[c:橙光婚宴酒店]", rows(list).toString());
		search.setText("1A04");
		assertEquals("[c:橙光婚宴酒店]", rows(list).toString());
		search.setText("");
		assertEquals(7, list.getAdapter().getCount());

		// A null view is enough because the click listener reads the row by position. Row 0 (爱悦)
		// must carry company C01 in the "companyBean" extra.
		list.performItemClick(null, 0, 0);
		CompanyDataBean picked = (CompanyDataBean) started(exhibitors).getSerializableExtra("companyBean");
		assertEquals("C01", picked.getCompanyId());
	}

	@Test
	public void collectedOnlyModeAndAnEmptyList() throws Exception {
		firstLaunch(R.id.btn_index_en);
		CompanyDb companyDb = new CompanyDb(RuntimeEnvironment.getApplication());
		CompanyDataBean dream = companyDb.queryCompanyByCondition(2, "C05").get(0);
		// The flag is written to the database before the activity is built, so the collect-only
		// list must read it from storage.
		dream.setCollect("1");
		companyDb.updateCompany(dream);
		ActivityController<ExhibitorsGroupActivity> collected = Robolectric.buildActivity(ExhibitorsGroupActivity.class, new Intent().putExtra("collect", "true")).setup();
		ListView favourites = (ListView) collected.get().findViewById(R.id.exhibitors_list);
		assertEquals("[D:Dream Wedding Photography]", rows(favourites).toString());
		favourites.performItemClick(null, 0, 0);
		// After an item click and a pause/resume cycle, the collect-only list must still hold
		// exactly the one collected company.
		collected.pause().resume();
		assertEquals("[D:Dream Wedding Photography]", rows(favourites).toString());

		addCompanyWithoutBooth(companyDb);
		ListView all = (ListView) open(ExhibitorsGroupActivity.class, new Intent()).findViewById(R.id.exhibitors_list);
		// C08 has an empty English name, so in English mode it shows as an empty row with no
		// letter at index 1. That row pushes the first "B" company to position 2, which
		// getPositionForSection('B') must report.
		assertEquals("[A:Aiyue Bridal Wear, , B:Baiyue Wedding Photography, Bailong Jewellery, C:Chengguang Banquet Hall, D:Dream Wedding Photography, X:Xiyue Jewellery, Y:Yunshang Gowns]", rows(all).toString());
		assertEquals(2, ((ExhibitorsAdapter) all.getAdapter()).getPositionForSection('B'));

		// With all exhibition data deleted, the group screen must start NullDataActivity and
		// finish itself instead of showing an empty list.
		new com.developer.hsz.main.db.ExhibitionDb(RuntimeEnvironment.getApplication()).deleteAllData();
		ExhibitorsGroupActivity empty = open(ExhibitorsGroupActivity.class, new Intent());
		assertEquals(NullDataActivity.class.getName(), started(empty).getComponent().getClassName());
		assertTrue(empty.isFinishing());
	}

	@Test
	public void detailCollectsAndStoresAttachments() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		CompanyDb companyDb = new CompanyDb(RuntimeEnvironment.getApplication());
		Intent intent = new Intent().putExtra("companyBean", companyDb.queryCompanyByCondition(2, "C01").get(0));
		ActivityController<ExhibitorsDetailActivity> controller = Robolectric.buildActivity(ExhibitorsDetailActivity.class, intent).setup();
		ExhibitorsDetailActivity detail = controller.get();
		assertEquals("爱悦婚纱礼服", text(detail, R.id.companyName_text));
		// Each category and booth line ends with "\n", including the last one.
		assertEquals("婚纱礼服\n婚纱摄影\n", text(detail, R.id.text_hylb));
		assertEquals("1A01\n", text(detail, R.id.companyBooth_text));
		View attachments = detail.findViewById(R.id.collectionBtnLayout);
		// The attachment buttons stay hidden until the company is collected. The collect button
		// both reveals them and writes "1" to the database; the final click writes "0" back.
		assertTrue(attachments.getVisibility() != View.VISIBLE);

		detail.findViewById(R.id.exhibitionsCollect_btn).performClick();
		assertEquals(View.VISIBLE, attachments.getVisibility());
		assertEquals("1", companyDb.queryCompanyByCondition(2, "C01").get(0).getCollect());

		detail.findViewById(R.id.noteBtn).performClick();
		Intent memoIntent = started(detail);
		ExhibitorsMemorandumActivity memo = open(ExhibitorsMemorandumActivity.class, memoIntent);
		((EditText) memo.findViewById(R.id.txt_memorandum)).setText("ask for the price list");
		memo.findViewById(R.id.btn_top_right).performClick();
		assertTrue(memo.isFinishing());
		// Robolectric does not pass the memo's result back by itself, so the result code and
		// intent are handed to the detail screen here.
		shadowOf(detail).receiveResult(memoIntent, shadowOf(memo).getResultCode(), shadowOf(memo).getResultIntent());

		detail.findViewById(R.id.cameraBtn).performClick();
		// A cancelled camera result must add no attachment, because the list later holds only
		// three rows.
		shadowOf(detail).receiveResult(started(detail), Activity.RESULT_CANCELED, null);
		detail.findViewById(R.id.cameraBtn).performClick();
		Intent camera = started(detail);
		// The activity is recreated between starting the camera and getting RESULT_OK with null
		// data, yet an image row appears later. So the photo target must be kept across
		// recreation.
		detail = controller.recreate().get();
		shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);

		detail.findViewById(R.id.tapeBtn).performClick();
		shadowOf(detail).receiveResult(started(detail), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/audio/media/3")));

		detail.findViewById(R.id.btn_top_right).performClick();
		AttachmentListActivity list = open(AttachmentListActivity.class, started(detail));
		ListView rows = (ListView) list.findViewById(R.id.schedule_list);
		// The three rows are ordered memo (0), image (1), audio (2), as the clicks below show by
		// the MIME type or memo text each one starts.
		assertEquals(3, rows.getAdapter().getCount());
		rows.performItemClick(null, 2, 2);
		assertEquals("audio/*", started(list).getType());
		rows.performItemClick(null, 0, 0);
		Intent memoAgain = started(list);
		// Reopening the memo must carry back the text saved earlier in the "content" extra.
		assertEquals("ask for the price list", memoAgain.getStringExtra("content"));
		rows.performItemClick(null, 1, 1);
		assertEquals("image/*", started(list).getType());

		detail.findViewById(R.id.exhibitionsCollect_btn).performClick();
		assertEquals("0", companyDb.queryCompanyByCondition(2, "C01").get(0).getCollect());
	}

	@Test
	public void boothPositionWithAHallPickerForSeveralHalls() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		CompanyDb companyDb = new CompanyDb(RuntimeEnvironment.getApplication());
		ExhibitorsDetailActivity one = open(ExhibitorsDetailActivity.class, new Intent().putExtra("companyBean", companyDb.queryCompanyByCondition(2, "C03").get(0)));
		// C03 has one booth, so the position screen opens directly with "1A". The title "1号馆" also
		// comes back when boothPosition is empty and only companyId is given.
		one.findViewById(R.id.llzg_btn).performClick();
		Intent position = started(one);
		assertEquals("1A", position.getStringExtra("boothPosition"));
		ExhibitorsPositionActivity hall = open(ExhibitorsPositionActivity.class, position);
		assertEquals("1号馆", text(hall, R.id.tv_top_title));
		assertEquals("1号馆", text(open(ExhibitorsPositionActivity.class, new Intent().putExtra("companyId", "C03").putExtra("boothPosition", "")), R.id.tv_top_title));
		ExhibitorsPositionActivity noBooth = open(ExhibitorsPositionActivity.class, new Intent().putExtra("companyId", "C01").putExtra("boothPosition", "2F"));
		// Position "2F" does not belong to C01, yet the screen still opens with its back button
		// visible.
		assertEquals(View.VISIBLE, noBooth.findViewById(R.id.btn_top_left).getVisibility());
		ExhibitorsDetailActivity none = open(ExhibitorsDetailActivity.class, new Intent().putExtra("companyBean", addCompanyWithoutBooth(companyDb)));
		none.findViewById(R.id.llzg_btn).performClick();
		// A company without a booth must start no screen at all.
		assertNull(started(none));

		ExhibitorsDetailActivity two = open(ExhibitorsDetailActivity.class, new Intent().putExtra("companyBean", companyDb.queryCompanyByCondition(2, "C06").get(0)));
		two.findViewById(R.id.llzg_btn).performClick();
		// C06 has booths in two halls, so a picker dialog lists both first. Choosing item 1 ("2F")
		// passes that position on, and the title becomes "2F馆".
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, picker.getListView().getAdapter().getCount());
		assertEquals("2F", picker.getListView().getAdapter().getItem(1));
		shadowOf(picker).clickOnItem(1);
		Intent second = started(two);
		assertEquals("2F", second.getStringExtra("boothPosition"));
		assertEquals("2F馆", text(open(ExhibitorsPositionActivity.class, second), R.id.tv_top_title));
	}
}
