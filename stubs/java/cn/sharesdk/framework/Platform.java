/*
 * Stand-in for the share service's platform (see ShareSDK): a share is logged, not sent.
 */
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
	private String name;

	Platform(String name) {
		this.name = name;
	}

	public void share(ShareParams params) {
		Log.i(ShareSDK.TAG, "share " + name + " title=" + params.title + " text=" + params.text);
	}

	public static class ShareParams {
		public String title;
		public String text;
		public int shareType;
	}
}
