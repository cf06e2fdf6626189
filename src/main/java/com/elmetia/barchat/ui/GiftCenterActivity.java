/*
 * Shows a grid of gifts from the server and lets a signed-in user exchange one unit of a gift.
 * setView inflates the layout and injects the views that initView and initData depend on. initView
 * builds the image options and the adapter over the shared giftlist, then runs one gift query. Its
 * callback appends the returned page to giftlist and notifies the adapter. A row's exchange button
 * calls ExChangeGift, which on success shows a confirmation dialog, reloads the cached user and
 * sends a broadcast; the user's m_id, Url_img and the paging counters are state shared between
 * these steps.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GiftsCentreEntity;
import com.elmetia.barchat.entity.GiftsCentreResponse;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GiftExchangeRequst;
import com.elmetia.barchat.entity.request.GiftsCentreRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ClickAnimUtil;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GiftCenterActivity
 * @Description: 礼物中心
 *
 */
public class GiftCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hidden in initData and shown again by the query callback only when the adapter has no rows.
     */
    @InjectView(R.id.fragmen_empty_hint_tv)
    TextView tvHint;

    @InjectView(R.id.titlebar_right_tv)
    TextView tv_right;

    /**
     * Taken from the cache in initData; ExChangeGift reads its m_id and, when points run short,
     * overwrites its gift total.
     */
    User user;
    /**
     * Holds the application context, not the activity; it is used for the adapter, the saved
     * config flag and the exchange-record launch.
     */
    Context mContext;
    private TextView tv_title;
    private ImageView iv_back;
    private DisplayImageOptions mOptions;
    /**
     * Base address from the gift response; the adapter puts it in front of each thumbnail path, so
     * "X" plus "a.png" loads "Xa.png". It is set in the same callback, before any item is added.
     */
    public String Url_img;
    private GiftsCentreEntity gifts;
    /**
     * Sent with every gift query as the page size, alongside currPage as the page number.
     */
    private Integer pageSize = 50;
    /**
     * Page number for the query; the response may replace it, and a failed query lowers it by one
     * but never below zero.
     */
    private Integer currPage = 0;
    private LoadingDialog mDialog;
    /**
     * The same list object is handed to the adapter, so addAll followed by notifyDataSetChanged is
     * enough to refresh the grid.
     */
    private List<GiftsCentreEntity> giftlist = new ArrayList<GiftsCentreEntity>();
    private GiftAdapter mAdapter;
    @InjectView(R.id.giftCenter_gridview)
    GridView mGridView;

    @Override
    public void setView() {
        setContentView(R.layout.activity_giftcenter);
        // Must come after setContentView, because injection finds the views in the layout that was
        // just set.
        ButterKnife.inject(this);
    }

    public static void showGiftCenter(Context context) {
        Intent intent = new Intent(context, GiftCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The application context outlives this screen, so the adapter does not hold the activity
        // through it.
        mContext = getApplication();
        // One placeholder covers loading, an empty URI and a failed load; images are cached in
        // memory and on disk and decoded as RGB_565, which uses two bytes per pixel instead of
        // four.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img).showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new ScaleBitmapDisplayer()).build();
        mDialog = new LoadingDialog(this);
        // Runs before the adapter and query are set up, since it hides tvHint and reads the user
        // that an exchange will need.
        initData();
        mAdapter = new GiftAdapter(mContext, giftlist, R.drawable.bg_default_empty_img);
        mGridView.setAdapter(mAdapter);
        // Comes last because its callback calls mAdapter, which has to exist by then.
        queryGifts();
    }

    /**
     * Also called from onResume, so the title bar is set again and the user is read again from the
     * cache, picking up a user that queryUserInfo stored after an exchange.
     */
    private void initData() {
        user = User.getCachedCurrUser();
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        iv_back = (ImageView) findViewById(R.id.titlebar_back);
        tv_title.setText("礼物商城");
        iv_back.setVisibility(View.VISIBLE);

        tvHint.setVisibility(View.GONE);
        hideScanNotiButn();

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("兑换记录");

    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached user each time the screen returns to the front.
        initData();
    }

    /**
     * Loads the current user from the server and, on success, stores it both in memory and in
     * shared preferences; a failed or empty reply is only logged. It returns at once when
     * mActivity is null.
     */
    private void queryUserInfo() {
        if (mActivity == null) {
            return;
        }
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                LogUtil.i(result);
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
                    if (userInfo == null) {
                        LogUtil.i("查询用户信息失败 userInfo == null");
                    } else {
                        User.setUser(userInfo);
                        User.save2Sp(getApplicationContext(), userInfo);
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    System.out.println("查询用户信息失败" + errorMsg);
                }
            }
        };
        NetRequests.requestUserInfo(mActivity, null, User.getCachedCurrUser().getM_id(), null, resultProcessor);
    }

    /**
     * 礼物兑换
     */
    private void ExChangeGift(GiftsCentreEntity gifts, Double quantity) {
        // Sends an exchange request built from the gift's id, its product id as goods id, organ 1,
        // the given quantity and the gift's per-unit exchange number. On success it confirms,
        // reloads the user and signals the unread dot. Error code -1 means too few rose points,
        // and the error message is then read as the user's new total: a message of "12.5" sets
        // gift_total to 12.5. A message that is not a number throws, and the catch shows the
        // query_failed toast instead.
        mDialog.show();
        GiftExchangeRequst requestgiftExchange = new GiftExchangeRequst();
        requestgiftExchange.setGift_id(gifts.getGift_id());
        requestgiftExchange.setGoods_id(gifts.getProduct_id());
        requestgiftExchange.setOrgan_id(1);
        requestgiftExchange.setQuantity(quantity);
        requestgiftExchange.setUnit_ex_rose_num(gifts.getExchange_number());
        requestgiftExchange.setM_id(user.getM_id());
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // Dismissed first, so the loading dialog closes on success, on error and when
                // parsing throws.
                mDialog.dismiss();
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        NetResultDataEntity.getDatas(resultEntity);
                        showDialog();
                        queryUserInfo();
                        Intent intent = new Intent();
                        intent.setAction("GIFT.unreaddot");
                        // Receivers listening for the "GIFT.unreaddot" action are told at once,
                        // and the saved config entry keeps the same flag for code that reads it
                        // later.
                        sendBroadcast(intent);
                        Constant.Seve_config(mContext, "GIFT.unreaddot", "GIFT.unreaddot");
                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        int errorCode = NetResultDataEntity.getErrorCode(resultEntity);
                        System.out.println(errorMsg);
                        if (errorCode == -1) {
                            showToast("玫瑰积分不足");
                            user.setGift_total(Double.parseDouble(errorMsg));
                            if (user != null) {
                                User.save2Sp(mActivity, user);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
            }
        };
        NetRequests.requestGiftsExchange(mActivity, requestgiftExchange, resultProcessor);
    }

    /**
     * Requests one page of gifts for org 1 and appends the reply to giftlist.
     */
    private void queryGifts() {
        mDialog.show();
        GiftsCentreRequest requestGiftsCentre = new GiftsCentreRequest();
        requestGiftsCentre.setOrg_id(1);
        requestGiftsCentre.setPageSize(pageSize);
        requestGiftsCentre.setCurrentPage(currPage);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                mDialog.dismiss();
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        if (barData != null) {
                            System.out.println("请求成功");
                            GiftsCentreResponse giftsCentreResponse = JSONObject.parseObject(barData, GiftsCentreResponse.class);
                            Url_img = giftsCentreResponse.getUrl_img();
                            List<GiftsCentreEntity> centreEntity = giftsCentreResponse.getGiftList();
                            // The counter is changed only when the server sends a page number;
                            // otherwise it keeps the value that was sent.
                            if (giftsCentreResponse.getCurrentPage() != null) {
                                currPage = giftsCentreResponse.getCurrentPage();
                            }
                            // Appends rather than replaces. A missing gift list makes addAll
                            // throw, and the catch turns that into a query_failed toast.
                            giftlist.addAll(centreEntity);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        System.out.println(errorMsg);
                        ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
                        // Takes the counter back one page after a failed query, clamped at zero.
                        if (currPage > 0) {
                            currPage--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                }
                // Runs after success, error or exception alike, so the empty hint always matches
                // the adapter count; the null check skips it when the view is gone.
                if (tvHint != null) {
                    tvHint.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        NetRequests.requestGiftsCentre(mActivity, requestGiftsCentre, resultProcessor);
    }

    //自定义一个兑换成功的控件
    private void showDialog() {
        // The dialog has three controls: OK and the dismiss view only close it, and the check
        // button opens the exchange records before closing it.
        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_exchange_ok, null);
        alertDialog.setContentView(view);

        View btnOK = view.findViewById(R.id.butn_ok);
        final View btn_Check = view.findViewById(R.id.btn_check_record);
        View btnDismiss = view.findViewById(R.id.dialog_dimss);

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_Check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击后查看兑换记录
                Intent intent = new Intent(mActivity, ExChangeGiftActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    protected void onDestroy() {
        // Empties the shared list before the activity is torn down; the adapter holds the same
        // list.
        if (giftlist != null) {
            giftlist.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles the back arrow and the exchange-record text, the only two views given this
        // listener in setListener.
        if (v.getId() == R.id.titlebar_back) {
            finish();
        } else if (v.getId() == R.id.titlebar_right_tv) {
            ExChangeGiftActivity.showExChange(mContext);
        }
    }

    /**
     * Non-static inner class, so rows can read Url_img and mOptions and call ExChangeGift on the
     * enclosing activity.
     */
    public class GiftAdapter extends AdapterBase<GiftsCentreEntity> {

        public GiftAdapter(Context context, List<GiftsCentreEntity> datas, int defaultRes) {
            super(context, datas, defaultRes);
        }

        @Override
        public GiftsCentreEntity getItem(int position) {
            return (GiftsCentreEntity) super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates its views once and keeps them in a ViewHolder tag; a recycled row
            // reuses that holder without calling findViewById again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.listitem_gift, parent, false);
                viewHolder.giftImg = (ImageView) convertView.findViewById(R.id.gift_img);
                viewHolder.giftName = (TextView) convertView.findViewById(R.id.item_gift_name_tv);
                viewHolder.giftDesc = (TextView) convertView.findViewById(R.id.item_gift_desc_tv);
                viewHolder.btnExchange = (Button) convertView.findViewById(R.id.btn_gift_exchange);
                viewHolder.viewAll = convertView.findViewById(R.id.gift_all_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GiftsCentreEntity item = getItem(position);
            // The image is requested only when the item has a thumbnail path.
            if (!TextUtils.isEmpty(item.getImg_thumb())) {
                ImageLoader.getInstance().displayImage(Url_img + item.getImg_thumb(), viewHolder.giftImg, mOptions);
            }
            viewHolder.giftName.setText(item.getProduct_name());
            viewHolder.giftDesc.setText(item.getGift_remark());

            // The position goes on the button and the item on the row view, so one shared listener
            // of each kind can serve every row.
            viewHolder.btnExchange.setTag(position);
            viewHolder.btnExchange.setOnClickListener(clickListener);

            viewHolder.viewAll.setTag(item);
            viewHolder.viewAll.setOnClickListener(viewOnClick);

            return convertView;
        }

        /**
         * Plays ClickAnimUtil's button animation and opens the gift details in its callback, using
         * the entity stored on the tapped row.
         */
        View.OnClickListener viewOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAnimUtil.startButnAnim(v, 0.8f, new ClickAnimUtil.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        GiftsCentreEntity item = (GiftsCentreEntity) view.getTag();
                        GiftDetailsActivity.startDetail(view.getContext(), item);
                    }
                });
            }
        };

        /**
         * Finds the item from the position tag. A logged-in user exchanges exactly one unit;
         * otherwise the no-login dialog is shown.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer postion = (Integer) v.getTag();
                GiftsCentreEntity giftEntity = getItem(postion);
                User.getCachedCurrUser().getGift_total();
                giftEntity.getExchange_number();
                if (isLogin) {
                    ExChangeGift(giftEntity, 1d);
                } else {
                    NoLoginDialog.showNoLoginDialog(mActivity);
                }
            }
        };

        class ViewHolder {
            ImageView giftImg;

            TextView giftName;

            TextView giftDesc;

            Button btnExchange;

            View viewAll;
        }

    }

}
