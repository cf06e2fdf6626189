/*
 * A full-screen popup for choosing how many roses to give: three preset layouts set the count to
 * 1, 36 or 99 and fade in the matching rose image, minus and plus step the count, and the confirm
 * button compares it with the balance. The balance is read once, in initView, from the "user"
 * SharedPreferences key "rosescore" and shown in tv_restRose. Confirmation reports through
 * OnGiveFlowerOkListener or FlowerNotEnoughListener, whichever applies, if that listener is set.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;

/**
 * 赠送鲜花PopupWindow
 */
public class GiveFlowerPopUpWindow extends PopupWindow implements android.view.View.OnClickListener {
	private Context context;

	private View conentView;

	private int restRoseNum; 	//用户拥有的鲜花数目  
	private int giveRoseNum; 	// 赠送的鲜花数目
	private ImageView iv_rose_normal, iv_rose_small, iv_rose_big; // 鲜花
	private ImageView iv_minus; // 减按钮
	private ImageView iv_plus; // 加按钮
	private ImageView iv_yes; // 赠送
	private ImageView iv_no; // 返回
	private EditText et_rose; // 鲜花数目
	private RelativeLayout layout_small, layout_normal, layout_big; //选择赠送鲜花数目   
	private TextView tv_restRose; // 剩余鲜花数
	private AlphaAnimation mShowAnimation;
	private AlphaAnimation mHideAnimation;

	public GiveFlowerPopUpWindow(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_giveflower, null);
		initView();
		// Width and height come from Constant's screen size, so the window covers the screen.
		int h = Constant.SCREEN_HEIGHT;
		int w = Constant.SCREEN_WIDTH;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable lets the content view receive the back key that initView's key listener
		// handles.
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.Popup_Animation_choosePic);
	}

	private void initView() {

		iv_rose_small = (ImageView) conentView.findViewById(R.id.giveflower_iv_small);
		iv_rose_normal = (ImageView) conentView.findViewById(R.id.giveflower_iv_normal);
		iv_rose_big = (ImageView) conentView.findViewById(R.id.giveflower_iv_big);
		
		layout_small = (RelativeLayout) conentView.findViewById(R.id.giveflower_layout_small);
		layout_normal = (RelativeLayout) conentView.findViewById(R.id.giveflower_layout_normal);
		layout_big = (RelativeLayout) conentView.findViewById(R.id.giveflower_layout_big);
		
		iv_minus = (ImageView) conentView.findViewById(R.id.giveflower_btn_minus);
		iv_plus = (ImageView) conentView.findViewById(R.id.giveflower_btn_plus);
		et_rose = (EditText) conentView.findViewById(R.id.giveflower_et_roseNum);
		tv_restRose = (TextView) conentView.findViewById(R.id.giveflower_tv_rose);
		iv_no = (ImageView) conentView.findViewById(R.id.giveflower_btn_no);
		iv_yes = (ImageView) conentView.findViewById(R.id.giveflower_btn_yes);
		
		layout_small.setOnClickListener(this);
		layout_normal.setOnClickListener(this);
		layout_big.setOnClickListener(this);
		
		iv_minus.setOnClickListener(this);
		iv_plus.setOnClickListener(this);
		iv_no.setOnClickListener(this);
		iv_yes.setOnClickListener(this);
		SharedPreferences userInfo = context.getSharedPreferences("user", 0);
		
		// Read only here, so the balance shown and checked on confirm stays the same while this
		// window lives.
		restRoseNum = userInfo.getInt("rosescore", 0);
		
		tv_restRose.setText(restRoseNum + "朵");
		// 设置按钮监听
		conentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (GiveFlowerPopUpWindow.this.isShowing())
						GiveFlowerPopUpWindow.this.dismiss();
					break;
				default:
					break;
				}
				// Returns true for every key, so the content view consumes all keys; only back has
				// an effect, dismissing the window when it is showing.
				return true;
			}
		});
		// All three callbacks are empty, so typing changes nothing until a button reads the text.
		et_rose.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Both fades last 400 ms and keep their end alpha through fillAfter; all three rose images
		// share them.
		mShowAnimation = new AlphaAnimation(0, 1.0f);
		mShowAnimation.setDuration(400);
		mShowAnimation.setFillAfter(true);
		mHideAnimation = new AlphaAnimation(1.0f, 0);
		mHideAnimation.setDuration(400);
		mHideAnimation.setFillAfter(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.giveflower_layout_small:
			// Each preset fades out the other two roses, fades in its own and writes its count
			// into et_rose, which minus, plus and confirm then read.
			resetBg(layout_small);
			setHideAnimation(iv_rose_normal);
			setHideAnimation(iv_rose_big);
			setShowAnimation(iv_rose_small);
			et_rose.setText("1");
			break;
		case R.id.giveflower_layout_normal:
			resetBg(layout_normal);
			setHideAnimation(iv_rose_small);
			setHideAnimation(iv_rose_big);
			setShowAnimation(iv_rose_normal);
			et_rose.setText("36"); 
			break;
		case R.id.giveflower_layout_big:
			resetBg(layout_big);
			setHideAnimation(iv_rose_normal);
			setHideAnimation(iv_rose_small);
			setShowAnimation(iv_rose_big);
			et_rose.setText("99"); 
			break;
		// Blank text counts as 0, and the count is lowered only above 0, so "1" becomes "0" and
		// "0" stays "0".
		case R.id.giveflower_btn_minus:
			// 为0时不能再减
			if (et_rose.getText().toString().trim().equals("")) {
				giveRoseNum = 0;
			} else {
				giveRoseNum = Integer.valueOf(et_rose.getText().toString());
			}
			if (giveRoseNum > 0) {
				giveRoseNum--;
				et_rose.setText(giveRoseNum + "");
			}
			break;
		case R.id.giveflower_btn_plus:
			if (et_rose.getText().toString().trim().equals("")) {
				giveRoseNum = 0;
			} else {
				giveRoseNum = Integer.valueOf(et_rose.getText().toString());
			}
			// No upper limit here; the balance is checked only on confirm.
			giveRoseNum++;
			et_rose.setText(giveRoseNum + "");
			break;
		case R.id.giveflower_btn_no:
			this.dismiss();
			break;
		case R.id.giveflower_btn_yes:
			if (et_rose.getText().toString().trim().equals("")) {
				giveRoseNum = 0;
			} else {
				giveRoseNum = Integer.valueOf(et_rose.getText()
						.toString());
			}
			// A count of 0 goes to the ok listener but breaks before dismiss, so the window stays
			// open.
			if(giveRoseNum == 0){
				if(onGiveFlowerOkListener != null)
				onGiveFlowerOkListener.onGiveFlowerOk(giveRoseNum);
				break;
			}else if (giveRoseNum <= restRoseNum) {
				if(onGiveFlowerOkListener != null)
					onGiveFlowerOkListener.onGiveFlowerOk(giveRoseNum);
			} else{
				// Reached when the count exceeds the balance, e.g. balance 50 with 99 entered.
				if(flowerNotEnoughListener != null)
					flowerNotEnoughListener.onFlowerNotEnough();
			}
			// Reached after both nonzero branches, so the window closes whether or not the gift
			// fit the balance.
			this.dismiss();
			break;
		default:
			break;
		}
	}
	
	private void resetBg(View v) {
		// The same background goes on all three option layouts, then again on v.
		layout_small.setBackgroundResource(R.drawable.ico_drink_unseleted);
		layout_normal.setBackgroundResource(R.drawable.ico_drink_unseleted);
		layout_big.setBackgroundResource(R.drawable.ico_drink_unseleted);
		v.setBackgroundResource(R.drawable.ico_drink_unseleted);
		
	}
	
	// 执行淡出动画
		private void setHideAnimation(View view) {

			view.clearAnimation();
			// Only a visible view is faded; it is set GONE right after the animation starts, so a
			// second call on the same view does nothing.
			if (view.getVisibility() == View.VISIBLE) {
				if (mHideAnimation != null) {
					mHideAnimation.cancel();
				}
				view.startAnimation(mHideAnimation);
				view.setVisibility(View.GONE);
			}
		}

		// 执行淡入动画
		private void setShowAnimation(View view) {

			view.clearAnimation();
			// Mirror of setHideAnimation: only a GONE view is faded in and made visible.
			if (view.getVisibility() == View.GONE) {
				if (mShowAnimation != null) {
					mShowAnimation.cancel();
				}
				view.startAnimation(mShowAnimation);
				view.setVisibility(View.VISIBLE);
			}
		}

	public void showPopupWindow(View parent) {

		// Toggles: shows the window centred with a y offset of 50, or dismisses it if it is
		// already showing.
		if (!this.isShowing()) {
			// 居中显示popupwindow
			this.showAtLocation(parent, Gravity.CENTER, 0, 50);
		} else {
			this.dismiss();
		}
	}
	private OnGiveFlowerOkListener onGiveFlowerOkListener;
	
	public void setOnGiveFlowerOkListener(OnGiveFlowerOkListener onGiveFlowerOkListener) {
		this.onGiveFlowerOkListener = onGiveFlowerOkListener;
	}
	
	public void setFlowerNotEnoughListener(FlowerNotEnoughListener flowerNotEnoughListener) {
		this.flowerNotEnoughListener = flowerNotEnoughListener;
	}
	private FlowerNotEnoughListener flowerNotEnoughListener;
	
	public interface OnGiveFlowerOkListener{
		public void onGiveFlowerOk(int roseNum); 
	}
	public interface FlowerNotEnoughListener{
		public void onFlowerNotEnough(); 
	}
}
