package com.developer.hsz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.developer.hsz.common.Constants;
import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.common.SystemMethod;
import com.developer.hsz.stub.ExhibitionServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Runs each test on a fresh phone: the server stand-in up, the app's process-wide state and its
 * download folder cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshPhone() {
		ExhibitionServer.start();
		System.clearProperty("hsz.server.data");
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

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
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

	/**
	 * Has the server stand-in serve a copy of its data whose data file reads `to` for each `from`;
	 * the server's files keep their names. Returns the copy's upload folder.
	 */
	static File serveChangedData(String from, String to) throws IOException {
		Path source = Paths.get("stubs/server/data");
		Path copy = Files.createTempDirectory("data");
		Iterator<Path> paths = Files.walk(source).iterator();
		while (paths.hasNext()) {
			Path path = paths.next();
			if (!Files.isDirectory(path)) {
				Path target = copy.resolve(source.relativize(path).toString());
				Files.createDirectories(target.getParent());
				Files.copy(path, target);
			}
		}
		Path dataFile = copy.resolve("upload/db/wedding/app_2014.txt");
		Files.write(dataFile, new String(Files.readAllBytes(dataFile), "UTF-8").replace(from, to).getBytes("UTF-8"));
		System.setProperty("hsz.server.data", copy.toString());
		return copy.resolve("upload").toFile();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen the intent names. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** The screen a tab of FrameActivity shows, started as the app starts it. */
	static Activity tab(String window, String id) {
		FrameActivity frame = open(FrameActivity.class, new Intent().putExtra("window", window));
		return frame.getLocalActivityManager().getActivity(id);
	}

	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return LanguageChangeUtil.getString(id);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("base_constant", Context.MODE_PRIVATE);
	}
}
