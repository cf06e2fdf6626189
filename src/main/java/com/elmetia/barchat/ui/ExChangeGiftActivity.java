/*
 * Shows the signed-in member's gift exchange records as a paged, pull-to-refresh list, and lets
 * each row reach customer service by chat or by phone. initView builds the list around the shared
 * datas list and calls getData, whose network callback appends the returned page, updates the
 * paging state and toggles the empty hint. GiftAdapter draws rows from datas and maps status codes
 * to labels. showDeletOrder confirms cancelling the orders held in order_nos, and DeleteOrder's
 * callback then marks the held giftOrder as revoked and stores the refreshed gift total.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GiftOrder;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderQueryRespond;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.OrderDeleteRequest;
import com.elmetia.barchat.entity.request.OrderQueryRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView.IXListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExChangeGiftActivity extends BaseActivity implements OnClickListener, IXListViewListener {

    private TextView tv_title;
    private ImageView iv_back;
    private JazzyListView mListView;
    private GiftAdapter mAdapter;
    /**
     * Page index sent with each query, starting at 0; load-more advances it, refresh resets it,
     * the server's currentPage overwrites it, and a failed parse steps it back.
     */
    private int currPage = 0;
    /**
     * Rows requested per page; whether load-more stays on is decided by the page size echoed in
     * the response.
     */
    private int pageSize = 20;
    /**
     * Image base taken from the latest query response; getView prefixes it to each relative
     * thumbnail path.
     */
    private String URL_IMG;
    Context context;
    /**
     * Empty-state hint, hidden at start and shown after any response that leaves the adapter with
     * no rows.
     */
    @InjectView(R.id.gift_hint)
    View GiftHint;
    private User sysUser;
    /**
     * Order picked by the delete listener; DeleteOrder's callback changes this same object's
     * status, so it must still be the row's item when the reply arrives.
     */
    private GiftOrder giftOrder;
    /**
     * One-element list of order numbers that the confirm button hands to DeleteOrder.
     */
    public List<String> order_nos;
    /**
     * Loading dialog shown while a query or delete request is in flight; it is a different object
     * from the local confirm dialog of the same name in showDeletOrder.
     */
    private LoadingDialog mDialog;
    /**
     * Shared by reference with GiftAdapter, so rows change by editing this list and then calling
     * notifyDataSetChanged.
     */
    private List<GiftOrder> datas = new ArrayList<GiftOrder>();

    @Override
    public void setView() {
        setContentView(R.layout.activity_exchange_record);
        // Injection has to follow setContentView, because GiftHint is looked up in the layout that
        // call inflates.
        ButterKnife.inject(this);
    }

    public static void showExChange(Context context) {
        Intent intent = new Intent(context, ExChangeGiftActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the caller's context is not an Activity, such as
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The application context serves the adapter, toasts and network calls, while dialogs are
        // built on the activity itself.
        context = getApplicationContext();
        mDialog = new LoadingDialog(this);

        iv_back = (ImageView) findViewById(R.id.titlebar_back);
        iv_back.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("兑换记录");
        mListView = (JazzyListView) findViewById(R.id.lv_exchange);
        // Only pull-to-refresh is enabled up front; load-more stays off until a response shows a
        // full page.
        mListView.setPullRefreshEnable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.setXListViewListener(ExChangeGiftActivity.this);
        mAdapter = new GiftAdapter(context, datas);
        mListView.setAdapter(mAdapter);
        mListView.setTransitionEffect(Constant.listview_animation);
        sysUser = User.getCachedCurrUser();

        // Hidden until the first response shows whether the list is empty.
        GiftHint.setVisibility(View.GONE);

        getData();

    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Starts over at page 0 and empties the list first, so the reloaded first page is not
        // appended after stale rows; load-more waits for the reply to decide again.
        currPage = 0;
        datas.clear();
        mAdapter.notifyDataSetChanged();
        mListView.setPullLoadEnable(false);
        getData();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // If the reply to this request fails to parse, the callback steps currPage back, so the
        // next load-more retries the same page.
        currPage++;
        getData();
    }

    @Override
    protected void onDestroy() {
        if (datas != null) {
            datas.clear();
        }
        super.onDestroy();
    }

    public void getData() {
        // Every query shows the loading dialog and turns load-more off until the callback decides
        // whether more pages exist.
        mDialog.show();
        mListView.setPullLoadEnable(false);
        User user = User.getCachedCurrUser();
        OrderQueryRequest requestOrderQuery = new OrderQueryRequest();
        requestOrderQuery.setM_id(user.getM_id());
        requestOrderQuery.setPageSize(pageSize); // 分页大小
        requestOrderQuery.setCurrentPage(currPage);

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The dialog is dismissed and both list indicators are stopped before parsing, on
                // success and on failure alike, so no spinner is left running.
                mDialog.dismiss();
                mListView.stopLoadMore(); // 加载更多
                mListView.stopRefresh(); // 下拉刷新
                System.out.println(result);

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        if (barData != null) {
                            System.out.println("请求成功");
                            OrderQueryRespond orderQueryRespond = JSONObject.parseObject(barData,
                                    OrderQueryRespond.class);
                            List<GiftOrder> giftlist = orderQueryRespond.getGiftOrderList();
                            URL_IMG = orderQueryRespond.getUrl_img();
                            // When the server reports a page number it replaces the local one;
                            // otherwise the locally advanced currPage stays.
                            if (orderQueryRespond.getCurrentPage() != null) {
                                currPage = orderQueryRespond.getCurrentPage();
                            }
                            // Load-more stays on only when the page came back full: with a page
                            // size of 20, 20 rows enable it and 13 rows leave it off, which marks
                            // the last page.
                            mListView.setPullLoadEnable(giftlist.size() >= orderQueryRespond.getPageSize().intValue());
                            datas.addAll(giftlist);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or a missing field lands here; the page counter
                    // steps back, for example from 3 to 2, but never goes below 0.
                    ToastUtil.showShort(context, R.string.query_failed);
                    if (currPage > 0)
                        currPage -= 1;
                }
                // This runs after every response, so the hint appears whenever no rows are loaded,
                // including after a failed first page.
                if (GiftHint != null) {
                    GiftHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        NetRequests.requestGiftsOrder(context, requestOrderQuery, resultProcessor);
    }

    /**
     * Row adapter over the activity's records; getView reads the outer datas list directly,
     * together with the inherited mInflater and image options.
     */
    class GiftAdapter extends AdapterBase<GiftOrder> {

        public GiftAdapter(Context context, List<GiftOrder> datas) {
            super(context, datas);
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            Viewholder holder = null;
            // A recycled row brings its holder in its tag, so views are inflated and looked up
            // only when no row view is passed in.
            if (v == null) {
                v = mInflater.inflate(R.layout.listitem_exchange_record, parent, false);
                holder = new Viewholder(v);
                v.setTag(holder);
            } else
                holder = (Viewholder) v.getTag();

            GiftOrder item = datas.get(position);
            holder.tv_create_time.setText(between(item.getOrder_time()));
            String orderno = item.getOrder_no();
            String orderInfo = "";
            try {
                // Only the first 13 characters of the order number are shown; a shorter or null
                // number throws here and the label is left blank.
                orderInfo = orderno.substring(0, 13);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tv_exchange_no.setText(orderInfo);
            // The points value is a Double truncated to an int before the suffix is added, so
            // 150.0 shows as 150积分.
            holder.tv_number.setText(item.getExchange_number().intValue() + "积分");
            holder.tv_gift_name.setText(item.getProduct_name());
            holder.tv_gift_desc.setText(item.getProduct_desc());
            // Status codes 1 to 4 map to the exchanging, shipped, revoked and exchanged labels.
            if (item.getStatus().equals("1")) {
                holder.tv_status.setText("兑换中");
            } else if (item.getStatus().equals("2")) {
                holder.tv_status.setText("已发货");
            } else if (item.getStatus().equals("3")) {
                holder.tv_status.setText("订单撤销");
            } else if (item.getStatus().equals("4")) {
                holder.tv_status.setText("已兑换");
            }

            // A thumbnail is loaded only when the order has a path, and the URL is the response's
            // image base followed by that relative path.
            if (!TextUtils.isEmpty(item.getImg_thumb())) {
                ImageLoader.getInstance().displayImage(URL_IMG + item.getImg_thumb(), holder.iv_gift_img, options);
            }
            // 联系客服
            holder.tvServiceOnLine.setTag(item);
            // The row's order is carried in the view's tag, so this one shared listener can tell
            // which order was tapped.
            holder.tvServiceOnLine.setOnClickListener(serviceOnLine);
            // 电话客服
            holder.tvServiceMobile.setOnClickListener(servicetelephone);
            return v;
        }
    }

    // 联系客服
    View.OnClickListener serviceOnLine = new OnClickListener() {

        // A single listener serves every row: it reads the order from the clicked view's tag and
        // ignores views that have none.
        @Override
        public void onClick(View v) {
            GiftOrder item = (GiftOrder) v.getTag();
            if (item == null)
                return;

            // isLogin comes from the base activity; a user who is not signed in gets the login
            // prompt instead of a chat.
            if (isLogin) {
                String order_no = item.getOrder_no();
                User sysUser = User.getCachedCurrUser();
                String mobile = sysUser.getMobile();
                String userName = User.getUserName(sysUser);
                Double exchang_num = item.getExchange_number();
                String product_name = item.getProduct_name();
                String timeStr = between(item.getOrder_time());
                StringBuilder msg = new StringBuilder();
                // The text lists the order number, the user's name and mobile, the points spent
                // with the product name, and the request time formatted by between.
                msg.append("礼物兑换消息：").append("\n").append("兑换编号：").append(order_no).append("\n").append(userName)
                        .append("\t").append(mobile).append("\n").append(exchang_num).append("积分兑换")
                        .append(product_name).append("礼品一份").append("\n").append("申请兑换时间：").append(timeStr);
                MessageContext.getInstance().sendSerivceMessage(msg.toString());

                // After the summary is sent, a private chat is opened whose target id is the
                // service member id written as a string.
                ChatDetailActivity.startChat(mActivity, Conversation.ConversationType.PRIVATE,
                        String.valueOf(Appdatas.serviceMid.longValue()));
            } else {
                NoLoginDialog.showNoLoginDialog(mActivity);
            }
        }
    };

    // 拨打电话
    OnClickListener servicetelephone = new OnClickListener() {

        // ACTION_DIAL opens the dialer with the service number filled in but does not place the
        // call; an empty number shows a toast instead.
        @Override
        public void onClick(View v) {
            String servicephone = Appdatas.servicephone;
            if (!TextUtils.isEmpty(servicephone)) {
                // 意图：想干什么事
                Intent intent = new Intent();
                // 封装数据
                Uri uri = Uri.parse("tel:" + servicephone);
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                // 执行意图
                startActivity(intent);
            } else {
                showToast("号码不存在");
            }
        }
    };

    // 删除订单
    OnClickListener clickListener = new OnClickListener() {

        // Records the tapped order in giftOrder and in a one-item order_nos before asking for
        // confirmation, because the confirm button and the delete callback both read these fields
        // later.
        @Override
        public void onClick(View v) {
            giftOrder = (GiftOrder) v.getTag();
            if (giftOrder != null) {
                String order_no = giftOrder.getOrder_no();
                order_nos = new ArrayList<String>();
                order_nos.add(order_no);
                showDeletOrder();
            }
        }
    };

    /**
     * Holds one row's views; a holder is filled once when its row is inflated and then travels
     * with that row in its tag.
     */
    class Viewholder {
        @InjectView(R.id.tv_exchange_create_time)
        TextView tv_create_time;
        @InjectView(R.id.tv_exchange_no)
        TextView tv_exchange_no;
        @InjectView(R.id.tv_exchange_number)
        TextView tv_number;
        @InjectView(R.id.tv_gift_desc)
        TextView tv_gift_desc;
        @InjectView(R.id.iv_exchange_gift_img)
        ImageView iv_gift_img;
        @InjectView(R.id.tv_service_mobile)
        View tvServiceMobile;
        @InjectView(R.id.tv_gift_name)
        TextView tv_gift_name;
        @InjectView(R.id.tv_service_on_line)
        View tvServiceOnLine;
        @InjectView(R.id.tv_exchange_status)
        TextView tv_status;

        public Viewholder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Only the title-bar back button is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_back:
            finish();
            break;
        default:
            break;
        }
    }

    // 删除订单弹窗
    public void showDeletOrder() {
        // This local dialog hides the loading-dialog field inside this method, so every dismissal
        // here closes only the confirmation.
        final Dialog mDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_delete_order, null);
        mDialog.setContentView(view);

        Button btnDelete = (Button) view.findViewById(R.id.btn_delete_order);
        View btncancel = view.findViewById(R.id.btn_cancel);
        View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);
        TextView message = (TextView) view.findViewById(R.id.alert_message);
        btnDelete.setText("确定");
        message.setText("您确定要撤销申请吗？");

        btnDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm sends the order_nos captured by the row listener, while cancel and the
                // close button only dismiss the dialog.
                DeleteOrder(order_nos);
                mDialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        btnDismiss.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    // 删除订单
    public void DeleteOrder(List<String> order_nos) {

        // This is the loading-dialog field, since the confirmation dialog is local to
        // showDeletOrder.
        mDialog.show();
        User mUser = User.getCachedCurrUser();
        OrderDeleteRequest requestOrderDelete = new OrderDeleteRequest();
        requestOrderDelete.setOrder_nos(order_nos);
        requestOrderDelete.setM_id(User.getUserMId(mUser));

        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                mDialog.dismiss();
                System.out.println(result);

                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String dataStr = NetResultDataEntity.getDatas(resultEntity);
                        // On success the reply carries a user object; its gift total replaces the
                        // cached user's and is saved, so the points balance matches the server.
                        User tempUser = JSONObject.parseObject(dataStr, User.class);
                        sysUser.setGift_total(tempUser.getGift_total());
                        User.save2Sp(context, sysUser);

                        // Setting status 3 on the held order redraws that row as revoked without
                        // reloading the list.
                        giftOrder.setStatus("3");
                        mAdapter.notifyDataSetChanged();

                        showToast("撤销成功！");
                    } else {
                        // A reply that is not a success shows the server's own error text.
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(context, errorMsg);
                    }
                } catch (Exception e) {
                    // Parse failures show the generic query-failed message, and no row or balance
                    // is changed.
                    ToastUtil.showShort(context, R.string.query_failed);
                }
            }
        };

        NetRequests.requestGiftOrderDelete(context, requestOrderDelete, resultProcessor);

    }

    /**
     * 将时间戳转成yyyy-MM-dd HH:mm 格式
     */
    public String between(Long time) {
        // Formats a millisecond timestamp as yyyy-MM-dd HH:mm in the device's default time zone; a
        // null or unformattable value makes format throw, and the 未知 placeholder is returned
        // instead.
        String s = "未知";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 小写的mm表示的是分钟
            // format takes the Long as a Number of milliseconds since the epoch.
            s = dateFormat.format(time);
        } catch (Exception e) {
        }
        return s;
    }
}
