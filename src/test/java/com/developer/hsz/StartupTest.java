/*
 * Drives the startup screen against the exhibition server: a language button starts the data load,
 * and the tests check the stored preferences, the table sizes, the downloaded files and which
 * activity starts next. loadAgain empties the exhibition tables and sets isFirstLogin back to
 * true, so the next tap loads again. Tests that change the served data clear the system property
 * hsz.server.data afterwards, which makes the server read its default stubs/server/data directory
 * again.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.developer.hsz.common.Constants;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.ExhibitionDb;
import com.developer.hsz.main.db.PlayDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StartupTest extends AppTestCase {

	@Test
	public void firstLaunchStoresLanguageLoadsDataAndDownloadsFiles() throws Exception {
		Intent next = firstLaunch(R.id.btn_index_en);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("base_constant", Context.MODE_PRIVATE);
		assertEquals("english", sp.getString("language", ""));
		assertFalse(sp.getBoolean("isFirstLogin", true));
		assertEquals("EX2015", sp.getString("exhibition_id", ""));
		assertEquals(1, new ExhibitionDb(RuntimeEnvironment.getApplication()).queryExhibition().size());
		assertEquals(7, companies());
		assertEquals(6, new PlayDb(RuntimeEnvironment.getApplication()).queryPlay().size());
		assertEquals(28, new File(Constants.DOWNLOAD_PATH).list().length);

		// A second start is no longer a first launch: tapping the Chinese button goes straight to
		// MainActivity and overwrites the stored language with "chinese".
		StartupActivity later = open(StartupActivity.class, new Intent());
		later.findViewById(R.id.btn_index_cn).performClick();
		assertEquals(MainActivity.class.getName(), started(later).getComponent().getClassName());
		assertEquals("chinese", sp.getString("language", ""));
	}

	/**
	 * Counts what the company table returns for the query (1, ""); the tests expect 7 whenever a
	 * full load has run.
	 */
	static int companies() {
		return new CompanyDb(RuntimeEnvironment.getApplication()).queryCompanyByCondition(1, "").size();
	}

	/** As after a load whose files all arrived: the tables emptied, first login set again. */
	static StartupActivity loadAgain() {
		// Both steps come before opening the screen, so the screen sees empty tables and a first
		// login when it is created.
		new ExhibitionDb(RuntimeEnvironment.getApplication()).deleteAllData();
		prefs().edit().putBoolean("isFirstLogin", true).commit();
		StartupActivity startup = open(StartupActivity.class, new Intent());
		startup.findViewById(R.id.btn_index_cn).performClick();
		return startup;
	}

	@Test
	public void aLoadWithAFileOfAnotherKindMissingOrNoneToFetchOpensTheHomeScreen() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		serveChangedData("play_opening.png", "play_opening.gif");
		loadAgain();
		// The home screen opens and isFirstLogin turns false even though play_opening.gif never
		// reaches the download path.
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(prefs().getBoolean("isFirstLogin", true));
		assertFalse(new File(Constants.DOWNLOAD_PATH + "play_opening.gif").exists());

		// From here on the server reads its default data again.
		System.clearProperty("hsz.server.data");
		StartupActivity startup = loadAgain();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		startup.findViewById(R.id.btn_index_cn).performClick();
		assertEquals(MainActivity.class.getName(), started(startup).getComponent().getClassName());
		// The company count is only checked after run(500).
		run(500);
		assertEquals(7, companies());
	}

	@Test
	public void aBrokenDataFileIsReportedAndTheNextTapLoadsItAgain() throws Exception {
		serveChangedData("\"HallData\"", "\"Halls\"");
		StartupActivity startup = open(StartupActivity.class, new Intent());
		startup.findViewById(R.id.btn_index_cn).performClick();
		NewsAndCheckInTest.waitForToast();
		assertEquals(string(R.string.doLoadDataErr), ShadowToast.getTextOfLatestToast());
		// Besides the toast, the loading dialog is no longer showing after a failed load.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ShadowToast.reset();
		serveChangedData("\"CnCategoryName\": \"婚纱礼服\"", "\"CnName\": \"婚纱礼服\"");
		startup.findViewById(R.id.btn_index_cn).performClick();
		NewsAndCheckInTest.waitForToast();
		assertEquals(string(R.string.doLoadDataErr), ShadowToast.getTextOfLatestToast());
		// A failed load starts no activity and leaves isFirstLogin true, so the same screen can
		// try again.
		assertNull(started(startup));
		assertTrue(prefs().getBoolean("isFirstLogin", true));

		System.clearProperty("hsz.server.data");
		// The third tap on the same screen, now against the default data, loads and opens
		// MainActivity.
		startup.findViewById(R.id.btn_index_cn).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(1, new ExhibitionDb(RuntimeEnvironment.getApplication()).queryExhibition().size());
		assertEquals(7, companies());
	}
}
