/*
 * Runs the group-creation step where the group's head image is chosen. On view creation the
 * fragment registers itself with the activity and passes it a default image path. That image is
 * copied once from a drawable into a file, because the activity takes a path. Choosing a custom
 * head opens a full-screen popup whose buttons ask the activity for a gallery or camera picture.
 * onFilePathSet takes a path, shows the image and enables the Done button, which calls
 * activity.createGroup.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.message.util.PathUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CreateGroupHeadFragment extends BaseCreateGroupFragment {

    @InjectView(R.id.head_default)
    CheckBox defaultSelect;
    @InjectView(R.id.head_img)
    ImageView headImg;
    @InjectView(R.id.head_custome)
    TextView customSelect;


    public static CreateGroupHeadFragment newInstance() {
        CreateGroupHeadFragment centerFragment = new CreateGroupHeadFragment();
        return centerFragment;
    }

    @OnClick({R.id.head_default, R.id.head_custome,
            R.id.titlebar_right_tv})
    void onItemClick(View view) {
        // A CheckBox flips its own state before click listeners run, so a click on a checked box
        // arrives here unchecked; this branch checks it again and reapplies the default head. The
        // title-bar id has no case, so nothing happens here for it.
        switch (view.getId()) {
            case R.id.head_default:
                if (!defaultSelect.isChecked()) {
                    defaultSelect.setChecked(true);
                    setDefaultHead();
                }
                break;
            case R.id.head_custome:
                showHeadPicPopWindow(activity);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in contentView because showHeadPicPopWindow uses it as the popup's
        // anchor.
        contentView = inflater.inflate(R.layout.fragment_create_group_head, null);
        initContent(contentView);
        activity.setCreateGroupHeadFragment(this);
        // Runs on every view creation, so each new view starts with the default image path sent to
        // the activity.
        setDefaultHead();
        return contentView;
    }

    @Override
    protected void initContent(View fragmentView) {
        super.initContent(fragmentView);
        // The right title text becomes the Done button. It starts disabled and is enabled only by
        // onFilePathSet once a real file is found.
        titleRightTvDefaultGone.setVisibility(View.VISIBLE);
        titleRightTvDefaultGone.setText(R.string.done);
        titleRightTvDefaultGone.setEnabled(false);
        titleRightTvDefaultGone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.createGroup();
            }
        });
    }

    private String defaultImgPath;
    private View contentView;

    /**
     * The activity takes a file path, not a resource, so the drawable is copied once into the
     * image directory under a fixed name. Later calls reuse that file. Copy errors are printed
     * and the partial file is removed, and the path is passed on regardless.
     */
    private void setDefaultHead() {
        String defaultFileName = "img2130837780";
        InputStream defaultInstream;
        File imagePath = PathUtil.getInstance().getImagePath();
        File defaultImgFile = new File(imagePath, defaultFileName);
        defaultImgPath = defaultImgFile.getAbsolutePath();
        // Only existence is checked. A failed copy deletes its file, so the next call copies again.
        if (!defaultImgFile.exists()) {    //copy default head to sdcard
            // A failure here is only printed; the FileOutputStream below creates the file itself
            // if it is still missing.
            try {
                defaultImgFile.createNewFile();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            defaultInstream = activity.getResources().openRawResource(R.drawable.ic_cocktail_default);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(defaultImgFile);
                // Copies in 1024-byte chunks and writes only the bytes each read returned: a
                // 2500-byte resource is written as 1024, 1024 and 452 bytes before read returns
                // -1.
                byte[] buff = new byte[1024];
                int len;
                while ((len = defaultInstream.read(buff)) != -1) {
                    fileOutputStream.write(buff, 0, len);
                }
                // Closing inside the try lets a failed close reach the catch, which deletes the
                // file. The finally block closes both streams again, and the Closeable contract
                // makes that a no-op for a stream that is already closed.
                fileOutputStream.close();
                defaultInstream.close();
            } catch (Exception e) {
                e.printStackTrace();
                defaultImgFile.delete();
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(defaultInstream);
            }
        }
        activity.onGetFilePath(defaultImgPath);
    }

    /**
     * Accepts null because fileOutputStream stays null when its constructor throws. Close errors
     * are printed and swallowed, so cleanup never throws over the first exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.setCreateGroupHeadFragment(null);
    }

    private PopupWindow popupWindow;

    /**
     * Anchors a full-screen popup at the top of contentView, so onCreateView must have run first;
     * context is used only to inflate the popup layout.
     */
    public void showHeadPicPopWindow(Context context) {
        View popView = LayoutInflater.from(context)
                .inflate(R.layout.popup_choosepic, null);
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        final View bottomView = ButterKnife.findById(popView, R.id.pop_operate_view);
        Button chooseButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_choose);
        Button takeButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_take);
        Button cancelButn = (Button) ButterKnife.findById(popView, R.id.popup_choosepic_cancel);
        popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
        // The gallery and camera buttons pass the choice to the activity. Every button, cancel
        // included, then dismisses the popup and clears the field, so each call builds a new
        // window.
        View.OnClickListener onPopClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_choosepic_choose:
                        activity.selectPicFromLocal();// 从相册中选择照片
                        break;
                    case R.id.popup_choosepic_take:
                        activity.selectPicFromCamera();// 拍照获取
                        break;
                }
                popupWindow.dismiss();
                popupWindow = null;
            }
        };
        chooseButn.setOnClickListener(onPopClick);
        takeButn.setOnClickListener(onPopClick);
        cancelButn.setOnClickListener(onPopClick);
        // Slides the bottom button panel up over 400 ms once the popup is showing.
        YoYo.with(Techniques.SlideInUp).duration(400).playOn(bottomView);
    }

    public void onFilePathSet(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShort(activity, "找不到图片");
        } else {
            titleRightTvDefaultGone.setEnabled(true);
            ImageLoader.getInstance().displayImage("file://" + path, headImg);
        }
    }

    /**
     * Returns false because this step stores nothing here; the default path reaches the activity
     * through onGetFilePath instead.
     */
    @Override
    public boolean savedCurrData(boolean showHint) {
        return false;
    }
}
