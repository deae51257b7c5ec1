/*
 * Holds app-wide settings and shared state: the server address, the download folder, the request
 * type names and the success code used by AsyncRequestTask, plus two static View stacks.
 */
package com.developer.hsz.common;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Stack;

public class Constants
{
	// The server's address is a setting ("hsz.server"), defaulting to the exhibition server.
	public static final String SERVER_URL = System.getProperty("hsz.server", "http://203.0.113.10:2035");
	
	// 下载文件保存路径
	public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "hsz/download/";
	
	public static final String DEVICE_IMEI = "";
		
	public static final String DEVICE_IMSI = "";
	
	// 更新提示对话框类型
	public static final int DIALOG_UPDATE_TYPE = 1;
	
	public static final String First_DATE = "2015-07-02";
	
	public static final String Second_DATE = "2015-07-03";
	
	public static final String Third_DATE = "2015-07-04";
	
	public static final String Fourth_DATE = "2015-07-05";
	
	// 请求成功的状态码
	public static final int HTTP_RSP_CODE_SUCCESS = 200;
	
	// 使用下载方式
	public static final String HTTP_DOWNLOAD = "download";
	
	// 使用get请求方式
	public static final String HTTP_GET = "get";
	
	// 使用post请求方式
	public static final String HTTP_POST = "post";
	
	/**
	 * APP_TAG and APP_YEAR form the data file fetched in "load" mode:
	 * "/upload/db/wedding/app_2014.txt" under SERVER_URL.
	 */
	public static final String APP_TAG = "wedding";
	
	public static final int APP_YEAR = 2014;
	
	/**
	 * Static stacks of Views shared by the whole process, living as long as this class stays
	 * loaded.
	 */
	public static Stack<View> mapStack = new Stack<View>();
	public static Stack<View> exhibitionStack = new Stack<View>();
}
