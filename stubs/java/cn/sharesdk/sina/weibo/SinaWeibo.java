/*
 * Stand-in for the share service's SinaWeibo platform (see ShareSDK): only its name.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
