/*
 * Shows one rose red package: a header with the sender's avatar, name and blessing and the amount
 * the current user got, above a paged list of everyone who took a share. The launcher passes a
 * RobRoseEntity and a private flag in the Intent. setView inflates the layout and the header.
 * initView reads the extras, wires up the list and calls initTopData, which fills the header, may
 * play a "+N" overlay and requests page 0. Each reply to requestPackageDetailList rebuilds the
 * shared datas list on page 0 and appends to it on later pages; onRefresh and onLoadMore set
 * currentPage and request again.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.PackageDetailEntity;
import com.elmetia.barchat.entity.RobRoseEntity;
import com.elmetia.barchat.entity.RobRoseResponse;
import com.elmetia.barchat.entity.RosePackageReceiveListEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 初吻红包显示
 */
public class RosePackageActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
	//向这个Activity中传递的红包参数
		public static final String ROSE_PACKAGE_DETAIL = "RosePackageActivity.package_Detail";   
	//是否为私人红包
		public static final String ROSE_PACKAGE_ISPRIVATE = "RosePackageActivity.ROSE_PACKAGE_ISPRIVATE";
		/**
		 * Bound by ButterKnife.inject(this) in setView, and null before that; these names must
		 * match the ones the injector assigns.
		 */
		@InjectView(R.id.user_account_change_text)  TextView tvChangeText ;
		@InjectView(R.id.titlebar_title)            TextView tv_title     ;
		@InjectView(R.id.user_account_change_imageview)  ImageView ivChangeImage   ;
        @InjectView(R.id.user_account_change_view)  View AccountChangeView   ;
		@InjectView(R.id.titlebar_back)             ImageButton backButn    ;		
		@InjectView(R.id.rose_package_listview)     JazzyListView mListView ;
		/**
		 * Its topView is added to the list as a header view, so it scrolls together with the rows.
		 */
		ViewHolder topViewHolder;
		/**
		 * Loaded in initTopData only when the entity asks for the animation; startAnim plays it.
		 */
		private Animation mChangeAnim;	
		/**
		 * Set to the application context in initView and used for toasts, the loading dialog and
		 * the network call.
		 */
		Context context;
		private Long p_id;//初吻红包ID
		private boolean isPrivate; //是否为私人初吻红包
		private RobRoseEntity roseEntity; //传来的请求的返回数据集合
		private RosePackageAdapter mAdapter;//listview适配器
		/**
		 * The adapter holds this same list object, and the callback changes it in place and then
		 * notifies, so it must never be swapped for a new list.
		 */
		private List<PackageDetailEntity> datas = new ArrayList<PackageDetailEntity>();
		private LayoutInflater mInflater;
		private PackageDetailEntity packageDetail; //红包详细信息
		private PackageDetailEntity myReceiveInfo;//我领取到的红包信息
		protected DisplayImageOptions options;
		private LoadingDialog mDialog;
		/**
		 * Sent with each request; page 0 also tells the reply handler to clear the old rows.
		 */
		Integer currentPage         = 0         ;//当前页数				
		Integer pageSize = 10        ; //每页的大小
		private Integer ReceiveNum;//已经领取的红包个数
		/**
		 * Taken from each successful non-empty reply and sent only with pages after 0.
		 */
		Date firstPageTime;//第一页时间

		/**
		 * 点击回退
		 */
		@OnClick({R.id.titlebar_back})  void backRecent(){
			finish();
		}
		
	   /**
	    * 打开红包的Activity的放入
	    */
		public static void showRosePackage(Context context,RobRoseEntity entity,Boolean isPrivate){
			Intent intent=new Intent();
			intent.setClass(context, RosePackageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(ROSE_PACKAGE_DETAIL, entity);
			intent.putExtra(ROSE_PACKAGE_ISPRIVATE, isPrivate);
			context.startActivity(intent);
		}
	
	/**
	 * 上方固定布局的ViewHodler 
	 *
	 */
	class  ViewHolder  {
		@InjectView(R.id.tv_package_orsenum)     TextView tv_RoseNum;  //红包中的数字			
		@InjectView(R.id.tv_package_blessing)    TextView tv_Blessing;  //红包附加语			
		@InjectView(R.id.iv_package_user_head)   ImageView iv_HeadImage;  //红包所有者头像			
		@InjectView(R.id.tv_package_user_nkname) TextView tv_nkName;  //红包所有者名字	
		@InjectView(R.id.tv_rose_divide) TextView tv_roseDivide;
		View topView;//上方的布局
        /**
         * Injects the five header views from topView and keeps topView so initView can add it to
         * the list.
         */
        public ViewHolder(View topView){
            ButterKnife.inject(this,topView);
            this.topView=topView;
        }

	}

	
	/**
	 * Shows the received shares in datas, one row each.
	 */
	class RosePackageAdapter extends BaseAdapter {
		
	    List<PackageDetailEntity>datas;
		
		public RosePackageAdapter(List<PackageDetailEntity> allReceiveInfo) {
			super();
			this.datas = allReceiveInfo;
		}

		public RosePackageAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public PackageDetailEntity getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row is reused when its tag holds a holder. Otherwise a row is inflated and
		 * its four views are cached in a new holder set as the tag, so findViewById runs once per
		 * row view. ViewHolder here means the adapter's inner class, not the header holder.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder=null;
			if(convertView!=null&&(viewHolder=(ViewHolder) convertView.getTag())!=null){
				viewHolder=(ViewHolder) convertView.getTag();
			}else{
				viewHolder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.listitem_rose_package, null);
				viewHolder.iv_OtherHead=(ImageView) convertView.findViewById(R.id.iv_package_other_head);
				viewHolder.tv_OtherName=(TextView) convertView.findViewById(R.id.iv_package_other_name);
				viewHolder.tv_OtherTime=(TextView) convertView.findViewById(R.id.tv_package_other_time);
				viewHolder.tv_OtherNum=(TextView) convertView.findViewById(R.id.tv_package_other_num);
				convertView.setTag(viewHolder);
			}			
			PackageDetailEntity item = getItem(position);
			// A null or empty head_icon sets the default avatar, which also replaces any image
			// left on a recycled row.
			if(!TextUtils.isEmpty(item.getHead_icon())){
				ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl(
   									       "http://203.0.113.10:8088/server/",
   									       item.getHead_icon()), viewHolder.iv_OtherHead, options);
			}else {
				viewHolder.iv_OtherHead.setImageResource(R.drawable.ico_head_default_male);
			}
			viewHolder.tv_OtherName.setText(item.getUsername());
			// For example, a quantity of 3 shows "3个".
			viewHolder.tv_OtherNum.setText(String.valueOf(item.getQuantity().intValue())+"个");
			viewHolder.tv_OtherTime.setText(TimeUtils.convert_before(item.getReceive_time()));
			return convertView;
		}

		class ViewHolder {
			ImageView iv_OtherHead;  //红包中别人的头像
			TextView tv_OtherName;  //红包中别人的名字
			TextView tv_OtherTime;  //领取时间
			TextView tv_OtherNum;  //该人领取个数
		           }
	
	              }
	

	
	/**
	 * Must run before initView, which uses the injected views, topViewHolder and the image
	 * options.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_rose_package);
		ButterKnife.inject(this);
		// Every avatar in this screen uses these options: the default head while loading, for an
		// empty URI and on failure, and a circular crop.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ico_head_default_male)
		.showImageForEmptyUri(R.drawable.ico_head_default_male)
		.showImageOnFail(R.drawable.ico_head_default_male)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)//设置为RGB565比起默认的ARGB_8888要节省有节省一半的内存
		.displayer(new CircleBitmapDisplayer()) // 设置为圆形图片
		.build();
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because addHeaderView attaches it later.
		View topView = LayoutInflater.from(this).inflate(R.layout.listitem_rose_package_top, null);
		topViewHolder = new ViewHolder(topView);
	}

	
	/**
	 * 请求对应红包的详细领取信息
	 */
	public void requestPackageDetailList(Long pid) {
		GetPackageEntity requestEntity = new GetPackageEntity();
		Long m_id = User.getCachedCurrUser().getM_id();
		if(m_id != null) {
			requestEntity.setM_id(m_id);
			if(pid != null) {
				requestEntity.setP_id(pid);
				requestEntity.setCurrentPage(currentPage);
				requestEntity.setPageSize(pageSize);
				if(currentPage != 0 && firstPageTime != null) {//不是第一页就要
					requestEntity.setFirstPageTime(firstPageTime);
				}
				// Only a successful reply that has rows turns load-more back on; a failed or empty
				// reply leaves it off.
				mListView.setPullLoadEnable(false);//请求期间不允许加载更多
				IConnResult resultProcessor = new IConnResult() {

					@Override
					public void commonConectResult(String result,
							int connectionType, Object requestObject) {
						System.out.println(result);
						// Both stop calls run before parsing, so the list's loading indicators end
						// on failure too.
						mListView.stopLoadMore();//停止更多的加载
						mListView.stopRefresh();//停止刷新
						try {
							NetResultDataEntity dataEntity = NetResultDataEntity
									.parseDataResultEntity(result);
							GetPackageEntity request =  (GetPackageEntity)requestObject ;
							if(NetResultDataEntity.isSuccess(dataEntity)) {
								// The page number comes from the request that was sent, not from
								// currentPage, so a late first-page reply still clears the list.
								// Clearing waits for the success check, so a failed first-page reply
								// keeps the old rows.
								if(request.getCurrentPage() == 0) {//如果是加载第一页，就清楚adapter中原有的数据
												datas.clear();
												mAdapter.notifyDataSetChanged();							
								}
								String dataStr = NetResultDataEntity.getDatas(dataEntity);
								if(dataStr != null) {
									System.out.println("请求成功");
									RosePackageReceiveListEntity ReceiveList = JSONObject.parseObject(dataStr, RosePackageReceiveListEntity.class);
									// A reply with no rows changes neither the count, nor
									// firstPageTime, nor the list.
									if(ReceiveList!=null&&!ReceiveList.getAllReceiveInfo().isEmpty()){
										//更新领取额
										ReceiveNum=ReceiveList.getReceived();
										if(ReceiveNum!=null){
											String rose=String.valueOf(ReceiveNum);
											topViewHolder.tv_roseDivide.setText("已领取"+rose+"份");
										}	
										//更新第一页时间
										firstPageTime = ReceiveList.getFirstPageTime();
										//更新领取列表
										ArrayList<PackageDetailEntity> allList = ReceiveList.getAllReceiveInfo();
										if(!allList.isEmpty()) {
											datas.addAll(allList);
											mAdapter.notifyDataSetChanged();											
										}
										//根据列表长度和每页大小比较，查看是否允许执行上拉加载更多
										mListView.setPullLoadEnable(allList.size() >= ReceiveList.getPageSize());
									}
								}
							} else {
								//获取红包列表失败，提醒用户获取失败
								String errorMsg = NetResultDataEntity
								.getErrorMsg(dataEntity);
								// Shows the server's error message.
								ToastUtil.showShort(context, errorMsg);
							}
						}catch(Exception e){
							//转换数据失败，提醒用户请求失败
							ToastUtil.showShort(context, R.string.query_failed);
						}
					}
				};
				//请求
				NetRequests.requestGiftPackageDetail(context, requestEntity,
						resultProcessor);
			}
		}
	}

	
	/**
	 * Header before adapter: older ListView versions reject addHeaderView after setAdapter.
	 * Refresh and load-more start off, and the first good page turns load-more on.
	 */
	@Override
	public void initView() {
		context=getApplicationContext();
		hideScanNotiButn();
		setTintColor(Color.parseColor("#ca3a1f"));
		backButn.setVisibility(View.VISIBLE);
		backButn.setImageResource( R.drawable.btn_back_white);
		tv_title.setTextColor(Color.parseColor("#ffffff"));
		mDialog=new LoadingDialog(context);
		tv_title.setText("初吻红包");	
	    roseEntity = (RobRoseEntity) getIntent().getSerializableExtra(ROSE_PACKAGE_DETAIL);
	    isPrivate = getIntent().getBooleanExtra(ROSE_PACKAGE_ISPRIVATE, false);
	    mAdapter = new RosePackageAdapter(datas);
	    mListView.addHeaderView(topViewHolder.topView);
	    mListView.setAdapter(mAdapter);
	    mListView.setPullLoadEnable(false);
	    mListView.setPullRefreshEnable(false);
	    mListView.setXListViewListener(this);
	    // A missing entity shows a toast and closes the screen, after the list has already been
	    // set up above.
	    if(roseEntity == null) {
			ToastUtil.showShort(context, "红包已不存在");
	    	finish();
	    }else {
	    	initTopData(roseEntity);
	    }
	}

	/**
	 * Closes the screen without a toast when packageDetail or its p_id is null, and then no list
	 * request is made.
	 */
	private void initTopData(RobRoseEntity roseEntity) {
		RobRoseResponse response = roseEntity.getResponse();
		myReceiveInfo = response.getMyReceiveInfo();//获取领取内容
		packageDetail = response.getPackageDetail();//获取红包总内容
		if(packageDetail == null) {//如果为空
			finish();
		}else {
			p_id = packageDetail.getP_id();
			if(p_id == null) {
				finish();
			}else {
				// A private package gets a fixed blessing. Otherwise the total is shown, for
				// example a quantity of 20 with package_type 5 gives "洒出了20个初吻，数量平均"; any other
				// type gets the 数量随机 wording.
				if(isPrivate) {//如果是个人的
					topViewHolder.tv_Blessing.setText("给你发了一个初吻红包");
				}else {//如果是别人的
					Integer p_type = packageDetail.getPackage_type();
					if(p_type==5){
						topViewHolder.tv_Blessing.setText(
								(String)("洒出了"+packageDetail.getQuantity().intValue()+"个初吻，数量平均"));
					}else{
						topViewHolder.tv_Blessing.setText(
								(String)("洒出了"+packageDetail.getQuantity().intValue()+"个初吻，数量随机"));
					}
				}
				topViewHolder.tv_nkName.setText(packageDetail.getUsername());
				
				// With no receive info of the user's own, the header says 来晚了 and the "+N" overlay
				// is skipped.
				if(myReceiveInfo==null){//收取到的个数
					topViewHolder.tv_RoseNum.setText("来晚了！");
				}else{
					topViewHolder.tv_RoseNum.setText(String.valueOf(myReceiveInfo.getQuantity().intValue()));
				}
				//显示头像
				if(packageDetail.getHead_icon()!=null){
					ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl(
  			       "http://203.0.113.10:8088/server/",
  			       packageDetail.getHead_icon()), topViewHolder.iv_HeadImage, options);
				}else{
					topViewHolder.iv_HeadImage.setImageResource(R.drawable.ico_head_default_male);
				}
				if(mAdapter!=null){
					mAdapter.notifyDataSetChanged();
				}
				/*通知动画声明*/
				Boolean needShowAnim = roseEntity.getNeedShowAnim();
				if(needShowAnim){//初吻红包需要动画
					mChangeAnim = AnimationUtils.loadAnimation(mActivity, R.anim.account_change_anim);
					mChangeAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
	
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							AccountChangeView.setVisibility(View.GONE);
						}
					});
					// For example, a received quantity of 5 shows "+5".
					if(myReceiveInfo!=null){
						startAnim("+" + myReceiveInfo.getQuantity().intValue());
					}
				}
				//请求该id下的初吻列表
				requestPackageDetailList(p_id);
			}
		}
	}
	
	/**
	 * Shows the overlay, sets its text and animates it, and the listener set in initTopData hides
	 * it when the animation ends. It needs mChangeAnim to be loaded already.
	 */
	public void startAnim(String text){
		AccountChangeView.setVisibility(View.VISIBLE);
		tvChangeText.setText(text);
		AccountChangeView.startAnimation(mChangeAnim);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Page 0 makes a successful reply clear datas before the new rows are added.
	 */
	@Override
	public void onRefresh() {
		currentPage = 0;
		mListView.setPullLoadEnable(false);
		requestPackageDetailList(p_id);		
	}

	/**
	 * The increment comes before the request, so the request carries the next page and, since it
	 * is not 0, the saved firstPageTime.
	 */
	@Override
	public void onLoadMore() {
		currentPage++;
		requestPackageDetailList(p_id);
	}
	
}
