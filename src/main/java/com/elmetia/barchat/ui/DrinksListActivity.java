/*
 * Shows one bar's drinks as a paged, pull-to-refresh list in which the user ticks drinks and sets
 * quantities, then either sends an online order or, as a manager, creates an offline order that is
 * then shown as a QR code. initView picks the bar id from the launching intent and calls getData,
 * whose responses append pages to drinksList. The adapter renders that same list and writes each
 * row's checkbox and counter back into its DrinksEntity. The order button totals those counts
 * through getSellPriceAmount and sends them with createOrder. The offline button opens an amount
 * dialog that feeds createSellerOfflineOrder. currPage, hasMorePages and requestSeq are shared by
 * the paging callbacks, and only the most recent getData response is applied.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.DrinksListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.entity.request.CreateOfflineOrderRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.SwipeBackBaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AddReduceButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.TouchImageView;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the buttons given `this` in setListener and initView, and pull-to-refresh
 * and load-more events from the list.
 */
public class DrinksListActivity extends SwipeBackBaseActivity implements OnClickListener, XListView.IXListViewListener {
	/**
	 * Filled by ButterKnife.inject in setView, so these fields are null until setView has run.
	 */
	@InjectView(R.id.drinks_list_offline_order_butn) Button offlineOrderButn;
	@InjectView(R.id.drinks_list_listview) JazzyListView mListView;
	@InjectView(R.id.titlebar_title) TextView tv_title;
	@InjectView(R.id.drinks_list_cancle_butn) Button butnCancel;
	@InjectView(R.id.titlebar_back) ImageView iv_back;
	@InjectView(R.id.drinks_list_order_butn) Button butnOrer;
	
	@InjectView(R.id.drinks_list_send_butn) Button burnSend;
	
	private Context context;
	private LoadingDialog mDialog;
	private BarDrinkAdapter mAdapter;
	/**
	 * Shared with the adapter as its datas, and read by every total and order builder. Pages from
	 * getData are appended here, and each item's checksum holds the quantity chosen in its row.
	 */
	private List<DrinksEntity> drinksList = new ArrayList<DrinksEntity>();
	private LayoutInflater mInflater;
	
	/**
	 * Zero-based page index sent with each goods request. It may be overwritten by the page number
	 * the server returns.
	 */
	private int currPage = 0;
	private int pageSize = 20;
	/**
	 * Set from the size of the last page received. It is restored on the list's load-more control
	 * after an order request finishes.
	 */
	private boolean hasMorePages = false;
	/**
	 * Incremented by every getData call. A response whose captured number no longer matches is
	 * dropped, so an older page arriving after a refresh is not appended to the new list.
	 */
	private int requestSeq = 0;
	
	public boolean btnDrinksAdd_pressed = false;
	
	/**
	 * Only the presence of this extra is checked, not its value. It switches the screen to manager
	 * mode, where the bar id comes from the cached manager's organ id.
	 */
	public static final String KEY_BAR_MANAGER_OFFLINE_ORDER = "DrinksListActivity.KEY_BAR_MANAGER_OFFLINE_ORDER";
	public static final String KEY_EXTRA_BAR_ID = "DrinksListActivity.KEY_EXTRA_BAR_ID";
	private Long barId;
	private boolean isManager = false;
	
	/**
	 * Starts the screen with no extras. initView then finds neither key, reads the default -1 as
	 * the bar id and finishes.
	 */
	public static void showDrinksList(Context context){
		Intent intent = new Intent(context, DrinksListActivity.class);
		context.startActivity(intent);
	}
	private DisplayImageOptions options;
	/**
	 * Image URL prefix taken from the latest goods response. getView joins it with each item's
	 * thumbnail name.
	 */
	private String URL_img;
	@Override
	public void setView() {
		setContentView(R.layout.activity_drinks_list_layout);
		ButterKnife.inject(this);
		
		// RGB_565 stores two bytes per pixel instead of four, and IN_SAMPLE_INT downsamples only
		// by whole-number factors. Images are cached on disk and EXIF orientation is applied.
		options =new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new ScaleBitmapDisplayer())
		.build();	
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		drinksList.clear();
		currPage = 0;
		isManager = false;
		hasMorePages = false;
		initView();
	}

	@Override
	public void initView() {
		context = this;
		mDialog = new LoadingDialog(this);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Manager path: the cached user must be a manager, and the bar is that user's own organ. A
		// non-manager gets a failure toast and the screen finishes before any view setup.
		if(getIntent().hasExtra(KEY_BAR_MANAGER_OFFLINE_ORDER)){
			User user = User.getCachedCurrUser();
			if(User.isManager(user)){
				this.isManager = true;
				barId = user.getOrgan_id();
			}else{
				ToastUtil.showShort(this, "查询失败");
				this.finish();
				return;
			}
		}else{
			// -1 is the value when the extra is absent. It is treated as a missing bar, and the
			// screen finishes before any request is sent.
			barId = getIntent().getLongExtra(KEY_EXTRA_BAR_ID, -1);	
			if(barId == -1){
				ToastUtil.showShort(this, R.string.failed_get_bar_info);
				this.finish();
				return;
			}
		}
		
		// The offline-order button is shown only in manager mode.
		offlineOrderButn.setVisibility(this.isManager ? View.VISIBLE : View.GONE);
		
		iv_back.setVisibility(View.VISIBLE);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setFocusableInTouchMode(true);
		// 标题
		tv_title.setText(R.string.menu_drink_list);
		// The adapter receives drinksList itself, not a copy, so later changes to the list show up
		// after notifyDataSetChanged.
		mAdapter = new BarDrinkAdapter(drinksList);
		mListView.setAdapter(mAdapter);
		mListView.setTransitionEffect(Constant.listview_animation);
		offlineOrderButn.setOnClickListener(this);
		// 请求网络
		getData(barId);
	}
	
	@Override
	public void onRefresh() {
		currPage = 0;
		drinksList.clear();
		mAdapter.notifyDataSetChanged();
		mListView.setPullLoadEnable(false);
		getData(barId);
	}
	
	@Override
	public void onLoadMore() {
		currPage++;
		getData(barId);
	}
	
	@Override
	public void setListener() {
		butnCancel.setOnClickListener(this);
		butnOrer.setOnClickListener(this);
		burnSend.setOnClickListener(this);
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DrinksListActivity.this.finish();
			}
		});
	}
	
	/**
	 * Requests one page of goods for org_id at currPage and appends the result to drinksList.
	 * Load-more is switched off while the request is in flight and switched back on only if the
	 * returned page was full.
	 */
	private void getData(Long org_id){
		// Captured by the callback below so it can tell whether a newer getData call has started
		// since this one.
		final int seq = ++requestSeq;
		mListView.setPullLoadEnable(false);
		mDialog.show();
		BarCommidyRequestEntity requestCommidityListEntity = new BarCommidyRequestEntity();
		if(org_id == null){
			ToastUtil.showShort(context, "订单创建失败，未获取到酒吧信息");
		}else{
			requestCommidityListEntity.setOrg_id(org_id);
			requestCommidityListEntity.setPageSize(pageSize);
			requestCommidityListEntity.setCurrentPage(currPage);
			
			IConnResult resultProcessor = new IConnResult() {

				@Override
				public void commonConectResult(String result,
						int connectionType, Object requestObject) {
					// A stale response returns here without touching the dialog, the list or the
					// paging state. The newer request's response does that work.
					if(seq != requestSeq) return;
					mDialog.dismiss();
					mListView.stopLoadMore();
					mListView.stopRefresh();
					System.out.println(result);
					try {
						NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
						if(NetResultDataEntity.isSuccess(resultEntity)){
							String barData = NetResultDataEntity.getDatas(resultEntity);
							if (barData != null) {
								DrinksListResultEntity commidityListResultEntity = JSONObject.parseObject(barData, DrinksListResultEntity.class);
								ArrayList<DrinksEntity> commdityList = commidityListResultEntity.getGoodsList();
								 URL_img = commidityListResultEntity.getUrl_img();
								// When present, the server's page number replaces the local one.
								if(commidityListResultEntity.getCurrentPage() != null)
									currPage = commidityListResultEntity.getCurrentPage();
								// The page size compared here comes from the response, not the
								// local pageSize. With a server page size of 20, getting 20 items
								// enables load-more and getting 12 disables it.
								hasMorePages = commdityList.size() >= commidityListResultEntity.getPageSize();
								mListView.setPullLoadEnable(hasMorePages);
								drinksList.addAll(commdityList);
								mAdapter.notifyDataSetChanged();
							}
						}else{
							String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
							ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg); 
							// Undoes the increment made in onLoadMore, so currPage keeps pointing
							// at the last page that loaded. Page 0 is never decremented.
							if(currPage > 0 ){
								currPage--;
							}
						}
					} catch (Exception e) {
						// Parse errors and missing fields end here with a generic toast and no
						// change to the paging state.
						ToastUtil.showShort(context, R.string.query_failed);
					}
				}
			};
			NetRequests.requestGoodsList(context, requestCommidityListEntity, resultProcessor);
		}
		
	}
	// 发送订单
public void createOrder(Double amount){
	mListView.setPullLoadEnable(false);
	mDialog.show();
	CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
	
	User user = User.getCachedCurrUser();
	List<OrderGoodsBean> goods_list=new ArrayList<OrderGoodsBean>();
	StringBuilder sBuilder=new StringBuilder();
	for(int i=0;i<drinksList.size();i++){
		DrinksEntity drinks = (DrinksEntity) drinksList.get(i);
		Integer checksnum = drinks.getChecksum();
		// Items whose count is 0 are skipped, even if they are ticked, so they never reach the
		// order.
		if(checksnum != 0){
		OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
		orderGoodsBean.setGoods_id(drinks.getProduct_id());
		orderGoodsBean.setGoods_name(drinks.getProduct_name());
		orderGoodsBean.setGoods_detail_link(drinks.getProduct_url());
		orderGoodsBean.setGoods_is_appraisal("2");
		// Unit, paid and payable prices all come from the item's sell_price, and the quantity is
		// the count as a Double.
		orderGoodsBean.setGoods_paid_amts((double)drinksList.get(i).getSell_price());
		orderGoodsBean.setGoods_payable_amts((double)drinksList.get(i).getSell_price());
		orderGoodsBean.setGoods_quantity(new Double(drinksList.get(i).getChecksum()));
		orderGoodsBean.setGoods_type("2");
		orderGoodsBean.setIs_offline_iden_code("2");
		orderGoodsBean.setOrgan_id(drinks.getOrg_id());
		orderGoodsBean.setGoods_image(drinks.getImg_thumb());
		orderGoodsBean.setGoods_unit_price((double)drinksList.get(i).getSell_price());
		goods_list.add(orderGoodsBean);
		// Overwritten for each selected item, so the order's org id is that of the last selected
		// drink.
		requestcreateOrder.setOrg_id(drinks.getOrg_id());
		
		String imgs = drinks.getImg_thumb();
		// i is an index into the whole list, not into the selection. Only selected drinks at
		// positions 0 to 2 add a thumbnail, each followed by "##".
		if(i < 3){
			sBuilder.append(StringUtils.doNullStr(imgs)+"##");
		}
		}
	}
	requestcreateOrder.setGood_images(sBuilder.toString());
	requestcreateOrder.setGoods_list(goods_list);
	requestcreateOrder.setOrder_type("CO001");
	requestcreateOrder.setOrder_creator_id(user.getM_id());
	requestcreateOrder.setOrder_creator_name(User.getUserName(user));
	requestcreateOrder.setOrder_creator_contact(user.getMobile());
	requestcreateOrder.setOrder_amount(amount);
	IConnResult resultProcessor = new IConnResult() {
		@Override
		public void commonConectResult(String result, int connectionType, Object requestObject) {
			mDialog.dismiss();
			mListView.stopLoadMore();
			mListView.stopRefresh();
			// Puts back the load-more state that this method switched off at its start.
			mListView.setPullLoadEnable(hasMorePages);
			System.out.println(result);
			try {
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				if(NetResultDataEntity.isSuccess(resultEntity)){
					String barData = NetResultDataEntity.getDatas(resultEntity);
					if (barData != null) {
						OrderEntity orderEntity = JSONObject.parseObject(barData, OrderEntity.class);
						// On success the payment screen opens, and an "ORDER.unreaddot" broadcast
						// is sent. The same key is also stored through Constant.Seve_config.
						ChoosePayWayActivity.startPayWay(context, orderEntity);
						Intent intent = new Intent();
						intent.setAction("ORDER.unreaddot");
						sendBroadcast(intent);
						Constant.Seve_config(context,"ORDER.unreaddot",
								"ORDER.unreaddot");
						mAdapter.notifyDataSetChanged();
						
					}
				}else{
					String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
					ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg); 
				}
			} catch (Exception e) {
				ToastUtil.showShort(context, R.string.query_failed);
			}
		}
	};
	NetRequests.requestCreateOrder(context, requestcreateOrder, resultProcessor);
}
/**
 * 获取总消费金额
 * @return
 */
private double getSellPriceAmount(){
	Double amount = 0.0;
	if(drinksList.size() != 0){
	for(int i = 0;i < drinksList.size();i++){
		double doubleValue = amount;
		float f = drinksList.get(i).getChecksum();
		amount =( doubleValue + drinksList.get(i).getSell_price()*f);
	}
 	}
	return  (double)(Math.round(amount * 100) / 100.0);
}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drinks_list_cancle_butn:
			// Empties the loaded menu itself, not only the selections. No rows show again until a
			// refresh reloads page 0.
			drinksList.clear();
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.drinks_list_order_butn:{
				Double amount = 0.0 ;
				if (!isLogin()) {
					NoLoginDialog.showNoLoginDialog(mActivity);
				} else {
					// The order is sent only when the rounded total is above 0. If every count is
					// 0, a toast is shown instead.
					if(getSellPriceAmount()>0){
					createOrder(getSellPriceAmount());
					}else {
						ToastUtil.showShort(context, "您还没选择商品");
					}
				}
			}
			break;
		case R.id.drinks_list_offline_order_butn:{
			if (!isLogin()) {
				NoLoginDialog.showNoLoginDialog(mActivity);
			} else {
				User user = User.getCachedCurrUser();
				// Manager status is checked again against the cached user at click time, not taken
				// from isManager.
				if(User.isManager(user)){
					View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_offline_order_layout, null);
					AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_dialog_transparent_bg);
					builder.setView(dialogView);
					final AlertDialog alertDialog = builder.create();
					
					View closeButn = ButterKnife.findById(dialogView, R.id.offline_close_butn);
					final EditText moneyEdt = (EditText) ButterKnife.findById(dialogView, R.id.offline_order_money_edt);
					final EditText hintEdt = (EditText) ButterKnife.findById(dialogView, R.id.offline_order_hint_edt);
					Button cancelButn = (Button) ButterKnife.findById(dialogView, R.id.offline_order_cancle_butn);
					Button createButn = (Button) ButterKnife.findById(dialogView, R.id.offline_order_create_butn);
					
					int orderGoodsSize = drinksList.size();
					Double actualMoney = null, normalMoney = null;
					// With items loaded, the amount field is locked and prefilled with the
					// computed total. With none, the manager types the amount, and normalMoney
					// stays null.
					if(orderGoodsSize > 0){
						moneyEdt.setEnabled(false);
						if(orderGoodsSize > 0){
							for(int i = 0; i < drinksList.size(); i++){
								DrinksEntity orderGoods = drinksList.get(i);
								float  goodsPayableAmts = orderGoods.getSell_price();
								float  goodsPaidAmts = orderGoods.getSell_price();
								int goodsQuantity = orderGoods.getChecksum();
								
								if(actualMoney == null){
									// Each line is rounded to cents before it is added, and the
									// running sum is rounded again. Example: 2×12.5 gives 25.0;
									// 1×8.333 rounds to 8.33; 25.0 + 8.33 gives 33.33. Items with
									// count 0 add 0.
									actualMoney = (double)(Math.round(goodsQuantity * goodsPayableAmts * 100) / 100.0);
								}else{
									actualMoney = (double)(Math.round((actualMoney + (double)(Math.round(goodsQuantity * goodsPayableAmts * 100) / 100.0))* 100) / 100.0);
								}
								
								if(normalMoney == null){
									// Follows the same steps from the same sell_price, so
									// normalMoney ends up equal to actualMoney.
									normalMoney = (double)(Math.round(goodsQuantity * goodsPaidAmts * 100) / 100.0);
								}else{
									normalMoney = (double)(Math.round((normalMoney + (double)(Math.round(goodsQuantity * goodsPaidAmts * 100) / 100.0))* 100) / 100.0);
								}
							}
						}
						
						moneyEdt.setText("" + actualMoney);
					}
					
					// Final copy of normalMoney so the click listener below can use it.
					final Double normalMoneyCount = normalMoney;
					OnClickListener dialogClicker = new OnClickListener() {
						@Override
						public void onClick(View v) {
							switch(v.getId()){
							case R.id.offline_close_butn:
								alertDialog.dismiss();
								break;
							case R.id.offline_order_cancle_butn:
								alertDialog.dismiss();
								break;
							case R.id.offline_order_create_butn:{
								// 创建订单
								SysUtil.disMissKeyBorad(context, v);
								String moneyInfo = moneyEdt.getText().toString();
								String hintInfo = hintEdt.getText().toString();
								double moneyValue = 0.0d;
								// Text that does not parse as a number leaves moneyValue at 0. The
								// check below then rejects it, like any amount of 0 or less.
								try{
									moneyValue = Double.parseDouble(moneyInfo);
								}catch(Exception e){
									
								}
								
								if( moneyValue <= 0 ){
									ToastUtil.showShort(context, "订单金额必需大于0");
								}else{
									createSellerOfflineOrder(alertDialog, moneyValue, normalMoneyCount, hintInfo);
								}
								}break;
							}
						}
					};
					closeButn.setOnClickListener(dialogClicker);
					cancelButn.setOnClickListener(dialogClicker);
					createButn.setOnClickListener(dialogClicker);
					
					alertDialog.show();
					
				}else{
					ToastUtil.showShort(context, "很抱歉，您不是营销经理，不能使用该功能");
				}
			}
		}break;
		}
	}
	
	private void getOrderMoneyInfo(){
		int orderGoodsSize = drinksList.size();
		Double actualMoney = null, normalMoney = null;
		if(orderGoodsSize > 0){
			for(int i = 0; i < drinksList.size(); i++){
				DrinksEntity orderGoods = drinksList.get(i);
				// Sums sell_price times count into actualMoney and normalMoney without the
				// per-line rounding used in the dialog path.
				double  goodsPayableAmts = orderGoods.getSell_price();
				double  goodsPaidAmts = orderGoods.getSell_price();
				int goodsQuantity = orderGoods.getChecksum();
				
				if(actualMoney == null){
					actualMoney = goodsQuantity * goodsPayableAmts;
				}else{
					actualMoney = actualMoney + goodsQuantity * goodsPayableAmts;
				}
				
				if(normalMoney == null){
					normalMoney = goodsQuantity * goodsPaidAmts;
				}else{
					normalMoney = normalMoney + goodsQuantity * goodsPaidAmts;
				}
			}
		}
	}
	
	/**
	 * Builds an offline consume order for the cached manager's own bar and sends it. On success it
	 * replaces the amount dialog's content with a QR code of the returned data.
	 */
	private void createSellerOfflineOrder(final AlertDialog alertDialog, double actualPrice, Double normalMoneyCount, String reason){
		User user = User.getCachedCurrUser();
		CreateOfflineOrderRequest offlineOrderRequest = new CreateOfflineOrderRequest();
		offlineOrderRequest.setOrder_type(CreateOfflineOrderRequest.TYPE_CONSUME);
		
		offlineOrderRequest.setOrder_creator_id(null);
		offlineOrderRequest.setOrg_id(user.getOrgan_id());
		offlineOrderRequest.setSeller_id(user.getM_id());
		offlineOrderRequest.setGoods_id(null);
		offlineOrderRequest.setGoods_name(null);
		offlineOrderRequest.setGoods_image(null);
		offlineOrderRequest.setGoods_detail_link(null);
		offlineOrderRequest.setGoods_type(null);
		offlineOrderRequest.setGoods_unit_price(null);
		offlineOrderRequest.setGoods_quantity(null);
		// actualPrice is the amount entered or prefilled. The paid and order amounts use the list
		// total from the dialog, or actualPrice when that total is null because the list was
		// empty.
		offlineOrderRequest.setGoods_payable_amts(actualPrice);
		if(normalMoneyCount == null){
			normalMoneyCount = actualPrice;
		}
		offlineOrderRequest.setGoods_paid_amts(normalMoneyCount);
		offlineOrderRequest.setOrder_amount(normalMoneyCount);
		offlineOrderRequest.setGoods_is_appraisal(null);
		offlineOrderRequest.setIs_offline_iden_code("");
		offlineOrderRequest.setReason(reason);
		
		List<OrderGoodsBean> orderGoodsBeanList = null;
		int orderGoodsSize = drinksList.size();
		// Unlike createOrder, every loaded item is listed here, including items whose count is 0.
		// An empty list sends a null goods list and an empty image string.
		if(orderGoodsSize > 0 ){
			 orderGoodsBeanList = new ArrayList<OrderGoodsBean>();
			StringBuilder sBuilder = new StringBuilder();
			for(int i = 0; i < drinksList.size(); i++){
				DrinksEntity orderGoods = drinksList.get(i);
				OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
				orderGoodsBean.setGoods_id(orderGoods.getProduct_id());
				orderGoodsBean.setGoods_name(orderGoods.getProduct_name());
				orderGoodsBean.setGoods_detail_link(orderGoods.getProduct_url());
				orderGoodsBean.setGoods_is_appraisal("2");
				orderGoodsBean.setGoods_paid_amts(Double.valueOf(orderGoods.getSell_price()));
				orderGoodsBean.setGoods_payable_amts(Double.valueOf(orderGoods.getSell_price()));
				orderGoodsBean.setGoods_quantity(new Double(orderGoods.getChecksum()));
				orderGoodsBean.setGoods_type("2");
				orderGoodsBean.setIs_offline_iden_code("2");
				orderGoodsBean.setOrgan_id(orderGoods.getOrg_id());
				orderGoodsBean.setGoods_image(orderGoods.getImg_thumb());
				orderGoodsBean.setGoods_unit_price((double)drinksList.get(i).getSell_price());
				orderGoodsBeanList.add(orderGoodsBean);
				
				String imgs = orderGoods.getImg_thumb();
				// The first three items each add a thumbnail followed by "##", the same format
				// createOrder uses.
				if(i < 3){
					sBuilder.append(StringUtils.doNullStr(imgs)+"##");
				}
			}
			offlineOrderRequest.setGood_images(sBuilder.toString());
		}else{
			offlineOrderRequest.setGood_images("");
		}
		
		offlineOrderRequest.setGoods_list(orderGoodsBeanList);
		final ProgressDialog progressDialog = ProgressDialog.show(context, null, "正在创建订单");
		// The user can back out of the progress dialog, but the response is still handled when it
		// arrives.
		progressDialog.setCancelable(true);
		
		IConnResult resultProcessor = new IConnResult(){
			
			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				System.out.println(result);
				progressDialog.dismiss();
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
				boolean failed = true;
				if(NetResultDataEntity.isSuccess(resultEntity)){
					String orderResult = resultEntity.getDatas();
					System.out.println(orderResult);
					if(!TextUtils.isEmpty(orderResult)){
						// Generates a 250×250 QR bitmap from the data string returned by the
						// server.
						final Bitmap resultBitmap = QRCodeBitmapGenerateAndDecoder.generateQRCode(orderResult, BarcodeFormat.QR_CODE, 250, 250);
						if( resultBitmap != null){
							failed = false;
							RelativeLayout bitmapView = new RelativeLayout(context);
							TouchImageView  touchImageView = new TouchImageView(context);
							touchImageView.setImageBitmap(resultBitmap);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							bitmapView.addView(touchImageView);
							touchImageView.setLayoutParams(params);
							// The AlertDialog that collected the amount now shows the code, in a
							// zoomable TouchImageView that fills it.
							alertDialog.setContentView(bitmapView);
							alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									// The bitmap belongs to this dialog and is recycled once the
									// dialog closes.
									resultBitmap.recycle();
								}
							});
						}
					}
				}
				
				// failed stays true for a server error, empty data or a null bitmap, and all three
				// get the same toast.
				if(failed){
					ToastUtil.showShort(context, "订单创建失败");
				}
			}
		};
		progressDialog.show();
		NetRequests.requestCreateOfflineOrder(context, offlineOrderRequest, resultProcessor);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			drinksList.size();
		}
		return super.onKeyDown(keyCode, event);
	}
	private AlertDialog DeleteDialog;
	/**
	 * Builds and shows a dialog whose three buttons each only dismiss it. DeleteDialog is assigned
	 * from builder.show() before any click can happen, so the listeners find it set.
	 */
	public void showDeletOrder(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_delete_order, null);
		builder.setView(view);
		View btnDelete = view.findViewById(R.id.btn_delete_order);
		View btncancel = view.findViewById(R.id.btn_cancel);
		View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
		btnDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleteDialog.dismiss();
				
			}
		});
		
		btncancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleteDialog.dismiss();
				
			}
		});
		btnDismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleteDialog.dismiss();
			}
		});
		
		builder.create();
		DeleteDialog = builder.show();
	}
	@Override
	protected void onDestroy() {
			// Clears the shared list that the adapter also renders.
			if(drinksList != null)
				drinksList.clear();
		super.onDestroy();
	}
	
	/**
	 * Renders the list passed to its constructor, which is drinksList itself. Additions and clears
	 * made by the activity appear after notifyDataSetChanged.
	 */
	class BarDrinkAdapter extends BaseAdapter{
		
		private List<DrinksEntity> datas;
		
		/**
		 * The checkbox's tag holds the row's AddReduceButton, and that button's tag holds the
		 * row's DrinksEntity. Ticking enables the counter. Unticking sets both the counter and the
		 * item's count to 0, which drops the item from the totals.
		 */
		private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AddReduceButton drinks_nums_control =  (AddReduceButton) buttonView.getTag();
				if(drinks_nums_control != null){
					DrinksEntity item = (DrinksEntity) drinks_nums_control.getTag();
					if(item != null){
						drinks_nums_control.setEnable(isChecked);
						item.setChecked(isChecked);
						if(!isChecked){
							drinks_nums_control.setNum(0);
							item.setChecksum(0);
							notifyDataSetChanged();
						}
					}
				}
			}};
		
     /**
      * Writes each counter change straight into the item's checksum, the count that the totals and
      * orders read.
      */
     AddReduceButton.INumChange numChange = new AddReduceButton.INumChange() {

			@Override
			public void onNumChange(AddReduceButton addReduceButton, int num) {
				DrinksEntity item = (DrinksEntity) addReduceButton.getTag();
				item.setChecksum(num);

			}
		};
		public BarDrinkAdapter(List<DrinksEntity> datas) {
			super();
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public DrinksEntity getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Expects the button's tag to be an Integer position. It adds or removes that item in
		 * drinksList, which is also this adapter's data.
		 */
		CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
			private DrinksEntity drinks;
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Integer postiti = (Integer)buttonView.getTag();
				if (isChecked) {
					drinks = getItem(postiti);
					drinksList.add(drinks);
					mAdapter.notifyDataSetChanged();
				} else {
					drinks = getItem(postiti);
					drinksList.remove(drinks);
					mAdapter.notifyDataSetChanged();
					
				}
			}
		};

		/**
		 * The row's tag is its position. A click opens the detail screen with that item as an
		 * extra.
		 */
		View.OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer postiti = (Integer) v.getTag();
				Intent intent = new Intent(context, DrinksDetailsActivity.class);
				DrinksEntity drinksEntity = (DrinksEntity) datas.get(postiti);
				intent.putExtra("DrinksDetailsActivity.KEY_EXTRA_DRINKS_ENTITY", drinksEntity);
				startActivity(intent);
				
			}
		};

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and keep their views in a ViewHolder. Recycled rows reuse
			// it, so every per-item value must be set again below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_drinks_list, null);
				holder.drinkImg = (ImageView) convertView.findViewById(R.id.drink_img);
				holder.tvDrinkName = (TextView) convertView.findViewById(R.id.item_drink_name_tv);
				holder.tvDrinkInfo = (TextView) convertView.findViewById(R.id.item_drink_info_tv);
				holder.tvPrice = (TextView) convertView.findViewById(R.id.item_drink_price_tv);
				holder.layoutview = convertView.findViewById(R.id.item_layout);
				holder.drinks_nums_control = (AddReduceButton) convertView.findViewById(R.id.drinks_nums_control);
				holder.drinks_nums_control.setNumChangeListenerChange(numChange);
				holder.drinkContainer = convertView.findViewById(R.id.drink_img_container);
				holder.drinkCheckBox = (CheckBox) convertView.findViewById(R.id.drink_check_box);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			 final DrinksEntity item = getItem(position);
			 // Set before the checkbox listener is attached, since onCheckedChangeListener reaches
			 // the item only through this tag.
			 holder.drinks_nums_control.setTag(item);
				if (!TextUtils.isEmpty(item.getImg_thumb())) {
					// URL_img comes from the same response that supplied these rows. An empty
					// thumbnail falls back to the default drawable.
					ImageLoader.getInstance().displayImage(URL_img + item.getImg_thumb(), holder.drinkImg);
				} else {
					ImageLoader.getInstance().displayImage("file:///" + R.drawable.ico_head_default_male, holder.drinkImg);
					holder.drinkImg.setImageResource(R.drawable.ico_head_default_male);
				}

				// Detaching the listener before setChecked keeps a recycled row's state restore
				// from firing it. Otherwise showing an unticked item would run the reset branch
				// and set its count to 0.
				holder.drinkCheckBox.setOnCheckedChangeListener(null);
				
				holder.drinks_nums_control.setEnable(item.isChecked());
				
				holder.drinkCheckBox.setChecked(item.isChecked());
				holder.drinkCheckBox.setTag(holder.drinks_nums_control);
				holder.drinkCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

			holder.layoutview.setTag(position);
			holder.layoutview.setOnClickListener(clickListener);
			holder.tvDrinkName.setText(item.getProduct_name());
			holder.tvDrinkInfo.setText(item.getProduct_desc());
			holder.tvPrice.setText("￥"+item.getSell_price());
			holder.drinks_nums_control.setText(""+item.getChecksum());
			// Restores the counter from the item, because a recycled view still shows the previous
			// row's number.
			holder.drinks_nums_control.setNum(item.getChecksum());
			return convertView;
		}
		class ViewHolder {
			View layoutview;
			ImageView drinkImg;
			TextView tvDrinkName;
			TextView tvDrinkInfo;
			TextView tvPrice;
			AddReduceButton drinks_nums_control;
			View drinkContainer;
			CheckBox drinkCheckBox;
		}
		/**
		 * Rotates its target view to -45 degrees on every global layout pass, and logs and toasts
		 * each time.
		 */
		class MyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
			View targeView;
			public MyGlobalLayoutListener(View targeView) {
				super();
				this.targeView = targeView;
			}
			@Override
			public void onGlobalLayout() {
				ToastUtil.showShort(context, "设置角度");
				LogUtil.e("设置角度");
				targeView.setRotation(-45.f);
			}
		}
		/**
		 * Tilts the target view -45 degrees when an image fails to load and 45 degrees when one
		 * loads. The start and cancel callbacks do nothing.
		 */
		class MyImageLoadingListener implements ImageLoadingListener{
			View targeView;
			public MyImageLoadingListener(View targeView) {
				super();
				this.targeView = targeView;
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				targeView.setRotation(-45.f);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				targeView.setRotation(45f);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
			
		}
		
	}
	

}
