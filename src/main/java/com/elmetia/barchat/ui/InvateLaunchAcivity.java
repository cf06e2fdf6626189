/*
 * Screen that shows a live camera preview, takes a photo, and uploads it as a post with optional
 * text and the cached location. setView creates the picture callback, opens the camera on a
 * background thread, and inflates and injects the layout; the camera reports back through
 * cameraHasOpened, which starts the preview. The shutter button has two modes held in its tag:
 * with no tag a tap captures, and once the callback stores the saved path there, the next tap
 * uploads it. Images returned in onActivityResult are compressed off the main thread and then
 * shown in the large image view through the handler.
 */
package com.elmetia.barchat.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ShowUploadEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.elmetia.barchat.widget.camera.CameraInterface;
import com.elmetia.barchat.widget.camera.CameraSurfaceView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvateLaunchAcivity extends TakePhotoBaseActivity implements CameraInterface.CamOpenOverCallback, View.OnClickListener{
    /**
     * Built in initView and read by the handler when it displays the selected or compressed image.
     */
    protected DisplayImageOptions options;
    private User user;
    /**
     * Created in setView before the camera is opened and passed to every
     * CameraInterface.getInstance call; the camera reports the saved picture path through it.
     */
    PictureTakedListener pictureTaked;

    @InjectView(R.id.titlebar_back)
    ImageButton backButn;

    @InjectView(R.id.invate_big_pic)
    ImageView imgBig;

    @InjectView(R.id.titlebar_title)
    TextView titleTv;

    @InjectView(R.id.btn_shutter)
    Button shutterButn;

    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    ImageButton changeCameraButn;

    /***
	 * 更换摄像头  
	 *
	 */
    void changeCamera(){
        // Called from onClick when the title bar's right button is tapped; the switch itself
        // happens inside the camera singleton.
        CameraInterface.getInstance(pictureTaked).doChangeCamera(this);
    }
    /**
     * 退出当前页面
     */
    @OnClick(R.id.titlebar_back)
    void backRecent(){
        finish();
    }

    @InjectView(R.id.camera_surfaceview)
    CameraSurfaceView cameraSurfaceView;
    /**
     * Stays -1 until initViewParams sets it from the screen ratio.
     */
    float previewRate = -1f;

    /**
     * 拍照并上传图片
     * @param view
     */


    @OnClick(R.id.btn_shutter)
    void onTakePicClick(View view) {
        //拍照的
        if (view.getTag() == null) {
            // No tag means no photo is waiting, so the tap captures; the result comes back later
            // through pictureTaked, which puts the file path into this button's tag.
            CameraInterface.getInstance(pictureTaked).doTakePicture();
            return;
        }
        //上传的
        final String filePath = (String) view.getTag();
        // Past this point the tag holds the saved file path; the typed text is attached only when
        // it is not empty.
        final String content = contentEdt.getText().toString();

        ShowUploadEntity showUploadEntity = new ShowUploadEntity();
        showUploadEntity.setImg_org(filePath);
        if (!TextUtils.isEmpty(content)) {
            showUploadEntity.setText(content);
        }

        // The upload needs a user id, so a cached user with a null id stops here with a toast,
        // before the progress dialog is shown.
        User user = User.getCachedCurrUser();
        Long userId = user.getM_id();
        if(userId == null) {
            ToastUtil.showShort(mActivity, R.string.pub_fail_no_user);
            return;
        } else {
            showUploadEntity.setUser_id(userId.intValue());
        }
        // Province, city, area and street are filled only when a location is cached, each passed
        // through StringUtils.doNullStr.
        if(Appdatas.location != null){
            showUploadEntity.setProvince(StringUtils.doNullStr(Appdatas.location.getProvince()));
            showUploadEntity.setCity(StringUtils.doNullStr(Appdatas.location.getCity()));
            showUploadEntity.setArea(StringUtils.doNullStr(Appdatas.location.getDistrict()));
            showUploadEntity.setLocation_mark(StringUtils.doNullStr(Appdatas.location.getStreet()));
        }
        // setView creates the dialog non-cancelable; it is made cancelable here so the user can
        // dismiss it while the upload runs.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The dialog is dismissed first. On success the tag is cleared, the text emptied and the
        // label reset, so the next tap takes a new picture; on failure the tag is kept and the
        // same file can be sent again.
        IConnResult filepresultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType,
                                           Object requestObject) {
                progressDialog.dismiss();
                NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                boolean b = NetResultDataEntity.isSuccess(resultEntity);
                if(b){
                    ToastUtil.showLong(mActivity, R.string.pub_success);
                    shutterButn.setTag(null);
                    contentEdt.setText("");
                    shutterButn.setText(R.string.pub_take_photo);
                } else {
                    String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                    ToastUtil.showShort(mActivity, getString(R.string.pub_fail) + " " + errorMsg);
                }
            }
        };
        // The request takes an array of paths; this post sends exactly one.
        String[] filePaths = {filePath};

        NetRequests.requestPubShow(mActivity,
                showUploadEntity, filePaths, filepresultProcessor);
    }

    @InjectView(R.id.invate_content_edt)
    EditText contentEdt;

    @Override
    public void setListener() {

    }
    /**
     * Created on the main thread, so its messages run there; this lets worker threads in
     * compressImg hand the result back for display.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent after compression finishes, or at once when a compressed file
            // already exists.
            switch (msg.what) {
                case 1:
                    //图片文件存在则直接进行显示
                    if(mCurrentPhotoFile != null && mCurrentPhotoFile.exists()){
                        ImageLoader.getInstance().displayImage("file://" + mCurrentPhotoFile.getAbsolutePath(),
                                imgBig, options);
                    }
                    break;

                default:
                    break;
            }
        }
    };



    /**
     * Shared by the upload: created in setView, shown in onTakePicClick and dismissed in the
     * upload callback.
     */
    private ProgressDialog progressDialog;
    @Override
    public void setView() {
        // When the captured file exists, the shutter switches to upload mode: the path goes into
        // its tag, the label changes, and the keyboard opens on the text field.
        pictureTaked = new PictureTakedListener() {
            @Override
            public void onPictureTaked(String filePath) {
                if(filePath != null){
                    File file = new File(filePath);
                    if(file.exists()){
                        ToastUtil.showShort(InvateLaunchAcivity.this, "图片");
                        SysUtil.showKeyBorad(InvateLaunchAcivity.this, contentEdt);
                        shutterButn.setTag(filePath);
                        shutterButn.setText(R.string.pub_pub_show);
                    }
                }
            }
        };
        // Opening runs off the main thread; when it finishes, the camera calls back into
        // cameraHasOpened through this activity as CamOpenOverCallback.
        Thread openThread = new Thread(){
            @Override
            public void run() {
                CameraInterface.getInstance(pictureTaked).doOpenCamera(InvateLaunchAcivity.this);
            }
        };
        openThread.start();
		// The layout must be inflated before ButterKnife.inject, because inject looks each view up
		// by id and fails if one is missing.
		setContentView(R.layout.fragment_launch_invite_layout);
        ButterKnife.inject(this);
        // Created non-cancelable with a fixed title and message; onTakePicClick turns on
        // cancelling before each upload.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.pub_show);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.pub_show));

    }
    @Override
    public void initView() {
        // Uses the views injected in setView.
        titleTv.setText(R.string.show_pub_title);
        backButn.setVisibility(View.VISIBLE);
        changeCameraButn.setVisibility(View.VISIBLE);
        changeCameraButn.setImageResource(R.drawable.ico_change_camera);
        // Sends this button's taps to this activity's onClick, which switches cameras.
        changeCameraButn.setOnClickListener(this);
        // Images are cached in memory and on disk, rotated by their EXIF data, downsampled by an
        // integer factor and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 for
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer())
                .build();

        user = User.getCachedCurrUser();
        contentEdt.clearFocus();
        SysUtil.disMissKeyBorad(this, contentEdt);
        initViewParams();
    }


    /**
     * 根据屏幕比例计算预览比例
     */
    private void initViewParams(){
        // The preview rate is 70% of the screen ratio; for example, a ratio of 1.5 gives 1.05.
        previewRate = ScreenUtils.getScreenRate(this) * 0.7f;

    }
    @Override
    public void cameraHasOpened() {
        // Runs once doOpenCamera has finished and starts the preview on the surface view's holder
        // at previewRate.
        SurfaceHolder holder=cameraSurfaceView.getSurfaceHolder();
        CameraInterface.getInstance(pictureTaked).doStartPreview(holder,previewRate);
    }
    /**
     * compressImgFile runs on a new thread and message 1 is sent only if it returns normally, so a
     * failed compression shows nothing.
     */
    private void compressImg(final String imgPath) {
        new Thread() {

            @Override
            public void run() {
                try {
                    compressImgFile(imgPath);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 用户点击返回处理从第三方得到的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String take_imgPath;
        // Any result other than OK, such as a cancel, returns before the intent data is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Picked from the gallery: the content URI is resolved to a file path through the
            // MediaStore DATA column.
            case 1005:
                // 如果是直接从相册获取
                Uri originalUri = data.getData();
                LogUtil.i("选择图片", "originalUri=" + (originalUri != null ? originalUri.getPath() : null));
                if (originalUri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 查询多媒体数据库
                    Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                    // 获得图片路径列的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (!cursor.moveToFirst()) {
                        // An empty cursor leaves mCurrentPhotoFile unchanged and shows nothing.
                        break;
                    }
                    // 最后根据索引值获取图片路径
                    String img_path = cursor.getString(column_index);
                    LogUtil.i("选择图片", "img_path=" + img_path);

                    // The check returns a flag and a path separated by a comma; the path becomes
                    // mCurrentPhotoFile, which the handler later shows. If the flag is "false",
                    // the original is compressed first on a worker thread; otherwise message 1 is
                    // sent at once.
                    String[] ckStrs = checkPhotoIsExist(img_path).split(",");
                    String oyImgPath = ckStrs[1];
                    mCurrentPhotoFile = new File(oyImgPath);
                    if (ckStrs[0].equals("false")) {
                        compressImg(img_path);
                    } else {
                        handler.sendEmptyMessage(1);
                        File f[] = {mCurrentPhotoFile};
                    }

                }

                break;

            case 3022:
                /**
                 * 选择图片返回
                 */
                String selectFile[] = data.getStringArrayExtra("EXTRA_KEY_SELECTED_PIC_selectFile");
                File tempFile[] = new File[selectFile.length];
                try {
                    for (int j = 0; j < tempFile.length; j++) {
                        Log.d("选择图片返回的..", selectFile[j].toString());
                        String[] ckStrs = checkPhotoIsExist(selectFile[j]).split(",");
                        String oyImgPath = ckStrs[1];

                        tempFile[j] = new File(oyImgPath);


                        // When no copy exists yet, the picture is decoded with getImage and
                        // written to the copy path as JPEG at quality 70.
                        if (ckStrs[0].equals("false")) {

                            Bitmap pressTemp = getImage(selectFile[j]);

                            FileOutputStream b = new FileOutputStream(tempFile[j]);
                            pressTemp.compress(Bitmap.CompressFormat.JPEG, 70, b);
                            // The bitmap is recycled as soon as its bytes have been written, to
                            // free its pixels. Because the try covers the whole loop, an I/O error
                            // stops the remaining files.
                            pressTemp.recycle();
                            b.flush();
                            b.close();
                        }
                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                break;
            case 3023:
                // 拍照返回，压缩后显示
                take_imgPath = mCurrentPhotoFile.getAbsolutePath();
                compressImg(take_imgPath);

                break;
            default:
                break;
        }

    }
    @Override
    public void onClick(View v) {
        // Only the camera-switch button is handled; taps on any other id do nothing.
        switch(v.getId()){
            case R.id.titlebar_right_imgbutn_default_scan://更换前后摄像头
                changeCamera();
                break;
        }
    }
    /**
     * Callback the camera uses to report the path of a saved picture.
     */
    public interface PictureTakedListener{
        void onPictureTaked(String pictureUrl);
    }

}
