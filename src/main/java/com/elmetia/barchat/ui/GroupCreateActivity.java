/*
 * Runs a four-step group creation wizard inside a pager that cannot be swiped, with pages for
 * name, intro, location and head image. The page fragments pass values back through the setters,
 * onPoiSelected and onGetFilePath. The head image comes from the camera or a gallery pick, reaches
 * onActivityResult, and then goes through onGetFilePath. createGroup checks the collected values,
 * builds a GroupCreateEntity and sends it together with the image file through NetRequests,
 * showing a progress dialog until the callback runs.
 */
package com.elmetia.barchat.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GroupCreateEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.util.PathUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.CreateGroupHeadFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupIntroFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupLocationFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupNameFragment;
import com.elmetia.barchat.utils.FileUtils;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CustomViewPager;

import java.io.File;
import java.util.UUID;

public class GroupCreateActivity extends BaseActivity {

	/**
	 * Kept as a field because the camera app writes to this file and onActivityResult reads it
	 * later, in a separate call.
	 */
	private File cameraFile;
	private String groupName;
	private String groupIntro;
	private String groupAddr;
	private String groupHeadPath;
	private PoiInfo poiInfo;
	/**
	 * The image path that createGroup checks and uploads; it is set only through onGetFilePath.
	 */
	private String filePath;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupIntro() {
		return groupIntro;
	}

	public void setGroupIntro(String groupIntro) {
		this.groupIntro = groupIntro;
	}

	public String getGroupAddr() {
		return groupAddr;
	}

	public void setGroupAddr(String groupAddr) {
		this.groupAddr = groupAddr;
	}

	public String getGroupHeadPath() {
		return groupHeadPath;
	}

	public void setGroupHeadPath(String groupHeadPath) {
		this.groupHeadPath = groupHeadPath;
	}

	@InjectView(R.id.viewpager)
	CustomViewPager viewPager;

	private MyViewPagerFragmetAdapter mAdapter;

	@Override
	public void setView() {
		setContentView(R.layout.activity_create_group);
		ButterKnife.inject(this);
		mAdapter = new MyViewPagerFragmetAdapter(getSupportFragmentManager());
		// Swiping is off, so pages change only through showNextPage and onBackPressed.
		viewPager.setScrollEnable(false);
		// Sets the offscreen limit to the page count (4), which keeps all four fragments alive so
		// values already entered on earlier pages are not lost.
		viewPager.setOffscreenPageLimit(mAdapter.getCount());
		viewPager.setAdapter(mAdapter);
	}

	public void showPrePage() {
		onBackPressed();
	}

	public void showNextPage() {
		// Stops at the last index, 3, so a call on the image page does nothing.
		if (viewPager.getCurrentItem() != (mAdapter.getCount() - 1)) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
	}

	@Override
	public void onBackPressed() {
		// On page 0 back leaves the activity; on any later page it steps back one page, so from
		// page 2 it goes to page 1.
		if (viewPager.getCurrentItem() == 0)
			super.onBackPressed();
		else {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void setListener() {
	}

	public void selectPicFromCamera() {
		// Returns before cameraFile is replaced, so any earlier value stays.
		if (!FileUtils.isSDCardEnable()) {
			Toast.makeText(this, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		UUID uuid = UUID.randomUUID();
		// The name is a random UUID, then the current time in milliseconds, then ".jpg".
		cameraFile = new File(PathUtil.getInstance().getImagePath(),
				uuid.toString() + System.currentTimeMillis() + ".jpg");
		// Creates the image directory if needed so the camera app can write the file there.
		cameraFile.getParentFile().mkdirs();
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(cameraFile)), 18);
	}

	public void selectPicFromLocal() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);

		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 19);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; request 18 is the camera capture and request 19 is the
		// gallery pick.
		if (resultCode == RESULT_OK) {
			if (requestCode == 18) {
				// The file exists only if the camera actually saved the capture to the given
				// output URI.
				if (cameraFile != null && cameraFile.exists()) {
					Log.e("cameraFile.getAbsolutePath()------>>>>", cameraFile.getAbsolutePath());
					String filePath = cameraFile.getAbsolutePath();
					onGetFilePath(filePath);
				}
			} else if (requestCode == 19) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						getUriPath(selectedImage);
					}
				}
			}
		}
	}

	/**
	 * Turns the URI into a file path. It reads the "_data" column of the first row when the query
	 * returns a cursor; when the query returns null it treats the URI path as the file path.
	 */
	private void getUriPath(Uri selectedImage) {
		String picturePath;
		Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
		if (cursor != null) {
			picturePath = null;
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex("_data");
				if (columnIndex >= 0) {
					picturePath = cursor.getString(columnIndex);
				}
			}
			cursor.close();
			// A literal "null" string is treated as missing, the same as an empty path.
			if (TextUtils.isEmpty(picturePath) || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			onGetFilePath(picturePath);
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				ToastUtil.showShort(mActivity, "找不到图片");
				return;
			}
			picturePath = file.getAbsolutePath();
			onGetFilePath(picturePath);
		}
	}

	private CreateGroupHeadFragment createGroupHeadFragment;

	public void setCreateGroupHeadFragment(CreateGroupHeadFragment createGroupHeadFragment) {
		this.createGroupHeadFragment = createGroupHeadFragment;
	}

	/**
	 * Stores the path for createGroup and also passes it to the head fragment if that fragment has
	 * registered itself through setCreateGroupHeadFragment.
	 */
	public void onGetFilePath(String filePath) {
		this.filePath = filePath;
		if (null != createGroupHeadFragment) {
			createGroupHeadFragment.onFilePathSet(filePath);
		}
	}

	/**
	 * Stores the chosen place, which createGroup later reads for area, city, coordinates and
	 * street, then moves from the location page to the image page.
	 */
	public void onPoiSelected(PoiInfo item) {
		poiInfo = item;
		String address = item.address;
		String city = item.city;
		LatLng location = item.location;
		String name = item.name;

		showNextPage();
	}

	/**
	 * Checks name, intro, place and image file in that order; the first one missing shows its own
	 * message and returns, so each attempt reports at most one problem.
	 */
	public void createGroup() {
		if (TextUtils.isEmpty(groupName)) {
			ToastUtil.showShort(mActivity, "群组名未设置，请先去设置群组名");
			return;
		}
		if (TextUtils.isEmpty(groupIntro)) {
			ToastUtil.showShort(mActivity, "群简介未填写，请先去填写群简介");
			return;
		}
		if (poiInfo == null) {
			ToastUtil.showShort(mActivity, "您还未选择好群组的位置哦");
			return;
		}

		if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
			ToastUtil.showShort(mActivity, "未找到群组头像文件，请重新设置");
			return;
		}

		GroupCreateEntity create = new GroupCreateEntity();
		create.setCreate_area(poiInfo.name);
		create.setCreate_city(poiInfo.city);
		create.setCreate_lat(poiInfo.location.latitude);
		create.setCreate_lon(poiInfo.location.longitude);
		// Province is set only when a current location is known, and doNullStr is applied to the
		// value.
		if (Appdatas.location != null)
			create.setCreate_province(StringUtils.doNullStr(Appdatas.location.getProvince()));
		create.setCreate_street(poiInfo.address);
		create.setGroup_intro(groupIntro);
		create.setGroup_name(groupName);
		create.setM_id(User.getCurrUserId());

		final ProgressDialog progressDialog = ProgressDialog.show(mActivity, "", "正在创建群组");
		// The dialog can be cancelled by the user; otherwise the callback dismisses it whatever
		// the result text is.
		progressDialog.setCancelable(true);
		IConnResult resultProcessor = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {
				System.out.println(result);
				progressDialog.dismiss();
			}
		};
		// The image path is sent as a one-element array.
		NetRequests.requestCreateGroup(mActivity, create, new String[] { filePath }, resultProcessor);
	}

	class MyViewPagerFragmetAdapter extends FragmentPagerAdapter {

		public MyViewPagerFragmetAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;
			switch (i) {
			case 0:
				fragment = CreateGroupNameFragment.newInstance();
				break;
			case 1:
				fragment = CreateGroupIntroFragment.newInstance();
				break;
			case 2:
				fragment = CreateGroupLocationFragment.newInstance();
				break;
			case 3:
				fragment = CreateGroupHeadFragment.newInstance();
				break;

			default:
				break;
			}
			return fragment;
		}

		// 显示de条目的个数
		@Override
		public int getCount() {
			// setView uses this value as the offscreen limit and showNextPage uses it to find the
			// last index, so changing it needs a matching case in getItem.
			return 4;
		}
	}

}
