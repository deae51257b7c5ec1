/*
 * Runs at each app process start, enabling JPush debug logging and then initializing JPush with
 * the application.
 */
package com.developer.hsz;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class MainApplication extends Application {

  private static final String TAG = "ExampleApplication";

  @Override
  public void onCreate() {
	Log.d(TAG, "onCreate");
    super.onCreate();
    JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
	JPushInterface.init(this);     		// 初始化 JPush
  }
}
