/*
 * Shows the current user's own posts in a pull-to-refresh list, pages them in from the server, and
 * lets the user praise, comment on, open images of or delete each one. Rows live in the static
 * showLists, which getData appends to, refreshes and city changes clear, the delete callback
 * shrinks and onDestroy empties; ShowListAdapter renders that list. Praise and comment clicks swap
 * in the matching entity from ShowListFragment.localeShowDatas and store it in
 * ShowListFragment.selectedShowEntity, which onResume checks to redraw. A broadcast receiver
 * registered once from onResume and removed in onDestroy refreshes the list when a new post is
 * reported.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.PhotoListAdapter;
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
import com.elmetia.barchat.entity.request.ShowDizDelete;
import com.elmetia.barchat.entity.request.ShowListRequestEntity;
import com.elmetia.barchat.entity.request.ShowPraiseEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.ShowListFragment;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**我创建的帖子
 */
public class TopicMineActivity extends BaseActivity implements XListView.IXListViewListener{
	@InjectView(R.id.titlebar_back)
	ImageView iv_back;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_right_tv)
	TextView rightView;
	@InjectView(R.id.fragmen_empty_hint_tv)
	View tvHint;
	/**
	 * Created in initView over the shared showLists; rows change only when that list changes and
	 * notifyDataSetChanged is called.
	 */
	private ShowListAdapter mAdapter;
	@InjectView(R.id.topic_listview)
	JazzyListView listView;
	/**
	 * Spinner shown at the start of getData and ShowDizDelete and dismissed in their callbacks;
	 * the praise request does not use it.
	 */
	private LoadingDialog mDialog;
	private DisplayImageOptions bgOptions;
	public boolean visflag=true;
	public boolean clickflag=true;
	
	@InjectView(R.id.show_praise)
	ImageView mPraiseimg;
	//左右两边的小圆圈
	@InjectView(R.id.show_praise_left)
	ImageView mPraiseLeftimg;
	@InjectView(R.id.show_praise_right)
	ImageView mPraiseRightimg;
	private Animation mPraiseAnim;
	private Animation mPraiseLeft;
	private Animation mPraiseRight;
	
	/**
	 * Static, so the rows belong to the class rather than one activity instance; onDestroy clears
	 * it.
	 */
	public static List<ShowEntity> showLists = new ArrayList<ShowEntity>();
	PostReceiverBroadCast newPostReceiver;
	/**
	 * 当前点击删除的item位置信息
	 */
	private Integer postion;
	/**
	 * 当前点击删除的id
	 */
	private Long show_id;
	
	/**
	 * Cached in initView; onPraise reads its id both for the ownership check and as the follower
	 * id.
	 */
	private User user;

	@Override
	public void setView() {
		// Drops any selection left by an earlier screen, so onResume redraws only after a praise
		// or comment click here has set a new one.
		ShowListFragment.selectedShowEntity = null;
		setContentView(R.layout.activity_topic_of_mine);
		// Must follow setContentView, since injection looks the views up in the inflated layout.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		// RGB_565 uses half the bytes per pixel of ARGB_8888; the same placeholder shows while
		// loading, for an empty URI and on failure.
		bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img).showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		iv_back.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		hideScanNotiButn();
		rightView.setText("发布");
		rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_fragment_pubshow, 0);
		
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		
		// The third argument is the default drawable handed to AdapterBase.
		mAdapter = new ShowListAdapter(this, showLists, R.drawable.bg_default_empty_img);
		listView.setXListViewListener(this);// 添加listView的监听器
		listView.setPullRefreshEnable(true);// 设置需要刷新
		// Load-more stays off until a response returns a full page; getData's callback turns it
		// on.
		listView.setPullLoadEnable(false);// 设置需要读取更多
		listView.setFocusableInTouchMode(true);
		tv_title.setText("我的动态");
		listView.setAdapter(mAdapter);
		// Requests page 0 on first open; the hint is hidden now, and the callback sets its
		// visibility again from the row count.
		getData();
		tvHint.setVisibility(View.GONE);

		user = User.getCachedCurrUser();
		
		mPraiseAnim = AnimationUtils.loadAnimation(mActivity, R.anim.praise_anim);
		mPraiseLeft = AnimationUtils.loadAnimation(mActivity, R.anim.left_praise);
		mPraiseRight = AnimationUtils.loadAnimation(mActivity, R.anim.right_praise);
		// Only the centre and left animations get a listener; when either ends, the listener also
		// hides the right circle.
		mPraiseLeft.setAnimationListener(new animListener());
		mPraiseAnim.setAnimationListener(new animListener());
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// After a city change the rows are dropped and page 0 is requested again.
		if (MainActivity.isCityChange) {
			currPage = 0;
			showLists.clear();
			mAdapter.notifyDataSetChanged();
			getData();
		}
		// Set by praise or comment clicks; redrawing picks up counts or praise state changed while
		// the comment screen was shown.
		if (ShowListFragment.selectedShowEntity != null) {
			mAdapter.notifyDataSetChanged();
		}
		// Runs on every onResume. The receiver is created and registered only once.
		registNewPostReceiver();
	}

	private void registNewPostReceiver() {
		// This guard keeps repeated onResume calls from registering a second receiver.
		if (newPostReceiver != null) {
			return;
		}
		newPostReceiver = new PostReceiverBroadCast();

		// newPostReceiver is set before this check, so the early return above also applies when
		// registration was skipped.
		if (mActivity != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ShowListFragment.ACTION_SHOWLIST_NEW_POST);
			// onReceive acts only on this action; broadcasts with the new-post action are
			// delivered but ignored.
			filter.addAction("TOPIC.unreaddot");
			mActivity.registerReceiver(newPostReceiver, filter);
		}
	}

	/**
	 * 联网获取数据
	 */
	private void getData() {
		// Shown for every request, including pull-to-refresh and load-more.
		mDialog.show();
		ShowListRequestEntity requestShowEntity = new ShowListRequestEntity();
		requestShowEntity.setPageSize(pageSize);
		requestShowEntity.setCurrentPage(currPage);
		// The query is limited to the cached current user's id, so the list holds only that user's
		// posts.
		requestShowEntity.setQuery_user_id(User.getCachedCurrUser().getM_id());
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String connctResult, int connectionType, Object requestObject) {
				// Both list indicators are stopped on any outcome, so a failed request doesn't
				// leave the header or footer spinning.
				mDialog.dismiss();
				listView.stopLoadMore();
				listView.stopRefresh();
				System.out.println(connctResult);
				String errorMsg = null;
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(connctResult);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					String showData = NetResultDataEntity.getDatas(resultEntity);
					if (showData != null) {
						ShowListResultEntity barListResultEntity = JSONObject.parseObject(showData, ShowListResultEntity.class);
						ArrayList<ShowEntity> showList = barListResultEntity.getOrgShowList();
						String url_img = barListResultEntity.getUrl_img();
						String url_web = barListResultEntity.getUrl_web();
						// The server sends the image and web base URLs once per page; copying them
						// onto each entity lets the adapter build per-row URLs.
						for (ShowEntity showEntity : showList) {
							showEntity.setUrl_img(url_img);
							showEntity.setUrl_web(url_web);
						}

						// When the response carries a page number, it replaces the locally
						// incremented one.
						if (barListResultEntity.getCurrentPage() != null) {
							currPage = barListResultEntity.getCurrentPage();
						}
						// A short page marks the end: with pageSize 20, 13 rows turns load-more
						// off, while exactly 20 rows keeps it on and the next pull asks for one
						// page further.
						listView.setPullLoadEnable(!(showList.size() < barListResultEntity.getPageSize()));// 分页时判断
																											// 通过当前返回条数与界面上请求条数判断
						showLists.addAll(showList);
						mAdapter.notifyDataSetChanged();

					}
				} else {
					// A failed load-more undoes onLoadMore's increment so the same page is
					// requested next time; page 0 stays at 0.
					if (currPage > 0) {
						currPage--;
					}
					errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
				}
				// The hint follows the total row count, not this page, so a failed load-more with
				// earlier rows keeps it hidden.
				if (tvHint != null) {
					tvHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);// 显示空数据布局
				}
			}

		};
		NetRequests.requestMyShowList(mActivity, requestShowEntity, resultProcessor);
	}
	
	/**
	 * 删除自己的show帖子
	 */
	private void ShowDizDelete(Integer id) {
		// Sends the post id narrowed to Integer; the row to drop comes from postion, which
		// onDeleteClick set.
		mDialog.show();
		ShowDizDelete requestEntity = new ShowDizDelete();
		requestEntity.setId(id);
		
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String connctResult, int connectionType, Object requestObject) {
				mDialog.dismiss();
				System.out.println(connctResult);
				String errorMsg = null;
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(connctResult);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					try {
						// Removes by the index captured at click time; an out-of-range or null
						// index is caught and logged, and the list stays unchanged.
						showLists.remove(postion.intValue());// 动态删除滑动中的帖子
					} catch (Exception e) {
						e.printStackTrace();
					}
					visflag=true;
					mAdapter.notifyDataSetChanged();// 更新数据信息
				} else {
					errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
				}
			}

		};
		NetRequests.requestShowDizDelete(mActivity, requestEntity, resultProcessor);
	}

	boolean isCurrentUser = false;

	/**
	 * Toggles praise on one post: the request carries -1 when the entity reports it is already
	 * praised and 1 otherwise, and on success the counts from the server reply are written back
	 * into the entity.
	 */
	void onPraise(final ShowEntity showEntity) {
		
		if (user.getM_id() == null || showEntity.getUser_id() == null || showEntity.getUser_id().longValue() == user.getM_id().longValue())
			isCurrentUser = true;// 判定当前用户和show贴的用户身份信息是否一致

		ShowPraiseEntity requestEntity = new ShowPraiseEntity();
		// Ids are narrowed from Long to Integer for the request, and a null id stays null.
		requestEntity.setUser_publish_id(showEntity.getUser_id() == null ? null : showEntity.getUser_id().intValue());// 发布者编号
		requestEntity.setUser_follow_id(user.getM_id() == null ? null : user.getM_id().intValue());// 关注者编号
		requestEntity.setClub_show_diz_id(showEntity.getId() == null ? null : showEntity.getId().intValue());// 动态编号
		
		requestEntity.setType(1);// 1:Show ,2:Bar;
		requestEntity.setNum(showEntity.getIsPraised() ? -1 : 1);// 1:赞 -1:取消赞

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String connctResult, int connectionType, Object requestObject) {
				System.out.println("点赞" + connctResult);
				String errorMsg = null;
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(connctResult);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// The num on the request object returned with the response decides between the
					// cancel and praise branches.
					ShowPraiseEntity requestEntity = (ShowPraiseEntity) requestObject;
					ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, ShowPraiseCommentResultEntity.class);
					if (resultObject != null) {
						ShowPraiseCommentEntity diz = resultObject.getDiz();
						if (diz != null) {
							Integer praise_num = diz.getPraise_num();
							Integer remark_num = diz.getRemark_num();
							Long diz_id = (Long) showEntity.getId();
							if (requestEntity.getNum() == -1) {// 取消赞
								// Clearing user_follow_id is what makes the adapter draw the
								// unpraised icon again; both counts come from the server reply,
								// not from local arithmetic.
								showEntity.setUser_follow_id(null);
								showEntity.setPraise_num(praise_num);
								showEntity.setRemark_num(remark_num);
								ToastUtil.showShort(mActivity, R.string.praise_cancleed);
								showPraiseAnim();
							} else {
								
								showEntity.setUser_follow_id(user.getM_id());
								showEntity.setPraise_num(praise_num);
								showEntity.setRemark_num(remark_num);
								ToastUtil.showShort(mActivity, R.string.praise_success);
								
								// The centre image plays only for a new praise, and the side
								// circles play only on cancel.
								mPraiseimg.setVisibility(View.VISIBLE);
								mPraiseimg.startAnimation(mPraiseAnim);
								if (showEntity == null)
									return;
								Long taregetUserId = showEntity.getUser_id();
								if (taregetUserId == null)
									return;
							}
							// Writes the updated entity into every row with the same id and
							// redraws on each match; because the click may have swapped in the
							// fragment's object, this can replace the row's own object with it.
							for (int i = 0; i < showLists.size(); i++) {
								if (showLists.get(i).getId().longValue() == diz_id.longValue()) {
									showLists.set(i, showEntity);
									mAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				} else {
					errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.action_fail) + " " + errorMsg);
				}
			}

		};

		NetRequests.requestShowPraise(mActivity, requestEntity, resultProcessor);
	}

	/**
	 * Plays the two side circles; the listener on the left animation hides both circles and the
	 * centre image when it ends.
	 */
	public void showPraiseAnim() {
		mPraiseLeftimg.setVisibility(View.VISIBLE);
		mPraiseRightimg.setVisibility(View.VISIBLE);
		mPraiseLeftimg.startAnimation(mPraiseLeft);
		mPraiseRightimg.startAnimation(mPraiseRight);
		
	}
	
	/**
	 * 0-based page index: onRefresh resets it, onLoadMore increments it before requesting, and
	 * getData's callback may overwrite or decrement it.
	 */
	private int currPage = 0;
	private int pageSize = 20;

	@Override
	public void onRefresh() {
		// Clearing before requesting page 0 keeps the appended first page from duplicating old
		// rows; load-more waits until that page shows whether more rows exist.
		currPage = 0;
		listView.setPullLoadEnable(false);
		showLists.clear();
		mAdapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; on failure getData's callback steps it back.
		currPage++;
		getData();
	}
	
	@Override
	public void onDestroy() {
		// showLists is static, so it is emptied here so its rows do not carry into the next
		// instance.
		if (showLists != null)
			showLists.clear();
		LogUtil.e("topicMine","onDestroy");
		// Unregisters only if a receiver object was created in registNewPostReceiver.
		if (newPostReceiver != null && mActivity != null) {
			mActivity.unregisterReceiver(newPostReceiver);
		}
		super.onDestroy();
		
	}

	/**
	 * 删除动态的确认对话框
	 */
	public void showDeletOrder() {

		// This local dialog shadows the LoadingDialog field, so the dismiss calls in these
		// listeners close the confirmation, not the spinner.
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_delete_order, null);
		mDialog.setContentView(view);
		View btnDelete = view.findViewById(R.id.btn_delete_order);
		View btncancel = view.findViewById(R.id.btn_cancel);
		View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
		TextView tvMessage = (TextView) view.findViewById(R.id.alert_message);
		tvMessage.setText("确定要删除这条Show帖子吗？");
		// 确认删除
		btnDelete.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// show_id and postion were set by onDeleteClick just before this dialog opened;
				// the id is narrowed to int for the request.
				ShowDizDelete(show_id.intValue());// 删除show动态信息的方法
				mDialog.dismiss();
			}
		});
		// 取消
		btncancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();

			}
		});
		btnDismiss.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();

			}
		});
		mDialog.show();

	}
	
	
	/**
	 * Acts only on the unread-dot action. Its int extra, keyed by the new-post action name and
	 * defaulting to 1, picks the case, and only 2 triggers a full refresh.
	 */
	class PostReceiverBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (context != null && intent.getAction().equals("TOPIC.unreaddot")) {
				int postType = intent.getIntExtra(ShowListFragment.ACTION_SHOWLIST_NEW_POST, 1);

				if (postType == 1) {
					// 全部帖子
				} else if (postType == 2) {
					// 用户上新帖成功
					onRefresh();
				}
			}
		}
	}
	
	class ShowListAdapter extends AdapterBase<ShowEntity> {

		/**
		 * Head images are decoded with power-of-two subsampling and drawn round by
		 * CircleBitmapDisplayer, and the male default shows while loading, for an empty URI and on
		 * failure.
		 */
		private DisplayImageOptions headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ico_head_default_male).showImageForEmptyUri(R.drawable.ico_head_default_male).showImageOnFail(R.drawable.ico_head_default_male)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleBitmapDisplayer()).build();

		public ShowListAdapter(Context context, List<ShowEntity> datas, int defaultRes) {
			super(context, datas, defaultRes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a row is inflated and bound once, and later calls reuse the
			// holder kept in its tag.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_for_show_list, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ShowEntity item = (ShowEntity) getItem(position);

			boolean isAnoymous = ShowEntity.checkAnoymousState(item);// 是否匿名
			boolean isFemale = ShowEntity.isFemale(item);// 是否是女性

			// 服务器图片路径
			String url_img = (String) item.getUrl_web();
			// url_img holds the web base URL, which getImgAppendUrl joins with the relative head
			// and image paths below.
			ArrayList<String> imgOrgList = (ArrayList<String>) item.getImgOrgList();// 图片路径集合

			String publish_org = item.getPublish_icon();// 非匿名模式获取用户头像
			String headUrl = StringUtils.getImgAppendUrl(url_img, publish_org);

			// Anonymous posts never load the head image and show a default chosen by gender
			// instead.
			if (!isAnoymous) {
				ImageLoader.getInstance().displayImage(headUrl, viewHolder.userHeadImg, headOptions);
			} else {
				viewHolder.userHeadImg.setImageResource(isFemale ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
			}
			viewHolder.showAddress.setVisibility(item.getCity() == null ? View.GONE : View.VISIBLE);
			viewHolder.showAddress.setText(item.getCity());

			StringBuffer stringBuffer = new StringBuffer();
			// Age comes from the cached current user rather than from the post; on this screen the
			// posts are requested by that user's id.
			String age = User.getUserAge(User.getCachedCurrUser());
			if (!TextUtils.isEmpty(age)) {
				stringBuffer.append(age + "岁\t");
				viewHolder.showAgeTv.setText(stringBuffer.toString());
			}

			Long createTime = item.getCreate_date();
			// A missing create date falls back to now, so the row shows the smallest time
			// distance.
			Date crateDate = new Date();
			if (createTime != null)
				crateDate.setTime(createTime);

			viewHolder.showTime.setText(TimeUtils.twoDateDistance(crateDate, new Date()));// 计算时间差
			viewHolder.showContentInfoTv.setText(item.getText().toString().trim());// 设置帖子详情信息
			// Hidden only when the text is empty; text made of spaces stays visible but shows
			// blank after trim.
			viewHolder.showContentInfoTv.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);

			String stringWithoutNull = StringUtils.getStringWithoutNull(item.getPublish_name(), getString(R.string.anonymous_user));
			viewHolder.showUserName.setText(isAnoymous ? getString(R.string.anonymous_user) : stringWithoutNull);// 是否匿名，显示不同的昵称
			viewHolder.showUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			viewHolder.showUserName.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 5));

			viewHolder.showPraiseNumTv.setText(ShowEntity.getPraseState(item) + "");
			viewHolder.showRemarkNumTv.setText(ShowEntity.getRemarkNum(item) + "");

			// The icon follows user_follow_id, which onPraise sets to the user's id or clears.
			if (item.getUser_follow_id() == null) {// 赞
				viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise, 0, 0, 0);
			} else {// 已赞
				viewHolder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_list_praise_red, 0, 0, 0);
			}

			// The tag holds the layout params here; the single-image branch replaces it with the
			// image path, which its click handler reads as a String.
			android.view.ViewGroup.LayoutParams params = viewHolder.itemBgImg.getLayoutParams();
			viewHolder.itemBgImg.setTag(params);

			// With two or more images the grid is used; it is made unclickable and disabled, so it
			// does not handle taps itself.
			if (imgOrgList.size() > 1) {// 多张图片
				viewHolder.gvItemGridView.setVisibility(View.VISIBLE);
				viewHolder.itemBgImg.setVisibility(View.GONE);
				viewHolder.gvItemGridView.setClickable(false);
				viewHolder.gvItemGridView.setPressed(false);
				viewHolder.gvItemGridView.setEnabled(false);
				// A new PhotoListAdapter is built on every bind, including for recycled rows.
				PhotoListAdapter photoAdapter = new PhotoListAdapter(context, imgOrgList);
				viewHolder.gvItemGridView.setAdapter(photoAdapter);
				photoAdapter.notifyDataSetChanged();
			} else if (imgOrgList.size() == 1) {// 单张图片

				String img_orgn = imgOrgList.get(0);
				String imgUrl=null;
				// 以bucket开头的图片从阿里云OSS加载
				if (img_orgn.startsWith("bucket")) {
					if (img_orgn.endsWith("webp")) {
						imgUrl = "http://oss-images.example/" + img_orgn
								+ "@80q.webp";
					} else if (img_orgn.endsWith("jpg") || img_orgn.endsWith("jpeg")) {
						imgUrl = "http://oss-images.example/" + img_orgn
								+ "@80q.jpg";
					} else {
						imgUrl = "http://oss-images.example/" + img_orgn;
					}
				}else {
					imgUrl = StringUtils.getImgAppendUrl(url_img, img_orgn);
				}
				

				ImageLoader.getInstance().displayImage(imgUrl, viewHolder.itemBgImg, bgOptions);

				viewHolder.gvItemGridView.setVisibility(View.GONE);
				viewHolder.itemBgImg.setVisibility(View.VISIBLE);
				// The browser receives the raw path joined with the storage URL or with url_img,
				// not the sized URL built above.
				viewHolder.itemBgImg.setTag(img_orgn);
				viewHolder.itemBgImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String imgUrl = (String) v.getTag();
						MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
						String[] resultFilePaths = new String[1];
						resultFilePaths[0] = imgUrl.startsWith("bucket") ? "http://oss-images.example/" + imgUrl : StringUtils.getImgAppendUrl(url_img, imgUrl);
						myPhotoEntity.setFilePaths(resultFilePaths);
						UIHelper.showImageBrowser(context, 0, myPhotoEntity, 101);
					}
				});
			} else {
				viewHolder.gvItemGridView.setVisibility(View.GONE);
				viewHolder.itemBgImg.setVisibility(View.GONE);
			}
			// Each row is one of the user's own posts, so messaging is hidden and delete is shown.
			viewHolder.showSendMsg.setVisibility(View.GONE);
			viewHolder.showDelete.setVisibility(View.VISIBLE);
			// Position tags let the shared listeners below find the row without creating a
			// listener per row.
			viewHolder.showDelete.setTag(Integer.valueOf(position));
			viewHolder.showDelete.setOnClickListener(onDeleteClick);
			viewHolder.butnOnPraise.setTag(Integer.valueOf(position));
			viewHolder.butnOnPraise.setOnClickListener(OnPraiseClick);
			viewHolder.showComent.setTag(Integer.valueOf(position));
			viewHolder.showComent.setOnClickListener(onComentClick);
			return convertView;
		}

		/**
		 * Stores the row position and post id in activity fields; the confirmation dialog reads
		 * them when delete is confirmed.
		 */
		View.OnClickListener onDeleteClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postion = (Integer) v.getTag();
				ShowEntity item = (ShowEntity) getItem(postion);
				show_id= item.getId();
				showDeletOrder();
			}
		};
		/**
		 * 点赞按钮的点击处理
		 */
		View.OnClickListener OnPraiseClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer position = (Integer) v.getTag();
				ShowEntity showEntity = (ShowEntity) getItem(position);
				// A user who is not logged in gets the login prompt, and no request is sent.
				if (!User.getSavedUser(v.getContext())) {// 鉴定是否登陆，未登陆效果
					NoLoginDialog.showNoLoginDialog(TopicMineActivity.this);
				} else {
					if (showEntity != null) {
						Long diz_id = (Long) showEntity.getId();
						// If the fragment's cached list holds the same post, that object is
						// praised instead and becomes the selected entity; otherwise this row's
						// entity is used and the selection is left unchanged.
						for (int i= 0; i < ShowListFragment.localeShowDatas.size(); i++) {
							if (ShowListFragment.localeShowDatas.get(i).getId().longValue() == diz_id.longValue()) {
									showEntity=ShowListFragment.localeShowDatas.get(i);
									ShowListFragment.selectedShowEntity = showEntity;
							}
						}
						onPraise(showEntity);// 调用对show贴点赞的方法
					}
				}
			}
		};

		private View.OnClickListener onComentClick = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The selection is set to this row first and then replaced by the fragment's copy
				// of the same post if present; startShowComment receives only the context, and
				// selectedShowEntity is the only place this code leaves the post.
				int position = (Integer) v.getTag();
				ShowEntity showEntity = (ShowEntity) getItem(position);
				ShowListFragment.selectedShowEntity = showEntity;
				Long diz_id = (Long) showEntity.getId();
				for (int i = 0; i < ShowListFragment.localeShowDatas.size(); i++) {
					if (ShowListFragment.localeShowDatas.get(i).getId().longValue() == diz_id.longValue()) {
							showEntity=ShowListFragment.localeShowDatas.get(i);
							ShowListFragment.selectedShowEntity = showEntity;
					}
				}
				ShowCommentAcivity.startShowComment(context);
			}
		};
		/**
		 * Holds one row's views, bound by ButterKnife in the constructor and kept in the row's
		 * tag.
		 */
		class ViewHolder {
			@InjectView(R.id.show_item_time_tv)
			TextView showTime;
			@InjectView(R.id.show_item_delete)
			View showDelete;
			@InjectView(R.id.show_item_address_tv)
			TextView showAddress;
			@InjectView(R.id.show_item_name)
			TextView showUserName;
			@InjectView(R.id.show_item_remark_num_tv)
			TextView showRemarkNumTv;
			@InjectView(R.id.show_list_praise_butn)
			View butnOnPraise;
			@InjectView(R.id.show_item_content_tv)
			TextView showContentInfoTv;
			@InjectView(R.id.show_list_praise_state)
			TextView tvPraiseState;
			@InjectView(R.id.show_item_gridview)
			NoScrollGridView gvItemGridView;
			@InjectView(R.id.show_item_praise_num_tv)
			TextView showPraiseNumTv;
			@InjectView(R.id.show_coment_view)
			View showComent;
			@InjectView(R.id.show_item_age_tv)
			TextView showAgeTv;
			@InjectView(R.id.show_item_send_msg)
			Button showSendMsg;
			@InjectView(R.id.show_item_bg_img)
			ImageView itemBgImg;
			@InjectView(R.id.show_item_user_round_img)
			ImageView userHeadImg;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}

		}
	}
	/**
	 * Shared by the centre and left animations; when either ends, all three praise images are
	 * hidden.
	 */
	class animListener implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			mPraiseimg.setVisibility(View.GONE);
			mPraiseLeftimg.setVisibility(View.GONE);
			mPraiseRightimg.setVisibility(View.GONE);
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
	}

	@OnClick({ R.id.titlebar_back })
	void backTop() {
		finish();
	}
	/**
	 * The receiver registered in onResume refreshes this list when a broadcast reports type 2.
	 */
	@OnClick({R.id.titlebar_right_tv})
	void showEditShow(View v){
		ShowEdtPublishOSSActivity.intent2ShowEdtActivity(mActivity, null);
	}
}
