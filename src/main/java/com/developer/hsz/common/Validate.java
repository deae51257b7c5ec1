package com.developer.hsz.common;

public class Validate
{
	public static boolean isEmail(String str)
	{
		return str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * True for Latin letters only; false for "".
	 */
	public static boolean isLetter(String str)
	{
		return str.matches("[A-Za-z]+");
	}
}
