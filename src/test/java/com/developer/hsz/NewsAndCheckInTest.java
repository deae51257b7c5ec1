/*
 * Checks the news list and the visitor registration form, both of which talk to the
 * ExhibitionServer stub and answer asynchronously. The tests therefore poll with run(50) for up to
 * ten wall-clock seconds. News is cached in ArticleDb and must survive a later fetch that fails.
 * The registration tests check what reaches the stub, the toast the server's reply leads to, and
 * the form checks that stop anything from being sent.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.hsz.individual.VisitorRegisterActivity;
import com.developer.hsz.main.db.ArticleDb;
import com.developer.hsz.news.NewsDetailActivity;
import com.developer.hsz.news.NewsGroupActivity;
import com.developer.hsz.stub.ExhibitionServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class NewsAndCheckInTest extends AppTestCase {

	static ArticleDb articleDb() {
		return new ArticleDb(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns quietly on timeout, leaving the following toast assertion to fail.
	 */
	static void waitForToast() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < deadline) {
			run(50);
		}
	}

	@Test
	public void newsAreFetchedCachedAndShown() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		NewsGroupActivity news = open(NewsGroupActivity.class, new Intent());
		ListView list = (ListView) news.findViewById(R.id.news_group_list);
		long deadline = System.currentTimeMillis() + 10000;
		while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < deadline) {
			run(50);
		}
		assertEquals(3, list.getAdapter().getCount());
		// The three fetched articles must also be stored in the article table, not only shown.
		assertEquals(3, articleDb().queryArticleByCondition(1, "").size());
		assertEquals("现场抽奖活动规则", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.news_title_text)).getText().toString());

		list.performItemClick(null, 2, 2);
		NewsDetailActivity detail = open(NewsDetailActivity.class, started(news));
		deadline = System.currentTimeMillis() + 10000;
		while (text(detail, R.id.news_content_text).length() == 0 && System.currentTimeMillis() < deadline) {
			run(50);
		}
		// The article body loads after the detail screen opens, so the test polls until the text
		// view is non-empty.
		assertTrue(text(detail, R.id.news_content_text).contains("7月2日"));
	}

	@Test
	public void aRefusedOrFailedFetchKeepsTheCache() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		open(NewsGroupActivity.class, new Intent());
		run(1000);
		// With exhibition_id changed to EX1999, the second fetch must not wipe the three articles
		// cached by the first.
		prefs().edit().putString("exhibition_id", "EX1999").commit();
		NewsGroupActivity news = open(NewsGroupActivity.class, new Intent());
		run(1000);
		assertEquals(3, ((ListView) news.findViewById(R.id.news_group_list)).getAdapter().getCount());
	}

	/**
	 * Fills all four fields and presses save, then returns without waiting for any reply.
	 */
	static VisitorRegisterActivity form(String name, String phone, String email, String address) {
		VisitorRegisterActivity form = open(VisitorRegisterActivity.class, new Intent());
		((EditText) form.findViewById(R.id.reg_txt_name)).setText(name);
		((EditText) form.findViewById(R.id.reg_txt_phone)).setText(phone);
		((EditText) form.findViewById(R.id.reg_txt_email)).setText(email);
		((EditText) form.findViewById(R.id.reg_txt_address)).setText(address);
		form.findViewById(R.id.reg_btn_save).performClick();
		return form;
	}

	@Test
	public void checkInIsSentStoredAndARefusalShowsTheServersMessage() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		VisitorRegisterActivity sent = form("张三", "13800001111", "anna+expo@example.com", "88 Nanjing Road");
		waitForToast();
		// The Chinese name and the email with "+" must reach the stub unchanged, keyed by
		// exhibition EX2015 and the phone number.
		assertTrue(sent.findViewById(R.id.reg_txt_address).getWidth() > 200);
		assertEquals(string(R.string.doRegisterSuccess), ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().getBoolean("isReg", false));
		Map<String, String> arrived = ExhibitionServer.visitor("EX2015", "13800001111");
		assertEquals("张三", arrived.get("name"));
		assertEquals("anna+expo@example.com", arrived.get("email"));
		assertEquals("88 Nanjing Road", arrived.get("address"));

		ShadowToast.reset();
		form("Li", "13800001111", "li@example.com", "Shanghai");
		waitForToast();
		run(200);
		// A second sign-up with the same phone is refused, and the toast shown is num_0003. The
		// extra run(200) lets any later toast arrive, because only the latest one is checked.
		assertEquals(string(R.string.num_0003), ShadowToast.getTextOfLatestToast());

		VisitorRegisterActivity reset = form("Li", "", "", "");
		// Reset empties the fields.
		reset.findViewById(R.id.reg_btn_reset).performClick();
		assertEquals("", text(reset, R.id.reg_txt_name));
	}

	@Test
	public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
		firstLaunch(R.id.btn_index_en);
		// The checks run before sending: an empty name fails, a 6-digit phone fails and a 7-digit
		// one passes, "li@example" fails as an email, and an empty address fails. No toast and no
		// isReg flag afterwards confirm that nothing was sent.
		assertTrue(((EditText) form("", "13800001111", "li@example.com", "Shanghai").findViewById(R.id.reg_txt_name)).getError() != null);
		VisitorRegisterActivity shortPhone = form("Li", "123456", "li@example.com", "Shanghai");
		assertEquals(string(R.string.reg_validate_phone), ((EditText) shortPhone.findViewById(R.id.reg_txt_phone)).getError().toString());
		assertNull(((EditText) form("Li", "1234567", "li@example", "Shanghai").findViewById(R.id.reg_txt_phone)).getError());
		assertEquals(string(R.string.reg_validate_email), ((EditText) form("Li", "1234567", "li@example", "Shanghai").findViewById(R.id.reg_txt_email)).getError().toString());
		assertTrue(((EditText) form("Li", "1234567", "li@example.com", "").findViewById(R.id.reg_txt_address)).getError() != null);
		run(500);
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(prefs().getBoolean("isReg", false));
	}
}
