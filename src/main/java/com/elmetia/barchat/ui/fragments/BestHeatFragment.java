/*
 * Shows a ranking of the most popular users. A request for relation type 7 fetches pages of
 * pageSize users; the first three of the whole result go into a header view and the rest into the
 * list adapter, numbered from 4. lazyLoad starts the first load through onRefresh, pull-to-refresh
 * resets to page 0, and load-more advances currPage. All of these end in getTopRankUserData, whose
 * callback merges the page into two shared lists. topRankingAllDatas keeps every fetched user for
 * the header and its clicks, while topRankUserListDatas backs the adapter and loses its first
 * three entries after a page 0 response.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 最热界面
 * 
 */
public class BestHeatFragment extends BaseLazyLoadFragment implements XListView.IXListViewListener{
	/**
	 * Set in onAttach; used for the adapter, the loading dialog and opening user details.
	 */
	Context mContext;
	private static String TAG = "BestHeatFragment";
	
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvHint;
	/**
	 * 装载列表数据的源 数组
	 */
	private List<User> topRankUserListDatas=new ArrayList<User>();
	/**
	 * Adapter over topRankUserListDatas; it reflects changes to that list only after
	 * notifyDataSetChanged.
	 */
	private TopUserListAdapter mTopRegalAdapter;
	@InjectView(R.id.fragment_listview) JazzyListView mListView;
	/**
	 * Holds the top-three header, which is inflated once and re-attached to the list on each
	 * successful response.
	 */
	private ViewHolder topViewHolder;
	/**
	 * Every user fetched since the last page 0 request, in server order; indices 0 to 2 feed the
	 * header.
	 */
	private List<User> topRankingAllDatas=new ArrayList<User>();
	private DisplayImageOptions headOptions;
	/**
	 * Zero-based page to request next; onLoadMore increments it and a failed request rolls it
	 * back.
	 */
	int currPage=0;
	int pageSize=20;
	/**
	 * 是否已经已经从网络加载过数据
	 */
	private boolean queryDataFormWeb=false;
	/**
	 * Current user, cached when the view is built; its id is sent as the master id of every
	 * ranking request.
	 */
	private User mUser;
	/**
	 * 实例生成方法
	 */
	public static BestHeatFragment newInstance() {
		BestHeatFragment fragment = new BestHeatFragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The header is inflated and bound before the main layout, so topViewHolder exists before
		// any response can use it.
		View view = inflater.inflate(R.layout.fragment_listview_with_empty_hint_layout,null);
		View topView =LayoutInflater.from(activity).inflate(R.layout.list_show_popular_top, null);
		topViewHolder = new ViewHolder(topView);
		
		// Must run before initView, which uses the mListView and tvHint fields injected here.
		ButterKnife.inject(this, view);
		initView(view);
		prepared();
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		this.mContext=activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.e(TAG, "onResume");
	}
	
	private void initView(View view) {
		this.mUser = User.getCachedCurrUser();
		// Header head images fall back to the default male icon while loading, for an empty
		// address and on failure, and are drawn as circles.
		headOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ico_head_default_male)
		.showImageForEmptyUri(R.drawable.ico_head_default_male)
		.showImageOnFail(R.drawable.ico_head_default_male)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new CircleBitmapDisplayer())
		.build();

		mTopRegalAdapter= new TopUserListAdapter(mContext,topRankUserListDatas);
		
		
		// Load-more stays off until a response returns a full page.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setAdapter(mTopRegalAdapter);
		mDialog=new LoadingDialog(mContext);

		tvHint.setText("暂无最热信息~");
		// Hidden until the first response decides whether the list is empty.
		tvHint.setVisibility(View.GONE);
	}
	
	/**
	 * 填充前三名头部视图
	 */
	private void setTopView1Data(List<User> users){
		// A null or empty list leaves the header as it was.
		if(users==null ||users.isEmpty())
			return ;
		String url_img = "";
		// Each of the three places shows the user at that index or, when the list is shorter, the
		// empty-user image with blank texts and no gender icon. For example, with two users the
		// third place gets the placeholder.
		if(users.size()>=1){
			User man = users.get(0);
			boolean bMale = !User.isFemale(man);
			String headurl = User.getHeadIcoUrl(man);
			ImageLoader.getInstance().displayImage(headurl,topViewHolder.FirstImg,headOptions);
			topViewHolder.FirstName.setText(User.getUserName(man));
			topViewHolder.FirstTreasure.setText(String.valueOf(man.getAffinity()));
			topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0,bMale?R.drawable.ico_male:R.drawable.ico_female, 0);
		}else{
			//默认图像
			url_img = "drawable://" + R.drawable.ic_table_user_empty;
			ImageLoader.getInstance().displayImage(url_img,topViewHolder.FirstImg,headOptions);
			topViewHolder.FirstName.setText("");
			topViewHolder.FirstTreasure.setText("");
			topViewHolder.FirstName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		if(users.size()>=2){
			User man = users.get(1);
			boolean bMale = !User.isFemale(man);
			String headurl = User.getHeadIcoUrl(man);
			ImageLoader.getInstance().displayImage(headurl,topViewHolder.SecondImg,headOptions);
			topViewHolder.SecondName.setText(User.getUserName(man));
			topViewHolder.SecondTreasure.setText(String.valueOf(man.getAffinity()));
			topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0,bMale?R.drawable.ico_male:R.drawable.ico_female, 0);
		}else{
			//默认图像
			url_img = "drawable://" + R.drawable.ic_table_user_empty;
			ImageLoader.getInstance().displayImage(url_img,topViewHolder.SecondImg,headOptions);
			topViewHolder.SecondName.setText("");
			topViewHolder.SecondTreasure.setText("");
			topViewHolder.SecondName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		if(users.size()>=3){
			User man = users.get(2);
			boolean bMale = !User.isFemale(man);
			String headurl = User.getHeadIcoUrl(man);
			ImageLoader.getInstance().displayImage(headurl,topViewHolder.ThirdImg,headOptions);
			topViewHolder.ThirdName.setText(User.getUserName(man));
			topViewHolder.ThirdTreasure.setText(String.valueOf(man.getAffinity()));
			topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0,bMale?R.drawable.ico_male:R.drawable.ico_female, 0);
		}else{
			//默认图像
			url_img = "drawable://" + R.drawable.ic_table_user_empty;
			ImageLoader.getInstance().displayImage(url_img,topViewHolder.ThirdImg,headOptions);
			topViewHolder.ThirdName.setText("");
			topViewHolder.ThirdTreasure.setText("");
			topViewHolder.ThirdName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	
	}
	
	
	public void getTopRankUserData() {
		// Set first, so lazyLoad never starts a second initial load.
		queryDataFormWeb=true;
		mDialog.show();
		// Load-more is off while the request runs so the user cannot trigger another page
		// meanwhile; the callback turns it back on.
		mListView.setPullLoadEnable(false);
		// A first-page request empties both lists and shows the empty list at once, so old rows
		// are not mixed with the new ranking.
		if(currPage==0){
			topRankUserListDatas.clear();
			topRankingAllDatas.clear();
			mTopRegalAdapter.notifyDataSetChanged();
		}
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		requestEntity.setUser_master_id(mUser.getM_id());
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		requestEntity.setRelation_type(7);//最热
		
		// Captured because a refresh or load-more may change currPage before this response
		// arrives, and the callback must act on the page it asked for.
		final int requestPage = currPage;
		final IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,Object requestObject){
				// A dismiss failure is caught and printed so the rest of the response is still
				// handled.
				if (mDialog != null && mDialog.isShowing()) {
					try {
						mDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				System.out.println(result);
				// Without a list view there is nothing to update, so the response is dropped,
				// including any page rollback.
				if(mListView==null){
					return;
				}
				mListView.stopLoadMore();
				mListView.stopRefresh();
			
				// The current user's image and web addresses are copied onto each fetched user
				// before it is stored in MessageContext.
				User sysUser = User.getCachedCurrUser();
				String url_img = sysUser.getUrl_img();
				String url_web = sysUser.getUrl_web();

				boolean requestSuccess = false;
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					try {
						UserResultEntity userResult = NetResultDataEntity.parseResultObject(resultEntity, UserResultEntity.class);
						List<User> topRankingArraysList = userResult.getMemberList(); 
						if (topRankingArraysList != null) {
							topRankUserListDatas.addAll(topRankingArraysList);
							topRankingAllDatas.addAll(topRankingArraysList);
							// A full page means more may exist: with pageSize 20, 20 results
							// enable load-more and 13 leave it off.
							mListView.setPullLoadEnable(topRankingArraysList.size()>=pageSize);
							mListView.setPullRefreshEnable(true);

							for (User user : topRankingArraysList) {
								user.setUrl_img(url_img);
								user.setUrl_web(url_web);
								MessageContext.getInstance().addUserInfo(user);
							}
							// Removing before adding keeps exactly one header;
							// ListView.removeHeaderView returns false when the header is not
							// attached yet.
							mListView.removeHeaderView(topViewHolder.topView);
							mListView.addHeaderView(topViewHolder.topView);
							// Fed from the full list, so the header shows the first three of the
							// whole ranking, not just of this page.
							setTopView1Data(topRankingAllDatas);
						}
						// A success with no member list still counts as success and leaves the
						// lists unchanged.
						requestSuccess = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					String errorMSg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(activity, activity.getString(R.string.query_failed)
							+ " " + errorMSg);
				}
				
				// On failure the page counter steps back, never below 0, so the next load-more
				// asks for the same page again. Load-more stays available only if the failed page
				// was past the first; for example, if page 2 fails, currPage returns to 1 and
				// load-more is on.
				if(!requestSuccess){
					currPage-- ;
					if(currPage <0) currPage=0;
					mListView.setPullLoadEnable(requestPage>0);
				}
				int size = topRankUserListDatas.size();
				// After a first-page response, up to three users (size is read before removal) are
				// dropped from the adapter list because the header shows them. With only two
				// users, both are removed and the list is empty.
				if(requestPage==0){
					for(int i=0; i<size && i < 3; i++){
						topRankUserListDatas.remove(0);
					}
				}
				// 通知适配器刷新list列表
				mTopRegalAdapter.notifyDataSetChanged();
				// The hint depends only on the adapter's count, so with three or fewer users it is
				// visible while the header is filled.
				if (null != tvHint) {
					tvHint.setVisibility(mTopRegalAdapter.getCount() > 0 ? View.GONE
							: View.VISIBLE);
				}
			}
		};
		NetRequests.requestUserRelationInfo(activity, requestEntity,resultProcessor);
	}
	
	/**
	 * 适配器
	 */
	class TopUserListAdapter extends AdapterBase<User> {

		
		/**
		 * The ranking-number font is loaded from assets once per adapter.
		 */
		Typeface face =Typeface.createFromAsset(context.getAssets(), "showranking.TTF");
		/**
		 * Five dip converted to pixels, used as the gap between texts and their icons.
		 */
		int  drawPading = ScreenUtils.dip2px(activity, 5.0F);
		public TopUserListAdapter(Context context,List<User> beans) {
			super(context, beans);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewTopHolder viewHolder;
			// New rows are inflated and given a holder stored as the tag; recycled rows reuse that
			// holder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_user_list, parent, false);
				viewHolder = new ViewTopHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewTopHolder) convertView.getTag();
			}
			// Updated on every bind, so the row's click handler reads the user at the position the
			// row currently shows.
			viewHolder.setPosition(position);
			User user = (User) getItem(position);
			
			
			String url = User.getHeadIcoUrl(user);
			 
			boolean isFemale = User.isFemale(user);
			
			ImageLoader.getInstance().displayImage(url, viewHolder.itemImg, isFemale?femaleCicleOptions:maleCicleOptions);
			
			String userName = StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user));
			viewHolder.itemUserNameTv.setText(userName);
			viewHolder.itemUserNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale?R.drawable.ico_female:R.drawable.ico_male, 0);
			viewHolder.itemUserNameTv.setCompoundDrawablePadding(drawPading);
			StringUtils.doNullStr(user.getSignature());
		
			viewHolder.itemSignTV.setText(StringUtils.doNullStr(String.valueOf(user.getAffinity())));
			viewHolder.itemDistanceTv.setVisibility(View.GONE);
		
			viewHolder.tvRanking.setTypeface(face);
			// The adapter starts after the three header places, so position 0 is shown as rank 4.
			viewHolder.tvRanking.setText(String.valueOf(String.valueOf(position+4))+" ");
			viewHolder.tvTopType.setText("人气值");
			viewHolder.tvTopType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_popularity, 0, 0, 0);
			viewHolder.tvTopType.setCompoundDrawablePadding(drawPading);
			// A null affinity is shown as 0.
			long roseNum=0;
			Integer roseNumGet = user.getAffinity();
			if(roseNumGet!=null){
				roseNum = roseNumGet.intValue();
			}
			viewHolder.roseReceivNumTv.setText(":" + roseNum);
			// The last text depends on gender: female users show their affinity, while others show
			// their consumption total truncated to a whole number, with null as 0. For example,
			// 12.9 shows as ":12".
			if(isFemale){
				
				int affinity = User.getAffinity(user);
			 
				viewHolder.affinityTv.setText(":" + affinity);
				viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_userdetail_affinity_gold, 0, 0, 0);
			}else{
				Double consum_total = user.getConsum_total();
				if(consum_total==null){
					consum_total =0.0;
				}
				long consum = consum_total.longValue();
				viewHolder.affinityTv.setText(":" + consum);
				viewHolder.affinityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_doamond_gold, 0, 0, 0);
			}

			return convertView;
		}

		class ViewTopHolder {
			@InjectView(R.id.conv_item_img)
			ImageView itemImg;
			@InjectView(R.id.conversation_type_name)
			TextView itemUserNameTv;
			@InjectView(R.id.conversation_extra_info_tv)
			TextView itemDistanceTv;
			@InjectView(R.id.conversation_content_tv)
			TextView itemSignTV;
			@InjectView(R.id.show_moat_top_ranking)
			TextView tvRanking;
			@InjectView(R.id.show_top_type)
			TextView tvTopType;
			@InjectView(R.id.userdetail_rose_tv)
			TextView roseReceivNumTv;
			@InjectView(R.id.userdetail_affinity_tv)
			TextView affinityTv;
			View convertView;
			int position;
			public ViewTopHolder(View view) {
				convertView = view;
				ButterKnife.inject(this,view);
				// Every touch is also passed to the name text. ACTION_DOWN is consumed so the rest
				// of the gesture arrives here, ACTION_UP becomes a click on the row, and other
				// events go to the row's own handling.
				convertView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						boolean consumed = true;
						itemUserNameTv.onTouchEvent(event);
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							convertView.performClick();
						} else {
							consumed = convertView.onTouchEvent(event);
						}
						return consumed;
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int currPos = position;
						// Uses the position set in getView as an index into the adapter list,
						// which already lacks the three header users.
						User user = (User) topRankUserListDatas.get(currPos);
						String userID = user.getM_id()+"";
						String userName = StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user));;
						UserDetailActivity.startUserShowActivity(view.getContext(),user.getM_id().longValue());
					}
				});
			}
			
			public void setPosition(int position){
				this.position=position;
			}
			
		}
		
	}
	
	class ViewHolder {
		@InjectView(R.id.show_popular_first_headimg)
		ImageView FirstImg;
		@InjectView(R.id.show_popular_first_treasure)
		TextView FirstTreasure;
		@InjectView(R.id.show_popular_first_username)
		TextView FirstName;
		@InjectView(R.id.show_popular_second_headimg)
		ImageView SecondImg;
		@InjectView(R.id.show_popular_second_treasure)
		TextView SecondTreasure;
		@InjectView(R.id.show_popular_second_username)
		TextView SecondName;
		@InjectView(R.id.show_popular_third_headimg)
		ImageView ThirdImg;
		@InjectView(R.id.show_popular_third_treasure)
		TextView ThirdTreasure;
		@InjectView(R.id.show_popular_third_username)
		TextView ThirdName;
		View topView;
		
		public ViewHolder(View topView) {
			ButterKnife.inject(this, topView);
			
			this.topView = topView;
		}
		
		@OnClick({R.id.show_popular_first_view,R.id.show_popular_second_view,R.id.show_popular_third_view})
		void topViewClick(View view) {
			// Clicks before any data arrives, or after a refresh has cleared the lists, do
			// nothing.
			if(topRankingAllDatas==null || topRankingAllDatas.isEmpty()){
				return;
			}
			int size = topRankingAllDatas.size();
			// Each place maps to its index in topRankingAllDatas and opens a user only when the
			// list is long enough; with one user, the second and third places do nothing.
			switch (view.getId()) {
			case R.id.show_popular_second_view: {
				if (size>1) {
					UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(1).getM_id().intValue());
				}
				break;
			}
			case R.id.show_popular_first_view: {
				if (size>0) {
					UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(0).getM_id().intValue());
				}
				break;
			}
			case R.id.show_popular_third_view: {
				if (size>2) {
					UserDetailActivity.startUserShowActivity(mContext, topRankingAllDatas.get(2).getM_id().intValue());
				}
				break;
			}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 0 also makes getTopRankUserData clear the lists and notify the
		// adapter.
		currPage=0;
		topRankingAllDatas.clear();
		topRankUserListDatas.clear();
		getTopRankUserData();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request; a failed response steps it back.
		currPage++;
		getTopRankUserData();
	}
	@Override
	protected void lazyLoad() {
		// Runs only for the first load, because getTopRankUserData sets the flag and nothing here
		// clears it; later loads come from pull-to-refresh.
		if(!queryDataFormWeb){
			onRefresh();
		}
	}

	
}
