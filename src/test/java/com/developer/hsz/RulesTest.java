/*
 * Checks that database queries follow LanguageChangeUtil.language, and covers the request layer's
 * success, error and download paths against the stub server. ids reduces companies to their ids
 * for one-line compares. request sets the stub's reply kind with AsyncRequestUtil.setStatus, calls
 * ServerAdaptor the way the screens do, and polls until a listener fills the answer.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.common.ActionResponse;
import com.developer.hsz.common.AsyncRequestUtil;
import com.developer.hsz.common.Constants;
import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.ServerAdaptor;
import com.developer.hsz.common.ServiceSyncListener;
import com.developer.hsz.main.bean.CompanyDataBean;
import com.developer.hsz.main.db.ArticleDb;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.PlayDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RulesTest extends AppTestCase {

	static List<String> ids(List<CompanyDataBean> companies) {
		List<String> ids = new ArrayList<String>();
		for (CompanyDataBean company : companies) {
			ids.add(company.getCompanyId());
		}
		return ids;
	}

	@Test
	public void queriesFollowTheLanguage() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		// Opening the news screen first fetches and stores the articles that the counts below rely
		// on.
		open(com.developer.hsz.news.NewsGroupActivity.class, new android.content.Intent());
		run(1000);
		PlayDb playDb = new PlayDb(RuntimeEnvironment.getApplication());
		ArticleDb articleDb = new ArticleDb(RuntimeEnvironment.getApplication());
		CompanyDb companyDb = new CompanyDb(RuntimeEnvironment.getApplication());
		assertEquals(2, playDb.queryPlayBycondition(1, "2015-07-03").size());
		assertEquals(3, articleDb.queryArticleByCondition(1, "").size());
		assertEquals("[C05, C06, C07]", ids(companyDb.queryCompany("2F0")).toString());

		// The language is switched by setting the static field directly. The same play and article
		// queries then return 1 and 2 rows instead of 2 and 3, and company search matches English
		// names.
		LanguageChangeUtil.language = "english";
		assertEquals(1, playDb.queryPlayBycondition(1, "2015-07-03").size());
		assertEquals(2, articleDb.queryArticleByCondition(1, "").size());
		assertEquals("[C04]", ids(companyDb.queryCompany("Halls")).toString());
		assertEquals("[C05]", ids(companyDb.queryCompany("Dream")).toString());
		assertEquals("Dream Wedding Photography", companyDb.queryCompanyByCondition(2, "C05").get(0).getCompanyName());
		// Re-inserting the two English articles must return a list of two.
		assertEquals(2, articleDb.InsertArticleList(articleDb.queryArticleByCondition(1, "")).size());
		assertEquals("other.db3", new DatabaseHelper(RuntimeEnvironment.getApplication(), "other.db3").getDatabaseName());
	}

	/** Calls the request layer as the screens do and waits for its answer. */
	static ActionResponse request(String status, String url, String download) throws Exception {
		AsyncRequestUtil.setStatus(status);
		// The answer is kept in a one-element array because the anonymous listener can only
		// capture effectively final locals. Both callbacks store into it, and callers tell success
		// from error by the code.
		final ActionResponse[] answer = new ActionResponse[1];
		ServiceSyncListener listener = new ServiceSyncListener() {
			@Override
			public void onSuccess(ActionResponse returnObject) {
				answer[0] = returnObject;
			}

			@Override
			public void onError(ActionResponse returnObject) {
				answer[0] = returnObject;
			}
		};
		// With no target file the call is a GET of url. Otherwise url is downloaded into the
		// download path.
		if (download == null) {
			ServerAdaptor.getInstance(RuntimeEnvironment.getApplication()).doGetAction(url, listener);
		} else {
			ServerAdaptor.getInstance(RuntimeEnvironment.getApplication()).doDownLoadAction(download, url, listener);
		}
		long deadline = System.currentTimeMillis() + 10000;
		// Polls every 20 ms for up to ten seconds and returns null if no callback arrived.
		while (answer[0] == null && System.currentTimeMillis() < deadline) {
			run(20);
		}
		return answer[0];
	}

	@Test
	public void requestUrlsPerKindAndTheirErrorPaths() throws Exception {
		ActionResponse data = request("load", "", null);
		assertEquals(200, data.getCode());
		// The "load" reply nests the exhibition under ExhibitionData, with id EX2015.
		assertEquals("EX2015", ((JSONObject) data.getData()).getJSONObject("ExhibitionData").getString("ExhibitionId"));

		ActionResponse articles = request("article", "ArticleList.ashx?exhibitionId=EX2015", null);
		assertEquals("true", ((JSONObject) articles.getData()).getString("success"));
		// An unknown page must come back as code 500 rather than as a success.
		assertEquals(500, request("article", "NoSuchPage.ashx", null).getCode());

		String file = Constants.DOWNLOAD_PATH + "page.html";
		assertEquals(200, request("load", Constants.SERVER_URL + "/upload/page/info_en.html", file).getCode());
		assertTrue(new File(file).length() > 0);
		// Port 1 on loopback cannot be reached, so the download must report code -1.
		assertEquals(-1, request("article", "http://127.0.0.1:1/upload/page/info_en.html", file).getCode());
	}
}
