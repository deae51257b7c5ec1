/*
 * Stand-in for the share service's library, which can't be had here. Nothing is sent anywhere:
 * shares are logged with their platform, title and text.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
	static final String TAG = "ShareSDK";

	public static void initSDK(Context context) {
		Log.d(TAG, "initSDK");
	}

	public static void stopSDK(Context context) {
		Log.d(TAG, "stopSDK");
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
