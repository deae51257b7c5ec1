package com.developer.hsz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.developer.hsz.common.Constants;
import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.SystemMethod;
import com.developer.hsz.stub.ExhibitionServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Runs each test on a fresh phone: the server stand-in up, the app's process-wide state and its
 * download folder cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshPhone() {
		ExhibitionServer.start();
		ExhibitionServer.clearVisitors();
		ReflectionHelpers.setStaticField(DatabaseHelper.class, "mInstance", null);
		new SystemMethod().cleanDirectory(new File(Constants.DOWNLOAD_PATH));
	}

	/** Runs the main looper, with the app's worker threads going on, until the app starts a screen. */
	static Intent nextStarted() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Runs the main looper for about ms milliseconds of real time. */
	static void run(long ms) throws InterruptedException {
		long deadline = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The first launch as a user makes it: the launcher, a tap on a language, the data load. */
	static Intent firstLaunch(int languageButton) throws InterruptedException {
		Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		startup.findViewById(languageButton).performClick();
		Intent next = nextStarted();
		assertNotNull("no screen after the data load", next);
		return next;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
