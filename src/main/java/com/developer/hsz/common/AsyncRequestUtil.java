package com.developer.hsz.common;

/**
 * Holds a process-wide request mode, which AsyncRequestTask.onPreExecute reads to choose its base
 * URL.
 */
public class AsyncRequestUtil
{
	public static final String RequestData_Insert = "load";
	public static final String RequestData_Update = "update";
	public static String status = "";
	
	public static String getStatus()
	{
		return status;
	}
	
	public static void setStatus(String status)
	{
		if (!status.equals(AsyncRequestUtil.status))
		{
			AsyncRequestUtil.status = status;
		}
	}
}
