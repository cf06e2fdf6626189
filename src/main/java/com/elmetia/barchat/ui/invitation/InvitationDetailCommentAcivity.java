/*
 * Shows one invitation activity with its comments: a header of activity details scrolls above a
 * paged comment list, and the screen lets the user praise, set a start reminder, report, comment,
 * enroll or pay. The activity comes from InvitationListFragment.selectedActEntity, not from the
 * intent; initView finishes at once when it is null, and onDestroy nulls it so late network
 * callbacks that check it do nothing. Each server action goes through NetRequests with an
 * IConnResult callback that parses the reply with NetResultDataEntity, updates ActEntity and
 * redraws the header through initTopDate or refreshes the list. Comments load page by page into
 * datas, which the adapter shares, and a successful comment schedules a full refresh through
 * refreshHandler.
 */
package com.elmetia.barchat.ui.invitation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.ActCommentEntity;
import com.elmetia.barchat.entity.ActCommentListResultEntity;
import com.elmetia.barchat.entity.BarBannerEntity;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AccusationRequest;
import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;
import com.elmetia.barchat.entity.request.ActEnrollRequest;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.entity.request.ActRmindRequest;
import com.elmetia.barchat.entity.request.InvitationFollowRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.ImageBarBannerFragment;
import com.elmetia.barchat.ui.fragments.InvitationListFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CirclePageIndicator;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 邀请活动详情及评论界面
 * 
 */
public class InvitationDetailCommentAcivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {

	/**
	 * 启动评论界面
	 * 
	 * @param context
	 */
	public static void startComment(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; nothing is put in
		// the intent because the activity to show is read from
		// InvitationListFragment.selectedActEntity in initView.
		Intent intent = new Intent(context,
				InvitationDetailCommentAcivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Same object as the list fragment's selected entity; server replies write fields back here
	 * before initTopDate redraws the header.
	 */
	private InvitationEntity ActEntity; // 当前要查看的Act

	@InjectView(R.id.titlebar_back)
	ImageButton backButn;

	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;

	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTv;

	@InjectView(R.id.show_praise)
	ImageView mPraiseimg;
	@InjectView(R.id.show_praise_left)
	ImageView mPraiseLeftimg;
	@InjectView(R.id.show_praise_right)
	ImageView mPraiseRightimg;

	/**
	 * Holder for the inflated detail header that initView adds above the comment list; it is
	 * created in setView, so it exists before initView and the header helpers use it.
	 */
	ViewHolder topViewholder;

	private int softWindowStatus = 0;
	private static final int BIGGER = 3;
	private static final int SMALLER = 4;
	private int windowSoftChange = BIGGER;// 软键盘状态，BIGGER或SMALLER

	/**
	 * Built over datas, so appending to datas and calling notifyDataSetChanged is how new comment
	 * pages appear.
	 */
	private CommentListAdapter mAdapter;// 评论列表Adapter
	@InjectView(R.id.detail_comment_listview)
	JazzyListView mListView; // 列表控件
	/**
	 * Timestamp the server returns for page 0, sent with every later page request; it starts at 0,
	 * not null.
	 */
	private Long refreshTime = 0l; // 刷新时间Timestamp
	private List<ActCommentEntity> datas = new ArrayList<ActCommentEntity>();

	/**
	 * Zero-based page; onLoadMore raises it before requesting, and a failed reply lowers it again
	 * so the next attempt asks for the same page.
	 */
	private int currPage = 0; // 当前显示页码
	private int pageSize = 20; // 当前页面显示数目

	private boolean isCurrentUser = false;

	private ClipboardManager cmb;
	private User user;

	private Activity mContext;

	private ProgressDialog mProgressDialog;

	private ProgressDialog loadingBar; // 界面加载进度框

	/**
	 * Set once the detail request succeeds; until then the apply button's onClick does nothing,
	 * since the enrollment and payment fields come from that reply.
	 */
	boolean isRequestSuccess = false;

	/**
	 * Center animation for a new praise and side animations for an unpraise; animListener hides
	 * the praise images when they end.
	 */
	private Animation mPraiseAnim;
	private Animation mPraiseLeft;
	private Animation mPraiseRight;

	/**
	 * 软键盘弹出或收起时，保持列表的可见位置
	 */
	ScrollRunnable scrollRunnable = new ScrollRunnable();

	private LinearLayout layout_choose; // 表情
	private View layout_face; // 表情

	/**
	 * Set by refreshHandler before its refresh and cleared by scroll2Top.
	 */
	private boolean locateTop = false; // 是否需要定位到最开头;默认设为false.

	private String content; // 评论内容

	private LoadingDialog mDialog;

	/**
	 * Flips the start reminder between 0 and 1, treating a missing value as 0, so null sends 1 and
	 * 1 sends 0. It needs an order number from enrollment and otherwise stops with a toast. On
	 * success the new value is taken from the echoed request object, not from the reply, and the
	 * header is redrawn to swap the remind icon.
	 */
	private void requestActRemind() {
		ActRmindRequest requestEntity = new ActRmindRequest();
		Integer expiration_remind = ActEntity.getExpiration_remind();
		if (expiration_remind == null) {
			expiration_remind = 0;
		}
		String order_no = ActEntity.getOrder_no();
		if (TextUtils.isEmpty(order_no)) {
			ToastUtil.showShort(mActivity, "你还没有报名此活动");
			return;
		} else {
			requestEntity.setOrder_no(order_no);
		}
		requestEntity.setExpiration_remind(expiration_remind == 0 ? 1 : 0);// 切换一下状态
		mDialog.show();

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				LogUtil.i(result);
				mDialog.dismiss();
				// The activity may have been destroyed while the request ran, which nulls
				// ActEntity.
				if (ActEntity == null) {
					return;
				}
				NetResultDataEntity resultData = NetResultDataEntity
						.parseDataResultEntity(result);
				ActRmindRequest request = (ActRmindRequest) requestObject;
				if (NetResultDataEntity.isSuccess(resultData)) {
					Integer remind = request.getExpiration_remind();
					ActEntity.setExpiration_remind(remind);
					initTopDate();
				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultData);
					ToastUtil.showShort(mContext, errorMsg);
				}
			}
		};
		NetRequests.requestActRemind(mActivity, requestEntity, resultProcessor);

	}

	/**
	 * Opens the profile screen for a non-null id, passing it under a fixed extra key; a null id is
	 * ignored.
	 */
	private void showUserDetail(Long userId) {
		if (userId != null) {
			Intent intent = new Intent();
			intent.setClass(mActivity, UserDetailActivity.class);
			intent.putExtra(
					"com.elmetia.barchat.ui.UserShowDetailActivity.INTENT_EXTRA_KEY_USER_ID",
					userId);
			startActivity(intent);
		}
	}

	/**
	 * Shows or hides the page-load dialog and the header's progress bar together; the dialog is
	 * created on first use and reused. show() is wrapped because it throws if the window can no
	 * longer host a dialog.
	 */
	private void setLoadingBarVisible(boolean visible) {
		if (visible) {
			if (loadingBar == null) {
				loadingBar = new ProgressDialog(mContext);
				loadingBar.setMessage("加载中。。。");
			}
			try {
				loadingBar.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (loadingBar != null && loadingBar.isShowing()) {
				loadingBar.dismiss();
			}
		}
		topViewholder.progressBar.setVisibility(visible ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Same lazy dialog pattern as setLoadingBarVisible, but a separate dialog used only around
	 * sending a comment, without the header bar.
	 */
	private void showProgress(boolean visible) {
		if (visible) {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setMessage("加载中。。。");
			}
			try {
				mProgressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	@OnClick(R.id.titlebar_back)
	void backRecent() {
		finish();
	}

	/**
	 * Guests get the login prompt; logged-in users get the reason picker.
	 */
	@OnClick(R.id.titlebar_right_tv)
	void startAccusation(View v) {
		if (!isLogin) {
			NoLoginDialog.showNoLoginDialog(mActivity);
		} else {
			showAccusation();
		}
	}

	/**
	 * Reports the shown activity: the current user is the reporter, the publisher and the activity
	 * id are the accused, and the picked label is the reason.
	 */
	private void ruquestAccusation(String reason) {
		mDialog.show();
		AccusationRequest request = new AccusationRequest();
		request.setHandler_type(1);
		request.setType(3);
		request.setReport_m_id(user.getM_id());
		request.setAccused_m_id(ActEntity.getM_id());
		request.setAccused_diz_id(ActEntity.getId());
		request.setReason(reason);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				NetResultDataEntity resultDataEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				// Either outcome only shows a toast; no local state changes after a report.
				if (resultDataEntity.isSuccess()) {
					ToastUtil.showShort(mContext, "举报成功");
				} else {
					String errmsg = resultDataEntity.getErrorMsg();
					ToastUtil.showShort(mContext, errmsg);
				}
			}
		};
		NetRequests.requestAccusation(mContext, request, resultProcessor);

	}

	/**
	 * Lists five fixed reasons in a ListView inside an AlertDialog; tapping one closes the dialog
	 * and sends that label as the reason, and cancel just closes it.
	 */
	private void showAccusation() {
		final String[] accusas = { "色情", "辱骂", "广告", "欺诈", "其他" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView listView = new ListView(this);
		ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity,
				android.R.layout.simple_list_item_1, accusas);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		// The item listener is set after show() so it can close the dialog instance that show()
		// returns.
		final AlertDialog alertDialog = builder.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				alertDialog.dismiss();
				String reason = accusas[position];
				ruquestAccusation(reason);

			}
		});
	}

	protected DisplayImageOptions cicleOptions; // 圆形的配置信息
	protected DisplayImageOptions bgOptions;

	/**
	 * Sets the layout and injects the title-bar and list fields before inflating the header
	 * without a parent, because it is later added as a list header view; the empty hint starts
	 * hidden.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_invitation_detail_layout);
		ButterKnife.inject(this);
		View topView = LayoutInflater.from(this).inflate(
				R.layout.activity_invitation_detail_top_layout, null);
		topViewholder = new ViewHolder(topView);
		setHintVisible(false);
		mContext = this;

	}

	/**
	 * Makes the side praise images visible and starts their animations; the left animation's
	 * listener hides all three images when it ends.
	 */
	public void showPraiseAnim() {
		mPraiseLeftimg.setVisibility(View.VISIBLE);
		mPraiseRightimg.setVisibility(View.VISIBLE);
		mPraiseLeftimg.startAnimation(mPraiseLeft);
		mPraiseRightimg.startAnimation(mPraiseRight);
	}

	@Override
	public void setListener() {

	}

	/**
	 * Sets up image options, the title bar, dialogs, adapter, header and list listeners, then
	 * starts the comment and detail requests and draws the header from the cached entity while
	 * they run. The early finish when no activity is selected has to stay before every use of
	 * ActEntity below.
	 */
	@Override
	public void initView() {
		bgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_empty_img)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img)
				.showImageOnFail(R.drawable.bg_default_empty_img)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build(); // 设置图片的解码属性

		user = User.getCachedCurrUser();
		titleScanImgButn.setVisibility(View.GONE);
		tv_title.setText(R.string.show_comment_tv);
		titleRightTv.setText(R.string.accusation);
		titleRightTv.setVisibility(View.VISIBLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 输入法默认不显示
		backButn.setVisibility(View.VISIBLE);

		cicleOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnFail(R.drawable.ico_head_default_male)
				.showImageOnLoading(R.drawable.ico_head_default_male)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();

		user = User.getCachedCurrUser();

		ActEntity = InvitationListFragment.selectedActEntity;
		// Without a selected activity there is nothing to show, so the screen closes; returning
		// also skips the requests that would dereference it.
		if (ActEntity == null) {
			finish();
			return;
		}
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		mAdapter = new CommentListAdapter(mActivity, datas,
				R.drawable.bg_default_empty_img);

		if (isMineUpblishAct()) {// 自己发布的活动，隐藏举报按钮
			titleRightTv.setVisibility(View.GONE);
		} else {
			titleRightTv.setVisibility(View.VISIBLE);
			hideScanNotiButn();
		}

		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		mListView.addHeaderView(topViewholder.topView);
		mListView.setAdapter(mAdapter);

		// Load-more stays off until a page reply shows a full page; pull-to-refresh is on from the
		// start.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);

		layout_face = findViewById(R.id.chat_layout_facechoose);
		layout_choose = (LinearLayout) findViewById(R.id.chat_layout_choose);

		cmb = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE); // 得到剪切板管理器
		mPraiseAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.praise_anim);
		mPraiseLeft = AnimationUtils.loadAnimation(mContext, R.anim.left_praise);
		mPraiseRight = AnimationUtils.loadAnimation(mContext,
				R.anim.right_praise);
		// Only the left and center animations get the listener; the left one's end also hides the
		// right image.
		mPraiseLeft.setAnimationListener(new animListener());
		mPraiseAnim.setAnimationListener(new animListener());
		// 软键盘事件监听，影响listview选中位置，需特别考虑
		mListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				System.out.println("layout changed");
				// A change in the list's bottom edge, as when the soft keyboard opens or closes,
				// shifts the list by the same amount; zero bottoms from the first layout are
				// ignored. The listener is detached while scrollRunnable runs and reattached
				// after.
				if (bottom > 0 && oldBottom > 0 && bottom != oldBottom) {
					mListView.removeOnLayoutChangeListener(this);
					scrollRunnable.setBottomValue(bottom, oldBottom);
					scrollRunnable.run();
					mListView.addOnLayoutChangeListener(this);
				}
			}
		});
		// Both requests are asynchronous; initTopDate first draws the header from the cached
		// entity and runs again when the detail reply arrives.
		getCommentList();
		requestActDetail();
		initTopDate();
	}

	/**
	 * Fetches the current user's enrollment, payment and order state for this activity; only those
	 * fields plus gender and action id are copied onto ActEntity, and the rest of the cached
	 * entity stays. Success also sets isRequestSuccess, which enables the apply button.
	 */
	private void requestActDetail() {
		// Shows the dialog only if it exists and is not already up.
		if (!(mDialog == null || mDialog.isShowing())) {
			mDialog.show();
		}
		ActEnrollRequest requestEntity = new ActEnrollRequest();
		requestEntity.setM_id(User.getUserMId(user));
		requestEntity.setAct_id(ActEntity.getId());

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// Dismisses only a dialog that exists and is showing.
				if (!(mDialog == null || !mDialog.isShowing())) {
					mDialog.dismiss();
				}
				LogUtil.i("requestActDetail", result);

				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);

				if (NetResultDataEntity.isSuccess(resultEntity)) {
					isRequestSuccess = true;
					String dataStr = NetResultDataEntity
							.getDatas(resultEntity);
					if (!TextUtils.isEmpty(dataStr)) {
						InvitationEntity Entity = JSONObject.parseObject(
								dataStr, InvitationEntity.class);
						if (Entity != null && ActEntity != null) {
							ActEntity
									.setAction_pay_state(Entity
											.getAction_pay_state());
							ActEntity.setAction_state(Entity.getAction_state());
							ActEntity
									.setHas_enrolled(Entity.getHas_enrolled());
							ActEntity.setOrder_no(Entity.getOrder_no());
							ActEntity.setGender(Entity.getGender());
							ActEntity.setId_action(Entity.getId_action());
							initTopDate();
						}

					}
				} else {
					String error = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mContext, error);
				}
			}
		};
		NetRequests.requestActDetail(mContext, requestEntity, resultProcessor);
	}

	/**
	 * Redraws every header view from ActEntity and sets the apply button's text, colour,
	 * clickability and listener. It runs in initView, onResume and after the detail and reminder
	 * replies, so each run overwrites what the last one set; missing amounts and limits are shown
	 * as 0.
	 */
	private void initTopDate() {
		boolean isFree = InvitationEntity.isFree(ActEntity);

		topViewholder.tvInvitationTitle.setText(StringUtils
				.doNullStr(ActEntity.getInfo_title()));
		topViewholder.tvApplyNum.setText(String.valueOf(InvitationEntity
				.getJoinNum(ActEntity)));
		topViewholder.tvPraiseNum.setText(String.valueOf(InvitationEntity
				.getPraseNum(ActEntity)));
		topViewholder.tvCommentNum.setText(String.valueOf(InvitationEntity
				.getRemarkNum(ActEntity)));

		Double act_Amount = ActEntity.getAct_amount();
		// Free takes precedence over any amount; a paid activity without an amount shows 0 per
		// person.
		if (isFree) {
			topViewholder.tvPrice.setText("活动单价：免费");
		} else if (act_Amount != null) {
			topViewholder.tvPrice.setText("活动单价：" + act_Amount + "元/人");
		} else {
			topViewholder.tvPrice.setText("活动单价：0元/人");
		}
		topViewholder.tvKeyWords1.setVisibility(isFree ? View.GONE
				: View.VISIBLE);

		Double earnest_money = ActEntity.getEarnest_money();
		if (isFree) {
			topViewholder.tvSubscription.setText("免费");
		} else if (earnest_money != null) {
			topViewholder.tvSubscription.setText("定金" + earnest_money + "元/人");
		} else {
			topViewholder.tvSubscription.setText("定金0元/人");
		}
		Date startTime = ActEntity.getAct_pub_time();
		Date endTime = ActEntity.getAct_end_time();
		topViewholder.tvStartStopTime.setText(TimeUtils.convertStartEndTime(
				startTime, endTime));
		topViewholder.tvAddress.setText(StringUtils.doNullStr(ActEntity
				.getAddress()));

		ActEntity.getJoin_female_num();
		ActEntity.getJoin_male_num();
		Integer maleLimite = ActEntity.getMale_limite();
		Integer femaleLimite = ActEntity.getFamale_limite();
		// Null limits print as 0; for example, a male limit of 5 and a null female limit give
		// counts 5 and 0.
		topViewholder.tvPeopleType.setText("男"
				+ (maleLimite == null ? 0 : maleLimite) + "人\t\t\t女"
				+ (femaleLimite == null ? 0 : femaleLimite) + "人");

		topViewholder.tvPublishName.setText(ActEntity.getUsername());
		topViewholder.tvDescribe.setText(StringUtils.doNullStr(ActEntity
				.getAct_desc()));

		if (ActEntity.getIsPraised()) {
			topViewholder.tvPraiseState.setText("已喜欢");
			topViewholder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_act_liked, 0, 0, 0);
		} else {
			topViewholder.tvPraiseState.setText("喜欢");
			topViewholder.tvPraiseState.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_act_unlike, 0, 0, 0);
		}

		ActEntity.getAct_img();
		ArrayList<String> actImgList = ActEntity.getActImgList();
		// The pager is bound only when there are images; otherwise it keeps any adapter from an
		// earlier run.
		if (!actImgList.isEmpty() && actImgList.size() > 0) {
			BannerAdapter bannerAdapter = new BannerAdapter(
					getSupportFragmentManager(), ActEntity);
			topViewholder.mViewPager.setAdapter(bannerAdapter);
			topViewholder.mIndicator.setViewPager(topViewholder.mViewPager);
		}

		String url_img = "http://203.0.113.10:8088/app/"; // 图片URL的前半段
		String img_org = ActEntity.getHead_icon();
		// The head icon is appended to a fixed server prefix before loading with the circular
		// options.
		String url = StringUtils.getImgAppendUrl(url_img, img_org);

		ImageLoader.getInstance().displayImage(url,
				topViewholder.ivPublishHead, cicleOptions);

		Integer remind = ActEntity.getExpiration_remind();
		if (remind == null) {
			remind = 0; // 默认设置为未订阅
		}
		topViewholder.butnRemind
				.setImageResource(remind == 0 ? R.drawable.ic_act_start_remind
						: R.drawable.ic_act_start_remind_sel);

		boolean isStart = ActEntity.getActIsStart();
		ActEntity.getHas_enrolled();
		Integer pay_state = ActEntity.getAction_pay_state();
		Integer Action_state = ActEntity.getAction_state();
		String orderNo = ActEntity.getOrder_no();
		if (pay_state == null) {
			pay_state = 0;
		}
		if (Action_state == null) {
			Action_state = 0;
		}
		// Resetting the listener to this first means a pay listener from an earlier run is
		// replaced before the state branches below run.
		butnApply.setOnClickListener(this);
		// With state 1, a free or paid activity locks the button as enrolled. With any other
		// state, a started activity locks it as started, a paid state before start offers
		// enrollment, and an order number without payment offers payment. State 1 for an unpaid,
		// non-free activity keeps the text and colour of the previous run.
		if (Action_state != null && Action_state == 1) {
			if (InvitationEntity.isFree(ActEntity)) {
				butnApply.setText("已报名");
				butnApply.setClickable(false);
				butnApply.setBackgroundColor(Color.parseColor("#666666"));
			} else if (pay_state == 1) {// 已付款
				butnApply.setText("已报名");
				butnApply.setClickable(false);
				butnApply.setBackgroundColor(Color.parseColor("#666666"));
			}
		} else {
			if (isStart) {
				butnApply.setText("活动已开始");
				butnApply.setClickable(false);
				butnApply.setBackgroundColor(Color.parseColor("#666666"));
			} else {
				if (pay_state == 1) {
					butnApply.setClickable(true);
					butnApply.setText("我要报名");
					butnApply.setOnClickListener(this);
				} else {// 已报名，但是未付款成功
					// With no order number and no payment nothing here changes, so the button
					// keeps its layout text or earlier state.
					if (!TextUtils.isEmpty(orderNo)) {
						butnApply.setText("已报名,未付款");
						butnApply.setClickable(true);
						butnApply
								.setBackgroundResource(R.drawable.bg_butn_blue_rectangle);

						butnApply.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Payment is started with the deposit amount, not the unit price,
								// using the stored order number and action id.
								ActEnrollInfoEntity enrollEntity = new ActEnrollInfoEntity();
								enrollEntity.setAct_id(ActEntity.getId());
								enrollEntity.setId_action(ActEntity
										.getId_action());
								enrollEntity.setOrder_no(ActEntity
										.getOrder_no());
								enrollEntity.setAct_amount(ActEntity
										.getEarnest_money());
								enrollEntity.setGender(ActEntity.getGender());
								ChoosePayWayActivity.startEnrollPay(mContext,
										enrollEntity);
							}
						});
					}

				}
			}
		}

	}

	/**
	 * Pages one banner fragment per image name of the entity; getItem builds the full URL from the
	 * fixed prefix for each position.
	 */
	class BannerAdapter extends FragmentPagerAdapter {

		private List<String> bannerUrls;
		InvitationEntity item;

		public BannerAdapter(FragmentManager fm, InvitationEntity item) {
			super(fm);
			if (bannerUrls == null || bannerUrls.isEmpty()) {
				bannerUrls = new ArrayList<String>();
				bannerUrls.add("");
			}
			this.item = item;
			bannerUrls = item.getActImgList();
		}

		@Override
		public Fragment getItem(int position) {
			String imgUrl = "http://203.0.113.10:8088/app/"; // 图片URL的前半段
			String img_org = bannerUrls.get(position);

			imgUrl = StringUtils.getImgAppendUrl(imgUrl, img_org);

			BarBannerEntity item = new BarBannerEntity();
			item.setImgUrl(imgUrl);
			return ImageBarBannerFragment.newInstance(item);
		}

		@Override
		public int getCount() {
			return bannerUrls.size();
		}
	}

	/**
	 * Compares publisher and current user ids by value, since both are Long objects and == on them
	 * would compare references.
	 */
	private boolean isMineUpblishAct() {
		return ActEntity.getM_id().longValue() == User.getUserMId(user).longValue();
	}

	/**
	 * Wrapped in try so a missing header view does not stop the caller.
	 */
	private void setHintVisible(boolean visible) {
		try {
			topViewholder.hintView.setVisibility(visible ? View.VISIBLE
					: View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取评论列表
	 */
	private void getCommentList() {
		// Requests one page of type 1 follows, the type sendCommentMessage posts comments with,
		// for this activity; the reply is appended to datas rather than replacing it.
		setHintVisible(false);
		InvitationFollowRequest requestEntity = new InvitationFollowRequest();
		requestEntity.setPageSize(pageSize);
		requestEntity.setCurrentPage(currPage);
		requestEntity.setAct_id(ActEntity.getId());
		requestEntity.setType(1);

		// Later pages carry the first page's timestamp, filled with the current time if unset;
		// page 0 instead shows the loading dialog and header bar.
		if (currPage > 0) {
			if (refreshTime == null) {
				refreshTime = System.currentTimeMillis();
			}
			requestEntity.setFirstPageTime(refreshTime);
		} else {
			setLoadingBarVisible(true);
		}

		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// The dialog is closed before any parsing, so it also closes on failure replies.
				setLoadingBarVisible(false);
				try {

					mListView.stopLoadMore();
					mListView.stopRefresh();
					setLoadingBarVisible(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println(result);
				try {
					String errorMsg;
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						ActCommentListResultEntity actCommentListResultEntity = NetResultDataEntity
								.parseResultObject(resultEntity,
										ActCommentListResultEntity.class);
						if (actCommentListResultEntity != null) {
							List<ActCommentEntity> actList = actCommentListResultEntity
									.getFollow();
							// The server's page number replaces the local one when present.
							if (actCommentListResultEntity.getCurrentPage() != null) {
								currPage = actCommentListResultEntity
										.getCurrentPage();
							}
							if (currPage == 0
									&& actCommentListResultEntity
											.getFirstPageTime() != null) {
								refreshTime = actCommentListResultEntity
										.getFirstPageTime();
							}

							// A full page means more may follow: with page size 20, 20 rows enable
							// load-more and 7 disable it.
							mListView
									.setPullLoadEnable(actList.size() >= actCommentListResultEntity
											.getPageSize());

							datas.addAll(actList);
							mAdapter.notifyDataSetChanged();
							// The empty hint shows only when the adapter ends up with no rows.
							setHintVisible(mAdapter.getCount() != 0 ? false
									: true);
						}
					} else {
						errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, getString(R.string.query_failed) +
								" "+errorMsg);	
						// Undoes onLoadMore's increment so the next pull asks for the same page.
						if(currPage > 0){
							currPage --;
						}
					}
				} catch (Exception e) {
					// Any exception while handling the reply ends in a generic failure toast.
					ToastUtil.showShort(mActivity, R.string.query_failed);
				}
			}
		};
		NetRequests.requestActCommentList(mActivity, requestEntity,
				resultProcessor);
	}

	/**
	 * Jumps to the first row, the header, when the list and adapter exist, and clears locateTop
	 * either way.
	 */
	private void scroll2Top() {
		if (mListView != null && mAdapter != null) {
			mListView.setSelection(0);
		}
		locateTop = false;
	}

	/**
	 * Requests the next page; getCommentList lowers currPage again if the reply fails.
	 */
	@Override
	public void onLoadMore() {
		currPage++;
		getCommentList();

	}

	/**
	 * Disables load-more, empties the adapter and refetches page 0; currPage is reset before
	 * getCommentList so it shows the loading UI and sends no timestamp.
	 */
	@Override
	public void onRefresh() {
		if (mListView == null || mAdapter == null) {
			return;
		}
		mListView.setPullLoadEnable(false);// 开始刷新时先屏蔽加载更多
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();

		setLoadingBarVisible(true);
		currPage = 0;
		getCommentList();

	}

	/**
	 * Reloads the cached user and redraws the header each time the screen returns, for example
	 * after the payment screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		user = User.getCachedCurrUser();
		initTopDate();

	}

	/**
	 * Clears the selected activity so callbacks that arrive later return early, and drops any
	 * pending refresh message.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ActEntity != null) {
			ActEntity = null;
		}
		refreshHandler.removeMessages(refreshWhat);
	}

	/**
	 * 对活动点赞
	 */
	void onPraise() {
		// Toggles the praise with a type 3 follow request; when the activity is already praised,
		// is_delete 1 turns it into an unpraise.
		ActFollowRequest requestEntity = new ActFollowRequest();
		requestEntity.setAct_publish_m_id(ActEntity.getM_id() == null ? null
				: ActEntity.getM_id());
		requestEntity.setAct_follow_m_id(user.getM_id() == null ? null : user
				.getM_id());
		requestEntity.setAct_id(ActEntity.getId() == null ? null : ActEntity
				.getId());
		requestEntity.setType(3);
		if (ActEntity.getIsPraised()) {
			requestEntity.setIs_delete(1);
		}
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				LogUtil.i(result);
				if (ActEntity == null) {
					return;
				}
				NetResultDataEntity resultEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					ActFollowRequest requestEntity = (ActFollowRequest) requestObject;
					ShowPraiseCommentResultEntity resultObject = NetResultDataEntity
							.parseResultObject(resultEntity,
									ShowPraiseCommentResultEntity.class);
					InvitationEntity Act = resultObject.getAct();
					int praiseNum = 0;
					if (Act != null && Act.getPraise_num() != null) {
						praiseNum = Act.getPraise_num();
					}
					// The echoed request tells the two cases apart: is_delete set means unpraise.
					// Both paths take the count from the reply's activity, defaulting to 0.
					if (requestEntity.getIs_delete() != null) {
						ActEntity.setAct_follow_m_id(null);
						ActEntity.setHas_praised(0);
						ActEntity.setPraise_num(praiseNum);
						topViewholder.tvPraiseNum.setText(String
								.valueOf(praiseNum));
						ToastUtil.showShort(mActivity, "取消喜欢");
						topViewholder.tvPraiseState.setText("喜欢");
						topViewholder.tvPraiseState
								.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.ic_act_unlike, 0, 0, 0);
						showPraiseAnim();
					} else {
						ActEntity.setAct_follow_m_id(user.getM_id());
						ActEntity.setHas_praised(1);
						ToastUtil.showShort(mActivity, "喜欢成功");
						topViewholder.tvPraiseState.setText("已喜欢");
						topViewholder.tvPraiseState
								.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.ic_act_liked, 0, 0, 0);
						ActEntity.setPraise_num(praiseNum);
						topViewholder.tvPraiseNum.setText(String
								.valueOf(praiseNum));
						mPraiseimg.setVisibility(View.VISIBLE);
						mPraiseimg.startAnimation(mPraiseAnim);
					}

				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, errorMsg);
				}

			}
		};
		NetRequests.requestActFollow(mActivity, requestEntity, resultProcessor);

	}

	/**
	 * 发送评论
	 * 
	 */
	private void sendCommentMessage() {
		// Posts the trimmed text saved in content by the send click as a type 1 follow; onResult
		// runs inside a try so a failure there cannot escape the network callback.
		showProgress(true);
		ActFollowRequest requestEntity = new ActFollowRequest();
		requestEntity.setAct_publish_m_id(ActEntity.getM_id() == null ? null
				: ActEntity.getM_id());
		requestEntity.setAct_follow_m_id(user.getM_id() == null ? null : user
				.getM_id());
		requestEntity.setAct_id(ActEntity.getId() == null ? null : ActEntity
				.getId());
		requestEntity.setType(1);
		requestEntity.setText(content);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				try {
					showProgress(false);
					onResult(result, connectionType, requestObject);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		NetRequests.requestActFollow(mActivity, requestEntity, resultProcessor);
	}

	/**
	 * Closes the editor and keyboard whatever the outcome, then on success copies the praise and
	 * remark counts from the reply and, when the activity has a publisher id, asks refreshHandler
	 * to reload comments after 1000 ms.
	 */
	public void onResult(String result, int connectionType, Object requestObject) {
		LogUtil.i(result);
		topViewholder.vCommentEdit.setVisibility(View.VISIBLE);
		topViewholder.vCommentEditView.setVisibility(View.GONE);
		SysUtil.disMissKeyBorad(mContext, topViewholder.etCommentContent);
		NetResultDataEntity resultEntity = NetResultDataEntity
				.parseDataResultEntity(result);
		if (NetResultDataEntity.isSuccess(resultEntity)) {
			ToastUtil.showShort(mActivity, getString(R.string.comment_success));
			if (ActEntity != null) {
				ShowPraiseCommentResultEntity resultObject = NetResultDataEntity
						.parseResultObject(resultEntity,
								ShowPraiseCommentResultEntity.class);
				if (resultObject != null) {
					ShowPraiseCommentEntity diz = resultObject.getDiz();
					if (diz != null) {
						Integer praise_num = diz.getPraise_num();
						Integer remark_num = diz.getRemark_num();
						if (praise_num != null) {
							ActEntity.setPraise_num(praise_num);
						}
						if (remark_num != null) {
							ActEntity.setRemark_num(remark_num);
						}
					}
				}
			}
			if (ActEntity != null) {
				Long taregetUserId = ActEntity.getM_id();
				if (taregetUserId != null && refreshHandler != null) {
					Message msg = new Message();
					refreshHandler.sendEmptyMessageDelayed(refreshWhat, 1000l);
				}
			}
		} else {
			String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
			ToastUtil.showShort(mActivity,
					getString(R.string.action_fail) + " " + errorMsg);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Builds comment rows from datas, recycling rows through a tagged ViewHolder; the current
	 * user's id is read once when the adapter is created, so a later login or logout does not
	 * change which names are highlighted.
	 */
	class CommentListAdapter extends AdapterBase<ActCommentEntity> {

		private Long m_id = User.getCachedCurrUser().getM_id();
		private int colorNorm = Color.parseColor("#666666");
		private int colorUser = Color.parseColor("#21bf82");

		public CommentListAdapter(Context context, List<ActCommentEntity> datas,
				int defaultRes) {
			super(context, datas, defaultRes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled view without a tag is inflated afresh, so every bound row has a holder.
			if (convertView == null
					|| (viewHolder = (ViewHolder) convertView.getTag()) == null) {

				convertView = mInflater.inflate(
						R.layout.listitem_show_comment_list, parent, false);
				viewHolder = new ViewHolder(convertView);

				convertView.setTag(viewHolder);
			}
			// The position is stored on each bind because onHeadClick needs the row's current
			// item, not the one it was created for.
			viewHolder.setPosition(position);
			ActCommentEntity item = (ActCommentEntity) getItem(position);

			String url_img = "http://203.0.113.10:8088/app/"; // 图片URL的前半段
			String img_org = item.getHead_icon();
			String url = img_org;
			// Without a head icon the default avatar is set directly instead of loading a URL.
			if (TextUtils.isEmpty(url_img) || TextUtils.isEmpty(img_org)) {

				viewHolder.itemBgImg
						.setImageResource(R.drawable.ico_head_default_male);

			} else {

				url = StringUtils.getImgAppendUrl(url_img, img_org);
				ImageLoader.getInstance().displayImage(url,
						viewHolder.itemBgImg, cicleOptions);
			}

			viewHolder.showContentUserNameTv.setText(StringUtils
					.getStringWithoutNull(item.getUsername(),
							getString(R.string.anonymous_user)));// 游客提示

			Long user_publish_id = item.getAct_follow_m_id();
			boolean isCurrUser = false;
			// The name is highlighted only when both ids are known and equal; a missing id on
			// either side counts as another user.
			if (m_id != null && user_publish_id != null) {
				if (m_id.equals(user_publish_id)) {
					isCurrUser = true;
				} else {
					isCurrUser = false;
				}
			}
			viewHolder.showContentUserNameTv
					.setTextColor(isCurrUser ? colorUser : colorNorm);
			// A missing creation date falls back to now, so the distance is measured from now to
			// now.
			Long createTime = item.getCreate_date();
			Date crateDate = new Date();
			if (createTime != null) {
				crateDate.setTime(createTime);
			}
			Spannable spannableString = AndroidEmoji
					.getSmiledText(StringUtils.getStringWithoutNull(item
							.getText().trim(), ""));
			viewHolder.showCommentsContentTv.setText(spannableString,
					TextView.BufferType.SPANNABLE);
			viewHolder.showCommentsContentTv.setText(spannableString);
			viewHolder.showCommentsTimeTv.setText(TimeUtils
					.twoDateDistance(crateDate, new Date()));
			return convertView;
		}

		class ViewHolder {
			@InjectView(R.id.show_comment_time_info)
			TextView showCommentsTimeTv;

			@InjectView(R.id.show_comment_head_user)
			TextView showContentUserNameTv;

			@InjectView(R.id.show_comment_content)
			TextView showCommentsContentTv;

			@InjectView(R.id.show_comment_head_img)
			ImageView itemBgImg;

			private int position;

			public int getPosition() {
				return position;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}

			@OnClick(R.id.show_comment_head_img)
			void onHeadClick() {
				// Opens the commenter's profile; it needs a commenter id and also a publisher id
				// on the activity, though only the commenter id is passed on.
				ActCommentEntity commentEntity = (ActCommentEntity) getItem(position);
				Long userPublishId = commentEntity.getAct_follow_m_id();
				if (userPublishId == null || ActEntity == null) {
					return;
				}
				Long userId = ActEntity.getM_id();
				if (userId != null) {
					showUserDetail(userPublishId);
				} else {
					return;
				}
			}

		}

	}

	/**
	 * 邀请TOPview的内部类
	 */
	class ViewHolder {
		/**
		 * Root of the inflated header; initView adds it to the list, and its children are injected
		 * in the constructor.
		 */
		View topView;

		public ViewHolder(View topView) {
			ButterKnife.inject(this, topView);
			this.topView = topView;
		}

		@InjectView(R.id.loading_progress_bar)
		ProgressBar progressBar;

		@InjectView(R.id.invitation_detail_time_tv)
		TextView tvStartStopTime;

		@InjectView(R.id.invitation_comment_no_hint)
		TextView hintView;

		@InjectView(R.id.invitation_detail_bg_img)
		ImageView itemBgImg;

		@InjectView(R.id.invitation_detail_describe)
		TextView tvDescribe;

		@InjectView(R.id.invitation_praise_butn)
		View butnPraise;
		@InjectView(R.id.invitation_detail_editcomment)
		TextView tvEditComment;
		@InjectView(R.id.act_detail_comment_layoutview)
		View vCommentEditView;
		@InjectView(R.id.act_detail_comment_editview)
		View vCommentEdit;
		@InjectView(R.id.invitation_detail_publish_headimg)
		ImageView ivPublishHead;
		@InjectView(R.id.invitation_praise_num_tv)
		TextView tvPraiseNum;
		@InjectView(R.id.invitation_detail_subscription_tv)
		TextView tvSubscription;
		@InjectView(R.id.invitation_detail_address_tv)
		TextView tvAddress;
		@InjectView(R.id.act_detail_sendcomment_butn)
		ImageButton butnSendComment;
		@InjectView(R.id.viewPager)
		ViewPager mViewPager;
		@InjectView(R.id.act_detail_cancelcomment_butn)
		ImageButton butnCancel;
		@InjectView(R.id.butn_act_start_remind)
		ImageButton butnRemind;
		@InjectView(R.id.invitation_detail_people_tv)
		TextView tvPeopleType;
		@InjectView(R.id.invitation_apply_state)
		TextView tvApplyState;
		@InjectView(R.id.invitation_detail_title_tv)
		TextView tvInvitationTitle;
		@InjectView(R.id.invitation_detail_price_tv)
		TextView tvPrice;
		@InjectView(R.id.invitation_detail_keyword_tv1)
		TextView tvKeyWords1;
		@InjectView(R.id.invitation_comment_num_tv)
		TextView tvCommentNum;

		@InjectView(R.id.act_detail_comment_edit)
		EditText etCommentContent;

		@InjectView(R.id.viewpager_indicator)
		CirclePageIndicator mIndicator;

		@InjectView(R.id.invitation_praise_state)
		TextView tvPraiseState;
		@InjectView(R.id.invitation_detail_joinway)
		TextView tvJoinWay;
		@InjectView(R.id.invitation_detail_publish_username)
		TextView tvPublishName;
		@InjectView(R.id.invitation_apply_num_tv)
		TextView tvApplyNum;

		/**
		 * One handler for the header's six clickable views, told apart by id; praise, remind and
		 * send need a logged-in user, while avatar, edit and cancel do not.
		 */
		@OnClick({ R.id.invitation_praise_butn,
				R.id.butn_act_start_remind,
				R.id.invitation_detail_publish_headimg,
				R.id.invitation_detail_editcomment,
				R.id.act_detail_cancelcomment_butn,
				R.id.act_detail_sendcomment_butn })
		void onTopClick(View view) {
			switch (view.getId()) {
			case R.id.invitation_praise_butn:
				if (isLogin) {
					onPraise();
				} else {
					NoLoginDialog.showNoLoginDialog(mActivity);
				}
				break;
			case R.id.butn_act_start_remind:
				if (isLogin) {
					requestActRemind();
				} else {
					NoLoginDialog.showNoLoginDialog(mActivity);
				}
				break;
			case R.id.invitation_detail_publish_headimg:
				if (ActEntity != null) {
					Long user_id = ActEntity.getM_id();
					if (user_id != null) {
						showUserDetail(user_id);
					}
				}
				break;
			case R.id.invitation_detail_editcomment:

				// Swaps the placeholder for the editor, makes the field editable and focused, then
				// raises the keyboard.
				vCommentEdit.setVisibility(View.GONE);
				vCommentEditView.setVisibility(View.VISIBLE);
				etCommentContent.setEnabled(true);
				etCommentContent.setFocusable(true);
				etCommentContent.setFocusableInTouchMode(true);
				etCommentContent.requestFocus();
				SysUtil.showKeyBorad(mContext, etCommentContent);
				break;
			case R.id.act_detail_cancelcomment_butn:
				vCommentEdit.setVisibility(View.VISIBLE);
				vCommentEditView.setVisibility(View.GONE);
				SysUtil.disMissKeyBorad(mContext, etCommentContent);
				break;
			case R.id.act_detail_sendcomment_butn:
				// content is set before the login check, and sendCommentMessage later reads the
				// text from this field.
				content = etCommentContent.getText().toString().trim();
				if (!isLogin) {
					NoLoginDialog.showNoLoginDialog(mActivity);
				} else {
					if (TextUtils.isEmpty(content)) {
						ToastUtil.showShort(mContext, "请输入内容");
					} else {
						sendCommentMessage();
					}
				}
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Keeps the visible rows steady when the list's height changes: the offset is applied on the
	 * parent's next layout, after the list has its new size. For example, if the bottom moves from
	 * 1800 to 1000 and the first visible row has top -20, that row is reselected with top -820,
	 * keeping the rows near the bottom in view.
	 */
	class ScrollRunnable implements Runnable {
		private int bottomValue;
		private int oldBottomValue;

		public void setBottomValue(int bottom, int oldBottom) {
			bottomValue = bottom;
			oldBottomValue = oldBottom;
		}

		@Override
		public void run() {
			final ViewGroup parent = (ViewGroup) mListView.getParent();
			parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

				@Override
				public void onLayoutChange(View v, int left, int top,
						int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					// The listener removes itself on its first call, so each run adjusts once.
					parent.removeOnLayoutChangeListener(this);
					// getChildAt(0) needs at least one child, hence the count check.
					if (mListView.getChildCount() > 0) {
						int scrollValue = bottomValue - oldBottomValue;
						int firstVisiblePosition = mListView
								.getFirstVisiblePosition();
						int firstVisibleTop = mListView.getChildAt(0).getTop();

						mListView.setSelectionFromTop(firstVisiblePosition,
								scrollValue + firstVisibleTop);
					}
				}
			});
		}
	};

	/**
	 * Message code for the delayed comment reload; onDestroy removes pending messages with it.
	 */
	private int refreshWhat = 10000;
	/**
	 * The Handler binds to the thread that creates the activity, so the reload runs on the main
	 * thread.
	 */
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == refreshWhat) {
				locateTop = true;// 刷新后需要定位到最顶端
				onRefresh();
			}
		};
	};

	/**
	 * Hides all three praise images when an animation ends, whichever one it is attached to.
	 */
	class animListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation arg0) {
			mPraiseimg.setVisibility(View.GONE);
			mPraiseLeftimg.setVisibility(View.GONE);
			mPraiseRightimg.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}

	}

	/**
	 * Handles the apply button only after the detail request has succeeded; the publisher gets a
	 * toast saying no enrollment is needed, and anyone else opens the apply screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_detail_apply_butn:
				if (isRequestSuccess) {
					if (ActEntity.getM_id().longValue() == User.getUserMId(user).longValue()) {
						ToastUtil.showShort(mContext, "自己的活动不需要报名");
						return ;
					}
					InvitationApplyActivity.showApply(mContext);
				}
				break;
		}
	}

	/**
	 * Bound with the other activity fields by ButterKnife.inject in setView; initTopDate rewrites
	 * its text and listener on every run.
	 */
	@InjectView(R.id.act_detail_apply_butn)
	Button butnApply;
	@InjectView(R.id.comment_layout_content)
	RelativeLayout layoutContent;



}
