/*
 * Presents a drink package carried in the launching intent, showing the sender's name and circular
 * head image, and lets the current user claim it. showRobDrinks packs a MessageCommandDataEntity
 * into the intent; setView reads it back, keeps its p_id and order_no, and builds the image
 * options that initView uses. The claim button calls requestGetPackage, whose callback closes the
 * screen on every outcome.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class RobDrinksActivity extends BaseActivity implements View.OnClickListener {

	/**传递酒水包裹信息的intent key*/
	public static final String DRINKS_PACKAGE_PID="RobDrinksActivity.DRINKS_PACKAGE_PID";
	Context context;
	@InjectView(R.id.iv_rob_group_dismiss)
	ImageView iv_RobDismiss;
	@InjectView(R.id.tv_rob_blessing)
	TextView tv_Blessing;
	@InjectView(R.id.tv_rob_user_nkname)
	TextView tv_UserName;
	@InjectView(R.id.iv_rob_user_head)
	ImageView iv_HeadImg;
	@InjectView(R.id.butn_rob_drinks)
	Button butnRobDrink;				//领取酒水
	private RobRoseEntity roseResult;
	private DisplayImageOptions options;
	private LoadingDialog mDialog;
	Long p_id;
	private String order_no;
	MessageCommandDataEntity packageInfo =null;
	/**
	 * 
	 * @param context 上下文对象
	 * @param info 酒水包裹信息，p_id为null时提示出错并finish该界面
	 */
	public static void showRobDrinks(Context context, MessageCommandDataEntity info) {
		Intent intent = new Intent();
		intent.setClass(context, RobDrinksActivity.class);
		intent.putExtra(DRINKS_PACKAGE_PID, info);
		// NEW_TASK allows launching from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_rob_drinks);
		ButterKnife.inject(this);
		
		context=getApplicationContext();
		mDialog = new LoadingDialog(this);
		// The entity arrives as the Serializable extra put by showRobDrinks.
		packageInfo = (MessageCommandDataEntity) getIntent().getSerializableExtra(DRINKS_PACKAGE_PID);
		p_id = packageInfo.getP_id();
		order_no = packageInfo.getOrder_no();
		// Image options are built only for a package with a p_id; otherwise the screen shows a
		// toast and finishes.
		if(packageInfo!=null&&p_id!=null){
			// Every load state shows the default male head; RGB_565 uses two bytes per pixel
			// instead of four, and CircleBitmapDisplayer draws the head as a circle.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ico_head_default_male)
			.showImageForEmptyUri(R.drawable.ico_head_default_male)
			.showImageOnFail(R.drawable.ico_head_default_male)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new CircleBitmapDisplayer()).build();
		}else{
			ToastUtil.showShort(context, "酒水不存在");
			finish();
		}
	}

	@Override
	public void initView() {
		// Reads packageInfo set in setView, so setView must run first.
		String head_icon = packageInfo.getHead_icon();
		String username = packageInfo.getUsername();
		tv_UserName.setText(username);
		// An empty or null head_icon skips the network load and shows the default head directly.
		if(!TextUtils.isEmpty(head_icon)){
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8088/images/"+head_icon, iv_HeadImg, options);
		}else{
			iv_HeadImg.setImageResource(R.drawable.ico_head_default_male);
		}
	}

	@Override
	public void setListener() {
		iv_RobDismiss.setOnClickListener(this);
		butnRobDrink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both views registered in setListener route here by id: the dismiss icon closes the
		// screen and the button claims the package.
		switch (v.getId()) {
		case R.id.iv_rob_group_dismiss:						//关闭界面
			finish();
			break;
		case R.id.butn_rob_drinks:							//领取酒水
			requestGetPackage();
			break;
		}
	}

	private void sendMessage() {
	
	}
	public void requestGetPackage() {
		GetPackageEntity requestEntity=new GetPackageEntity();
		// Without a cached m_id no request is sent and nothing is shown.
		Long m_id=User.getCachedCurrUser().getM_id();
		if(m_id!=null){
			requestEntity.setM_id(m_id);
			// The package is identified by p_id when present, otherwise by order_no.
			if(p_id!=null){
				requestEntity.setP_id(p_id);
			}else{
				requestEntity.setOrder_no(order_no);
			}
			// The dialog stays up until the callback dismisses it.
			mDialog.show();
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(final String result, int connectionType, Object requestObject) {
					System.out.println(result);
					mDialog.dismiss();
					try{
						NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
						// Success, an error reply and a parse exception all finish the screen;
						// only success shows a confirmation, only the exception shows the
						// query-failed toast, and an error reply just prints its message.
						if(NetResultDataEntity.isSuccess(dataEntity)){
							showToast("领取成功！");
							finish();
						}else{
								String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
								System.out.println(errorMsg);
								finish();
						}
					}catch (Exception e) {
						ToastUtil.showShort(context,(R.string.query_failed));
						finish();
					}
				}
			};
			NetRequests.requestOrderGift(context, requestEntity, resultProcessor);
		}
	}
	
	private void queryUserInfo() {
		if(context != null){
			IConnResult resultProcessor = new IConnResult() {
				
				@Override
				public void commonConectResult(String result, int connectionType, Object requestObject) {
					LogUtil.i(result);
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if(NetResultDataEntity.isSuccess(resultEntity)){
						User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
						if(userInfo == null){
							LogUtil.i("查询用户信息失败 userInfo == null");
						}else{
							User.setUser(userInfo);
							User.save2Sp(getApplicationContext(), userInfo);
						}
					}else{
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						System.out.println("查询用户信息失败" + errorMsg);
					}
				}
			};
			NetRequests.requestUserInfo(context, null, User.getCachedCurrUser().getM_id(), null, resultProcessor);
		}
	}

}
