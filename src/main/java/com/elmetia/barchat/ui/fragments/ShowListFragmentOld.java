/*
 * Runs the tabbed "show" feed screen, with three post feeds (goddess, same-city, friend circle)
 * and two user rankings (wealth, popularity), all drawn in one pull-to-refresh JazzyListView. A
 * tab click swaps the list's adapter and sets dizType, then onRefresh and onLoadMore use dizType
 * to reset or advance that tab's page counter and call its network request. Each request callback
 * appends parsed entities to the fragment-owned list behind that tab's adapter and notifies it. A
 * callback touches the list view's refresh, load-more and header state only while its tab is still
 * the current one. Boolean refresh flags, set at start-up and by a broadcast receiver, let
 * onResume reload only the visible tab. Inner adapters render ranking rows, goddess cards, feed
 * posts and their photo grids, and route row clicks to praise, chat, comment and profile screens.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.ShowListResultEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.ShowListRequestEntity;
import com.elmetia.barchat.entity.request.ShowPraiseEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.ShowCommentAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseFragment;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.ui.pubshow.ShowEdtPublishOSSActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.model.Conversation;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Each feed tab keeps its own data list, page counter, load-more flag and saved scroll position in
 * the fields below, so switching tabs restores that tab's state instead of refetching. The two
 * ranking tabs share one pair of lists and the currPage counter with the goddess tab.
 */
public class ShowListFragmentOld  extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
    /**
     * Static hand-off slot. The comment click handlers set it just before ShowCommentAcivity
     * starts, and lazyLoad clears it on the next onResume.
     */
    public static ShowEntity selectedShowEntity;
	
	/**
	 * Log tag used by onAttach.
	 */
	private String tag = "ShowListFragment";

	private User user;

	@InjectView(R.id.bar_listview)
	JazzyListView listView;

	@InjectView(R.id.show_tab_goddess)
	RadioButton tabRadioButnGoddess;    //女神范儿

	@InjectView(R.id.show_tab_locale)
	RadioButton tabRadioButnLocale;     //同城

	@InjectView(R.id.show_tab_friends)
	RadioButton tabRadioButnFriends;    //好友圈

	@InjectView(R.id.show_tab_popularity)
	RadioButton tabRadioButnPopular;    //人气

	@InjectView(R.id.show_tab_regal)
	RadioButton tabRadioButnRegal;    //财富

	@InjectView(R.id.hint_first_fragment_show)
	View  FirstShowView;    //第一次进页面提示的图片

	@InjectView(R.id.hint_first_fragment_showiv1)
	ImageView  ivFirstShow1;
	@InjectView(R.id.hint_first_fragment_showiv2)
	ImageView  ivFirstShow2;
	@InjectView(R.id.hint_first_fragment_showiv3)
	ImageView  ivFirstShow3;

	@InjectView(R.id.titlebar_title)
	TextView tv_title;           //标题

	@InjectView(R.id.titlebar_left_tv)
	TextView tv_LeftText;        //左边布局里的TextView

	@InjectView(R.id.titlebar_right_noty_imgbutn)
	View NotyButn;

	/**
	 * The three feed lists are passed by reference to their adapters in initView. Callbacks add to
	 * these lists and then notify, and onRefresh clears them.
	 */
	private List<ShowEntity> localeShowDatas = new ArrayList<ShowEntity>();
	private List<ShowEntity> coverGrilDatas = new ArrayList<ShowEntity>();
	private List<ShowEntity> friendShowDatas = new ArrayList<ShowEntity>();

	/**
	 * Load-more flags, one per feed tab. A callback sets one to true when a full page came back.
	 * onButnClick reapplies the flag when the tab is shown again, so pull-up is enabled only where
	 * more pages may exist.
	 */
	private  boolean coverGrilLoadEnable = false;

	private  boolean localeLoadEnable = false;

	private  boolean  friendLoadEnable = false;

	protected DisplayImageOptions headOptions;

	protected DisplayImageOptions bgOptions;

	private ShowListAdapter mLocaleAdapter;

	/**
	 * Zero-based page counters. onRefresh resets a counter to 0 and onLoadMore increments it. A
	 * failed request decrements it again but never below 0. currPage is shared by the goddess tab
	 * and both ranking tabs.
	 */
	private int currLocalePage = 0;

	private int currFriendPage = 0;

	private int currPage = 0;

	/**
	 * Page size for the friend-circle and ranking requests. The goddess and same-city requests
	 * send 8 instead.
	 */
	private int pageSize = 20;

	/**
	 * Tab codes stored in dizType. They decide which request, list and adapter onRefresh,
	 * onLoadMore and lazyLoad act on.
	 */
	private final  int TYPE_COVER_GRIL = 0;

	private  final  int  TYPE_FRIEND_CIRCILE = 1;

	private  final  int  TYPE_LOCALE_SHOW= 2;

	private  final  int TYPE_TOP_REGAL = 3;

	private  final  int  TYPE_TOP_POPULAR = 4;

	/**
	 * The tab currently shown. Every network callback compares it with its own tab before stopping
	 * the refresh animation, toggling load-more or showing a toast. A late response for a tab the
	 * user has left therefore only appends to that tab's data.
	 */
	private  int dizType = TYPE_COVER_GRIL;

	private ShowListAdapter mFriendCircleAdapter;

	private  CoverGrilAdapter mCoverGrilAdapter;

	private TopUserListAdapter mTopRegalAdapter;

	private TopUserListAdapter mTopPopularAdapter;

	/**
	 * First visible list positions saved when leaving the same-city or friend-circle tab.
	 * onButnClick passes them to setSelection when the tab is shown again.
	 */
	private  int localeSelection = 0;

	private int friendSelection  = 0;

	/**
	 * Used both as a broadcast action and as the int extra key that PostReceiverBroadCast reads.
	 */
	public static String ACTION_SHOWLIST_NEW_POST = "ACTION_SHOWLIST_POST.key";

	/**
	 * Per-tab reload requests. initView sets all of them, and the receiver sets the friend or
	 * same-city flag. lazyLoad reloads only the current tab if its flag is set, then clears the
	 * flag.
	 */
	private boolean refreshLocale = false;

	private boolean refreshFriend = false;

	private boolean refreshRegalTop = false;

	private boolean refreshPopularTop = false;

	private boolean refreshGoddess     = false;

	/**
	 * Header views for the wealth and popularity tabs, inflated once in onCreateView. They are
	 * re-added as list headers by the ranking callback.
	 */
	private ViewHolder topViewHolder;

	private ViewHolder2 topViewHolder2;

	/**
	 * Two views of the same ranking data. topRankingAllDatas keeps every fetched user and feeds
	 * the three header slots and their clicks. topRankUserListDatas has the first three removed
	 * and backs the list rows. Both TopUserListAdapter instances wrap this one list.
	 */
	private  List<User> topRankUserListDatas = new ArrayList<User>();

	private  List<User> topRankingAllDatas = new ArrayList<User>();

	/**
	 * 1 for the wealth ranking, 2 for the popularity ranking. getTopRankUserData maps it to the
	 * request's relation type.
	 */
	private int currIndex;
	/**
	 * False until the first onResume, which selects the goddess tab and triggers its first load.
	 */
	private  boolean loadFlag = false;
	Integer position;
	boolean isCurrentUser = false;

	@OnClick(R.id.titlebar_right_imgbutn)
	void showScan(View view){
		// Opens the scan screen through UIHelper, passing false.
		UIHelper.showScanTab(getActivity(), false);
	}

	public static ShowListFragmentOld newInstance() {
		// Takes no arguments. All state is built in onCreateView and initView.
		ShowListFragmentOld barFragment = new ShowListFragmentOld();
		return barFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The two ranking header layouts are inflated and bound before ButterKnife injects the
		// fragment's own views. initView then runs last because it uses the injected list view,
		// title bar and hint views.
		View v = inflater.inflate(R.layout.fragment_show, null);
		View topView = LayoutInflater.from(activity).inflate(R.layout.list_show_moat_top, null);
		View topView2 = LayoutInflater.from(activity).inflate(R.layout.list_show_popular_top, null);

		topViewHolder = new ViewHolder(topView);
		topViewHolder2 = new ViewHolder2(topView2);
		ButterKnife.inject(this, v);

		initView(v);
		return v;
	}

	/**
	 * 设置顶置用户1Ui数据
	 * @param users
	 */
	private void setTopView1Data(List<User> users){
		// Fills the three podium slots of the wealth header from the first three users. Each slot
		// shows the head icon, name, gender icon and consum_total. A slot with no matching user
		// gets a placeholder image and blank text. A null or empty list returns without touching
		// the header, so it keeps its previous content.
		if(users != null && !users.isEmpty()){
			if(users.size() >=1){
				User user = users.get(0);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder.FirstImg, headOptions);
				topViewHolder.FirstName.setText(User.getUserName(user));
				topViewHolder.FirstTreasure.setText(String.valueOf(user.getConsum_total()));
				topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder.FirstImg, headOptions);
				topViewHolder.FirstName.setText("");
				topViewHolder.FirstTreasure.setText("");
				topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			// Example: with two users, slots one and two are filled from index 0 and 1. The size
			// check here and the one below fail for slot three, which gets the placeholder.
			if(users.size() >= 2){
				User user = users.get(1);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder.SecondImg, headOptions);
				topViewHolder.SecondName.setText(User.getUserName(user));
				topViewHolder.SecondTreasure.setText(String.valueOf(user.getConsum_total()));
				topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder.SecondImg, headOptions);
				topViewHolder.SecondName.setText("");
				topViewHolder.SecondTreasure.setText("");
				topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if(users.size() >= 3){
				User user = users.get(2);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder.ThirdImg, headOptions);
				topViewHolder.ThirdName.setText(User.getUserName(user));
				topViewHolder.ThirdTreasure.setText(String.valueOf(user.getConsum_total()));
				topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder.ThirdImg, headOptions);
				topViewHolder.ThirdName.setText("");
				topViewHolder.ThirdTreasure.setText("");
				topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	/**
	 * 设置顶置用户2的Ui数据
	 * @param users
	 */
	private void setTopView2Data(List<User> users){
		// Same podium fill as setTopView1Data, for the popularity header, but each slot's number
		// is the user's affinity instead of consum_total.
		if(users != null && !users.isEmpty()){
			if(users.size() >=1){
				User user = users.get(0);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder2.FirstImg, headOptions);
				topViewHolder2.FirstName.setText(User.getUserName(user));
				// Popularity header value. The wealth header shows consum_total in the same
				// position.
				topViewHolder2.FirstTreasure.setText(String.valueOf(user.getAffinity()));
				topViewHolder2.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder2.FirstImg, headOptions);
				topViewHolder2.FirstName.setText("");
				topViewHolder2.FirstTreasure.setText("");
				topViewHolder2.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if(users.size() >= 2){
				User user = users.get(1);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder2.SecondImg, headOptions);
				topViewHolder2.SecondName.setText(User.getUserName(user));
				topViewHolder2.SecondTreasure.setText(String.valueOf(user.getAffinity()));
				topViewHolder2.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder2.SecondImg, headOptions);
				topViewHolder2.SecondName.setText("");
				topViewHolder2.SecondTreasure.setText("");
				topViewHolder2.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if(users.size() >= 3){
				User user = users.get(2);
				boolean isFemale = User.isFemale(user);
				String headIcoUrl = User.getHeadIcoUrl(user);
				ImageLoader.getInstance().displayImage(headIcoUrl,  topViewHolder2.ThirdImg, headOptions);
				topViewHolder2.ThirdName.setText(User.getUserName(user));
				topViewHolder2.ThirdTreasure.setText(String.valueOf(user.getAffinity()));
				topViewHolder2.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			}
			else{
				String path = "drawable://" + R.drawable.ic_table_user_empty;
				ImageLoader.getInstance().displayImage(path, topViewHolder2.ThirdImg, headOptions);
				topViewHolder2.ThirdName.setText("");
				topViewHolder2.ThirdTreasure.setText("");
				topViewHolder2.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}


	@OnClick({R.id.show_tab_goddess, R.id.show_tab_locale, R.id.show_tab_friends, R.id.show_tab_regal})
    void onButnClick(View butn){
    	// Read before any adapter swap, because setAdapter resets the scroll. The value is the
    	// position the user is leaving.
    	int firstVisiblePosition = listView.getFirstVisiblePosition();
    	tabRadioButnGoddess.setChecked(butn == tabRadioButnGoddess);
    	tabRadioButnLocale.setChecked(butn == tabRadioButnLocale);
    	tabRadioButnFriends.setChecked(butn == tabRadioButnFriends);
    	tabRadioButnRegal.setChecked(butn == tabRadioButnRegal);
    	tabRadioButnPopular.setChecked(butn == tabRadioButnPopular);

    	// Both ranking headers are removed on every switch. Only a ranking tab's request callback
    	// adds one back, which keeps headers out of the feed tabs.
    	listView.removeHeaderView(topViewHolder.topView);
		listView.removeHeaderView(topViewHolder2.topView);

    	if(butn == tabRadioButnGoddess){
    		dizType = TYPE_COVER_GRIL;
    		listView.setAdapter(mCoverGrilAdapter);
    		listView.setPullRefreshEnable(true);
    		listView.setPullLoadEnable(coverGrilLoadEnable);
    		// setSelection is guarded so a saved index that no longer fits the list cannot abort
    		// the switch.
    		try{
    			listView.setSelection(localeSelection);
    		}
    		catch (Exception e) {
				e.printStackTrace();
			}

    		// The flag is cleared because onRefresh just below reloads this tab anyway.
    		if(refreshGoddess){
    			refreshGoddess = false;
    		}


    		onRefresh();
    	}
    	else if(butn == tabRadioButnLocale){
    		// The friend-circle position is saved only when leaving that tab for same-city.
    		if (dizType == TYPE_FRIEND_CIRCILE) {
    			friendSelection = firstVisiblePosition;
    		}

    		dizType = TYPE_LOCALE_SHOW;
    		listView.setAdapter(mLocaleAdapter);
    		listView.setPullRefreshEnable(true);
    		listView.setPullLoadEnable(localeLoadEnable);
    		try{
    			listView.setSelection(localeSelection);
    		}
    		catch (Exception e) {
				e.printStackTrace();
			}

    		if(refreshLocale){
    			refreshLocale = false;
    		}

    		onRefresh();
    	}
    	else if(butn == tabRadioButnFriends){
    		// Entering friend circle always records the current first visible position as
    		// localeSelection, whichever tab was shown.
    		localeSelection = firstVisiblePosition;
    		dizType = TYPE_FRIEND_CIRCILE;
    		listView.setAdapter(mFriendCircleAdapter);

    		listView.setPullRefreshEnable(true);
    		listView.setPullLoadEnable(friendLoadEnable);

    		try{
    			listView.setSelection(friendSelection);
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}


    		// Unlike the other tabs, friend circle reloads only when flagged, so returning to it
    		// keeps the loaded posts and scroll position.
    		if(refreshFriend){
                onRefresh();
    			refreshFriend = false;
    		}
    	}
    	else if(butn == tabRadioButnRegal){
    		// currIndex must be set before onRefresh, because getTopRankUserData reads it to
    		// choose the ranking type.
    		currIndex = 1;
    		dizType = TYPE_TOP_REGAL;
    		listView.setPullRefreshEnable(true);
    		listView.setPullLoadEnable(false);

    		listView.setAdapter(mTopRegalAdapter);
    		if(refreshRegalTop){ //如果有刷新
    			refreshRegalTop = false;
    		}
    		onRefresh();

    	}
    	else if(butn == tabRadioButnPopular){
    		dizType = TYPE_TOP_POPULAR;
    		currIndex = 2;

    		listView.setAdapter(mTopPopularAdapter);
    		listView.setPullRefreshEnable(true);
    		listView.setPullLoadEnable(false);

    		if(refreshPopularTop){ //如果有刷新
    			refreshPopularTop = false;
    		}
    		onRefresh();

    	}

    }

	/**
	 * 获取TOP用户数据信息
	 */
	public void getTopRankUserData() {
		// Page 0 means a fresh ranking load. Both ranking lists are emptied and the loading dialog
		// is shown. The show call is guarded so a dialog failure does not stop the request.
		if (currPage == 0) {
			topRankUserListDatas.clear();
			topRankingAllDatas.clear();
			try {
				mDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mTopRegalAdapter.notifyDataSetChanged();
		}
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity.setUser_master_id(user.getM_id());
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		// The relation type sent depends on currIndex. Any value other than 1 or 2 leaves it
		// unset.
		if (currIndex == 1) {
			requestEntity.setRelation_type(8);
		} else if (currIndex == 2) {
			requestEntity.setRelation_type(7);
		}

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// The dialog is dismissed first on every response, success or not.
				if (mDialog != null && mDialog.isShowing()) {
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				System.out.println(result);
				// Skips all work once the injected list view is gone.
				if (listView != null) {
					listView.stopLoadMore();
					listView.stopRefresh();
					// Image and web base URLs come from the cached current user. They are copied
					// onto every ranking user before the user is registered with MessageContext.
					User sysUser = User.getCachedCurrUser();
					String url_img = sysUser.getUrl_img();
					String url_web = sysUser.getUrl_web();
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					boolean requestSuccess = false;
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						try {
							UserResultEntity resultObject = NetResultDataEntity
									.parseResultObject(resultEntity,
											UserResultEntity.class);
							List<User> users = resultObject.getMemberList();
							if (users != null) {
								topRankUserListDatas.addAll(users);
								topRankingAllDatas.addAll(users);
								// Pull-up stays enabled only when a full page arrived. With
								// pageSize 20, 20 users enable it and 13 disable it.
								listView.setPullLoadEnable(users.size() >= pageSize ? true : false);
								listView.setPullRefreshEnable(true);
								for (User user : users) {
									user.setUrl_img(url_img);
									user.setUrl_web(url_web);
									MessageContext.getInstance().addUserInfo(user);
								}
							}
							requestSuccess = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						String errorMsg = NetResultDataEntity. getErrorMsg(resultEntity);
						ToastUtil.showShort(activity, activity.getString(R.string.query_failed) + " " + errorMsg);
					}

					// Rollback after any failure, including a parse exception. Example: page 2
					// fails, so load-more stays on and currPage becomes 1. Page 0 fails, so
					// load-more turns off and currPage stays 0.
					if (!requestSuccess) {
						listView.setPullLoadEnable(currPage > 0);
						currPage = currPage - 1;
						currPage = currPage < 0 ? 0 : currPage;
					}
					// The header matching the current ranking tab is removed and added again, so
					// it appears exactly once, and is then refilled from the complete list.
					if (mTopRegalAdapter != null) {
						if (dizType == TYPE_TOP_REGAL) {
							listView.removeHeaderView(topViewHolder.topView);
							listView.addHeaderView(topViewHolder.topView);
							setTopView1Data(topRankingAllDatas);
						}else if (dizType == TYPE_TOP_POPULAR) {
							listView.removeHeaderView(topViewHolder2.topView);
							listView.addHeaderView(topViewHolder2.topView);
							setTopView2Data(topRankingAllDatas);
						}

						// Removes the top three from the row list only once. After page 0 with 20
						// users, both lists hold 20, the bound is 3 - 0 = 3, and three users are
						// removed, leaving 17 rows ranked 4 to 20. On page 1, topRankingAllDatas
						// is 3 longer than the row list, so the bound is 0 and nothing is removed.
						// If page 0 has only 2 users, both are removed.
						int size = topRankUserListDatas.size();
						for (int i = 0; i < size; i++){
							if(i < 3 - (topRankingAllDatas.size() - size)){
								topRankUserListDatas.remove(0);
							}else{
								break;
							}
						}
						mTopRegalAdapter.notifyDataSetChanged();
					}
				}
			}
		};
		// The callback above runs whenever NetRequests delivers the response.
		NetRequests.requestUserRelationInfo(activity, requestEntity,	resultProcessor);
	}

	@Override
	public void onResume() {
		// Every resume goes through lazyLoad, which handles both the first display and later
		// returns to the screen.
		super.onResume();
		lazyLoad();
	}

	protected void lazyLoad() {
		// First resume: selecting the goddess tab performs its initial load. Later resumes only
		// reload the current tab if it was flagged.
		if (!loadFlag) {
			onButnClick(tabRadioButnGoddess);
			loadFlag = true;
		} else {
			// The three feed adapters are notified on every later resume, so edits made to shared
			// entities while away, such as praise counts, are redrawn.
			mLocaleAdapter.notifyDataSetChanged();
			mFriendCircleAdapter.notifyDataSetChanged();
			mCoverGrilAdapter.notifyDataSetChanged();

			if (dizType == TYPE_COVER_GRIL) {
				if (refreshGoddess) {
					onRefresh();
					refreshGoddess = false;
				}

			} else if (dizType == TYPE_LOCALE_SHOW) {
				if (refreshLocale) {
					onRefresh();
					refreshLocale = false;
				}
			} else if (dizType == TYPE_FRIEND_CIRCILE) {
				if (refreshFriend) {
					onRefresh();
					refreshFriend = false;
				}
			} else if (dizType == TYPE_TOP_REGAL) {
				if (refreshRegalTop) {
					onRefresh();
					refreshRegalTop = false;
				}
			} else if (dizType == TYPE_TOP_POPULAR) {
				if (refreshPopularTop) {
					onRefresh();
					refreshPopularTop = false;
				}
			}
		}
		// Clears the entity handed to the comment screen once this fragment is visible again.
		if (selectedShowEntity != null) {
			selectedShowEntity = null;
		}
	}

    private  void initView(View v){
    	// The cached current user is read once here. Every request uses its M_id, and onPraise
    	// compares it with post authors.
    	user = User.getCachedCurrUser();
   		// Avatar options: the default head image while loading, for an empty URI and on failure;
   		// memory and disk caching; RGB_565 bitmaps; and CircleBitmapDisplayer for round heads.
   		headOptions = new DisplayImageOptions.Builder()
   				.showImageOnLoading(R.drawable.ico_head_default_male)
   				.showImageForEmptyUri(R.drawable.ico_head_default_male)
   				.showImageOnFail(R.drawable.ico_head_default_male).cacheInMemory(
   						true).cacheOnDisk(true).considerExifParams(true)
   				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
   						Bitmap.Config.RGB_565).displayer(
   								new CircleBitmapDisplayer()).build();
   		// Options for post and cover images. They use the same caching and bitmap settings as
   		// avatars but without the circle displayer.
   		bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(
   				R.drawable.bg_default_empty_img).showImageForEmptyUri(
   						R.drawable.bg_default_empty_img).showImageOnFail(
   								R.drawable.bg_default_empty_img).cacheInMemory(true)
   								.cacheOnDisk(true).considerExifParams(true).bitmapConfig(
   										Bitmap.Config.RGB_565).build();
		tv_title.setText(R.string.maintab_show);
		NotyButn.setVisibility(View.GONE);
		tv_LeftText.setVisibility(View.VISIBLE);
		// The left title-bar text becomes the publish button. Its click is handled by
		// showEdtActivity.
		tv_LeftText.setText("发布");
		tv_LeftText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_show_fragment_pubshow,0);
		tv_LeftText.setCompoundDrawablePadding(ScreenUtils.dp2px(activity,2));

		// Shared cancelable loading dialog, shown on the first page of each request and dismissed
		// by the callbacks.
		mDialog = new LoadingDialog(getActivity());
        mDialog.setCancelable(true);

		// Each adapter wraps the fragment's own list. The wealth and popularity adapters share
		// topRankUserListDatas and differ only in their Toptype argument, 1 or 2.
		mLocaleAdapter = new ShowListAdapter(activity, localeShowDatas, R.drawable.bg_default_empty_img);
		mFriendCircleAdapter = new ShowListAdapter(activity, friendShowDatas, R.drawable.bg_default_empty_img);
		mTopRegalAdapter = new TopUserListAdapter(activity, topRankUserListDatas, R.drawable.ico_head_default_male, 1);
		mTopPopularAdapter = new TopUserListAdapter(activity, topRankUserListDatas, R.drawable.ico_head_default_male, 2);
		mCoverGrilAdapter = new CoverGrilAdapter(activity, coverGrilDatas);

		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		// Load-more starts disabled. Only a full page from a request enables it.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(mCoverGrilAdapter);
		listView.setPullRefreshEnable(true);
		listView.addHeaderView(v);

		// All tabs start flagged, so the first lazyLoad after a later resume reloads whichever tab
		// is current.
		refreshFriend = true;
		refreshLocale = true;
		refreshPopularTop = true;
		refreshRegalTop = true;
		refreshGoddess     = true;

	 	isFirstShow();

    }

	/**
	 * 第一次进入显示操作的提示界面
	 */
	private  void isFirstShow(){
		// The hint overlay is shown once per install. That happens only when the stored flag is
		// still false and User.getSavedUser returns true for this context. The flag is then
		// committed, so later visits hide the overlay.
		SharedPreferences FirstShow = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean first = FirstShow.getBoolean("HINT_ISFIRST_SHOW", false);
		if(!first  && User.getSavedUser(activity)){
			FirstShowView.setVisibility(View.VISIBLE);
			SharedPreferences.Editor FirstShowEditor = FirstShow.edit();
			FirstShowEditor.putBoolean("HINT_ISFIRST_SHOW", true);
			FirstShowEditor.commit();
		}else{
			FirstShowView.setVisibility(View.GONE);
		}
		// The three hint images form a chain: tapping the first reveals the second, tapping the
		// second reveals the third, and tapping the third hides the whole overlay.
		ivFirstShow1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivFirstShow1.setVisibility(View.GONE);
				ivFirstShow2.setVisibility(View.VISIBLE);
			}
		});
		ivFirstShow2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivFirstShow2.setVisibility(View.GONE);
				ivFirstShow3.setVisibility(View.VISIBLE);
			}
		});
		ivFirstShow3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivFirstShow3.setVisibility(View.GONE);
				FirstShowView.setVisibility(View.GONE);
			}
		});
	}

    /**
     * 获取女神数据
     */
    private void getCoverGril() {
    	// The loading dialog appears only for the first goddess page while that tab is visible.
    	// Load-more pages and background loads run without it.
    	if (dizType == TYPE_COVER_GRIL && currPage == 0) {
	       	mDialog.show();
	    }
    	ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
    	// The goddess feed uses a fixed page size of 8 rather than pageSize.
    	requestShowEntity.setPageSize(8);
    	requestShowEntity.setCurrentPage(currPage);
    	requestShowEntity.setQuery_user_id(user.getM_id());

    	IConnResult resultProcessor = new IConnResult() {

    		@Override
    		public void commonConectResult(String result, int connectionType,
    				Object requestObject) {
    			if (mDialog != null && mDialog.isShowing()) {
    				mDialog.dismiss();
    			}

    			if (listView != null) {
    				// The pull animations are stopped only if the goddess tab is still shown. Data
    				// below is appended regardless, because coverGrilDatas belongs to this tab.
    				if (dizType == TYPE_COVER_GRIL) {
    					listView.stopLoadMore();
    					listView.stopRefresh();
    				}
    				System.out.println("女神范儿" + result);
    				try {
    					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
        				if (NetResultDataEntity.isSuccess(resultEntity)) {
        					String showData = NetResultDataEntity.getDatas(resultEntity);
        					if (showData != null) {
        						// The data string is parsed with fastjson into
        						// ShowListResultEntity. A malformed payload throws and lands in
        						// the catch block below.
        						ShowListResultEntity  showListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
        						ArrayList<ShowEntity> showList = showListResultEntity.getOrgShowList();
        						String url_img = showListResultEntity.getUrl_img();
        					    String url_web = showListResultEntity.getUrl_web();
        					    // Each post gets the response-level image and web base URLs. The
        					    // adapters build full image paths from url_web.
        					    for(ShowEntity showEntity :showList){
        					    	showEntity.setUrl_img(url_img);
        					    	showEntity.setUrl_web(url_web);
        					    	ArrayList<String> imgOrgList = showEntity.getImgOrgList();
        					    }

        						// A current page reported by the server replaces the local
        						// counter, so the next onLoadMore continues from it.
        						if (showListResultEntity.getCurrentPage() != null) {
									currPage = showListResultEntity.getCurrentPage();
								}
        						coverGrilDatas.addAll(showList);
        						// The "full page" test uses the page size echoed in the response.
        						// If it reports 8, then 8 posts enable load-more and 5 disable it.
        						coverGrilLoadEnable = showList.size() >= showListResultEntity.getPageSize() ? true : false;
	                            if (dizType == TYPE_COVER_GRIL) {
	                            	listView.setPullLoadEnable(coverGrilLoadEnable);
	                            }
	                            mCoverGrilAdapter.notifyDataSetChanged();
	                            listView.invalidate();
        					}
        				}
        				else{
        					String errorMsg = NetResultDataEntity. getErrorMsg(resultEntity);
        					if (dizType == TYPE_COVER_GRIL) {
        						ToastUtil.showShort(activity, getString( R.string.query_failed) + " " + errorMsg);
        					}
        					// A rejected request undoes the increment made by onLoadMore. Page 0
        					// never goes negative.
        					if(currPage > 0){
        						currPage-- ;
        					}
        				}
    				}
    				catch (Exception e) {
    					if (dizType == TYPE_COVER_GRIL) {
    						ToastUtil.showShort(activity, R.string.query_failed);
    					}
        			}
    			}//if

    		}
    	};

    	NetRequests.requestCoverGirl(activity, requestShowEntity, resultProcessor);
    }


    private void getLocaleData() {
    	// Same-city feed. It follows getCoverGril's flow with its own counter, list and flag,
    	// sends diz_type 2 through requestShowList, and also uses a page size of 8.
    	if (dizType == TYPE_LOCALE_SHOW && currLocalePage == 0) {
	       	mDialog.show();
	    }
    	ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
    	requestShowEntity.setPageSize(8);
    	requestShowEntity.setCurrentPage(currLocalePage);
    	requestShowEntity.setQuery_user_id(user.getM_id());
    	requestShowEntity.setDiz_type(2);

    	IConnResult resultProcessor = new IConnResult() {

    		@Override
    		public void commonConectResult(String result, int connectionType,
    				Object requestObject) {
    			if (mDialog != null && mDialog.isShowing()) {
    				mDialog.dismiss();
    			}

    			if (listView != null) {
    				if (dizType == TYPE_LOCALE_SHOW) {
    					listView.stopLoadMore();
    					listView.stopRefresh();
    				}
    				System.out.println(result);
    				try {
    					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
        				if (NetResultDataEntity.isSuccess(resultEntity)) {
        					String showData = NetResultDataEntity.getDatas(resultEntity);
        					if (showData != null) {
        						ShowListResultEntity  showListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
        						ArrayList<ShowEntity> showList = showListResultEntity.getOrgShowList();
        						String url_img = showListResultEntity.getUrl_img();
        					    String url_web = showListResultEntity.getUrl_web();
        					    for(ShowEntity showEntity :showList){
        					    	showEntity.setUrl_img(url_img);
        					    	showEntity.setUrl_web(url_web);
        					    	ArrayList<String> imgOrgList = showEntity.getImgOrgList();
        					    }
        						if (showListResultEntity.getCurrentPage() != null) {
									currLocalePage = showListResultEntity.getCurrentPage();
								}
        						localeShowDatas.addAll(showList);
        						localeLoadEnable = showList.size() >= showListResultEntity.getPageSize() ? true : false;
	                            if (dizType == TYPE_LOCALE_SHOW) {
	                            	listView.setPullLoadEnable(localeLoadEnable);
	                            }

	                            mLocaleAdapter.notifyDataSetChanged();
	                            listView.invalidate();

        					}
        				}
        				else{
        					String errorMsg = NetResultDataEntity. getErrorMsg(resultEntity);
        					if (dizType == TYPE_LOCALE_SHOW) {
        						ToastUtil.showShort(activity, getString( R.string.query_failed) + " " + errorMsg);
        					}
        					if(currLocalePage > 0){
        						currLocalePage-- ;
        					}
        				}
    				}
    				catch (Exception e) {
    					if (dizType == TYPE_LOCALE_SHOW) {
    						ToastUtil.showShort(activity, R.string.query_failed);
    					}
        			}
    			}//if

    		}
    	};

    	NetRequests.requestShowList(activity, requestShowEntity, resultProcessor);
    }


    private void getFriendsData(){
    	// Friend-circle feed. It sends diz_type 1 with pageSize 20 through the same
    	// requestShowList endpoint as the same-city feed.
    	if (dizType == TYPE_FRIEND_CIRCILE && currFriendPage == 0) {
	       	mDialog.show();
	    }
    	ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
    	requestShowEntity.setPageSize(pageSize);
    	requestShowEntity.setCurrentPage(currFriendPage);
    	requestShowEntity.setQuery_user_id(user.getM_id());
    	requestShowEntity.setDiz_type(1);
    	IConnResult resultProcessor = new IConnResult() {

    		@Override
    		public void commonConectResult(String result, int connectionType,
    				Object requestObject) {
    			// This callback dismisses the dialog without the null and showing checks used by
    			// the other feeds.
    			mDialog.dismiss();
    			if (listView == null) {
    				return;
    			}
        		if (dizType == TYPE_FRIEND_CIRCILE) {
        			listView.stopLoadMore();
        			listView.stopRefresh();
        		}

        		System.out.println(result);
        		try {
        			NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
    				if (NetResultDataEntity.isSuccess(resultEntity)) {
    					String showData = NetResultDataEntity.getDatas(resultEntity);
    					if (showData != null) {
    						ShowListResultEntity  showListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
    						ArrayList<ShowEntity> showList = showListResultEntity.getOrgShowList();
    						String url_img = showListResultEntity.getUrl_img();
    					    String url_web = showListResultEntity.getUrl_web();
    					    for(ShowEntity showEntity :showList){
    					    	showEntity.setUrl_img(url_img);
    					    	showEntity.setUrl_web(url_web);
    					    	ArrayList<String> imgOrgList = showEntity.getImgOrgList();
    					    }

    						if (showListResultEntity.getCurrentPage() != null) {
								currFriendPage = showListResultEntity.getCurrentPage();
							}
    						friendShowDatas.addAll(showList);
                            friendLoadEnable = showList.size() >= showListResultEntity.getPageSize() ? true : false;
                            if (dizType == TYPE_FRIEND_CIRCILE) {
                            	listView.setPullLoadEnable(friendLoadEnable);
                            }

                            mFriendCircleAdapter.notifyDataSetChanged();
                            listView.invalidate();

    					}
    				}
    				else{
    					String errorMsg = NetResultDataEntity. getErrorMsg(resultEntity);
    					if (dizType == TYPE_FRIEND_CIRCILE) {
    						ToastUtil.showShort(activity, getString( R.string.query_failed) + " " + errorMsg);
    					}
    					if(currFriendPage > 0){
    						currFriendPage-- ;
    					}
    				}
        		}
        		catch (Exception e) {
        			if (dizType == TYPE_FRIEND_CIRCILE) {
        				ToastUtil.showShort(activity, R.string.query_failed);
        			}
    			}

    		}
    	};
       NetRequests.requestShowList(activity, requestShowEntity, resultProcessor);
    }


    @Override
    public void onRefresh() {
    	if (dizType == TYPE_COVER_GRIL) {
    		currPage = 0;
    		coverGrilDatas.clear();
    		mCoverGrilAdapter.notifyDataSetChanged();
    		getCoverGril();
		}
	    else if (dizType == TYPE_FRIEND_CIRCILE) {
	    	 currFriendPage = 0;
	    	 friendShowDatas.clear();
	    	 mFriendCircleAdapter.notifyDataSetChanged();
	    	 getFriendsData();
		}
	    else if(dizType == TYPE_LOCALE_SHOW){
	    	 currLocalePage = 0;
	    	 localeShowDatas.clear();
	    	 mLocaleAdapter.notifyDataSetChanged();
	    	 getLocaleData();
		}
    	else if(dizType == TYPE_TOP_REGAL){
    		currPage = 0;
    		topRankUserListDatas.clear();
    		topRankingAllDatas.clear();
    		mTopRegalAdapter.notifyDataSetChanged();
    		getTopRankUserData();
    	}
    	else if(dizType == TYPE_TOP_POPULAR){
    		currPage = 0;
    		topRankUserListDatas.clear();
    		topRankingAllDatas.clear();
    		mTopPopularAdapter.notifyDataSetChanged();
    		getTopRankUserData();
    	}

		// Load-more is switched off after every refresh request. A callback enables it again only
		// when it receives a full page.
		listView.setPullLoadEnable(false);
    }

    @Override
    public void onLoadMore() {
        if (dizType == TYPE_COVER_GRIL) {
			currPage++;
			getCoverGril();
		}
	 	else if (dizType == TYPE_FRIEND_CIRCILE) {
	 		currFriendPage++;
	    	getFriendsData();
		}
	    else if(dizType == TYPE_LOCALE_SHOW){
	    	currLocalePage++;
	    	getLocaleData();
		}
        else if(dizType == TYPE_TOP_REGAL){
        	currPage++;
        	getTopRankUserData();
        }
        else if(dizType == TYPE_TOP_POPULAR){
        	currPage++;
        	getTopRankUserData();
        }
    }


	@Override
	public void onAttach(Activity activity) {
		LogUtil.i(tag, "onAttach()");
		super.onAttach(activity);

		registNewPostReceiver();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {


	}

    PostReceiverBroadCast newPostReceiver;
    /**
     * Reuses a single receiver instance and registers it with the host activity for both actions.
     * When no activity is available, nothing is registered.
     */
    private  void registNewPostReceiver(){
    	if(newPostReceiver == null){
    		newPostReceiver = new PostReceiverBroadCast();
    	}

    	if(getActivity() != null){
    		IntentFilter filter = new IntentFilter();
        	filter.addAction(ACTION_SHOWLIST_NEW_POST);
        	filter.addAction("TOPIC.unreaddot");
        	getActivity().registerReceiver(newPostReceiver, filter);
    	}
    }

    /**
     * Translates broadcasts into refresh flags only. The reload itself happens in lazyLoad on the
     * next resume.
     */
    class PostReceiverBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored once the fragment is detached, removing or without an activity.
			if (!isDetached() && !isRemoving() && getActivity() != null) {
				String action = intent.getAction();
				// Only the TOPIC.unreaddot action changes state. Its int extra picks the tab: 1,
				// which is also the default when the extra is missing, flags friend circle, and 2
				// flags same-city.
				if (action.equals("TOPIC.unreaddot")) {
					int postType = intent.getIntExtra(ACTION_SHOWLIST_NEW_POST, 1);
					if (postType == 1) {
						refreshFriend = true;
					} else if (postType == 2) {
						refreshLocale = true;
					}
				}
			}
		}
    }

    @Override
    public void onDestroy() {
    	// Releases the injected views, empties the three feed lists, and unregisters the receiver
    	// registered in onAttach, while the activity is still reachable.
    	ButterKnife.reset(this);

    	if(localeShowDatas !=null){
    		localeShowDatas.clear();
    	}

    	if(friendShowDatas != null){
    		friendShowDatas.clear();
    	}

    	if(coverGrilDatas != null){
    		coverGrilDatas.clear();
    	}

		if (newPostReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(newPostReceiver);
		}
    	super.onDestroy();
    }

    @OnClick(R.id.titlebar_left_tv)
    void showEdtActivity(View view){
    	// Opens the post editor with a null second argument. Bound to the left title-bar text set
    	// in initView.
    	ShowEdtPublishOSSActivity.intent2ShowEdtActivity(getActivity(), null);
    }

    /**
	 * 新鲜事列表点赞
	 */
	void onPraise(final ShowEntity showEntity){
		// Toggles the current user's praise on a post. The request is a like or an unlike
		// depending on the post's current state. On success the returned praise and remark counts
		// are written into the same ShowEntity object shown in the feed lists.
		isCurrentUser = false;
		// The post counts as the user's own when either id is missing or both ids match. In that
		// case no notification message is sent after a like.
		if(user.getM_id() == null || showEntity.getUser_id() == null || showEntity.getUser_id().longValue() == user.getM_id().longValue()){
			isCurrentUser = true ;
		}
		ShowPraiseEntity requestEntity = new ShowPraiseEntity();
		// Ids are narrowed from Long to int for the request. A null id is sent as null.
		requestEntity.setUser_publish_id(showEntity.getUser_id() == null ? null :  showEntity.getUser_id().intValue());
		requestEntity.setUser_follow_id(user.getM_id() == null ? null : user.getM_id().intValue());
		requestEntity.setClub_show_diz_id(showEntity.getId() != null ? showEntity.getId().intValue() : null);
		requestEntity.setType(1);
		// num 1 adds a praise and num -1 removes it, chosen from getIsPraised.
		requestEntity.setNum(showEntity.getIsPraised() ? -1 : 1); //num=1点赞,num=-1取消赞
		IConnResult IConnResult = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println("点赞" + result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if(NetResultDataEntity.isSuccess(resultEntity)){
				// The callback receives the request object back and reads num from it to tell an
				// unlike from a like.
				ShowPraiseEntity requestEntity = (ShowPraiseEntity) requestObject;
				ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, ShowPraiseCommentResultEntity.class);
				if (resultObject != null) {
					ShowPraiseCommentEntity diz = resultObject.getDiz();
					if (diz != null) {
						Integer praise_num = diz.getPraise_num();
						Integer remark_num = diz.getRemark_num();

						if (requestEntity.getNum() == -1) {
							// Clearing user_follow_id makes ShowListAdapter draw the grey praise
							// icon, since it picks the red icon only when this id is set.
							showEntity.setUser_follow_id(null);
							showEntity.setPraise_num(praise_num);
							showEntity.setRemark_num(remark_num);
							ToastUtil.showShort(activity, R.string.praise_cancleed);
							mLocaleAdapter.notifyDataSetChanged();
							mFriendCircleAdapter.notifyDataSetChanged();
						} else {
							showEntity.setUser_follow_id(user.getM_id());
							showEntity.setPraise_num(praise_num);
							showEntity.setRemark_num(remark_num);
							ToastUtil.showShort(activity, R.string.praise_success);
							mLocaleAdapter.notifyDataSetChanged();
							mFriendCircleAdapter.notifyDataSetChanged();
							if(showEntity != null){
								Long taregetUserId = showEntity.getUser_id();
								 // A notification goes to the author only for a like, and only
								 // when the author is known and is someone else.
								 if(taregetUserId != null && !isCurrentUser) {
									MessageContext.getInstance().sendCommentOrPraiseMessage(taregetUserId + "", showEntity, null);
								 }
							}
						}
					}
				}

				}
				else{
					// Any non-success result shows the server's error message after the generic
					// failure text.
					String errorMsg = NetResultDataEntity. getErrorMsg(resultEntity);
					ToastUtil.showShort(activity, activity.getString(R.string.action_fail) + " " + errorMsg);
				}
			}
		};
		NetRequests.requestShowPraise(activity, requestEntity, IConnResult);
	}

	/**
	 * Binds the wealth header's three podium slots. Its clicks read topRankingAllDatas, which
	 * still holds the top three.
	 */
	class ViewHolder {
		@InjectView(R.id.show_moat_first_headimg)
		ImageView    FirstImg;

		@InjectView(R.id.show_moat_first_username)
		TextView  FirstName;

		@InjectView(R.id.show_moat_first_treasure)
		TextView  FirstTreasure;

		@InjectView(R.id.show_moat_second_headimg)
		ImageView  SecondImg;

		@InjectView(R.id.show_moat_second_username)
		TextView SecondName;

		@InjectView(R.id.show_moat_second_treasure)
		TextView SecondTreasure;

		@InjectView(R.id.show_moat_third_headimg)
		ImageView  ThirdImg;

		@InjectView(R.id.show_moat_third_username)
		TextView ThirdName;

		@InjectView(R.id.show_moat_third_treasure)
		TextView ThirdTreasure;

		View topView;


		public  ViewHolder(View topView){
			ButterKnife.inject(this, topView);
			this.topView = topView;
		}

		@OnClick({R.id.show_moat_second_view, R.id.show_moat_first_view, R.id.show_moat_third_view})
		void  topViewClick(View view){
			// Each slot opens its user's profile only if that rank exists. A size check guards
			// every index, for example index 2 needs a size above 2.
			switch (view.getId()) {
				case R.id.show_moat_second_view:
					if (topRankingAllDatas.size() > 1)
						UserDetailActivity.startUserShowActivity(activity, topRankingAllDatas.get(1).getM_id().intValue());
					break;
				case R.id.show_moat_first_view:
					if (topRankingAllDatas.size() > 0)
						UserDetailActivity.startUserShowActivity(activity,  topRankingAllDatas.get(0).getM_id().intValue());
					break;
				case R.id.show_moat_third_view:
					if (topRankingAllDatas.size() > 2)
						UserDetailActivity.startUserShowActivity(activity,  topRankingAllDatas.get(2).getM_id().intValue());
					break;
			}
		}
	}

	/**
	 * Binds the popularity header's podium. Its slots open profiles the same way as ViewHolder.
	 */
	class ViewHolder2 {
		@InjectView(R.id.show_popular_first_headimg)
		ImageView    FirstImg;

		@InjectView(R.id.show_popular_first_username)
		TextView  FirstName;

		@InjectView(R.id.show_popular_first_treasure)
		TextView  FirstTreasure;

		@InjectView(R.id.show_popular_second_headimg)
		ImageView  SecondImg;

		@InjectView(R.id.show_popular_second_username)
		TextView SecondName;

		@InjectView(R.id.show_popular_second_treasure)
		TextView SecondTreasure;

		@InjectView(R.id.show_popular_third_headimg)
		ImageView  ThirdImg;

		@InjectView(R.id.show_popular_third_username)
		TextView ThirdName;

		@InjectView(R.id.show_popular_third_treasure)
		TextView ThirdTreasure;

		View topView;

		@OnClick({ R.id.show_popular_second_view,  R.id.show_popular_first_view,  R.id.show_popular_third_view})
	    void  topViewClick(View view){
			switch (view.getId()) {
			case  R.id.show_popular_second_view:
				if (topRankingAllDatas.size() > 1)
					UserDetailActivity.startUserShowActivity(activity, topRankingAllDatas.get(1).getM_id().intValue());
				break;
			case R.id.show_popular_first_view:
				if (topRankingAllDatas.size() > 0)
					UserDetailActivity.startUserShowActivity(activity,  topRankingAllDatas.get(0).getM_id().intValue());
				break;
			case  R.id.show_popular_third_view:
				if (topRankingAllDatas.size() > 2)
					UserDetailActivity.startUserShowActivity(activity,  topRankingAllDatas.get(2).getM_id().intValue());
				break;
			}
		}

		public  ViewHolder2(View topView){
			ButterKnife.inject(this, topView);
			this.topView = topView;
		}
	}

	/**
	 * Draws ranking rows from rank 4 downward. Toptype 1 shows wealth values and any other value
	 * shows popularity values.
	 */
	class TopUserListAdapter extends AdapterBase<User>{
		/**
		 * The rank digits use a font loaded from the app's assets each time an adapter is
		 * constructed.
		 */
		Typeface face = Typeface.createFromAsset(context.getAssets(), "showranking.TTF");
		Integer Toptype = 1;
		int drawPading = ScreenUtils.dip2px(activity, 5);
		public TopUserListAdapter(Context context, List<User> datas,
				int defaultRes, Integer Toptype) {
			super(context, datas, defaultRes);
			this.Toptype = Toptype;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewTopHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_user_list, parent, false);
				viewHolder = new ViewTopHolder(convertView);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewTopHolder) convertView.getTag();
			}
			// The holder is reused across rows, so its stored position is refreshed on every bind.
			// The row click handler reads it.
			viewHolder.setPosition(position);
			User user = getItem(position);

			String url = User.getHeadIcoUrl(user);
			boolean isFemale = User.isFemale(user);

			ImageLoader.getInstance().displayImage(url, viewHolder.itemImg, cicleOptions);
			String userName = StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user));
			viewHolder.itemUserNameTv.setText(userName);
            viewHolder.itemUserNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			viewHolder.itemUserNameTv.setCompoundDrawablePadding(drawPading);

			String itemSign = user.getSignature();
			itemSign = StringUtils.doNullStr(itemSign);

			// The second text line shows the ranking value instead of a signature: consum_total
			// for wealth, affinity otherwise.
			if(Toptype==1){
				viewHolder.itemSignTV.setText(StringUtils.doNullStr(String.valueOf(user.getConsum_total())));
			}else{
				viewHolder.itemSignTV.setText(StringUtils.doNullStr(String.valueOf(user.getAffinity())));
			}

		    viewHolder.itemDistanceTv.setVisibility(View.GONE);
			viewHolder.tvRanking.setTypeface(face);
			// Rank label = position + 4, because ranks 1 to 3 are in the header. Row 0 shows "4 ".
			viewHolder.tvRanking.setText(new StringBuilder().append(String.valueOf(position + 4))
					.append(" ").toString());
			viewHolder.tvTopType.setText(Toptype == 1 ? "财富值" : "人气值");
			viewHolder.tvTopType.setCompoundDrawablesWithIntrinsicBounds(Toptype == 1 ? R.drawable.ic_show_moat_treasure : R.drawable.ic_show_popularity , 0, 0,0);
			viewHolder.tvTopType.setCompoundDrawablePadding(drawPading);
		    // A null affinity is shown as 0.
		    long roseNum = 0l;
		    Integer roseNumGet = (Integer)user.getAffinity();
		    if(roseNumGet != null){
		    	roseNum = roseNumGet.intValue();
		    }
			viewHolder.roseReceivNumTv.setText(":"+roseNum);

			// The extra badge depends on gender. Female users show affinity with a gold affinity
			// icon. Others show consum_total with a diamond icon.
			if(isFemale){
				int affinity = User.getAffinity(user);
				viewHolder.affinityTv.setText(":"+affinity);
				viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_userdetail_affinity_gold, 0, 0, 0);
			}
			else{
				Double consum_total = user.getConsum_total();
				// A null total becomes 0. The value is truncated by longValue, so 12.7 shows
				// ":12".
				consum_total = (consum_total == null) ? Double.valueOf(0) : consum_total;
				long consum= consum_total.longValue();
				viewHolder.affinityTv.setText(":"+consum);
				viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_doamond_gold, 0, 0, 0);
			}
			return convertView;
		}

		class  ViewTopHolder{
			@InjectView(R.id.conv_item_img)
			ImageView  itemImg;

			@InjectView(R.id.conversation_type_name)
			TextView itemUserNameTv;

			@InjectView(R.id.conversation_content_tv)
			TextView itemSignTV;

			@InjectView(R.id.show_moat_top_ranking)
			TextView tvRanking;

			@InjectView(R.id.show_top_type)
			TextView tvTopType;

			@InjectView(R.id.conversation_extra_info_tv)
			TextView itemDistanceTv;

			@InjectView(R.id.userdetail_rose_tv)
			TextView roseReceivNumTv;

			@InjectView(R.id.userdetail_affinity_tv)
			TextView  affinityTv;

			int position;

			View convertView;

			public ViewTopHolder(View convertView){
				this.convertView = convertView;
				ButterKnife.inject(this, convertView);

				// Every touch is also passed to the name TextView. ACTION_DOWN is consumed so the
				// row receives the rest of the gesture, and ACTION_UP is turned into a click on
				// the row. Other events go to the row's own onTouchEvent.
				convertView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						itemUserNameTv.onTouchEvent(event);
						if(event.getAction() !=  MotionEvent.ACTION_DOWN){
							if(event.getAction() == MotionEvent.ACTION_UP){
								ViewTopHolder.this.convertView.performClick();
								return true;
							}
							return ViewTopHolder.this.convertView.onTouchEvent(event);
						}
						else{
							return true;
						}
					}
				});

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Uses the position stored by setPosition to read the row's user from
						// topRankUserListDatas, then opens that user's profile.
						int currPos = position;

						User user = topRankUserListDatas.get(currPos);
						String userIdText = user.getM_id() + "";
						String userName = StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user));
						UserDetailActivity.startUserShowActivity(v.getContext(), user.getM_id());
					}
				});
			}

            public  void setPosition(int position){
            	this.position = position;
            }
		}
	}

	/**
	 * Draws goddess cards: a cover image from the post's first picture plus the publisher's
	 * avatar. Buttons on each card open comments, rose sending and the publisher's profile.
	 */
	class CoverGrilAdapter extends AdapterBase<ShowEntity>{

		public CoverGrilAdapter(Context context, List<ShowEntity> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 ViewHolder viewHolder;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.listitem_for_cover_gril_list, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ShowEntity item = getItem(position);
			String publish_name = item.getPublish_name();
			String publish_head = item.getPublish_icon();
			ArrayList<String> imageOrg = item.getImgOrgList();
			// A post with no pictures yields an empty path, which getImgAppendUrl joins with
			// url_web like any other path.
			String firstImg =   imageOrg.isEmpty() ? "" : imageOrg.get(0);
			String url_web = item.getUrl_web();
			String headUrl =  StringUtils.getImgAppendUrl(url_web, publish_head);
			String Url_CoverGril = StringUtils.getImgAppendUrl(url_web, firstImg);
			ImageLoader.getInstance().displayImage(Url_CoverGril, viewHolder.ivCoverGrilBg, bgOptions);
			ImageLoader.getInstance().displayImage(headUrl, viewHolder.ivCoverGrilHead, headOptions);

			// The bound ShowEntity is stored as a tag on each clickable view. The four shared
			// listeners read it back, so they need no position.
			viewHolder.ivCoverGrilBg.setTag(item);
			viewHolder.ivCoverGrilBg.setOnClickListener(CoverGrilClick);
			viewHolder.butnComment.setTag(item);
			viewHolder.butnComment.setOnClickListener(CommentClick);
			viewHolder.butnSendRose.setTag(item);
			viewHolder.butnSendRose.setOnClickListener(sendRoseClick);
			viewHolder.ivCoverGrilHead.setTag(item);
			viewHolder.ivCoverGrilHead.setOnClickListener(onGrilHeadClick);
			return convertView;
		}

		View.OnClickListener onGrilHeadClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowEntity showEntity = (ShowEntity) v.getTag();
				if(showEntity != null){
					Long user_id = showEntity.getUser_id();
				    UserDetailActivity.startUserShowActivity(context, user_id);
				}
			}
		};

		View.OnClickListener sendRoseClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowEntity showEntity = (ShowEntity) v.getTag();
				if(showEntity != null){
					Long receive_id = showEntity.getUser_id();
					SendRoseAcivity.startSendRose(context, receive_id);
				}
			}
		};

		/**
		 * Builds a web-page link from the post id and the publisher's user id and opens it in the
		 * app's web view under the tab's title.
		 */
		View.OnClickListener CoverGrilClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowEntity showEntity = (ShowEntity) v.getTag();
				if(showEntity != null){
					Long diz_id = showEntity.getId();
					Long m_id = showEntity.getUser_id();
					String linkUrl = "http://www.showapp.example:8088/app-manage/api/processCovergirl/" + diz_id + "/" + m_id + ".do";
					UIHelper.showWebView(context,"女神范儿", linkUrl);
				}
			}
		};

		View.OnClickListener CommentClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowEntity showEntity = (ShowEntity) v.getTag();
				if(showEntity != null){
					// The post is published through the static field before the comment screen
					// starts.
					selectedShowEntity = showEntity;
					ShowCommentAcivity.startShowComment(context);
				}
			}
		};

		 class ViewHolder{
		    @InjectView(R.id.iv_item_cover_gril_img)
			ImageView  ivCoverGrilBg;

		    @InjectView(R.id.iv_item_cover_gril_head)
			ImageView  ivCoverGrilHead;

		    @InjectView(R.id.butn_cover_gril_comment)
			ImageButton  butnComment;

		    @InjectView(R.id.butn_cover_gril_sendmsg)
			ImageButton butnSendRose;

		     public ViewHolder(View view){
		    	 ButterKnife.inject(this, view);
		     }
	    }
	}

	/**
	 * Draws feed posts for the same-city and friend-circle tabs. Each row shows the author, age
	 * and star sign, city, relative time, text, picture grid and praise and comment counts. Row
	 * buttons lead to praise, chat and comments.
	 */
	class ShowListAdapter extends AdapterBase<ShowEntity> {
		/**
		 * Scratch value for the row currently being bound, recomputed on every getView.
		 */
		private int age;

		public ShowListAdapter(Context context, List<ShowEntity> datas, int defaultRes) {
			super(context, datas, defaultRes);

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent){
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_show_list, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ShowEntity item = getItem(position);

			boolean isAnoymous = ShowEntity.checkAnoymousState(item);
			boolean isFemale = ShowEntity.isFemale(item);
		    // Despite its name, url_img holds the post's url_web. Head, picture and viewer URLs
		    // are all built from it.
		    String url_img = item.getUrl_web();
		    ArrayList<String> imgOrgList = item.getImgOrgList(); //原图全路径
		    String img_org = "";


		    if(imgOrgList.isEmpty()){
		    	img_org = "";
		    }
		    else{
		    	img_org = imgOrgList.get(0);
		    }

		    if(imgOrgList.isEmpty()){
		    	viewHolder.gvItemGridView.setVisibility(View.GONE);
			}
			else{
				viewHolder.gvItemGridView.setVisibility(View.VISIBLE);
			}

			String publish_org = item.getPublish_icon(); //个人头像原图路径
			String headUrl = StringUtils.getImgAppendUrl(url_img , publish_org);
			String imgUrl1 = StringUtils.getImgAppendUrl(url_img , img_org);
			ImageLoader.getInstance().displayImage(imgUrl1, viewHolder.itemBgImg, bgOptions);

			// Anonymous posts never load the real avatar. They show a default head matching the
			// poster's gender.
			if(!isAnoymous){
				ImageLoader.getInstance().displayImage(headUrl, viewHolder.userHeadImg, headOptions);
			}
			else{
				viewHolder.userHeadImg.setImageResource(isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
			}

			//当前位置
			viewHolder.showAddress.setVisibility(item.getCity() == null ? View.GONE : View.VISIBLE);
			// The city line is hidden when the city is null.
			viewHolder.showAddress.setText(item.getCity());

			//年龄，星座
			String constell = item.getConstellation();
			StringBuffer stringBuffer = new StringBuffer();
			Date birth = item.getBirth();
			// Age comes from the birth date. A failure counts as 0, and age 0 is left out of the
			// text.
			try{
				age = User.getAgeByBirthday(birth);
			}catch (Exception e) {
				age = 0;
                e.printStackTrace();
			}
			if(age != 0){
				// Example: age 24 with a star sign gives "24岁", a tab, then the sign. With no sign
				// it is just "24岁" and a tab.
				stringBuffer.append(age + "岁" + "\t");
			}

			if(constell != null){
				stringBuffer.append(constell);
			}

			viewHolder.showAgeTv.setText(stringBuffer.toString());


			//时间
			Long createTime = item.getCreate_date();
			// With no creation time the post is dated now, so the relative time measures zero
			// distance.
			java.util.Date crateDate = new java.util.Date();
			if(createTime != null){
				crateDate.setTime(createTime);
			}
			viewHolder.showTime.setText(TimeUtils.twoDateDistance(crateDate, new java.util.Date()));

			//内容简介
			viewHolder.showContentInfoTv.setText(item.getText().toString().trim());
			// Empty post text hides the content line entirely.
			viewHolder.showContentInfoTv.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);

			String stringWithoutNull = StringUtils.getStringWithoutNull( item.getPublish_name(), getString(R.string.anonymous_user));
			// Anonymous posts always show the anonymous label. Otherwise the publisher's name is
			// shown, falling back to the same label.
			viewHolder.showUserName.setText(isAnoymous ? getString(R.string.anonymous_user): stringWithoutNull);
			viewHolder.showUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			viewHolder.showUserName.setCompoundDrawablePadding(ScreenUtils.dip2px(getActivity(), 5));


			//点赞，留言 数量
			viewHolder.showPraiseNumTv.setText(ShowEntity.getPraseState(item)+"");
			viewHolder.showRemarkNumTv.setText(ShowEntity.getRemarkNum(item)+"");

			// A set user_follow_id marks that the current user has praised the post, and the red
			// icon is shown. onPraise updates this id.
			if(item.getUser_follow_id()==null){
				viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise,0,0,0);
			}else{
				viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise_red,0,0,0);
			}

			// Posts with pictures show the grid and hide the single background image. Posts
			// without pictures hide both.
			if(imgOrgList.size() > 0){
				viewHolder.gvItemGridView.setVisibility(View.VISIBLE);
				viewHolder.itemBgImg.setVisibility(View.GONE);
			    PhotoListAdapter photoAdapter = new PhotoListAdapter(context, imgOrgList);
				viewHolder.gvItemGridView.setAdapter(photoAdapter);
                viewHolder.gvItemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Tapping a grid cell opens the image browser at that cell, over full URLs
						// built from every picture of the post.
						MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
						String[] resultFilePaths = new String[imgOrgList.size()];
						for(int i = 0; i < imgOrgList.size(); i++){
							String imgorg = imgOrgList.get(i);
							resultFilePaths[i] = StringUtils.getImgAppendUrl(url_img , imgorg);
						}
						myPhotoEntity.setFilePaths(resultFilePaths);
						UIHelper.showImageBrowser(context, position, myPhotoEntity, 101);
					}
				});
			}
			else{
				viewHolder.gvItemGridView.setVisibility(View.GONE);
				viewHolder.itemBgImg.setVisibility(View.GONE);
			}

			// The praise and comment controls carry the row position, and the chat button carries
			// the entity itself. The shared listeners below read these tags.
			viewHolder.showPraiseNumTv.setTag(Integer.valueOf(position));
			viewHolder.showComent.setTag(Integer.valueOf(position));
			viewHolder.showSendMsg.setTag(item);
			viewHolder.butnPraise.setTag(Integer.valueOf(position));
			viewHolder.showSendMsg.setOnClickListener(onSendMessage);
			viewHolder.showComent.setOnClickListener(onComentClick);
			viewHolder.butnPraise.setOnClickListener(onPraise);
			return convertView;
		}


		/**
		 * Looks the post up from the row position in the tag. Users without a saved login get the
		 * login dialog instead of a praise request.
		 */
		private View.OnClickListener onPraise = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				position = (Integer) v.getTag();
				ShowEntity item = (ShowEntity) ShowListAdapter.this.getItem(position);
					 if(!User.getSavedUser(v.getContext())){
						 NoLoginDialog.showNoLoginDialog(activity);
					 }
				    else if(item != null){
						 ShowListFragmentOld.this.onPraise(item);
					 }
			}
		};

		/**
		 * Starts a private chat with the post's author. Login is required, and anonymous posts
		 * only show a toast.
		 */
		private View.OnClickListener onSendMessage = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!User.getSavedUser(v.getContext())){
					NoLoginDialog.showNoLoginDialog(activity);
				}
				else{
					ShowEntity item = (ShowEntity) v.getTag();
					boolean isAnoymous = ShowEntity.checkAnoymousState(item);
					Long userid = item.getUser_id();
					if(!isAnoymous){
						ChatDetailActivity.startChat(context, ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), String.valueOf(userid), null);
					}
					else{
						ToastUtil.showShort(context, "匿名用户，不能聊天！");
					}
				}

			}
		};

		/**
		 * Publishes the tapped post through selectedShowEntity, then opens the comment screen.
		 */
		private View.OnClickListener onComentClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				ShowEntity item = (ShowEntity) getItem(position);
				selectedShowEntity = item;
				ShowCommentAcivity.startShowComment(context);
			}
		};



		 class ViewHolder{
				@InjectView(R.id.show_item_user_round_img)
				ImageView userHeadImg;

				@InjectView(R.id.show_item_name)
				TextView showUserName;

				@InjectView(R.id.show_item_age_tv)
				TextView showAgeTv;

				@InjectView(R.id.show_item_time_tv)
				TextView showTime;

				@InjectView(R.id.show_item_content_tv)
				TextView showContentInfoTv;

				@InjectView(R.id.show_item_bg_img)
				ImageView itemBgImg;

				@InjectView(R.id.show_item_gridview)
				NoScrollGridView gvItemGridView;

				@InjectView(R.id.show_item_send_msg)
				Button showSendMsg;

				@InjectView(R.id.show_item_address_tv)
				TextView showAddress;

				@InjectView(R.id.show_item_praise_num_tv)
				TextView showPraiseNumTv;

				@InjectView(R.id.show_item_remark_num_tv)
				TextView showRemarkNumTv;

			    @InjectView(R.id.show_coment_view)
			    View showComent;

				 @InjectView(R.id.show_list_praise_state)
				 TextView tvPraiseState;

				 @InjectView(R.id.show_list_praise_butn)
				 View butnPraise;

				 public ViewHolder(View view){
					ButterKnife.inject(this, view);
				 }

             }
		}

/**
 * Fills a post's picture grid, one thumbnail per relative image path, loaded with bgOptions.
 */
class PhotoListAdapter extends AdapterBase<String>{

		public PhotoListAdapter(Context context, List<String> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 ViewHolder viewHolder;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.griditem_show_item, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.myphoto_item_img);
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String img_org = getItem(position);
			// Each path is joined to a fixed base address, not the post's url_web used by the
			// other adapters.
			String img_url =StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-global/" , img_org);
		    ImageLoader.getInstance().displayImage(img_url, viewHolder.imageView, bgOptions);
			return convertView;
		}

		class  ViewHolder{
			ImageView imageView;
		}
	}

}
