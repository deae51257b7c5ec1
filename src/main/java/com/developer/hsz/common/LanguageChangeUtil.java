/*
 * Keeps the in-app language in static state. setLanguage records the name and pushes the matching
 * locale into two resource sets: the application's and the given context's. getString then reads
 * from the application's set.
 */
package com.developer.hsz.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The in-app language: "chinese" reads res/values, "english" res/values-en.
 */
public class LanguageChangeUtil
{
	public static String language = "chinese";

	private static Resources resources;

	public static void setLanguage(Context context, String lan)
	{
		language = lan;
		// Any value other than "english", null included, selects Chinese.
		Locale locale = "english".equals(lan) ? Locale.ENGLISH : Locale.CHINESE;
		// getString reads this field, so setLanguage must run once before any getString call;
		// until then the field is null.
		resources = context.getApplicationContext().getResources();
		updateLocale(resources, locale);
		updateLocale(context.getResources(), locale);
	}

	private static void updateLocale(Resources res, Locale locale)
	{
		Configuration config = res.getConfiguration();
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	public static String getString(int resId)
	{
		return resources.getString(resId);
	}
}
