/*
 * Stand-in for the push service's client library, which can't be had here. It only logs what the
 * app asks of it; the service that would open PushInfoActivity with an alert is not rebuilt.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	private static final String TAG = "JPushInterface";

	/** The extra that carries a notice's alert text. */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}
}
