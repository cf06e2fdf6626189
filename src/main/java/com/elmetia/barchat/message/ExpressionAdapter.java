package com.elmetia.barchat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.message.util.Emoji;

import java.util.List;

/**
 * 表情格子：有图片的显示图片，否则显示表情文字
 */
public class ExpressionAdapter extends ArrayAdapter<Emoji> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<Emoji> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.msg_row_expression, null);
		}
		TextView emojiView = (TextView) convertView;
		Emoji emoji = getItem(position);
		if (emoji.getRes() != 0) {
			emojiView.setText("");
			emojiView.setBackgroundResource(emoji.getRes());
		} else {
			emojiView.setText(new String(Character.toChars(emoji.getCode())));
			emojiView.setBackgroundResource(0);
		}
		return convertView;
	}
}
