/*
 * Shows the current user's paged history of balance changes in a pull-to-refresh list. initView
 * wires the list to the adapter and fetches the first page; onRefresh and onLoadMore reset or
 * advance currPage and call getData, whose callback appends results to ChgList, the list the
 * adapter was built on. currPage, ChgList and the load-more switch are shared by these methods,
 * and load-more is turned off at each request and only turned back on when a response returns a
 * full page. AccountAdapter maps each record's action type to a label, unit, icon and signed
 * amount, and makes some rows open the other user's profile.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.animation.JazzyListView;
import com.elmetia.barchat.entity.AccountChangeEntity;
import com.elmetia.barchat.entity.AccountChangeResult;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.AccountChangeRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.TimeUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own back-button click listener and as the list's refresh and load-more listener, so
 * both list gestures end in getData.
 */
public class AccountChangeActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    // 控件资源
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.account_listview)
    JazzyListView mListView;
    // 控件代码变量
    LoadingDialog mDialog;
    AccountAdapter mAdapter;

    /**
     * Page index sent with each request; it starts at 0, is raised by onLoadMore, reset by
     * onRefresh, and overwritten by whatever page number the server returns.
     */
    private int currPage = 0;
    /**
     * Page size sent to the server; whether more pages exist is judged against the page size in
     * the response, not against this field.
     */
    private int pageSize = 20;

    /**
     * Backing data for the adapter; it grows by one page per successful response and is emptied on
     * refresh and on destroy.
     */
    List<AccountChangeEntity> ChgList = new ArrayList<AccountChangeEntity>();

    @InjectView(R.id.titlebar_back)
    View iv_back;
    /**
     * Starts this screen from any Context; it adds no extras, since getData reads the user id from
     * the cached current user.
     */
    public static void showAccount(Context context) {
        Intent intent = new Intent(context, AccountChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        // The layout must be set before ButterKnife.inject, since the injector looks the annotated
        // views up in it and fails on any it cannot find.
        setContentView(R.layout.activity_account_change);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("账户变动记录");
        mDialog = new LoadingDialog(this);
        // 列表初始化
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response shows a full page, so the user cannot page past
        // data that has not arrived.
        mListView.setPullLoadEnable(false);
        mListView.setFocusableInTouchMode(true);
        mListView.setXListViewListener(this);

        // The adapter is given ChgList, which getData's callback appends to and onRefresh clears,
        // each time followed by notifyDataSetChanged.
        mAdapter = new AccountAdapter(mActivity, ChgList);
        mListView.setAdapter(mAdapter);
        // The first page is requested as soon as the list is ready; the dialog shown in getData
        // covers the wait.
        getData();
    }

    /**
     * Sends one page request for the cached current user and handles the reply asynchronously in
     * the IConnResult callback below.
     */
    private void getData() {
        mDialog.show();
        // Turned off for every request so another load-more cannot start while this page is
        // pending; the callback decides whether to turn it back on.
        mListView.setPullLoadEnable(false);
        User mUser = User.getCachedCurrUser();
        Long user_id = mUser.getM_id();
        AccountChangeRequest requestEntity = new AccountChangeRequest();

        requestEntity.setM_id(user_id);
        requestEntity.setCurrentPage(currPage);
        requestEntity.setPageSize(pageSize);
        requestEntity.setType(1);
        IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The dialog and both spinners are stopped before parsing, so they end even when
                // the reply is an error or throws.
                mDialog.dismiss();
                System.out.println(result);
                // 停止刷新
                mListView.stopLoadMore();
                mListView.stopRefresh();
                try {
                    // 获取结果
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String barData = NetResultDataEntity.getDatas(resultEntity);
                        // A successful reply without data adds nothing and leaves load-more off,
                        // as set at the start of getData.
                        if (barData != null) {
                            AccountChangeResult Entity = JSONObject.parseObject(barData, AccountChangeResult.class);
                            List<AccountChangeEntity> chglist = Entity.getChgList();
                            // Only a non-empty page is appended; an empty one leaves the list and
                            // adapter as they were.
                            if (!chglist.isEmpty()) {
                                ChgList.addAll(chglist);
                                mAdapter.notifyDataSetChanged();
                            }

                            // The server's page number replaces the locally incremented one when
                            // present, so the next onLoadMore counts from it.
                            if (Entity.getCurrentPage() != null) {
                                currPage = Entity.getCurrentPage();
                            }

                            // A full page suggests more may follow: with a response page size of
                            // 20, 20 items turn load-more on and 7 items leave it off.
                            mListView.setPullLoadEnable(chglist.size()>=Entity.getPageSize());
                        }
                    } else {
                        // A reply that is not a success shows the server's error message and adds
                        // nothing.
                        String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                        ToastUtil.showShort(mActivity, errorMsg);
                    }
                } catch (Exception e) {
                    // 查询失败
                    ToastUtil.showShort(mActivity, R.string.query_failed);
                    // Steps the page back after a parse or handling failure, never below 0, so a
                    // failed load-more from page 1 to 2 leaves currPage at 1 and the next
                    // onLoadMore asks for page 2 again.
                    if (currPage > 0) {
                        currPage--;
                    }

                }
            }
        };
        NetRequests.requestAccountChange(mActivity, requestEntity, resultProcessor);
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 0 with an empty list; the adapter is notified at once so stale
        // rows disappear before the reply arrives.
        currPage = 0;
        ChgList.clear();
        mAdapter.notifyDataSetChanged();
        mListView.setPullLoadEnable(false);
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching; getData's failure path undoes this step if the reply
        // cannot be handled.
        currPage++;
        getData();
    }

    @Override
    protected void onDestroy() {
        // Releases the records before the activity is torn down.
        if(ChgList!=null){
            ChgList.clear();
        }
        super.onDestroy();
    }

    /**
     * Renders one account-change record per row by choosing label, unit, icon and amount from the
     * record's action type.
     */
    class AccountAdapter extends AdapterBase<AccountChangeEntity> {

        public AccountAdapter(Context context, List<AccountChangeEntity> datas) {
            super(context, datas);
            cicleOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ico_change_antion_rose) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.ico_change_antion_rose)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.ico_change_antion_rose) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new CircleBitmapDisplayer())
                    .build();
        }

        /**
         * Holds the row's widgets so a recycled row is not searched again; the constructor fills
         * the fields from the row view.
         */
        class ViewHolder {
            public ViewHolder(View view)
            {
                ButterKnife.inject(this, view);
            }
            // 资源变量

            @InjectView(R.id.change_antion_rosetotal)
            TextView tvActionRoseTotal;
            @InjectView(R.id.change_antion_icon)
            ImageView ivActionIcon;
            @InjectView(R.id.change_antion_time)
            TextView tvActionTime;
            @InjectView(R.id.change_antion_name)
            TextView tvActionName;
            @InjectView(R.id.change_antion_type)
            TextView tvActionType;
            @InjectView(R.id.account_change_view)
            View vActionView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and tagged with its holder only when no convertView is
            // offered; otherwise the holder is read back from the recycled view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_account_change, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AccountChangeEntity item = (AccountChangeEntity) getItem(position);
            Integer type = item.getAction_type();
            // These three are cleared first because not every action type sets them, and a
            // recycled row would otherwise keep the previous record's amount or profile click.
            holder.tvActionRoseTotal.setText("");
            holder.vActionView.setTag(null);
            holder.vActionView.setOnClickListener(null);

            // Each case sets its own label and unit; several codes share the same wording, such as
            // 1 and 13, and differ only in how the amount is formatted.
            switch (type) {
                case 10:
                    String giftName = item.getAttr1();
                    holder.tvActionName.setText(StringUtils.getStringWithoutNull(giftName, "赠送礼物"));
                    holder.tvActionType.setText("初吻币");
                    Double changeNum = item.getRose_total_chg();
                    String icon = item.getTarget_icon();
                    String username = item.getTarget_username();
                    // The other user's icon path is joined to a fixed server base URL by
                    // StringUtils.getImgAppendUrl.
                    ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/server/", icon), holder.ivActionIcon, cicleOptions);
                    // A positive amount is shown with a leading minus sign, so 5.0 becomes -5.0,
                    // while zero or a negative value is printed unchanged.
                    if (changeNum > 0) {
                        holder.tvActionRoseTotal.setText("-" + changeNum);
                    } else {
                        holder.tvActionRoseTotal.setText(String.valueOf(changeNum));
                    }
                    break;
                case 11:
                    giftName = item.getAttr1();
                    holder.tvActionName.setText(StringUtils.getStringWithoutNull(giftName, "收到礼物"));
                    holder.tvActionType.setText("初吻币");
                    changeNum = item.getRose_total_chg();
                    // Received gifts use the giver's icon and prefix a plus sign, so 5.0 shows as
                    // +5.0.
                    icon =item.getGiven_icon();
                    String givenuname = item.getGiven_username();
                    ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/server/", icon), holder.ivActionIcon, cicleOptions);
                    holder.tvActionRoseTotal.setText("+" + changeNum);
                    break;
                case 1:
                    holder.tvActionName.setText("初吻充值");
                    holder.tvActionType.setText("初吻币");
                    changeNum = item.getRose_total_chg();
                    // Only positive amounts get a plus; zero and negative values keep the sign
                    // String.valueOf gives them.
                    holder.tvActionRoseTotal.setText((changeNum > 0 ? "+" : "") + String.valueOf(changeNum));
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_chongzhi, holder.ivActionIcon, cicleOptions);
                    break;
                case 12:
                    holder.tvActionName.setText("提现到钱包");
                    holder.tvActionType.setText("初吻币");
                    changeNum = item.getRose_total_chg();
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    holder.tvActionRoseTotal.setText(String.valueOf(changeNum));
                    break;
                case 13:
                    holder.tvActionName.setText("初吻充值");
                    holder.tvActionType.setText("初吻币");
                    changeNum = item.getRose_total_chg();
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_chongzhi, holder.ivActionIcon, cicleOptions);
                    if (changeNum > 0) {
                        // This variant drops the fraction: intValue truncates toward zero, so 12.8
                        // shows as +12 and -3.6 as -3.
                        holder.tvActionRoseTotal.setText("+" + String.valueOf((int) (changeNum.intValue())));
                    } else {
                        holder.tvActionRoseTotal.setText(String.valueOf((int) (changeNum.intValue())));
                    }
                    break;
                case 2:
                    holder.tvActionName.setText("初吻消耗");
                    holder.tvActionType.setText("初吻币");
                    changeNum = item.getRose_total_chg();
                    holder.tvActionRoseTotal.setText((changeNum > 0 ? "+" : "") + changeNum);
                    Integer packageType = item.getPackage_type();
                    icon = item.getTarget_icon();
                    Integer gender = item.getTarget_gender();
                    Long id = item.getTarget_m_id();
                    String userName = item.getTarget_username();
                    // The plain icon is set first as a default, and a non-null package type
                    // replaces it below.
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    if (packageType != null) {
                        // Package type 1 shows the other user's avatar and makes the row open that
                        // user's profile through headClick, with the record stored as the tag
                        // headClick reads.
                        if (packageType == 1) {
                            ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/server/", icon), holder.ivActionIcon, cicleOptions);
                            holder.vActionView.setTag(item);
                            holder.vActionView.setOnClickListener(headClick);
                        } else if (packageType == 2 || packageType == 4) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.msg_type_game, holder.ivActionIcon, cicleOptions);
                        } else if (packageType == 3) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        } else {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        }
                    }

                    break;
                case 3:
                    holder.tvActionName.setText("红包获赠");
                    holder.tvActionType.setText("初吻币");
                    Double allinity = item.getAffinity_chg();
                    packageType = item.getPackage_type();
                    icon = item.getTarget_icon();
                    gender = item.getTarget_gender();
                    userName = item.getTarget_username();
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    if (packageType != null) {
                        if (packageType == 1) {
                            // For package type 1 the label is replaced by the other user's name.
                            holder.tvActionName.setText(userName);
                            ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/server/", icon), holder.ivActionIcon, cicleOptions);
                            holder.vActionView.setTag(item);
                            holder.vActionView.setOnClickListener(headClick);
                        } else if (packageType == 2 || packageType == 4) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.msg_type_game, holder.ivActionIcon, cicleOptions);
                        } else if (packageType == 3) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        } else {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        }
                        // The amount is shown only inside the package-type branch, so with a null
                        // package type the text cleared at the top of getView remains.
                        changeNum = item.getRose_total_chg();
                        if (changeNum > 0) {
                            holder.tvActionRoseTotal.setText("+" + changeNum);
                        } else {
                            holder.tvActionRoseTotal.setText(String.valueOf(changeNum));
                        }
                    }
                    break;
                case 4:
                    holder.tvActionName.setText("兑换礼品");
                    // Gift exchange here and its cancellation in case 7 take the amount from
                    // getRose_intergration_chg and use a different unit label from the rose-total
                    // cases.
                    holder.tvActionType.setText("初吻积分");
                    changeNum = item.getRose_intergration_chg();
                    holder.tvActionRoseTotal.setText((changeNum > 0 ? "+" : "") + String.valueOf(changeNum));
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_change, holder.ivActionIcon, cicleOptions);
                    break;
                case 9:
                    holder.tvActionName.setText("登录送初吻");
                    holder.tvActionType.setText("初吻币");
                    allinity = item.getRose_total_chg();
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    changeNum = item.getRose_total_chg();
                    if (changeNum > 0) {
                        holder.tvActionRoseTotal.setText("+" + changeNum);
                    } else {
                        holder.tvActionRoseTotal.setText(String.valueOf(changeNum));
                    }
                    break;
                case 5:
                    holder.tvActionName.setText("过期返还");
                    holder.tvActionType.setText("初吻币");
                    packageType = item.getPackage_type();
                    icon = item.getTarget_icon();
                    gender = item.getTarget_gender();
                    userName = item.getTarget_username();
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    if (packageType != null) {
                        if (packageType == 1) {
                            ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/server/", icon), holder.ivActionIcon, cicleOptions);
                        } else if (packageType == 2 || packageType == 4) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.msg_type_game, holder.ivActionIcon, cicleOptions);
                        } else if (packageType == 3) {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        } else {
                            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                        }
                        changeNum = item.getRose_total_chg();
                        if (changeNum > 0) {
                            holder.tvActionRoseTotal.setText("+" + changeNum);
                        } else {
                            holder.tvActionRoseTotal.setText(String.valueOf(changeNum));
                        }
                    }
                    break;
                case 6:
                    holder.tvActionName.setText("退初吻");
                    holder.tvActionType.setText("初吻币");
                    // This case takes its amount from getFortune_intergration_chg rather than
                    // getRose_total_chg.
                    changeNum = item.getFortune_intergration_chg();
                    holder.tvActionRoseTotal.setText((changeNum > 0 ? "+" : "") + String.valueOf(changeNum));
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    break;
                case 7:
                    holder.tvActionName.setText("取消礼品兑换");
                    holder.tvActionType.setText("初吻积分");
                    changeNum = item.getRose_intergration_chg();
                    holder.tvActionRoseTotal.setText((changeNum > 0 ? "+" : "") + String.valueOf(changeNum));
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_change, holder.ivActionIcon, cicleOptions);
                    break;
                case 8:
                    holder.tvActionName.setText("注册送初吻");
                    holder.tvActionType.setText("初吻币");
                    Double rose_total_chg = item.getRose_total_chg();
                    Double affinity_chg = item.getAffinity_chg();
                    // The rose total is preferred; only when it is null does the row switch to the
                    // affinity labels and amount, and when both are null the amount stays blank.
                    if (rose_total_chg != null) {
                        if (rose_total_chg > 0) {
                            holder.tvActionRoseTotal.setText("+" + rose_total_chg);
                        } else {
                            holder.tvActionRoseTotal.setText(String.valueOf(rose_total_chg));
                        }
                    } else {
                        if (affinity_chg != null) {
                            holder.tvActionName.setText("注册送积分");
                            holder.tvActionType.setText("初吻积分");
                            if (affinity_chg > 0) {
                                holder.tvActionRoseTotal.setText("+" + affinity_chg);
                            } else {
                                holder.tvActionRoseTotal.setText(String.valueOf(affinity_chg));
                            }

                        }
                    }
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ico_change_antion_rose, holder.ivActionIcon, cicleOptions);
                    break;
            }
            // The time line is filled for every type after the switch, from the record's creation
            // time.
            String timeStr = TimeUtils.between(item.getCreate_time());
            holder.tvActionTime.setText(StringUtils.doNullStr(timeStr));

            return convertView;
        }

        /**
         * Shared by every row; it reads the record from the clicked view's tag, which getView sets
         * only for package type 1 in cases 2 and 3, and opens the profile only when the target id
         * is present.
         */
        View.OnClickListener headClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountChangeEntity item = (AccountChangeEntity) v.getTag();
                Long m_id = item.getTarget_m_id();
                if (m_id != null) {
                    UserDetailActivity.startUserShowActivity(mActivity, m_id);
                }
            }
        };

    }
}
