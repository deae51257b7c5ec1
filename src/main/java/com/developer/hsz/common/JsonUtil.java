package com.developer.hsz.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil
{
	/**
	 * Reads json into the type the token names, a bean or a List of beans.
	 */
	public static <T> T fromJson(String json, TypeToken<T> type)
	{
		return new Gson().fromJson(json, type.getType());
	}
}
