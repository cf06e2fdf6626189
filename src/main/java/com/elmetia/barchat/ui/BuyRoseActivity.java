/*
 * Lets a logged-in user choose a number of roses and opens an order for them. The quantity comes
 * from one of nine preset radio buttons or from free text, and both paths write RoseNum and
 * refresh the total label. initView loads the rose goods record from the network into roseDetail,
 * and its sell price turns RoseNum into the displayed total. The buy button checks the login and
 * the minimum of 100, then CreateOrder sends a single-item order and opens the payment screen with
 * the returned order.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.GoodsQueryEntity;
import com.elmetia.barchat.entity.GoodsRoseDetail;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GoodsQueryRequset;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;

import java.util.ArrayList;
import java.util.List;

public class BuyRoseActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/** 订单号 **/
	public static final String KEY_ROSE_ORDER_NO = "BuyRoseActivity.order_no";
	private static final String ROSE_GOODS = "玫瑰";
	private LoadingDialog mDialog;
	/**
	 * Selected quantity, read by setMoneyText and the buy button. It starts at 100, the same value
	 * as radioButton1, so the total is valid before any choice is made.
	 */
	public int RoseNum = 100;

	Button btnBuyRose;
	Context context;
	EditText etRoseNum;

	private TextView tv_title;
	private ImageView iv_back;

	@InjectView(R.id.radio_button1)
	RadioButton radioButton1;
	@InjectView(R.id.radio_button2)
	RadioButton radioButton2;
	@InjectView(R.id.radio_button3)
	RadioButton radioButton3;
	@InjectView(R.id.radio_button4)
	RadioButton radioButton4;
	@InjectView(R.id.radio_button5)
	RadioButton radioButton5;
	@InjectView(R.id.radio_button6)
	RadioButton radioButton6;
	@InjectView(R.id.radio_button7)
	RadioButton radioButton7;
	@InjectView(R.id.radio_button8)
	RadioButton radioButton8;
	@InjectView(R.id.radio_button9)
	RadioButton radioButton9;
	/**
	 * Holds the nine buttons in index order 0 to 8. The listeners use it to uncheck every button
	 * except the chosen one, because the buttons are not grouped for exclusive selection.
	 */
	private RadioButton[] radioButtons;

	@InjectView(R.id.buy_rose_money)
	TextView tvRoseMoney;

	private GoodsRoseDetail roseDetail;

	@Override
	public void setView() {
		setContentView(R.layout.activity_buyrose_layout_copy);
		ButterKnife.inject(this);

	}

	@Override
	public void initView() {
		// The application context outlives this screen, and it is used for the network calls and
		// the toasts in the callbacks.
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		btnBuyRose = (Button) findViewById(R.id.btn_buy_rose);
		etRoseNum = (EditText) findViewById(R.id.et_input_rose_num);
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText("充值");
		iv_back.setVisibility(View.VISIBLE);

		radioButtons = new RadioButton[] { radioButton1, radioButton2, radioButton3, radioButton4, radioButton5,
				radioButton6, radioButton7, radioButton8, radioButton9 };

		etRoseNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text leaves RoseNum unchanged. This matters because onCheckedChanged
				// clears this field after setting a preset, and that clear must not overwrite the
				// preset.
				if (s.length() > 0) {
					int num;
					try {
						// Any text that parseInt rejects becomes 0, which the buy button then
						// refuses as below 100.
						num = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						// Too long to be a quantity; 0 is refused in onClick.
						num = 0;
					}
					RoseNum = num;
					// Typing a custom amount unchecks every preset. The resulting unchecked
					// callbacks do nothing, since onCheckedChanged acts only when isChecked is
					// true.
					for (int i = 0; i < radioButtons.length; i++) {
						radioButtons[i].setChecked(false);
					}
					setMoneyText();
				}

			}
		});

		getData();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking triggers this listener too, so only a newly checked button changes the
		// quantity. For example, checking radio_button4 unchecks the other eight and sets RoseNum
		// to 500.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button1:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 0)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 100;
				break;
			case R.id.radio_button2:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 1)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 200;
				break;
			case R.id.radio_button3:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 2)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 300;
				break;
			case R.id.radio_button4:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 3)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 500;
				break;
			case R.id.radio_button5:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 4)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 1000;
				break;
			case R.id.radio_button6:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 5)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 2000;
				break;
			case R.id.radio_button7:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 6)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 5000;
				break;
			case R.id.radio_button8:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 7)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 10000;
				break;
			case R.id.radio_button9:
				for (int i = 0; i < radioButtons.length; i++) {
					if (!(i == 8)) {
						radioButtons[i].setChecked(false);
					}
				}
				RoseNum = 20000;
				break;
			}
			// The total is refreshed first, and the text field is then cleared. Clearing gives
			// empty text, which afterTextChanged ignores, so the preset stays.
			setMoneyText();
			etRoseNum.setText("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setListener() {
		btnBuyRose.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		radioButton1.setOnCheckedChangeListener(this);
		radioButton2.setOnCheckedChangeListener(this);
		radioButton3.setOnCheckedChangeListener(this);
		radioButton4.setOnCheckedChangeListener(this);
		radioButton5.setOnCheckedChangeListener(this);
		radioButton6.setOnCheckedChangeListener(this);
		radioButton7.setOnCheckedChangeListener(this);
		radioButton8.setOnCheckedChangeListener(this);
		radioButton9.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_buy_rose:// 购买玫瑰
			if (!isLogin) {
				NoLoginDialog.showNoLoginDialog(mActivity);
			} else {
				// A quantity of 0 from unparsable input also falls under this check.
				if (RoseNum < 100) {
					ToastUtil.showShort(mActivity, "最低充值100初吻");
				} else {
					// The int count is widened to a double, which is the type the order quantity
					// uses.
					CreateOrder(RoseNum * 1.0);
				}
			}
			break;
		case R.id.titlebar_back:// 返回
			finish();
			break;
		}
	}

	/** 获取玫瑰商品数据 */
	private void getData() {

		// The loading dialog stays up until the goods response arrives, and the callback dismisses
		// it before parsing.
		if (mDialog != null) {
			mDialog.show();
		}
		GoodsQueryRequset requestEntity = new GoodsQueryRequset();
		// Goods id 1 is the same id that CreateOrder puts on the order line.
		requestEntity.setGoods_id(1);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				System.out.println(result);
				// Any parse failure, including a response without the expected goods object, lands
				// in the catch block and shows the generic query failure toast.
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String datas = NetResultDataEntity.getDatas(resultEntity);
						if (datas != null) {

							GoodsQueryEntity queryRequset = JSONObject.parseObject(datas, GoodsQueryEntity.class);

							GoodsRoseDetail roseDetails = queryRequset.getGoods();
							// Once stored, roseDetail switches setMoneyText from its fallback
							// price to the real sell price, and it allows CreateOrder to proceed.
							roseDetail = roseDetails;
							setMoneyText();

						}

					} else {
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						ToastUtil.showShort(context,
								getString(R.string.query_failed) + " " + errorMsg);
					}
				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}
			}
		};
		NetRequests.requestGoodsQuery(context, requestEntity, resultProcessor);

	}

	private void setMoneyText() {

		// Price falls back to 1 until the goods record loads. For example, 100 roses at a loaded
		// sell price of 0.5 shows "50.0", which is String.valueOf of the double product.
		double price = 1;
		if (roseDetail != null) {
			price = roseDetail.getSell_price();
		}
		tvRoseMoney.setText(String.valueOf(price * RoseNum));
	}

	/** 创建订单的网络访问 */

	public  void CreateOrder(Double quantity) {
		// Every early exit below dismisses the dialog again, so it does not stay on screen when no
		// request is sent.
		mDialog.show();
		if (roseDetail == null) {
			showToast("玫瑰价格异常");
			mDialog.dismiss();
		} else {
			roseDetail.getNet_price();
			Double sell_price = roseDetail.getSell_price();
			roseDetail.getImg_thumb();
			// A zero sell price would give a zero total, so the order is stopped before any
			// request is built.
			if (sell_price == 0) {
				showToast("玫瑰价格异常");
				mDialog.dismiss();
			} else {
				CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
				User user = User.getCachedCurrUser();

				OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
				List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();

				// 添加商品

				for (int i = 0; i < 1; i++) {
					orderGoodsBean.setGoods_id(1);
					orderGoodsBean.setGoods_name("玫瑰");
					orderGoodsBean.setGoods_detail_link("玫瑰");

					orderGoodsBean.setGoods_is_appraisal("2");
					orderGoodsBean.setGoods_paid_amts(sell_price);
					orderGoodsBean.setGoods_payable_amts(sell_price);
					orderGoodsBean.setGoods_quantity(quantity);
					orderGoodsBean.setGoods_type("2");
					orderGoodsBean.setIs_offline_iden_code("2");
					orderGoodsBean.setOrgan_id(1);
					orderGoodsBean.setGoods_image("玫瑰");
					orderGoodsBean.setGoods_unit_price(sell_price);
					goods_list.add(orderGoodsBean);
				}
				requestcreateOrder.setGood_images("玫瑰");
				requestcreateOrder.setOrg_id(1);
				requestcreateOrder.setGoods_list(goods_list);
				requestcreateOrder.setOrder_type("CO001");// 订单类型
				// Creator fields come from the cached current user, so a user must be cached
				// before this runs. The buy button enforces this through its isLogin check.
				requestcreateOrder.setOrder_creator_id(user.getM_id());
				requestcreateOrder.setOrder_creator_name(user.getName());
				requestcreateOrder.setOrder_creator_contact(user.getMobile());
				requestcreateOrder.setGood_totals(quantity);// 商品数量
				// The total is the quantity times the unit sell price. For example, 200 roses at
				// 0.5 gives 100.0, which is sent as the order amount.
				Double amount = quantity * sell_price;
				if (amount <= 0) {
					showToast("未选择数量");
				} else {
					requestcreateOrder.setOrder_amount(amount);// 商品总价格
					IConnResult resultProcessor = new IConnResult() {

						@Override
						public void commonConectResult(String result, int connectionType, Object requestObject) {
							// The dialog is dismissed before parsing, so it closes whether or not
							// the response succeeds.
							mDialog.dismiss();
							System.out.println(result);
							try {
								NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
								if (NetResultDataEntity.isSuccess(resultEntity)) {
									String barData = NetResultDataEntity.getDatas(resultEntity);
									if (barData != null) {
										OrderEntity orderEntity = JSONObject.parseObject(barData, OrderEntity.class);
										// The order returned by the server goes straight to the
										// payment-method screen.
										ChoosePayWayActivity.startPayWay(BuyRoseActivity.this, orderEntity);
										Intent intent = new Intent();
										// A broadcast with this action, together with the saved
										// config entry under the same key, marks the new order so
										// other parts of the app can react to it.
										intent.setAction("ORDER.unreaddot");
										sendBroadcast(intent);
										Constant.Seve_config(context, "ORDER.unreaddot",
												"ORDER.unreaddot");
									}

								} else {
									String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
									ToastUtil.showShort(context,
											getString(R.string.query_failed) + " " + errorMsg);
								}
							} catch (Exception e) {
								ToastUtil.showShort(context, R.string.query_failed);
							}
						}
					};
					NetRequests.requestCreateOrder(context, requestcreateOrder, resultProcessor);

				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
