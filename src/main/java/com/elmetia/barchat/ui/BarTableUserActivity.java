/*
 * Presents one bar table and lets the current user act on it. initView sizes the table icon and
 * the seat arc from the screen width, reads the table from the intent and calls
 * queryGroupAndTableInfo. That query's callback stores the group, shows either the game buttons or
 * the join row by membership, and passes the seated users to showTableUser. showTableUser pads the
 * list to at least six seats, builds an avatar column per seat in the ArcLayout, and after the
 * next layout pass showMenu animates every seat out from the arc's center. onButnClick handles
 * every tap, most actions gated on data the query filled in.
 */
package com.elmetia.barchat.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.entity.GroupDetailEntity;
import com.elmetia.barchat.entity.GroupDetailEntityResult;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.TablePersonReusltEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GroupDetailRequest;
import com.elmetia.barchat.entity.request.TableUserRequestEntity;
import com.elmetia.barchat.game.punchtadpole.PunchGameCreateActivity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CircleImageViewWithBottomTxt;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.arclayout.AnimatorUtils;
import com.elmetia.barchat.widget.arclayout.ArcLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows the users seated at one bar table on an arc around the table icon. From here the current
 * user can edit the table theme, join the table's group and start the table games. The table
 * itself is read from the intent extra EXTRA_TABLE_SELECTED.
 */
public class BarTableUserActivity extends BaseActivity {
    /**
     * initView finishes the screen when this extra is missing or its entity has no id.
     */
    public static final String EXTRA_TABLE_SELECTED = "BarTableUserActivity.EXTRA_TABLE_SELECTED";
    /**
     * initView reads this extra into tableResultEntity.
     */
    public static final String EXTRA_TABLE_ALL_DATA = "BarTableUserActivity.EXTRA_TABLE_ALL_DATA";
    /**
     * These fields are filled by ButterKnife.inject in setView and stay null until that call.
     */
    @InjectView(R.id.arc_layout)
    ArcLayout mArcLayout;
    //桌台图标
    @InjectView(R.id.table_item_ico)
    ImageView tableImgIco;
    //返回按钮
    @InjectView(R.id.titlebar_back)
    ImageButton backImg;
    //桌台名称
    @InjectView(R.id.show_tabname_tv)
    TextView tableNameTv;
    //桌台主题
    @InjectView(R.id.table_detaile_theme_name)
    TextView themeNameDisplayTv;
    /**
     * The edit button that swaps the theme display row for the edit row.
     */
    @InjectView(R.id.table_detaile_edt_butn)
    ImageButton themeNameEdtButn;
    @InjectView(R.id.theme_name_edt_view)
    View themeNameEdtView;
    /**
     * Disabled and relabelled once a join application succeeds.
     */
    @InjectView(R.id.table_detail_applay_join)
    Button applyJoinButn;
    @InjectView(R.id.theme_name_show_view)
    View themeNameShowView;
    @InjectView(R.id.titlebar_title)
    TextView titleTv;
    @InjectView(R.id.table_detaile_theme_name_edt)
    EditText themeNameInputEdt;
    /**
     * Holds the game buttons; shown only when the group query reports that the current user is a
     * member.
     */
    @InjectView(R.id.table_detail_butn_layout)
    View gameButnView;
    @InjectView(R.id.table_detaile_theme_edt_confirm_butn)
    ImageButton themeNameInputConfirmButn;
    /**
     * Shown instead of gameButnView for non-members; initView hides both until the query answers.
     */
    @InjectView(R.id.table_detail_join_layout)
    View joinView;

    PopupWindow popupWindow;
    protected Handler mHandler = new Handler();
    /**
     * Built in initView; each gives its gender's default head as the placeholder while loading,
     * for an empty URI and on failure.
     */
    DisplayImageOptions maleCicleOptions;
    DisplayImageOptions femaleCicleOptions;
    //显示用户
    private int maxSum = 7;
    /**
     * The padded list last shown, empty seats included.
     */
    private List<User> membersList;
    /**
     * Lists shorter than this are padded with empty users, so the arc always shows at least six
     * seats.
     */
    private int userNumMinValue = 6;
    /**
     * Screen width in pixels, set in initView; userHeadSize and axiRadio are fixed fractions of
     * it.
     */
    int screenWidth;
    int userHeadSize;
    int axiRadio;
    private LoadingDialog mDialog;
    /**
     * Null until initView reads it from the intent; the theme confirm path checks it before
     * building a request.
     */
    private Long tableId;
    private BarTableInfoEntity tableInfoEntity;
    private BarTableResultEntity tableResultEntity;
    private String table_name;
    /**
     * Set only when the group query returns both a group and a membership flag; the join, rose and
     * adventure handlers re-check it and stop with a toast while it is null.
     */
    private GroupDetailEntityResult groupDetailEntity;

    /**
     * initView reads the table back from EXTRA_TABLE_SELECTED; without it the screen toasts and
     * finishes at once.
     */
    public static void showTableDetail(Context context, BarTableInfoEntity selectedEntity, BarTableResultEntity tableResultEntity) {
        Intent intent = new Intent();
        intent.setClass(context, BarTableUserActivity.class);
        // Both entities go in as Serializable extras, which initView reads back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_TABLE_SELECTED, selectedEntity);
        intent.putExtra(EXTRA_TABLE_ALL_DATA, tableResultEntity);
        context.startActivity(intent);
    }


    @OnClick({R.id.titlebar_back, R.id.table_item_ico, R.id.table_detaile_edt_butn, R.id.table_detaile_theme_edt_confirm_butn,
            R.id.table_detail_applay_join, R.id.table_detail_star_butn, R.id.table_detail_tantan_butn,
            R.id.table_detail_kedou_butn, R.id.table_send_package_butn, R.id.table_sky_ico_risk_butn})
    void onButnClick(View v) {
        // Cases that lack the data they need show a toast and return or break early, so no request
        // or screen is started.
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.table_item_ico:
                showFunctionPop(v);
                break;
            case R.id.table_detaile_edt_butn:
                // The edit row replaces the display row; a successful save or the "否" choice in
                // the failure dialog swaps them back.
                themeNameShowView.setVisibility(View.GONE);
                themeNameEdtView.setVisibility(View.VISIBLE);
                break;
            case R.id.table_detaile_theme_edt_confirm_butn:
                // Without a table id there is nothing to address the change to.
                if (tableId == null) {
                    ToastUtil.showShort(mActivity, R.string.table_no_data);
                    return;
                }
                String themName = themeNameInputEdt.getText().toString();
                // The blank check trims, so whitespace-only input is rejected, but the untrimmed
                // text is what gets sent; "  Friday  " goes out with its spaces.
                if (TextUtils.isEmpty(themName.trim())) {
                    ToastUtil.showShort(mActivity, "请先输入内容...");
                    return;
                }
                TableMofify tableMofify = new TableMofify();
                tableMofify.setTable_id(tableId);
                tableMofify.setM_id(User.getCurrUserId());
                tableMofify.setTable_nick_name(themName);
                // The dialog is cancelable, so the user can close it before the reply arrives; the
                // callback still calls dismiss and updates the views.
                final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在修改桌台主题...");
                progressDialog.setCancelable(true);
                IConnResult resultProcessor = new IConnResult() {
                    @Override
                    public void commonConectResult(String result, int connectionType, Object requestObject) {
                        progressDialog.dismiss();
                        final NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                        if (NetResultDataEntity.isSuccess(resultEntity)) {
                            // The saved name is read back from requestObject cast to TableMofify,
                            // so the object passed to requestTableMarkModify must be this
                            // TableMofify. Updating the display, the input box and tableInfoEntity
                            // together means a later edit starts from the saved name.
                            TableMofify tableMofify = (TableMofify) requestObject;
                            String table_nick_name = tableMofify.getTable_nick_name();
                            themeNameDisplayTv.setText(table_nick_name);
                            themeNameInputEdt.setText(table_nick_name);
                            tableInfoEntity.setTable_nick_name(table_nick_name);
                            themeNameShowView.setVisibility(View.VISIBLE);
                            themeNameEdtView.setVisibility(View.GONE);
                            ToastUtil.showShort(mActivity, "修改成功");
                        } else {
                            String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                            // On failure, "是" only closes the dialog and leaves the edit row open
                            // for another try; "否" also restores the display row, which still
                            // shows the old theme.
                            new AlertDialog.Builder(mActivity).setTitle("抱歉").setMessage("修改失败 " + errorMsg + ",是否继续尝试修改？")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    themeNameShowView.setVisibility(View.VISIBLE);
                                    themeNameEdtView.setVisibility(View.GONE);
                                }
                            })
                                    .create().show();
                        }
                    }
                };
                NetRequests.requestTableMarkModify(mActivity, tableMofify, resultProcessor);
                break;
            case R.id.table_detail_applay_join:
                // The same four-part null check guards join, rose and adventure; a group with no
                // id fails it even though the query stored the group.
                if (groupDetailEntity == null || groupDetailEntity.getIsMember() == null || groupDetailEntity.getGroup() == null || groupDetailEntity.getGroup().getId() == null) {
                    ToastUtil.showShort(mActivity, "抱歉，未获取到群组信息，暂时不能加入该群");
                    break;
                }
                GroupDetailEntity group = groupDetailEntity.getGroup();
                // Concatenating with "" turns the numeric group id into the String that joinGroup
                // takes.
                String groupId = "" + group.getId();
                String groupName = StringUtils.doNullStr(group.getGroup_name());
                RongIMClient.OperationCallback callback = new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showShort(mActivity, "申请成功");
                        // After a successful application the button is disabled and relabelled, so
                        // the same application cannot be sent again from this screen.
                        applyJoinButn.setEnabled(false);
                        applyJoinButn.setText("申请加入中...");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtil.e("很抱歉，申请失败 errcode:" + errorCode.getMessage() + ",ErrorValue:" + errorCode.getValue());
                        ToastUtil.showShort(mActivity, "很抱歉，申请失败");
                    }
                };

                RongIMClient.getInstance().joinGroup(groupId, groupName, callback);
                break;
            case R.id.table_detail_tantan_butn:
                Intent t = new Intent(mActivity, TanTanActivity.class);
                startActivity(t);
                break;
            case R.id.table_detail_kedou_butn:
                // The punch game is created for the bar, so it needs the organ id from the table
                // entity; a missing entity or id stops with a toast.
                if (tableInfoEntity == null) {
                    ToastUtil.showShort(mActivity, R.string.table_no_data);
                    return;
                }
                Long organ_id = tableInfoEntity.getOrgan_id();
                if (organ_id == null) {
                    ToastUtil.showShort(mActivity, "抱歉，未获取到酒吧信息，发起游戏失败");
                    return;
                }
                PunchGameCreateActivity.showCreateGame(mActivity, organ_id);
                break;
            case R.id.table_detail_star_butn:
                MeteorVaseActivity.showMeteor(mActivity);
                break;
            case R.id.table_send_package_butn:
                if (groupDetailEntity == null || groupDetailEntity.getIsMember() == null || groupDetailEntity.getGroup() == null || groupDetailEntity.getGroup().getId() == null) {
                    ToastUtil.showShort(mActivity, "抱歉，未获取到群组信息，暂不能送玫瑰");
                    break;
                }
                GroupDetailEntity group2 = groupDetailEntity.getGroup();
                // Roses are sent to the whole table group, keyed only by its id.
                SendRoseAcivity.startSendRoseGroup(mActivity, group2.getId());
                break;
            case R.id.table_sky_ico_risk_butn:
                if (groupDetailEntity == null || groupDetailEntity.getIsMember() == null || groupDetailEntity.getGroup() == null || groupDetailEntity.getGroup().getId() == null) {
                    ToastUtil.showShort(mActivity, "抱歉，未获取到群组信息，暂不能发送大冒险");
                    break;
                }
                // After the adventure message is sent, the listener waits 800 ms and then opens
                // the group chat. new Handler() binds to the Looper of the thread that calls
                // onGameMsgSentListener, so that thread must have one.
                ChatMessageSendUtil.GameMsgSentListener sentListener = new ChatMessageSendUtil.GameMsgSentListener() {
                    @Override
                    public void onGameMsgSentListener() {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // groupDetailEntity is read again when the delay ends; the
                                // conversation type is passed as the int that ChatUtil maps GROUP
                                // to.
                                ChatDetailActivity.startChat(mActivity, ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.GROUP), "" + groupDetailEntity.getGroup().getId(), com.elmetia.barchat.utils.StringUtils.doNullStr(groupDetailEntity.getGroup().getGroup_name()));
                            }
                        }, 800L);
                    }
                };
                // The adventure goes to the table's group as a GROUP conversation; sentListener
                // fires once the message is sent.
                ChatMessageSendUtil.requestGameAdven(BarTableUserActivity.this, "" + groupDetailEntity.getGroup().getId(), Conversation.ConversationType.GROUP, null, true, sentListener);

                break;
            default:
                break;
        }
    }

    private void showUserDetail(Context context, User user) {
        // A null user is ignored; otherwise the detail screen is opened by the user's m_id.
        if (user != null) {
            UserDetailActivity.startUserShowActivity(context, user.getM_id());
        }
    }

    /**
     * Asks for the group of the table, addressed by tableId as d_id, with the seated-user list but
     * without the member list, on behalf of the current user.
     */
    private void queryGroupAndTableInfo() {
        GroupDetailRequest requestEntity = new GroupDetailRequest();
        requestEntity.setMembers_list(false);
        requestEntity.setD_id(tableId);
        requestEntity.setTable_list(true);
        requestEntity.setM_id(User.getCurrUserId());
        final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在获取桌台信息...");
        progressDialog.setCancelable(true);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println(result);
                progressDialog.dismiss();
                final NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                boolean getUser = false;
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    GroupDetailEntityResult groupDetailEntity = NetResultDataEntity.parseResultObject(resultEntity, GroupDetailEntityResult.class);
                    // Only a response carrying both a group and a membership flag is stored; the
                    // response's url_img is copied onto the group first.
                    if (groupDetailEntity != null && groupDetailEntity.getIsMember() != null && groupDetailEntity.getGroup() != null) {
                        groupDetailEntity.getGroup().setUrl_img(groupDetailEntity.getUrl_img());
                        // The local groupDetailEntity shadows the field, so the field is written
                        // through BarTableUserActivity.this.
                        BarTableUserActivity.this.groupDetailEntity = groupDetailEntity;
                        // Unboxing cannot throw here, because isMember was checked for null in the
                        // condition above.
                        final boolean isMember = groupDetailEntity.getIsMember();
                        if (isMember) {
                            gameButnView.setVisibility(View.VISIBLE);
                            joinView.setVisibility(View.GONE);
                        } else {
                            gameButnView.setVisibility(View.GONE);
                            joinView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Users are shown whenever the response parsed, even if the group check above
                    // failed and the buttons stay hidden.
                    if (groupDetailEntity != null) {
                        List<User> membersList = groupDetailEntity.getTableList();
                        if (membersList != null) {
                            // getUser becomes true for any non-null list, even an empty one. A
                            // null list or an unparsable response leaves it false and adds the
                            // second toast with the server error; a null list also yields six
                            // blank seats.
                            getUser = true;
                            if (membersList.size() > 0) {
                                String url_img = groupDetailEntity.getUrl_img();
                                for (User user : membersList) {
                                    // The response's url_img is copied onto every user before
                                    // display.
                                    user.setUrl_img(url_img);
                                }
                            } else {
                                ToastUtil.showShort(mActivity, R.string.table_user_empty);
                            }
                        } else {
                            membersList = new ArrayList<User>();
                            ToastUtil.showShort(mActivity, R.string.table_user_empty);
                        }
                        showTableUser(membersList);
                    }

                } else {
                    LogUtil.e("未查询到是否已加入群组信息和桌台信息");
                }
                if (!getUser) {
                    ToastUtil.showShort(mActivity, "未获取到桌台信息 " + NetResultDataEntity.getErrorMsg(resultEntity));
                }
            }
        };
        NetRequests.requestGroupDetail(mActivity, requestEntity, resultProcessor);
    }

    /**
     * Loads the seated users from the table-user endpoint instead of the group query and copies
     * url_img and url_web onto each of them. It uses mDialog, which initView creates.
     */
    public void requestTableUserData() {
        mDialog.show();
        final TableUserRequestEntity requestEntity = new TableUserRequestEntity();
        requestEntity.setD_id(tableId);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                System.out.println(result);
                mDialog.dismiss();
                final NetResultDataEntity dataResultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(dataResultEntity)) {
                    TablePersonReusltEntity tablePersonEntity = NetResultDataEntity.parseResultObject(dataResultEntity, TablePersonReusltEntity.class);
                    boolean getUser = false;
                    if (tablePersonEntity != null) {
                        List<User> membersList = tablePersonEntity.getMembersList();
                        if (membersList != null) {
                            getUser = true;
                            if (membersList.size() > 0) {
                                String url_img = tablePersonEntity.getUrl_img();
                                String url_web = tablePersonEntity.getUrl_web();
                                for (User user : membersList) {
                                    user.setUrl_img(url_img);
                                    user.setUrl_web(url_web);
                                }
                            } else {
                                ToastUtil.showShort(mActivity, R.string.table_user_empty);
                            }
                        } else {
                            ToastUtil.showShort(mActivity, R.string.table_user_empty);
                            membersList = new ArrayList<User>();
                        }
                        showTableUser(membersList);
                    }
                    // False when the response parsed to nothing or carried no list; an empty list
                    // still counts as fetched.
                    if (!getUser) {
                        ToastUtil.showShort(mActivity, getString(R.string.table_user_fail));
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(dataResultEntity);
                    ToastUtil.showShort(mActivity, getString(R.string.query_failed) + " " + errorMsg);
                }
            }
        };
        NetRequests.requestTableUserInfo(mActivity, requestEntity, resultProcessor);
    }

    /**
     * Padding adds to the list it is given. Example: 3 users with userNumMinValue 6 gives 3 empty
     * users and 6 seats; 6 is not above maxSum 7, so every avatar keeps userHeadSize.
     */
    private void showTableUser(List<User> membersList) {
        if (membersList == null) {
            membersList = new ArrayList<User>();
        }
        if (membersList.size() < userNumMinValue) {
            int emptyUserSize = userNumMinValue - membersList.size();
            for (int i = 0; i < emptyUserSize; i++) {
                User emptyUser = new User();
                emptyUser.setEmptyUser(true);
                membersList.add(emptyUser);
            }
        }
        this.membersList = membersList;
        // Clearing first makes a repeat call replace the seats rather than add to them.
        mArcLayout.removeAllViews();
        int userCount = membersList.size();
        int currSize = userHeadSize;
        // Example: 10 seats with userHeadSize 202 gives scale 0.7 and currSize (int) 141.4 = 141
        // px.
        if (userCount > maxSum) {
            float scaleSize = (maxSum * 1f) / userCount;
            currSize = (int) (userHeadSize * scaleSize);
        }
        for (int i = 0; i < userCount; i++) {
            User tempUser = membersList.get(i);
            LinearLayout container = new LinearLayout(mActivity);
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            container.setOrientation(LinearLayout.VERTICAL);
            CircleImageViewWithBottomTxt userImg = new CircleImageViewWithBottomTxt(BarTableUserActivity.this);
            // Gender picks the default head drawable, the image options and later the gender icon
            // beside the name.
            boolean female = User.isFemale(tempUser);
            userImg.setImageResource(female ? R.drawable.ico_head_default_female : R.drawable.ico_head_default_male);
            String headIcoUrl;
            if (tempUser.isEmptyUser()) {
                headIcoUrl = "drawable://" + R.drawable.ic_table_user_empty;
            } else {
                headIcoUrl = User.getHeadIcoUrl(tempUser);
            }

            ImageLoader.getInstance().displayImage(headIcoUrl, userImg, (female) ? femaleCicleOptions : maleCicleOptions, new ImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {
                    System.out.println("桌台头像加载开始：" + imageUri);
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String failMsg = "";
                    if (failReason != null && failReason.getCause() != null) {
                        failMsg = StringUtils.doNullStr(failReason.getCause().getMessage());
                    }
                    System.out.println("桌台头像加载失败：" + imageUri+",失败原因："+failMsg);
                    // The view's skymap_headimg_key_imgdisplayflag tag records the load result:
                    // false here, true on completion.
                    view.setTag(R.id.skymap_headimg_key_imgdisplayflag, false);
                }

                public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                    view.setTag(R.id.skymap_headimg_key_imgdisplayflag, true);
                    System.out.println("桌台头像加载完成" + imageUri);
                    // Redraws the avatar now that the loaded image and its flag tag are set.
                    view.invalidate();
                }

                public void onLoadingCancelled(String imageUri, View view) {
                    System.out.println("桌台头像加载取消" + imageUri);
                }
            });
            userImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(currSize, currSize);
            userImg.setLayoutParams(imgParam);
            userImg.setOutBorderColor(Color.parseColor("#3C3338"), 5);
            // headClick reads this tag back to decide whether the seat has a user.
            userImg.setTag(tempUser);
            userImg.setOnClickListener(headClick);
            container.addView(userImg);
            // Only real users get a name line and a constellation line; an empty seat is just its
            // icon.
            if (!tempUser.isEmptyUser()) {
                TextView nameTv = new TextView(mActivity);
                LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                nameParam.gravity = Gravity.CENTER_HORIZONTAL;
                String userName = User.getUserName(tempUser);
                nameTv.setText(userName);
                nameTv.setTextColor(Color.WHITE);
                // Both text lines scale with the avatar: the name is 17/93 and the constellation
                // 14/93 of currSize in pixels, then converted to sp. With currSize 141 the name is
                // about 25.8 px.
                float nameSize = (currSize * 1.0f * 17) / 93;
                nameTv.setTextSize(ScreenUtils.px2sp(mActivity, nameSize));
                nameTv.setCompoundDrawablePadding(ScreenUtils.dip2px(mActivity, 3));
                nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, female ? R.drawable.ico_female : R.drawable.ico_male, 0);
                container.addView(nameTv, nameParam);
                TextView starTv = new TextView(mActivity);
                starTv.setTextColor(Color.parseColor("#F276BC"));
                String starSeat = tempUser.getConstellation();
                // With no stored constellation it is worked out from the birth date, or from
                // January 1 when there is none. Calendar months start at 0, hence the +1.
                if (TextUtils.isEmpty(starSeat)) {
                    Date birth = tempUser.getBirth();
                    Calendar calendar = Calendar.getInstance();
                    if (birth == null) {
                        calendar.set(Calendar.MONTH, 0);
                        calendar.set(Calendar.DATE, 1);
                    } else {
                        calendar.setTime(birth);
                    }
                    starSeat = User.getStarSeat(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                }
                starTv.setText(starSeat);
                float starSize = (currSize * 1.0f * 14) / 93;
                starTv.setTextSize(ScreenUtils.px2sp(mActivity, starSize));
                LinearLayout.LayoutParams starTvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                starTvParam.gravity = Gravity.CENTER_HORIZONTAL;
                container.addView(starTv, starTvParam);
                mArcLayout.addView(container);
            } else
                //当用户为空的时候，只显示一个图标
            {
                mArcLayout.addView(container);
            }

        }
        // showMenu needs the seats' laid-out positions, so it waits for the next global layout;
        // the listener removes itself first so it runs once per call.
        ViewTreeObserver viewTreeObserver = mArcLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mArcLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                showMenu();
            }
        });
    }

    View.OnClickListener headClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the User set in showTableUser; an empty seat or a missing tag gets the
            // toast instead of a detail screen.
            User user = (User) v.getTag();
            if (user != null && !user.isEmptyUser()) {
                showUserDetail(v.getContext(), user);
            } else {
                ToastUtil.showShort(v.getContext(), "此处暂无用户");
            }
        }
    };

    /**
     * Every seat animates out from the arc's center over the same 500 ms; width / 2 and height / 2
     * are in the arc's own coordinates, the same frame as each child's left and top.
     */
    private void showMenu() {
        int width = mArcLayout.getWidth();
        int height = mArcLayout.getHeight();

        List<Animator> animList = new ArrayList<Animator>();
        for (int i = 0, len = mArcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(mArcLayout.getChildAt(i), width / 2, height / 2));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Example: a seat at left 100, right 200, top 50, bottom 150 has center (150, 100). With the
     * arc center at (540, 200), dx is 390 and dy is 100.
     */
    private Animator createShowItemAnimator(View item, int centerX, int centerY) {

        float xLeft = item.getLeft();
        float xRight = item.getRight();
        float yTop = item.getTop();

        float yBottom = item.getBottom();
        //item的中心点坐标
        float xCenter = (xLeft + (xRight - xLeft) / 2);
        // bottom + (top - bottom) / 2 equals the vertical midpoint; for top 50 and bottom 150 that
        // is 100.
        float yCenter = (yBottom + (yTop - yBottom) / 2);

        float dx = centerX - xCenter;
        float dy = centerY - yCenter;

        // The offset is applied at once, so the seat sits at the center before the animator starts
        // rather than showing for a frame at its final place.
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.scaleX(0.0f, 1.0f), AnimatorUtils.scaleY(0.0f, 1.0f),
                AnimatorUtils.translationX(dx, 0.0f), AnimatorUtils.translationY(dy, 0.0f));
        // The animator scales each seat from 0 to 1 while moving it back to its laid-out place,
        // speeding up toward the end.
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The popup is 250 by 115 dp, centered above the tapped view. Example: an icon at x 400 that
     * is 248 px wide, with a popup 750 px wide, gives x = 400 + 124 - 375 = 149; y is the icon's
     * top minus the popup height.
     */
    private void showFunctionPop(View bottomView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.table_user_function_dialog_layout, null);
        Context context = bottomView.getContext();
        int width = ScreenUtils.dp2px(context, 250);
        int height = ScreenUtils.dp2px(context, 115);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // PopupWindow needs a background for outside taps to dismiss it, so an empty ColorDrawable
        // is set even though nothing is drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ImageButton drinkButn = (ImageButton) ButterKnife.findById(contentView, R.id.table_pop_drink);
        ImageButton footButn = (ImageButton) ButterKnife.findById(contentView, R.id.table_pop_foot);
        ImageButton hungButn = (ImageButton) ButterKnife.findById(contentView, R.id.table_pop_hung);
        View.OnClickListener butnCliker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the action is sent, whichever button was tapped.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.table_pop_drink:
                        doTableAction("敬一杯");
                        break;
                    case R.id.table_pop_foot:
                        doTableAction("踩一踩");
                        break;
                    case R.id.table_pop_hung:
                        doTableAction("抱一抱");
                        break;
                    default:
                        break;
                }
            }
        };
        drinkButn.setOnClickListener(butnCliker);
        footButn.setOnClickListener(butnCliker);
        hungButn.setOnClickListener(butnCliker);

        int parentWidth = bottomView.getMeasuredWidth();
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);
        popupWindow.showAtLocation(bottomView, Gravity.NO_GRAVITY, location[0] + parentWidth / 2 - width / 2, location[1] - height);
    }

    /**
     * Sends the chosen action text for this table, with the current user as sender, and reports
     * the result in a toast.
     */
    private void doTableAction(String content) {
        TableActionObject tableActionObject = new TableActionObject();
        tableActionObject.setD_id(tableId);
        tableActionObject.setInteraction(content);
        tableActionObject.setSender_m_id(User.getCurrUserId());
        final ProgressDialog progressDialog = ProgressDialog.show(mActivity, null, "正在发送");
        progressDialog.setCancelable(true);
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                progressDialog.dismiss();
                final NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    ToastUtil.showShort(mActivity, "发送成功");
                } else {
                    ToastUtil.showShort(mActivity, "发送失败 " + NetResultDataEntity.getErrorMsg(resultEntity));
                }
            }
        };
        NetRequests.requestTableAction(mActivity, tableActionObject, resultProcessor);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the sky map's shared selection.
        BarTableSkyMapActivity.selectedTable = null;
    }

    @Override
    public void setView() {
        // inject must follow setContentView so that the required ids exist in the view tree.
        setContentView(R.layout.table_user_detail_layout);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        if (getIntent() == null) {
            ToastUtil.showShort(mActivity, "没有桌台数据");
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(mActivity);
        // Example: a screen 1080 px wide gives a table icon of (int) 247.5 = 247 px, userHeadSize
        // 202 and an axis radius of 360.
        float centerRatio = 0.22916667f;
        int centerWidth = (int) (screenWidth * centerRatio);
        userHeadSize = (int) (screenWidth * 0.1875);
        axiRadio = (int) (screenWidth * 0.3333333333333333);
        mArcLayout.setAxisRadius(axiRadio);
        mArcLayout.invalidate();

        ViewGroup.LayoutParams layoutParams = tableImgIco.getLayoutParams();
        layoutParams.width = centerWidth;
        layoutParams.height = centerWidth;
        tableImgIco.setLayoutParams(layoutParams);

        backImg.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.table_title);
        hideScanButn();
        showNotiButn();
        mDialog = new LoadingDialog(this);
        maleCicleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        femaleCicleOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_head_default_female)
                .showImageForEmptyUri(R.drawable.ico_head_default_female)
                .showImageOnFail(R.drawable.ico_head_default_female).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        //判断是否有数据，如果没有桌台数据，则处理
        tableInfoEntity = (BarTableInfoEntity) getIntent().getSerializableExtra(EXTRA_TABLE_SELECTED);
        tableResultEntity = (BarTableResultEntity) getIntent().getSerializableExtra(EXTRA_TABLE_ALL_DATA);
        // finish() does not end this method, so each check returns straight after it.
        if (tableInfoEntity == null) {
            ToastUtil.showShort(mActivity, R.string.table_no_data);
            finish();
            return;
        }
        if (tableInfoEntity.getId() == null) {
            ToastUtil.showShort(mActivity, R.string.table_no_data);
            finish();
            return;
        }
        // From here on tableId is non-null, which the theme, group and action requests rely on.
        tableId = tableInfoEntity.getId();
        table_name = StringUtils.doNullStr(tableInfoEntity.getTable_name());
        tableNameTv.setText(table_name);
        String remark = StringUtils.doNullStr(tableInfoEntity.getTable_nick_name());
        themeNameDisplayTv.setText(remark);
        themeNameInputEdt.setText(remark);
        // Both rows stay hidden until queryGroupAndTableInfo reports membership.
        joinView.setVisibility(View.GONE);
        gameButnView.setVisibility(View.GONE);
        queryGroupAndTableInfo();
        findViewById(android.R.id.content);
    }

    @Override
    public void setListener() {

    }

    /**
     * Request body for a theme change: the table id, the current user's id and the new theme. It
     * is passed to requestTableMarkModify and read back in that request's callback.
     */
    class TableMofify {
        private Long m_id;
        private Long table_id;
        private String table_nick_name;

        public Long getTable_id() {
            return table_id;
        }

        public void setTable_id(Long table_id) {
            this.table_id = table_id;
        }

        public Long getM_id() {
            return m_id;
        }

        public void setM_id(Long m_id) {
            this.m_id = m_id;
        }

        public String getTable_nick_name() {
            return table_nick_name;
        }

        public void setTable_nick_name(String table_nick_name) {
            this.table_nick_name = table_nick_name;
        }
    }

    /**
     * Request body for a table action: the table id as d_id, the action text and the sender's user
     * id.
     */
    class TableActionObject {
        private Long d_id;
        private String interaction;
        private Long sender_m_id;

        public Long getSender_m_id() {
            return sender_m_id;
        }

        public void setSender_m_id(Long sender_m_id) {
            this.sender_m_id = sender_m_id;
        }

        public Long getD_id() {
            return d_id;
        }

        public void setD_id(Long d_id) {
            this.d_id = d_id;
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
        }
    }
}
