/*
 * Lets a logged-in user order cocktails. The count is set with plus and minus buttons or typed
 * into the field, and the buy button sends a create-order request and then opens the
 * payment-method screen. initView must run before setListener, because it finds buy_cocktail and
 * iv_back, which setListener uses. The plus and minus listeners keep their own counter, num, and
 * write it into the field, while the buy button reads the field through getText, so typed text
 * overrides the counter. On success the reply becomes an OrderEntity for ChoosePayWayActivity, and
 * an ORDER.unreaddot broadcast and setting are emitted.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;

import java.util.ArrayList;
import java.util.List;

public class BuyCocktailActivity extends BaseActivity implements View.OnClickListener {
	Button btn_add,btn_reduce,buy_cocktail;
	EditText cocktail_nums;
	/**
	 * Counter behind the plus and minus buttons. It starts at 1, the minus button never lowers it
	 * below 1, and it is not updated from typed text.
	 */
	private int num=1;
	private TextView tv_title;
	private ImageView iv_back;
	private Context context;
	public final static String KEY_COCKTAIL_ORDER = "BuyCocktailActivity.order_no";
	private User user;
	private LoadingDialog mDialog;
	/**
	 * Used alike as the goods name, detail link, goods image and order image.
	 */
	private static final String COCKTAIL_GOODS  = "鸡尾酒";

	@Override
	public void setView() {
		setContentView(R.layout.activity_buy_cocktail_layout);
	}

	@Override
	public void initView() {
		// Application context is used for requests and toasts.
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_title.setText("购买鸡尾酒");
		iv_back.setVisibility(View.VISIBLE);

		hideScanNotiButn();
		buy_cocktail = (Button) findViewById(R.id.buy_cocktail_btn);
	   
		btn_add = (Button) findViewById(R.id.btn_cocktail_add);
		btn_add.setOnClickListener(new OnAddClickListener());
		btn_reduce= (Button) findViewById(R.id.btn_cocktail_reduce);
		btn_reduce.setOnClickListener(new OnReduceClickListener());
		cocktail_nums = (EditText) findViewById(R.id.tv_cocktail_nums);
		// Read once here. BuyCocktail later takes the id, name and mobile from it, and is only
		// reached when isLogin is true.
		user = User.getCachedCurrUser();
	}
	 /**
	  * Reads the typed count, which can differ from num because the field is editable. Empty
	  * counts as 1; text that is not a number fitting an int counts as 0.
	  */
	 public int getText() {
         String count = cocktail_nums.getText().toString();
         if (TextUtils.isEmpty(count)) {
             return 1;
         } else {
             try {
                 return Integer.parseInt(count);
             } catch (NumberFormatException e) {
                 return 0;
             }
         }
	    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*生成订单
	* */
	private void BuyCocktail(Double quantity,Double amount) {
		mDialog.show();
		CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
		OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
		List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();
		// The loop body runs once, so the order holds a single goods line that carries the whole
		// quantity.
		for ( int i=0;i<1;i++){
			orderGoodsBean.setGoods_id(2);
			orderGoodsBean.setGoods_name(COCKTAIL_GOODS);
			orderGoodsBean.setGoods_detail_link(COCKTAIL_GOODS);
			orderGoodsBean.setGoods_is_appraisal("2");
			// Unit, paid and payable prices are all fixed at 1, which matches the amount onClick
			// computes as 1 per cocktail.
			orderGoodsBean.setGoods_paid_amts(1d);
			orderGoodsBean.setGoods_payable_amts(1d);
			orderGoodsBean.setGoods_quantity(quantity);
			orderGoodsBean.setGoods_type("2");
			orderGoodsBean.setIs_offline_iden_code("2");
			orderGoodsBean.setOrgan_id(1);
			orderGoodsBean.setGoods_image(COCKTAIL_GOODS);
			orderGoodsBean.setGoods_unit_price(1d);
			goods_list.add(orderGoodsBean);
		}
		requestcreateOrder.setOrg_id(1);
		requestcreateOrder.setGood_images(COCKTAIL_GOODS);
		requestcreateOrder.setGoods_list(goods_list);
		requestcreateOrder.setOrder_type("CO001");
		requestcreateOrder.setOrder_creator_id(user.getM_id());
		requestcreateOrder.setOrder_creator_name(User.getUserName(user));
		requestcreateOrder.setOrder_creator_contact(user.getMobile());
		// amount comes from the caller. For example, 3 cocktails arrive as quantity 3.0 and amount
		// 3.0.
		requestcreateOrder.setOrder_amount(amount);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				// Dismissed first, so the loading dialog closes on success, server error and parse
				// failure alike.
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity.getDatas(resultEntity);
						if (barData != null) {
							OrderEntity orderEntity = JSONObject.parseObject(barData, OrderEntity.class);
							// The pay screen is started from mActivity, while requests and toasts
							// go through the application context.
							ChoosePayWayActivity.startPayWay(mActivity,orderEntity);
							Intent intent = new Intent();
							// The same string serves as broadcast action, saved key and saved
							// value.
							intent.setAction("ORDER.unreaddot");
							sendBroadcast(intent);
							Constant.Seve_config(context, "ORDER.unreaddot",
									"ORDER.unreaddot");
						}
					} else {
						// On a server-side failure, the toast appends the server's message to the
						// generic failure text.
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg);
					}
				} catch (Exception e) {
					// A reply that cannot be parsed only shows the generic failure text.
					ToastUtil.showShort(context, R.string.query_failed);
				}
			}
		};
		NetRequests.requestCreateOrder(context, requestcreateOrder, resultProcessor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_cocktail_btn:
				int cnum = getText();
				// A count of 0, which getText also returns for non-numeric text, ends the click
				// silently without a toast.
				if(cnum==0){
					return;
				}
				if(isLogin){
					// 0d+ and 1d* turn the int count into doubles. For example, cnum 3 gives
					// quantity 3.0 and amount 3.0.
					BuyCocktail(0d+cnum,1d*cnum);
				}else{
					NoLoginDialog.showNoLoginDialog(mActivity);
				}
			break;

		default:
			break;
		}
	}
	/**
	 * 给Button添加点击事件的监听器
	 */
	@Override
	public void setListener() {
		buy_cocktail.setOnClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	public final class OnAddClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// The pre-increment writes the new value, so starting from 1 the field shows 2.
			cocktail_nums.setText(String.valueOf(++num));
		}		
	}
	public final class OnReduceClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// The guard stops at 1. Starting from 2, one press shows 1 and later presses change
			// nothing.
			if(num>1){
				cocktail_nums.setText(String.valueOf(--num));
			}
		} 		
	}

}
