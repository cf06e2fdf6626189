/*
 * Shows the current user's orders for one pay type, a page at a time, with pull-to-refresh,
 * load-more, delete and pay actions. For a manager on the offline tab it also offers a QR code
 * view and a payer lookup. onCreateView calls initView, which builds the adapter over the shared
 * datas list and starts getData; each response appends one page to datas and redraws the list.
 * onRefresh, and any broadcast carrying ORDER_ACTION, reset to the first page before fetching
 * again. Deletion passes its state through fields: the row's delete button stores postion and
 * order_no, showDeletOrder asks for confirmation, and DeleteOrder removes that index once the
 * server reports success.
 */
package com.elmetia.barchat.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.OrderQuery;
import com.elmetia.barchat.entity.OrderQueryRespond;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.OrderDeleteRequest;
import com.elmetia.barchat.entity.request.OrderQueryRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.ChoosePayWayActivity;
import com.elmetia.barchat.ui.OrderOfMineActivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.base.BaseLazyLoadFragment;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.TouchImageView;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the list's refresh and load-more gestures; both paths end in getData.
 */
public class OrderFragment extends BaseLazyLoadFragment implements XListView.IXListViewListener {

	private Context mContext;
	/**
	 * Broadcasting an intent with this action makes every registered instance reload from the
	 * first page.
	 */
	public static final String ORDER_ACTION = "OrderFragment.action";
	/**
	 * The same list instance is handed to OrderAdapter, and getView reads it directly, so every
	 * add, clear or remove here is what the list shows after notifyDataSetChanged.
	 */
	private List<OrderQuery> datas = new ArrayList<OrderQuery>();
	private JazzyListView mListView;
	private View orderHint;
	private OrderAdapter mAdapter;
	/**
	 * Image base URL from the latest query response; getView puts it in front of each image name.
	 */
	private String URL_IMG;
	/**
	 * Static, so the order picked for payment by Buyonclick can still be reached after
	 * ChoosePayWayActivity starts.
	 */
	public static OrderQuery OrderItem;
	OrderOfMineActivity.MyOnTouchListener myOnTouchListener;
	private OrderQuery orderlist;
	private Shader shader;
	/**
	 * Zero-based page index sent with each query; when the response carries a currentPage, that
	 * value replaces it.
	 */
	private int currPage = 0;
	private int pageSize = 20;
	/**
	 * Pay type sent with each query; onCreate sets it to the argument tag plus one.
	 */
	private int orderType;
	private boolean isManger=false;

	/**
	 * 是否是线下订单，仅限经理使用
	 */
	private boolean isOfflineOrder=false;

	/**
	 * Row index whose delete button was last pressed; DeleteOrder's callback removes datas at this
	 * index after the server succeeds.
	 */
	public Integer postion;
	private String order_no;

	/**
	 * Stores tag in the arguments so onCreate can read it even after the fragment is recreated.
	 * Example: newInstance(3) gives orderType 4, which for a manager turns on isOfflineOrder.
	 */
	public static OrderFragment newInstance(int tag) {
		OrderFragment f = new OrderFragment();
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		f.setArguments(args);
		return f;
	}

	/**
	 * getData sets this to true; lazyLoad is the only reader.
	 */
	private Boolean needRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, orderType keeps its default of 0.
		Bundle args = getArguments();
		if (args != null)
			orderType=args.getInt("tag")+1;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers the receiver with the activity; initView registers it as well.
		registBroadCast();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		System.out.println("onResume");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView runs inside onCreateView, so the first query starts as soon as the view is
		// built.
		View v = inflater.inflate(R.layout.fragment_orderlist, container, false);
		initView(v);
		prepared();
		return v;
	}

	private ReceiveBroadCast receiveBroadCast;

	class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents with any other action are ignored.
			if (intent.getAction().equals(ORDER_ACTION)) {
				onRefresh();
			}
		}
	}

	public void registBroadCast() {
		if (receiveBroadCast == null) {
			receiveBroadCast = new ReceiveBroadCast();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ORDER_ACTION);
		// Registration goes through the host activity, so getActivity() must not be null at this
		// point; onDestroy unregisters the receiver.
		getActivity().registerReceiver(receiveBroadCast, filter);
	}

	private void initView(View v) {
		this.mContext = getActivity();
		// Depends on orderType, which onCreate has already set because onCreateView runs after it.
		User user = User.getCachedCurrUser();
		isManger=User.isManager(user);
		isOfflineOrder= isManger&&orderType==4;    //isOfflineOrder{如果是经理，并且是现场订单}
		mDialog = new LoadingDialog(mContext);
		mDialog.setCancelable(true);
		orderHint = v.findViewById(R.id.order_hint);
		mListView = (JazzyListView) v.findViewById(R.id.order_listview);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setFocusableInTouchMode(true);
		// Receives the fragment's own datas list, not a copy, so the fragment's changes show up in
		// the adapter.
		mAdapter = new OrderAdapter(datas, R.drawable.bg_default_empty_img);
		mListView.setAdapter(mAdapter);
		mListView.setTransitionEffect(Constant.listview_animation);
		getData();
		registBroadCast();
	}

	@Override
	public void onRefresh() {
		// Resets to page 0, drops every loaded row and turns load-more off; load-more stays off
		// until the response shows whether another page exists.
		currPage = 0;
		datas.clear();
		mListView.setPullLoadEnable(false);
		mAdapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; the failure path in getData steps it back.
		currPage++;
		getData();
	}

	public void getData() {
		// Shows the loading dialog, hides the empty hint and turns off load-more while the request
		// runs. The cached user must not be null, because its id is read right away.
		needRefresh = true;
		orderHint.setVisibility(View.GONE);
		mDialog.show();
		mListView.setPullLoadEnable(false);
		final User user = User.getCachedCurrUser();
		OrderQueryRequest requestOrderQuery = new OrderQueryRequest();
		requestOrderQuery.setM_id(user.getM_id());
		requestOrderQuery.setPageSize(pageSize);
		requestOrderQuery.setCurrentPage(currPage);
		requestOrderQuery.setPay_type(orderType);
		if(isOfflineOrder){
			// 如果是经理，并且是线下订单，那么seller就是当前用户
			requestOrderQuery.setSeller_id(user.getM_id());
		}

		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// The callback touches the views only while mListView is set; the loading dialog
				// and both pull indicators are stopped before the response is parsed.
				if (mListView != null) {
					mDialog.dismiss();
					mListView.stopLoadMore();
					mListView.stopRefresh();
					try {
						NetResultDataEntity resultEntity = NetResultDataEntity
								.parseDataResultEntity(result);
						// A response that is not a success, or that has no data, adds nothing and
						// shows no toast; only an exception reaches the failure toast.
						if (NetResultDataEntity.isSuccess(resultEntity)) {
							String barData =NetResultDataEntity
									.getDatas(resultEntity);
							if (barData != null) {
								OrderQueryRespond orderQueryRespond=JSONObject.parseObject(barData,OrderQueryRespond.class);
								URL_IMG=orderQueryRespond.getUrl_img();
								List<OrderQuery> orderQuery=orderQueryRespond.getOrderList();

								if (orderQueryRespond.getCurrentPage()!= null) {
									//当前页 从服务器获取
									currPage=orderQueryRespond.getCurrentPage();
								}
								// Load-more stays on only when a full page came back. Example with
								// pageSize 20: 20 orders turn it on, 7 orders turn it off.
								mListView.setPullLoadEnable(orderQuery.size()>= orderQueryRespond.getPageSize());
								datas.addAll(orderQuery);
								mAdapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						ToastUtil.showShort(mContext, R.string.query_failed);
						if (currPage > 0) {
							currPage--;
							mListView.setPullLoadEnable(true);
						}
					}
					// The hint shows only when the adapter holds no rows at all, whether the call
					// succeeded or failed.
					orderHint.setVisibility( mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

				}
			}
		};
		NetRequests.requestOrderQuery(mContext, requestOrderQuery, resultProcessor);
	}

	/**
	 * Acts on the fields order_no and postion, which the row's delete listener sets before calling
	 * this method.
	 */
	public void showDeletOrder() {
		/* 删除订单 */
		final Dialog builder = new Dialog(mContext,R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		final View view = inflater.inflate(R.layout.alert_delete_order,null);
		builder.setContentView(view);
		View btnDelete = view.findViewById(R.id.btn_delete_order);
		View btncancel = view.findViewById(R.id.btn_cancel);
		View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the delete request for the stored order_no and then closes the dialog; the
				// other two buttons only close it.
				DeleteOrder(order_no);
				builder.dismiss();
			}
		});
		btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * The local row is removed only after the server reports success; otherwise the server's error
	 * message is shown as a toast.
	 */
	public void DeleteOrder(String order_no) {
		mDialog.show();
		OrderDeleteRequest requestOrderDelete = new OrderDeleteRequest();
		requestOrderDelete.setOrder_no(order_no);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						if (datas != null) {
							try {
								// postion is read when the response arrives, not when the request
								// was sent. An index error is caught and printed, and the list is
								// redrawn either way.
								datas.remove(postion.intValue());
							} catch (Exception e) {
								e.printStackTrace();
							}
							mAdapter.notifyDataSetChanged();
						}
					} else {
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						ToastUtil.showShort(mContext, errorMsg);
					}
				} catch (Exception e) {
					ToastUtil.showShort(mContext, R.string.query_failed);
				}

			}
		};
		NetRequests.requestOrderDelete(mContext, requestOrderDelete,
				resultProcessor);
	}

	/**
	 * Collapses the row view first; the item at positon is removed from datas and the list redrawn
	 * only when the animation ends.
	 */
	protected void removeListItem(final View view, final int positon) {
		Animation.AnimationListener al = new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				datas.remove(positon);
				ViewHolder tag = (ViewHolder) view.getTag();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		};
		collapse(view, al);
	}

	/**
	 * Shrinks the height linearly from the measured height to zero over 200 ms. Example: 100 px at
	 * interpolatedTime 0.25 gives 100 - 25 = 75 px. At exactly 1 the view is set to GONE instead
	 * of getting height 0.
	 */
	private void collapse(final View v, Animation.AnimationListener al) {
		final int initialHeight = v.getMeasuredHeight();
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the animation framework that the view's bounds change while
				// the animation runs.
				return true;
			}
		};
		if (al != null) {
			anim.setAnimationListener(al);
		}
		anim.setDuration(200);
		v.startAnimation(anim);
	}

	//转换出具体时间
	public String between(Long time) {
		// Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone. A null time
		// makes format throw, and that case, like any other failure, returns the fallback text.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(time);
		} catch (Exception e) {
		}
		return "未知";
	}

	@Override
	public void onDestroy() {
		if (datas != null) {
			datas.clear();
		}
		if (receiveBroadCast != null) {
			try {
				// unregisterReceiver throws if the receiver is not registered; that exception is
				// caught and printed so super.onDestroy still runs.
				getActivity().unregisterReceiver(receiveBroadCast);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 shows the toast; every result is still passed to super.
		if (resultCode == 2) {
			ToastUtil.showShort(mContext, "支付成功");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The shader is created once, on the first layout after the first call, from that view's
	 * height; later calls reuse it. Calls made before that layout finishes each add their own
	 * listener.
	 */
	public void SetTextColor(TextView textView) {
		if (shader == null) {
			textView.getViewTreeObserver().addOnGlobalLayoutListener(
					new TextGlobalLayoutListener(textView));
		} else {
			textView.getPaint().setShader(shader);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	class OrderAdapter extends AdapterBase<OrderQuery> {

		public OrderAdapter(List<OrderQuery> datas, int defaultRes) {
			super(mContext, datas, defaultRes);
		}

		View.OnClickListener qrCliker=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button's tag is the row position, set in getView.
				int postion=(Integer)v.getTag();
				OrderQuery orderQuery=(OrderQuery)getItem(postion);
				String qrCode=orderQuery.getCode();
				// 创建二维码，失败时返回null
				final Bitmap resultBitmap=QRCodeBitmapGenerateAndDecoder
						.generateQRCode(qrCode, BarcodeFormat.QR_CODE, 250, 250);
				if(resultBitmap!=null){
					AlertDialog.Builder alertBulder=new AlertDialog.Builder(mContext,R.style.alert_dialog_transparent_bg);
					RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					RelativeLayout bitmapView= new RelativeLayout(context);
					TouchImageView touchImageView=new TouchImageView(context);
					touchImageView.setImageBitmap(resultBitmap);

					bitmapView.addView(touchImageView);
					touchImageView.setLayoutParams(params);
					alertBulder.setView(bitmapView);
					AlertDialog alertDialog=alertBulder.create();
					alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// The bitmap is used only by this dialog, so it is recycled when the
							// dialog closes.
							resultBitmap.recycle();
						}
					});
					alertDialog.show();
				}else{
					ToastUtil.showShort(mContext,"很抱歉，二维码查看失败");

				}
			}
		};
		View.OnClickListener payerClicker=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int postion=(Integer)v.getTag();
				OrderQuery orderQuery=(OrderQuery)getItem(postion);
				 Long creator_id=orderQuery.getOrder_creator_id();
				// A creator id of -1 counts as missing, the same as null; getView uses the same
				// test to hide this button.
				if(creator_id==null||creator_id==-1){
					ToastUtil.showShort(mContext,"未获取到支付人信息");
					return;
				}

				UserDetailActivity.startUserShowActivity(mContext,creator_id);
			}
		};
		View.OnClickListener Deleteonclick=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the row index and order number in fragment fields, so showDeletOrder and
				// DeleteOrder act on this row.
				postion=(Integer)v.getTag();
				order_no=datas.get(postion).getOrder_no();
				showDeletOrder();
			}
		};
		View.OnClickListener Buyonclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button's tag is the OrderQuery itself, not a position.
				OrderQuery item = (OrderQuery) v.getTag();
				if (item != null) {
					// Payment starts only when getDelay() is true; otherwise a toast is shown.
					if (item.getDelay()) {
						OrderEntity orderEntity = new OrderEntity();
						orderEntity.setOrder_no(item.getOrder_no());
						orderEntity.setAmount(item.getAmount());
						OrderItem = item;
						ChoosePayWayActivity.startPayWay(v.getContext(),
								orderEntity);
					} else {
						ToastUtil.showShort(mContext, "订单已失效");
					}
				}
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses convertView only when it already carries a holder; otherwise a new row is
			// inflated and bound.
			if (convertView == null
					|| (holder = (ViewHolder) convertView.getTag()) == null) {
				convertView = mInflater.inflate(R.layout.listitem_order_item,
						parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			final OrderQuery item = datas.get(position);

			if(isOfflineOrder){
				// 如果是经理，并且是线下订单，那么就显示二维码查看功能

				if(TextUtils.isEmpty(item.getCode())) {
					// With no code the QR button stays in the layout (INVISIBLE) and is disabled,
					// so it cannot be clicked.
					holder.btnQRCheck.setVisibility(View.INVISIBLE);
					holder.btnQRCheck.setEnabled(false);
					holder.btnQRCheck.setOnClickListener(null);
				}else{
					holder.btnQRCheck.setVisibility(View.VISIBLE);
					holder.btnQRCheck.setEnabled(true);
					holder.btnQRCheck.setTag(position);
					holder.btnQRCheck.setOnClickListener(qrCliker);
				}
				if(item.getOrder_creator_id()!=null&&item.getOrder_creator_id()!=-1) {
					holder.btnPayerInfo.setTag(position);
					holder.btnPayerInfo.setOnClickListener(payerClicker);
					holder.btnPayerInfo.setVisibility(View.VISIBLE);
					holder.emptyView.setVisibility(View.GONE);
				}else{
					holder.btnPayerInfo.setOnClickListener(null);
					//显示空view来保证qrcode居右
					holder.emptyView.setVisibility(View.VISIBLE);
					holder.btnPayerInfo.setVisibility(View.GONE);
				}

			}else{
				// Outside the manager offline tab, both extra buttons are hidden and their
				// listeners removed, so recycled rows don't keep them.
				holder.btnQRCheck.setVisibility(View.GONE);
				holder.btnPayerInfo.setVisibility(View.GONE);
				holder.btnPayerInfo.setOnClickListener(null);
				holder.btnQRCheck.setOnClickListener(null);
			}
			// The delete button is tagged with the position and the operate button with the item,
			// which is what their shared listeners read.
			holder.btn_delete.setTag(position);
			holder.btn_operate.setTag(item);

			String orderno = item.getOrder_no();
			String orderInfo="";
			// Drops the first 8 characters of order numbers longer than 14. Example: a
			// 20-character number shows characters 8 to 19, which is 12 characters; a number of 14
			// or fewer characters shows nothing after the label.
			if (orderno.length()>14&&!TextUtils.isEmpty(orderno)) {
				orderInfo=orderno.substring(8, orderno.length());
			}
			holder.tv_order_no.setText("订单编号：" + orderInfo);
			holder.tv_create_time.setText("订单时间："+between(item.getOrder_create_time()));
			holder.tv_price.setText("合计：" + item.getAmount()+"元");

			holder.tv_org_name.setText(item.getOrgan_name());
			// A null goods total counts as 0.
			Double goodTotals=Double.valueOf(0);
			if (item.getGood_totals()!=null)
				goodTotals= item.getGood_totals();
			holder.ivQuantity.setText("共"+goodTotals.intValue()+"个商品");

			// Example: amount 30.0 and goodTotals 3.0 display as 10.0, tabs, X, then 3. With 0
			// items there is no division and the text is "0".
			Double unitPrice = goodTotals > 0 ? item.getAmount()/goodTotals : null;
			holder.tvUnitPrice.setText(unitPrice==null?"0":unitPrice+"\t\tX\t"+goodTotals.intValue());

			setOrderStatus(holder, item);

			// Resets state that a recycled row may carry before the images and name are chosen.
			holder.iv_order_img1.setVisibility(View.VISIBLE);
			holder.tvOrderName.setText("");
			if(item.getGood_images()!=null&&item.getGood_images().contains("##")) {
				// String.split drops trailing empty parts, so "a.jpg##" gives one part and shows
				// only the first image.
				String[] imgs=item.getGood_images().split("##");
				if (imgs.length==1){
					ImageLoader.getInstance().displayImage(URL_IMG+imgs[0], holder.iv_order_img1);
					holder.iv_order_img2.setVisibility(View.INVISIBLE);
					holder.iv_order_img3.setVisibility(View.INVISIBLE);
				}else if (imgs.length==2){
					ImageLoader.getInstance().displayImage(URL_IMG+imgs[0], holder.iv_order_img1);
				    holder.iv_order_img2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(URL_IMG + imgs[1], holder.iv_order_img2);
					holder.iv_order_img3.setVisibility(View.INVISIBLE);
				}else if (imgs.length==3) {
					ImageLoader.getInstance().displayImage(URL_IMG + imgs[0], holder.iv_order_img1);
					holder.iv_order_img2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(URL_IMG + imgs[1], holder.iv_order_img2);
					holder.iv_order_img3.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(URL_IMG + imgs[2], holder.iv_order_img3);
				}
			}else{
				String order_type=item.getOrder_type();
				// For organ id 1, shows a fixed icon and name instead of product images; the rose
				// icon is used when the image string contains 玫瑰 or the order type equals
				// TYPE_OFFLINE.
				if(item.getOrgan_id().longValue()==1L){
					//如果没有商品列表就显示默认的，玫瑰或者当前产品
						if((item.getGood_images()!=null&&item.getGood_images().contains("玫瑰")) || order_type.equals(OrderGoodsBean.TYPE_OFFLINE)){
							holder.iv_order_img1.setImageResource(R.drawable.ic_rose_normal);
							holder.tvOrderName.setText("玫瑰订单");
						}else{
							holder.iv_order_img1.setImageResource(R.drawable.ic_off_line_order);
							holder.tvOrderName.setText("初现订单");
						}

					holder.iv_order_img2.setVisibility(View.INVISIBLE);
					holder.iv_order_img3.setVisibility(View.INVISIBLE);
				}else{
					// For other organs, the fixed icon is shown only when the image string
					// contains 扫码支付; otherwise all three image views are hidden.
					if(item.getGood_images()!=null&&item.getGood_images().contains("扫码支付")) {
						holder.iv_order_img1.setImageResource(R.drawable.ic_off_line_order);
						holder.tvOrderName.setText("初现订单");
					}else{
						holder.iv_order_img1.setVisibility(View.INVISIBLE);
						holder.iv_order_img2.setVisibility(View.INVISIBLE);
						holder.iv_order_img3.setVisibility(View.INVISIBLE);
					}
				}
			}

			// The same listener instances serve every row; the tags set above tell them which row
			// was clicked.
			holder.btn_delete.setOnClickListener(Deleteonclick);
			holder.btn_operate.setOnClickListener(Buyonclick);
			return convertView;
		}

		/**
		 * 设置订单状态
		 * @param holder
		 * @param item
		 */
		private void setOrderStatus(ViewHolder holder, OrderQuery item) {
			//订单状态： 1:等待付款 2:待卖家确认 3:已付款 4:已退款、5：交易取消、6：交易关闭、7：交易成功
			if (item.getOrder_status().equals("1")) {
				// Only status "1" shows the operate button; every other status listed hides it.
				holder.tv_status.setText("等待付款");
				holder.btn_operate.setVisibility(View.VISIBLE);
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_pay_unsel));
			} else if (item.getOrder_status().equals("2")) {
				holder.tv_status.setText("待卖家确认");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_no_pay));
				holder.btn_operate.setVisibility(View.GONE);
			} else if (item.getOrder_status().equals("3")) {
				holder.tv_status.setText("已付款");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_pay));
				holder.btn_operate.setVisibility(View.GONE);
			}else if (item.getOrder_status().equals("4")) {
				holder.tv_status.setText("已退款");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_pay_unsel));
				holder.btn_operate.setVisibility(View.GONE);
			}else if (item.getOrder_status().equals("5")) {
				holder.tv_status.setText("交易取消");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_no_pay));
				holder.btn_operate.setVisibility(View.GONE);
			}else if (item.getOrder_status().equals("6")) {
				holder.tv_status.setText("交易关闭");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_pay));
				holder.btn_operate.setVisibility(View.GONE);
			}else if (item.getOrder_status().equals("7")) {
				holder.tv_status.setText("交易成功");
				holder.tv_status
						.setTextColor(getResources().getColor(R.color.order_pay));
				holder.btn_operate.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Holds one row's views; OrderFragment$ViewHolder$$ViewInjector fills the annotated fields.
	 */
	class ViewHolder {

		@InjectView(R.id.iv_order_item_img3)
		ImageView iv_order_img3;
		@InjectView(R.id.btn_qrcode_check)
		Button btnQRCheck;
		@InjectView(R.id.tv_order_org_name)
		TextView tv_org_name;
		@InjectView(R.id.tv_order_item_name)
		TextView tvOrderName;
		@InjectView(R.id.tv_order_status)
		TextView tv_status;
		@InjectView(R.id.btn_payer_info)
		Button btnPayerInfo;
		@InjectView(R.id.btn_order_operate)
		Button btn_operate;
		@InjectView(R.id.tv_order_create_time)
		TextView tv_create_time;
		@InjectView(R.id.btn_order_delete)
		Button btn_delete;
		@InjectView(R.id.iv_order_item_img1)
		ImageView iv_order_img1;
		@InjectView(R.id.iv_order_item_img2)
		ImageView iv_order_img2;
		@InjectView(R.id.tv_order_item_unit_price)
		TextView tvUnitPrice;
		@InjectView(R.id.tv_order_no)
		TextView tv_order_no;
		@InjectView(R.id.tv_order_item_quantity)
		TextView ivQuantity;
		@InjectView(R.id.tv_order_item_price)
		TextView tv_price;
		@InjectView(R.id.empty_view)
		View emptyView;
		public ViewHolder(View convertView) {
			// Fails if the row layout lacks any of the annotated ids, because each one is looked
			// up as required.
			ButterKnife.inject(this, convertView);
		}

	}

	class TextGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		TextView targetView;

		public TextGlobalLayoutListener(TextView targetView) {
			this.targetView = targetView;
		}

		@Override
		public void onGlobalLayout() {
			// The listener removes itself first, so it runs once.
			targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			// 获取targetView的height,并根据height与targetWidth及渐变方式创建LinearGradient
			int height = targetView.getMeasuredHeight();
			// Vertical gradient from the top to the measured height, clamped outside it. It is
			// stored in the shared shader field, so later SetTextColor calls reuse it even for
			// views of a different height.
			shader = new LinearGradient(0, 0, 0, height,
					Color.rgb(0xea, 0xd3, 0x85), Color.rgb(0xa4, 0x75, 0x38),
					Shader.TileMode.CLAMP);
			targetView.getPaint().setShader(shader);
		}

	};

	@Override
	protected void lazyLoad() {

		if (needRefresh) {
		}
	}

}
