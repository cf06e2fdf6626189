/*
 * An EditText that lets a registered TextPaseListener take over the paste item of the text context
 * menu, replacing the default paste instead of following it. Accessibility events and node info
 * report this class's name.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public class CopyPaseEditText extends EditText {

	public TextPaseListener textPaseListener;

	public CopyPaseEditText(Context context) {
		super(context);
	}

	public CopyPaseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean consumed = false;

		switch (id) {
		// With a listener set, the callback runs instead of super's paste and the item counts as
		// handled; the break sits inside the if, so a null listener drops into default.
		case android.R.id.paste:
			if (textPaseListener != null) {
				textPaseListener.onTextPaseListener();
				consumed = true;
				break;
			}
			// 没有监听时交给默认处理
		default:
			consumed = super.onTextContextMenuItem(id);
			break;
		}
		return consumed;
	}

	public void setTextPaseListener(TextPaseListener textPaseListener) {
		this.textPaseListener = textPaseListener;
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(CopyPaseEditText.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(CopyPaseEditText.class.getName());
	}

	@Override
	protected MovementMethod getDefaultMovementMethod() {

		return super.getDefaultMovementMethod();
	}

	public interface TextPaseListener {
		void onTextPaseListener();
	}

}
