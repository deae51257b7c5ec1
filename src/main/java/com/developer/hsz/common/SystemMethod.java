package com.developer.hsz.common;

import android.content.SharedPreferences;

import java.io.File;

public class SystemMethod
{
	private SharedPreferences sp;

	public SystemMethod()
	{
	}

	public SystemMethod(SharedPreferences sp)
	{
		this.sp = sp;
	}

	/**
	 * True once the visitor check-in succeeded ("isReg").
	 */
	public boolean IsReged()
	{
		return sp.getBoolean("isReg", false);
	}

	/**
	 * Deletes everything inside dir and keeps dir itself.
	 */
	public void cleanDirectory(File dir)
	{
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				cleanDirectory(file);
			}
			file.delete();
		}
	}
}
