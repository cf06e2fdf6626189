/*
 * Shows the current user's received gifts as a paged, pull-to-refresh list. requestGiftRsInfo
 * sends the user id, currPage and pageSize, and its callback parses the reply with fastjson and
 * appends the records to datas, which ReceiveAdapter renders row by row. onRefresh and onLoadMore
 * only move currPage and reissue the request, so currPage, datas and the loading dialog are shared
 * between request and callback. Each row shows the sender's head image, name with gender icon,
 * time, gift icon and amount; tapping a head opens that sender's profile.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.GiftReceiveInfo;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ReceivedGiftListEntity;
import com.elmetia.barchat.entity.SendSumEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReceivedGiftActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * 启动ReceivedGiftActivity
	 * @param context 上下文对象
	 */
	public static void showReceived(Context context){
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
		Intent intent = new Intent(context,ReceivedGiftActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@InjectView(R.id.titlebar_title)
	TextView tv_title;							//标题
	@InjectView(R.id.titlebar_back)
	ImageButton backButn;						//返回按钮
	
	@InjectView(R.id.receive_rose_listview)
	JazzyListView mListView;
	Context context;
	ViewHolder topViewHolder;					//显示收到玫瑰总数等信息的view
	private ReceiveAdapter mAdapter;									//接收礼物的adapter
	/**
	 * Zero-based page index; 0 means first load or refresh, which shows the dialog and clears
	 * datas in the callback.
	 */
	private int currPage=0;
	/** 分页加载 的条数 */
	private int pageSize = 20;
	/**
	 * Handed to ReceiveAdapter in initView; the callback clears and appends to this list and then
	 * calls notifyDataSetChanged.
	 */
	List<GiftReceiveInfo> datas=new ArrayList<GiftReceiveInfo>();
	private LoadingDialog mDialog;
	private LayoutInflater mInflater;
	/**
	 * 返回上一界面
	 */
	@OnClick(R.id.titlebar_back)
	void backRecent(){
		finish();
	}
	
	@Override
	public void setView() {
		setContentView(R.layout.activity_receive_rose);
		// Injection must follow setContentView, because the finder looks the ids up in the content
		// view just set.
		ButterKnife.inject(this);
		View topView=LayoutInflater.from(this).inflate(R.layout.listitem_rose_record_top, null);
		// The summary layout is bound through its own ViewHolder, since its views are not inside
		// the activity's content view.
		topViewHolder=new ViewHolder(topView);
	}

	@Override
	public void initView() {
		context=getApplicationContext();
		backButn.setVisibility(View.VISIBLE);
		tv_title.setText("我的礼物");
		mInflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		topViewHolder.tv_RecordType.setText("共收到玫瑰");
		
		mAdapter = new ReceiveAdapter(context, datas);
		mListView.setAdapter(mAdapter);
		
		// Load-more stays off until a full page comes back; before that only pull-to-refresh is
		// enabled.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		
		mDialog = new LoadingDialog(this);
		requestGiftRsInfo();
	}
	
	class ViewHolder{
		View topView;
		@InjectView(R.id.tv_rose_record_num)
		TextView tv_RecordNum;							//收到的总玫瑰数量
		@InjectView(R.id.tv_rose_record_type)
		TextView tv_RecordType;							//记录类型
		public ViewHolder(View topView) {
			ButterKnife.inject(this, topView);
			this.topView=topView;
		}
	
	}
	/**
	 * Writes the summary's receive_sum into the count view of the top holder.
	 */
	public void setReceivenum(SendSumEntity sum){
		topViewHolder.tv_RecordNum.setText(String.valueOf(sum.getReceive_sum()));
	}

	@Override
	public void setListener() {
	}

	@Override
	public void onClick(View v) {
	}
	public void requestGiftRsInfo() {
		// Load-more is switched off while a request runs and only the callback turns it back on,
		// so two page requests do not overlap through it.
		mListView.setPullLoadEnable(false);
		// Only the first page shows the blocking dialog; later pages show none.
		if(currPage == 0){	
			mDialog.show();
		}
		GetPackageEntity requestEntity = new GetPackageEntity();
		Long m_id=User.getUserMId(User.getCachedCurrUser());
		requestEntity.setReceiver_m_id(m_id);
		requestEntity.setCurrentPage(currPage);
		requestEntity.setPageSize(pageSize);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(final String result, int connectionType, Object requestObject) {
				// Every reply first dismisses the dialog and stops both list spinners, whether or
				// not it parses.
				mDialog.dismiss();
				mListView.stopLoadMore();
				mListView.stopRefresh();
				System.out.println(result);
				try{
					NetResultDataEntity dataEntity = NetResultDataEntity.parseDataResultEntity(result);
					if(NetResultDataEntity.isSuccess(dataEntity)){
						// On page 0 the old rows are dropped before the new page is appended, so a
						// refresh replaces the list instead of duplicating it.
						if(currPage == 0){
							datas.clear();
							mAdapter.notifyDataSetChanged();
						}
						String dataString = NetResultDataEntity.getDatas(dataEntity);
						if(dataString != null){
							System.out.println("请求成功");
							ReceivedGiftListEntity infoEntity = JSONObject.parseObject(dataString, ReceivedGiftListEntity.class);
							List<GiftReceiveInfo> receieList = infoEntity.getRecords();
							// A full page suggests more may follow: with pageSize 20, a reply of
							// 20 records enables load-more and 19 disables it.
							mListView.setPullLoadEnable(receieList.size() >= pageSize);
							datas.addAll(receieList);
							mAdapter.notifyDataSetChanged();
						}
					}else{
							String errorMsg = NetResultDataEntity.getErrorMsg(dataEntity);
							System.out.println(errorMsg);
							// A failed page is rolled back so the next load-more asks for it
							// again: a failed page 2 sets currPage to 1, and onLoadMore raises it
							// to 2 again. Page 0 stays at 0.
							if (currPage > 0) {
								currPage--;
							}
					}
				}catch (Exception e) {
					// Any exception while parsing ends in a query-failed toast; on page 0 the
					// clear already done leaves the list empty.
					ToastUtil.showShort(context,(R.string.query_failed));
				}
			}
		};
		NetRequests.requestGiftRsInfo(context, requestEntity, resultProcessor);
	}
	/**
	 * Renders one GiftReceiveInfo per row, reusing a row's holder through its view tag.
	 */
	class ReceiveAdapter extends AdapterBase<GiftReceiveInfo>{
		public ReceiveAdapter(Context context, List<GiftReceiveInfo> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
			// inflated and tagged.
			if (view != null && (holder=(ViewHolder) view.getTag())!=null) {
				holder=(ViewHolder) view.getTag();
			}else {
				view = mInflater.inflate(R.layout.listitem_receive_rose, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			GiftReceiveInfo item = (GiftReceiveInfo) getItem(position);
			String product_name=item.getProduct_name();
			Long gifId=item.getGift_id();
			String headicon = item.getHead_icon();
			String headUrl = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/images/", headicon);
			String imgNormal = item.getImg_normal();
			String img_normal=StringUtils.getImgAppendUrl("http://203.0.113.10:8088/images/", imgNormal);
			// The gift id picks a local icon: 90 shows the rose, 91 the cocktail, and any other id
			// the chocolate.
			if(gifId.intValue()==90){
				holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_rose);
			}else if(gifId.intValue()==91){
				holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_cocktail);
			}else{
				holder.ivGiftIcon.setImageResource(R.drawable.ic_send_gift_chocolate);
			}
			
			// The amount is the integer part of total_price times 0.9, printed as a double: a
			// total of 100 shows +90.0, and 15.8 becomes 15 × 0.9, shown as +13.5.
			holder.tvGiftAmount.setText("+"+ String.valueOf(item.getTotal_price().intValue() * 0.9));
			holder.tvUserName.setText(StringUtils.doNullStr(item.getUsername()));
			holder.tvTime.setText(TimeUtils.between(item.getReceived_time()));
			//设置gender
			Integer gender = item.getGender();
			boolean isFemale = false;
			// Gender 2 means female; null or any other value falls back to the male icon and male
			// image options.
			if(gender != null){
				isFemale = gender==2;
			}
			holder.tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFemale ? R.drawable.ico_female : R.drawable.ico_male, 0);
			ImageLoader.getInstance().displayImage(headUrl, holder.ivUserHead, isFemale ? femaleCicleOptions : maleCicleOptions);
			// The sender's m_id rides on the head view's tag so the single headClick listener
			// knows whose profile to open.
			holder.ivUserHead.setTag(item.getM_id());
			holder.ivUserHead.setOnClickListener(headClick);
			return view;
		}
		View.OnClickListener headClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row whose item had no m_id leaves a null tag, and the click is ignored.
				Long mid = (Long) v.getTag();
				if(mid != null){
					UserDetailActivity.startUserShowActivity(mActivity, mid);
				}
			}
		};
		
		class ViewHolder{
			@InjectView(R.id.iv_gift_user_head)
			ImageView ivUserHead;
			@InjectView(R.id.tv_gift_time)
			TextView tvTime;
			@InjectView(R.id.iv_gift_icon)
			ImageView ivGiftIcon;
			@InjectView(R.id.tv_gift_amount)
			TextView tvGiftAmount;
			@InjectView(R.id.tv_gift_user_name)
			TextView tvUserName;
			public ViewHolder(View view){
				ButterKnife.inject(this, view);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from page 0, which makes the callback clear datas before adding the
		// reply.
		currPage = 0;
		mListView.setPullLoadEnable(false);
		requestGiftRsInfo();	
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page before requesting it; a failed request undoes this step in the
		// callback.
		currPage++;
		requestGiftRsInfo();	
	}
}
