/*
 * Activity that exists only to host game dialogs opened from any Context. Two static starters put
 * either a UserBase (someone accepted) or a UserBase plus a Message (a new invitation) into an
 * intent. processIntent, run from initView and from onNewIntent, picks the dialog by which extra
 * is present and finishes when nothing is shown. Dismiss and cancel listeners finish the activity,
 * so it lives about as long as its dialog. Accepting an invitation sends a join request, maps the
 * response to a received-status code, stores it on the message, in the database and through
 * ChatMessageSendUtil, then finishes unless the create-game dialog is up.
 */
package com.elmetia.barchat.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserBase;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.ui.adventure.AdventureScreenActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;

/**
 * 处理dialog提示窗
 */
public class CustomDialogActivity extends BaseActivity {

    /**
     * Intent extra keys; which one is present decides the dialog that processIntent shows.
     */
    private static final String KEY_SHOW_GAME_ACCEPT_DIALOG = "KEY_SHOW_GAME_DIALOG";
    private static final String KEY_New_GAME_DIALOG = "KEY_New_GAME_DIALOG";
    private static final String KEY_New_GAME_DIALOG_MSG = "KEY_New_GAME_DIALOG_MSG";

    /**
     * Launches this activity to tell the current user that someone accepted; a null user starts
     * nothing.
     */
    public static void showGameAcceptDialog(Context context, UserBase user) {
        if(user != null) {
            Intent intent = new Intent(context, CustomDialogActivity.class);
            // Needed when context is not an Activity, since Android then requires a new task to
            // start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The UserBase goes in as a Serializable extra and is read back with
            // getSerializableExtra.
            intent.putExtra(KEY_SHOW_GAME_ACCEPT_DIALOG, user);
            context.startActivity(intent);
        }
    }

    /**
     * Launches the invitation dialog. The Message is passed as a Parcelable so
     * handleNewGameMessage can read its command payload and later update its received status.
     */
    public static void showGameNewDialog(Context context, UserBase user, Message message) {
        if(user != null) {
            Intent intent = new Intent(context, CustomDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_New_GAME_DIALOG, user);
            intent.putExtra(KEY_New_GAME_DIALOG_MSG, message);
            context.startActivity(intent);
        }
    }


    @Override
    public void setView() {
        // A background layout only; all visible content comes from the dialogs.
        setContentView(R.layout.activity_empty_view_bg_layout);
    }

    @Override
    public void initView() {
        // Runs on first creation; onNewIntent repeats it when an instance already exists.
        processIntent();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before processIntent, which reads getIntent; without it the old
        // extras would be handled again.
        setIntent(intent);
        processIntent();
    }

    private void processIntent() {
        Intent intent = getIntent();
        // If both keys are present, the accept dialog wins. An intent with neither key finishes
        // the activity at once, as does an invitation that handleNewGameMessage declines.
        if(intent.hasExtra(KEY_SHOW_GAME_ACCEPT_DIALOG)) {
            UserBase user = (UserBase) intent.getSerializableExtra(KEY_SHOW_GAME_ACCEPT_DIALOG);
            showAdventureAcceptDialog(this, user);
        } else if(intent.hasExtra(KEY_New_GAME_DIALOG)) {
            boolean isHandle = handleNewGameMessage();
            if(!isHandle) {
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * Shows who accepted, with avatar, name and table. Its only button dismisses the dialog, and
     * dismissing or cancelling it finishes the activity.
     */
    private void showAdventureAcceptDialog(Context context, UserBase user) {
        if(user == null) {
            finish();
            return;
        }
        String userName = StringUtils.doNullStr(user.getUserName());
        String headIco = user.getHeadIco();
        String tableName = user.getTableName();

        // Left empty when there is no icon, which makes the loader show the default head image set
        // by showImageForEmptyUri.
        String headUrl = "";
        if(!TextUtils.isEmpty(headIco)) {
            headUrl = User.appendHeandPrifix(headIco);
        }
        //1.构建dialog的视图
        View adventureResultView = LayoutInflater.from(context).inflate(R.layout.pop_award_adventure_accept_dialog_layout, null);
        ImageView headImg = ButterKnife.findById(adventureResultView, R.id.award_user_info_head_img);

        TextView userNameTv = ButterKnife.findById(adventureResultView, R.id.award_user_name_tv);

        TextView userTableTv = ButterKnife.findById(adventureResultView, R.id.award_user_table_tv);

        Button confirmTv = ButterKnife.findById(adventureResultView, R.id.award_confirm_tv);


        // Circular avatar, cached in memory and on disk, decoded as RGB_565, which uses 2 bytes
        // per pixel against 4 for ARGB_8888.
        DisplayImageOptions praiseHeadImgOption = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//内存缓存
                .cacheOnDisk(true)//磁盘和缓存
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//缩放
                .displayer(new CircleBitmapDisplayer())//设置显示圆形图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();//构建完成

        ImageLoader.getInstance().displayImage(headUrl, headImg, praiseHeadImgOption);

        userNameTv.setText(userName);

        //2.构建dialog
        final Dialog dialog = new Dialog(context, R.style.dialog);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        userTableTv.setText(StringUtils.doNullStr(tableName));//初始化内容

        dialog.setContentView(adventureResultView);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shared by the accept dialog and the create-game dialog; when either is dismissed, the
     * activity ends.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }
    };


    /**
     * Set on both shown dialogs. The invitation dialog is not cancelable, so back and outside
     * touches never trigger it there.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Invitation dialog with the sender, table, offered rose quantity and challenge text, plus
     * reject and accept buttons. roseEntity must be non-null, and handleNewGameMessage checks that
     * before calling.
     */
    private void showNewAdventureDialog(Context context, UserBase user, final Message msg,
                                        final MessageCommandDataEntity roseEntity) {
        if (user == null) {
            finish();
            return;
        }

        String userName = StringUtils.doNullStr(user.getUserName());
        String headIco = user.getHeadIco();
        String tableName = user.getTableName();
        String headUrl = "";
        Integer quantity = roseEntity.getQuantity();
        if (!TextUtils.isEmpty(headIco)) {
            headUrl = User.appendHeandPrifix(headIco);
        }
        //1.构建dialog的视图
        View adventureResultView = LayoutInflater.from(context).inflate(R.layout.pop_award_adventure_new_game_dialog, null);
        ImageView headImg = ButterKnife.findById(adventureResultView, R.id.award_user_info_head_img);
        TextView userNameTv = ButterKnife.findById(adventureResultView, R.id.award_user_name_tv);
        TextView chanllengTv = ButterKnife.findById(adventureResultView, R.id.award_chanlleng_tv);
        TextView rejectButn = ButterKnife.findById(adventureResultView, R.id.dialog_left_butn);
        TextView confirmTv = ButterKnife.findById(adventureResultView, R.id.award_confirm_tv);
        //2.填充数据
        DisplayImageOptions praiseHeadImgOption = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//内存缓存
                .cacheOnDisk(true)//磁盘和缓存
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//缩放
                .displayer(new CircleBitmapDisplayer())//设置显示圆形图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();//构建完成

        ImageLoader.getInstance().displayImage(headUrl, headImg, praiseHeadImgOption);

        //set user name and table name
        String tableNamePrifix ="";
        if(TextUtils.isEmpty(tableName)) {
            tableNamePrifix="";
        }else{
            tableNamePrifix = tableName + "桌 ";
        }
        userNameTv.setText(tableNamePrifix + userName + "发起悬赏大冒险\n" +"悬赏玫瑰"+quantity+"朵\n");

        // doNullStr turns a null challenge into a string first, so trim has something to work on.
        chanllengTv.setText(StringUtils.doNullStr(user.getChallenge()).trim());
        //3.构建Dialog
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // Both buttons dismiss the dialog first. This dialog has no dismiss listener, so reject
        // finishes the activity itself, while accept leaves it open until the response callback in
        // acceptChalleng finishes it.
        View.OnClickListener clicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_left_butn:
                        finish();
                        break;
                    case R.id.award_confirm_tv:
                        acceptChalleng(roseEntity, msg);
                        break;
                }
            }
        };
        rejectButn.setOnClickListener(clicker);
        confirmTv.setOnClickListener(clicker);

        dialog.setContentView(adventureResultView);
        dialog.setOnCancelListener(cancelListener);
        // Not cancelable, so back and outside touches do not close it, and one of the two buttons
        // must be used.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Returns true only when it shows the invitation dialog. That needs a user and a message in
     * the intent, content that is a CommandNotificationMessage with non-null data, data that
     * parses to a result whose content is set, and a sender other than the current user. Any other
     * case returns false, and processIntent then finishes.
     */
    private boolean handleNewGameMessage() {
        boolean result = false;
        UserBase user = (UserBase) getIntent().getSerializableExtra(KEY_New_GAME_DIALOG);
        Message message = getIntent().getParcelableExtra(KEY_New_GAME_DIALOG_MSG);
        if(user != null && message != null) {
            MessageContent content = message.getContent();
            if (content instanceof CommandNotificationMessage) {
                CommandNotificationMessage cmdMsg = (CommandNotificationMessage) content;
                String name = cmdMsg.getName();
                name = StringUtils.doNullStr(name);
                String datas = cmdMsg.getData();
                if(datas != null) {
                    // The data string is JSON parsed with fastjson; its content part carries the
                    // game id and rose quantity used later.
                    MessageComandResultEntity roseResultEntity = JSONObject.parseObject(datas, MessageComandResultEntity.class);
                    if (roseResultEntity != null && roseResultEntity.getContent() != null) {
                        MessageCommandDataEntity roseEntity = roseResultEntity.getContent();
                        if(roseEntity != null) {
                            com.elmetia.barchat.entity.UserBase packageUser = user;
                            if (packageUser != null) {
                                long packageMid = packageUser.getmId();
                                long currUserId = User.getCurrUserId();
                                //是我自己发起的游戏，不弹窗
                                if (packageMid != currUserId) {
                                    showNewAdventureDialog(this, user, message, roseEntity);
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }



    /**
     * Offers to start a new game after a full one. Confirm opens AdventureScreenActivity and
     * finishes; close only dismisses, and the dismiss listener then finishes the activity.
     */
    private void showCreateGameDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_adventure_full_layout, null);
        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.setContentView(dialogView);
        alertDialog.setOnDismissListener(dismissListener);
        View confirm = ButterKnife.findById(dialogView, R.id.dialog_confirm_butn);
        View close = ButterKnife.findById(dialogView, R.id.dialog_close_butn);
        View.OnClickListener diaglogClicker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm_butn:
                        alertDialog.dismiss();
                        Intent intent = new Intent(CustomDialogActivity.this, AdventureScreenActivity.class);
                        CustomDialogActivity.this.startActivity(intent);
                        CustomDialogActivity.this.finish();
                        break;
                    case R.id.dialog_close_butn:
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        confirm.setOnClickListener(diaglogClicker);
        close.setOnClickListener(diaglogClicker);
        alertDialog.show();
    }


    /**
     * Sends a sign-up for the game id in roseEntity as the current user, behind a progress dialog,
     * then records the outcome on the message.
     */
    private void acceptChalleng(MessageCommandDataEntity roseEntity, final Message itemMsg) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "正在参加游戏");
        final GameAcceptObj acceptGame = new GameAcceptObj();
        acceptGame.setP_id(roseEntity.getP_id());
        acceptGame.setSign_up_m_id(User.getCurrUserId());
        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                // Dismissed before parsing, so the spinner closes on every outcome.
                progressDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);

                // A value of 1 means there is no status to record. Success and code -4 set 6, and
                // codes -1, -2, -3 and -5 set 8. Any other or missing code leaves 1, so the status
                // update is skipped.
                int msgState = 1;
                boolean keepOpen = false;
                if(NetResultDataEntity.isSuccess(resultEntity)) {
                    ToastUtil.showShort(CustomDialogActivity.this, "参加游戏成功");
                    msgState = 6;//通过
                }else {
                    String errorMsg = "";
                    if(resultEntity != null && resultEntity.getErrorCode() != null) {
                        int errorCode = resultEntity.getErrorCode();
                        if(errorCode == -1) {
                            errorMsg = "没有查询到此游戏记录";
                            msgState = 8;//无效的邀请
                        } else if(errorCode == -2) {
                            errorMsg = "游戏已过期";
                            msgState = 8;//无效的邀请
                        }else if(errorCode  == -3) {
                            msgState = 8;//无效的邀请
                            errorMsg = "游戏名额已满";
                            // On a full game this also offers to create a new one. The activity
                            // stays open until that dialog closes.
                            showCreateGameDialog();
                            keepOpen = true;
                        }else if(errorCode  == -4) {//已经报名
                            // Already signed up counts as accepted and gets the same status as
                            // success.
                            msgState = 6;
                            errorMsg = "已经报名";
                        }else if(errorCode  == -5) {//报名失败
                            errorMsg = "报名失败";
                            msgState = 8;
                        }
                    }
                    // Every failure shows this toast; an unmapped or missing code adds no detail
                    // text.
                    ToastUtil.showShort(CustomDialogActivity.this, "参加游戏失败 " + errorMsg);
                }

                // The status is written three ways: on the in-memory message, on matching
                // HisCommandMesageData rows, and through ChatMessageSendUtil.
                if(itemMsg!= null && msgState != 1) {
                    Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(msgState);
                    itemMsg.setReceivedStatus(receivedStatus);
                    //修改数据库，更新对象
                    ContentValues values = new ContentValues();
                    values.put("receivedStatus", msgState);
                    // Updates only the rows for this message id whose commandName is
                    // adventurerosepackage; the id is turned into a string to fill the first
                    // placeholder.
                    HisCommandMesageData.updateAll(HisCommandMesageData.class,values,
                            "messageId = ? and commandName = ?",
                            itemMsg.getMessageId()+"",
                            "adventurerosepackage");
                    //保存消息状态
                    ChatMessageSendUtil.savedMsgReceiveState(itemMsg.getMessageId(), receivedStatus,
                            "悬赏大冒险修改消息状态");
                }else{
                    // Reached for a null message, and also whenever msgState stayed 1, such as
                    // after an unmapped error code.
                    LogUtil.e("出错啦，message为空");
                }
                // Runs after every response, unless the create-game dialog is showing.
                if(!keepOpen) {
                    CustomDialogActivity.this.finish();
                }
            }
        };
        NetRequests.requestAcceptGame(this, acceptGame, resultProcessor);
    }


    /**
     * Holds the values that requestAcceptGame sends: the game id and the id of the member who
     * signs up.
     */
    class GameAcceptObj {
        private Long p_id;
        private Long sign_up_m_id;

        public Long getP_id() {
            return p_id;
        }

        public void setP_id(Long p_id) {
            this.p_id = p_id;
        }

        public Long getSign_up_m_id() {
            return sign_up_m_id;
        }

        public void setSign_up_m_id(Long sign_up_m_id) {
            this.sign_up_m_id = sign_up_m_id;
        }

    }

    /**
     * Consumes every key event that reaches the activity, including back, so back does not close
     * it while no dialog has focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
