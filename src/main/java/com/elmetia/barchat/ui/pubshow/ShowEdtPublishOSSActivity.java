/*
 * Lets a signed-in user compose a post of text plus up to four images, uploads the images to
 * object storage and then submits the post to the server. The selected image paths live in the
 * static ImgContent.imgAdrrsList, which intent2ShowEdtActivity empties and which GridAdapter
 * renders with a trailing add cell. On every resume, loadingImg re-saves each listed image into
 * the temp folder on a worker thread and drops any image it cannot read. Sending runs
 * uploadImg2OSS, which starts one asynchronous put per image; once every key has succeeded,
 * uploadHandler calls uploadShow, which posts the text, keys and options, then broadcasts and
 * closes. Camera photos pass through a crop screen and a filter screen before their path joins the
 * list.
 */
package com.elmetia.barchat.ui.pubshow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.app.AppException;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowUploadEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.ui.fragments.ShowListFragment;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ListUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 使用阿里云文件管理压缩图片后上传的做法
 */
public class ShowEdtPublishOSSActivity extends TakePhotoBaseActivity {

    /**
     * Request code for the crop screen's result; onActivityResult switches on this code,
     * TAKE_PICTURE and PICTURE_FILTER.
     */
    protected static final int CROOP_IMAGE = 10111;

    /**
     * Message codes for uploadHandler: success is sent when the last pending key finishes
     * uploading, and failure is sent once per failed put.
     */
    protected static final int MSG_WHAT_UPLOAD_SUCCESS = 1010;

    protected static final int MSG_WHAT_UPLOAD_FAILURE = 1020;

    private static final String KEY_EXTRA_SHARE = "ShowEdtPublishOSSActivity.KEY_EXTRA_SHARE";

    /**
     * Opens a fresh compose screen, optionally carrying text to share that initIntent shows above
     * the editor and that both send steps prepend to the post.
     */
    public static void intent2ShowEdtActivity(Context context, String shareContent) {

        Intent it = new Intent(context, ShowEdtPublishOSSActivity.class);

        if (!TextUtils.isEmpty(shareContent)) {

            it.putExtra(KEY_EXTRA_SHARE, shareContent);

        }

        // Empties the temp image folder and the static selection before starting, so a new launch
        // never shows or uploads images left from an earlier one.
        FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));

        ImgContent.max = 0;

        ImgContent.imgAdrrsList.clear();

        context.startActivity(it);

    }


    @InjectView(R.id.show_display_toggle)
    CheckBox cbShowDisplay;

    @InjectView(R.id.titlebar_right_tv)
    TextView titleRightTv;

    @InjectView(R.id.pubshow_hint_arrow)
    View HintArrow;

    @InjectView(R.id.show_anonymous_toggle)
    CheckBox cbAnonymous;

    @InjectView(R.id.titlebar_left_tv)
    TextView titleLeftTvDefaultGone;

    @InjectView(R.id.show_content_edt)
    EditText contentEdt;

    @InjectView(R.id.titlebar_progress)
    ProgressBar rightProgressBarDefaultGone;

    @InjectView(R.id.selectedPhotoGridview)
    GridView noScrollgridview;

    @InjectView(R.id.titlebar_title)
    TextView tv_title;

    @InjectView(R.id.show_24hours_toggle)
    CheckBox cbShow24Hour;

    @InjectView(R.id.show_content_share_text)
    TextView tvShareText;

    @InjectView(R.id.titlebar_back)
    ImageButton backButn;

    private GridAdapter adapter;

    /**
     * contentView holds the main content layout, inflated again in initView.
     */
    private View contentView;//主内容

    /**
     * Camera output file chosen by takePhoto; the crop and filter steps both read it, so it must
     * survive between those results.
     */
    private String path = "";

    /**
     * Crop output size in pixels, passed to the crop intent.
     */
    private int outputX = 500;

    private int outputY = 500;

    /**
     * Request codes and the image limit; PIC_NUM caps both the grid and the images accepted from
     * camera results.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int PICTURE_FILTER = 1000;
    public static final int PIC_NUM = 4;

    private String shareContent;

    /**
     * Width and height of the only image, as "w,h"; reset on each send and left empty for zero or
     * several images.
     */
    String singleImgSize = "";

    private ProgressDialog progressDialog;

    /**
     * Key of the last put started; each completion callback uses its own final parameter, not this
     * field.
     */
    String bucketKey;
    /**
     * Keys started for the current send. uploadSuccessFileNames collects the keys that finished,
     * and the two lists are compared after each success.
     */
    List<String> fileNames = new ArrayList<>();

    List<String> uploadSuccessFileNames = new ArrayList<>();

    /**
     * Inflates the layout and binds the annotated fields; initView depends on them being set.
     */
    @Override
    public void setView() {
        setContentView(R.layout.pubshow_activity_edtshow);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {

        // Shared by the upload stage and the post stage; back cancels it, but touching outside
        // does not.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.pub_show);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.pub_show));

        tv_title.setText(R.string.invate_title);
        hideScanNotiButn();

        HintArrow.setVisibility(View.GONE);
        titleRightTv.setText(R.string.send);
        titleRightTv.setVisibility(View.VISIBLE);
        backButn.setVisibility(View.VISIBLE);

        contentView = LayoutInflater.from(this).inflate(R.layout.pubshow_activity_edtshow, null);
        noScrollgridview.setSelector(getResources().getDrawable(R.drawable.bg_butn_selector));
        adapter = new GridAdapter(this);

        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The cell at index size is the add cell after the images. Tapping it opens the source
            // chooser, while tapping an image opens PhotoActivity with its index as ID; with two
            // images, position 2 opens the chooser.
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                //输入法消失
                SysUtil.disMissKeyBorad(v.getContext(), contentEdt);
                if (position == ImgContent.imgAdrrsList.size()) {
                    new PopupWindows(ShowEdtPublishOSSActivity.this, noScrollgridview);
                } else {
                    Intent intent = new Intent(ShowEdtPublishOSSActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
        HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE : View.GONE);
        initIntent();

        // Runs before any send is possible; asyncPutObjectFromLocalFile later uses mOSS.
        initOSS();

        // Upload callbacks only send messages, and this handler does the dialog, toast and post
        // work. Each failure message dismisses the dialog and shows a toast, so several failed
        // images give several toasts.
        uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_WHAT_UPLOAD_SUCCESS) {
                    progressDialog.dismiss();
                    System.out.println("收到消息发布帖子");
                    uploadShow();

                } else if (msg.what == MSG_WHAT_UPLOAD_FAILURE) {
                    progressDialog.dismiss();
                    showToast("发布失败");
                }
            }
        };
    }

    /**
     * Created in initView; the upload callbacks reach the screen only through this handler.
     */
    Handler uploadHandler;


    /**
     * Validates the post, then either posts text directly or uploads each image first. The files
     * uploaded are not the selected originals but paths in the temp image folder with the same
     * base name and a .jpg suffix.
     */
    private void uploadImg2OSS() {

        String content = contentEdt.getText().toString().trim();
        if (!TextUtils.isEmpty(shareContent)) {
            content = shareContent + "\n" + content;
        }
        String[] filePathArrs = null;

        List<String> list = new ArrayList<>();
        for (int i = 0; i < ImgContent.imgAdrrsList.size(); i++) {
            // Takes the name between the last slash and the last dot, so "/sdcard/maibo/123.jpg"
            // becomes "123" and then the temp folder path plus "123.jpg".
            String compressFileName = ImgContent.imgAdrrsList.get(i).substring(ImgContent.imgAdrrsList.get(i).lastIndexOf("/") + 1, ImgContent.imgAdrrsList.get(i).lastIndexOf("."));
            list.add(FileUtils.getTempImgDir(true) + compressFileName + ".jpg");
        }


        boolean canUpload;

        // A guest is sent to the login screen and nothing uploads. A signed-in user needs text or
        // at least one image: with no image, empty text shows show_no_content, and with any image
        // the post goes ahead even without text.
        if (!isLogin) {
            ToastUtil.showShort(this, R.string.un_login);
            UIHelper.showLogin(this, 3000);
            canUpload = false;
        } else {
            if (list.isEmpty()) {
                if (content.isEmpty()) {
                    ToastUtil.showShort(this, R.string.show_no_content);
                    canUpload = false;
                } else {
                    canUpload = true;
                }
            } else {
                if (content.isEmpty() && list.isEmpty()) {
                    ToastUtil.showShort(this, R.string.show_choose_pic_hint);
                    canUpload = false;
                } else {
                    canUpload = true;
                }
            }
        }

        if (!canUpload) {
            return;
        }

        // Reset so that a size from an earlier send never attaches to this one.
        singleImgSize = "";

        if (!list.isEmpty()) {
            filePathArrs = new String[list.size()];
            list.toArray(filePathArrs);

            // Only a single-image post reports its size, as "width,height", for example "500,375".
            // If decoding fails, singleImgSize stays empty.
            if (list.size() == 1) {
                String oneImgPath = list.get(0);
                Bitmap mp = BitmapFactory.decodeFile(oneImgPath);
                if (mp != null) {
                    int w = mp.getWidth();
                    int h = mp.getHeight();
                    singleImgSize = w + "," + h;

                }

            }
        }


        com.elmetia.barchat.entity.request.ShowUploadEntity showUploadEntity = new com.elmetia.barchat.entity.request.ShowUploadEntity();
        if (!TextUtils.isEmpty(content)) {
            showUploadEntity.setText(content);
        }

        // Keys take the form bucket/show/<mid>/<millis><index>.jpg; with mid 42, millis 1000 and
        // index 1 that gives bucket/show/42/10001.jpg. The index separates keys built in the same
        // millisecond.
        if (filePathArrs != null) {
            Long mid = User.getUserMId(User.getCachedCurrUser());

            // Both lists are emptied before any put starts, so the completion check compares only
            // this batch.
            fileNames.clear();
            uploadSuccessFileNames.clear();

            progressDialog.setCancelable(true);
            progressDialog.show();
            // Puts start without waiting for each other, so they can finish in any order.
            for (int i = 0; i < filePathArrs.length; i++) {
                bucketKey = "bucket/show/" + mid + "/" + System.currentTimeMillis() + i + ".jpg";
                fileNames.add(bucketKey);
                asyncPutObjectFromLocalFile(bucketKey, filePathArrs[i]);
            }
        } else {

            // Text-only post: no upload, straight to the post request.
            uploadShow();
        }
    }


    /**
     * Starts one asynchronous put of a local file to the fixed bucket under the given key; it
     * returns without starting anything when the key or the path is empty.
     */
    public void asyncPutObjectFromLocalFile(final String bucketKey, String uploadFilePath) {
        if (TextUtils.isEmpty(bucketKey) || TextUtils.isEmpty(uploadFilePath)) {
            return;
        }

        System.out.println("开始上传" + "bucketKey" + bucketKey);
        System.out.println("上传的本地路径uploadFilePath====" + uploadFilePath);

        PutObjectRequest put = new PutObjectRequest("chatapp3", bucketKey,
                uploadFilePath);

        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {

            }
        });

        // 设置完成回调
        mOSS.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {

                        LogUtil.d("PutObject", "UploadSuccess");
                        LogUtil.d("PutObject", "成功了");
                        LogUtil.d("ETag", result.getETag());
                        LogUtil.d("RequestId", result.getRequestId());

                        // Adding and comparing under one lock keeps concurrent callbacks from
                        // changing the list in the middle of a check. The callback whose key makes
                        // ListUtils.compare report a match sends the success message.
                        boolean allUploaded;
                        synchronized (uploadSuccessFileNames) {
                            uploadSuccessFileNames.add(bucketKey);
                            allUploaded = ListUtils.compare(fileNames, uploadSuccessFileNames);
                        }
                        if (allUploaded) {
                            LogUtil.d("PutObject", "成功了,是一样的");

                            uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_SUCCESS);

                        } else {

                            LogUtil.d("PutObject", "成功了,不是一样的");

                        }


                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // A failed image ends the send for the user, but the other puts already
                        // started keep running.
                        uploadHandler.sendEmptyMessage(MSG_WHAT_UPLOAD_FAILURE);

                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtil.e("PutObject", "失败了服务异常");
                            LogUtil.e("ErrorCode", serviceException.getErrorCode());
                            LogUtil.e("RequestId", serviceException.getRequestId());
                            LogUtil.e("HostId", serviceException.getHostId());
                            LogUtil.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });

    }


    /**
     * Replaces the stored intent so initIntent reads the new share text; if the new intent has
     * none, the previous shareContent stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent();
    }

    /**
     * Shows shared text above the editor and clears the hint. Both send steps prepend it, so a
     * share of "abc" and typed "hi" post "abc\nhi".
     */
    private void initIntent() {

        Intent it = getIntent();

        if (it.hasExtra(KEY_EXTRA_SHARE)) {
            shareContent = it.getStringExtra(KEY_EXTRA_SHARE);
            if (!TextUtils.isEmpty(shareContent)) {
                tvShareText.setText(shareContent);
                tvShareText.setVisibility(View.VISIBLE);
                contentEdt.setHint("");
                contentEdt.setSelection(contentEdt.getText().length());
            }
        }

    }

    /**
     * Back closes the screen; the title-bar send text and the send button both start
     * uploadImg2OSS.
     */
    @OnClick({R.id.titlebar_back, R.id.titlebar_right_tv, R.id.butn_pubshow_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.titlebar_right_tv:
                uploadImg2OSS();
                break;
            case R.id.butn_pubshow_send:
                uploadImg2OSS();

                break;
            default:
                break;
        }
    }

    /**
     * Builds and sends the post after any images are in storage. It reads the keys from
     * uploadSuccessFileNames, which holds them in completion order, not selection order.
     */
    private void uploadShow() {

        // Captured here so the success log measures only the post request.
        long startMs = System.currentTimeMillis();
        String content = contentEdt.getText().toString().trim();
        if (!TextUtils.isEmpty(shareContent)) {
            content = shareContent + "\n" + content;
        }
        boolean isAnonymous = cbAnonymous.isChecked();
        boolean is24hour = cbShow24Hour.isChecked();


        com.elmetia.barchat.entity.request.ShowUploadEntity showUploadEntity = new com.elmetia.barchat.entity.request.ShowUploadEntity();

        if (!TextUtils.isEmpty(content)) showUploadEntity.setText(content);

        // Values sent to the server: diz_type 2; is_anonymous 1 when checked and 2 when not;
        // read_die 1 for the 24-hour option and 0 otherwise.
        showUploadEntity.setDiz_type(2);
        showUploadEntity.setIs_anonymous(isAnonymous ? 1 : 2);

        showUploadEntity.setRead_die(is24hour ? 1 : 0);

        User user = User.getCachedCurrUser();
        Long userId = user.getM_id();
        // Without a user id the post stops with a toast, and images already uploaded stay in
        // storage.
        if (userId == null) {
            ToastUtil.showShort(mActivity, R.string.pub_fail_no_user);
            return;
        } else {
            showUploadEntity.setUser_id(userId.intValue());
        }

        // Joins the keys with commas and trims the trailing one, so ["k1","k2"] gives "k1,k2".
        String imgOrg = "";
        if (uploadSuccessFileNames != null && uploadSuccessFileNames.size() > 0) {
            for (int i = 0; i < uploadSuccessFileNames.size(); i++) {
                imgOrg += uploadSuccessFileNames.get(i) + ",";
            }
            if (imgOrg.endsWith(",")) {
                imgOrg = imgOrg.substring(0, imgOrg.lastIndexOf(","));
            }
            showUploadEntity.setImg_org(imgOrg);
        }

        if (!TextUtils.isEmpty(singleImgSize)) {
            showUploadEntity.setSingle_img_size(singleImgSize);
        }


        // Location fields are sent only when a cached location exists; the text parts pass through
        // doNullStr.
        if (Appdatas.location != null) {
            showUploadEntity.setProvince(StringUtils.doNullStr(Appdatas.location.getProvince()));
            showUploadEntity.setCity(StringUtils.doNullStr(Appdatas.location.getCity()));
            showUploadEntity.setArea(StringUtils.doNullStr(Appdatas.location.getDistrict()));
            showUploadEntity.setLocation_mark(StringUtils.doNullStr(Appdatas.location.getStreet()));

            showUploadEntity.setLat(Appdatas.location.getLatitude());
            showUploadEntity.setLon(Appdatas.location.getLongitude());
        }

        // The same dialog that uploadHandler dismissed is shown again for the post request.
        progressDialog.setCancelable(true);
        progressDialog.show();
        System.out.println("发帖子");
        IConnResult filepresultProcessor = new IConnResult() {

            // On success it clears the editor, broadcasts TOPIC.unreaddot with the post's
            // diz_type, closes the screen, empties the temp folder and stores the same flag in
            // config. On failure the screen stays open and shows the server's message.
            public void commonConectResult(String result, int connectionType, Object requestObject) {

                System.out.println(result);
                progressDialog.dismiss();
                ShowUploadEntity requestEntity = (ShowUploadEntity) requestObject;
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);

                if (NetResultDataEntity.isSuccess(resultEntity)) {
                    System.out.println("发布show用时" + (System.currentTimeMillis() - startMs) + "ms");
                    ToastUtil.showLong(mActivity, R.string.pub_success);//发布show成功

                    contentEdt.setText("");

                    Intent intent = new Intent();
                    intent.setAction("TOPIC.unreaddot");
                    intent.putExtra(ShowListFragment.ACTION_SHOWLIST_NEW_POST, requestEntity.getDiz_type());
                    sendBroadcast(intent);
                    finish();
                    FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
                    try {
                        Constant.Seve_config(mActivity, "TOPIC.unreaddot", "TOPIC.unreaddot");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity, getString(R.string.pub_fail) + " " + errorMsg);
                }

            }

        };

        NetRequests.requestPubShow(mActivity, showUploadEntity, filepresultProcessor);

    }


    @Override
    public void setListener() {

    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            return "";
        }
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    /**
     * Re-runs loadingImg on every return to this screen, so each listed image is re-saved to the
     * temp folder and unreadable ones are dropped before the grid refreshes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE : View.GONE);
        adapter.loadingImg();
        adapter.notifyDataSetChanged();
    }

    /***
     * 照相获取图片
     */
    public void takePhoto() {
        // The camera writes to a file named by the current millis under maibo/ on external
        // storage, or under the system root when no card is mounted. path keeps that file for the
        // crop and filter steps.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        StringBuffer sDir = new StringBuffer();
        if (hasSDcard()) {
            sDir.append(Environment.getExternalStorageDirectory()
                    + "/maibo/");
        } else {
            String dataPath = Environment.getRootDirectory()
                    .getPath();
            sDir.append(dataPath + "/maibo/");
        }
        File fileDir = new File(sDir.toString());
        if (!fileDir.exists()) {

            fileDir.mkdirs();
        }
        File file = new File(fileDir,
                String.valueOf(System.currentTimeMillis())
                        + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);


    }

    /**
     * True only when external storage is mounted with read and write access.
     */
    public static boolean hasSDcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Asks a crop activity for an 11:10 frame scaled to 500 by 500 and has it write over the same
     * file, so path still points at the cropped image. return-data false makes the result arrive
     * as that file rather than as a bitmap extra.
     */
    public void cropPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 11);
        intent.putExtra("aspectY", 10);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROOP_IMAGE);
    }

    /**
     * Only RESULT_OK results are handled, and only those reach the base class. The camera result
     * leads to crop, crop leads to filter, and the filter's returned path is what enters the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE: {

                    // Images beyond PIC_NUM are ignored. A missing file after capture shows a
                    // toast; a taken photo goes on to crop and filter, whose result is added.
                    if (ImgContent.imgAdrrsList.size() < PIC_NUM
                            && resultCode == -1) {

                        Log.i("-------", "拍照返回的:" + path);
                        File file = new File(path);
                        // A capture that left no file shows a toast and stops here, and nothing is
                        // added.
                        if (!file.exists()) {
                            ToastUtil.showShort(mActivity, "拍照失败，未获取到图片");
                        } else {
                            cropPhoto(Uri.fromFile(file));
                        }

                    }

                    HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE : View.GONE);
                    break;
                }
                // Ignores the crop result's data and hands the file at path to the filter screen.
                case CROOP_IMAGE: {
                    Intent intent = new Intent(mActivity,
                            ImageFilterActivity.class);
                    intent.putExtra("ImageFilterActivity.FILTER_IMAGE_PATH",
                            path);
                    startActivityForResult(intent, PICTURE_FILTER);
                }
                break;
                case PICTURE_FILTER:
                    System.out.println("接受到图片处理返回");
                    // The limit is checked again at this point, so no image is added once the list
                    // has reached PIC_NUM.
                    if (ImgContent.imgAdrrsList.size() < PIC_NUM
                            && resultCode == -1) {

                        // The filter screen returns the final path under the same extra key used
                        // in the request; an empty path adds nothing.
                        Bundle bundle = data.getExtras();
                        String paths = bundle
                                .getString(
                                        "ImageFilterActivity.FILTER_IMAGE_PATH",
                                        "");

                        Log.i("-------", "拍照返回路径:" + paths);
                        System.out.println("图片处理返回" + path);
                        if (!TextUtils.isEmpty(paths)) {
                            File file = new File(paths);
                            if (!file.exists()) {
                                ToastUtil.showShort(mActivity, "拍照失败，未获取到图片");
                            } else {
                                // Only an existing file is added, and the grid refreshes at once
                                // instead of waiting for onResume.
                                ImgContent.imgAdrrsList.add(paths);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /***
     * 选择图片来源的底部弹窗
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Full-screen popup with the source buttons at the bottom. The background drawable is set
         * so that outside touches and back dismiss it. Each button closes the popup after acting,
         * and cancel only closes it.
         */
        public PopupWindows(Context mContext, View parent) {

            View popView = View.inflate(mContext, R.layout.popup_choosepic,
                    null);

            LinearLayout bottomView = (LinearLayout) popView.findViewById(R.id.pop_operate_view);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(popView);

            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);

            setAnimationStyle(R.style.Popup_Animation_no_anim_in_Scale_out);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            update();
            Button chooseButn = ButterKnife.findById(popView, R.id.popup_choosepic_choose);
            Button takeButn = ButterKnife.findById(popView, R.id.popup_choosepic_take);
            Button cancelButn = ButterKnife.findById(popView, R.id.popup_choosepic_cancel);

            View.OnClickListener onPopClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.popup_choosepic_choose:
                            Intent intent = new Intent(ShowEdtPublishOSSActivity.this, PhotoListActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.popup_choosepic_take:

                            takePhoto();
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

            // Animates only the button panel into view, over 400 ms.
            YoYo.with(Techniques.BounceInDown).duration(400).playOn(bottomView);


        }
    }

    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * One cell per image, plus the add cell until the limit is reached: 2 images give 3 cells,
         * and 4 images give 4 cells with no add cell.
         */
        public int getCount() {
            return (ImgContent.imgAdrrsList.size() == PIC_NUM) ? ImgContent.imgAdrrsList
                    .size() : ImgContent.imgAdrrsList.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Rows are recycled through the ViewHolder tag, so each visible property is set on every
         * call rather than only at inflation.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pubshow_item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.delete = (ImageView) convertView
                        .findViewById(R.id.item_grida_delete);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //判断是否是4张图片，如果4张就不再显示图片加载按钮
            if (position == PIC_NUM) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
            }
            if (position == ImgContent.imgAdrrsList.size()) {
                if (position < PIC_NUM) {
                    holder.delete.setVisibility(View.GONE);
                    holder.image.setImageResource(R.drawable.showedt_bt_add_pic);
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.showedt_bt_add_pic, holder.image);
                }
            } else {
                String filePath = "file://" + ImgContent.imgAdrrsList.get(position);
                System.out.println("显示的路径" + filePath);
                holder.delete.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(filePath, holder.image);
            }

            // The delete view stores the position in its tag; the add cell gets a tag too, but its
            // delete view is hidden.
            holder.delete.setTag(position);
            holder.delete.setOnClickListener(deleteClick);

            return convertView;
        }

        /**
         * Removing the only image also resets ImgContent.max and empties the temp folder;
         * otherwise only that entry is removed.
         */
        View.OnClickListener deleteClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                if (position != null) {
                    Integer count = (Integer) position;
                    if (ImgContent.imgAdrrsList.size() == 1) {
                        ImgContent.imgAdrrsList.clear();
                        ImgContent.max = 0;
                        FileUtils.deleteDirFile(FileUtils.getTempImgDir(false));
                    } else {
                        // intValue selects List.remove(int), so the entry is removed by index
                        // rather than by an equal element.
                        ImgContent.imgAdrrsList.remove(count.intValue());
                    }
                    HintArrow.setVisibility(ImgContent.imgAdrrsList.size() > 0 ? View.GONE : View.GONE);
                    notifyDataSetChanged();
                }
            }
        };

        public class ViewHolder {
            public ImageView image;
            public ImageView delete;
        }

        /**
         * Runs on the thread that created the adapter: what 1 refreshes the grid and what 2 shows
         * msg.obj as a toast, so the worker never touches views directly.
         */
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;

                    case 2:
                        String info = (String) msg.obj;
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtil.showShort(mActivity, info);
                        }
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Callable from the worker thread; the toast is shown through handler.
         */
        public void toastMessage(String message) {

            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = message;
            handler.sendMessage(msg);

        }

        /* 加载图片 */
        public void loadingImg() {
            // The worker reads a copy taken on the UI thread.
            final List<String> snapshot = new ArrayList<String>(ImgContent.imgAdrrsList);
            // Each call starts a new thread. setDefaultUncaughtExceptionHandler is static, so it
            // sets the default for every thread in the process, not just this one.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    // 把未注册的异常处理器注册上去
                    Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());

                    try {

                        Iterator iterator = snapshot.iterator();

                        while (iterator.hasNext()) {
                            boolean isSuccess = false;
                            final String url = (String) iterator.next();
                            if (!TextUtils.isEmpty(url)) {
                                System.out.println(url);

                                // A missing file or an undecodable image shows a toast and counts
                                // as a failure, so the entry is removed below.
                                File file = new File(url);
                                if (!file.exists()) {
                                    toastMessage("未找到图片文件");
                                } else {
                                    try {
                                        Bitmap bm = ImgContent.decodeFile(url);
                                        if (bm == null) {
                                            toastMessage("文件不能读取，请选择其它图片");
                                        } else {
                                            // Saves under the source's base name, so /a/b/123.jpg
                                            // is saved as 123 in the temp folder; uploadImg2OSS
                                            // derives the same base name.
                                            String newStr = url.substring(
                                                    url.lastIndexOf("/") + 1,
                                                    url.lastIndexOf("."));
                                            boolean saved = false;
                                            try {
                                                FileUtils.saveBitmap(FileUtils.getTempImgDir(false), bm, newStr);
                                                saved = true;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                toastMessage("图片保存失败，请选择其它图片");
                                            }

                                            // max counts successful saves; a refresh message is
                                            // sent for each decoded image whether or not its save
                                            // worked.
                                            try {
                                                if (saved) {
                                                    ImgContent.max += 1;
                                                    isSuccess = true;
                                                }
                                                Message message = handler.obtainMessage();
                                                message.what = 1;
                                                handler.sendMessage(message);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                toastMessage("未找到图片文件");

                                            }
                                            try {
                                                // Recycled right after saving, since only the file
                                                // is kept.
                                                bm.recycle();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            bm = null;

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        toastMessage("读取文件失败，请选择其它图片");
                                    }
                                }
                                // Failed entries are dropped from the shared list on the UI
                                // thread, where it is otherwise changed and rendered.
                                if (!isSuccess) {

                                    try {
                                        // url is the element itself, so remove(Object) drops the
                                        // first equal path from the shared list.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImgContent.imgAdrrsList.remove(url);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }).start();
        }
    }


}
