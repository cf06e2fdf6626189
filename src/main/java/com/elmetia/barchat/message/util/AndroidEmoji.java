package com.elmetia.barchat.message.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.global.barchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情：码点来自 R.array.emoji_code，按系统表情文字显示
 */
public class AndroidEmoji {
	private static List<Emoji> emojiList = new ArrayList<Emoji>();

	public static void init(Context context) {
		int[] codes = context.getResources().getIntArray(R.array.emoji_code);
		emojiList = new ArrayList<Emoji>();
		for (int code : codes) {
			emojiList.add(new Emoji(code, 0));
		}
	}

	public static List<Emoji> getEmojiList() {
		return emojiList;
	}

	/**
	 * 表情是系统表情文字，原样显示
	 */
	public static CharSequence ensure(String text) {
		return getSmiledText(text);
	}

	public static Spannable getSmiledText(String text) {
		return new SpannableString(text == null ? "" : text);
	}
}
