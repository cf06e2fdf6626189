/*
 * ListView that asks for older items when it is scrolled to the top. A header with a progress bar
 * sits above the rows and is pushed off-screen by negative top padding of 40 dp. onScroll records
 * the first visible position and the row count, minus the header. When scrolling stops at the top
 * while no load is running, refresh() reveals the header and the OnRefreshListener is called.
 * Callers must call onRefreshComplete to hide the header and setLoad(false) to allow the next
 * load.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.global.barchat.R;
import com.elmetia.barchat.utils.LogUtil;

 public class ChatListView extends ListView implements AbsListView.OnScrollListener {  
private LinearLayout layout_top;   
  
private ProgressBar progressBar;   
private int lastItem;   
private int count;   
private int firstVisibleItem;   
/**
 * Loading starts only while the list holds at least this many data rows; the default is 30.
 */
private int addCountNum = 30;   
private OnRefreshListener refreshListener;   
private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);   
   
/**
 * Once scrolling stops at the top with fewer than addCountNum rows, this becomes false and no
 * later load starts; nothing here sets it back to true.
 */
private boolean isRefresh = true;   
/**
 * Prevents repeated loads: it is set true when a load starts and cleared only through
 * setLoad(false).
 */
private boolean isLoad = false;   
private int layout_height = 40;  
/** 
* 设置是否正在加载 
*/ 
public void setLoad(boolean isLoad){ 
this.isLoad = isLoad; 
} 
   
public void setAddCountNum(int addCountNum)   
{  
this.addCountNum = addCountNum;  
}  
   
public ChatListView(Context context) {   
super(context);   
init(context);   
}   
   
public ChatListView(Context context, AttributeSet attrs) {   
super(context, attrs);   
init(context);   
}   
   
public ChatListView(Context context, AttributeSet attrs, int defStyle) {   
super(context, attrs, defStyle);   
init(context);   
}   
   
private void init(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Converts 40 dp to pixels, for example 120 px at density 3, and this value is also used
		// as the header's hidden offset.
		layout_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_height, dm);// 触发刷新的距离高度
		layout_top = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.chatlistview_layout_top, null);

		progressBar = (ProgressBar) layout_top.findViewById(R.id.chatlistview_pro);
		progressBar.setVisibility(View.GONE);
		// Negative top padding equal to the header height hides the header above the list.
		layout_top.setPadding(0, layout_height * -1, 0, 0);
		layout_top.invalidate();
		// 添加进去
		addHeaderView(layout_top, null, false);
		setOnScrollListener(this);
}

	// 滚动状态改变
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.i("onScrollStateChanged",
				"firstVisibleItem=" + firstVisibleItem + " scrollState=" + scrollState +
				" count=" + count + 
				" addCountNum=" + addCountNum);
		// 判断是否滚动到顶部
		if (firstVisibleItem == 0 && scrollState == OnScrollListener.SCROLL_STATE_IDLE && !isLoad) {
			// 说明是满屏
			if (count >= addCountNum) {
				if (isRefresh) {
					isLoad = true;// 一定记得这里要设置为已经加载了
					// 自动刷新
					refresh();
					onRefresh();
				}
			} else {
				isRefresh = false;
			}
		}
	}

	public void refresh() {
		layout_top.setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		layout_top.setPadding(0, 0, 0, 0);
		layout_top.invalidate();
	}

	// 滚动时一直回调，直到停止滚动时才停止回调
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount - 1;
		this.firstVisibleItem = firstVisibleItem;
		// With totalItemCount 31, count becomes 30 data rows, because the header is excluded.
		count = totalItemCount - 1;//减1是因为上面加了个头 
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Hides the header again but does not reset isLoad, so callers must also call setLoad(false).
	 */
	public void onRefreshComplete() {
		layout_top.setPadding(0, layout_height * -1, 0, 0);
		layout_top.invalidate();
		progressBar.setVisibility(View.GONE);
	}

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

}
