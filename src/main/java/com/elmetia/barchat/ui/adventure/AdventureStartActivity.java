/*
 * Collects the settings for a bounty game: rose count, number of recipients, task text, and either
 * a gender range or a hand-picked user list. It then sends them as a gift-package creation
 * request. initView reads the challenge text from the launch intent and closes at once when it is
 * empty. Otherwise it reads a cached organ ID, wires the radio groups and text fields, and fetches
 * up to two preset task texts from the server. Taps go through onViewClick, which changes the rose
 * count, toggles the preset panel, picks a task, or opens user pickers whose results come back in
 * onActivityResult. startAdventure checks the shared fields chooseType, chooseRange,
 * conditionType, defaultTask and choosedUserList, submits the request, and on success plays an
 * animation whose end closes this screen and opens a chat screen.
 */
package com.elmetia.barchat.ui.adventure;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.GameAdventureChanllegeItemContent;
import com.elmetia.barchat.entity.GameAdventureChanllegeListContent;
import com.elmetia.barchat.entity.GiftGroup;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.SendRoseGroupResult;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.entity.request.GameAdventureItemRequest;
import com.elmetia.barchat.game.punchtadpole.EmptyChooseActivity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.ui.BuyRoseActivity;
import com.elmetia.barchat.ui.TodayTopActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;

/**
 * 发起冒险流程
 */
public class AdventureStartActivity extends BaseActivity {

	/**
	 * Intent extra key written by StartGame and read in initView; its value becomes the fallback
	 * task text in startAdventure.
	 */
	public static final String ADVENTURE_TASK_CONTENT = "AdventureStartActivity.Adventure_task_content";

	@InjectView(R.id.user_account_change_view)
	View AccountChangeView;
	@InjectView(R.id.adventure_start_butn)
	View adventureStart;
	@InjectView(R.id.rose_num_descrease)
	View roseDecreaseView;

	@InjectView(R.id.adventure_select_by_person_rabutn)
	RadioButton singleRadio;
	@InjectView(R.id.adventure_misson_input_edt)
	EditText conditionInputEdt;
	@InjectView(R.id.adventure_select_by_all_male)
	RadioButton allMaleRadio;
	@InjectView(R.id.adventure_misson_condition_two_tv)
	TextView conditionTwoTv;
	@InjectView(R.id.adventure_select_person_by_rank_butn)
	Button choosePersonByRankButn;
	@InjectView(R.id.adventure_misson_condition_one_tv)
	TextView conditionOneTv;

	@InjectView(R.id.adventure_misson_condition_custom)
	View conditionCustomView;
	@InjectView(R.id.adventure_misson_condition_view)
	View conditionContainer;
	@InjectView(R.id.adventure_select_by_range_rabutn)
	RadioButton rangeRadio;
	@InjectView(R.id.user_account_change_imageview)
	ImageView ivChangeImage;
	@InjectView(R.id.rose_num_edt)
	EditText roseNumEdt;
	@InjectView(R.id.adventure_select_by_all)
	RadioButton allSelectedRadio;
	@InjectView(R.id.adventure_select_by_all_female)
	RadioButton allFemaleRadio;

	@InjectView(R.id.rose_receiver_number)
	EditText roseReceiverEdt;
	@InjectView(R.id.rose_num_increase)
	View roseIncreaseView;
	@InjectView(R.id.adventure_misson_input_ico)
	View conditionCustomIco;
	@InjectView(R.id.adventure_misson_condition_one_ico)
	View conditionOneIco;
	@InjectView(R.id.adventure_select_by_range_view)
	RadioGroup rangeContainer;
	@InjectView(R.id.adventure_range_select_group)
	RadioGroup rangeSelectGroup;
	@InjectView(R.id.adventure_misson_ico)
	ImageView adventureMissionIco;

	@InjectView(R.id.adventure_misson_condition_two)
	View conditionTwoView;
	@InjectView(R.id.adventure_misson_condition_one)
	View conditionOneView;
	@InjectView(R.id.user_account_change_text)
	TextView tvChangeText;
	@InjectView(R.id.adventure_select_person_name_tv)
	TextView choosedPersonTv;
	@InjectView(R.id.adventure_rose_ramain_tv)
	TextView roseRemainTv;
	@InjectView(R.id.titlebar_back)
	View backButn;
	@InjectView(R.id.adventure_select_person_by_table_butn)
	Button choosePersonByTable;
	@InjectView(R.id.titlebar_title)
	TextView titleTv;

	@InjectView(R.id.adventure_select_by_person_view)
	View singleContainer;
	@InjectView(R.id.adventure_misson_condition_two_ico)
	View conditionTwoIco;

	/**
	 * Loaded in initView. Its end listener hides the balance-change overlay and calls
	 * onInviteSucess, which is the only path in this class to that method.
	 */
	private Animation mChangeAnim;


	/**
	 * Holds the custom, first-preset and second-preset check icons in that order, so list index i
	 * matches setConditionSelection's index i.
	 */
	private ArrayList<View> selectIcoViews = new ArrayList<View>();


	/** 0:全体选择 1:自选人选择*/
	private int chooseType = 0;

	/** 1:男性,2:女性,0:不限*/
	private int chooseRange = 1;

	/**0:自定义任务,1:默认任务*/
	private int conditionType = 0;

	/**
	 * Snapshot of the chosen preset's label text, taken when that preset is selected;
	 * startAdventure reads it only while conditionType is 1.
	 */
	private String defaultTask = null;

	/** 默认为空 */
	private ArrayList<UserBase> choosedUserList = new ArrayList<UserBase>();

	/**
	 * Stays null unless the cache holds an organ ID string. startAdventure refuses to submit while
	 * it is null, and the rank picker also refuses when it equals 1.
	 */
	Integer organId;

	/**
	 * 调用静态方法启动
	 * 
	 * @param mContext
	 * @param taskContent
	 *            挑战内容
	 */
	public static void StartGame(Context mContext, String taskContent) {
		// An empty or missing taskContent makes initView finish the new screen at once.
		Intent intent = new Intent(mContext, AdventureStartActivity.class);
		intent.putExtra(ADVENTURE_TASK_CONTENT, taskContent);
		mContext.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_adventure_start_layout);
		// Injection has to follow setContentView because the binder looks views up in the layout
		// just set; initView uses those fields, so it relies on this step having run first.
		ButterKnife.inject(this);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		titleTv.setText("设置悬赏条件");
		backButn.setVisibility(View.VISIBLE);
		// The preset panel starts hidden, which matches adventure_misson_view having no tag, the
		// state onViewClick reads as collapsed.
		conditionContainer.setVisibility(View.GONE);

		// The extra is read from the intent into the challenge field; if it is empty the screen
		// finishes, and none of the setup in the else branch runs.
		challenge = getIntent().getStringExtra(ADVENTURE_TASK_CONTENT);
		if (TextUtils.isEmpty(challenge)) {
			finish();
		} else {
			ACache cache = ACache.get(this);
			// The cached value is parsed as an integer only when it is non-empty; an empty value
			// leaves organId null.
			String organ_id = cache
					.getAsString("PunchAdpoleGameActivity.organ_id");
			if (!TextUtils.isEmpty(organ_id)) {
				organId = Integer.parseInt(organ_id);
			}
			roseNumEdt.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						Integer.parseInt(s.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// The list is cleared first so that running initView again does not append the icons
			// twice and shift the indices.
			selectIcoViews.clear();
			selectIcoViews.add(conditionCustomIco);
			selectIcoViews.add(conditionOneIco);
			selectIcoViews.add(conditionTwoIco);
			// The defaults are the custom task and range mode; setSelectionType(0) shows the
			// gender range group and hides the single-user picker.
			setConditionSelection(0);
			setSelectionType(0);
			rangeSelectGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// The range radio button maps to mode 0, which targets everyone in a
							// gender range. Any other checked ID maps to mode 1, which targets
							// chosen users.
							int selectIndex = checkedId == R.id.adventure_select_by_range_rabutn ? 0
									: 1;
							setSelectionType(selectIndex);
						}
					});
			rangeContainer
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							int male = R.id.adventure_select_by_all_male;
							int female = R.id.adventure_select_by_all_female;
							int all = R.id.adventure_select_by_all;
							// Turns the checked ID into the gender code used in the request: male
							// gives 1, female gives 2 and "all" gives 0. Any other ID also gives
							// 0.
							int selectIndex = 0;
							if (checkedId == male) {
								selectIndex = 1;
							} else if (checkedId == female) {
								selectIndex = 2;
							} else if (checkedId == all) {
								selectIndex = 0;
							}
							chooseRange = selectIndex;
						}
					});

			// Besides showing the balance, this call also starts the request for the preset
			// challenge list.
			initCurrRoseNumShow();
			conditionInputEdt.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Typing in the custom field selects the custom task. Clearing the field does
					// not switch back to a preset.
					if (s.length() > 0) {
						setConditionSelection(0);
					}

				}
			});
			mChangeAnim = AnimationUtils.loadAnimation(mActivity,
					R.anim.account_change_anim);
			mChangeAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The overlay is hidden before leaving, so the screen does not close with it
					// still showing.
					AccountChangeView.setVisibility(View.GONE);
					onInviteSucess();
				}
			});
		}
	}

	/**
	 * Shows text such as "-5" after a 5-rose bounty, then plays the animation whose end closes
	 * this screen.
	 */
	public void startAnim(String text) {
		tvChangeText.setText(text);
		AccountChangeView.setVisibility(View.VISIBLE);
		AccountChangeView.startAnimation(mChangeAnim);
	}

	private void initCurrRoseNumShow() {
		// The cached user is dereferenced without a null check; a null rose total shows an empty
		// balance after the label.
		User currUser = User.getCachedCurrUser();
		Long userRose = currUser.getRose_total();
		String roseNum = "";
		if (null != userRose) {
			roseNum = String.valueOf(userRose);
		}
		roseRemainTv.setText("账户初吻币余额：" + roseNum);
		requestGameAdven();
	}

	/**
	 * 获取游戏配置列表
	 */
	private void requestGameAdven() {
		IConnResult connResult = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				System.out.println(result);
				NetResultDataEntity resultDataEntity = NetResultDataEntity
						.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultDataEntity)) {
					String datas = NetResultDataEntity.getDatas(resultDataEntity);
					if (null != datas) {
						User.getCachedCurrUser();
						/**
						 * 解析挑战列表
						 */
						try {
							// The response data is parsed into the list type. A parse failure is
							// caught below and leaves the default preset labels in place.
							GameAdventureChanllegeListContent chanlleges = JSONObject.parseObject(datas, GameAdventureChanllegeListContent.class);
							if (null != chanlleges) {
								System.out.println(chanlleges + "挑战");
								ArrayList<GameAdventureChanllegeItemContent> challengeContent = chanlleges.getChallenge();
								if (null != challengeContent && !challengeContent.isEmpty()) {
									/*
									 * 通过服务器获取挑战列表
									 */
									for (int i = 0; i < challengeContent.size(); i++) {
										try {
											GameAdventureChanllegeItemContent challengInfo = challengeContent.get(i);
											String content = challengInfo.getContent();
											if (!TextUtils.isEmpty(content)) {
												if (0 == i) {
													conditionOneTv.setText(content);
												} else if (1 == i) {
													conditionTwoTv.setText(content);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									try {
										// conditionType is only ever 0 or 1 here. This call
										// therefore re-selects either the custom entry or the
										// first preset, and the latter refreshes defaultTask from
										// the text just loaded.
										setConditionSelection(conditionType);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		GameAdventureItemRequest request = new GameAdventureItemRequest();
		// The request asks for challenges only, with no punishments, and at most 10 entries per
		// page.
		request.setNeedsChallenge(true);
		request.setPageSize(10);
		request.setNeedspunish(false);
		NetRequests.requestGameAdventureV2(mActivity, request, connResult);
	}

	/**
	 * 选择悬赏类型
	 * 
	 * @param typeValue
	 *            0:全体成员 1:按自选人选择
	 */
	private void setSelectionType(int typeValue) {
		// Switches which picker is visible and stores the mode; startAdventure later reads
		// chooseType to pick the targeting branch.
		if (typeValue == 0) {
			rangeContainer.setVisibility(View.VISIBLE);
			singleContainer.setVisibility(View.GONE);
		} else {
			rangeContainer.setVisibility(View.GONE);
			singleContainer.setVisibility(View.VISIBLE);
		}
		this.chooseType = typeValue;
	}

	/**
	 * 设置条件选项
	 * 
	 * @param index
	 */
	private void setConditionSelection(int index) {
		// Index 0 means custom text. Indexes 1 and 2 both set conditionType to 1 but copy
		// different label text into defaultTask. Any other index leaves conditionType unchanged.
		if (index == 0) {
			this.conditionType = 0;
		} else if(index == 1) {
			this.conditionType = 1;
			defaultTask = conditionOneTv.getText().toString();
		} else if (index == 2) {
			this.conditionType = 1;
			defaultTask = conditionTwoTv.getText().toString();
		} 
		// Shows only the icon whose position equals index; with index 3 every icon is hidden.
		for (int i = 0; i < selectIcoViews.size(); i++) {
			View iconView = selectIcoViews.get(i);
			iconView.setVisibility((index == i ? View.VISIBLE : View.GONE));
		}
	}

	@Override
	public void setListener() {

	}

	/**
	 * 获取玫瑰数量信息
	 * 
	 * @return
	 */
	private int getRoseNum() {
		// An empty or non-numeric field gives 0; for example "abc" gives 0 and "7" gives 7.
		String roseNumInfo = roseNumEdt.getText().toString();
		int roseNum = 0;
		if (!TextUtils.isEmpty(roseNumInfo)) {
			try {
				roseNum = Integer.parseInt(roseNumInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return roseNum;
	}

	/**
	 * 获取分给几个人信息
	 * 
	 * @return
	 */
	private int getDivideNum() {
		// Any value that does not parse, including an empty field, gives 0, which startAdventure
		// rejects as a recipient count.
		String roseDivideInfo = roseReceiverEdt.getText().toString();
		int roseNum = 0;
		try {
			roseNum = Integer.parseInt(roseDivideInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roseNum;
	}

	private final int REQUEST_CODE_CHOOSE_TABLE = 1101;

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1001 is accepted as well as the table-picker code, and both are read
		// through the same extra key.
		if (requestCode == 1001
				|| requestCode == REQUEST_CODE_CHOOSE_TABLE) {
			if (null != data
					&& data.hasExtra("TodayTopActivity.KEY_CHOOSE_EXTRA")) {
				// The returned list replaces the current selection entirely rather than being
				// merged with it.
				ArrayList<UserBase> baseUserList = (ArrayList<UserBase>) data
						.getSerializableExtra("TodayTopActivity.KEY_CHOOSE_EXTRA");
				if (null != baseUserList) {
					choosedUserList.clear();
					choosedUserList.addAll(baseUserList);
					updateChooseUser();
				}
			}
		}
	}

	private void updateChooseUser() {
		StringBuilder sBuilder = new StringBuilder();
		// Builds the label from the user names, each followed by a space; null entries are
		// skipped.
		for (UserBase userBase : choosedUserList) {
			if (null != userBase) {
				String userName = userBase.getUserName();
				sBuilder.append(userName);
				sBuilder.append(" ");
			}
		}
		int userSize = choosedUserList.size();
		// For example, three chosen users write "3" into the recipient field and move the cursor
		// to its end. An empty list leaves the field as it was.
		if(userSize>0){
			String userNumInfo = new StringBuilder(String.valueOf(userSize)).toString();
			roseReceiverEdt.setText(userNumInfo);
			roseReceiverEdt.setSelection(userNumInfo.length());
		}
		choosedPersonTv.setText(sBuilder);
	}

	/**
	 * Set in initView from the launch intent and used as the task when neither a preset nor custom
	 * text is given.
	 */
	String challenge = "";

	@OnClick({ R.id.rose_num_descrease, R.id.rose_num_increase,
			R.id.adventure_select_person_by_table_butn,
			R.id.adventure_select_person_by_rank_butn,
			R.id.adventure_misson_view, R.id.adventure_misson_input_edt,
			R.id.adventure_misson_condition_one,
			R.id.adventure_misson_condition_two, R.id.adventure_start_butn,
			R.id.titlebar_back })
	void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.rose_num_descrease:
			// The count is clamped to a minimum of 1: an empty field gives 0, then -1, then 1,
			// while "5" becomes 4.
			int roseNum = getRoseNum();
			roseNum--;
			if (roseNum < 1) {
				roseNum = 1;
			}
			roseNumEdt.setText(new StringBuilder(String.valueOf(roseNum))
					.toString());
			roseNumEdt.setSelection(roseNumEdt.getText().length());
			break;
		case R.id.rose_num_increase:
			// An empty field becomes 1 and "5" becomes 6. The lower bound matters only when the
			// field holds a value of 0 or less.
			int rose = getRoseNum();
			rose++;
			if (rose < 1) {
				rose = 1;
			}
			roseNumEdt.setText(new StringBuilder(String.valueOf(rose))
					.toString());
			roseNumEdt.setSelection(roseNumEdt.getText().length());
			break;
		case R.id.adventure_select_person_by_table_butn:
			// Opens the table picker in mode 2; its result arrives in onActivityResult under
			// REQUEST_CODE_CHOOSE_TABLE.
			Intent intent = EmptyChooseActivity.getStartChooseActivityIntent(
					this, 2);
			startActivityForResult(intent, REQUEST_CODE_CHOOSE_TABLE);
			break;
		case R.id.adventure_select_person_by_rank_butn:
			// A logged-out user gets the login dialog. A logged-in user also needs an organ ID
			// other than 1 before the ranking picker opens.
			if (User.getSavedUser(mActivity)) {
				if (null != organId && organId != 1) {
					TodayTopActivity.chooseTodyTopUser(this);
				} else {
					ToastUtil.showShort(mActivity, "请先在主界面扫描桌台二维码");
				}
			} else {
				NoLoginDialog.showNoLoginDialog(mActivity);
			}
			break;
		case R.id.adventure_misson_view:
			// The tag holds the panel state: null means collapsed and the next tap expands it,
			// while a non-null tag means expanded.
			Object tag = view.getTag();
			if (null == tag) {
				view.setTag(0);
				// The arrow icon turns half a turn around its own centre, and setFillAfter keeps
				// it at the end angle after the 200 ms run.
				final RotateAnimation rotateAnimation = new RotateAnimation(
						0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(200);
				rotateAnimation.setFillAfter(true);
				YoYo.with(Techniques.SlideInDown).duration(200)
						.withListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animator) {
								// The container is made visible when the slide-in starts, or the
								// slide would animate an invisible view.
								conditionContainer.setVisibility(View.VISIBLE);
								adventureMissionIco
										.startAnimation(rotateAnimation);
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {
							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}
						}).playOn(conditionContainer);
			} else {
				view.setTag(null);
				final RotateAnimation rotateAnimation = new RotateAnimation(
						180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(200);
				rotateAnimation.setFillAfter(true);
				YoYo.with(Techniques.SlideOutUp).duration(200)
						.withListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animator) {
								adventureMissionIco
										.startAnimation(rotateAnimation);
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {
								// The container is hidden only when the slide-out ends, so the
								// upward slide stays visible while it plays.
								conditionContainer.setVisibility(View.GONE);
							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}
						}).playOn(conditionContainer);
			}
			break;
		case R.id.adventure_misson_input_edt:
			setConditionSelection(0);
			break;
		// The presets map to indexes 1 and 2, which copy the matching label into defaultTask.
		case R.id.adventure_misson_condition_one:
			setConditionSelection(1);
			break;
		case R.id.adventure_misson_condition_two:
			setConditionSelection(2);
			break;
		case R.id.adventure_start_butn:
			startAdventure();
			break;
		case R.id.titlebar_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * 开始悬赏
	 */
	public void startAdventure() {

		String content = null;
		if (TextUtils.isEmpty(challenge)) {
			ToastUtil.showShort(mActivity, content);
		} else {
			/** 获取玫瑰礼物数 */
			int awardRoseNum = getRoseNum();

			// Checks run in this order: recipient count, then rose count against it, then organ
			// ID. The first failure shows a toast and returns without a request.
			int divide = getDivideNum();
			if(divide<=0){
				ToastUtil.showShort(mActivity, "悬赏人数要大于0哦");
				return;
			}
			// For example, 3 roses for 5 recipients is rejected; 5 roses for 5 recipients passes.
			if (awardRoseNum < divide) {
				ToastUtil.showShort(mActivity, "玫瑰数要大于悬赏人数哦");
				return;
			}
			Long creator_m_id = User.getCurrUserId();
			GiftPackageEntity requestEntity = new GiftPackageEntity();
			requestEntity.setCreator_m_id(creator_m_id);
			if (organId == null) {
				ToastUtil.showShort(mActivity, "您还未扫码！");
				return;
			}
			requestEntity.setOrg_id(organId);

			/**
			 * 自定义悬赏产品id = 1
			 */
			final int GOOD_ID_ZDYXHTZ = 1;
			// The goods ID and the package type are fixed for every bounty sent from this screen.
			requestEntity.setGoods_id(GOOD_ID_ZDYXHTZ);
			requestEntity.setPackage_type(4);
			requestEntity.setQuantity(awardRoseNum);
			requestEntity.setPackage_divide_number(divide);
			// A preset uses defaultTask and custom mode uses the typed text; if the chosen text is
			// empty, the intent's challenge text is sent instead.
			String task = conditionType == 1 ? defaultTask : conditionInputEdt.getText().toString();
			requestEntity.setChallenge(TextUtils.isEmpty(task) ? challenge : task);
			GiftGroup giftGroup = new GiftGroup();
			giftGroup.setGroup_id(null);
			// In chosen-user mode, user IDs are collected as strings, and null users or users with
			// ID 0 are skipped.
			if (chooseType != 0) {
				ArrayList<String> mIdList = new ArrayList<String>();
				for (UserBase userInfo : choosedUserList) {
					if (null != userInfo) {
						long mid = userInfo.getmId();
						if (0 != mid) {
							mIdList.add(new StringBuilder(String.valueOf(mid))
									.toString());
						}
					}
				}
				if (choosedUserList.isEmpty()) {
					ToastUtil.showShort(mActivity, "请先选择指定人参加游戏");
					return;
				} else {
					int chooseNum = choosedUserList.size();
					// For example, choosing 3 users and entering 4 recipients is rejected.
					if (divide > chooseNum) {
						ToastUtil.showShort(mActivity, "没有这么多目标用户，少一点更刺激哦~");
						return;
					}
				}
				giftGroup.setM_ids(mIdList);
			} else {
				// In range mode the gender code goes on both the package and its target group, and
				// the target also gets the organ ID.
				requestEntity.setGender(chooseRange);
				giftGroup.setGender(chooseRange);
				if (organId != null) {
					giftGroup.setOrg_id(organId.toString());
				}
			}
			requestEntity.setTarget(giftGroup);
			// The creation coordinates are sent only when a location has been recorded.
			if (Appdatas.location != null) {
				double lat = Appdatas.location.getLatitude();
				double lon = Appdatas.location.getLongitude();
				requestEntity.setCreate_lat(lat);
				requestEntity.setCreate_lon(lon);
			}
			// The dialog blocks repeat submissions until the callback dismisses it, which it does
			// first whatever the result.
			final ProgressDialog progressDialog = ProgressDialog.show(this,
					null, "正在发起悬赏...");
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result, int connectionType,
						Object requestObject) {
					progressDialog.dismiss();
					System.out.println(result);
					NetResultDataEntity dataEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(dataEntity)) {
						String datas = NetResultDataEntity
								.getDatas(dataEntity);
						if (null != datas) {
							// The callback expects requestObject to be the GiftPackageEntity that
							// was sent, and reads the submitted quantity from it.
							GiftPackageEntity requestEntity = (GiftPackageEntity) requestObject;
							System.out.println("请求成功");
							SendRoseGroupResult groupResult = JSONObject
									.parseObject(datas,
											SendRoseGroupResult.class);
							User currUser = User.getCachedCurrUser();
							// When the response includes member data, its rose total replaces the
							// cached user's balance and is saved before the display refreshes.
							User users = groupResult.getMembers();
							/** 更新玫瑰额度显示 */
							if (null != users) {
								currUser.setRose_total(users.getRose_total());
								User.save2Sp(mActivity, currUser);
							}
							initCurrRoseNumShow();
							ToastUtil.showShort(mActivity, "创建大冒险游戏成功，冒险王正在路上");
							Integer quantity = requestEntity.getQuantity();
							// Starts the animation whose end closes this screen, so the success
							// toast is the last message shown here.
							startAnim("-" + quantity);
						} else {
							String errorMsg = NetResultDataEntity
									.getErrorMsg(dataEntity);
							int errorCode = NetResultDataEntity
									.getErrorCode(dataEntity);
							// Error code -1 only shows a low-balance toast in this branch, while
							// the failure branch below opens the recharge dialog for the same
							// code.
							if (errorCode == -1) {
								ToastUtil.showShort(mActivity, "账户余额不足，去账户充值吧~");
							} else {
								ToastUtil.showShort(mActivity, errorMsg);
							}
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(dataEntity);
						int errorCode = NetResultDataEntity
								.getErrorCode(dataEntity);
						if (errorCode == -1) {
							showRoseNotreach();
						} else {
							ToastUtil.showShort(mActivity, errorMsg);
						}
					}
				}
			};
			NetRequests.requestGiftPackageCreate(mActivity, requestEntity,
					resultProcessor);

		}

	}

	/**
	 * 充值对话框
	 */
	private void showRoseNotreach() {
		// The dialog has three buttons: the right one opens the rose purchase screen and then
		// closes the dialog, and the other two only close it.
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.alert_rose_notreach, null);
		mDialog.setContentView(view);
		View btnBuyRose = view.findViewById(R.id.dialog_right_butn);
		View btnOnRose = view.findViewById(R.id.dialog_left_butn);
		View btnDismiss = view.findViewById(R.id.dialog_dimss);

		btnBuyRose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, BuyRoseActivity.class);
				startActivity(intent);
				mDialog.dismiss();
			}
		});
		btnOnRose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();

	}

	/**
	 * 发起悬赏成功
	 */
	private void onInviteSucess(){
		// The chat screen is started from this activity's context right after finish is requested.
		finish();
		ChatDetailActivity.startOtherMsgChat(mActivity, 4);
	}
}
