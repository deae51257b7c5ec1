package com.developer.hsz.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text; characters that have no pinyin stay as they are.
 */
public class PingYinUtil
{
	/**
	 * The pinyin of every character, lower case; with tones only when withTone is true.
	 */
	public static String changeToPingYin(String text, boolean withTone)
	{
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(withTone ? HanyuPinyinToneType.WITH_TONE_NUMBER : HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
		{
			String[] pinyins = null;
			try
			{
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			}
			catch (BadHanyuPinyinOutputFormatCombination e)
			{
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0)
			{
				sb.append(pinyins[0]);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The first letter of each character's pinyin.
	 */
	public static String converterToFirstSpell(String text)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
		{
			sb.append(changeToPingYin(String.valueOf(c), false).charAt(0));
		}
		return sb.toString();
	}
}
