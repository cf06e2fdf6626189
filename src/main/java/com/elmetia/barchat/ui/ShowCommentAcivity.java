/*
 * Shows one published post with its comments, and lets the user praise it, comment on it, report
 * it, chat with its publisher and open its images. initView takes the post from
 * ShowListFragment.selectedShowEntity. A header view holder shows the post's details above a
 * pull-to-refresh list, whose rows getData loads one page at a time. Praise and comment both go
 * through NetRequests.requestShowPraise with type 1 or 2, and their callbacks update showEntity's
 * counts and the header. A successful comment schedules a refresh through refreshHandler, which
 * reloads page 0 and scrolls to the top. The chat input at the bottom switches between the
 * keyboard and the emoji panel by changing the window's soft-input mode.
 */
package com.elmetia.barchat.ui;

import android.annotation.SuppressLint;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.adapter.PhotoListAdapter;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowCommentListResultEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.ShowOrganDizCommentEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentEntity;
import com.elmetia.barchat.entity.ShowPraiseCommentResultEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AccusationRequest;
import com.elmetia.barchat.entity.request.ShowCommentListRequestEntity;
import com.elmetia.barchat.entity.request.ShowPraiseEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.ShowListFragment;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.ChatInputLayout;
import com.elmetia.barchat.widget.CopyPaseEditText;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ResizeRelativeLayout;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布评论
 */
public class ShowCommentAcivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Input area at the bottom of the screen; initView pulls the send button, face button, text
	 * field and bottom panel out of it by id.
	 */
	@InjectView(R.id.show_detail_input_layout)
	ChatInputLayout chatInputView;
	/**
	 * Send button; it is unclickable while a comment request is in flight and becomes clickable
	 * again in onResult.
	 */
	Button butonSend;
	/**
	 * Set to this activity in setView; dialogs, toasts and the keyboard helpers use it, so it must
	 * be assigned before any of them run.
	 */
	Activity mContext;

	private CopyPaseEditText et_content;
	private ImageView iv_face;

	private LinearLayout layout_choose;
	/**
	 * Window软键盘模式设为SOFT_INPUT_ADJUST_PAN
	 */
	private int softWindowStatus = 0;
	/**
	 * 显示键盘和收起键盘标记
	 */
	private static final int BIGGER = 3;
	/**
	 * BIGGER and SMALLER record whether the last resize of layoutContent grew or shrank it;
	 * showOperateLayout hides the keyboard when it shrank.
	 */
	private static final int SMALLER = 4;
	private int windowSoftChange = BIGGER;
	/**
	 * Starts at 0 and is replaced by the server's first-page time when page 0 loads; every page
	 * after the first sends it back as the first-page date.
	 */
	private Long refreshTime = 0L;

	@InjectView(R.id.titlebar_back)
	ImageButton backButn;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.comment_layout_content)
	ResizeRelativeLayout layoutContent;
	/**
	 * 评论的内容
	 */
	private String content;
	/**
	 * The post shown on this screen, taken from ShowListFragment.selectedShowEntity; the praise
	 * and comment callbacks update it in place.
	 */
	private ShowEntity showEntity;

	/**
	 * Backing list of the comment adapter; getData appends each page to it.
	 */
	private List<ShowOrganDizCommentEntity> datas = new ArrayList<ShowOrganDizCommentEntity>();

	@InjectView(R.id.detail_comment_listview)
	JazzyListView detailCommentsList;
	private ProgressDialog loadingBar;
	private LoadingDialog mDialog;
	/**
	 * currPage is the zero-based page to request. pageSize 20 is sent with each request, and the
	 * size of the reply decides whether more pages can be loaded.
	 */
	private int currPage = 0;
	private int pageSize = 20;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRightTv;
	@InjectView(R.id.titlebar_progress)
	ProgressBar rightProgressBarDefaultGone;
	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeftTvDefaultGone;
	private User user;
	
	/**
	 * Intent extra whose presence selects a reduced mode in initView, with no report button and no
	 * header above the comments.
	 */
	private static String KEY_COMMENT_COVER = "ShowCommentAcivity.KEY_COMMENT_COVER";

	/**
	 * Opens the screen in its normal mode; the post to show is read from
	 * ShowListFragment.selectedShowEntity, not from the intent.
	 */
	public static void startShowComment(final Context context) {
		Intent intent = new Intent(context, ShowCommentAcivity.class);
		context.startActivity(intent);
	}
	/**
	 * initView checks whether this extra is present in order to choose the reduced layout.
	 */
	public static void startShowComment(final Context context,Integer coverType) {
		Intent intent = new Intent(context, ShowCommentAcivity.class);
		intent.putExtra(KEY_COMMENT_COVER, coverType);
		context.startActivity(intent);
	}
	/**
	 * Opens the user detail screen for the given id; a null id does nothing.
	 */
	private void showUserDetail(Long user_publish_id) {
		if(user_publish_id != null) {
			Intent intent = new Intent();
			intent.setClass(mActivity, UserDetailActivity.class);
			intent.putExtra("com.elmetia.barchat.ui.UserShowDetailActivity.INTENT_EXTRA_KEY_USER_ID", user_publish_id);
			startActivity(intent);
		}
	}
	
	/**
	 * Holder for the header view inflated in setView; most methods write to its views, so they
	 * rely on setView having run.
	 */
	ViewHolder topViewholder;

	/**
	 * Shows or hides both the modal ProgressDialog, which is created on first use, and the
	 * header's progress bar. An exception thrown by show() is printed and otherwise ignored.
	 */
	private void setLoadingBarVisible(boolean isShow) {
		if (isShow) {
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
		topViewholder.progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The back button in the title bar closes the screen at once, whereas the hardware back key
	 * first closes the emoji panel.
	 */
	@OnClick(R.id.titlebar_back)
	void backRecent() {
		finish();
	}
	
	/**
	 * Reporting needs a logged-in user; without one the login prompt appears and no reason dialog
	 * is shown.
	 */
	@OnClick(R.id.titlebar_right_tv)
	void startAccusation(View view) {
		if (!isLogin) {
			NoLoginDialog.showNoLoginDialog(mActivity);
			return;
		}
		showAccusation();
	}

	/**
	 * Sends a report of this post with the chosen reason label. The request carries the current
	 * user's id as the reporter, and the post's user id and post id as the accused; handler_type
	 * and type are fixed values. The loading dialog created in initView stays up until the
	 * callback runs, and on failure the server's error message is shown.
	 */
	private void ruquestAccusation(String reason) {
		mDialog.show();
		AccusationRequest request = new AccusationRequest();
		int handler_type = 1;
		request.setHandler_type(handler_type);
		request.setType(3);
		request.setReport_m_id(user.getM_id());
		request.setAccused_m_id(showEntity.getUser_id());
		request.setAccused_diz_id(showEntity.getId());
		request.setReason(reason);
		
		IConnResult resultProcessor = new IConnResult() {
			
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				NetResultDataEntity resultDataEntity = NetResultDataEntity.parseDataResultEntity(result);
				if(resultDataEntity.isSuccess()){
					ToastUtil.showShort(mContext, "举报成功");
				}else{
					String errmsg = resultDataEntity.getErrorMsg();
					ToastUtil.showShort(mContext, errmsg);
				}
			}
		};
		
		NetRequests.requestAccusation(mContext, request, resultProcessor );
	}

	/**
	 * Builds a dialog that holds a plain list of reason labels. The item listener is attached
	 * after builder.show() because it needs the returned dialog in order to dismiss it. For
	 * example, tapping position 2 dismisses the dialog and sends accusas[2] as the reason.
	 */
	private void showAccusation() {
		final String[] accusas = {"色情","辱骂","广告","欺诈","其他"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ListView listView = new ListView(this);
		ArrayAdapter<String> arrayAdapter = new MyArrayAdapter(mActivity, android.R.layout.simple_list_item_1, accusas);
		listView.setAdapter(arrayAdapter);
		builder.setView(listView);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog alertDialog = builder.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				alertDialog.dismiss();
				String reason = accusas[position];
				ruquestAccusation(reason);
			}
		});
	}

	@Override
	public void setView() {
		setContentView(R.layout.fragment_show_comment_layout);
		ButterKnife.inject(this);
		View topView = LayoutInflater.from(this).inflate(R.layout.fragment_show_comment_top_layout, null);
		topViewholder = new ViewHolder(topView);
		// Hides the empty-comments hint until the first page has loaded.
		setHintVisible(false);
		mContext = this;
	}

	/**
	 * mPraiseAnim plays on mPraiseimg when a praise succeeds, and mPraiseLeft and mPraiseRight
	 * play on the two side images when a praise is cancelled. All three are loaded near the end of
	 * initView.
	 */
	private Animation mPraiseAnim;
	@InjectView(R.id.show_praise_left)
	ImageView mPraiseLeftimg;
	@InjectView(R.id.show_praise_right)
	ImageView mPraiseRightimg;
	/**
	 * 点赞背景
	 */
	@InjectView(R.id.show_praise)
	ImageView mPraiseimg;
	private Animation mPraiseLeft;
	private Animation mPraiseRight;

	/**
	 * Binds the header views. Its click handler dispatches by view id to the profile, chat or
	 * praise actions, and each of these reads showEntity from the enclosing activity.
	 */
	class ViewHolder {
		
		ViewHolder(View topView) {
			ButterKnife.inject(this, topView);
			this.topView = topView ;
		}
		@OnClick({R.id.show_detail_head_img,R.id.show_start_chat,R.id.show_detail_praise,R.id.show_detail_chat})
		void onTopClick(View view) {
			switch (view.getId()) {
			// For an anonymous post the avatar shows a toast instead of opening the profile.
			case R.id.show_detail_head_img:
				boolean anoymousState = ShowEntity.checkAnoymousState(showEntity);
				if(anoymousState) {
					ToastUtil.showLong(mContext, R.string.anonymous_user_cannot_see);
					return ;
				}
				Long user_publish_id = showEntity.getUser_id();
				if (showEntity != null) {
					Long user_id = showEntity.getUser_id();
					if(user_id!=null) {
						showUserDetail(user_publish_id);
					}
				}
				break;
			// This path needs a login and a publisher id, but it does not check for anonymity or
			// for the user's own post.
			case R.id.show_start_chat:
				if (!isLogin) {
					NoLoginDialog.showNoLoginDialog(mActivity);
					return;
				}

				if (showEntity.getUser_id() == null) {
					ToastUtil.showShort(mActivity, R.string.no_user_data);
					return;
				}
				String userId = showEntity.getUser_id()+"";
				ChatDetailActivity.startChat(view.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), userId);
				break;
			// Praise toggles through onPraise, which chooses between praising and cancelling from
			// showEntity.getIsPraised().
			case R.id.show_detail_praise:
				if(isLogin) {
					onPraise();
				} else {
					NoLoginDialog.showNoLoginDialog(mActivity);
				}
				break;
			// Checks run in order: login, then anonymity, then the id comparison. The chat starts
			// only when both ids are present and differ. A missing id, or equal ids such as 42 and
			// 42, leads to the self-chat toast instead.
			case R.id.show_detail_chat: {
				boolean anoymous = ShowEntity.checkAnoymousState(showEntity);
				if (!isLogin) {
					NoLoginDialog.showNoLoginDialog(mActivity);
					return;
				}
				if(anoymous) {
					ToastUtil.showShort(mActivity, "匿名用户，不能聊天");
					return ;
				}
				if(!(user.getM_id() ==null || showEntity.getUser_id() == null || showEntity.getUser_id().longValue()==user.getM_id().longValue())){
					if (showEntity.getUser_id() == null) {
						ToastUtil.showShort(mActivity, R.string.no_user_data);
						return;
					}
					String chatUserId = showEntity.getUser_id()+"";
					ChatDetailActivity.startChat(view.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), chatUserId);
				}else{
					ToastUtil.showShort(mActivity, "跟自己有什么好聊的！");
				}
				
				
				break;
			}

			default:
				break;
			}
		}
		/**
		 * Root of the header layout; initView adds it to the list as a header unless the cover
		 * extra is present.
		 */
		View topView;
		@InjectView(R.id.show_detail_chat)
		View butnChat;
		@InjectView(R.id.show_item_address_tv)
		TextView AddressTv;
		@InjectView(R.id.show_start_chat)
		ImageView chatImg;
		@InjectView(R.id.show_detail_head_user)
		TextView userNameTv;
		@InjectView(R.id.show_detail_head_img)
		ImageView headImgView;
		@InjectView(R.id.show_item_bg_img)
		ImageView itemBgImg;
		@InjectView(R.id.show_img_list_recyleview)
		RecyclerView imgRecyleView;
		@InjectView(R.id.loading_progress_bar)
		ProgressBar progressBar;
		@InjectView(R.id.show_item_gridview)
		NoScrollGridView mGridView;
		@InjectView(R.id.comment_no_hint)
		TextView hintView;
		@InjectView(R.id.detail_comments_title_num_tv)
		TextView commentNumTv;
		@InjectView(R.id.show_detail_praise_tv)
		TextView tvPraiseState;
		@InjectView(R.id.show_detail_time_info)
		TextView pubTimeTv;
		@InjectView(R.id.show_detail_praise_img)
		ImageView ivPraiseState;
		@InjectView(R.id.show_detail_praise)
		View butnPraise;
		@InjectView(R.id.show_detail_age_tv)
		TextView AgeConstellTv; 
		@InjectView(R.id.show_detail_info_tv)
		TextView detailInfoTv; 
	}

	/**
	 * Toggles praise for this post. num is -1 when showEntity reports the post as already praised
	 * and 1 otherwise, and type 1 marks a praise rather than a comment. The praise button stays
	 * unclickable from here until the callback runs, so a second toggle cannot start while one is
	 * pending.
	 */
	void onPraise() {
		topViewholder.butnPraise.setClickable(false);
		ShowPraiseEntity requestEntity = new ShowPraiseEntity();
		// Ids go into the request as ints through intValue, and a null id is passed on as null.
		requestEntity.setUser_publish_id(showEntity.getUser_id()==null?null:showEntity.getUser_id().intValue());
		requestEntity.setUser_follow_id(user.getM_id()==null?null:user.getM_id().intValue());
		requestEntity.setClub_show_diz_id(showEntity.getId()==null?null:showEntity.getId().intValue());
		requestEntity.setType(1);// 1为点赞，2为评论
		requestEntity.setNum(showEntity.getIsPraised()?-1:1);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(final String result, int connectionType, Object requestObject) {
				LogUtil.i(result);
				topViewholder.butnPraise.setClickable(true);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// The callback reads num from the request object it is handed back, not from
					// the outer local, to tell a praise from a cancel.
					ShowPraiseEntity requestEntity = (ShowPraiseEntity) requestObject;
					ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, ShowPraiseCommentResultEntity.class);
					// A null result or a missing flag counts as not the first praise, so no
					// notification message is sent in that case.
					boolean isFirstPraise = resultObject != null && Boolean.TRUE.equals(resultObject.getIs_first_time_praise());
					final Long diz_id = showEntity.getId();
					// Cancelling clears user_follow_id, which initView reads as the praised state,
					// and plays the side-image animation. Praising sets user_follow_id to the
					// current user's id and plays the centre animation.
					if (requestEntity.getNum() == -1) {
						showEntity.setUser_follow_id(null);
						ToastUtil.showShort(mActivity, R.string.praise_cancleed);
						topViewholder.ivPraiseState.setBackgroundResource(R.drawable.show_detail_praise);
						topViewholder.tvPraiseState.setText("给Ta点赞");
						showPraiseAnim();
					} else {
						showEntity.setUser_follow_id(user.getM_id());
						ToastUtil.showShort(mActivity, R.string.praise_success);
						topViewholder.ivPraiseState.setBackgroundResource(R.drawable.show_detail_praised);
						topViewholder.tvPraiseState.setText("已赞");
						mPraiseimg.setVisibility(View.VISIBLE);
						mPraiseimg.startAnimation(mPraiseAnim);
						if (showEntity == null) {
							return;
						}
						Long taregetUserId = showEntity.getUser_id();
						if (taregetUserId == null) {
							return;
						}

						// Only a first-time praise of someone else's post sends a message to its
						// publisher; isCurrentUser is decided in initView.
						if (!isCurrentUser) {
							//如果是第一次赞，则发送系统消息
							if(isFirstPraise) {
								MessageContext.getInstance().sendCommentOrPraiseMessage("" + taregetUserId, showEntity, null);
							}
						}
					}
					// Replaces each entry in TopicMineActivity.showLists that has the same post id
					// with this updated object, so that list sees the new praise state.
					for (int i = 0; i < TopicMineActivity.showLists.size(); i++) {
						if (diz_id.longValue() == TopicMineActivity.showLists.get(i).getId().longValue()) {
							TopicMineActivity.showLists.set(i, showEntity);
						}
					}
					// Counts from the server replace the local ones only when they are present;
					// initPraseCommentNum then redraws the header.
					if (resultObject != null) {
						ShowPraiseCommentEntity diz = resultObject.getDiz();
						if (diz != null) {
							Integer praise_num = diz.getPraise_num();
							Integer remark_num = diz.getRemark_num();
							if (praise_num != null) {
								showEntity.setPraise_num(praise_num);
							}
							if (remark_num != null) {
								showEntity.setRemark_num(remark_num);
							}
						}
						initPraseCommentNum();
					}
					
				} else {
					// On failure the button is already clickable again and no local state changes.
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(mActivity, getString(R.string.action_fail) + errorMsg);
				}
			}

		};
		NetRequests.requestShowPraise(mActivity, requestEntity, resultProcessor);
	}

	/**
	 * Makes the two side images visible and starts their animations; the animListener on
	 * mPraiseLeft hides them when it ends.
	 */
	public void showPraiseAnim() {
		mPraiseLeftimg.setVisibility(View.VISIBLE);
		mPraiseRightimg.setVisibility(View.VISIBLE);
		mPraiseLeftimg.startAnimation(mPraiseLeft);
		mPraiseRightimg.startAnimation(mPraiseRight);
	}

	/**
	 * Shows the comment count in the header, reading a null count as 0. A count of 0 leaves the
	 * text unchanged, while a count of 3 shows 最新评论(3).
	 */
	private void initPraseCommentNum() {
		if (showEntity != null) {
			Integer praise_num = showEntity.getPraise_num();
			Integer remark_num = showEntity.getRemark_num();
			if (praise_num == null) {
				praise_num = 0;
			}
			if (remark_num == null) {
				remark_num = 0;
			}
			if (remark_num > 0) {
				topViewholder.commentNumTv.setText("最新评论(" + remark_num + ")");
			}
		}
	}

	@Override
	public void setListener() {
		if(et_content!=null) {
			et_content.setTextPaseListener(new CopyPaseEditText.TextPaseListener() {
				
				@Override
				public void onTextPaseListener() {
					if (cmb.hasPrimaryClip()) {
						CharSequence clipText = cmb.getPrimaryClip().getItemAt(0).getText();
						if (clipText != null) {
							String cmbStr = clipText.toString();
							Spannable span = AndroidEmoji.getSmiledText(cmbStr);
							et_content.setText(span);
						}
					}
				}
			});
		}
	}

	@Override
	public void initView() {
		bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
				.showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail((R.drawable.bg_default_empty_img)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// These views live inside chatInputView, so they are looked up through it.
		layout_bottom = (FrameLayout) chatInputView.findViewById(R.id.chat_layout_bottom);
		iv_face = (ImageView) chatInputView.findViewById(R.id.chat_btn_face);
		butonSend = (Button) chatInputView.findViewById(R.id.chat_btn_send);
		et_content = (CopyPaseEditText) chatInputView.findViewById(R.id.chat_et_content);

		user = User.getCachedCurrUser();

		titleScanImgButn.setVisibility(View.GONE);
		tv_title.setText(R.string.show_comment_tv);
		titleRightTv.setText(R.string.accusation);
		titleRightTv.setVisibility(View.VISIBLE);
		topViewholder.ivPraiseState.setBackgroundResource(R.drawable.show_detail_praise);
		// The screen starts with the keyboard hidden; showOperateLayout and hiddenLaytouBottom
		// later switch between pan and resize modes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// A shrinking height is taken as the keyboard opening. For example, h 900 after oldh 1600
		// sets SMALLER, and any other resize sets BIGGER.
		layoutContent.setOnResizeListener(new ResizeRelativeLayout.OnResizeListener() {

			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				windowSoftChange = BIGGER;
				if (h < oldh) {
					windowSoftChange = SMALLER;
				}
			}
		});

		backButn.setVisibility(View.VISIBLE);
		// 显示图片的配置
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnFail((R.drawable.bg_default_empty_img)).showImageOnLoading(R.drawable.bg_default_empty_img)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new ScaleBitmapDisplayer()).build();

		cicleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnFail((R.drawable.ico_head_default_male)).showImageOnLoading(R.drawable.ico_head_default_male).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer()).build();

		user = User.getCachedCurrUser();
		// The post is handed over through a static field of ShowListFragment rather than through
		// the intent.
		showEntity = ShowListFragment.selectedShowEntity;
		if (showEntity == null) {
			finish();
		} else {
			final String url_img = showEntity.getUrl_img();
			final String publish_org = showEntity.getPublish_icon();
			imgOrgList = showEntity.getImgOrgList();
			
			// The horizontal recycler is hidden in every case, and the images are shown by the
			// grid or by the single image below; the recycler still gets an adapter.
			topViewholder.imgRecyleView.setVisibility(View.GONE);
			topViewholder.mGridView.setVisibility(imgOrgList.isEmpty() ? View.GONE:View.VISIBLE);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			topViewholder.imgRecyleView.setLayoutManager(layoutManager);
			RecycleAdapter adapter = new RecycleAdapter(imgOrgList);
			topViewholder.imgRecyleView.setAdapter(adapter);
			
			final boolean anoymousState = ShowEntity.checkAnoymousState(showEntity);
			boolean isFemale = ShowEntity.isFemale(showEntity);
			
			// The default avatar, chosen by gender, is used when either URL part is missing or the
			// post is anonymous. Otherwise the full URL is built from the base and the icon, and
			// the avatar is shown as a circle.
			if(TextUtils.isEmpty(url_img)|| TextUtils.isEmpty(publish_org) || anoymousState) {
				topViewholder.headImgView.setImageResource(isFemale?R.drawable.ico_head_default_female:R.drawable.ico_head_default_male);
			} else {
				String url = StringUtils.getImgAppendUrl(url_img, publish_org);
				ImageLoader.getInstance().displayImage(url, topViewholder.headImgView, cicleOptions);
			}
			// When the publisher name is missing, the name falls back to 用户 plus the user id; an
			// anonymous post always shows the anonymous label.
			String stringWithoutNull = StringUtils.getStringWithoutNull(showEntity.getPublish_name(),"用户"+showEntity.getUser_id());
			topViewholder.userNameTv.setText(anoymousState?  getString(R.string.anonymous_user):stringWithoutNull);
			topViewholder.chatImg.setVisibility(View.GONE);
			//地址
			String address = showEntity.getCity();
			topViewholder.AddressTv.setText(StringUtils.doNullStr(address));
			// A null city hides the address line, while an empty string still shows it.
			topViewholder.AddressTv.setVisibility(address ==null?View.GONE:View.VISIBLE);
			//年龄，星座
			int age =0;
			String constell = showEntity.getConstellation();
			StringBuffer stringBuffer = new StringBuffer();
			final Date birth = showEntity.getBirth();
			if (birth!=null) {
				try {
					age = User.getAgeByBirthday(birth);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(age!=0)
				stringBuffer.append(age+"岁\t");
			if(constell !=null)
				stringBuffer.append(constell);
			topViewholder.AgeConstellTv.setText(stringBuffer.toString());
			// Several images go into the disabled grid. Exactly one image is shown large and opens
			// the image browser at index 0 when tapped. With no images, both views are hidden.
			if(imgOrgList.size()>1) {
				topViewholder.mGridView.setClickable(false);
				topViewholder.mGridView.setPressed(false);
				topViewholder.mGridView.setEnabled(false);
				PhotoListAdapter photoAdapter = new PhotoListAdapter(mActivity, imgOrgList);
				topViewholder.mGridView.setAdapter(photoAdapter);
				topViewholder.mGridView.setVisibility(View.VISIBLE);
				topViewholder.itemBgImg.setVisibility(View.GONE);
			}else if(imgOrgList.size()==1) {
				String imgOrg = imgOrgList.get(0);
				final String imgUrl1 = StringUtils.getImgAppendUrl(url_img, imgOrg);
				ImageLoader.getInstance().displayImage(imgUrl1, topViewholder.itemBgImg, bgOptions,new ImageLoadingListener(){
				
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
				topViewholder.mGridView.setVisibility(View.GONE);
				topViewholder.itemBgImg.setVisibility(View.VISIBLE);
				topViewholder.itemBgImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
						String[] resultFilePaths = new String[ ] { imgUrl1};
						myPhotoEntity.setFilePaths(resultFilePaths);
						UIHelper.showImageBrowser(mActivity,0,myPhotoEntity,101);

					}
				});
			} else {
				topViewholder.mGridView.setVisibility(View.GONE);
				topViewholder.itemBgImg.setVisibility(View.GONE);
			}
			// A missing create date falls back to the current moment, so the relative time is
			// computed from now.
			Long createTime = showEntity.getCreate_date();
			Date crateDate = new Date();
			if (createTime != null) {
				crateDate.setTime(createTime);
			}
			topViewholder.pubTimeTv.setText(TimeUtils.twoDateDistance(crateDate, new Date()));
			topViewholder.detailInfoTv.setText(StringUtils.doNullStr(showEntity.getText()));
			if(TextUtils.isEmpty(showEntity.getText())) {
				topViewholder.detailInfoTv.setVisibility(View.GONE);
			}
			// The loading dialog is created here, so reporting relies on initView having reached
			// this point.
			mDialog = new LoadingDialog(this);
			mDialog.setCancelable(true);

			mAdapter = new ShowCommentListAdapter(mActivity, datas, R.drawable.bg_default_empty_img);
			
			// With the cover extra, the report button is hidden and no header is added, so the
			// list shows only comments. Otherwise the report button is hidden only for the user's
			// own post.
			if(getIntent().hasExtra(KEY_COMMENT_COVER)) {
				getIntent().getIntExtra(KEY_COMMENT_COVER, -1);
				
				titleRightTv.setVisibility(View.GONE);
			} else {
				if(isMineDizShow())
				titleRightTv.setVisibility(View.GONE);
				else {
					titleRightTv.setVisibility(View.VISIBLE);
					hideScanNotiButn();
				}
				// The header is added before setAdapter is called, which ListView requires on
				// older platform versions.
				detailCommentsList.addHeaderView(topViewholder.topView);
			}
			detailCommentsList.setAdapter(mAdapter);
			// 是否加载和刷新
			detailCommentsList.setPullLoadEnable(false);
			// Load-more stays off until getData receives a full page. Through this listener,
			// pull-to-refresh calls onRefresh and load-more calls onLoadMore.
			detailCommentsList.setPullRefreshEnable(true);
			detailCommentsList.setXListViewListener(this);
			// 点击输入法消失
			detailCommentsList.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touching the list closes the emoji panel and the keyboard; returning false
					// lets the list still scroll.
					if (layout_bottom.getVisibility() != View.GONE)
						hiddenLaytouBottom();
					SysUtil.disMissKeyBorad(mContext, et_content);
					return false;
				}
			});

			// Touching the text field closes any open panel and shows the keyboard; returning
			// false keeps the normal cursor handling.
			et_content.setOnTouchListener(new View.OnTouchListener() {
				@Override
				@SuppressLint("ClickableViewAccessibility")
				public boolean onTouch(View v, MotionEvent event) {
					if (layout_bottom.getVisibility() == View.VISIBLE) {
						layout_choose.setVisibility(View.GONE);
						layout_face.setVisibility(View.GONE);
						layout_bottom.setVisibility(View.GONE);
					}
					et_content.requestFocus();
					SysUtil.showKeyBorad(mContext, v);
					return false;
				}
			});
			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// 逐个遍历编辑框的文本 ， 如果是表情则换成不同的资源  
				      if(s.length() > 0)  
				        {  
				            int sInputStart, sInputEnd;  
				            sInputStart = et_content.getSelectionStart();  
				            sInputEnd = et_content.getSelectionEnd();  
				            // The watcher removes itself before setText, because setText would
				            // call afterTextChanged again and loop. It is added again right after,
				            // and the caret is placed at the end.
				            et_content.removeTextChangedListener(this);  
				            et_content.setText(AndroidEmoji.ensure(s.toString()));  
				            et_content.addTextChangedListener(this) ;   
				            et_content.setSelection(s.length());  
				        } 
				}
			});
			// These panels are found on the activity's content view, not through chatInputView.
			layout_face = findViewById(R.id.chat_layout_facechoose);
			layout_choose = (LinearLayout) findViewById(R.id.chat_layout_choose);
			cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

			// A non-null user_follow_id is read as already praised.
			if (showEntity.getUser_follow_id() != null) {
				topViewholder.ivPraiseState.setBackgroundResource(R.drawable.show_detail_praised);
				topViewholder.tvPraiseState.setText("已赞");
			} else {
				topViewholder.ivPraiseState.setBackgroundResource(R.drawable.show_detail_praise);
				topViewholder.tvPraiseState.setText("给Ta点赞");
			}
			// Requests page 0; currPage is still 0 here, so the loading bar is shown.
			getData();
			mPraiseAnim = AnimationUtils.loadAnimation(mContext, R.anim.praise_anim);
			mPraiseLeft = AnimationUtils.loadAnimation(mContext, R.anim.left_praise);
			mPraiseRight = AnimationUtils.loadAnimation(mContext, R.anim.right_praise);
			// Only mPraiseLeft and mPraiseAnim get the hiding listener; the right-side image is
			// hidden when mPraiseLeft ends.
			mPraiseLeft.setAnimationListener(new animListener());
			mPraiseAnim.setAnimationListener(new animListener());

			initPraseCommentNum();

			if (showEntity.getUser_id() == null) {
				ToastUtil.showShort(mActivity, R.string.no_user_data);
			} else {
				User user = User.getCachedCurrUser();
				// isCurrentUser becomes true when the current user's id is missing or equals the
				// publisher's id; it stops praise and comment messages from being sent to oneself.
				if (user.getM_id() == null || showEntity.getUser_id() == null || showEntity.getUser_id().longValue() == user.getM_id().longValue()) {
					isCurrentUser = true;
				}
			}
			detailCommentsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom,
			            int oldLeft, int oldTop, int oldRight, int oldBottom) {
					System.out.println("layout changed");
	               // When the list's bottom edge moves, for example from 1600 to 900 as the
	               // keyboard opens, the listener detaches itself while ScrollRunnable is set up
	               // and then reattaches. Zero values, as in the first layout, are ignored.
	               if (bottom > 0 && oldBottom > 0 && bottom != oldBottom) {
	            	   detailCommentsList.removeOnLayoutChangeListener(this);
	            	   scrollRunnable.setBottomValue(bottom,oldBottom);
	            	   scrollRunnable.run();
	            	   detailCommentsList.addOnLayoutChangeListener(this);
	               }
	            }
			});
		}

	}

	/**
	 * Compares the publisher id with the current user's id. A null publisher id counts as not mine.
	 */
	private boolean isMineDizShow() {
		return showEntity.getUser_id() != null && showEntity.getUser_id().longValue() == User.getUserMId(user).longValue();
	}

	/**
	 * Any exception from the header view is printed and ignored.
	 */
	private void setHintVisible(boolean visible) {
		try {
			topViewholder.hintView.setVisibility(visible?View.VISIBLE:View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 是否是登陆用户自己发的说说
	 */
	private boolean isCurrentUser = false;
	/**
	 * Image names of the post; the grid, the single image and RecycleAdapter all read from it.
	 */
	private ArrayList<String> imgOrgList;

	/**
	 * Requests page currPage of comments for this post. Page 0 shows the loading bar, while later
	 * pages send refreshTime as the first-page date instead. The callback appends the results to
	 * datas, so a caller that wants a fresh list must clear the adapter first, as onRefresh does.
	 */
	private void getData() {
		setHintVisible(false);
		ShowCommentListRequestEntity requestShowEntity = new ShowCommentListRequestEntity();
		requestShowEntity.setPageSize(pageSize);
		requestShowEntity.setCurrentPage(currPage);
		requestShowEntity.setClub_show_diz_id(showEntity.getId());
		if(currPage>0) {
			if(refreshTime==null) {
				refreshTime = System.currentTimeMillis();
			}
			requestShowEntity.setFirstPageDate(refreshTime);
		} else {
			setLoadingBarVisible(true);
		}
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				setLoadingBarVisible(false);
				try {
					detailCommentsList.stopLoadMore(); 
					detailCommentsList.stopRefresh();
				setLoadingBarVisible(false);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        System.out.println(result);
		        try {
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						ShowCommentListResultEntity showCommentListResultEntity = NetResultDataEntity.parseResultObject(resultEntity, ShowCommentListResultEntity.class);
						if(showCommentListResultEntity!=null) {
							ArrayList<ShowOrganDizCommentEntity> showList = showCommentListResultEntity.getTextList();
							// The server's page number replaces the local one, and on page 0 its
							// first-page time is kept for the later pages.
							if(showCommentListResultEntity.getCurrentPage()!=null) {
								currPage = showCommentListResultEntity.getCurrentPage();
							}
							if(currPage ==0) {
								if(showCommentListResultEntity.getFirstPageTime()!=null)
								refreshTime = showCommentListResultEntity.getFirstPageTime();
							}
							// Load-more stays enabled only after a full page: 20 rows with page
							// size 20 enable it, and 7 rows disable it.
							detailCommentsList.setPullLoadEnable(showList.size() >= showCommentListResultEntity.getPageSize());
			                datas.addAll(showList);
			                mAdapter.notifyDataSetChanged();
			                // refreshHandler sets locateTop after a new comment, so the list jumps
			                // back to the top once.
			                if (locateTop) {
			                	scroll2Top();
			                }
							// The hint appears only when the adapter still has no rows after
							// appending.
							setHintVisible(mAdapter.getCount()==0?true:false);

						}

					} else {
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
						// A failed load-more undoes onLoadMore's increment, for example from page
						// 2 back to 1, so the next attempt asks for page 2 again.
						if(currPage>0 ) {
							currPage = currPage-1;
						}

					}
		        }catch(Exception e) {
		        	// A parsing error shows the generic failure toast and leaves currPage
		        	// unchanged.
		        	ToastUtil.showShort(mActivity, R.string.query_failed);
		        }
			}
		};
		NetRequests.requestShowCommentList(mActivity, requestShowEntity, resultProcessor);
	}

	ScrollRunnable scrollRunnable = new ScrollRunnable();
	/**
	 * Keeps the list's visible content in place when the list's height changes. run registers a
	 * one-time listener on the parent, and on the next layout it shifts the first visible row by
	 * the difference in bottom edges. For example, bottom 900 after 1600 gives -700, so the row
	 * moves 700 pixels up and the rows near the bottom stay visible.
	 */
	class ScrollRunnable implements Runnable {
		
		private int bottomValue;
		private int oldBottomValue;
		
		public void setBottomValue(int bottom,int oldBottom) {
			bottomValue = bottom;
			oldBottomValue = oldBottom;
		}

		@Override
		public void run() {
			final ViewGroup parent = (ViewGroup)detailCommentsList.getParent();
			parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom,
			            int oldLeft, int oldTop, int oldRight, int oldBottom) {
					// The listener removes itself first, so the adjustment happens only once for
					// each change.
					parent.removeOnLayoutChangeListener(this);
					if(detailCommentsList.getChildCount()>0) {
				    		int result = bottomValue -oldBottomValue;
				    		int scrollValue	= result;
				    		int firstVisiblePosition = detailCommentsList.getFirstVisiblePosition();
							int firstVisibleTop = detailCommentsList.getChildAt(0).getTop();
							detailCommentsList.setSelectionFromTop(firstVisiblePosition, firstVisibleTop + scrollValue);
			    		
					    }
			           
				}
			});
			
		}
		
	}

	private boolean locateTop = false;

	private ShowCommentListAdapter mAdapter;

	/**
	 * locateTop is cleared after the jump even when the list or the adapter is missing, so the
	 * jump never repeats on a later page.
	 */
	private void scroll2Top() {
		if (detailCommentsList != null) {
			if(mAdapter!=null)
			detailCommentsList.setSelection(0);
		}
		locateTop = false;
	}
	@Override
	public void onLoadMore() {
		currPage++;
		getData();
	}
	

	@Override
	public void onRefresh() {
		if (detailCommentsList != null && mAdapter != null) {
			detailCommentsList.setPullLoadEnable(false);
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
			setLoadingBarVisible(true);
			currPage = 0;
			getData();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the cached current user each time the screen resumes, so later requests use the
		// current id.
		user = User.getCachedCurrUser();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Removes a pending delayed refresh so that it does not run on a destroyed activity.
		refreshHandler.removeMessages(refreshWhat);
	}

	private ClipboardManager cmb;

	/**
	 * Shows one comment per row: avatar, author name, emoji-rendered text and relative time. The
	 * current user's id is captured once, at construction, and is used to colour that user's own
	 * comments green.
	 */
	class ShowCommentListAdapter extends AdapterBase<ShowOrganDizCommentEntity> {

		private Long m_id = User.getCachedCurrUser().getM_id();

		public ShowCommentListAdapter(Context context, List<ShowOrganDizCommentEntity> datas, int defaultRes) {
			super(context, datas, defaultRes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled view is reused only when it carries a holder tag; otherwise a new row is
			// inflated and tagged.
			if (convertView == null || null == (viewHolder = (ViewHolder) convertView.getTag())) {
				convertView = mInflater.inflate(R.layout.listitem_show_comment_list, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			// The holder stores the position on each bind because recycled rows change position,
			// and onHeadClick looks up the item by that position.
			viewHolder.setPosition(position);
			ShowOrganDizCommentEntity item = (ShowOrganDizCommentEntity) getItem(position);

			// Avatar URLs combine the post's url_img base with the commenter's head_icon; if
			// either part is missing, the default male avatar is shown.
			String url_img = showEntity.getUrl_img();
			String img_org = item.getHead_icon();
			if (TextUtils.isEmpty(url_img) || TextUtils.isEmpty(img_org)) {
				viewHolder.itemBgImg.setImageResource(R.drawable.ico_head_default_male);
			} else {
				String url = StringUtils.getImgAppendUrl(url_img, img_org);
				ImageLoader.getInstance().displayImage(url, viewHolder.itemBgImg, cicleOptions);
			}
			
			viewHolder.showContentUserNameTv.setText(StringUtils.getStringWithoutNull(item.getUsername(),getString(R.string.anonymous_user)));
			boolean isCurrUser = false;
			Long user_publish_id = item.getUser_follow_id();
			// With m_id 42 and a comment by 42, the name turns #21bf82; a null id on either side
			// keeps #666666.
			if(m_id!=null && user_publish_id!= null) {
				if(m_id.equals(user_publish_id)) {
					isCurrUser = true;
				} else {
					isCurrUser = false;
				}
			}
			viewHolder.showContentUserNameTv.setTextColor(isCurrUser?colorUser:colorNorm);
			Long createTime = item.getCreate_date();
			Date crateDate = new Date();
			if (createTime != null) {
				crateDate.setTime(createTime);
			}
			String str = StringUtils.getStringWithoutNull(item.getText().trim(), "");
			Spannable spannableString = AndroidEmoji.getSmiledText(str);
			viewHolder.showCommentsContentTv.setText(spannableString, TextView.BufferType.SPANNABLE);
			viewHolder.showCommentsContentTv.setText(spannableString);
			viewHolder.showCommentsTimeTv.setText(TimeUtils.twoDateDistance(crateDate, new Date()));
			return convertView;
		}
		/**
		 * colorNorm is used for other users' names and colorUser for the current user's comments.
		 */
		private int colorNorm = Color.parseColor("#666666");
		private int colorUser = Color.parseColor("#21bf82");

		class ViewHolder {
			@InjectView(R.id.show_comment_head_img)
			ImageView itemBgImg;

			@InjectView(R.id.show_comment_content)
			TextView showCommentsContentTv;
			@InjectView(R.id.show_comment_time_info)
			TextView showCommentsTimeTv;
			@InjectView(R.id.show_comment_head_user)
			TextView showContentUserNameTv;
			
			private int position;

			public ViewHolder(final View view) {
				ButterKnife.inject(this, view);
			}

			public int getPosition() {
				return position;
			}
			public void setPosition(int position) {
				this.position = position;
			}
			
			@OnClick(R.id.show_comment_head_img)
			void onHeadClick() {
				// Opens the commenter's profile. If the commenter is the publisher of an anonymous
				// post, a toast is shown instead.
				ShowOrganDizCommentEntity commentEntity = (ShowOrganDizCommentEntity) getItem(this.position);
				Long userPublishId = commentEntity.getUser_follow_id();
				if(userPublishId==null || showEntity==null)
					return;
				Long userId = showEntity.getUser_id();
				if(userId ==null)
					return;
				if(userPublishId.equals(userId)) {
					boolean anoymousState = ShowEntity.checkAnoymousState(showEntity);
					if(anoymousState) {
						ToastUtil.showLong(mContext, R.string.anonymous_user_cannot_see);
						return ;
					}
				}
				showUserDetail(userPublishId);
			}
		}
	}
	/**
	 * When an animation ends, hides the centre praise image and both side images, whichever of the
	 * two animations the listener is attached to.
	 */
	class animListener implements Animation.AnimationListener {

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

	/**
	 * A successful comment posts refreshWhat with a delay of 1000 ms; the handler then sets
	 * locateTop and reloads from page 0.
	 */
	private static final int refreshDeltaDelay = 1000;
	private int refreshWhat = 10000;
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == refreshWhat) {
				locateTop = true;
				onRefresh();
			}
		}
	};


    //----------------------------表情开始----------------------------//  
   
    // 底部栏布局  
    private FrameLayout layout_bottom;  
    // 表情布局  
    private View layout_face;  
    /**
     * options is for the scaled images of the strip, bgOptions for the single large image, and
     * cicleOptions for circular avatars with the male default. All three are built in initView.
     */
    protected DisplayImageOptions options;  
    protected DisplayImageOptions bgOptions;  
    protected DisplayImageOptions cicleOptions;  

    
    /**
     * Handles the face and send buttons, and also the scan button id, which toggles praise. The
     * face button closes the bottom panel if it is open and otherwise opens the emoji panel.
     */
    @Override
    @OnClick({R.id.chat_btn_face,R.id.chat_btn_send})
    public void onClick(final View v) {  
        switch (v.getId()) {  
        case R.id.chat_btn_face:  
            if (layout_bottom.getVisibility() != View.GONE) {
                hiddenLaytouBottom(); 
            }else {
                showOperateLayout(layout_face, layout_choose);  
            }
            break;  
        case R.id.chat_btn_send:
        	if(!isLogin) {
				NoLoginDialog.showNoLoginDialog(mActivity);
        		return ;
            }
            // The trimmed text is kept in content, which onResult later uses for the message to
            // the publisher; if the trimmed text is empty, a prompt is shown instead.
            content = et_content.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
            	sendCommentMessage();
            } else {
				ToastUtil.showShort(mContext,R.string.input_comment_first);
            }
            break;
        case R.id.titlebar_right_imgbutn_default_scan:
        	showEntity.getIsPraised();
        	if(isLogin) {
            	onPraise( );
        	} else {
				NoLoginDialog.showNoLoginDialog(mActivity);
        	}
        	break;
        default:  
            break;  
        }  
    }
	
	/**
	 * Posts the comment as type 2 through the same endpoint as praise. The send button stays
	 * unclickable until onResult runs, and any exception thrown in onResult is caught and printed.
	 */
	private void sendCommentMessage() {
		butonSend.setClickable(false);
		ShowPraiseEntity requestEntity = new ShowPraiseEntity();
		requestEntity.setUser_publish_id(showEntity.getUser_id()==null?null:showEntity.getUser_id().intValue());
		requestEntity.setUser_follow_id(user.getM_id()==null?null:user.getM_id().intValue());
		requestEntity.setClub_show_diz_id(showEntity.getId()==null?null:showEntity.getId().intValue());
		requestEntity.setType(2);// 1为点赞，2为评论
		requestEntity.setText(content);

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(final  String result, final int connectionType, final  Object requestObject) {
				try {
					onResult(result,connectionType,requestObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		};
		NetRequests.requestShowPraise(mActivity, requestEntity, resultProcessor);
	}
	/**
	 * On success, updates the counts, messages the publisher when that is someone else, schedules
	 * the refresh, clears the input and closes the keyboard and the panel; these last steps need a
	 * publisher id. On failure, only a toast is shown and the text is kept.
	 */
	public void onResult(String result, int connectionType,	Object requestObject) {
		butonSend.setClickable(true);
		LogUtil.i(result);
		NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
		if (NetResultDataEntity.isSuccess(resultEntity)) {
			ToastUtil.showShort(mActivity, getString(R.string.comment_success));
			if (showEntity != null) {
				ShowPraiseCommentResultEntity resultObject = NetResultDataEntity.parseResultObject(resultEntity, ShowPraiseCommentResultEntity.class);
				if (resultObject != null) {
					ShowPraiseCommentEntity diz = resultObject.getDiz();
					if (diz != null) {
						Integer praise_num = diz.getPraise_num();
						Integer remark_num = diz.getRemark_num();
						if (praise_num != null) {
							showEntity.setPraise_num(praise_num);
						}
						if (remark_num != null) {
							showEntity.setRemark_num(remark_num);
						}
					}
					initPraseCommentNum();
				}
				
			}
			if (showEntity != null) {
				Long taregetUserId = showEntity.getUser_id();
				if (taregetUserId != null ) {
					
					// content still holds the sent text, because only the next send overwrites it.
					if (!isCurrentUser && !TextUtils.isEmpty(content)) {
						//如果是别人的说说，则发送私信
						MessageContext.getInstance().sendCommentOrPraiseMessage("" + taregetUserId, showEntity,content);
					}
					if (refreshHandler != null) {
						final Message message = new Message();
						refreshHandler.sendEmptyMessageDelayed(refreshWhat, refreshDeltaDelay);
					}
					try {
						et_content.setText("");
						SysUtil.disMissKeyBorad(mContext, et_content);
						hiddenLaytouBottom();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
			ToastUtil.showShort(mActivity, getString(R.string.action_fail)+" "+errorMsg);
		}
	}
    /** 
     * 显示表情布局或其他布局。 
     *  
     * @param layout 
     *            要显示的布局
     * @param otherLayout 
     *            其他布局
     */  
    private void showOperateLayout(View layout,View otherLayout) {  
    	
    	//键盘已显示，表情不显示
        if (softWindowStatus==1 && layout.getVisibility()==View.VISIBLE) {
        	// In pan mode with the emoji panel already open, this flips the text field's focus.
        	if(et_content.hasFocus())
        	et_content.clearFocus();
        	else {
        		et_content.requestFocus();
        	}
        } 
        // If the layout last shrank, the keyboard is taken as open and is dismissed before the
        // emoji panel appears.
        if(windowSoftChange== SMALLER) {
        	SysUtil.disMissKeyBorad(mContext, et_content);
        }
        // When the other panel is showing, it is swapped out for this one.
        if (otherLayout.getVisibility() == View.VISIBLE) {
        	otherLayout.setVisibility(View.GONE);//隐藏发图片面板
        	if (layout.getVisibility() == View.GONE) {
        		layout.setVisibility(View.VISIBLE );
			}//显示表情面板
        } else { //如果都是隐藏状态
            // Opening the panel from the closed state: the field loses focus, and the window
            // switches to pan mode so the keyboard pans the window instead of resizing the layout.
            if (layout_bottom.getVisibility() != View.VISIBLE) {
                layout_bottom.setVisibility(View.VISIBLE);  
                layout.setVisibility(View.VISIBLE);  
                et_content.clearFocus();
                setSoftWindowAdjustPan();
                SysUtil.disMissKeyBorad(mContext, et_content);
            } else {
            	// With the panel already open, pan mode hides the keyboard and resize mode shows
            	// it.
            	if(getWindow().getAttributes().softInputMode ==WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
            		SysUtil.disMissKeyBorad(mContext, et_content);
            	} else {
            		SysUtil.showKeyBorad(mContext, et_content); 
            	}  
            }
        }
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the panel first and otherwise finishes the activity. Returning true for
		// every key marks the key as handled, so the platform's default key handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			go_back();
		}
		return true;
	}
    
	/**
	 * 返回键
	 */
	private void go_back() {
		if (layout_bottom.getVisibility() != View.GONE) {
			hiddenLaytouBottom();
		} else {
			finish();
		}
	}
    /**
     * 设置Window软键盘模式
     */
    private void setSoftWindowAdjustPan() {
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    	// softWindowStatus 1 marks pan mode, which showOperateLayout checks, and 0 marks resize
    	// mode.
    	softWindowStatus = 1;
    }
    /**
     * 设置Window软键盘模式
     */
    private void setSoftWindowAdjustResize() {
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	softWindowStatus = 0;
    }
    /**
     * Always restores resize mode, even when the panel was already hidden.
     */
    private void hiddenLaytouBottom() {
    	boolean bottomVisibility = layout_bottom.getVisibility() == View.VISIBLE;
    	if (bottomVisibility) {
    		layout_choose.setVisibility(View.GONE);
    		layout_face.setVisibility(View.GONE);
    		layout_bottom.setVisibility(View.GONE);
    	}
    	setSoftWindowAdjustResize();
    }
    
    @Override
    protected void onPause() {
    	// Hides the keyboard whenever the screen leaves the foreground.
    	SysUtil.disMissKeyBorad(mContext, et_content);
    	super.onPause();
    }
    
    /**
     * Adapter for the horizontal image strip; each row loads one image from the post's url_web
     * base plus its name. A null list becomes an empty list, which gives zero rows.
     */
    class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    	private ArrayList<String> imgOrgList;
    	private ImageLoader imageLoader;
    	private String url_img;

    	@Override
    	public int getItemCount() {
    		return imgOrgList.size();
    	}

    	public RecycleAdapter(ArrayList<String> imgOrgList) {

    		this.imgOrgList = imgOrgList == null ? new ArrayList<String>() : imgOrgList;
    		url_img = showEntity.getUrl_web();
    		imageLoader = ImageLoader.getInstance();
    	}
    	@Override
    	public void onBindViewHolder(ViewHolder holder, int position) {
    		String img_org = imgOrgList.get(position);
    		String url = StringUtils.getImgAppendUrl(url_img, img_org);
    		imageLoader.displayImage(url, holder.imageView, options);
    		// The position is stored on the row view so that the shared itemClick listener knows
    		// which image was tapped.
    		holder.itemView.setTag(position);
    		holder.itemView.setOnClickListener(itemClick);
    	}
    	View.OnClickListener itemClick = new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Builds full URLs for every image of the post and opens the browser at the tapped
    			// index. For three images and a tap on the second, three paths go in and the
    			// browser starts at index 1.
    			int position = (Integer) v.getTag();
    			MyPhotoEntity myPhotoEntity = new MyPhotoEntity();
    			myPhotoEntity.setUrl_img(showEntity.getUrl_img());
    			myPhotoEntity.setUrl_web(showEntity.getUrl_web());
    			ArrayList<String> imgOrgList = showEntity.getImgOrgList();
    			String[] resultFilePaths = new String[imgOrgList.size()];
    			for (int i = 0; i < imgOrgList.size(); i++) {
    				String imgorg = imgOrgList.get(i);
    				String  url= StringUtils.getImgAppendUrl(url_img, imgorg);
    				resultFilePaths[i] = url;
    			}
    			
    			myPhotoEntity.setFilePaths(resultFilePaths);
    			UIHelper.showImageBrowser(v.getContext(),position,myPhotoEntity,101);

    		}
    	};

    	@Override
    	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    		View view = View.inflate(parent.getContext(), R.layout.show_img_item_layout, null);
    		ViewHolder holder = new ViewHolder(view);
    		return holder;
    	}
    	class ViewHolder extends RecyclerView.ViewHolder {

    		@InjectView(R.id.compass)
    		ImageView imageView;

    		@InjectView(R.id.itemview)
    		View itemView;

    		public ViewHolder(View itemView) {
    			super(itemView);
    			ButterKnife.inject(this, itemView);
    		}
    	}
    }
}
