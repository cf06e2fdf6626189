/*
 * Shows a group chat info screen whose grid lists member avatars and names. initView builds a list
 * of 98 users, named 用户1 to 用户98, who all share one head image URL, and hands it to GridAdapter.
 * GridAdapter recycles rows through ViewHolder tags and loads each avatar with the shared
 * ImageLoader. ViewHolder binds its fields with ButterKnife and extends RecyclerView.ViewHolder,
 * so MAdapter can use the same holder and row layout. The toggle, name and code views are bound in
 * setView but get no listeners.
 */
package com.elmetia.barchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.widget.ToggleButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfoActivity extends BaseActivity {
	@InjectView(R.id.group_component_grideview)
	GridView groupComponentRecyclerView;

	@InjectView(R.id.group_chat_top_toggle)
	ToggleButton groupChatTopToggle;
	
	@InjectView(R.id.group_name_tv)
	TextView groupNameTv;
	
	@InjectView(R.id.group_name_view)
	View groupNameView;
	
	@InjectView(R.id.group_rect_code_view)
	View groupRectCodeView;
	
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_group_chat_detail_layout);
		// Injection must follow setContentView because the views are looked up in the content just
		// set; until then the fields are null.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		ArrayList<UserInfoBean> users = new ArrayList<UserInfoBean>();
		for (int i = 0; i < 98; i++) {
			String headUrl = "http://file-www.sioe.cn/201109/14/222211817.jpg";
			String userName = "用户" + (i + 1);
			UserInfoBean user = new UserInfoBean(userName, headUrl);
			users.add(user);
		}
		GridAdapter adapter = new GridAdapter(users);
		groupComponentRecyclerView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		
	}

	private class GridAdapter extends BaseAdapter {
		private List<UserInfoBean> userBeans;

		public GridAdapter(List<UserInfoBean> userBeans) {
			this.userBeans = userBeans;
		}
		
		
		@Override
		public int getCount() {
			return userBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return userBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated when there is no recycled view, or when the recycled view
			// carries no holder tag. Otherwise the holder is reused, and the assignment inside the
			// condition sets viewHolder for that reuse path.
			if (convertView == null || ((viewHolder = (ViewHolder) convertView.getTag()) == null)) {
				convertView = View.inflate(mActivity, R.layout.group_user_item_layout, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			
			UserInfoBean item = userBeans.get(position);
			// Every row sets both the image and the text, so a reused row never keeps the previous
			// user's data.
			ImageLoader.getInstance().displayImage(item.getHeadUrl(), viewHolder.userIco);
			viewHolder.userName.setText(item.getUserName());
			return convertView;
		}
	}
	
	
	
	/**
	 * Binds the same rows for a RecyclerView: onCreateViewHolder inflates the row layout, and
	 * onBindViewHolder fills it the same way as GridAdapter.getView.
	 */
	private class MAdapter extends RecyclerView.Adapter<ViewHolder> {
		private List<UserInfoBean> userBeans;

		public MAdapter(List<UserInfoBean> userBeans) {
			this.userBeans = userBeans;
		}

		@Override
		public int getItemCount() {
			return userBeans.size();
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int position) {
			UserInfoBean item = userBeans.get(position);
			ImageLoader.getInstance().displayImage(item.getHeadUrl(), viewHolder.userIco);
			viewHolder.userName.setText(item.getUserName());
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View convertView = View.inflate(mActivity, R.layout.group_user_item_layout, null);
			return new ViewHolder(convertView);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		@InjectView(R.id.group_user_ico)
		ImageView userIco;
		
		@InjectView(R.id.group_user_name)
		TextView userName;
		
		/**
		 * Keeps the row root; the inherited itemView field holds the same view.
		 */
		View itemview;
		
		public ViewHolder(View itemView) {
			super(itemView);
			this.itemview = itemView;
			// Binds userIco and userName from the row view. Both ids must exist in
			// group_user_item_layout, or binding fails.
			ButterKnife.inject(this,itemView);
		}
	}
	
	/**
	 * Plain holder of a display name and a head image URL; both fields are mutable through the
	 * setters, and either may be null.
	 */
	public static class UserInfoBean {
		private String userName;
		private String headUrl;

		public UserInfoBean(String userName, String headUrl) {
			super();
			this.userName = userName;
			this.headUrl = headUrl;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}
	}
}
