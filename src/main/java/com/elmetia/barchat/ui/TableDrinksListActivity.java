/*
 * Lists a bar's goods in a pull-to-refresh list where the user picks quantities, shows a running
 * total, and turns the picks into one of three actions: a recommendation chat message, an online
 * order that goes on to payment, or, for a manager, an offline order whose returned data is shown
 * as a QR code. initView reads the launch extras to choose between customer mode (bar, user and
 * type ids from the intent) and manager mode (bar id from the cached user plus a type list).
 * requestTableGoods pages goods into drinksList, which the adapter, the total and both order
 * builders all read. Each row's quantity lives on its DrinksEntity as checksum.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.BarTabledesEntity;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.DrinksListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderEntity;
import com.elmetia.barchat.entity.OrderGoodsBean;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.entity.request.CreateOfflineOrderRequest;
import com.elmetia.barchat.entity.request.TableGoodsRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.AddReduceButton;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.MultiListView;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.TouchImageView;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 *    桌台商品列表
 */

public class TableDrinksListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener
{

    /**
     * Read back with getLongExtra and a default of -1, so a missing bar id closes the activity in
     * customer mode.
     */
    public static final String KEY_EXTRA_BAR_ID = "TableDrinksListActivity.KEY_EXTRA_BAR_ID";

    /**
     * Read with getIntExtra and a default of -1. The same value is the chat target and the id
     * passed to the payment screen.
     */
    public static final String KEY_EXTRA_USER_ID = "TableDrinksListActivity.user.id ";

    /**
     * Type id for customer mode. A missing value reads as -1 and closes the activity.
     */
    public static final String KEY_DRINKS_TYPE_ID = "TableDrinksListActivity.drinks.type";
    //是否为商家身份
    public static final String KEY_BAR_MANAGER_OFFLINE_ORDER = "TableDrinksListActivity.KEY_BAR_MANAGER_OFFLINE_ORDER";


    @InjectView(R.id.drinks_list_listview)
    JazzyListView mListView;
    @InjectView(R.id.drinks_list_cancle_butn)
    Button butnCancel;

    @InjectView(R.id.type_listview)
    MultiListView TypeListView;

    /**
     * Hidden in both modes by initView.
     */
    @InjectView(R.id.com_drinks_view)
    View ConView;

    @InjectView(R.id.titlebar_back)
    ImageView iv_back;

    @InjectView(R.id.drinks_send_price_amount_butn)
    TextView drinkPriceTv;
    @InjectView(R.id.drinks_list_send_butn)
    Button burnSend;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.drinks_list_order_butn)
    Button butnOrer;
    @InjectView(R.id.titlebar_right_tv)
    TextView titleRightTv;

    @InjectView(R.id.drinks_list_offline_order_butn)
    Button offlineOrderButn;

    @InjectView(R.id.manage_drinks_view)
    View ManageView;

    /**
     * Built over the same drinksList instance, so the list must be changed in place
     * (clear/addAll), never replaced.
     */
    private BarDrinkAdapter mAdapter;
    /**
     * -1 when the extra is absent. The send button then does nothing, and customer mode closes at
     * startup.
     */
    private int user_id;
    /**
     * Comes from the intent in customer mode and from the manager's organ id in manager mode. It
     * is unboxed with intValue in every goods request, so it must be non-null by then.
     */
    private Long barId;
    private String URL_img;
    private LayoutInflater mInflater;
    private Context context;
    private LoadingDialog mDialog;
    /**
     * Page index sent to the server. 0 makes requestTableGoods empty the list first. A reply that
     * carries its own current page overwrites this value.
     */
    private int currPage=0;
    /**
     * Page size sent with each request. The reply's own page size decides whether more pages
     * exist.
     */
    private int pageSize=20;
    /**
     * Kept so that createOrder's reply can restore the load-more footer to its previous state.
     */
    private boolean hasMorePages=false;
    /**
     * Incremented by every goods request. Each reply carries the number it was sent with and is
     * dropped if a newer request exists. Example: tapping type A sends seq 1, then type B sends
     * seq 2; A's late reply sees 1 != 2 and is ignored.
     */
    private int requestSeq=0;
    public boolean btnDrinksAdd_pressed=false;
    /**
     * Shared by the adapter, the total, the cancel button and both order builders.
     */
    List<DrinksEntity> drinksList = new ArrayList<DrinksEntity>();
    List<DrinksEntity> isCheck = new ArrayList<DrinksEntity>();
    /**
     * True only when the manager extra is present and the cached user passes User.isManager.
     */
    private boolean isManager = false;


    /**------------------------类别列表-------------------------*/

    List<BarTabledesEntity> typeNames = new ArrayList<BarTabledesEntity>();
    private TypeNameAdapter tAdapter;
    /**
     * Starts at 0. It is set from the intent in customer mode and from the chosen type in manager
     * mode. The send button also writes it into the chat message.
     */
    private Integer type_id = 0;

    /**
     * Called once the type list arrives. It highlights the row and loads goods for type_id, which
     * the caller has already set.
     */
    private void selectDefult(int position){
        tAdapter.setSelectPosition(position);
        tAdapter.notifyDataSetInvalidated();
        requestTableGoods(type_id);
    }
    /**-----------------------------------------------------------*/

    AddReduceButton.INumChange numChange = new AddReduceButton.INumChange() {
        // The control's tag is the DrinksEntity bound to it in getView, so the new count lands on
        // that row's entity. The total is then recomputed over all rows.
        @Override
        public void onNumChange(AddReduceButton addReduceButton, int num) {
            DrinksEntity item = (DrinksEntity) addReduceButton.getTag();
            item.setChecksum(num);
            updatePriceInfo();
        }
    };

    /**
     * Only the presence of the manager extra is checked, not its value. In manager mode initView
     * takes the bar id from the cached user instead of the barId passed here.
     */
    public static void showDrinksListNew(Context context, Long barId, Integer type_id, Integer user_id, boolean isManager) {
        Intent intent = new Intent(context, TableDrinksListActivity.class);
        if (isManager) {
            intent.putExtra(KEY_BAR_MANAGER_OFFLINE_ORDER, 1);
        }
        intent.putExtra(KEY_EXTRA_BAR_ID, barId);
        intent.putExtra(KEY_DRINKS_TYPE_ID,type_id);
        intent.putExtra(KEY_EXTRA_USER_ID, user_id);
        context.startActivity(intent);
    }

    /**
     * The injected fields stay null until ButterKnife.inject runs. initView and setListener
     * dereference them.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_drinks_list_new_layout);
        ButterKnife.inject(this);
    }

    /**
     * setIntent must come first so that initView reads the new extras rather than the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    public void initView() {
        context = this;
        mDialog = new LoadingDialog(this);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        Intent intent=getIntent();
        // -1 stands for an absent user id throughout the activity.
        user_id = intent.getIntExtra(KEY_EXTRA_USER_ID, -1);
        if (intent.hasExtra(KEY_BAR_MANAGER_OFFLINE_ORDER)) {
            User user = User.getCachedCurrUser();
            //商家身份
            if (User.isManager(user)) {
                isManager = true;
                barId = user.getOrgan_id();
            } else {
                ToastUtil.showShort(this,"查询失败");
                finish();
            }
        } else {
            barId = getIntent().getLongExtra(KEY_EXTRA_BAR_ID, -1);
            type_id = intent.getIntExtra(KEY_DRINKS_TYPE_ID,-1);
            // Any missing extra reads as -1. The activity then closes before requesting goods.
            if (barId == -1 ||user_id == -1||type_id==-1) {
                ToastUtil.showShort(this, R.string.failed_get_bar_info);
                finish();
                return;
            }

            // Customer mode loads goods straight away for the type from the intent.
            requestTableGoods(type_id);
        }
        // The type list and manage area exist only for managers.
        TypeListView.setVisibility(isManager?View.VISIBLE:View.GONE);
        hideScanButn();
        ManageView.setVisibility(isManager?View.VISIBLE:View.GONE);
        // Both branches give GONE, so ConView is hidden in either mode.
        ConView.setVisibility(isManager?ConView.GONE:ConView.GONE);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.menu_drink_list);

        tAdapter = new TypeNameAdapter(context,typeNames);
        TypeListView.setAdapter(tAdapter);
        offlineOrderButn.setOnClickListener(this);

        // Load-more stays off until a goods reply returns a full page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.setTransitionEffect(Constant.listview_animation);

        mAdapter = new BarDrinkAdapter(drinksList);
        mListView.setAdapter(mAdapter);


        // The type list callback selects the first type, and that selection triggers the first
        // goods load.
        if(isManager) {
            requestTableType();
        }
        TypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting currPage to 0 makes requestTableGoods empty the list, so a new type
                // replaces the rows instead of appending to them.
                if (position >= 0) {
                    tAdapter.setSelectPosition(position);
                    tAdapter.notifyDataSetChanged();
                    type_id = typeNames.get(position).getId();
                    currPage = 0;
                    requestTableGoods(type_id);
                }
           }
        });
        /**
         * 标题栏右侧合计文字
         */
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setTextColor(Color.parseColor("#FF9F51"));
        mListView.setDividerHeight(1);
        // The cast requires the list's parent to be a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lparams=(LinearLayout.LayoutParams)mListView.getLayoutParams();
        lparams.setMargins(0,0,0,0);

        findViewById(R.id.drinks_send_buy_butn).setOnClickListener(this);
        // Shows a total of 0.0 before any goods load. It also hides titleRightTv again, even
        // though it was just made visible.
        updatePriceInfo();
    }
    /**
     * Recomputes the total from drinksList. The visible total is the spanned text in drinkPriceTv;
     * titleRightTv is filled but then hidden.
     */
    private void updatePriceInfo()
    {
        double price = getSellPriceAmount();
        String prifix;

        titleRightTv.setText("合计:" + price + "元");
        titleRightTv.setVisibility(View.GONE);
        prifix = "合计金额：";
        String endfix = (price + "") + "元";
        SpannableString spannableString = new SpannableString(prifix + endfix);
        // The size span runs from the end of the prefix to one character before the end, so only
        // the number is enlarged and the trailing unit is not. Example: a total of 12.5 gives the
        // prefix, then "12.5", then the unit; the span covers exactly "12.5".
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 30)), prifix.length(), spannableString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drinkPriceTv.setText(spannableString);

    }

    /**------------------------------------桌台类型-----------------------------------------------*/

    private void requestTableType(){
        // Fetches the bar's goods types by bar id. On success it replaces typeNames and selects
        // the first type.
        mDialog.show();
        BarCommidyRequestEntity requestEntity = new BarCommidyRequestEntity();
        requestEntity.setOrg_id(barId);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String DataString = NetResultDataEntity.getDatas(resultEntity);
                        if (DataString != null) {
                            List<BarTabledesEntity> lists = JSONArray.parseArray(DataString,BarTabledesEntity.class);
                            typeNames.clear();
                            typeNames.addAll(lists);
                            // An empty type list throws here. The catch below only prints it, so
                            // no type gets selected and no goods load.
                            type_id = lists.get(0).getId();
                            selectDefult(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        NetRequests.requestTabledes(context, requestEntity, resultProcessor);
    }
    /**-----------------------onRefresh and loadMore-----------------------*/

    @Override
    public void onRefresh() {
        // Resets paging. requestTableGoods would also clear the list because currPage is now 0.
        currPage=0;
        drinksList.clear();
        requestTableGoods(type_id);
    }

    @Override
    public void onLoadMore() {
        // Advances the page. If the server replies with a failure, the error branch steps currPage
        // back so the next attempt asks for the same page.
        currPage++;
        requestTableGoods(type_id);
    }

    @Override
    public void setListener() {
        butnCancel.setOnClickListener(this);
        butnOrer.setOnClickListener(this);
        burnSend.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /////////////////////　TableGoods商品列表 /////////////////////
    /**
     * 查询桌台商品列表
     */
    public void requestTableGoods(int type_id)
    {
        // Captured by this request's callback so that the reply can tell whether it is still the
        // latest request.
        final int seq = ++requestSeq;
        // The list is emptied before the first page only, so load-more appends to the rows already
        // shown.
        if (drinksList != null && currPage == 0)
        {
            drinksList.clear();
            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Load-more is disabled while the request runs, so a second page request cannot overlap
        // this one. Only a successful reply turns it back on.
        mListView.setPullLoadEnable(false);
        mDialog.show();
        TableGoodsRequest requestEntity = new TableGoodsRequest();
        // 请求参数
        requestEntity.setOrg_id(barId.intValue());
        requestEntity.setCurrentPage(currPage);
        requestEntity.setPageSize(pageSize);

        IConnResult resultProcessor = new IConnResult()
        {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject)
            {
                // A superseded reply returns before touching the list, the refresh state or the
                // dialog. The newer request's reply handles all three.
                if (seq != requestSeq) return;
                mListView.stopRefresh();
                mListView.stopLoadMore();
                mDialog.dismiss();
                System.out.println(result);
                try
                {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity))
                    {
                        String datas = NetResultDataEntity.getDatas(resultEntity);
                        if (datas != null)
                        {
                            DrinksListResultEntity listResultEntity = JSONObject.parseObject(datas, DrinksListResultEntity.class);
                            ArrayList<DrinksEntity> drinkList = listResultEntity.getGoodsList() ;
                            // This prefix is prepended to every thumbnail path when the adapter
                            // loads images.
                            URL_img= listResultEntity.getUrl_img();
                            if(listResultEntity.getCurrentPage()!=null)
                            {
                                // The server's page number overrides the local counter.
                                currPage = listResultEntity.getCurrentPage();
                            }
                            // A full page means more may follow. Example: a reported page size of
                            // 20 with 20 rows enables load-more; 7 rows disables it.
                            hasMorePages = drinkList.size()>=listResultEntity.getPageSize();
                            mListView.setPullLoadEnable(hasMorePages);
                            // Rows are appended. The list was already emptied before the request
                            // if this was the first page.
                            drinksList.addAll(drinkList);
                            mAdapter.notifyDataSetChanged();
                            updatePriceInfo();
                        }
                    }
                    else
                    {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(context, getString(R.string.query_failed)+" "+errorMsg);
                        // Rolls back the increment that onLoadMore made, so the failed page is
                        // requested again.
                        if(currPage>0)
                        {
                            currPage = currPage-1;
                        }

                    }
                }
                catch (Exception e)
                {
                    // Parse errors only show a toast. currPage is not rolled back, and load-more
                    // stays disabled.
                    ToastUtil.showShort(context, R.string.query_failed);
                }
            }
        };
        NetRequests.requestOagGiftList(context, requestEntity, resultProcessor);
    }

    /**-------------------------------结算页面-----------------------------------*/
    public void createOrder(Double amount){
        // Load-more is blocked while the order is created. The reply restores it from
        // hasMorePages.
        mListView.setPullLoadEnable(false);
        mDialog.show();
        CreateOrderRequestEntity requestcreateOrder = new CreateOrderRequestEntity();
        User user=User.getCachedCurrUser();

        List<OrderGoodsBean> goods_list = new ArrayList<OrderGoodsBean>();
        StringBuilder sBuilder = new StringBuilder();
        // Only rows with a nonzero count become order lines. Each line uses the sell price as its
        // unit, paid and payable price, and the count as its quantity.
        for(int i=0;i<drinksList.size();i++){
            DrinksEntity drinks = drinksList.get(i);
            int checksum = drinks.getChecksum();

            if (checksum != 0){
                OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
                orderGoodsBean.setGoods_id(drinks.getProduct_id());
                orderGoodsBean.setGoods_name(drinks.getProduct_name());
                orderGoodsBean.setGoods_detail_link(drinks.getProduct_url());
                orderGoodsBean.setGoods_is_appraisal("2");
                orderGoodsBean.setGoods_paid_amts(Double.valueOf(drinksList.get(i).getSell_price()));
                orderGoodsBean.setGoods_payable_amts(Double.valueOf(drinksList.get(i).getSell_price()));
                orderGoodsBean.setGoods_quantity(Double.valueOf(drinksList.get(i).getChecksum()));
                orderGoodsBean.setGoods_type("2");
                orderGoodsBean.setIs_offline_iden_code("2");
                orderGoodsBean.setOrgan_id(drinks.getOrg_id());
                orderGoodsBean.setGoods_image(drinks.getImg_thumb());
                orderGoodsBean.setGoods_unit_price(Double.valueOf(drinksList.get(i).getSell_price()));

                goods_list.add(orderGoodsBean);
                // Set on every chosen row, so the organisation of the last chosen row is the one
                // sent.
                requestcreateOrder.setOrg_id(drinks.getOrg_id());
                String imgs = drinks.getImg_thumb();

                // The index test is against the list position, not the number of chosen rows. Only
                // chosen rows among the first three are added. Example: if rows 0 and 5 are
                // chosen, only row 0's image is added, as the image path followed by "##".
                if (i<3) {
                    sBuilder.append(StringUtils.doNullStr(imgs) + "##");
                }
            }
        }

        requestcreateOrder.setGood_images(sBuilder.toString());
        requestcreateOrder.setGoods_list(goods_list);
        requestcreateOrder.setOrder_type("CO001");
        requestcreateOrder.setOrder_creator_id(User.getUserMId(user));
        requestcreateOrder.setOrder_creator_name(User.getUserName(user));
        // Needs a non-null cached user. Every caller checks login before calling this.
        requestcreateOrder.setOrder_creator_contact(user.getMobile());

        requestcreateOrder.setOrder_amount(amount);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {

                mDialog.dismiss();
                mListView.stopLoadMore();
                mListView.stopRefresh();
                mListView.setPullLoadEnable(hasMorePages);
                System.out.println(result);

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        if (barData != null) {
                            OrderEntity orderEntity = JSONObject.parseObject(barData,OrderEntity.class);
                            // After payment starts, an order-changed broadcast is sent and a flag
                            // is saved, and this screen closes. The selections are not cleared in
                            // the list first.
                            ChoosePayWayActivity.startGiftPay(context, orderEntity, 100, String.valueOf(user_id));
                            Intent intent1 = new Intent();
                            intent1.setAction("ORDER.unreaddot");
                            sendBroadcast(intent1);
                            Constant.Seve_config(context,"ORDER.unreaddot","ORDER.unreaddot");
                            isCheck.clear();
                            finish();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(context, getString(R.string.query_failed)+" "+errorMsg);
                        // On failure the selections are kept, so the user can retry.
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(context, R.string.query_failed);
                }
            }
        };
                NetRequests.requestCreateOrder(context, requestcreateOrder, resultProcessor);
            }

    /**-----------------------------------------------------------------------*/

    private double getSellPriceAmount(){
        // Sums count × sell price over every row; rows with a count of 0 add nothing. The result
        // is rounded to cents. Example: 2 × 12.5 + 1 × 8.3 = 33.3, so Math.round(3330.0) / 100.0
        // gives 33.3. An empty list gives 0.0.
        Double amount =0.0;
        if (drinksList.size() !=0) {
            for (int i = 0; i < drinksList.size(); i++) {
                 amount+=  drinksList.get(i).getChecksum() * drinksList.get(i).getSell_price();
            }
        }
        return Double.valueOf(Math.round(amount*100)/100.0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        /**
         * 发送推荐套餐消息
         */
            case R.id.drinks_list_send_butn:
            {
                // Without a target user id the send button does nothing.
                if (user_id != -1){

                    // The message body is this object nested under "groupList". The type name is a
                    // fixed literal, not the selected type's name.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type_id",type_id);
                    jsonObject.put("oragn_id",barId);
                    jsonObject.put("type_name","类型一");
                    jsonObject.put("msg","为您推荐套餐，点击查看");

                    JSONObject main = new JSONObject();
                    main.put("groupList",jsonObject);
                    String data =  main.toJSONString();
                    if (isLogin){
                        // Opens the private chat with user_id, hands the JSON to the message
                        // layer, then closes the screen. Without login, the login prompt is shown
                        // instead.
                        ChatDetailActivity.startChat(v.getContext(),ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE),String.valueOf(user_id));
                        MessageContext.getInstance().sendDrinksInfoMessage(String.valueOf(user_id),data);
                        finish();
                    }
                    else
                    {
                        NoLoginDialog.showNoLoginDialog(mActivity);
                    }
                }
                break;
            }
            case R.id.drinks_list_cancle_butn:
                // A manager leaves the screen. A customer has every quantity reset to 0, while
                // each row's checked state is kept.
                if (isManager) {
                    finish();
                } else {
                    for (DrinksEntity drinkItem:drinksList) {
                        drinkItem.setChecksum(0);
                    }
                    updatePriceInfo();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.drinks_list_order_butn:
                if (isLogin()) {
                    // Orders are only created when the rounded total is above 0. With nothing
                    // picked, a toast is shown instead.
                    if(getSellPriceAmount()>0) {
                        createOrder(getSellPriceAmount());
                    }else{
                        ToastUtil.showShort(context,"您还没选择商品");
                    }
                }else
                {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
                break;
            case R.id.drinks_send_buy_butn:
                if (isLogin()) {
                    if(getSellPriceAmount()>0) {
                        // Same checks and action as the order button.
                        createOrder(getSellPriceAmount());
                    }else{
                        ToastUtil.showShort(context,"您还没选择商品");
                    }
                }else
                {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
                break;
            case R.id.drinks_list_offline_order_butn:
            {
                if (isLogin()) {
                    User user = User.getCachedCurrUser();
                    // The login and manager checks are repeated here at click time, independent of
                    // how the screen was opened.
                    if (User.isManager(user)) {//商家身份
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_offline_order_layout, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_dialog_transparent_bg);
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();


                        View closeButn = ButterKnife.findById(dialogView, R.id.offline_close_butn);
                        final EditText moneyEdt = (EditText) ButterKnife.findById(dialogView, R.id.offline_order_money_edt);

                        /**
                         备注信息
                         */
                        final EditText hintEdt = ButterKnife.findById(dialogView, R.id.offline_order_hint_edt);

                        Button cancelButn = (Button) ButterKnife.findById(dialogView, R.id.offline_order_cancle_butn);
                        Button createButn = (Button) ButterKnife.findById(dialogView, R.id.offline_order_create_butn);
                        // When goods are listed, the amount field is locked and filled from the
                        // picked quantities. When the list is empty it stays editable and blank.
                        // If goods are listed but nothing is picked, it shows 0.0, and create then
                        // refuses it.
                        int orderGoodsSize = drinksList.size();
                        Double actualMoney = null;
                        Double normalMoney = null;
                        if (orderGoodsSize > 0) {
                            moneyEdt.setEnabled(false);
                            if (orderGoodsSize > 0) {
                                for (int i = 0; i < drinksList.size(); i++) {
                                    DrinksEntity drinks = drinksList.get(i);

                                        float actualPrice = drinks.getSell_price();
                                        float normalPrice = drinks.getSell_price();
                                        int numCount = drinks.getChecksum();
                                        if (actualMoney == null) {
                                            // Each row is rounded to cents, and so is the running
                                            // sum. Example: 3 × 4.99 comes out just below 14.97 in
                                            // float, times 100 is about 1496.9999, and that rounds
                                            // to 1497, giving 14.97.
                                            actualMoney = Math.round(numCount * actualPrice * 100) / 100d;
                                        } else {
                                            actualMoney = Math.round(((actualMoney + Math.round((numCount * actualPrice) * 100) / 100d)) * 100) / 100d;
                                        }
                                        // This second sum also uses the sell price, so it always
                                        // equals the actual amount.
                                        if (normalMoney == null) {
                                            normalMoney = Math.round(numCount * normalPrice * 100) / 100d;
                                        } else {
                                            normalMoney = Math.round(((normalMoney + Math.round((numCount * normalPrice) * 100) / 100d)) * 100) / 100d;
                                        }
                                    }
                            }
                            moneyEdt.setText(actualMoney + "");
                        }
                        // Copied into a final local for the click listener. It is null when no
                        // goods are listed.
                        final Double normalMoneyCount = normalMoney;
                        View.OnClickListener dialogClicker = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.offline_close_butn:
                                    case R.id.offline_order_cancle_butn: {
                                        alertDialog.dismiss();
                                        break;
                                    }
                                    case R.id.offline_order_create_butn: {
                                        SysUtil.disMissKeyBorad(context, v);
                                        String moneyInfo = moneyEdt.getText().toString();
                                        String hintInfo = hintEdt.getText().toString();
                                        double moneyValue = 0;
                                        try {
                                            // Unparsable text leaves 0, which the check below
                                            // rejects. Example: an empty field gives 0 and shows
                                            // the toast.
                                            moneyValue = Double.parseDouble(moneyInfo);
                                        } catch (Exception e) {
                                        }
                                        if (moneyValue <= 0) {
                                            ToastUtil.showShort(TableDrinksListActivity.this.context, "订单金额必需大于0");
                                            return;
                                        }
                                        // The dialog is passed on so that the QR code can replace
                                        // its content once the order exists.
                                        createSellerOfflineOrder(alertDialog, moneyValue, normalMoneyCount, hintInfo);
                                        break;
                                    }
                                }
                            }
                        };
                        closeButn.setOnClickListener(dialogClicker);
                        cancelButn.setOnClickListener(dialogClicker);
                        createButn.setOnClickListener(dialogClicker);

                        alertDialog.show();
                    } else {
                        ToastUtil.showShort(context, "很抱歉，您不是营销经理，不能使用该功能");
                    }
                }else
                {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
                break;
            }
            default:
                break;
        }
    }

    private void getOrderMoneyInfo()
{
    int orderGoodsSize = drinksList.size();
    Double actualMoney = null;
    Double normalMoney = null;
    if (orderGoodsSize > 0)
    {
        for (int i = 0; i < drinksList.size(); i++)
        {
            DrinksEntity drinks = drinksList.get(i);

                double actualPrice = drinks.getSell_price();
                double normalPrice = drinks.getSell_price();
                int numCount = drinks.getChecksum();
                if(actualMoney == null)
                {
                    actualMoney = numCount * actualPrice;
                }
                else
                {
                    actualMoney += numCount * actualPrice;
                }
                if(normalMoney == null)
                {
                    normalMoney = numCount * normalPrice;
                }
                else
                {
                    normalMoney += numCount * normalPrice;
                }
            }
        }
}

    private void createSellerOfflineOrder(final AlertDialog alertDialog, double actualPrice, Double normalMoneyCount, String reason)
    {
        // Builds an offline consumption order for the manager's organisation, with the manager as
        // seller. The goods fields at the top level are left empty, and the goods go in the list
        // instead.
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
        // The payable amount is the amount entered. The paid amount and the order amount use the
        // list total instead, falling back to the entered amount when no goods are listed.
        // Example: with an empty list and 50 entered, all three are 50.
        offlineOrderRequest.setGoods_payable_amts(Double.valueOf(actualPrice));
        if (normalMoneyCount == null)
        {
            normalMoneyCount = actualPrice;
        }
        offlineOrderRequest.setGoods_paid_amts(Double.valueOf(normalMoneyCount));
        offlineOrderRequest.setOrder_amount(normalMoneyCount);
        offlineOrderRequest.setGoods_is_appraisal(null);
        offlineOrderRequest.setIs_offline_iden_code("");
        offlineOrderRequest.setReason(reason);

        // Stays null when no goods are listed. Otherwise, unlike createOrder, every row is
        // included whatever its count.
        List<OrderGoodsBean> goods_list = null;
        int orderGoodsSize = drinksList.size();
        if (orderGoodsSize > 0)
        {
            goods_list = new ArrayList<OrderGoodsBean>();

            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < drinksList.size(); i++)
            {
                DrinksEntity drinks = drinksList.get(i);

                OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
                orderGoodsBean.setGoods_id(drinks.getProduct_id());
                orderGoodsBean.setGoods_name(drinks.getProduct_name());
                orderGoodsBean.setGoods_detail_link(drinks.getProduct_url());
                orderGoodsBean.setGoods_is_appraisal("2");
                orderGoodsBean.setGoods_paid_amts(Double.valueOf(drinks.getSell_price()));
                orderGoodsBean.setGoods_payable_amts(Double.valueOf(drinks.getSell_price()));
                orderGoodsBean.setGoods_quantity(Double.valueOf(drinks.getChecksum()));
                orderGoodsBean.setGoods_type("2");
                orderGoodsBean.setIs_offline_iden_code("2");
                orderGoodsBean.setOrgan_id(drinks.getOrg_id());
                orderGoodsBean.setGoods_image(drinks.getImg_thumb());
                orderGoodsBean.setGoods_unit_price(Double.valueOf(drinksList.get(i).getSell_price()));

                goods_list.add(orderGoodsBean);
                String imgs = drinks.getImg_thumb();

                // Only the first three rows add their image path, each followed by "##".
                if (i<3) {
                    sBuilder.append(StringUtils.doNullStr(imgs) + "##");
                }
            }

            offlineOrderRequest.setGood_images(sBuilder.toString());
        }else{
            offlineOrderRequest.setGood_images("");
        }
        offlineOrderRequest.setGoods_list(goods_list);
        // The progress dialog can be cancelled by the user, but the request still runs and its
        // reply is still handled.
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "正在创建订单");
        progressDialog.setCancelable(true);
        IConnResult resultProcessor = new IConnResult()
        {
            @Override
            public void commonConectResult(String str, int connectionType, Object requestObject)
            {
                System.out.println(str);
                progressDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(str);
                boolean failed = true;
                if (NetResultDataEntity.isSuccess(resultEntity))
                {
                    // The returned data string is encoded as a 250×250 QR code, which replaces the
                    // form in the offline order dialog.
                    String orderResult = resultEntity.getDatas();
                    System.out.println(orderResult);
                    if (!TextUtils.isEmpty(orderResult))
                    {
                        final Bitmap resultBitmap = QRCodeBitmapGenerateAndDecoder.generateQRCode(orderResult, BarcodeFormat.QR_CODE, 250, 250);
                        if (resultBitmap != null)
                        {
                            failed = false;
                            RelativeLayout bitmapView = new RelativeLayout(context);
                            TouchImageView touchImageView = new TouchImageView(context);
                            touchImageView.setImageBitmap(resultBitmap);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            bitmapView.addView(touchImageView);
                            touchImageView.setLayoutParams(params);
                            alertDialog.setContentView(bitmapView);
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    // The bitmap is used only by this dialog, so it is recycled
                                    // when the dialog closes.
                                    resultBitmap.recycle();
                                }
                            });
                        }
                    }
                }
                // failed stays true on an error reply, on empty data, or when no bitmap could be
                // generated.
                if (failed)
                {
                    ToastUtil.showShort(context, "订单创建失败");
                }
            }
        };
        progressDialog.show();
        NetRequests.requestCreateOfflineOrder(context, offlineOrderRequest, resultProcessor);
    }

    public void showDeletOrder(){
        // Each of the three buttons only dismisses the dialog.
        final Dialog builder = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_delete_order,null);
        builder.setContentView(view);
        View btnDelete = view.findViewById(R.id.btn_delete_order);
        View btncancel = view.findViewById(R.id.btn_cancel);
        View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    protected void onDestroy()
    {
        // Empties the list that the adapter also holds, before the base class tears down.
        if (drinksList != null)
        {
            drinksList.clear();
        }
        super.onDestroy();
    }
    /**-------------------------TypeNames-------------------------------*/
    class TypeNameAdapter extends AdapterBase<BarTabledesEntity>{
        /**
         * Highlights one row of the type list. -1 means no row is highlighted. Callers must notify
         * the adapter after setSelectPosition for the change to be drawn.
         */
        private int selectedPosition = -1;

        int colorUnselected = Color.parseColor("#5E5E5E");
        int colorSelected = Color.parseColor("#282828");
        int colorSelectedBg = Color.parseColor("#EBEBEB");
        public TypeNameAdapter(Context context, List<BarTabledesEntity> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // A recycled row reuses its cached holder, so the views are looked up once per row
                // view.
                convertView = mInflater.inflate(R.layout.listitem_table_type, null);
                holder = new ViewHolder();

                holder.tvName = (TextView) convertView.findViewById(R.id.type_name);

                holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.type_layout);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            BarTabledesEntity item = (BarTabledesEntity) getItem(position);

            // The selected row gets a grey background and dark text. Every other row is reset to
            // white, which clears any highlight left on a recycled view.
            if (selectedPosition == position) {
                /**
                 * type 点击状态
                 */
                holder.typeLayout.setBackgroundColor(colorSelectedBg);
                holder.tvName.setTextColor(colorSelected);
            }else {
                holder.typeLayout.setBackgroundColor(Color.WHITE);
                holder.tvName.setTextColor(colorUnselected);
            }
            holder.tvName.setText(item.getType_name());

            return convertView;
        }

        class ViewHolder{
            TextView tvName;
            LinearLayout typeLayout;
        }
        public void setSelectPosition(int position){
            selectedPosition = position;
        }
    }

    /**
     * 商品listview adapter
     */
    class BarDrinkAdapter extends BaseAdapter {
        /**
         * The same list object as drinksList, so appends and clears made by the activity show up
         * here after a notify.
         */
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
            return position;
        }


        /**
         * The checkbox's tag is the row's quantity control, and the control's tag is the row's
         * entity. Checking only enables the control. Unchecking also zeroes the count, redraws and
         * recomputes the total.
         */
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AddReduceButton drinks_nums_control = (AddReduceButton) buttonView.getTag();
                if (drinks_nums_control != null) {
                    DrinksEntity item = (DrinksEntity) drinks_nums_control.getTag();
                    if (item != null) {
                        drinks_nums_control.setEnable(isChecked);
                        item.setChecked(isChecked);
                        if (isChecked) {
                        } else {
                            item.setChecksum(0);
                            notifyDataSetChanged();
                            updatePriceInfo();
                        }
                    }
                }
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.listitem_drinks_list, null);
                holder.drinkImg = (ImageView) convertView.findViewById(R.id.drink_img);
                holder.tvDrinkName = (TextView) convertView.findViewById(R.id.item_drink_name_tv);
                holder.tvDrinkInfo = (TextView) convertView.findViewById(R.id.item_drink_info_tv);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.item_drink_price_tv);
                holder.layoutview = convertView.findViewById(R.id.item_layout);
                holder.drinks_nums_control = (AddReduceButton) convertView.findViewById(R.id.drinks_nums_control);
                // The shared numChange listener works for every row, because it reads the entity
                // from the control's tag.
                holder.drinks_nums_control.setNumChangeListenerChange(numChange);
                holder.drinkContainer = convertView.findViewById(R.id.drink_img_container);
                holder.drinkCheckBox = (CheckBox) convertView.findViewById(R.id.drink_check_box);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            /**
             * 给View 和 控件 设置数据源
             */
            DrinksEntity item = this.datas.get(position);

            // Must be set before the checkbox state is applied, since both listeners read the
            // entity from this tag.
            holder.drinks_nums_control.setTag(item);

            if (!TextUtils.isEmpty(item.getImg_thumb())) {
                // The image URL is the prefix from the latest goods reply joined to the thumbnail
                // path.
                ImageLoader.getInstance().displayImage(URL_img + item.getImg_thumb(), holder.drinkImg);
            } else {
                holder.drinkImg.setImageResource(R.drawable.ico_head_default_male);
            }
            // The listener is detached before setChecked. Otherwise restoring a recycled row's
            // state would fire it and could zero that row's quantity.
            holder.drinkCheckBox.setOnCheckedChangeListener(null);
            holder.drinks_nums_control.setEnable(item.isChecked());
            holder.drinkCheckBox.setChecked(item.isChecked());
            holder.drinkCheckBox.setTag(holder.drinks_nums_control);
            holder.drinkCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

            // The position tag tells the click listener which row to open.
            holder.layoutview.setTag(position);
            holder.layoutview.setOnClickListener(clickListener);
            holder.tvDrinkName.setText(item.getProduct_name());
            holder.tvDrinkInfo.setText(item.getProduct_desc());
            holder.tvPrice.setText("￥" + item.getSell_price());
            holder.drinks_nums_control.setText("" + item.getChecksum());
            holder.drinks_nums_control.setNum(item.getChecksum());

            return convertView;
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen and passes the row's entity itself as an extra.
                Integer postiti = (Integer)view.getTag();
                Intent intent = new Intent(context,DrinksDetailsActivity.class);
                DrinksEntity drinksEntity = datas.get(postiti);
                intent.putExtra("DrinksDetailsActivity.KEY_EXTRA_DRINKS_ENTITY" ,drinksEntity);
                startActivity(intent);
            }
        };

        /**
         * Rotates its target view by 20 degrees on each layout pass, only on Lollipop and later.
         */
        class MyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
            View targeView;

            public MyGlobalLayoutListener(View targeView) {
                this.targeView = targeView;
            }

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    targeView.setRotation(20);
                }
            }
        }

        class ViewHolder {
            ImageView drinkImg;
            TextView tvDrinkName;
            TextView tvDrinkInfo;
            TextView tvPrice;
            View layoutview;
            AddReduceButton drinks_nums_control;
            View drinkContainer;
            CheckBox drinkCheckBox;
        }
    }
}
