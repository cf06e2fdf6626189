/*
 * Shows one drink handed over in the launching intent and lets the user order it. setView prepares
 * image options, initView reads the drink and fills the views, and setListener wires the back and
 * buy buttons. A buy click resets the drink's checksum to 1 and opens a quantity dialog whose
 * counter writes each new value back into checksum through numChange. Buy-now sends a create-order
 * request; on success the returned order opens VerifyOrderActivity, an unread-order broadcast and
 * a saved flag are emitted, and checksum goes back to 1.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AddReduceButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒水
 */
public class DrinksDetailsActivity extends BaseActivity {
    /**
     * Callers put a serializable DrinksEntity under this key; initView reads it back with
     * getSerializableExtra.
     */
    public static final String KEY_EXTRA_DRINKS_ENTITY = "DrinksDetailsActivity.KEY_EXTRA_DRINKS_ENTITY";
    private ImageView iv_back;
    private TextView tv_title;
    private ImageButton btn_buy_drinks;
    private ImageView drinks_detail_img;
    private TextView drinks_detail_name_tv;
    private TextView drinks_detail_product_desc;
    private LoadingDialog mDialog;
    /**
     * Besides the product data, its checksum field holds the quantity chosen in the dialog, and
     * CreateOrder reads it as the goods quantity.
     */
    private DrinksEntity drinksEntity;
    private DisplayImageOptions options;
    /**
     * Each order parsed from a successful create response is appended here; nothing in this class
     * reads the list back.
     */
    private List<OrderEntity> orders = new ArrayList<OrderEntity>();
    /**
     * Holds the dialog from the latest showBuyDrinks call; every buy click builds a new dialog and
     * replaces this reference.
     */
    AlertDialog showBuyDrinks;

    @Override
    public void setView() {
        setContentView(R.layout.activity_drinks_details);
        // Caches downloads on disk, honours EXIF orientation, downsamples by powers of two and
        // decodes as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer()).build();

    }

    @Override
    public void initView() {
        mActivity = this;
        mDialog = new LoadingDialog(this);
        iv_back = (ImageView) findViewById(R.id.titlebar_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("酒水详情");
        btn_buy_drinks = (ImageButton) findViewById(R.id.btn_buy_drinks);
        drinks_detail_img = (ImageView) findViewById(R.id.drinks_detail_img);
        drinks_detail_name_tv = (TextView) findViewById(R.id.drinks_detail_name_tv);
        drinks_detail_product_desc = (TextView) findViewById(R.id.drinks_detail_product_desc);
        // If the extra is missing the screen closes at once, and the return keeps the lines below
        // from dereferencing a null entity.
        drinksEntity = (DrinksEntity) getIntent().getSerializableExtra(KEY_EXTRA_DRINKS_ENTITY);
        if (drinksEntity == null) {
            ToastUtil.showShort(this, "商品不存在");
            finish();
            return;
        }
        drinks_detail_name_tv.setText(drinksEntity.getProduct_name());
        drinks_detail_product_desc.setText(drinksEntity.getProduct_desc());

        // The URL is the current user's image base, or the fixed fallback base, followed by the
        // drink's relative image path, so a path of a.jpg becomes base + a.jpg.
        if (!TextUtils.isEmpty(drinksEntity.getImg_original())) {
            ImageLoader.getInstance().displayImage(
                    StringUtils.getStringWithoutNull(User.getCachedCurrUser().getUrl_img(),
                            "http://203.0.113.10:8088/app/") + drinksEntity.getImg_original(), drinks_detail_img, options);
        }
    }

    /**
     * Builds a fresh dialog on each call with a quantity counter and three buttons, all of which
     * close it.
     */
    private void showBuyDrinks() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_buy_drinks, null);
        builder.setView(view);
        View btnBuyDrinks = view.findViewById(R.id.btn_now_buy);
        View btnContinue = view.findViewById(R.id.btn_continue_buy);
        View btnDismiss = view.findViewById(R.id.btn_dismiss);
        final AddReduceButton btn_Drinks_num = (AddReduceButton) view.findViewById(R.id.drinks_nums);
        // Every change of the counter is stored into drinksEntity.checksum by numChange, so
        // CreateOrder sees the last chosen count.
        btn_Drinks_num.setNumChangeListenerChange(numChange);

        builder.create();
        // show() creates and displays the dialog itself; the result of the create() call above is
        // discarded.
        showBuyDrinks = builder.show();

        Window window = showBuyDrinks.getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        // Window attributes are changed after show() so the dialog's window exists; 0.8 makes it
        // 80% opaque.
        lps.alpha = 0.8f;
        window.setAttributes(lps);
        btnBuyDrinks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The counter's text becomes the quantity, so a displayed 3 calls
                // CreateOrder(3.0).
                int num = Integer.parseInt(btn_Drinks_num.getText());
                CreateOrder(1.0 * num);
                showBuyDrinks.dismiss();
            }
        });

        // Closing without ordering leaves the chosen count in checksum until the next buy click
        // resets it.
        btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBuyDrinks.dismiss();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBuyDrinks.dismiss();
            }
        });
    }

    /**
     * description:创建订单
     */
    public void CreateOrder(Double quantity) {
        // The loading dialog stays up until the network callback dismisses it.
        mDialog.show();
        final CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
        final User user = User.getCachedCurrUser();
        OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
        List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();
        orderGoodsBean.setGoods_id(drinksEntity.getProduct_id());
        orderGoodsBean.setGoods_name(drinksEntity.getProduct_name());
        orderGoodsBean.setGoods_detail_link(drinksEntity.getProduct_url());
        orderGoodsBean.setGoods_is_appraisal("2");
        // Adding 0.0 widens the sell price to a double for the amount setters.
        orderGoodsBean.setGoods_paid_amts(drinksEntity.getSell_price() + 0.0);
        orderGoodsBean.setGoods_payable_amts(drinksEntity.getSell_price() + 0.0);
        // Goods quantity comes from checksum, while order_amount below uses the quantity argument;
        // both hold the counter value when called from the dialog.
        orderGoodsBean.setGoods_quantity(drinksEntity.getChecksum() + 0.0);
        orderGoodsBean.setGoods_type("2");
        orderGoodsBean.setIs_offline_iden_code("2");
        orderGoodsBean.setOrgan_id(drinksEntity.getOrg_id());
        orderGoodsBean.setGoods_image(drinksEntity.getImg_thumb());
        orderGoodsBean.setGoods_unit_price(drinksEntity.getSell_price() + 0.0);
        goods_list.add(orderGoodsBean);
        requestcreateOrder.setOrg_id(drinksEntity.getOrg_id());
        String imgs = drinksEntity.getImg_thumb();
        // The thumbnail path is followed by a ## separator.
        requestcreateOrder.setGood_images(imgs + "##");
        requestcreateOrder.setGoods_list(goods_list);
        requestcreateOrder.setOrder_type("CO001");
        requestcreateOrder.setOrder_creator_id(user.getM_id());
        requestcreateOrder.setOrder_creator_name(User.getUserName(user));
        requestcreateOrder.setOrder_creator_contact(user.getMobile());
        // With quantity 3 and a sell price of 12, the order amount is 36.0.
        requestcreateOrder.setOrder_amount(quantity * drinksEntity.getSell_price());
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // Dismissed before parsing so the loading dialog closes on every outcome,
                // including the exception path.
                mDialog.dismiss();
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        // A success result with no data ends here without navigation or broadcast.
                        if (barData != null) {
                            OrderEntity orderEntity = JSONObject.parseObject(barData, OrderEntity.class);
                            orders.add(orderEntity);

                            List<DrinksEntity> list = new ArrayList<DrinksEntity>();
                            list.add(drinksEntity);
                            // The verify screen receives the created order and a one-element list
                            // holding this drink.
                            VerifyOrderActivity.startVerify(mActivity, orderEntity, list);

                            Intent intent2 = new Intent();
                            // The broadcast action and the saved config entry use the same key, so
                            // receivers and later reads can both mark an unread order.
                            intent2.setAction("ORDER.unreaddot");
                            sendBroadcast(intent2);
                            Constant.Seve_config(DrinksDetailsActivity.this.mActivity.getApplicationContext(),
                                    "ORDER.unreaddot", "ORDER.unreaddot");
                            // Puts the stored quantity back to 1 once the order exists.
                            drinksEntity.setChecksum(1);
                        }
                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
                    }

                } catch (Exception e) {
                    // Any failure while parsing or handling the response shows only the generic
                    // query-failed message.
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
            }

        };
        NetRequests.requestCreateOrder(mActivity, requestcreateOrder, resultProcessor);
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_buy_drinks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting before the dialog is built makes the stored quantity 1 for each new
                // purchase.
                drinksEntity.setChecksum(1);
                showBuyDrinks();
                // showBuyDrinks already displayed the dialog through builder.show(); this calls
                // show() on it once more.
                showBuyDrinks.show();
            }
        });
    }

    /**
     * Shared listener attached to every dialog's counter, copying each new count into the drink's
     * checksum.
     */
    AddReduceButton.INumChange numChange = new AddReduceButton.INumChange() {

        @Override
        public void onNumChange(AddReduceButton addReduceButton, int num) {
            drinksEntity.setChecksum(num);

        }
    };

}
