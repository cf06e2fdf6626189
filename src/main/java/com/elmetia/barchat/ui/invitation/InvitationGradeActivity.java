/*
 * Shows the anonymous rating screen for the activity held in MineActFragment.ActEntity and sends
 * the user's score and tags to the server. setView inflates the layout and injects the views, and
 * initView relies on those views, so setView must run first. initView reads the shared entity and
 * an optional score extra, then fills the publisher's name, comment count and credit bar. It also
 * makes the star bar rewrite the satisfaction text and the four tag checkboxes. On commit the
 * trimmed feedback and the checked tags are joined into one request. Only a successful reply
 * animates from the input view to the finished view and writes the result back into the shared
 * entity.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.MineActFragment;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 匿名评分界面
 */
public class InvitationGradeActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent extra holding an int score. When it is present, initView opens straight on the
	 * finished view instead of the input view.
	 */
	public static final String SCORE_VALUE_KEY = "SCORE_VALUE_KEY";
	//匿名评分布局
	@InjectView(R.id.act_grade_view) View ViewActGrade;
	//提交评分按钮
	@InjectView(R.id.act_grade_commit_butn) Button butnCommit;
	/**
	 * The labels of cbGrade1 to cbGrade4 are replaced each time the star rating changes.
	 */
	@InjectView(R.id.act_grade_cb2) CheckBox cbGrade2;
	@InjectView(R.id.act_grade_cb3_and_cb4) View cbView34;
	@InjectView(R.id.act_grade_cb4) CheckBox cbGrade4;
	//匿名评分完成布局
	@InjectView(R.id.act_grade_finish_view) View ViewActGradeFinish;
	//输入分数的编辑布局
	@InjectView(R.id.act_grade_editinfo_view) View vEditInfoView;
	//评分完成后的评分条
	@InjectView(R.id.act_grade_rating_finish_bar) RatingBar RbarRatingFinish;
	@InjectView(R.id.act_grade_cb1) CheckBox cbGrade1;
	//用户反馈
	@InjectView(R.id.act_grade_feedback_edit) EditText etFeedback;
	@InjectView(R.id.act_grade_satisfaction_tv) TextView tvSatisFation;
	@InjectView(R.id.act_grade_comment_num_tv) TextView tvCommentNum;
	@InjectView(R.id.act_grade_username_tv) TextView tvUsername;
	@InjectView(R.id.act_grade_rating_bar) RatingBar RbarRating;
	@InjectView(R.id.act_grade_cb3) CheckBox cbGrade3;
	@InjectView(R.id.act_grade_upblish_headicon) ImageView ivUpblishHead;
	@InjectView(R.id.act_grade_user_credit_bar) RatingBar RbUserCredit;
	private DisplayImageOptions cicleOptions;
	/**
	 * One array per whole star, from 1 to 5. Each array has four labels, one for each checkbox in
	 * order 1 to 4.
	 */
	private String[] gradeText1 = { "变动太大","描述不符", "无组织", "气氛差" };
	private String[] gradeText2 = { "气氛差","组织性弱", "无组织", "无纪律" };
	private String[] gradeText3 = { "考虑周到", "气氛不错", "互动性好", "组织性弱" };
	private String[] gradeText4 = { "考虑周到", "环境一般", "气氛一般", "热情周到" };
	private String[] gradeText5 = { "组织性好", "热情周到", "环境好", "气氛棒" };
	//当前活动
	private InvitationEntity ActEntity;
	//评价内容
	private String content;
	//加载中dialog
	LoadingDialog mDialog;
	/**
	 * Cached current user, whose id is sent as the follower id.
	 */
	private User mUser;
	/**
	 * Last chosen star value, taken from the extra or from the rating bar. It feeds the finish bar
	 * and the stored score.
	 */
	private float mRating;
	
	/**
	 * 查看匿名评分
	 * 
	 * @param context
	 */
	public static void showGrade(Context context) {
		Intent intent = new Intent(context, InvitationGradeActivity.class);
		// NEW_TASK lets a non-activity Context, such as an application context, start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * 查看已评分的匿名评分
	 * 
	 * @param context
	 * @param score_value
	 *            评分值
	 */
	public static void showGrade(Context context,Integer score_value) {
		Intent intent = new Intent(context, InvitationGradeActivity.class);
		intent.putExtra(SCORE_VALUE_KEY, score_value);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_act_grade_layout);
		ButterKnife.inject(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest extras.
		setIntent(intent);
	}
	
	@Override
	public void initView() {
		// Head icons are drawn as circles with RGB_565, which uses two bytes per pixel. The
		// default male head shows while loading and on failure.
		cicleOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).showImageOnFail(R.drawable.ico_head_default_male)
				.showImageOnLoading(R.drawable.ico_head_default_male).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleBitmapDisplayer()).build();
		titleLeftButn.setVisibility(View.VISIBLE);
		tv_title.setText("匿名评分");
		hideScanNotiButn();
		Intent intent = getIntent();
		// The entity comes from a static field, not from the intent, so the caller must set it
		// before launching. If it is null, the screen closes at once.
		ActEntity = MineActFragment.ActEntity;
		if (ActEntity == null) {
			showToast("未找到活动");
			finish();
			return;
		}else{
			// hasExtra guards this read, so the fallback of 5 is used only if the stored value
			// cannot be read as an int.
			if (intent.hasExtra(SCORE_VALUE_KEY)) {
				int rating = intent.getIntExtra(SCORE_VALUE_KEY, 5);
				mRating = (float) rating;
				ViewActGrade.setVisibility(View.GONE);
				ViewActGradeFinish.setVisibility(View.VISIBLE);
				RbarRatingFinish.setRating(mRating);
				RbarRatingFinish.setClickable(false);
			}
			// The feedback editor stays hidden until the first rating change.
			vEditInfoView.setVisibility(View.GONE);
			mDialog = new LoadingDialog(mActivity);
			mUser = User.getCachedCurrUser(); 
			RbarRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					System.out.println((rating + ""));
					// The cast truncates, so 3.5 stars falls into case 3. A rating of 0 hits
					// default and leaves the labels unchanged, but still records mRating and shows
					// the editor.
					switch ((int) rating) {
					case 1:
						tvSatisFation.setText("非常不满意");
						cbGrade1.setText(gradeText1[0]);
						cbGrade2.setText(gradeText1[1]);
						cbGrade3.setText(gradeText1[2]);
						cbGrade4.setText(gradeText1[3]);
						break;
					case 2:
						tvSatisFation.setText("不满意");
						cbGrade1.setText(gradeText2[0]);
						cbGrade2.setText(gradeText2[1]);
						cbGrade3.setText(gradeText2[2]);
						cbGrade4.setText(gradeText2[3]);
						break;
					case 3:
						tvSatisFation.setText("感觉良好");
						cbGrade1.setText(gradeText3[0]);
						cbGrade2.setText(gradeText3[1]);
						cbGrade3.setText(gradeText3[2]);
						cbGrade4.setText(gradeText3[3]);
						break;
					case 4:
						tvSatisFation.setText("满意");
						cbGrade1.setText(gradeText4[0]);
						cbGrade2.setText(gradeText4[1]);
						cbGrade3.setText(gradeText4[2]);
						cbGrade4.setText(gradeText4[3]);
						break;
					case 5:
						tvSatisFation.setText("非常满意");
						cbGrade1.setText(gradeText5[0]);
						cbGrade2.setText(gradeText5[1]);
						cbGrade3.setText(gradeText5[2]);
						cbGrade4.setText(gradeText5[3]);
						break;
					default:
						break;
					}
					// The full float is kept here, so a half star reaches the finish bar while the
					// request sends only its integer part.
					mRating = rating;
					vEditInfoView.setVisibility(View.VISIBLE);
				}
			});
			/* 初始化显示 */
			// 头像
			String headIcon = StringUtils.getImgAppendUrl(
					"http://203.0.113.10:8088/maibow-global/", ActEntity.getHead_icon());
			// 根据头像字符串给ImageView显示头像
			ImageLoader.getInstance().displayImage(headIcon, ivUpblishHead, cicleOptions);
		
			tvUsername.setText(StringUtils.doNullStr(ActEntity.getUsername()));
			tvCommentNum.setText(StringUtils.doNullStr(InvitationEntity.getRemarkNum(ActEntity) + "") + "次评价");
			// The credit value is nullable. When it is null, the credit bar keeps the rating it
			// has from the layout.
			Double source = ActEntity.getAct_source();
			if (source != null) {
				float sourcef = source.floatValue();
				RbUserCredit.setRating(sourcef);
			}
		}
	}
	
	@Override
	public void setListener() {
		titleLeftButn.setOnClickListener(this);
		butnCommit.setOnClickListener(this);
		ivUpblishHead.setOnClickListener(this);
	}
	
	/**
	 * 请求匿名评分
	 */
	private void requestActComplaint() {
		// Trimmed feedback and the checked tags are sent as the request text.
		content = etFeedback.getText().toString().trim();
		// A zero rating means no star was chosen, and no request is sent.
		Float ActScore = RbarRating.getRating();
		String grade1Txt = "", grade2Txt = "",  grade3Txt = "",  grade4Txt = "";
		if(ActScore == null || ActScore == 0.0f){
			showToast("请为此次活动评分");
			return;
		}else{
			if(TextUtils.isEmpty(content)){
				content = "";
			}
			if(cbGrade1.isChecked()){
				grade1Txt = cbGrade1.getText().toString();
			}
			if(cbGrade2.isChecked()){
				grade2Txt = cbGrade2.getText().toString();
			}
			if(cbGrade3.isChecked()){
				grade3Txt = cbGrade3.getText().toString();
			}
			if(cbGrade4.isChecked()){
				grade4Txt = cbGrade4.getText().toString();
			}
			// Tags are appended after the feedback with a comma before each. For example, feedback
			// "好玩" at 5 stars with boxes 1 and 3 checked gives "好玩,组织性好,环境好". With empty feedback
			// the text starts with a comma, as in ",组织性好".
			StringBuffer sb = new StringBuffer(content);
			if(!TextUtils.isEmpty(grade1Txt)){
				sb.append("," + grade1Txt);
			}
			if(!TextUtils.isEmpty(grade2Txt)){
				sb.append("," + grade2Txt);
			}
			if(!TextUtils.isEmpty(grade3Txt)){
				sb.append("," + grade3Txt);
			}
			if(!TextUtils.isEmpty(grade4Txt)){
				sb.append("," + grade4Txt);
			}
			content = sb.toString();
		}
		// The dialog opens before the asynchronous request and is dismissed in the reply callback.
		mDialog.show();
		ActFollowRequest requestEntity = new ActFollowRequest();
		requestEntity.setAct_publish_m_id(ActEntity.getM_id() == null ? null : ActEntity.getM_id());
		requestEntity.setAct_follow_m_id(mUser.getM_id() == null ? null : mUser.getM_id());
		requestEntity.setAct_id(ActEntity.getId() != null ? ActEntity.getId() : null);
		requestEntity.setType(2);
		requestEntity.setText(content);
		// The score is sent truncated, so 4.5 stars becomes 4.
		requestEntity.setScore(ActScore.intValue());
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				// The dialog closes on every reply. A failed reply changes nothing else, so the
				// commit button stays usable.
				mDialog.dismiss();
				System.out.println(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				// Only a success marks the shared activity as scored and plays the finish
				// animation.
				if (NetResultDataEntity.isSuccess(resultEntity)) {
					// This updates the shared entity object, so any other holder of that object
					// sees it as scored.
					ActEntity.setHas_scored(1);
					gradeSuccess();
				}
			}
		};
		NetRequests.requestActFollow(mActivity, requestEntity, resultProcessor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:// 标题栏返回
			finish();
			break;
		case R.id.act_grade_commit_butn:
			requestActComplaint();
			break;
		case R.id.act_grade_upblish_headicon:// 头像
			// The publisher's profile opens only when the entity carries a member id.
			Long m_id = ActEntity.getM_id();
			if(m_id != null){
				UserDetailActivity.startUserShowActivity(mActivity, m_id);
			}
			break;
		}
	}
	
	/**
	 * 评分成功后的动画滑动
	 */
	private void gradeSuccess() {
		// Hiding the button first stops a second submit while the animation runs.
		butnCommit.setVisibility(View.GONE); 
		// The input view slides out over 500 ms. Only when that ends are the views swapped and the
		// finish view slid in.
		YoYo
				.with(Techniques.SlideOutLeft)
				.duration(500)
				.withListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						ViewActGrade.setVisibility(View.GONE);
						ViewActGradeFinish.setVisibility(View.VISIBLE);
						// 评分后的评分条
						YoYo.with(Techniques.SlideInRight)
								.duration(500).playOn(ViewActGradeFinish);
						RbarRatingFinish.setRating(mRating);
						RbarRatingFinish.setClickable(false);
						// The stored score is the truncated star value, so 4.5 becomes 4.
						ActEntity.setScore_value((int) mRating);
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}
				}).playOn(ViewActGrade);
	}
}
