/*
 * Counter widget that inflates a layout with add and reduce buttons around a number label, keeps
 * the count in num and shows it in the label. Add increments only while enabled, and reduce never
 * goes below zero; both report the new count to an optional INumChange listener. The starting
 * count is parsed from the label text at construction. setNum clamps negatives to zero but does
 * not update the label, and setText changes the label without touching num, so callers must keep
 * the two in step themselves.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.global.barchat.R;

public class AddReduceButton extends LinearLayout {
	private Button addButton;// 增加按钮
	private Button reduceButton;// 减少按钮
	private TextView addReduceTextView;// 显示数值
	private int num = 0;// 次数（默认0次）
	private boolean isEnable = true;// 是否可用

	/**
	 * Increment path; while disabled the click is ignored entirely and the listener is not
	 * notified.
	 */
	public class OnAddClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			if(isEnable){
				addReduceTextView.setText(new StringBuilder(
						String.valueOf(++num)).toString());
				if (numChangeListenerChange != null) {
					numChangeListenerChange.onNumChange(AddReduceButton.this, num);
				}
			}
		}
	}

	/**
	 * Decrement path; at zero the count stays 0, yet the listener is still called with 0, unlike
	 * the add path.
	 */
	public class OnReduceClickListener implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			if (num > 0) {
				addReduceTextView.setText(new StringBuilder(
						String.valueOf(--num)).toString());
			}
			if (numChangeListenerChange != null) {
				numChangeListenerChange.onNumChange(AddReduceButton.this, num);
			}
		}
	};

	public AddReduceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.add_reduce_view,
				this);
		initView();
	}
	
	private void initView() {
		addButton = (Button) findViewById(R.id.btn_drinks_add);
		reduceButton = (Button) findViewById(R.id.btn_drinks_reduce);
		addReduceTextView = (TextView) findViewById(R.id.tv_drinks_nums);
		// In the layout editor the method stops after finding the views, so no listeners are
		// attached and num stays 0.
		if (isInEditMode()) {
			return;
		}
		
		addButton.setOnClickListener(new OnAddClickListener());
		reduceButton.setOnClickListener(new OnReduceClickListener());
		// Seeds num from the layout's label text; Integer.parseInt throws NumberFormatException if
		// that text is not a plain integer.
		String numStr = addReduceTextView.getText().toString();
		if(TextUtils.isEmpty(numStr)){
			num = 0;
		}else {
			num = Integer.parseInt(numStr);
		}
	}
	
	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void SetTextColor() {
		addButton.setTextColor(getResources().getColor(R.color.send_gifts_drinks_text));
		reduceButton.setTextColor(getResources().getColor(R.color.send_gifts_drinks_text));
		addReduceTextView.setTextColor(getResources().getColor(R.color.send_gifts_drinks_text));
	}

	public String getText() {
		String count = addReduceTextView.getText().toString();
		return count;
	}

	public void setText(String string) {
		addReduceTextView.setText(string);
	}
	
	public int getNum() {
		return num;
	}

	/**
	 * Negative values become 0, so setNum(-3) stores 0; the label is not refreshed here.
	 */
	public void setNum(int num) {
		this.num = num < 0?0:num;
	}

	//数量变化监听器
	public interface INumChange {
		void onNumChange(AddReduceButton add, int num);
	}
	/**
	 * Optional; while null, count changes are not reported to anyone.
	 */
	INumChange numChangeListenerChange;	
	
	public INumChange getNumChangeListenerChange() {
		return numChangeListenerChange;
	}

	public void setNumChangeListenerChange(INumChange numChangeListenerChange) {
		this.numChangeListenerChange = numChangeListenerChange;
	}	

}
