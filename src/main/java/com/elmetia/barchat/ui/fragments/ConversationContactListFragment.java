/*
 * Shows the signed-in user's friends as a list sorted by sort letter, with a letter side bar and a
 * search box. In choose mode the user ticks contacts and returns them to the host activity. Data
 * comes from the MessageContext singleton: getFriendsListData reuses its cached list unless
 * refreshing, otherwise getFriendsList queries it and refills friendUserList in a callback. The
 * inner adapter re-sorts its data on every notifyDataSetChanged, drops checked users no longer in
 * friendUserList and updates the confirm button. setChooseMode must be called before the view is
 * created, because initView reads isChooseMode once to build the header and title bar.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.RongBroadCastFriendChanged;
import com.elmetia.barchat.ui.BusinessListActivity;
import com.elmetia.barchat.ui.GroupListActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.SideBar;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 聊天中好友列表展示
 * 
 */
public class ConversationContactListFragment extends BaseLazyLoadFragment implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener,View.OnClickListener {

	/**
	 * Intent extra key under which the confirm button returns the checked users, together with
	 * RESULT_OK.
	 */
	public static final String KEY_RESULT_CHOOSE_CONTACT = "ConversationContactListFragment.KEY_RESULT_CHOOSE_CONTACT";
	private String tag = "ConversationContactUserListFragment";
	@InjectView(R.id.contact_sidrbar) SideBar sideBar;
	@InjectView(R.id.titlebar_right_tv) TextView titlRightConfirmlTv;
	@InjectView(R.id.titlebar_left_tv) TextView titlLeftCancelTv;
	@InjectView(R.id.contact_search_edt) EditText searchEdt;
	@InjectView(R.id.fragmen_empty_hint_tv) TextView hintTextView;
	@InjectView(R.id.contact_search_container) View searchContainer;
	
	@InjectView(R.id.fragment_listview) JazzyListView listView;
	@InjectView(R.id.sidebar_letter_hint) TextView sidebarLetterHint;
	
 	@InjectView(R.id.titlebar_right_imgbutn_default_scan) View scanButn;
 	
 	@InjectView(R.id.titlebar_right_noty_imgbutn) View NotyButn;
 	
   	@InjectView(R.id.titlebar_title) TextView titlTv;
   	
   	@InjectView(R.id.title_view) View titlView;
	private ContactFriendsListAdapter mAdapter;
	private List<User> friendUserList = new ArrayList<User>();
	/**
	 * Only ever set to 0 in this class, so every currPage == 0 check passes and each load clears
	 * friendUserList before adding.
	 */
	private int currPage = 0;
	@SuppressWarnings("unused")
	private int pageSize = 20;
	/**
	 * initView reads this once, but getView and onItemClick read it on every call, so a later
	 * change affects check boxes and item taps but not the header or title bar.
	 */
	private boolean isChooseMode = false;
 
	
	@OnClick( {R.id.contact_search_container,R.id.titlebar_left_tv, R.id.titlebar_right_tv })
	void onViewClick(View v) {

		switch (v.getId()) {
		case R.id.contact_search_container:
			// Focusing the edit box here opens the keyboard; the focus listener in initView closes
			// it again when focus leaves.
			searchEdt.requestFocus();
			SysUtil.showKeyBorad(v.getContext(), searchEdt);
			break;
		case R.id.titlebar_left_tv:
			activity.finish();
			break;
		case R.id.titlebar_right_tv:
		{
			// This is the adapter's own checked list, holding only users still among the friends
			// loaded.
			ArrayList<User> Users = mAdapter.getCheckedUser();
			Intent intt = new Intent();
			intt.putExtra(KEY_RESULT_CHOOSE_CONTACT, Users);
			activity.setResult(Activity.RESULT_OK, intt);
			activity.finish();
		}
			break;
		default:
			break;
		}
	}
 
	public void setChooseMode(boolean isChooseMode){
		this.isChooseMode = isChooseMode;
	}
	public static ConversationContactListFragment newInstance() {
		ConversationContactListFragment friendListFragment = new ConversationContactListFragment();
		return friendListFragment;
	}
 
	@Override
	public void onAttach(Activity activity) {
		LogUtil.i(tag, "onAttach()");
		super.onAttach(activity);
		// Kept for registering and unregistering the receiver; initView later reassigns it from
		// getActivity(), which is the same attached activity.
		context = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		try {
 			// The receiver calls onRefresh when it fires, so a matching broadcast reloads the
 			// list; a registration failure is only logged.
 			RongBroadCastFriendChanged.registAddNewFriendsMessage(receiver, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		View v = inflater.inflate(R.layout.fragment_contact, null);
		// Views must be bound before initView, which uses every bound field.
		ButterKnife.inject(this, v);
		initView(v);
		// lazyLoad below starts a first refresh unless one has already run.
		prepared();
		return v;
	}
 

	@Override
	public void onResume() {
 		super.onResume();
	}

 	@Override
	public void onClick(View v) {
		// Every header action checks for a saved login first; without one the no-login dialog is
		// shown instead.
		boolean isLogin = User.getSavedUser(context);
		switch (v.getId()) {
		case R.id.contact_item_group:
			if (isLogin) {
				Intent intent = new Intent(v.getContext(), GroupListActivity.class);
				v.getContext().startActivity(intent);
			} else {
				NoLoginDialog.showNoLoginDialog(activity);
			}
			break;
		case R.id.contact_item_business:
			if (isLogin) {
				Intent intent = new Intent(v.getContext(), BusinessListActivity.class);
				v.getContext().startActivity(intent);
			} else {
				NoLoginDialog.showNoLoginDialog(activity);
			}
			break;
		case R.id.contact_item_system_name:
			if (isLogin) {
				if (Appdatas.serviceMid != null) {
					// The service chat opens only when a service id is known; with none, the tap
					// does nothing even when logged in.
					ChatDetailActivity.startChat(activity, Conversation.ConversationType.PRIVATE, String.valueOf(Appdatas.serviceMid));
				}
			} else {
				NoLoginDialog.showNoLoginDialog(activity);
			}
			break;
		default:
			break;
		}
	}

	private void initView(View v) {

 		context = getActivity();
		mDialog = new LoadingDialog(getActivity());
		mDialog.setCancelable(true);
		hintTextView.setText("暂无好友信息");
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setDividerHeight(0);
		// The header is only added outside choose mode, and its taps go to onClick above.
		if(!isChooseMode){
			View header = LayoutInflater.from(listView.getContext()).inflate(R.layout.item_contact_list_header, null);
			View groupItem = header.findViewById(R.id.contact_item_group);
			View systemItem = header.findViewById(R.id.contact_item_system_name);
			View businessItem = header.findViewById(R.id.contact_item_business);
			View serviceItem = header.findViewById(R.id.contact_item_service);
			groupItem.setOnClickListener(this);
			businessItem.setOnClickListener(this);
			serviceItem.setOnClickListener(this);
			systemItem.setOnClickListener(this);
			listView.addHeaderView(header);
		}
		// The adapter is given friendUserList itself, so clearing or filling that list and then
		// calling notifyDataSetChanged redraws the rows.
		mAdapter = new ContactFriendsListAdapter(context, friendUserList, R.drawable.ico_head_default_male);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		if(isChooseMode){
			titlView.setVisibility(View.VISIBLE);
			titlLeftCancelTv.setVisibility(View.VISIBLE);
			titlLeftCancelTv.setText("取消");
			titlTv.setText("选择联系人");
			titlLeftCancelTv.setTextColor(Color.WHITE);
 			titlRightConfirmlTv.setVisibility(View.VISIBLE);
			titlRightConfirmlTv.setTextColor(Color.parseColor("#1EA270"));
			setRightButnState();
			NotyButn.setVisibility(View.GONE);
			scanButn.setVisibility(View.GONE);
		}
		sideBar.setTextView(sidebarLetterHint);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (mAdapter != null) {
					// ListView positions count header views, so the adapter index is offset by the
					// header count. For example, with one header and the first B at adapter row 5,
					// position 6 is selected.
					int position = mAdapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position + listView.getHeaderViewsCount());
					}
				}
			}
		});
		searchEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Case-insensitive match on display name or pinyin. Checked users stay checked
				// while the filter hides them. Empty text restores the full list.
				if (s.length() != 0) {
					ArrayList<User> tempFilterUsers = new ArrayList<User>();
					for (User user : friendUserList) {
						String searchKey = s.toString().toUpperCase();
						if (User.getUserName(user).toUpperCase().contains(searchKey)||user.getPingyin().toUpperCase().contains(searchKey)) {
							tempFilterUsers.add(user);
						}
					}
					// The adapter now shows a new filtered list, while friendUserList keeps the
					// full set for the next keystroke.
					mAdapter.setDataSoucre(tempFilterUsers);
				} else {
					mAdapter.setDataSoucre(friendUserList);
				}
			}
		});
		searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					SysUtil.disMissKeyBorad(v.getContext(), v);
				}
			}
		});
		// The first load uses the cached friends if MessageContext has any, and queries otherwise.
		getFriendsListData(false);
 	}
	
	/**
	 * The null check matters because the adapter constructor's sortUserList calls here before
	 * mAdapter is assigned. Two checked users give an enabled button labelled 确定(2); none disables
	 * it.
	 */
	private void setRightButnState(){
		if(mAdapter != null){
			List<User> users = mAdapter.getCheckedUser();
			titlRightConfirmlTv.setEnabled(!users.isEmpty());
			titlRightConfirmlTv.setText("确定("+users.size()+")");
		}
	}

	private boolean refreshed = false;

	@Override
	public void onRefresh() {
 		if (listView != null) {
			// Marks that a load has started, so lazyLoad does not start a second one.
			refreshed = true;
			currPage = 0;
			listView.setPullLoadEnable(false);
			// A refresh always queries MessageContext and never reuses its cached list.
			getFriendsListData(true);
		}
	}
	private void clearRecord(boolean needNotify) {

		friendUserList.clear();
		if(needNotify)
 		mAdapter.notifyDataSetChanged();
	}
	@Override
	public void onLoadMore() {
	}

 	public  void getFriendsListData(boolean isRefresh) {
 
		if (!isRefresh) {
			MessageContext messageContext = MessageContext.getInstance();
			// An empty cache falls through to a query; otherwise the cached users are merged in
			// and the loading indicators stopped.
			List<User> friendsList = messageContext.getFriendsList();
			if (friendsList.isEmpty()) {
				getFriendsList();
			} else {
				if (listView != null) { // fragment被销毁了
					if (currPage == 0) {
						clearRecord(false);
					}
					addFriendsList(friendsList);
					mAdapter.notifyDataSetChanged();
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
					listView.stopLoadMore();
					listView.stopRefresh();
				}
			}
		} else {
			getFriendsList();
		}
	}
	
	private void addFriendsList(List<User> users){

		// Callers clear the list first, so this usually takes the addAll branch; merging by id
		// only happens when entries remain.
		if (friendUserList.isEmpty()) {
			friendUserList.addAll(users);
 		} else {
			for (User user : users) {
				addSingleFriend(user);
 			}
		}
	}

	/**
	 * Replaces an entry with the same m_id by removing it and appending the new one, so the user
	 * moves to the end until the adapter re-sorts. Users without an id are skipped. The break
	 * right after remove stops the for-each before it would iterate a modified list.
	 */
	private void addSingleFriend(User friend) {
		Long userId = friend.getM_id();
		if(userId == null){
			return;
		}
		for (User tempUser : friendUserList) {
			Long temUid = tempUser.getM_id();
 			if (userId.longValue() == temUid.longValue()) {
				friendUserList.remove(tempUser);
 				break;
			}
		}
		friendUserList.add(friend);
	}
	
	private void getFriendsList() {

		// The hint reflects the current row count before loading, so an empty list shows it until
		// the callback hides it.
		if (hintTextView != null) {
			hintTextView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
		}
		// When logged out, no query is made: the list is emptied and the pull indicators stopped.
		if (!User.getSavedUser(context)) {

			friendUserList.clear();
			mAdapter.notifyDataSetChanged();
			listView.stopLoadMore();
			listView.stopRefresh();
		} else {
			MessageContext messageContext = MessageContext.getInstance();
			// The callback takes no result argument and reads the freshly loaded list back from
			// MessageContext.
			MessageContext.IGetFriendsList getFriendsListListener = new MessageContext.IGetFriendsList() {
				@Override
				public void onGetFriendsList() {
					if (mDialog != null && mDialog.isShowing()) {
						try {
							mDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// ButterKnife.reset in onDestroy nulls listView, so this check skips view
					// updates for a result that arrives after destruction.
					if (listView != null) { // fragment销毁
						listView.stopLoadMore();
						listView.stopRefresh();

						MessageContext messageContext = MessageContext.getInstance();
						List<User> friendsList = messageContext.getFriendsList();
						if (currPage == 0) {
							clearRecord(false);
						}
						// Unlike the cached path, the query result is appended with addAll and no
						// merging by id.
						friendUserList.addAll(friendsList);
						mAdapter.notifyDataSetChanged();
						if (hintTextView != null) {
							hintTextView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
						}
					}
					
				}
 			};

			messageContext.queryFriendsList(true, getFriendsListListener, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 
		int headerCount = listView.getHeaderViewsCount();
		// Subtracts the header rows to get an adapter index; positions outside 0 to count-1 are
		// ignored. For example, with one header and three rows, position 0 is the header and
		// positions 1 to 3 map to rows 0 to 2.
		int newPosition = position - headerCount;
		if (newPosition < 0 || newPosition > mAdapter.getCount() - 1) {
			return;
		}
 		User user = mAdapter.getItem(newPosition);
 		if(isChooseMode){
 			// Toggles the row's check box, whose listener then updates checkedUserList and the
 			// confirm button.
 			mAdapter.setOnItemClick(newPosition);
 		}else{
 			UserDetailActivity.startUserShowActivity(context, user.getM_id());
 		}
	}

	@Override
	public void onDestroy() {
 		// Clears the bound views first; the load callback relies on listView being null
 		// afterwards. The receiver registered in onCreateView is removed here.
 		ButterKnife.reset(this);
 		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	 
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
 				onRefresh();
			
		}
	};
	
	 private Context context;
 
	
	  class ContactFriendsListAdapter extends AdapterBase<User> {
		/**
		 * Persists across filtering and re-sorting; contains and remove rely on User equality.
		 */
		private ArrayList<User> checkedUserList = new ArrayList<User>();
		/**
		 * Maps a row position to the check box last drawn for it in getView, so setOnItemClick can
		 * toggle the tapped row's box.
		 */
		private Map<Integer, CheckBox> checkBoxMap = new HashMap<Integer, CheckBox>();
		ImageLoadingListener imgLoader = new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// On a failed or cancelled load, the row falls back to the default avatar for the
				// gender of the User that getView stored as the image view's tag.
				if (view instanceof ImageView) {
					User item = (User) view.getTag();
					boolean isFemale = item != null && User.isFemale((User) item);
					ImageView img = (ImageView) view;
					img.setImageResource(isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (view instanceof ImageView) {
					User item = (User) view.getTag();
					boolean isFemale = item != null && User.isFemale((User) item);
					ImageView img = (ImageView) view;
					img.setImageResource(isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
				}
			}
		};

		public ContactFriendsListAdapter(Context context, List<User> datas, int defaultRes) {
			super(context, datas, defaultRes);
			// Sorts the initial data before the first draw.
			sortUserList();
		}
		
		public void setDataSoucre(List<User> datas){
			// Swaps the shown list without copying; the fragment passes either a new filtered list
			// or friendUserList itself.
			this.datas = datas;
			notifyDataSetChanged();
		}
		
		@Override
		public void notifyDataSetChanged() {
 			// Each redraw first re-sorts the current data in place, so whichever list is shown
 			// stays in sort-letter order.
 			sortUserList();
			super.notifyDataSetChanged();
		}

		public ArrayList<User> getCheckedUser() {
			return checkedUserList;
 		}
		
		private void sortUserList(){
			//进行排序
			for (User user : datas) {
				// Sort letters are set before sorting because the comparator and the section
				// lookups read them.
				user.setUserSortLetter();
			}
			Collections.sort(datas,pinyinComparator);
			//检查原先选中的列表是否还存在当前数据
			Iterator<User> iterator = checkedUserList.iterator();
			while(iterator.hasNext()){
 				User user = iterator.next();
 				// Membership is checked against friendUserList, so a friend dropped by a reload
 				// also leaves the selection and the confirm count.
 				if(!friendUserList.contains(user)){
 					iterator.remove();
 				}
			}
 			 setRightButnState();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
 			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_contact_list, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			User item = getItem(position);
			String url = User.getHeadIcoUrl(item);
			final boolean isFemale = User.isFemale(item);
			int defaultHead = isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male;
			viewHolder.itemImg.setImageResource(defaultHead);
			viewHolder.itemImg.setTag(item);
			ImageLoader.getInstance().displayImage(url, viewHolder.itemImg, cicleOptions, imgLoader);
			String userName = StringUtils.getStringWithoutNull(User.getUserName(item),getString(R.string.anonymous_user));
			viewHolder.itemTypeInfoTv.setText(userName);
			// A row starts a section when the first index holding its sort letter equals its own
			// position. That row shows the letter and hides the top divider. For example, with
			// sorted letters A, A, B, rows 0 and 2 show letters and row 1 shows the divider.
			int sectionForPosition = getSectionValueForPosition(position);
			viewHolder.itemDivideLineBottom.setVisibility(View.GONE);
 			int section = getPositionForSection(sectionForPosition);
			if(position ==section) {
				viewHolder.itemSortTv.setVisibility(View.VISIBLE);
 				viewHolder.itemSortTv.setText(item.getSortLetters());
				 viewHolder.itemDivideLine.setVisibility(View.GONE);
  			}else{
				viewHolder.itemSortTv.setVisibility(View.GONE);
				viewHolder.itemDivideLine.setVisibility(View.VISIBLE);
  			}
			if(isChooseMode){
				checkBoxMap.put(position, viewHolder.contactCheckBox);
				// The listener is detached before setChecked, so restoring a recycled box's state
				// does not fire the handler and alter checkedUserList.
				viewHolder.contactCheckBox.setOnCheckedChangeListener(null);
				viewHolder.contactCheckBox.setVisibility(View.VISIBLE);
				viewHolder.contactCheckBox.setChecked(checkedUserList.contains(item));
				// The tag carries the row's User, which the listener reads to know whom to add or
				// remove.
				viewHolder.contactCheckBox.setTag(item);
				viewHolder.contactCheckBox.setOnCheckedChangeListener(checkedChangeListener);
			}
			return convertView;
 		}
		private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
 					User item = (User) buttonView.getTag();
					if(isChecked){
						// The contains checks keep checkedUserList free of duplicates and make
						// unchecking an absent user a no-op.
						if(!checkedUserList.contains(item)){
							checkedUserList.add(item);
						}
					}else{
						if(checkedUserList.contains(item)){
							checkedUserList.remove(item);
						}
					}
					setRightButnState();
			}
		};
		public void setOnItemClick(Integer position){
			// Only positions drawn in choose mode have an entry; otherwise the tap does nothing.
			CheckBox checkBox = checkBoxMap.get(position);
 			if(checkBox != null){
				checkBox.setChecked(!checkBox.isChecked());
			}
 		}
		
		/**
		 * 根据ListView的当前位置获取分类的首字母的char ascii值
		 */
		public int getSectionValueForPosition(int position) {
			User item = getItem(position);
			// Returns the char value of the first sort letter; for example, 'B' gives 66.
			return item.getSortLetters().charAt(0);
		}
		/**
		 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
		 */
		public int getPositionForSection(int sectionValue) {

			// Scans the shown data and skips users with no sort letters. It returns -1 when no
			// first letter matches.
			for (int i = 0; i < getCount(); i++) {
				User user = datas.get(i);
				String sortStr = user.getSortLetters();
				if(sortStr != null){
					char firstChar = sortStr.toUpperCase().charAt(0);
					if (firstChar == sectionValue) {
						return i;
					}
				}
			}
			return -1;
		}

		class ViewHolder {
			@InjectView(R.id.conversation_type_name)TextView itemTypeInfoTv;
			@InjectView(R.id.conv_contact_check)CheckBox contactCheckBox;
			@InjectView(R.id.item_sort_tv)TextView itemSortTv;
			@InjectView(R.id.item_divide_line)View itemDivideLineBottom;
			@InjectView(R.id.item_divide_line_top)View itemDivideLine;
			@InjectView(R.id.conv_item_img)ImageView itemImg;

			public ViewHolder(View view) {

				ButterKnife.inject(this, view);
			}

		}
	}

	@Override
	protected void lazyLoad() {
		
		// Runs only if no refresh has happened yet, so an earlier pull-to-refresh or broadcast is
		// not repeated.
		if (!refreshed) {
			onRefresh();
		}
	}
	
	private PinyinComparator pinyinComparator = new PinyinComparator();
	/**
	 * 按首字母排序的比较器
	 * 
	 */
	class PinyinComparator implements Comparator<User> {

		@Override
		public int compare(User model1, User model2) {

			// Equal letters tie, "@" sorts before any other letter and "#" after any other; the
			// rest compare as strings. For example, A, #, @, B sort to @, A, B, #.
			if (model1.getSortLetters().equals(model2.getSortLetters())) {
				return 0;
			} else if (model1.getSortLetters().equals("@") || model2.getSortLetters().equals("#")) {
				return -1;
			} else if (model1.getSortLetters().equals("#") || model2.getSortLetters().equals("@")) {
				return 1;
			} else {

				return model1.getSortLetters().compareTo(model2.getSortLetters());
			}
		}
	}
 
}
