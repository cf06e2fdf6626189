/*
 * Adds one item-click channel on top of XListView. Subclasses call performPLAItemClick with the
 * cell view and a position; when a listener is set, it plays the standard click sound and forwards
 * the call. Without a listener nothing happens, not even the sound.
 */
package com.elmetia.barchat.widget.pinterest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Adapter;

import com.elmetia.barchat.widget.pullrefresh.XListView;

/**
 * 多列列表的基类：可下拉刷新、上拉加载（XListView），点击的是列中的一格，由 OnItemClickListener 报告。
 */
public abstract class PLA_AdapterView<T extends Adapter> extends XListView {

	public interface OnItemClickListener {
		/**
		 * @param position 含头部的位置，即 adapter 中的位置 + 1
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	protected void performPLAItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
		}
	}
}
