/*
 * Lets the user apply one of a fixed set of image filters to a picture whose path arrives in the
 * intent, then passes that path on to the publish screen. initView loads a compressed bitmap into
 * the crop view, keeps a mutable ARGB_8888 copy in mTmpBmp as the unfiltered source, and fills
 * filterArray, which RecycleAdapter shows as a horizontal strip. Tapping a strip row runs
 * processImageTask on mTmpBmp in the background, shows the result and saves it to a new file that
 * path then names. Confirming adds path to ImgContent.imgAdrrsList and opens
 * ShowEdtPublishOSSActivity.
 */
package com.elmetia.barchat.ui.pubshow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.pubshow.filter.CleanGlassFilter;
import com.elmetia.barchat.ui.pubshow.filter.Gradient;
import com.elmetia.barchat.ui.pubshow.filter.IImageFilter;
import com.elmetia.barchat.ui.pubshow.filter.Image;
import com.elmetia.barchat.ui.pubshow.filter.SceneFilter;
import com.elmetia.barchat.ui.pubshow.filter.SoftGlowFilter;
import com.elmetia.barchat.ui.pubshow.filter.VideoFilter;
import com.elmetia.barchat.ui.pubshow.filter.YCBCrLinearFilter;
import com.elmetia.barchat.ui.pubshow.util.CropImageView;
import com.elmetia.barchat.ui.pubshow.util.EditImage;
import com.elmetia.barchat.utils.AsynRunnableTask;
import com.elmetia.barchat.utils.FastBlur;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.ImageUtils;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.RoundImageView;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜和剪切
 */
public class ImageFilterActivity extends BaseActivity implements View.OnClickListener {
    public static final String FILTER_IMAGE_PATH = "ImageFilterActivity.FILTER_IMAGE_PATH";//待编辑图片路径
    /**
     * One entry per strip row, indexed by row position; row 0's entry is never run as a filter,
     * because tapping row 0 restores the unfiltered image instead.
     */
    private List<FilterInfo> filterArray = new ArrayList<FilterInfo>();
    @InjectView(R.id.image_view_blur)
    ImageView viewBlur;
    @InjectView(R.id.image_filter_recyleview)
    RecyclerView mRecyclerView;
    private RecycleAdapter mAdapter;
    @InjectView(R.id.titlebar_right_tv)
    TextView tv_right;
    @InjectView(R.id.titlebar_back)
    View iv_back;
    @InjectView(R.id.photo_bt_exit)
    Button butnExit;
    @InjectView(R.id.titlebar_left_tv)
    TextView tv_left;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.filter_image)
    CropImageView mImageView;
    Context mContext;
    /**
     * Row labels from R.array.specific_item, indexed by row position, so the array needs at least
     * as many entries as filterArray.
     */
    private String[] specifics;   //效果数组
    private EditImage mEditImage; // 编辑
    private Bitmap mBitmap;//当前操作图片
    /**
     * Set once in initView and never reassigned here, so every filter starts from the unfiltered
     * image and filters never stack.
     */
    private Bitmap mTmpBmp;// 临时存放即将要处理的目标图片
    private ProgressDialog mProgress;// 进度条
    @InjectView(R.id.photo_bt_enter)
    Button butnEnter;//确认
    /**
     * Replaced by each save, so after a filter it names the saved filtered copy rather than the
     * original picture.
     */
    private String path;// 待编辑图片路径
    private final int STATE_CROP = 1;// 裁剪状态
    private String fileName = "";

    @Override
    public void setView() {
        setContentView(R.layout.activity_image_filter);
        // Injection must follow setContentView, since the views are looked up in the layout it
        // installs.
        ButterKnife.inject(this);
    }

    class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

        /**
         * Row taps read the position that onBindViewHolder stored as the row's tag.
         */
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // Rows other than 0 run their filter in the background; row 0 puts mTmpBmp back on
                // screen and saves it under path's directory and base name, without updating path.
                if (position != 0) {
                    IImageFilter filter = filterArray.get(position).getFilter();
                    if (null != filter)
                        new processImageTask(filter).execute();
                } else {
                    if (mTmpBmp != null) {
                        mImageView.setImageBitmap(mTmpBmp);
                        try {
                            // For example /sdcard/DCIM/a.jpg gives newName a and newpath
                            // /sdcard/DCIM; a path with no dot after its last slash makes
                            // substring throw, which the catch below absorbs, so nothing is saved.
                            String newName = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            String newpath = path.substring(0,
                                    path.lastIndexOf("/"));
                            FileUtils.saveBitmap(newpath, mTmpBmp, newName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        /**
         * Thumbnails are decoded subsampled and as RGB_565, two bytes per pixel instead of four,
         * to keep memory down with several copies of the same picture on screen.
         */
        protected DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img)
                .showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer())
                .build();

        private ImageLoader imageLoader = ImageLoader.getInstance();

        @Override
        public int getItemCount() {
            // Row count follows filterArray, so it is five once addFilterInfo has run.
            return filterArray.size();
        }

        public Object getItem(int position) {
            // Returns null for an out-of-range position instead of throwing.
            return position < filterArray.size() ? filterArray.get(position).filter : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        Context context;

        public RecycleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every row shows the original picture, not a preview of its filter; only row 0
            // listens for the loaded bitmap to build the blurred backdrop, and it does so again
            // each time row 0 is bound.
            if (position == 0) {
                imageLoader.displayImage("file://" + path, holder.imageView
                        , options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        setBlur(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                imageLoader.displayImage("file://" + path, holder.imageView, options);
            }

            holder.tvFilter.setText(specifics[position]);

            // The tag is what itemClick reads to choose the filter.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClick);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.image_filter_img_item, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.round_image_view)
            RoundImageView imageView;
            @InjectView(R.id.image_filter_text)
            TextView tvFilter;
            @InjectView(R.id.itemview)
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    @Override
    public void initView() {
        mContext = getApplicationContext();
        hideScanNotiButn();
        iv_back.setVisibility(View.GONE);
        tv_title.setText("编辑图片");
        tv_left.setText("取消");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("移除");
        path = getIntent().getStringExtra(FILTER_IMAGE_PATH);// 待编辑图片的位置
        // Without a path the screen shows a toast and finishes; nothing in the else branch runs,
        // so mBitmap, mTmpBmp and filterArray stay unset.
        if (TextUtils.isEmpty(path)) {
            showToast("图片不存在");
            finish();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            specifics = getResources().getStringArray(R.array.specific_item);
            mAdapter = new RecycleAdapter(mActivity);
            mRecyclerView.setAdapter(mAdapter);
            mBitmap = ImageUtils.compressImage(path);
            mImageView.setImageBitmap(mBitmap);
            mImageView.setImageBitmapResetBase(mBitmap, true);
            // 初始化一个编辑图片工具类
            mEditImage = new EditImage(this, mImageView, mBitmap);
            mImageView.setEditImage(mEditImage);
            // Kept apart from mBitmap, which the crop view and mEditImage use, so the filter
            // source is a separate mutable ARGB_8888 bitmap.
            mTmpBmp = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            addFilterInfo();
        }
    }


    /**
     * Halves each side before blurring, so an 800x600 input is blurred as 400x300, a quarter of
     * the pixels, with radius 40.
     */
    private Bitmap blur(Bitmap bkg) {
        long start = System.currentTimeMillis();
        float radius = 40;//模糊度

        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
        Bitmap newBitmap = Bitmap.createBitmap(bkg, 0, 0, bkg.getWidth(), bkg.getHeight(), matrix, true);
        LogUtil.e("原长，高" + bkg.getWidth() + "," + bkg.getHeight() + "现在："
                + newBitmap.getWidth() + "," + newBitmap.getHeight());

        Bitmap bitmap = FastBlur.doBlur(newBitmap, (int) radius, true);
        System.out.println("模糊用时" + (System.currentTimeMillis() - start) + "ms");
        return bitmap;
    }

    private void setBlur(Bitmap bitmap) {

        // run computes the blur of the passed bitmap and onPostExecute sets it on viewBlur; a null
        // source makes run return null, leaving the backdrop unchanged.
        AsynRunnableTask.Runnable runnable = new AsynRunnableTask.Runnable() {
            private Bitmap bitmap;

            @Override
            public Object run(Object... params) {
                Bitmap sourceBitmap = (Bitmap) params[0];
                if (sourceBitmap != null) {
                    bitmap = blur(sourceBitmap);
                }
                return bitmap;
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null)
                    viewBlur.setImageBitmap(bitmap);
            }
        };
        new AsynRunnableTask(runnable).execute(bitmap);
    }

    /**
     * Order decides the row each filter sits on: row 0 holds the VideoFilter, which tapping never
     * runs, and rows 1 to 4 hold the scene, YCbCr, soft-glow and clean-glass filters. Every entry
     * uses the same drawable.
     */
    private void addFilterInfo() {
        filterArray.add(new FilterInfo(R.drawable.ic_add_pic, new VideoFilter(VideoFilter.VIDEO_TYPE.VIDEO_STAGGERED)));
        filterArray.add(new FilterInfo(R.drawable.ic_add_pic, new SceneFilter(5, Gradient.Scene())));
        filterArray.add(new FilterInfo(R.drawable.ic_add_pic, new YCBCrLinearFilter(
                new YCBCrLinearFilter.Range(-0.3f, 0.3f))));
        filterArray.add(new FilterInfo(R.drawable.ic_add_pic, new SoftGlowFilter(10, 0.1f, 0.1f)));
        filterArray.add(new FilterInfo(R.drawable.ic_add_pic, new CleanGlassFilter()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_bt_exit:
                finish();
                break;
            case R.id.photo_bt_enter: {
                // The list gains path only while it holds fewer than four entries, but the publish
                // screen opens either way and this screen finishes.
                if (!path.isEmpty() && ImgContent.imgAdrrsList.size() < 4) {
                    ImgContent.imgAdrrsList.add(path);
                }
                Intent intent = new Intent(mActivity, ShowEdtPublishOSSActivity.class);
                startActivity(intent);
                finish();
            }

            break;

            case R.id.titlebar_back:
            case R.id.titlebar_left_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pairs a drawable id with the filter that a strip row applies.
     */
    private class FilterInfo {
        int filterID;
        IImageFilter filter;

        public int getFilterID() {
            return filterID;
        }

        public void setFilterID(int filterID) {
            this.filterID = filterID;
        }

        public IImageFilter getFilter() {
            return filter;
        }

        public void setFilter(IImageFilter filter) {
            this.filter = filter;
        }

        public FilterInfo(int filterID, IImageFilter filter) {
            super();
            this.filterID = filterID;
            this.filter = filter;
        }
    }

    /**
     * Runs one filter on mTmpBmp off the main thread, with a progress dialog shown from
     * onPreExecute until onPostExecute.
     */
    class processImageTask extends AsyncTask<Void, Void, Bitmap> {
        private IImageFilter filter;

        public processImageTask(IImageFilter imageFilter) {
            super();
            this.filter = imageFilter;
        }

        @Override
        protected void onPreExecute() {
            showProgress();
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Image img = null;
            try {
                System.out.println("宽" + mTmpBmp.getWidth() + "---高" + mTmpBmp.getHeight());
                // The result is read back only after copyPixelsFromBuffer; with a null filter,
                // getImage is returned without any processing.
                img = new Image(mTmpBmp);
                if (null != filter) {
                    img = filter.process(img);
                    img.copyPixelsFromBuffer();
                }
                return img.getImage();
            } catch (Exception e) {
                if (img != null && img.destImage != null && !img.destImage.isRecycled()) {
                    img.destImage.recycle();
                    img.destImage = null;
                    System.gc();
                }
            } finally {
                if (img != null && img.image.isRecycled()) {
                    img.image.recycle();
                    img.image = null;
                    System.gc();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The dialog closes before the result is checked, so it never stays up after a
            // failure.
            closeProgress();
            if (result != null) {
                super.onPostExecute(result);
                mImageView.setImageBitmap(result);
                try {
                    // Saving sets path to the new file, so confirming afterwards publishes the
                    // filtered copy.
                    saveImg2sd(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null result, from an exception or a null image, shows the SD-card toast.
                ToastUtil.showShort(mActivity, "请插入SD卡");
            }
        }
    }

    private void showProgress() {
        mProgress = ProgressDialog.show(this, null, "处理中，请稍后");
        // Cancelable lets the user dismiss the dialog, but the running task keeps going and still
        // updates the view.
        mProgress.setCancelable(true);
        mProgress.show();
    }

    private void closeProgress() {
        if (mProgress != null) {
            // Nulling the field makes a second call do nothing.
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * Shows mTmpBmp again and overwrites the picture at path's directory and base name, updating
     * path to what saveBitmapPic returns.
     */
    private void reset() {
        if (mTmpBmp != null) {
            mImageView.setImageBitmap(mTmpBmp);
            mImageView.invalidate();
            saveBitmapPic(mTmpBmp);
        }
    }

    /**
     * 更新图片
     *
     * @param bitmap
     */
    private void saveBitmapPic(Bitmap bitmap) {
        try {
            String newName = path.substring(path.lastIndexOf("/") + 1,
                    path.lastIndexOf("."));
            String newpath = path.substring(0, path.lastIndexOf("/"));
            // On failure, including a path with no dot after its last slash, path keeps its old
            // value.
            path = FileUtils.saveBitmap(newpath, bitmap, newName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into a chuxian folder under external storage, or under the app's files folder when no card
     * is mounted. The name is the current time in milliseconds, so each run makes a new file, and
     * path is replaced with its location.
     */
    private void saveImg2sd(final Bitmap result) throws Exception {

        StringBuffer sDir = new StringBuffer();
        if (hasSDcard()) {
            sDir.append(Environment.getExternalStorageDirectory() + "/chuxian/");
        } else {
            // 无SD卡时使用应用私有目录
            String dataPath = getFilesDir().getPath();
            sDir.append(dataPath + "/chuxian/");
        }
        File fileDir = new File(sDir.toString());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        path = FileUtils.saveBitmap(fileDir.toString(), result, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 判断是否存在sdcard
     *
     * @return
     */
    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false, so saves go to the app's
        // files folder.
        return status.equals(Environment.MEDIA_MOUNTED);
    }


    @Override
    public void setListener() {
        // The filter rows use the adapter's own listener rather than this one.
        iv_back.setOnClickListener(this);
        butnEnter.setOnClickListener(this);
        butnExit.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }
}
