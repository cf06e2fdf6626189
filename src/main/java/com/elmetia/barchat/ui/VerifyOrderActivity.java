/*
 * Shows an order for confirmation before payment. The order and its list of drink items arrive as
 * serializable intent extras, and the items are listed with price, quantity and per-item total.
 * Header fields show a shortened order number, the current time, the item count and a total
 * computed from the items. initView reads the extras, finds the views and sets the adapter, then
 * fills the header and builds a payment request bean from the cached user and the order. The pay
 * button hands the order to ChoosePayWayActivity, and the back icon closes the screen.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.OrderPayRequestBean;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单确认界面
 * 
 */
public class VerifyOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_verify_orgname;
	private TextView tv_verify_order_number;
	private TextView tv_verify_order_time;
	private TextView tv_verify_order_money;
	private TextView tv_order_goods_nums;
	private Button btn_order_pay;
	private LayoutInflater mInflater;
	// 对话框
	private LoadingDialog mDialog;
	private JazzyListView mListview;
	VerifyOrderAdapter mAdapter;
	private List<DrinksEntity> DrinksListdatas;
	private Context context;
	private OrderEntity orderEntity;

	/**
	 * Running total that bindcontrol adds to rather than resets; initView calls bindcontrol once.
	 */
	float money = (float) 0.0;
	/**
	 * Extra key under which startVerify stores the OrderEntity; KEY_EXTRA_ORDER holds the item
	 * list.
	 */
	public static final String KEY_ORDER_NO = "VerifyOrderActivity.order_no";
	public static final String KEY_EXTRA_ORDER = "VerifyOrderActivity.ordergoods";

	private ImageView iv_back;
	private TextView tv_title;
	private OrderPayRequestBean orderPayRequestBean;

	public static void startVerify(Context context,OrderEntity orderEntity, List<DrinksEntity> mDrinksListdatas) {
		Intent intent = new Intent(context, VerifyOrderActivity.class);
		intent.putExtra(KEY_ORDER_NO, orderEntity);
		// The cast means the list passed in must be Serializable at runtime, or a
		// ClassCastException is thrown here.
		intent.putExtra(KEY_EXTRA_ORDER, (Serializable) mDrinksListdatas);
		context.startActivity(intent);
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_verify_order_layout);
	}

	@Override
	public void initView() {
		context = getApplicationContext();
		mDialog = new LoadingDialog(this);
		// Kept for the adapter, which inflates its rows with it.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mListview = (JazzyListView) findViewById(R.id.verify_order_listview1);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		DrinksListdatas = (List<DrinksEntity>) getIntent().getSerializableExtra(
						KEY_EXTRA_ORDER);
		orderEntity=(OrderEntity) getIntent().getSerializableExtra(
				KEY_ORDER_NO);
		// Each missing extra shows a toast and calls finish.
		if (DrinksListdatas == null) {
			showToast("商品不存在");
			finish();
		}
		if(orderEntity==null){
			showToast("订单不存在");
			finish();
		}
		iv_back = (ImageView) findViewById(R.id.titlebar_back);
		iv_back.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText("确认订单");

		tv_verify_orgname = (TextView) findViewById(R.id.tv_verify_orgname);

		tv_verify_order_number = (TextView) findViewById(R.id.tv_verify_order_number);
		tv_verify_order_time = (TextView) findViewById(R.id.tv_verify_order_time);
		tv_verify_order_money = (TextView) findViewById(R.id.tv_verify_order_money);
		tv_order_goods_nums = (TextView) findViewById(R.id.tv_verify_order_goods_nums);
		btn_order_pay = (Button) findViewById(R.id.btn_order_pay);

		// The adapter and bindcontrol read DrinksListdatas, and saveOrderPayRequest reads
		// orderEntity.
		mAdapter = new VerifyOrderAdapter(DrinksListdatas);
		mListview.setAdapter(mAdapter);
		bindcontrol();
		saveOrderPayRequest();
	}

	/**
	 * 缓存订单支付请求实例
	 */
	private void saveOrderPayRequest() {
		// Takes the id and mobile from the cached user, with mobile going into m_name. It takes
		// the order number and amount from the order, so the amount is the order's own, not the
		// total computed in bindcontrol.
		User user = User.getCachedCurrUser();
		orderPayRequestBean = new OrderPayRequestBean();
		orderPayRequestBean.setM_id(user.getM_id());
		orderPayRequestBean.setM_name(user.getMobile());
		orderPayRequestBean.setOrder_no(orderEntity.getOrder_no());
		orderPayRequestBean.setPay_amount(orderEntity.getAmount());
	}

	private void bindcontrol() {
		Integer goodnums = 0;
		// 交易时间
		Date date = new Date();
		// The time shown is the moment the screen is built. The order-number line keeps only the
		// first 13 characters, so order_no must be at least that long or substring throws.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// 订单编号
		tv_verify_order_number.setText("订单编号：" + orderEntity.getOrder_no().substring(0, 13));
		tv_verify_order_time.setText("交易时间：" + sdf.format(date));
		 // The total is the sum of sell price times checksum over all items, and goodnums is the
		 // sum of checksums. For example, 2 at 3.5 plus 1 at 5 gives 12.0 and 3.
		 for (int i = 0; i < DrinksListdatas.size(); i++) {
		 //总金额
		 money += DrinksListdatas.get(i).getSell_price() *
		 DrinksListdatas.get(i).getChecksum();
		 //总商品数
		 goodnums += DrinksListdatas.get(i).getChecksum();
		 }
		tv_order_goods_nums.setText("共" + goodnums + "件商品");
		// Rounds to two decimals for display: 9.999 becomes round(999.9)=1000, shown as 10.0元.
		tv_verify_order_money.setText((float) (Math.round(money * 100) / 100.0) + "元");
		
		// The bar name comes from the first item, so the list must not be empty; a null name falls
		// back to a fixed label.
		String orgName=DrinksListdatas.get(0).getProduct_name_style();
		if(orgName!=null){
			tv_verify_orgname.setText(orgName);
		}else{
			tv_verify_orgname.setText("Demo Bar");
		}
	}

	@Override
	public void setListener() {
		btn_order_pay.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	/**
	 * 适配器
	 * 
	 */
	class VerifyOrderAdapter extends BaseAdapter {
		private List<DrinksEntity> datas;

		public VerifyOrderAdapter(List<DrinksEntity> data) {
			datas = data;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are found once per inflated row and kept in a ViewHolder on the view tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.listitem_verify_order, null);
				holder.iv_order_item_img = (ImageView) convertView
						.findViewById(R.id.iv_order_item_img);
				holder.tv_order_item_name = (TextView) convertView
						.findViewById(R.id.tv_order_item_name);
				holder.tv_order_item_product_desc= (TextView) convertView
						.findViewById(R.id.tv_order_item_product_desc);
				holder.tv_order_item_price = (TextView) convertView
						.findViewById(R.id.tv_order_item_price);
				holder.tv_order_item_nums = (TextView) convertView
						.findViewById(R.id.tv_order_item_nums);
				holder.tv_goods_amount = (TextView) convertView
						.findViewById(R.id.tv_goods_amount);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DrinksEntity entity = datas.get(position);
			holder.tv_order_item_name.setText(entity.getProduct_name());
			holder.tv_order_item_product_desc.setText(entity.getProduct_desc());
			holder.tv_order_item_price.setText("￥" + entity.getSell_price());
			holder.tv_order_item_nums.setText("X" + entity.getChecksum());
			// The per-item total uses the same two-decimal rounding as the order total.
			float amount = entity.getSell_price() * entity.getChecksum();
			// 单个商品总价
			holder.tv_goods_amount.setText((float) (Math.round(amount * 100)
					/ 100.0) + "元");
			// 商品图片
			String url_img = User.getCachedCurrUser().getUrl_img();
			// The image base is the cached user's url_img passed through StringUtils with a
			// default base, and the item's thumbnail path is appended.
			url_img = StringUtils.getStringWithoutNull(url_img, "http://203.0.113.10:8088/images/");
			ImageLoader.getInstance().displayImage(url_img + entity.getImg_thumb(),
					holder.iv_order_item_img);

			return convertView;
		}

		class ViewHolder {
			ImageView iv_order_item_img;
			TextView tv_order_item_name;
			TextView tv_order_item_product_desc;
			TextView tv_order_item_price;
			TextView tv_order_item_nums;
			TextView tv_goods_amount;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.btn_order_pay:
			 // Payment continues in ChoosePayWayActivity with the order only; this screen is not
			 // finished here.
			 ChoosePayWayActivity.startPayWay(v.getContext(),orderEntity);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the item list and drops the order reference when the screen is destroyed.
		if(DrinksListdatas!=null){
			DrinksListdatas.clear();
		}
		if(orderEntity!=null){
			orderEntity=null;
		}
	}
}
