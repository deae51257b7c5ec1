package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.developer.hsz.common.Constants;
import com.developer.hsz.main.db.CompanyDb;
import com.developer.hsz.main.db.ExhibitionDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
		assertTrue(new CompanyDb(RuntimeEnvironment.getApplication()).queryCompanyByCondition(1, "").size() > 0);
		assertEquals(28, new File(Constants.DOWNLOAD_PATH).list().length);

		StartupActivity later = open(StartupActivity.class, new Intent());
		later.findViewById(R.id.btn_index_cn).performClick();
		assertEquals(MainActivity.class.getName(), started(later).getComponent().getClassName());
		assertEquals("chinese", sp.getString("language", ""));
	}
}
