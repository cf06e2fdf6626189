/*
 * Lets the user either file a complaint against an activity, with an optional photo, or submit a
 * reason rejecting a complaint received as a chat message. showComplaint puts the message in the
 * static currMsg, and initView reads it to choose the mode, the title and the texts; in complaint
 * mode it also takes the activity from MineActFragment.ActEntity. The button calls Complaint,
 * which sends one of two requests and, on success, opens ActComplaintSucceedActivity after a
 * one-second delay and closes this screen. The photo travels from the popup through initFile, the
 * camera or gallery and onActivityResult into mCurrentPhotoFile, which the complaint request
 * sends.
 */
package com.elmetia.barchat.ui.invitation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.entity.InvitationEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ActAccusrevEntity;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.HisCommandMesageData;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.fragments.MineActFragment;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;

import java.io.File;
import java.io.IOException;

/**
 * 活动投诉
 *
 */
public class InvitationComplaintActivity extends TakePhotoBaseActivity implements View.OnClickListener {

    @InjectView(R.id.complain_cause_image_iv)
    ImageView ivCauseImg;
    @InjectView(R.id.butn_complaint_act)
    Button butnComplaint;
    @InjectView(R.id.complaint_act_desc_tv)
    TextView tvDesc;
    @InjectView(R.id.complain_cause_text_edit)
    EditText etCauseText;
    //图片地址
    private String fileName = "";
    //活动实体类
    private InvitationEntity ActEntity;
    //当前用户
    private User mUser;
    /**
     * Set only in initView, from whether currMsg is null; Complaint uses it to choose which
     * request to send.
     */
    boolean isRejected = false;//是否是驳回投诉
    /**
     * Trimmed text of the reason field, refreshed by each request method before it checks for
     * emptiness.
     */
    String content;
    /**
     * Created in initView; both request methods show it before sending, and their callbacks
     * dismiss it.
     */
    LoadingDialog mDialog;
    /**
     * Static so showComplaint can pass the message to the new activity. initView reads it to pick
     * the mode: non-null means the reject-complaint screen, null means the complaint screen.
     */
    public static Message currMsg;//投诉消息对象,有值则为驳回投诉

    /**
     * Stores the message in the static field before starting, because the intent carries no
     * extras; FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the screen.
     * Passing null opens complaint mode.
     */
    public static void showComplaint(Context content, Message message) {
        Intent intent = new Intent(content, InvitationComplaintActivity.class);
        currMsg = message;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);

    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_act_complaint_layout);
        // Binds the annotated fields through the generated injector, so ivCauseImg, butnComplaint,
        // tvDesc and etCauseText are usable only after this call.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.butn_complaint_act)
    void Complaint(View v) {
        // isRejected is not reassigned after initView, so the button's action stays the same while
        // the screen is open.
        if (isRejected) {
            requestActAccusrev();
        } else {
            requestActComplaint();
        }
    }

    /**
     * Sends the rejection reason together with the follow id found in currMsg's command data. The
     * id stays null when currMsg is null, when its data is empty, or when the parsed JSON has no
     * content object.
     */
    private void requestActAccusrev() {
        content = etCauseText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入驳回理由");
            return;
        }

        mDialog.show();
        Long act_follow = null;
        if (currMsg != null) {
            MessageContent messageContent = currMsg.getContent();
            // Only command notification messages carry the follow id; for any other content the
            // method stops here.
            if (!(messageContent instanceof CommandNotificationMessage)) {
                return;
            }
            CommandNotificationMessage cmdBoby = (CommandNotificationMessage) messageContent;
            String cmdData = cmdBoby.getData();
            if (!TextUtils.isEmpty(cmdData)) {
                // The data string is parsed with fastjson into MessageComandResultEntity, whose
                // content object holds the t_organ_act_follow value read below.
                String doNullStr = StringUtils.doNullStr(cmdBoby.getData());
                MessageComandResultEntity msgEntity = JSONObject.parseObject(doNullStr, MessageComandResultEntity.class);
                if (msgEntity != null && msgEntity.getContent() != null) {
                    MessageCommandDataEntity contentEntity = msgEntity.getContent();
                    act_follow = contentEntity.getT_organ_act_follow();
                }
            }
        }
        ActAccusrevEntity requestEntity = new ActAccusrevEntity();

        requestEntity.setFollow_id(act_follow);
        requestEntity.setText(content);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The dialog is dismissed for every response, successful or not. Only a successful
                // result leads on to initAccusrev; any other result leaves the user on this
                // screen.
                mDialog.dismiss();
                System.out.println(result);

                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // Posts initAccusrev one second later through a Handler bound to the thread
                    // running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAccusrev();
                        }
                    }, 1000);
                }
            }
        };

        NetRequests.requestActAccusrev(mActivity, requestEntity, resultProcessor);
    }

    /**
     * 驳回申请成功
     */
    private void initAccusrev() {
        //修改投诉消息状态为已处理
        if (currMsg != null) {
            // The same status value 6 is set on the in-memory message, saved through
            // ChatMessageSendUtil, and written below to the matching HisCommandMesageData rows, so
            // all three copies agree.
            Message.ReceivedStatus status = new Message.ReceivedStatus(6);
            currMsg.setReceivedStatus(status);
            ChatMessageSendUtil.savedMsgReceiveState(currMsg.getMessageId(), status, "投诉驳回消息状态修改");
            if (currMsg.getContent() instanceof CommandNotificationMessage) {
                MessageContent content = currMsg.getContent();
                CommandNotificationMessage commandMsg = (CommandNotificationMessage) content;
                String cmdName = StringUtils.doNullStr(commandMsg.getName());
                ContentValues values = new ContentValues();
                values.put("receivedStatus", 6);
                // Rows are matched on both the message id, turned into a string, and the command
                // name after it passes through doNullStr.
                HisCommandMesageData.updateAll(HisCommandMesageData.class, values, "messageId = ? and commandName = ?", currMsg.getMessageId() + "", cmdName);
            }
        }
        // 2 marks the reject path; the complaint path passes 1.
        ActComplaintSucceedActivity.startSucceed(mActivity, 2);
        finish();
    }


    /**
     * 发起投诉
     */
    private void requestActComplaint() {
        content = etCauseText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入投诉原因");
            return;
        }

        // filePaths is either a one-element array holding the photo path, or null when no photo
        // file is set or its path is empty; it is passed to requestActFollow with the request.
        String[] filePaths = new String[1];
        if (mCurrentPhotoFile != null) {

            if (!TextUtils.isEmpty(mCurrentPhotoFile.getPath())) {

                filePaths[0] = mCurrentPhotoFile.getPath();
            } else {
                filePaths = null;
            }
        } else {
            filePaths = null;
        }

        mDialog.show();
        ActFollowRequest requestEntity = new ActFollowRequest();

        // ActEntity was set in initView, and complaint mode finishes there when it is null, so
        // these reads expect a non-null entity.
        requestEntity.setAct_publish_m_id(ActEntity.getM_id() == null ? null : ActEntity.getM_id());
        requestEntity.setAct_follow_m_id(mUser.getM_id() == null ? null : mUser.getM_id());
        requestEntity.setAct_id(ActEntity.getId() == null ? null : ActEntity.getId());
        requestEntity.setType(4);
        requestEntity.setText(content);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                mDialog.dismiss();
                System.out.println(result);
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    // Marks the activity object shared with MineActFragment as accused, so that
                    // object reflects the complaint after this screen closes.
                    ActEntity.setHas_accused(1);//设置已投诉
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActComplaintSucceedActivity.startSucceed(mActivity, 1);
                            finish();
                        }
                    }, 1000);
                }
            }
        };

        NetRequests.requestActFollow(mActivity, requestEntity, filePaths, resultProcessor);
    }

    @Override
    public void initView() {
        titleLeftButn.setVisibility(View.VISIBLE);
        // A null currMsg means a new complaint: the activity comes from MineActFragment.ActEntity,
        // and the screen closes if none is set. Otherwise the screen switches to reject mode and
        // changes the hint, the rules text and the button label.
        if (currMsg == null) {
            isRejected = false;
            tv_title.setText("投诉");
            hideScanNotiButn();
            ActEntity = MineActFragment.ActEntity;
            if (ActEntity == null) {
                showToast("未找到活动");
                finish();
                return;
            }
        } else {
            isRejected = true;
            tv_title.setText("投诉驳回");
            etCauseText.setHint("输入驳回理由，200字以内");
            tvDesc.setText("1、活动后2小时内，参与者可对该活动进行投诉\n" +
                    "2、发起人可对投诉进行驳回或者不驳回操作，若不驳回，则投诉成立的可能性更大\n" +
                    "3、投诉成立，则返还活动定金给参与者，月累计被投诉2次，发起人账户则不可发布新活动");
            butnComplaint.setText("提交驳回申请");
        }
        // mUser and mDialog are set after the branch, so the early return on a missing activity
        // skips them.
        mUser = User.getCachedCurrUser();
        mDialog = new LoadingDialog(mActivity);
    }

    /**
     * 初始化图片文件
     */
    public void initFile() {
        // fileName is filled only on the first successful call, so later calls reuse the same file
        // and each new photo overwrites it. Without external storage the method only shows a toast
        // and leaves mCurrentPhotoFile as it was.
        if (fileName.equals("")) {
            if (FileUtils.isSDCardEnable()) {
                String path = Environment.getExternalStorageDirectory() + File.separator + "chuxian" + File.separator;
                // A failure to create the directory is only printed; the file path is still set.
                try {
                    FileUtils.createDir(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileName = path + "acomplaint.jpg";
                mCurrentPhotoFile = new File(fileName);
            } else {
                ToastUtil.showShort(mActivity, "请插入SD卡");
            }
        }
    }

    /**
     * 调用照相机
     */
    public void openCamera() {
        // The camera writes the photo to mCurrentPhotoFile. Request code 3023 is matched in
        // onActivityResult, which then reads that file back through loadImg.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(intent, 3023);
    }


    /**
     * 打开手机相册
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 如果朋友们要限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        // 1005 is the request code that onActivityResult matches for the picked image, whose
        // location comes back as the result's data Uri.
        startActivityForResult(intent, 1005);
    }

    /**
     * 拍照或选择图片的结果回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) { //返回成功
            switch (requestCode) {
                case 3023://拍照回调
                    loadImg();
                    break;
                case 1005://选择图片回调
                    if (data != null) {
                        Uri selectUri = data.getData();
                        //获取图片信息
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The DATA column gives the file system path of the picked image; if the
                        // cursor has no row or lacks the column, nothing changes.
                        Cursor cursor = getContentResolver().query(selectUri, filePathColumn, null, null, null);
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (!cursor.moveToFirst() || columnIndex < 0) {
                            cursor.close();
                            break;
                        }
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        // The string from checkPhotoIsExist is split on commas, and its second
                        // part becomes the file sent with the complaint, while the preview below
                        // decodes the original picturePath.
                        String oyImgPath = checkPhotoIsExist(picturePath).split(",")[1];
                        mCurrentPhotoFile = new File(oyImgPath);
                        File file = new File(picturePath);
                        if (file.exists()) {
                            // A file that exists but cannot be decoded shows the default empty
                            // image instead.
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                            if (bitmap != null) {
                                ivCauseImg.setImageBitmap(bitmap);
                            } else {
                                ivCauseImg.setImageResource(R.drawable.bg_default_empty_img);
                            }
                        }
                    }
                    break;
            }

        }
    }

    /**
     * 加载图片
     */
    private void loadImg() {
        // Reads back the file the camera was told to write; if it does not exist, the preview is
        // left unchanged.
        String path = mCurrentPhotoFile.getPath();
        File file = new File(path);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                ivCauseImg.setImageBitmap(bitmap);
            } else {
                ivCauseImg.setImageResource(R.drawable.bg_default_empty_img);
            }
        }

    }

    @Override
    public void setListener() {
        // Tapping the image opens the photo popup through onClick; the title's left button only
        // closes the screen.
        ivCauseImg.setOnClickListener(this);
        titleLeftButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_cause_image_iv://选择图片
                new PopupWindows(mActivity, v);
                break;

        }
    }


    /**
     * popupwindow 选择图片提示窗口
     */
    public class PopupWindows extends PopupWindow {

        /**
         * The popup fills the whole screen, shows itself from within the constructor and animates
         * the bottom panel in, so callers only construct it.
         */
        public PopupWindows(Context mContext, View parent) {

            View popView = View.inflate(mContext, R.layout.popup_choosepic, null);
            LinearLayout bottomView =  ButterKnife.findById(popView, R.id.pop_operate_view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(popView);
            // Setting a background drawable together with focusable and outside-touchable lets a
            // touch outside the content or the back key dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button chooseButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_choose);
            Button takeButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_take);
            Button cancelButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_cancel);
            View.OnClickListener onPopClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.popup_choosepic_choose://从相册
                            // initFile runs before either source so that mCurrentPhotoFile is set
                            // for EXTRA_OUTPUT; each of the three buttons dismisses the popup
                            // after its action.
                            initFile();;
                            openGallery();
                            break;
                        case R.id.popup_choosepic_take://直接拍照
                            initFile();
                            openCamera();
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
            };
            chooseButn.setOnClickListener(onPopClick);
            takeButn.setOnClickListener(onPopClick);
            cancelButn.setOnClickListener(onPopClick);

            YoYo.with(Techniques.BounceInDown).duration(400).playOn(bottomView);
        }
    }

}
