/*
 * Shows a paged list of drinks from the bar whose id is cached, lets the user tick drinks and set
 * a count for each, and keeps a live total. On buy it creates an order and hands it to the gift
 * payment screen for the user id passed in the intent. initView reads that id, wires the list and
 * calls requestBarGifts, whose callback fills drinksList, which BarDrinkAdapter renders. Checkbox
 * and count changes write back into the DrinksEntity rows, and updatePriceInfo recomputes the
 * total from them through getSellPriceAmount. createOrder then turns the rows with a non-zero
 * count into order lines.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.DrinksListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.TableGoodsRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AddReduceButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SendCocktailActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
    @InjectView(R.id.titlebar_back)
    ImageView iv_back;
    @InjectView(R.id.titlebar_right_tv)
    TextView titleRightTv;
    @InjectView(R.id.send_drinks_list_listview)
    JazzyListView mListView;
    private Context context;
    private LoadingDialog mDialog;
    private LayoutInflater mInflater;

    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.drinks_send_price_amount_butn)
    TextView drinkPriceTv;

    /**
     * Page index sent with each list request. onLoadMore raises it, a response may overwrite it
     * with the server's current page, and a failed request lowers it again when it is above zero.
     */
    private int currPage=0;
    private int pageSize=20;
    /**
     * This list is also the adapter's backing list, so any clearing or adding here must be
     * followed by notifyDataSetChanged.
     */
    List<DrinksEntity> drinksList = new ArrayList<DrinksEntity>();
    private boolean isManager=false;
    private BarDrinkAdapter mAdapter;
    /**
     * Recipient id read from the intent; -1 means the extra was missing.
     */
    private Integer user_id;
    private static final String SEND_COCKTAIL_USER_ID = "SendCocktailActivity.SEND_COCKTAIL_USER_ID";
    /**
     * Starts the screen for the given recipient; initView reads the id back and closes the screen
     * when the extra is absent.
     */
    public static void startSendDrink(Context context, Integer user_id) {
        Intent intent = new Intent(context,SendCocktailActivity.class);
        intent.putExtra(SEND_COCKTAIL_USER_ID, user_id);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_send_cocktail_layout);
        // Fills the @InjectView fields through the generated injector; those fields stay null
        // until this runs.
        ButterKnife.inject(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so initView reads the new recipient id; initView then
        // rebuilds the dialog and the adapter and reloads the list.
        setIntent(intent);
        initView();
    }

    @Override
    public void initView() {
        context = SendCocktailActivity.this;
        mDialog = new LoadingDialog(this);
        mInflater =  (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Example: an intent started without the extra yields -1, which shows a toast and closes
        // the screen before any view setup.
        user_id = getIntent().getIntExtra(SEND_COCKTAIL_USER_ID, -1);
        if(user_id==-1){
            showToast("用户不存在");
            finish();
            return;
        }
        hideScanButn();
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.menu_drink_list);
        // Loading more starts off and is turned on by a response only when that response returns a
        // full page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.setTransitionEffect(Constant.listview_animation);
        // The adapter wraps drinksList itself, not a copy, so later changes to the list show up
        // after notifyDataSetChanged.
        mAdapter = new BarDrinkAdapter(drinksList);
        mListView.setAdapter(mAdapter);
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setTextColor(Color.parseColor("#FF9F51"));
        findViewById(R.id.drinks_send_buy_butn).setOnClickListener(this);
        // Draws a zero total before any data arrives, then fetches the first page.
        updatePriceInfo();
        requestBarGifts();
    }

    /**
     * Writes the current total into the bottom price view. The title-bar text is set as well but
     * then hidden.
     */
    private void updatePriceInfo(){
        final double price = getSellPriceAmount();
        titleRightTv.setText("合计:" + price + "元");
        titleRightTv.setVisibility(View.GONE);

        String prifix = "合计金额：";
        String endfix = price + "元";
        SpannableString spannableString = new SpannableString(prifix + endfix);
        // The span starts after the prefix and stops one character before the end, so only the
        // number is enlarged. For 53.5 the text is 合计金额：53.5元, ten characters long; indices 5 to 9
        // cover 53.5, and 元 keeps the normal size.
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 30f)), prifix.length(), spannableString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drinkPriceTv.setText(spannableString);
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0 and empties the list before fetching.
        currPage=0;
        drinksList.clear();
        requestBarGifts();
    }
    @Override
    public void onLoadMore() {
        // Advances the page; the failure branches in requestBarGifts undo this step.
        currPage++;
        requestBarGifts();
    }
    @Override
    public void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String URL_img;
    /**
     * Each call empties drinksList first, so a loaded page replaces the rows shown instead of
     * adding to them.
     */
    public void requestBarGifts(){
        if(drinksList!=null){
            drinksList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mListView.setPullLoadEnable(false);
        mDialog.show();
        TableGoodsRequest requestEntity= new TableGoodsRequest();
        // The bar id comes from the cache entry under this key; an absent or empty value leaves
        // org_id at 0.
        String organId = ACache.get(context).getAsString("PunchAdpoleGameActivity.organ_id");
        int org_id = 0;
        if (!TextUtils.isEmpty(organId)){
            org_id =Integer.parseInt(organId);
        }
        // Only an org_id of 0 reaches this branch, and the screen then closes without sending a
        // request.
        if(org_id == 0 && org_id != 1){
            showToast("未获取到酒吧信息！");
            mDialog.dismiss();
            finish();
        }else {
            requestEntity.setOrg_id(org_id);
            requestEntity.setCurrentPage(currPage);
            requestEntity.setPageSize(pageSize);
            // Runs when the request completes. It stops the refresh and load-more indicators and
            // the dialog before parsing, so they close on success, server error and parse failure
            // alike.
            IConnResult resultProcessor=new IConnResult() {
                @Override
                public void commonConectResult(String result, int methodkey, Object requestObject) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    mDialog.dismiss();
                    System.out.println(result);
                    NetResultDataEntity resultEntity;
                    try{
                        resultEntity=NetResultDataEntity.parseDataResultEntity(result);
                        if(NetResultDataEntity.isSuccess(resultEntity)){
                            String datas=NetResultDataEntity.getDatas(resultEntity);
                            if (datas!=null) {
                                DrinksListResultEntity listResultEntity = JSONObject.parseObject(datas, DrinksListResultEntity.class);
                                ArrayList<DrinksEntity> drinkList = listResultEntity.getGoodsList();
                                URL_img=listResultEntity.getUrl_img();
                                // A returned current page replaces the local index, so the next
                                // onLoadMore continues from the server's count.
                                if (listResultEntity.getCurrentPage()!= null) {
                                    currPage = listResultEntity.getCurrentPage();
                                }
                                /****判断是否分页完成****/
                                boolean isLoadFinsh=drinkList.size()<listResultEntity.getPageSize()?false:true;
                                // Load-more is enabled only when the page came back full against
                                // the response's page size. With a page size of 20, 20 rows turn
                                // it on and 7 rows turn it off.
                                mListView.setPullLoadEnable(isLoadFinsh);
                                drinksList.addAll(drinkList);
                                mAdapter.notifyDataSetChanged();
                                // Recomputes the total from the rows now in drinksList, which this
                                // page has just replaced.
                                updatePriceInfo();
                            }
                        }else{
                            String message=NetResultDataEntity.getErrorMsg(resultEntity);
                            ToastUtil.showShort(context, getString(R.string.query_failed)+" "+message);
                            // Undoes the increment from onLoadMore so that a retry asks for the
                            // same page; the index is never lowered below zero.
                            if(currPage>0) currPage--;
                        }
                    }catch(Exception e){
                        ToastUtil.showShort(context, R.string.query_failed);
                        if(currPage>0) currPage--;
                    }
                }
            };
            NetRequests.requestOagGiftList(context, requestEntity, resultProcessor);
        }
    }

    /**
     * Builds an order for the chosen drinks at the given amount, which onClick passes from
     * getSellPriceAmount. On success it opens gift payment for user_id and closes this screen.
     */
    public void createOrder(Double amount) {
        mListView.setPullLoadEnable(false);
        mDialog.show();
        CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
        User user = User.getCachedCurrUser();
        List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();
        StringBuilder sBuilder = new StringBuilder();
        for (int i=0;i<drinksList.size();i++) {
            DrinksEntity drinks = drinksList.get(i);
            int checksum = drinks.getChecksum();
            // Rows are picked by count alone. The checkbox listener zeroes a row's count when it
            // is unchecked, so unchecked rows drop out here too.
            if(checksum == 0) continue;
            OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
            orderGoodsBean.setGoods_id(drinks.getProduct_id());
            orderGoodsBean.setGoods_name(drinks.getProduct_name());
            orderGoodsBean.setGoods_detail_link(drinks.getProduct_url());
            orderGoodsBean.setGoods_is_appraisal("2");
            // The paid, payable and unit amounts all take the row's sell price, and the quantity
            // takes the row's count.
            orderGoodsBean.setGoods_paid_amts(Double.valueOf(drinksList.get(i).getSell_price()));
            orderGoodsBean.setGoods_payable_amts(Double.valueOf(drinksList.get(i).getSell_price()));
            orderGoodsBean.setGoods_quantity(Double.valueOf(drinksList.get(i).getChecksum()));
            orderGoodsBean.setGoods_type("2");
            orderGoodsBean.setIs_offline_iden_code("2");
            orderGoodsBean.setOrgan_id(drinks.getOrg_id());
            orderGoodsBean.setGoods_image(drinks.getImg_thumb());
            orderGoodsBean.setGoods_unit_price((double)drinksList.get(i).getSell_price());
            goods_list.add(orderGoodsBean);
            // The order takes the bar id of each selected row in turn, so it ends with the last
            // selected row's id.
            requestcreateOrder.setOrg_id(drinks.getOrg_id());
            String imgs =drinks.getImg_thumb();
            // Images are added only for list positions 0 to 2, counted over the whole list and not
            // among selected rows. With rows 1 and 5 selected, only row 1's image is added. Each
            // image added is followed by ##.
            if(i<3)
                sBuilder.append(StringUtils.doNullStr(imgs)+"##");
        }
        requestcreateOrder.setGood_images(sBuilder.toString());
        requestcreateOrder.setGoods_list(goods_list);
        // Fixed order type code, with creator id, name and contact taken from the cached user.
        requestcreateOrder.setOrder_type("CO001");
        requestcreateOrder.setOrder_creator_id(user.getM_id());
        requestcreateOrder.setOrder_creator_name(User.getUserName(user));
        requestcreateOrder.setOrder_creator_contact(user.getMobile());

        requestcreateOrder.setOrder_amount(amount);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int methodkey, Object requestObject) {
                // Stops the dialog and the list indicators before parsing, so they close on every
                // outcome; failure leaves the list and selection as they were.
                mDialog.dismiss();
                mListView.stopLoadMore();
                mListView.stopRefresh();
                System.out.println(result);
                NetResultDataEntity resultEntity;
                try {
                    resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        if (barData != null) {
                            OrderEntity orderEntity=JSONObject.parseObject(barData, OrderEntity.class);

                            // The parsed order, the value 100 and the recipient id as a string go
                            // to the gift payment screen.
                            ChoosePayWayActivity.startGiftPay(context,orderEntity,100,String.valueOf(user_id));
                            Intent intent = new Intent();
                            // Broadcasts the ORDER.unreaddot action and saves the same key in
                            // config before this screen finishes.
                            intent.setAction("ORDER.unreaddot");
                            sendBroadcast(intent);
                            Constant.Seve_config(context, "ORDER.unreaddot", "ORDER.unreaddot");
                            finish();
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        String message = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(context, getString(R.string.query_failed) + " " + message);
                    }

                } catch (Exception e) {
                    ToastUtil.showShort(context, R.string.query_failed);

                }

            }
        };
        NetRequests.requestCreateOrder(context, requestcreateOrder, resultProcessor);
    }

    /**
     * Shared by every row's count control. The control's tag holds the row's DrinksEntity, set in
     * getView, so the new count reaches the right row before the total is redrawn.
     */
    AddReduceButton.INumChange numChange = new AddReduceButton.INumChange() {
        @Override
        public void onNumChange(AddReduceButton addReduceButton, int value) {
            DrinksEntity item = (DrinksEntity) addReduceButton.getTag();
            item.setChecksum(value);
            updatePriceInfo();
        }
    };


    /**
     * Renders the rows of drinksList, reusing each row view through its ViewHolder and routing
     * checkbox and count changes back into the row's DrinksEntity.
     */
    class BarDrinkAdapter extends BaseAdapter {
        private List<DrinksEntity> datas;

        public BarDrinkAdapter(List<DrinksEntity> datas) {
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
            // The position also serves as the id, so ids follow list order rather than the drink.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and its children are looked up once. Recycled views reuse
            // the holder from their tag, already wired to numChange.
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
            holder.drinks_nums_control.setTag(item);
            if (!TextUtils.isEmpty(item.getImg_thumb())) {
                // The image URL is the prefix from the last list response followed by the
                // thumbnail path.
                ImageLoader.getInstance().displayImage(URL_img +item.getImg_thumb(), holder.drinkImg);
            } else {
                holder.drinkImg.setImageResource(R.drawable.bg_default_empty_img);
            }
            // The listener is removed before setChecked so that restoring a recycled row's state
            // does not fire it. Otherwise, unchecking during binding would zero the count of the
            // row now shown.
            holder.drinkCheckBox.setOnCheckedChangeListener(null);
            holder.drinks_nums_control.setEnable(item.isChecked());
            holder.drinkCheckBox.setChecked(item.isChecked());
            // Links the checkbox to the count control, whose own tag holds the item; the listener
            // follows this chain to find the row.
            holder.drinkCheckBox.setTag(holder.drinks_nums_control);
            holder.drinkCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
            // The row position stored here is what clickListener reads back as an Integer.
            holder.layoutview.setTag(position);
            holder.tvDrinkName.setText(item.getProduct_name());
            holder.tvDrinkInfo.setText(item.getProduct_desc());
            holder.tvPrice.setText("￥" + item.getSell_price());
            holder.drinks_nums_control.setText(item.getChecksum() + "");
            holder.drinks_nums_control.setNum(item.getChecksum());
            return convertView;
        }

        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Does nothing when the checkbox has no control in its tag or the control has no
                // item in its tag.
                AddReduceButton drinks_nums_control = (AddReduceButton) buttonView.getTag();
                if (drinks_nums_control != null) {
                    DrinksEntity item = (DrinksEntity) drinks_nums_control.getTag();
                    if (item != null) {
                        drinks_nums_control.setEnable(isChecked);
                        item.setChecked(isChecked);
                        // Unchecking zeroes the count and redraws both the list and the total.
                        // Checking only enables the count control and does not redraw the total.
                        if (!isChecked) {
                            item.setChecksum(0);
                            notifyDataSetChanged();
                            updatePriceInfo();
                        }
                    }
                }
            }
        };
        /**
         * Opens the drink detail screen for the row whose position is in the clicked view's tag,
         * passing that DrinksEntity as an extra.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer postiti = (Integer) v.getTag();
                Intent intent = new Intent(context, DrinksDetailsActivity.class);
                DrinksEntity drinksEntity = datas.get(postiti);
                intent.putExtra("DrinksDetailsActivity.KEY_EXTRA_DRINKS_ENTITY", drinksEntity);
                startActivity(intent);
            }
        };
        class ViewHolder {
            ImageView drinkImg;
            TextView tvDrinkName;
            TextView tvDrinkInfo;
            CheckBox drinkCheckBox;
            TextView tvPrice;
            View layoutview;
            AddReduceButton drinks_nums_control;
            View drinkContainer;
        }

        /**
         * On each global layout pass, rotates its view by 20 degrees, only on API 21 and above.
         */
        class MyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            View targeView;
            public MyGlobalLayoutListener(View targeView){
                this.targeView=targeView;
            }
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 21) {
                    targeView.setRotation(20);
                }
            }
        }
    }

    /**
     * 计算所选酒水的售价合计，保留两位小数
     */
    private double getSellPriceAmount() {
        Double sellPrice = 0d;
        if (drinksList.size() == 0) return 0d;
        for (int i = 0; i < drinksList.size(); i++) {
            DrinksEntity drinksEntity = drinksList.get(i);
            // Only non-null, checked rows count, and each adds its count times its sell price.
            if (drinksEntity == null || !drinksEntity.isChecked()) continue;
            sellPrice += drinksList.get(i).getChecksum() * (drinksList.get(i).getSell_price());
        }
        // Rounds to cents. For example, 3 rows at 12.5 plus 2 at 8.0 give 53.5; times 100 is 5350,
        // which rounds and divides back to 53.5.
        return (double) (Math.round(sellPrice * 100)) / 100;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.drinks_list_cancle_butn:
                // With isManager false, its starting value, cancel zeroes every count and leaves
                // the checkboxes as they are, then redraws.
                if(isManager){
                    finish();
                }else {
                    for (DrinksEntity drinkItem : drinksList) {
                        drinkItem.setChecksum(0);
                    }
                    updatePriceInfo();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // 购买
            case  R.id.drinks_send_buy_butn:
                // Buying needs a login; without one, a login dialog is shown and nothing is sent.
                if (!isLogin()) {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                    return;
                }
                double sellPrice=getSellPriceAmount();
                // A zero total, meaning nothing is checked or every count is zero, blocks the
                // order with a toast.
                if(sellPrice>0){
                    createOrder(sellPrice);
                }else{
                    ToastUtil.showShort(context, "您还没选择商品");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the list shared with the adapter before teardown.
        if (drinksList != null) {
            drinksList.clear();
        }
        super.onDestroy();
    }
}
