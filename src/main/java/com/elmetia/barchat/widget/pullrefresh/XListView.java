/*
 * Pull-down refresh and pull-up load-more are driven by onTouchEvent, which compares each event's
 * raw Y with the previous one in mLastY. At the top of the list, downward moves resize the header
 * content through its layout params. At the end of the list, upward moves add up in mPullUp.
 * Release or cancel compares those amounts with mHeaderHeight and mPullLoadDistance and may call
 * startRefresh or startLoadMore. These set mPullRefreshing or mPullLoading, and the caller clears
 * them with stopRefresh or stopLoadMore; until then new pulls of that kind are ignored.
 */
package com.elmetia.barchat.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.global.barchat.R;

/**
 * 可下拉刷新、上拉加载更多的 ListView。头部（xlistview_header）是第一个 headerView，所以列表项的
 * position 要减去 1；尾部（xlistview_footer）在 setAdapter 时作为 footerView 加入。
 * 在顶部下拉超过头部高度后松开即刷新（onRefresh），直到 stopRefresh；在底部上拉超过 50dp 后松开，
 * 或点击尾部，即加载更多（onLoadMore），直到 stopLoadMore。
 */
public class XListView extends ListView {

	/**
	 * Each callback fires once per start: a new refresh or load can only begin after the matching
	 * stop method has cleared its flag.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 下拉的阻力：头部只长出手指移动距离的 1/1.8 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private View mHeaderProgress;
	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private View mFooterProgress;
	/** 刷新时头部的高度，也是松开即刷新的下拉高度 */
	private int mHeaderHeight;
	/**
	 * Upward finger travel, in pixels, needed at the list end before release loads more; at
	 * density 2 this is 100px.
	 */
	private int mPullLoadDistance;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	/**
	 * While true, touch moves leave the header alone, so it stays at mHeaderHeight until
	 * stopRefresh.
	 */
	private boolean mPullRefreshing;
	/**
	 * While true, both the footer click and the pull-up gesture are ignored.
	 */
	private boolean mPullLoading;
	/**
	 * Guards addFooterView so repeated setAdapter calls add the footer only once.
	 */
	private boolean mFooterAdded;
	/**
	 * -1 marks that no reference Y exists yet for the current gesture.
	 */
	private float mLastY = -1;
	/**
	 * Raw upward distance of the current gesture, with no resistance applied; it is reset to 0 on
	 * every release.
	 */
	private float mPullUp;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Example: at density 3, the refresh height is 180px and the load distance is 150px.
		mHeaderHeight = (int) (60 * density);
		mPullLoadDistance = (int) (50 * density);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		// The header starts collapsed; its visible size comes only from the content's
		// layout-params height.
		setHeaderHeight(0);
		// Added during construction, so it is header position 0 and list rows start at position 1.
		addHeaderView(header);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click while a load is running, or while loading is disabled, does nothing.
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部放在所有 footerView 的最后
		if (!mFooterAdded) {
			mFooterAdded = true;
			// Added just before the first super.setAdapter call, so the list wraps the adapter
			// with this footer included.
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE rather than GONE keeps the content in the layout, so setHeaderHeight still
		// controls its space.
		mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
	}

	/** false 时隐藏尾部 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// GONE removes the footer content from the layout; the footer view itself stays attached
		// to the list.
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
		if (enable) {
			// Enabling also drops any pending load state and resets the footer text. Disabling
			// leaves mPullLoading as it was.
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	public void stopRefresh() {
		// Calling this when no refresh is running leaves the header untouched.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
			mHeaderProgress.setVisibility(GONE);
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		// The header is held open at exactly the release threshold while the refresh runs.
		setHeaderHeight(mHeaderHeight);
		mHeaderProgress.setVisibility(VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		// With no listener set, the header still stays in its loading state until stopRefresh.
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		setFooterLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setFooterLoading(boolean loading) {
		mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
		mFooterHint.setText(loading ? R.string.xlistview_header_hint_loading : R.string.xlistview_footer_hint_normal);
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0, so upward drags can shrink the header to nothing but never make the height
		// negative.
		mHeaderContent.getLayoutParams().height = Math.max(0, height);
		mHeaderContent.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ACTION_DOWN 可能被子控件消费，这时以第一个 MOVE 为起点
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y is used, so the delta is not affected by the list's own scrolling.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Growth needs the header's row to be first visible. Upward moves (deltaY < 0) only
			// reach this branch while the header already shows, which makes them shrink it.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// Resistance example: a 90px downward move adds (int)(90 / 1.8) = 50px. Moves
				// under 1.8px add nothing because of the truncation.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				// Keeps position 0 pinned to the top, so the list doesn't scroll while the header
				// grows.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				// deltaY is negative here, so subtracting it adds the upward distance.
				mPullUp -= deltaY;
				mFooterHint.setText(mPullUp > mPullLoadDistance ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		// Every other action, including UP and CANCEL, ends the gesture here.
		default:
			mLastY = -1;
			// Example: with mHeaderHeight 180, a release at 200px starts a refresh, while a
			// release at 150px snaps back to 0.
			if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
				startRefresh();
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
				mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			}
			if (mEnablePullLoad && !mPullLoading && mPullUp > mPullLoadDistance) {
				startLoadMore();
			} else if (!mPullLoading) {
				setFooterLoading(false);
			}
			// Cleared after every release, so upward travel never carries over into the next
			// gesture.
			mPullUp = 0;
			break;
		}
		// The event is always passed on, so normal list scrolling keeps working during pulls.
		return super.onTouchEvent(ev);
	}
}
