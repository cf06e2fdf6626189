/*
 * Calls lazyLoad once the view is prepared and the fragment is visible, whichever happens second:
 * prepared() loads if the fragment is already visible, and setUserVisibleHint loads if the view is
 * already prepared. Subclasses call onCreateView() when they start building the view and
 * prepared() when it is ready. onResume and onPause keep isResumed current.
 */
package com.elmetia.barchat.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elmetia.barchat.widget.LoadingDialog;

/**
 * 懒加载碎片：布局准备好（子类调用prepared()）并且对用户可见时才调用lazyLoad()。
 * 子类可能多次收到lazyLoad，需要自己判断是否已加载。
 */
public abstract class BaseLazyLoadFragment extends Fragment {

	protected Activity activity;
	protected LoadingDialog mDialog;
	/** 是否对用户可见（ViewPager中的当前页） */
	protected boolean isVisible;
	/** 是否处于resume状态 */
	protected boolean isResumed;
	private boolean isPrepared;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * 子类在onCreateView开头调用，重新创建布局前先标记为未准备好。
	 */
	protected void onCreateView() {
		isPrepared = false;
	}

	/**
	 * 子类在布局准备好后调用；此时可见则立即加载。
	 */
	protected void prepared() {
		isPrepared = true;
		// Covers a fragment that became visible before its view was ready, when onVisible had
		// nothing to load.
		if (getUserVisibleHint()) {
			isVisible = true;
			lazyLoad();
		}
	}

	public boolean isPrepared() {
		return isPrepared;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// Each switch to visible calls lazyLoad again, which is why subclasses must track whether
		// they have loaded.
		if (isVisibleToUser)
			onVisible();
		else
			onInvisible();
	}

	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
	}

	@Override
	public void onPause() {
		isResumed = false;
		super.onPause();
	}


	protected void onVisible() {
		if (isPrepared)
			lazyLoad();
	}

	protected void onInvisible() {
	}

	protected abstract void lazyLoad();
}
