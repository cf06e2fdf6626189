/*
 * Keeps ASCII characters as they are and maps each other character to a lowercase initial, found
 * from its GB2312 section-position code in a sorted boundary table. One shared instance is used
 * because the object holds no state.
 */
package com.elmetia.barchat.utils;

/**
 * 汉字转拼音（首字母）：按GB2312一级汉字的区位码范围取声母首字母，用于联系人侧边栏排序与搜索。
 * 非汉字原样保留；二级汉字（无法按区位判断）原样保留。
 */
public class CharacterParser {

	/**
	 * Ascending boundaries: a code in [SEC_POS[i], SEC_POS[i+1]) maps to LETTERS[i]. There is one
	 * more boundary than there are letters, and the last one is the exclusive upper end.
	 */
	private static final int[] SEC_POS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
			3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private static final CharacterParser INSTANCE = new CharacterParser();

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	/**
	 * @param firstLetter 每个汉字取首字母（本实现只支持首字母）
	 */
	public String getSelling(String chs, boolean firstLetter) {
		if (chs == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			sb.append(c < 0x80 ? c : firstLetterOf(c));
		}
		return sb.toString();
	}

	private char firstLetterOf(char c) {
		try {
			// Characters that GB2312 cannot encode don't yield two bytes, so they are returned
			// unchanged.
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length != 2)
				return c;
			// Example bytes 0xB0 0xA1: (176-160)*100 + (161-160) = 1601, which equals the first
			// boundary and yields 'a'.
			int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
			if (code < SEC_POS[0] || code >= SEC_POS[SEC_POS.length - 1])
				return c;
			for (int i = 0; i < LETTERS.length; i++) {
				if (code < SEC_POS[i + 1])
					return LETTERS[i];
			}
		} catch (Exception e) {
			LogUtil.e("CharacterParser", "转换失败: " + e);
		}
		return c;
	}
}
