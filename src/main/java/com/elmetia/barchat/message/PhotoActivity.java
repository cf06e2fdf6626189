/*
 * Shows a photo full screen, loading a thumbnail and then the full image through Universal Image
 * Loader using the URIs that showPhotoActivity puts in the intent. When the full image loads, its
 * URI is kept as the key for saving, a long press offers a save dialog, and a background task
 * scans a centred crop for a QR code. A code starting with "2009" reveals the scan view and is
 * stored so the scan button can pass it to MainActivity.createOfflineOrder. Saving copies the
 * image loader's disk cache file into a folder on external storage.
 */
package com.elmetia.barchat.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.AsynRunnableTask;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoActivity extends BaseActivity {
  @InjectView(R.id.pophead_big) TouchImageView photoView;
  @InjectView(R.id.pophead_progressbar) ProgressBar progressBar;
  @InjectView(R.id.qrcode_scan_butn) View scanButn;
  @InjectView(R.id.pophead_layout) FrameLayout frameLayout;
  @InjectView(R.id.qr_scan_view) View scanView;
  @InjectView(R.id.pophead_small) ImageView small_pic;
  @InjectView(R.id.imagebrowser_save_butn) View imgSave;
  
  /**
   * Holds the full photo URI as a string, or an empty string when neither extra was supplied.
   */
  String mUri;
  /**
   * Stays empty until the full image loads, then holds the loaded URI; that value both unlocks
   * saving and serves as the disk cache key for the copy.
   */
  String mDownloaded;
  String[] items;
  DisplayImageOptions options;
  /**
   * Assigned only by the background scan, and only with codes that start with "2009", so the scan
   * button can act on it later.
   */
  private String qrResult;

  /**
   * The context must be an Activity: the cast for the zoom-in transition comes after
   * startActivity, so any other Context type fails after the launch.
   */
  public static void showPhotoActivity(Context context, Uri photoUri,
      Uri localThumbUri) {
    Intent intent = new Intent(context, PhotoActivity.class);
    intent.putExtra("photo", photoUri);
    intent.putExtra("thumbnail", localThumbUri);
    context.startActivity(intent);
    ((Activity) context).overridePendingTransition(R.anim.zoom_enter,
        R.anim.base_slide_remain);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean res = false;
    // Returning true consumes the save item here; every other item goes to the base class.
    if (item.getItemId() == R.id.save) {
      saveImgeFile();
      res = true;
    } else {
      res = super.onOptionsItemSelected(item);
    }
    return res;
  }
	public void showMoreDialog() {
		 // The list holds one item, and its index 0 maps to saving in the switch below; the list
		 // is rebuilt on each call.
		 items = new String[] { "保存到手机" };
		AlertDialog.Builder settingDialog = new AlertDialog.Builder(mActivity,R.style.dialog)
						.setItems(items, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								switch (which) {
								case 0:
									saveImgeFile();
									break;
								}
							}
						});
		settingDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		settingDialog.show();
	}
	
	private void saveImgeFile(){
		  // Until the full image finishes loading there is no disk cache entry to copy, so a toast
		  // asks the user to wait.
		  if(TextUtils.isEmpty(mDownloaded)){
			  Toast.makeText(this, "正在下载，请稍后保存！", 0).show();
			  return;
		  }
		  File path = Environment.getExternalStorageDirectory();
		  File dirFile=  new File(path, "chuxian/image");
		  // mkdirs also creates any missing parent folders.
		  if(!dirFile.exists()) dirFile.mkdirs();
		  File cacheFile = ImageLoader.getInstance().getDiskCache().get(mDownloaded);
		  // Naming the copy after the cache file means saving the same image twice targets one
		  // file, so an existing copy only reports success and is not written again.
		  String fileName  =  cacheFile.getName()+".jpg";
		  File copyFIle = new File(dirFile.getAbsolutePath(), fileName);
		  if(copyFIle.exists())Toast.makeText(this, "文件保存成功！", 0).show(); else
		  copyFile(cacheFile.getAbsolutePath(), copyFIle.getAbsolutePath());
	}
	/**
	 * Copies oldPath to newPath in 1444-byte chunks and reports the outcome by toast; a missing
	 * source file or any exception during copying shows the error toast instead.
	 */
	public  void copyFile(String oldPath, String newPath) { 
		   try { 
		       int bytesum = 0; 
		       int byteread = 0; 
		       File oldfile = new File(oldPath); 
		       File newFile = new File(newPath);
		       if (oldfile.exists()) { //文件存在时 
		           InputStream inStream = new FileInputStream(oldPath); //读入原文件 
		           try {
		           // FileOutputStream truncates any existing file at newPath, and the nested
		           // finally blocks close the output and then the input even when a read or write
		           // throws.
		           FileOutputStream fs = new FileOutputStream(newFile); 
		           try {
		           byte[] buffer = new byte[1444]; 
		           while ( (byteread = inStream.read(buffer)) != -1) { 
		               bytesum += byteread; //字节数 文件大小 
		               System.out.println(bytesum); 
		               fs.write(buffer, 0, byteread); 
		           } 
		           } finally {
		           fs.close();
		           }
		           } finally {
		           inStream.close(); 
		           }
		           Toast.makeText(this, "文件保存成功！", 0).show();
		       } else {
		           Toast.makeText(this, "文件保存出错！", 0).show();
		       }
		   } 
		   catch (Exception  e) { 
		       Toast.makeText(this, "文件保存出错！", 0).show();
		       e.printStackTrace(); 
		   }
	} 
  
  
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.de_photo_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @OnClick({R.id.pophead_big, R.id.imagebrowser_save_butn, R.id.qrcode_scan_butn, R.id.pophead_layout})
  void onViewClick(View v){
    // Tapping either the large photo or the surrounding frame layout closes the viewer.
    switch (v.getId()) {
      case R.id.pophead_big:
        onBackPressed();
        break;
      case R.id.imagebrowser_save_butn:
    	  saveImgeFile();
    	  break;
      case R.id.qrcode_scan_butn:
    	  // The prefix check is repeated here, so a tap without a recognised code shows a short
    	  // toast instead of creating an order.
    	  if(!TextUtils.isEmpty(qrResult) && qrResult.startsWith("2009")){
    		  MainActivity.createOfflineOrder(this, qrResult);
    	  }else{
    		  ToastUtil.showShort(this, "未找到二维码信息");
    	  }
    	  break;
      case R.id.pophead_layout:
        onBackPressed();
        break;
      default:
        break;
    }
  }


  private void showBitmap( final Bitmap srcBitmap ){
    if(srcBitmap != null){
      final android.app.AlertDialog.Builder alertBulder = new android.app.AlertDialog.Builder(this, R.style.alert_dialog_transparent_bg);
      final RelativeLayout bitmapView = new RelativeLayout(mActivity);
      TouchImageView touchImageView = new TouchImageView(mActivity);
      touchImageView.setImageBitmap(srcBitmap);
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      bitmapView.addView(touchImageView);
      touchImageView.setLayoutParams(params);
      alertBulder.setView(bitmapView);
      final AlertDialog alertDialog = alertBulder.create();
      alertDialog.setOnDismissListener(
              new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                  srcBitmap.recycle();
                }
              }
      );
      alertDialog.show();
    }
  }

  /**
   * This must run before initView, because initView uses the injected views.
   */
  @Override public void setView() {
    setContentView(R.layout.popupwindow_head);
    ButterKnife.inject(this);
  }

  @Override public void setListener() {

  }

  @Override public void initView() {

    // Disk caching lets saveImgeFile later find the file by its URI, while RGB_565 and integer
    // subsampling reduce the memory the decoded bitmap takes.
    options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)// 内存缓存
            .cacheOnDisk(true) // 硬盘缓存
            .considerExifParams(true)
            .showImageOnFail(R.drawable.bg_default_empty_img)//图片加载失败
            .showImageForEmptyUri(R.drawable.bg_default_empty_img)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
           
            .build();

    Uri photoUri = (Uri) getIntent().getParcelableExtra("photo");
    Uri thumbnailUri = (Uri) getIntent().getParcelableExtra("thumbnail");
    // The thumbnail URI stands in for the photo when only a thumbnail was passed, and null URIs
    // become empty strings, for which the loader shows the empty-URI placeholder.
    photoUri = photoUri == null && thumbnailUri != null ? thumbnailUri
        : photoUri;
    mUri = photoUri == null ? "" : photoUri.toString();
    String thumb = thumbnailUri == null ? "" : thumbnailUri.toString();
    ImageLoader.getInstance().displayImage(thumb, small_pic, options);
    
    System.out.println(mUri);
    // At first only the frame layout is visible; the full photo stays hidden until loading
    // succeeds.
    scanView.setVisibility(View.GONE);
    frameLayout.setVisibility(View.VISIBLE);
    photoView.setVisibility(View.GONE);

    ImageLoader.getInstance().displayImage(mUri, photoView, options,
        new SimpleImageLoadingListener() {

          @Override public void onLoadingStarted(String imageUri, View view) {
          }

          // On failure the placeholder image replaces the photo and the other views are hidden,
          // while mDownloaded stays empty so saving remains blocked.
          @Override public void onLoadingFailed(String imageUri, View view,
              FailReason failReason) {
            imgSave.setVisibility(View.GONE);
            scanView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageResource(R.drawable.bg_default_empty_img);
           
            small_pic.setVisibility(View.GONE);
          }

          // On success the frame and the thumbnail give way to the full photo, a long press opens
          // the save dialog, and the bitmap is handed on for a QR scan.
          @Override public void onLoadingComplete(String imageUri, View view,
              final Bitmap loadedImage) {
            frameLayout.setVisibility(View.GONE);
            small_pic.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            imgSave.setVisibility(View.GONE);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showMoreDialog();
					return true;
				}
			});
            mDownloaded = imageUri;
            checkQRCode(loadedImage);
          }

        });
  }

/**
 * Draws a centred square crop of the loaded image into a 200x200 bitmap and decodes a QR code from
 * it in run. onPostExecute then receives that string and shows the scan view only for a matching
 * code.
 */
private void checkQRCode(final Bitmap loadedImage) {
	final AsynRunnableTask.Runnable taskRunnable = new AsynRunnableTask.Runnable(){
		
		@Override
		public String run(Object... params) {
			Bitmap tempBit = Bitmap.createBitmap(200, 200,Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(tempBit);
			int width = loadedImage.getWidth();
			int height = loadedImage.getHeight();
			int halfHeight = height/2;
			int halfWidth = width/2;
			// centered square crop of the loaded image
			Rect src;
			// For a 400x600 image, halfWidth is 200 and halfHeight is 300, which gives src
			// (0,100,400,500), a 400x400 square scaled down to 200x200; a wider image crops its
			// sides in the same way.
			if(width < height){
				src = new Rect(0,halfHeight- halfWidth,width,halfHeight+ halfWidth);
			}else{
				src = new Rect(halfWidth- halfHeight,0,halfWidth+ halfHeight,height);
			}
			RectF dst = new RectF(0,0,200,200);
			canvas.drawBitmap(loadedImage, src, dst, null);
			String qrcode = QRCodeBitmapGenerateAndDecoder.handleQRCodeFormPhoto(tempBit);
			// The temporary bitmap is recycled as soon as decoding returns, and loadedImage is
			// only read here.
			tempBit.recycle();
			return qrcode;
		}
		
		@Override
		public void onPostExecute(Object result) {
			String qrCode = (String) result;
			// An offline order code shows the scan view; anything else keeps it hidden.
			if(!TextUtils.isEmpty(qrCode) && qrCode.startsWith("2009")){
				qrResult = qrCode;
				scanView.setVisibility(View.VISIBLE);
			}else{
				scanView.setVisibility(View.GONE);
			}
		}
	};
	AsynRunnableTask asynTask = new AsynRunnableTask( taskRunnable);
	asynTask.execute("");
}

  /**
   * Finishes through the base class helper, then replaces the exit transition with the zoom-out
   * animation.
   */
  @Override public void onBackPressed() {
    defaultFinish();
    overridePendingTransition(0, R.anim.zoom_exit);
  }

}
