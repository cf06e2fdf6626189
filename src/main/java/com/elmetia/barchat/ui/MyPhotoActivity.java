/*
 * Shows a member's photos in a grid loaded from the server, and lets the viewer upload new photos
 * from the camera or a picker and delete one with a long press. initView reads the member id,
 * installs an adapter over an empty MyPhotoEntity and starts a pull-to-refresh, whose callback
 * calls getMyPhoto. Each response replaces the adapter's entity and toggles the empty hint.
 * Uploads start from the title-bar text button, come back through onActivityResult and go to
 * upload. Deletes go from onItemLongClick through a confirm dialog to deleteMyPhoto. Each of
 * upload, getMyPhoto and deleteMyPhoto shows the shared mDialog, and its callback dismisses it;
 * success in upload or delete ends in another getMyPhoto.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.PhotoEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.MyPhotoRequst;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.TakePhotoBaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 我的相册（现在是我的照片，作废）
 */
@Deprecated
public class MyPhotoActivity extends TakePhotoBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Injected by ButterKnife.inject in setView, so it is usable from initView on. The getMyPhoto
	 * callback shows it only when the adapter is empty.
	 */
	@InjectView(R.id.fragmen_empty_hint_tv)
	TextView tvHint;			//数据为空时的提示

	public static boolean isDelete = false;
	/**
	 * Read from the "isSet" extra. When true, a tap stores lastClick_id instead of opening the
	 * image browser.
	 */
	private boolean isSetBg = false ;
	private Context context;
	private TextView tv_title, tv_right;
	private ImageView iv_back; // 返回按钮
	private ImageView iv_more; // 更多
	private ImageView titlebar_right_noty_imgbutn;
	private ImageAdapter adapter; // 适配器
	private GridView gridView;
	private LayoutInflater mInflater;
	private LoadingDialog mDialog;
	/**
	 * Member whose photos are listed. It becomes -1 when the "userId" extra is missing, and
	 * initView then closes the screen.
	 */
	private Long userId;
	/** 上传的图片 */
	private File[] pics;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * Path part after "maibow-global/" of the last long-pressed photo. The delete dialog reads it
	 * when the user confirms.
	 */
	String fileStr="";

	@Override
	public void setView() {
		setContentView(R.layout.activity_myphoto);
		ButterKnife.inject(this);
		choose_mode = 2 ;
	}
	
	@Override
	public void initView() {
		context = getApplicationContext();
		Intent intent = getIntent();
		// getLongExtra falls back to -1, which is autoboxed into the Long that the check below
		// compares.
		userId = intent.getLongExtra("userId", -1);
		if(intent.hasExtra("isSet")){
			isSetBg=intent.getBooleanExtra("isSet", false);
		}
		mDialog = new LoadingDialog(this);
		mDialog.setCancelable(true);
		mInflater = LayoutInflater.from(this);
		tv_title = (TextView) findViewById(R.id.titlebar_title);
		iv_back = (ImageView) findViewById(R.id.titlebar_back); // 返回
		iv_more = (ImageView) findViewById(R.id.titlebar_right_imgbutn_default_scan);
		titlebar_right_noty_imgbutn = (ImageView) findViewById(R.id.titlebar_right_noty_imgbutn);
		gridView = (GridView) findViewById(R.id.myphoto_gridview);
		tv_right = (TextView) findViewById(R.id.titlebar_right_tv);
		tv_right.setText("上传");
		if (userId.longValue() == -1L) {
			showToast("用户不存在");
			// Returning right after finish skips the rest of the setup, including the auto
			// refresh, so no request is made for a missing member.
			finish();
			return;
		}
		tv_title.setText(R.string.my_photos);
		// The upload button is visible only when the listed member is the logged-in user.
		if (userId.longValue() == User.getCurrUserId()) {
			tv_right.setVisibility(View.VISIBLE);
		} else {
			tv_right.setVisibility(View.GONE);
		}
		tv_right.setOnClickListener(this);
		iv_back.setVisibility(View.VISIBLE);
		iv_more.setVisibility(View.GONE);
		titlebar_right_noty_imgbutn.setVisibility(View.GONE);
		// Starts from a new, unfilled entity, which the first getMyPhoto response replaces through
		// setMyPhotoEntity.
		adapter = new ImageAdapter(new MyPhotoEntity());
		gridView.setAdapter(adapter);
		hideScanNotiButn();
		
		//设置列表刷新
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_content);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid cannot scroll further up, so normal
                // scrolling is not captured.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pull tuning: the header must travel 1.2 times its height to trigger, it stays visible
        // while loading, and it closes over 1000 ms.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
		// The first load also goes through onRefreshBegin, so refreshComplete in the getMyPhoto
		// callback ends this automatic refresh as well.
		refreshLayout.autoRefresh();			//执行自动刷新
		// The hint stays hidden until a response shows whether the list is empty.
		tvHint.setVisibility(View.GONE); 		//默认将提示关闭
	}

	@Override
	public void setListener() {
		iv_more.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		tv_right.setOnClickListener(this);
		gridView.setOnItemLongClickListener(this);
	}

	/**
	 * Reloads the list for the member given by userId.
	 */
	public void refreshData() {
		getMyPhoto(userId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sends the files as a request of the given type for userId. On a successful response with
	 * non-null data it reloads through getMyPhoto, then broadcasts "MYPHOTO.unreaddot" and stores
	 * that key. A parse exception shows query_failed. Every response path dismisses the dialog
	 * first.
	 */
	public void upload(Integer type, String[] filePaths) {
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		requstMyPhoto.setM_id(userId);
		requstMyPhoto.setType(type);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity.getDatas(resultEntity);
						if (barData != null) {
							System.out.println("请求成功");
							MyPhotoEntity myPhotoEntity = JSONObject.parseObject(
									barData, MyPhotoEntity.class);
							// The parsed entity is not handed to the adapter; the grid is updated
							// by the response of the getMyPhoto call that follows.
							myPhotoEntity.initResultFilePaths();
							getMyPhoto(userId);
							adapter.notifyDataSetChanged();
							Intent intent = new Intent();
							intent.setAction("MYPHOTO.unreaddot");
							sendBroadcast(intent);
							Constant.Seve_config(context, "MYPHOTO.unreaddot", "MYPHOTO.unreaddot");
						}
					}
				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}
			}
		};
		NetRequests.requestUpLoadPhoto(context, requstMyPhoto, resultProcessor,filePaths);
	}

	/**
	 * Requests the photo list (type 3) for m_id. On success with data, the parsed entity, after
	 * initResultFilePaths, becomes the adapter's data.
	 */
	private void getMyPhoto(Long m_id) {
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		requstMyPhoto.setM_id(m_id);
		requstMyPhoto.setType(3);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				// Placed before parsing, so the pull header closes even when parsing throws.
				refreshLayout.refreshComplete();
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						String barData = NetResultDataEntity
								.getDatas(resultEntity);
						if (barData != null) {
							System.out.println("请求成功");
							MyPhotoEntity myPhotoEntity = JSONObject
									.parseObject(barData, MyPhotoEntity.class);
							myPhotoEntity.initResultFilePaths();
							adapter.setMyPhotoEntity(myPhotoEntity);
						}
					}
				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}
				// Runs after both success and failure. On failure the adapter keeps its old data,
				// so the hint reflects the previous count. For example, a failed reload over 4
				// photos keeps the hint hidden.
				if(tvHint!=null)
					tvHint.setVisibility(adapter.getCount()>0?View.GONE:View.VISIBLE);
			}
		};
		NetRequests.requestGetMyPhoto(context, requstMyPhoto, resultProcessor);
	}

	/**
	 * Builds a type 2 request with the given file fragment, using the cached current user's m_id
	 * rather than userId. A success reloads the list for userId; an unsuccessful result only
	 * dismisses the dialog.
	 */
	private void deleteMyPhoto(String files) {
		mDialog.show();
		MyPhotoRequst requstMyPhoto = new MyPhotoRequst();
		Long m_id = User.getCachedCurrUser().getM_id();
		requstMyPhoto.setM_id(m_id);
		requstMyPhoto.setType(2);
		requstMyPhoto.setFiles(files);
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
					Object requestObject) {
				mDialog.dismiss();
				System.out.println(result);
				try {
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						getMyPhoto(userId);
					}
				} catch (Exception e) {
					ToastUtil.showShort(context, R.string.query_failed);
				}
			}
		};
		NetRequests.requestGetMyPhoto(context, requstMyPhoto, resultProcessor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.titlebar_right_tv:
			// 本地上传相册图片
			showHeadPicPopWindow(context, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 防止没有返回结果
		if (resultCode == -1) {
			switch (requestCode) {
			// 图片来源为照相
			case 3023:
				// 对照片进行压缩
				String take_imgPath = mCurrentPhotoFile.getPath();
				try {
					compressImgFile(take_imgPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				pics = new File[1];
				pics[0] = mCurrentPhotoFile;
				String[] filePath = { take_imgPath };
				System.out.println("拍照图片路径:" + filePath[0]);
				upload(1, filePath);
				break;
			case 3022:
				mDialog.showDialog("正在上传");
				// Each selected path is passed to checkPhotoIsExist, whose result is split at
				// commas. A first part of "false" means a compressed copy is written to the path
				// in the second part; otherwise that file is used as it is. For example, "false,p"
				// writes a JPEG at p.
				String[] resultPics = data.getStringArrayExtra("EXTRA_KEY_SELECTED_PIC_selectFile");
				int picSize = resultPics.length;
				pics = new File[picSize];
				try{
					for (int i = 0; i < picSize; i++) {
						String resultPath = resultPics[i];
						if (!TextUtils.isEmpty(resultPath)) {
							Log.d("选择图片返回的..", resultPics[i].toString());
							String checkResult = checkPhotoIsExist(resultPics[i]);
							String[] ckStrs = checkResult.split(",");
							String oyImgPath = ckStrs[1];
							pics[i] = new File(oyImgPath);
							
							if (ckStrs[0].equals("false")) {
								// 对选择的图片进行缩放，压缩后保存到指定位置
								Bitmap bitmap = getImage(resultPics[i]);
								FileOutputStream fos = new FileOutputStream(pics[i]);
								Bitmap compressedImg = bitmap;
								// Quality 100, so any size reduction comes from the bitmap
								// getImage returns, not from the JPEG step.
								compressedImg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								bitmap.recycle();
								fos.flush();
								fos.close();
							}							
						}
					}
				} catch (final FileNotFoundException e) {
					mDialog.dismiss();
					e.printStackTrace();
				} catch (final IOException e) {
					mDialog.dismiss();
					e.printStackTrace();
				}
				// Empty picks leave null slots, and these are dropped while the order is kept. For
				// example, picks "a", "", "c" upload two paths.
				ArrayList<String> fileList = new ArrayList<String>();
				for (int i = 0; i < pics.length; i++) {
					if (pics[i] != null) fileList.add(pics[i].getPath());
				}
				String[] files = fileList.toArray(new String[fileList.size()]);
				upload(1, files); // 上传到服务器
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A tap opens the image browser at the tapped position over the whole entity. With isSetBg
	 * set, it only records an id into lastClick_id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String item = adapter.getItem(position);
		String URl = adapter.getMyPhotoEntity().getUrl_web();
		
		String url = URl + item;
		MyPhotoEntity myPhotoEntity=adapter.getMyPhotoEntity();
		ArrayList<PhotoEntity> photos= new ArrayList<PhotoEntity>();
		PhotoEntity photoEntity=new PhotoEntity();
		photoEntity.setBig_picurl(url);
		photoEntity.setName("");
		photoEntity.setPhotoId(0);
		photoEntity.setSmall_picurl(url);
		photos.add(photoEntity);
		if(isSetBg){
			lastClick_id=photos.get(position).getPhotoId();
		}else{
			// Request code 101 has no case in onActivityResult, so a result from the browser is
			// ignored.
			UIHelper.showImageBrowser(this, position, myPhotoEntity,101);
		}
	}

	/**
	 * Keeps the entity, its resultFilePaths and imgLoadFailed as parallel data. The constructor
	 * and setMyPhotoEntity replace all three together, so positions in both arrays refer to the
	 * same photo.
	 */
	class ImageAdapter extends BaseAdapter {
		MyPhotoEntity myPhotoEntity;
		String[] resultFilePaths;
		boolean[] imgLoadFailed; // 图片是否加载失败

		public ImageAdapter(MyPhotoEntity myPhotoEntity) {
			this.myPhotoEntity = myPhotoEntity;
			resultFilePaths = myPhotoEntity.getResultFilePaths();
			// One flag per path, all false until onLoadingFailed sets one.
			imgLoadFailed = new boolean[resultFilePaths.length];
		}

		public void setMyPhotoEntity(MyPhotoEntity myPhotoEntity) {
			this.myPhotoEntity = myPhotoEntity;
			resultFilePaths = myPhotoEntity.getResultFilePaths();
			imgLoadFailed = new boolean[resultFilePaths.length];
			notifyDataSetChanged();
		}

		public MyPhotoEntity getMyPhotoEntity() {
			return myPhotoEntity;
		}

		@Override
		public int getCount() {
			// One grid cell per entry of resultFilePaths.
			return resultFilePaths.length;
		}

		@Override
		public String getItem(int position) {
			return resultFilePaths[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled cell reuses the ViewHolder stored in its tag, which saves a new inflate
			// and lookup.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.griditem_myphoto, null);
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.myphoto_item_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (imgLoadFailed[position]) {
				// 图片加载失败时全部显示为空白
				viewHolder.imageView
						.setImageResource(R.drawable.bg_default_empty_img);
			} else {
				// 先显示默认图片，图片加载完成后显示
				viewHolder.imageView
						.setImageResource(R.drawable.bg_default_empty_img);
			}

			String url = getItem(position);

			// The inherited options are used here. This call registers imageLoadingListener, which
			// records failures in imgLoadFailed.
			ImageLoader.getInstance().displayImage(url, viewHolder.imageView, options,imageLoadingListener);

			// When memberAlbum is set, the cell shows its own entry of that comma-separated list,
			// with url_web prepended as initResultFilePaths does (getItem).
			if (myPhotoEntity.getMemberAlbum() == null) {
				ImageLoader.getInstance().displayImage(getItem(position),
						viewHolder.imageView, options);
			} else {
				String[] imgurl = myPhotoEntity.getMemberAlbum().split(",");
				if (position < imgurl.length) {
					ImageLoader.getInstance().displayImage(getItem(position),
							viewHolder.imageView, options);
				}
			}
			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
		}

		/**
		 * On a failed load it finds the URL's index and flags it. A URL that is no longer in the
		 * list gives -1, and the resulting array exception is caught and printed.
		 */
		ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imgUrl, View imageView) {
			}

			@Override
			public void onLoadingFailed(String imgUrl, View imageView,
					FailReason paramFailReason) {
				try {
					int imgPosition = getIndexOfArray(imgUrl);
					imgLoadFailed[imgPosition] = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A linear search that returns the first equal entry, so with duplicate URLs only the
			// first position is flagged.
			private int getIndexOfArray(String imgUrl) {
				for (int i = 0; i < resultFilePaths.length; i++) {
					if (resultFilePaths[i].equals(imgUrl)) {
						return i;
					}
				}
				return -1;
			}

			@Override
			public void onLoadingComplete(String imgUrl, View imageView,
					Bitmap paramBitmap) {
			}

			@Override
			public void onLoadingCancelled(String paramString, View view) {
			}
		};

		/**
		 * Expects the image view's tag to be a progress view, whose own tag is an Integer
		 * position. That view is shown or hidden only when that position matches the one set here.
		 * A cast or null failure is caught and printed.
		 */
		class MyImageLoadingListener implements ImageLoadingListener {

			int position;

			public int getPosition() {
				return position;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			@Override
			public void onLoadingStarted(String paramString, View imageView) {
				try {
					View progressBar = (View) imageView.getTag();
					int progresbarPosition = (Integer) progressBar.getTag();
					if (position == progresbarPosition) {
						progressBar.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingFailed(String paramString, View imageView,
					FailReason paramFailReason) {

				try {
					View progressBar = (View) imageView.getTag();
					int progresbarPosition = (Integer) progressBar.getTag();
					if (position == progresbarPosition) {
						progressBar.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingComplete(String paramString, View imageView,
					Bitmap paramBitmap) {
				try {
					View progressBar = (View) imageView.getTag();
					int progresbarPosition = (Integer) progressBar.getTag();
					if (position == progresbarPosition) {
						progressBar.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingCancelled(String paramString, View imageView) {
				try {
					View progressBar = (View) imageView.getTag();
					int progresbarPosition = (Integer) progressBar.getTag();
					// Unlike the other callbacks, a cancel hides the progress view without
					// comparing positions.
					progressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Takes the text after the first "maibow-global/" as the file to delete. For example,
	 * ".../maibow-global/a/b.jpg" gives "a/b.jpg". If the marker is followed by nothing, the press
	 * is consumed without a dialog. Returning true keeps onItemClick from also firing.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String item = adapter.getItem(position);
		if(item.contains("maibow-global/")){
			String[] files = item.split("maibow-global/");
			if (files.length > 1 && !TextUtils.isEmpty(files[1])) {
				fileStr = files[1];
			} else {
				return true;
			}
		}
		
		//以下处理删除
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed by tapping outside it. Only "确定" calls deleteMyPhoto,
		// with fileStr as it is at the time of the click.
		builder.setMessage("确定删除这张照片?")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								deleteMyPhoto(fileStr);									
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		return true;
	}

	int lastClick_id;
}
