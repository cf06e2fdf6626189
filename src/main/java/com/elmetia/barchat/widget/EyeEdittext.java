/*
 * A password field whose right compound drawable works as press-and-hold reveal: pressing on the
 * icon switches to a visible-password input type and a selected icon, and releasing restores a
 * hidden password and the normal icon. The hit test made on ACTION_DOWN is kept in touchable, so
 * the matching ACTION_UP knows whether to hide again.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.global.barchat.R;

public class EyeEdittext extends EditText {
	private Drawable mEyeDrawable;

	boolean touchable = false;//初始为在编辑框外点击

	public EyeEdittext(Context context) {
		this(context, null);
	}

	public EyeEdittext(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public EyeEdittext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,这里是眼睛
		mEyeDrawable = getCompoundDrawables()[2];
		if (mEyeDrawable == null) {
			mEyeDrawable = getResources().getDrawable(R.drawable.btn_eye_normal);
		}
		// setCompoundDrawables uses each drawable's own bounds, so they are set to the intrinsic
		// size first; the same is done wherever the icon is swapped.
		mEyeDrawable.setBounds(0, 0, mEyeDrawable.getIntrinsicWidth(), mEyeDrawable.getIntrinsicHeight());
		// 设置EditText的DrawableRight
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mEyeDrawable,
				getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (getCompoundDrawables()[2] != null) {

			// The hit range is the icon's intrinsic width just inside the right padding, e.g.
			// width 300, padding 10 and icon 40 give 250 < x < 290.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				//以下计算为精确点击动作发生在小眼睛区域内
				touchable = (event.getX() > (getWidth() - getPaddingRight() - mEyeDrawable.getIntrinsicWidth()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if(touchable){
					setEyeOn();
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Closes whenever the press began on the icon, even if the finger is lifted
					// elsewhere.
					if(touchable){
						setEyeClose();
					}
			}
		}

		// Every event is still passed on to EditText's own handling.
		return super.onTouchEvent(event);
	}


	/**
	 * 设置小眼睛打开
	 */
	private void setEyeOn() {
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		// 更改DrawableRight为小眼睛动起来的效果
		mEyeDrawable = getResources().getDrawable(R.drawable.btn_eye_selected);
		mEyeDrawable.setBounds(0, 0, mEyeDrawable.getIntrinsicWidth(), mEyeDrawable.getIntrinsicHeight());
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mEyeDrawable,
				getCompoundDrawables()[3]);
	}

	/**
	 * 设置小眼睛闭着
	 */
	private void setEyeClose() {
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// 更改DrawableRight为小眼睛闭着的效果
		mEyeDrawable = getResources().getDrawable(R.drawable.btn_eye_normal);
		mEyeDrawable.setBounds(0, 0, mEyeDrawable.getIntrinsicWidth(), mEyeDrawable.getIntrinsicHeight());
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mEyeDrawable,
				getCompoundDrawables()[3]);
	}
}
