/*
 * Stand-in for the share service's one-step share screen (see ShareSDK): show() shares at once
 * to the chosen platform, which logs it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private Platform.ShareParams params = new Platform.ShareParams();
	private String platform;

	public void setNotification(int icon, String title) {
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setTitle(String title) {
		params.title = title;
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		ShareSDK.getPlatform(context, platform).share(params);
	}
}
