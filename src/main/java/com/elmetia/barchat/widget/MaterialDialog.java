/*
 * Subclasses the library dialog without changing it, so callers can import it from this package.
 */
package com.elmetia.barchat.widget;

import android.content.Context;

/**
 * 提示对话框：me.drakeet.materialdialog:library 的 MaterialDialog，放在调用方引用的包里。
 */
public class MaterialDialog extends me.drakeet.materialdialog.MaterialDialog {

	public MaterialDialog(Context context) {
		super(context);
	}
}
