/*
 * Shows the sales managers of one venue, whose id arrives as an Intent extra placed by
 * startUserListShow. setView inflates the layout, injects the views and builds the image options
 * that initView and setData rely on. initView reads the id and, when it is nonzero, sets up a
 * horizontal gallery over mDatas and calls sellManager. sellManager fetches one page of managers,
 * appends them to mDatas and displays the first one through setData, which a gallery tap also
 * calls. setData records the shown manager's phone number and id, which onClick uses to dial, open
 * the profile or open table booking.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.GalleryAdapter;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ResultSellManager;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.MyRecyclerView;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class UserListShowActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Extra key under which startUserListShow stores the venue id; initView reads it back with
	 * default 0.
	 */
	public static final String ORGAN_ID_KEY="UserListShowActivity.orang_id";
	/**
	 * Zero means no venue id was supplied, and initView then stops after a toast.
	 */
	private long orangId;
	private LoadingDialog mDialog;
	@InjectView(R.id.titlebar_back)ImageView iv_back;
	@InjectView(R.id.titlebar_title)TextView  tv_title;
	@InjectView(R.id.userdetail_affinity_tv)TextView tv_affinity;//亲密度
	@InjectView(R.id.userdetail_username_tv)TextView tv_username;
	@InjectView(R.id.btn_call_manager)Button btn_call;
	@InjectView(R.id.btn_reserve_table)Button btn_Rtable;
	@InjectView(R.id.id_recyclerview_horizontal)MyRecyclerView mRecyclerView;	//经理图片横向滚动聚集
	@InjectView(R.id.id_content)ImageView mImg;	//经理头像
	@InjectView(R.id.banner_show_before)Button preViewButn;	//向上翻页
	@InjectView(R.id.banner_show_next)Button nextButn;	//向下翻页
	private GalleryAdapter mAdapter;
	/**
	 * Backing list shared with GalleryAdapter: sellManager appends to it, and gallery clicks index
	 * into it by position.
	 */
	private List<User> mDatas = new ArrayList<User>();
	private String phoneNumber;//销售经理电话号码
	/**
	 * Null until setData first runs; onClick skips the profile screen while it is null.
	 */
	private Long user_id;
	int i = 0;
	/**
	 * The request always asks for page 0 with a page size of 20, since neither value changes in
	 * this class.
	 */
	private int currPage = 0;
	private int pageSize = 20;
	@OnClick(R.id.titlebar_back) void back(){
		finish();
	}
	/**
	 * Advances i within 1..SIZE. With 3 managers, i = 0 gives 0 % 3 + 1 = 1, then 2, then 3, and i
	 * = 3 gives 3 % 3 + 1 = 1 again. An empty list leaves i unchanged.
	 */
	@OnClick(R.id.banner_show_next) public void showImg(){
		final int SIZE =  mDatas.size();
		if (SIZE == 0) {
			return;
		}
		i = i % SIZE;
		i = i + 1;
	}
	public static void startUserListShow(Context context, Long organ_id) {
		Intent intent = new Intent(context, UserListShowActivity.class);
		intent.putExtra(UserListShowActivity.ORGAN_ID_KEY, organ_id);
		context.startActivity(intent);
	}
	/**
	 * setData loads the avatar with cicleoptions, the variant that uses ScaleBitmapDisplayer and
	 * the empty-image placeholder.
	 */
	private DisplayImageOptions options,cicleoptions;
	@Override
	public void setView() {
		setContentView(R.layout.activity_user_list_layout);
		// Injection must follow setContentView because the injector looks views up in the inflated
		// layout; before inflation the required-view lookups would fail.
		ButterKnife.inject(this);
		 options = new DisplayImageOptions.Builder()
			.cacheInMemory(true) 
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageOnFail(R.drawable.ico_head_default_male)
			.showImageOnLoading(R.drawable.ico_head_default_male)
			.showImageForEmptyUri(R.drawable.ico_head_default_male)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new CircleBitmapDisplayer()).build();
		 cicleoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default_empty_img) //设置图片在下载期间显示的图片  
		.showImageForEmptyUri(R.drawable.bg_default_empty_img)//设置图片Uri为空或是错误的时候显示的图片  
		.showImageOnFail(R.drawable.bg_default_empty_img)  //设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)//设置下载的图片是否缓存在内存中  
		.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中  
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
		.displayer(new ScaleBitmapDisplayer())
		.build();
	}
	
	@Override
	public void initView() {
		mDialog = new LoadingDialog(this);
		orangId = getIntent().getLongExtra(ORGAN_ID_KEY, 0);
		// With no id, only a toast appears: no adapter is attached and no request is sent.
		if(orangId == 0){
			ToastUtil.showShort(mActivity, "未找到酒吧");
		} else {
			iv_back.setVisibility(View.VISIBLE);
			tv_title.setText("营销经理");
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
	        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	        mRecyclerView.setLayoutManager(linearLayoutManager);
	        mAdapter = new GalleryAdapter(this, mDatas);
	        mRecyclerView.setAdapter(mAdapter);
	        mRecyclerView.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
	        	@Override
	        	public void onChange(View view, int position) {
	        		System.out.println("position"+position);
	        	}
	        });
	        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener()
	        {
	            @Override
	            public void onItemClick(View view, int position)
	            {
	            	// The position indexes mDatas directly, which works because the adapter was
	            	// built over this same list.
	            	User Users = mDatas.get(position);
	            	setData(Users);
	            }
	        });
	        sellManager();
		}
	}
	/**
	 * The name uses the anonymous-user string as its fallback. Each call overwrites phoneNumber
	 * and user_id, so onClick always acts on the most recently shown manager. The avatar path is
	 * appended to a fixed server base, and a null icon falls back to the default male head.
	 */
	private void setData(User user){
		tv_username.setText(StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user)));
		phoneNumber = user.getMobile();
		user_id = user.getM_id();
		if (user.getHead_icon() != null) {
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8088/maibow-global/" + user.getHead_icon(), mImg, cicleoptions);
		} else {
			mImg.setImageResource(R.drawable.ico_head_default_male);
		}
	}
	@Override
	public void setListener() {
		btn_call.setOnClickListener(this);
		btn_Rtable.setOnClickListener(this);
		mImg.setOnClickListener(this);
	}
	void sellManager(){
		// The dialog is dismissed as the first step of the callback, whether the response
		// succeeded or failed.
		mDialog.show();
		BarCommidyRequestEntity requestCommidityListEntity = new BarCommidyRequestEntity();
		requestCommidityListEntity.setOrg_id(orangId);
		requestCommidityListEntity.setPageSize(pageSize);
		requestCommidityListEntity.setCurrentPage(currPage);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				// Parse errors, and any exception thrown while filling the list, are caught and
				// printed, so the screen simply stays as it was.
				try {
				final NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						final String DataString = NetResultDataEntity.getDatas(resultEntity);
						if(DataString != null) {
							ResultSellManager sellManager = JSONObject.parseObject(DataString, ResultSellManager.class);
							List<User> Managers = sellManager.getSellManagers();
							// Managers are appended rather than replacing the list, so a second
							// call would add to the entries already shown.
							mDatas.addAll(Managers);
							mAdapter.notifyDataSetChanged();
							setData(mDatas.get(0));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		NetRequests.requestSellManager(mActivity, requestCommidityListEntity, resultProcessor);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_call_manager:
			// Without a number the dial is skipped. ACTION_DIAL opens the dialer with the number
			// filled in but does not place the call.
			if (phoneNumber == null) {
				break;
			}
			Intent intent = new Intent();
			Uri uri =Uri.parse("tel:" + phoneNumber); 
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(uri);
			startActivity(intent);
			break;
		case R.id.id_content:
			// The profile opens only once a manager has been shown.
			if(user_id != null) {
				UserDetailActivity.startUserShowActivity(v.getContext(), user_id);
			}
			break;
		case R.id.btn_reserve_table:
			BarTabledesActivity.startBarTabledes(v.getContext(), user_id);
			break;
		default:
			break;
		}
	}

}
