/*
 * Lets a logged-in user scatter a group red packet of roses to an organisation's members after
 * choosing a rose count, a number of shares, an expiry time and a recipient gender. The chosen
 * values live in RoseNums, DivideNums, TimeLenght and gender, which the preset radio buttons, the
 * plus and minus buttons, the text fields and the spinner write to. The send button checks the
 * ranges and opens a password dialog. Its watcher hashes each edit with MD5 and, once that matches
 * the cached user's password, calls SendRoseGroup, which builds a GiftPackageEntity and posts it
 * through NetRequests. The response callback writes the new rose balance into the cached user,
 * saved preferences and the balance label. setView must run first, because it injects the views
 * that setListener and initView use and loads the organisation id without which no request is
 * sent.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.animation.FlakeView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.GiftGroup;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.SendRoseGroupResult;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.GradientShadowTextView;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 送玫瑰红包
 */
public class SendRoseGroupAcivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.et_send_rose_blessing)
	EditText et_Blessing;//祝福语
	@InjectView(R.id.rose_group_rose_num)
	EditText et_Rosenum;//玫瑰数量
	@InjectView(R.id.rose_group_ramain_num_tv)
	GradientShadowTextView tv_Ramainnum;//剩余玫瑰数
	@InjectView(R.id.rose_group_timelength)
	TextView tv_Timelength;//时间长度
	@InjectView(R.id.rose_group_divide_num)
	EditText et_Dividenum;//瓜分数目

	@InjectView(R.id.rose_group_rose_num_increase)
	ImageButton ReseIncrease;	//玫瑰数量增加
	@InjectView(R.id.rose_group_rose_num_decrease)
	ImageButton RoseDecrease;	//玫瑰数目减少
	@InjectView(R.id.rose_group_divide_num_increase)
	ImageButton DivideIncrease;	//瓜分数目增加
	@InjectView(R.id.rose_group_divide_num_decrease)
	ImageButton DivideDecrease; //瓜分数目减少
	
	@InjectView(R.id.rose_group_timelength_increase)
	ImageButton TimeIncrease;	//时间长度增加
	@InjectView(R.id.rose_group_timelength_decrease)
	ImageButton TimeDecrease;	//时间长度减少
	
	@InjectView(R.id.rose_radio_group)
	 RadioGroup sendRoseNums;	//送出玫瑰数目
	@InjectView(R.id.rose_people_radio_group)
	RadioGroup sendPeopleGroup;	//接收人性别
	@InjectView(R.id.btn_send_rose_group)
	 Button roseSendButn;	//送出玫瑰按钮
	@InjectView(R.id.rose_group_timelength_spinner)
	Spinner sp_TimeLength; //时效下拉列表
	@InjectView(R.id.send_rose_group_flake)
	RelativeLayout groupflakeLayout;//飘落动画容器
	FlakeView flakeView;
	private ArrayAdapter<CharSequence> spinnerAdapter;// 下拉列表适配器
	/**
	 * Current rose count. Every parse in onClick and the preset radio buttons overwrite it. The
	 * password dialog, the password watcher and the success toast read it.
	 */
	private int RoseNums = 0;	//玫瑰数量
	/**
	 * Current share count. Only onClick updates it, so it holds the last value parsed there.
	 */
	private int DivideNums = 0;	//瓜分人数
	/**
	 * Expiry in minutes. The default 1440 equals 24 * 60, the same value the spinner's first item
	 * sets.
	 */
	private int TimeLenght = 1440;	//时间长度
	@InjectView(R.id.titlebar_right_imgbutn_for_group)
	ImageButton btnRightGroup; // 右边菜单按钮
	/**
	 * Cached copy of the user's rose balance. It may be null, which the balance label shows as 0
	 * and the password dialog treats as 0.
	 */
	private Long UserRoseTotal;
	@InjectView(R.id.titlebar_back)
	 ImageButton backButn;
	Context context;
	@InjectView(R.id.titlebar_title)
	 TextView tv_title;
	@InjectView(R.id.title_logo_view)
	 ImageView iv_title_logo;
	   @InjectView(R.id.titlebar_left_tv)
	    TextView titleLeftTvDefaultGone;
	    @InjectView(R.id.titlebar_progress)
	    ProgressBar rightProgressBarDefaultGone;
	    @InjectView(R.id.titlebar_right_tv)
	    TextView titleRightTvDefaultGone;
	    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
	    ImageButton rightImgMoreDefaultGone;
	    @InjectView(R.id.titlebar_right_noty_imgbutn)
	    ImageButton rightTvImgButnNotyGone;

	    private LoadingDialog mDialog;
	protected DisplayImageOptions options;
	private User user;
	Integer gender = 0;//0，全部， 1男，2女
	private List<OrderEntity> orders = new ArrayList<OrderEntity>();
	private long Receive_user_id;//接收人m_id
	/**
	 * showPassWord creates this anew each time the send button passes validation. The password
	 * watcher and the dialog's buttons dismiss it.
	 */
	AlertDialog DialogPassWord; 
	private static final String ROSE_GOODS = "玫瑰";
	/**
	 * Parsed from the cache in setView. While it is null, SendRoseGroup sends nothing and shows
	 * the not-scanned message.
	 */
	Integer OrganId; //单位id
	/**
	 * The injector's debounced listener on the back button calls this, and it only closes the
	 * screen.
	 */
	@OnClick(R.id.titlebar_back)
	void backRecent(){
		finish();
	}
	@Override
	public void setView() {
		setContentView(R.layout.activity_rose_group_send_layout);
		// Views are injected only after setContentView, since the injector looks them up in the
		// inflated layout.
		ButterKnife.inject(this);
		// The organisation id is read as a string from ACache under another activity's key. A
		// non-numeric string makes Integer.parseInt throw here.
		String organ_id = ACache.get(this).getAsString("PunchAdpoleGameActivity.organ_id");
		if (!TextUtils.isEmpty(organ_id)) {
			OrganId = Integer.parseInt(organ_id);
		}
	}

	@Override
	public void setListener() {
	    roseSendButn.setOnClickListener(this);
	    ReseIncrease.setOnClickListener(this);
	    RoseDecrease.setOnClickListener(this);
	    DivideIncrease.setOnClickListener(this);
	    DivideDecrease.setOnClickListener(this);
	    TimeIncrease.setOnClickListener(this);
	    TimeDecrease.setOnClickListener(this);
	    btnRightGroup.setOnClickListener(this);
	}

	 
	 /**
	  * Starts this screen with no extras, so initView falls back to 1 for the receiving user id.
	  */
	 public static void showSendRoseGroup(Context context){
	    	Intent intent = new Intent();
			intent.setClass(context, SendRoseGroupAcivity.class);
			context.startActivity(intent);
	    }
	@Override
	public void initView() {
		// The application context is used later for toasts, the spinner adapter, the popup
		// inflater and the network request.
		context  = getApplicationContext();
		user = User.getCachedCurrUser();
		// When the in-memory user has no id, it is reloaded from saved storage and read back from
		// the cache before its balance is taken.
		if (user.getM_id() == null) {
			User.getSavedUser(this);
			user = User.getCachedCurrUser();
		}
		UserRoseTotal = user.getRose_total();
		mDialog = new LoadingDialog(this);
		// Reads the recipient id from the intent under the long extra key, defaulting to 1 when
		// the extra is absent.
		Receive_user_id = getIntent().getLongExtra("com.elmetia.barchat.ui.UserShowActivity.INTENT_EXTRA_KEY_USER_ID", 1L);
		tv_title.setVisibility(View.GONE);
		iv_title_logo.setVisibility(View.VISIBLE);
		backButn.setVisibility(View.VISIBLE);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ScaleBitmapDisplayer())// 缩放
				.build();
		// 获取radioGroup里面的数据
		sendRoseNums.setOnCheckedChangeListener(new OnRoseChange());
		// Preset rose counts and gender choices go through the two inner listeners. These write
		// into RoseNums and the rose field, and into gender.
		sendPeopleGroup.setOnCheckedChangeListener(new OnGenderChange());
		//设置玫瑰数目限制，不超过10000元
		et_Rosenum.addTextChangedListener(RoseNumWatcher);
		//设置瓜分人数，如果高于1000则提示
		et_Dividenum.addTextChangedListener(DivideNumWatcher);
		
		 btnRightGroup.setVisibility(View.VISIBLE);
		// 隐藏扫码和通知按钮
		hideScanNotiButn();  
		// The balance label shows 0 when the cached total is null. onResume repeats this, so the
		// label is refreshed each time the screen returns.
		if(UserRoseTotal==null){
			tv_Ramainnum.setText("0");
		}else{
			tv_Ramainnum.setText(UserRoseTotal+"");
		}
		//获取下拉列表结果
		sp_TimeLength.setPrompt("24小时");
		// The spinner items come from the rose_timelength array. onItemSelected maps positions 0
		// to 3 to 1440, 720, 120 and 60 minutes.
		spinnerAdapter = ArrayAdapter.createFromResource(context, R.array.rose_timelength,R.layout.spinner_text);
		sp_TimeLength.setAdapter(spinnerAdapter);
		sp_TimeLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				//选中位置
				switch (position) {
				case 0:
					TimeLenght = 24 * 60;
					break;

				case 1:
					TimeLenght = 12 * 60;
					break;

				case 2:
					TimeLenght = 2 * 60;
					break;

				case 3:
					TimeLenght = 1 * 60;
					break;

				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

	}
	
	 /**
     * 发玫瑰红包的请求
     * 
     * @param quantity
     * @param divide
     * @param password
     */
    public void SendRoseGroup(Integer quantity, Integer divide, String password) {
		// The loading dialog is shown before any check, so each exit path below dismisses it. The
		// no-organisation branch does so at once, and the request branch does so in the callback.
		mDialog.show();
		String blessing = et_Blessing.getText().toString().trim();
		// An empty or whitespace-only blessing is replaced by the default string resource, because
		// the text was trimmed first.
		if(TextUtils.isEmpty(blessing)){
			blessing = getString(R.string.send_rose_blessing);
		}
		Long creator_m_id = user.getM_id();
		GiftPackageEntity requestEntity = new GiftPackageEntity();
		requestEntity.setCreator_m_id(creator_m_id);
		// The password passed in is the plain text typed into the dialog, not the MD5 value it was
		// checked against.
		requestEntity.setUser_password(password);// 登录用户密码
		
		// Only an organisation target is built here, and without OrganId the whole request is
		// skipped. Example: quantity 99, divide 10, TimeLenght 120 and gender 2 give a package of
		// 99 roses in 10 shares, expiring after 120 minutes and carrying gender 2.
		if(OrganId!= null){
			requestEntity.setOrg_id(OrganId);// 所在组织
			requestEntity.setOrder_no(null);
			requestEntity.setGoods_id(1);// 送出物品的类型
			requestEntity.setBlessing(blessing);
			requestEntity.setPackage_type(1);// 红包类型
			requestEntity.setQuantity(quantity);
			requestEntity.setPackage_divide_number(divide);
			// A zero length is sent as null rather than 0.
			requestEntity.setInvalid_delay_minutes(TimeLenght==0?null:TimeLenght);
			requestEntity.setGender(gender);
			GiftGroup giftGroup = new GiftGroup();//红包发送目标
			// Group id and member ids stay null, so the organisation id alone names the receivers.
			giftGroup.setGroup_id(null);//群红包组id，选填
			giftGroup.setM_ids(null);//指定接收红包的用户，选填
			if(OrganId!= null){
				giftGroup.setOrg_id(OrganId.toString());//通过组织id发送红包，以组织作为群发接收用户
			}
			requestEntity.setTarget(giftGroup);
			
			// Creation coordinates are attached only when a location is stored in Appdatas.
			// Otherwise they are left unset.
			if(Appdatas.location!=null){
				double lat = Appdatas.location.getLatitude();
				double lon = Appdatas.location.getLongitude();
				requestEntity.setCreate_lat(lat);
				requestEntity.setCreate_lon(lon);
			}
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result, int connectionType, Object requestObject) {
					// Dismissed first, so the loading dialog closes whatever the outcome,
					// including a parse failure.
					mDialog.dismiss();
					System.out.println(result);
					try {
						NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
						// A response that is not a success shows no message, and only the loading
						// dialog closes.
						if(NetResultDataEntity.isSuccess(dataEntity)){
							//1，检测是否请求成功
							String datas = NetResultDataEntity.getDatas(dataEntity);
							// On success with data, the result's members object carries the new
							// balance. That balance is copied into the cached user, saved with
							// save2Sp and shown in the label.
							if (null != datas) {
								//请求成功
								System.out.println("请求成功");
								SendRoseGroupResult groupResult = JSONObject.parseObject(datas, SendRoseGroupResult.class);
								User users = groupResult.getMembers();							
								//更新剩余玫瑰数
						    	if(users!= null){
						    		user.setRose_total(users.getRose_total());
						    		UserRoseTotal = users.getRose_total();
						    		User.save2Sp(context, user);
							    	tv_Ramainnum.setText(users.getRose_total().toString());
								}
									// The toast uses RoseNums as it stands when the response
									// arrives.
									ToastUtil.showShort(context, "已撒出" + RoseNums +"朵玫瑰");
							} else {
								// Success without data is treated as an error. The error message
								// "-1" is mapped to the not-scanned text, and any other message is
								// shown as is.
								String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
								NetResultDataEntity.getErrorCode(dataEntity);
								if (errorMsg.equals("-1")) {
									ToastUtil.showShort(context, "您还未扫码！");
								} else {
									ToastUtil.showShort(context, errorMsg);
								}
								
							}
						}

					} catch (Exception e) {
						// Any exception while parsing or updating, including a null error message,
						// ends in the generic query-failed toast.
						ToastUtil.showShort(context, R.string.query_failed);
					}

				}
			};
			//request for creating group json data
			NetRequests.requestGiftPackageCreate(context,  requestEntity, resultProcessor);
		}else{
			mDialog.dismiss();
			ToastUtil.showShort(context, "您还未扫码！");
		}
	
	}
	
	/**
	 * 赠玫瑰菜单
	 */
	public void showRoseMenu(View v){
		View groupMenu = LayoutInflater.from(context).inflate(R.layout.popup_rose_group, null);

		// The popup is 120 dp wide, converted to pixels for the screen density, and as tall as its
		// content.
		int width = ScreenUtils.dip2px(context, 120);
		final PopupWindow popupWindow = new PopupWindow(groupMenu, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		Button CastRose = ButterKnife.findById(groupMenu, R.id.popup_cast_rose);
		Button ReceiveRose = ButterKnife.findById(groupMenu, R.id.popup_receive_rose);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The popup is closed before either target screen starts. Other ids do nothing
				// beyond closing it.
				popupWindow.dismiss();
				Intent intent = new Intent();
				switch (view.getId()) {
				case R.id.popup_cast_rose:
					//调到赠玫瑰界面
					intent.setClass(SendRoseGroupAcivity.this, ScatterRoseActivity.class);
					startActivity(intent);
					break;
				case R.id.popup_receive_rose:
					//调到收玫瑰界面
					intent.setClass(SendRoseGroupAcivity.this, ReceivedGiftActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}

			}
		};
		CastRose.setOnClickListener(listener);
		ReceiveRose.setOnClickListener(listener);
		// The menu content fades in from above over 500 ms while the popup opens below the anchor
		// view.
		YoYo.with(Techniques.FadeInDown).duration(500).playOn(groupMenu);
		popupWindow.showAsDropDown(v);
	}
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Both fields are read and trimmed on every click, even for buttons that use neither, so
		// each branch works from the text currently shown.
		String rosenum = et_Rosenum.getText().toString().trim();
		String dividenum = et_Dividenum.getText().toString().trim();
		switch (v.getId()) {
		// Plus and minus do nothing while the field is empty or not an integer, since a parse
		// failure breaks out of the switch. Example: 9999 becomes 10000, and a further plus leaves
		// 10000, because the cap is checked before incrementing.
		case R.id.rose_group_rose_num_increase:
			if(!TextUtils.isEmpty(rosenum)){
				try {
					RoseNums = Integer.parseInt(rosenum);
				} catch (NumberFormatException e) {
					break;
				}
				if(RoseNums<10000){
			    	RoseNums++;
			    	et_Rosenum.setText(RoseNums+"");
			    }
			}
			break;
		case R.id.rose_group_rose_num_decrease:
			if(!TextUtils.isEmpty(rosenum)){
				try {
					RoseNums = Integer.parseInt(rosenum);
				} catch (NumberFormatException e) {
					break;
				}
				// The count never goes below 0. For example, 1 becomes 0 and 0 stays 0.
				if(RoseNums>0){
			    	RoseNums--;
			    	et_Rosenum.setText(RoseNums+"");
			    }
			}
			break;
			
		case R.id.rose_group_divide_num_increase:
			if(!TextUtils.isEmpty(dividenum)){
				try {
					DivideNums = Integer.parseInt(dividenum);
				} catch (NumberFormatException e) {
					break;
				}
				// Shares are capped at 1000 the same way, so 999 becomes 1000 and 1000 stays.
				if(DivideNums<1000){
					DivideNums++;
			    	et_Dividenum.setText(DivideNums+"");
			    	
			}
			}
			break;
		case R.id.rose_group_divide_num_decrease:
			if(!TextUtils.isEmpty(dividenum)){
				try {
					DivideNums = Integer.parseInt(dividenum);
				} catch (NumberFormatException e) {
					break;
				}
				// Shares never go below 0, mirroring the rose count.
				if(DivideNums>0){
					DivideNums--;
			    	et_Dividenum.setText(DivideNums+"");
			}
		}
			break;
		case R.id.btn_send_rose_group:
			// Users who are not logged in get the login prompt, and nothing else is checked.
			if(!isLogin()){
				NoLoginDialog.showNoLoginDialog(mActivity);
				break;
			}
			//玫瑰数目和红包数目都要大于0，但均不能为空
			if(!TextUtils.isEmpty(rosenum)&&!TextUtils.isEmpty(dividenum)){
				try {
					DivideNums = Integer.parseInt(dividenum);
					RoseNums  = Integer.parseInt(rosenum);
				} catch (NumberFormatException e) {
					break;
				}
				// Roses must be 1 to 10000 and shares 1 to 1000, or the click does nothing and the
				// watchers' toasts are the only hint. Example: 5 roses in 10 shares passes the
				// ranges but fails the next check, since each share must get at least one rose.
				if(RoseNums>0&&RoseNums<=10000&&DivideNums>0&&DivideNums<=1000){		
					if(DivideNums>RoseNums){
						ToastUtil.showShort(context, "每份玫瑰不少于1");
						
					}else{
						// showPassWord builds a fresh dialog and assigns DialogPassWord, so it
						// must run before the show call.
						showPassWord();
						DialogPassWord.show();
					}
				}
			}
			break;
		case R.id.rose_send_butn:
			if (UserRoseTotal > RoseNums) {
				if(Receive_user_id != user.getM_id()){
					if (flakeView == null) {
						flakeView = new FlakeView(context, true);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							combHelper.setup(this);
						}
						groupflakeLayout.addView(flakeView);
						
					} else {
						flakeView.resume();
					}
				}else{
					ToastUtil.showShort(context, "不能对自己送");
				}
			}
			break;
		// The title-bar menu button opens the popup anchored under itself.
		case R.id.titlebar_right_imgbutn_for_group:
			showRoseMenu(v);
			break;
		default:
			break;
		}
		
	}
	//密码输入对话框
	 private void showPassWord() {

			AlertDialog.Builder builder = new AlertDialog.Builder((SendRoseGroupAcivity.this));
			View view = LayoutInflater.from(this).inflate(R.layout.alert_password, null);
			builder.setView(view);
			//判断是否余额不足
			View ll_RoseInsuff = view.findViewById(R.id.ll_rose_insufficient);
			// A null balance counts as 0. Example: with a balance of 50 and RoseNums 99, the
			// insufficient-balance row shows and the password field is disabled, so no password
			// can be typed and no request is sent. The buy link stays usable.
			long roseTotal = UserRoseTotal == null ? 0 : UserRoseTotal;
			ll_RoseInsuff.setVisibility(roseTotal<RoseNums?View.VISIBLE:View.GONE);
			
			View btnDismiss = view.findViewById(R.id.rose_group_dismiss);
			
			//玫瑰数目
			TextView tv_Rosenum = (TextView)view.findViewById(R.id.rose_group_num);
			tv_Rosenum.setText(String.valueOf(RoseNums));
			//玫瑰余额
			TextView tv_Ramain = (TextView)view.findViewById(R.id.rose_group_ramain_num);
			tv_Ramain.setText(String.valueOf(roseTotal));
			//密码输入框
			EditText et_PassWord = (EditText)view.findViewById(R.id.rose_group_password);
			// Each new dialog's password field gets the same watcher, which sends the request once
			// the typed text matches.
			et_PassWord.addTextChangedListener(PassWordWatcher);
			//购买玫瑰
			TextView tv_BuyRose = (TextView)view.findViewById(R.id.rose_group_buy);
			et_PassWord.setFocusable(roseTotal>=RoseNums);
			et_PassWord.setEnabled(roseTotal>=RoseNums);
			builder.create();
			DialogPassWord = builder.show();
			Window window = DialogPassWord.getWindow();
			WindowManager.LayoutParams lps = window.getAttributes();
			// Alpha 1.0 keeps the dialog window fully opaque.
			lps.alpha = 1.0f;
			window.setAttributes(lps);
			View.OnClickListener dialogclick = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The dismiss button closes the dialog in its case, and the buy button opens
					// BuyRoseActivity. The check after the switch closes the dialog for both.
					switch(v.getId()){
					case R.id.rose_group_dismiss:
						DialogPassWord.dismiss();
						break;
					case R.id.rose_group_buy:
						intent.setClass(SendRoseGroupAcivity.this,BuyRoseActivity.class);
						startActivity(intent);
						break;
					}
					if (DialogPassWord != null) {
						DialogPassWord.dismiss();
					}
				}
			};
			btnDismiss.setOnClickListener(dialogclick);
			tv_BuyRose.setOnClickListener(dialogclick);
			
			
		}
	 /**
	  * 密码监听，密码正确才确定转送
	  */
	 TextWatcher PassWordWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit hashes the whole text with AppUtils.getMd5 and compares it with the
				// cached user's stored password. The request therefore fires the moment the typed
				// text matches, with no confirm button, and the dialog is then dismissed.
				if(s != null && !s.equals("")){
					if(AppUtils.getMd5(s.toString()).equals(user.getPassword())){
					    //密码正确发送请求
					    SendRoseGroup(RoseNums, DivideNums, s.toString());
						DialogPassWord.dismiss();	
				    }				
				}
			}
		};
	 /**
	  * 玫瑰数目监听，限额10000
	  */
	 TextWatcher RoseNumWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		     // This warns but never changes the text. Text that is not an int, such as letters or
		     // a number beyond the int range, leaves a at 0, so no warning shows, and the send
		     // button's own parse then fails and sends nothing.
		     if (s != null && !s.equals("")) {
		    	 int a = 0;
		    	 try {
					 a = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
				}
		    	 if(a > 10000){
		    		 // Duration 0 is Toast.LENGTH_SHORT.
		    		 Toast.makeText(context, "单笔交易不能超过10000元", 0).show();
		    	 }		    	 
		     }
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	/**
	 * 瓜分人数监听，对于大于1000的提示
	 */
	 TextWatcher DivideNumWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		     // Same pattern as the rose watcher, with a limit of 1000 shares: 1001 warns, but
		     // non-numeric text does not.
		     if (s != null && !s.equals("")) {
		    	 int a = 0;
		    	 try {
					 a = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
				}
		    	 if(a > 1000){
		    		 Toast.makeText(context, "不能超过1000份", 0).show();
		    	 }		    	 
		     }
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	/**
	 * 性别选择事件
	 * 
	 */
	class OnGenderChange implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked id is read back from the group rather than taken from checkedId. Ids
			// other than the three buttons leave gender unchanged.
			int radioid = group.getCheckedRadioButtonId();
			switch (radioid) {
			case R.id.rose_group_all://0，全部， 1男，2女
				
				gender = 0;
				break;
			case R.id.rose_group_male:
				gender=1;
				break;
			case R.id.rose_group_female:
				gender =2;
				break;
			default:
				break;
			}
			
		}

	}

	/**
	 * 玫瑰数量选择事件
	 * 
	 */
	class OnRoseChange implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Presets 9, 99 and 999 are written into RoseNums and the rose field, which also runs
			// RoseNumWatcher, and a later plus or minus continues from the preset. Any other id
			// leaves both unchanged.
			int radioButtonId = group.getCheckedRadioButtonId();

			if (radioButtonId == R.id.rose9Butn) {
				RoseNums = 9;
				et_Rosenum.setText(RoseNums+"");

			}
			if (radioButtonId == R.id.rose99Butn) {
				RoseNums = 99;
				et_Rosenum.setText(RoseNums+"");
			}
			if (radioButtonId == R.id.rose999Butn) {
				RoseNums = 999;
				et_Rosenum.setText(RoseNums+"");
			}

		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the user and balance each time the screen becomes visible, so the label follows
		// any change to the cached user made while the screen was hidden.
		if (user.getM_id() == null) {
			User.getSavedUser(this);
			user = User.getCachedCurrUser();
		}
		UserRoseTotal = user.getRose_total();
		if(UserRoseTotal==null){
			tv_Ramainnum.setText("0");
		}else{
			tv_Ramainnum.setText(UserRoseTotal+"");
		}
	}

	/**
	 * 设置飘落视图的图层类型
	 */
	 private static  final class combHelper {

		/**
		 * setLayerType exists only from API 11, which is why the caller checks HONEYCOMB before
		 * calling this. It sets the flake view to no layer.
		 */
		static void setup(SendRoseGroupAcivity acivity) {

			acivity.flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
		}
	}
	
}
