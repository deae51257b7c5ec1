package com.developer.hsz.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil
{
	/**
	 * Decodes an image file, given as "file://" + path or as a bare name in the download folder,
	 * at percent of its full size.
	 */
	public static Bitmap GetBitmap(String file, int percent)
	{
		String path = file.startsWith("file://") ? file.substring("file://".length()) : Constants.DOWNLOAD_PATH + file;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, 100 / percent);
		return BitmapFactory.decodeFile(path, options);
	}
}
