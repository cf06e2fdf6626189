/*
 * Sets up process-wide services when the app process starts, and handles location, sound, cache
 * and exit. onCreate restores the saved user and initializes the RongIM client in every process.
 * Only when the process name equals the package_name string resource does it run the rest: sound,
 * restored location, image loader, emoji, storage dirs, map SDK, location client, app info,
 * network receiver, settings and group-notification set. Location fixes go from the LocationClient
 * into MyLocationListener, which stores each one in Appdatas.location, uploads through
 * reportLocation at most every ten minutes and broadcasts every fix. onAppExit releases resources
 * and caches the last fix for restoreLocation to load on the next start.
 */
package com.elmetia.barchat.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.global.barchat.R;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.LocationSaveEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.ChatStatisticsRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.CustomizeMessage;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.core.RongCloudEvent;
import com.elmetia.barchat.message.util.AndroidEmoji;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.message.util.PathUtil;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.NetworkUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.LitePalApplication;

public class BarApplication extends Application {
	//服务根目录
	public static String FILE_MAIBOW = "/chuxian";

	/**
	 * Memoized by getDiskCacheDir, so the external-or-internal choice made on the first call holds
	 * for the life of the process.
	 */
	private static File cacheFile = null;
	/**
	 * Keys of downloads in progress; being a list, the same key can be added twice and
	 * removeDownloadTask drops only the first match.
	 */
	private static List<String> downloadTask = new ArrayList<String>();
	/**
	 * Assigned only at the end of main-process setup in onCreate, so getContext returns null
	 * before that point and in every other process.
	 */
	public static BarApplication applicationContext;

	public static String versionName;
	public static PackageInfo packageInfo;
	public static int versionCode;
	public static String packageName;// 应用包名
	public static String deviceId;

	/**
	 * ACache key shared by onAppExit, which writes the last fix, and restoreLocation, which reads
	 * it back.
	 */
	private final String key_saved_location = "BarApplication.key_saved_location";

	/**
	 * Registered only in the main process; on each connectivity change it shows a long toast when
	 * NetworkUtils reports no connection, and stays silent when a connection exists.
	 */
	BroadcastReceiver networkChaned = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean netState = NetworkUtils.checkNetState(context);
			if (!netState) {
				ToastUtil.showLong(context, "无网络连接，请注意检查网络状态");
			}
		}
	};

	/**
	 * Receives fixes from mLocClient once initBaiduLocation registers it; lastLocateTime holds the
	 * time of the last accepted upload, with 0 meaning no fix has been seen yet.
	 */
	public class MyLocationListener implements BDLocationListener {
		//10分钟上传一次地理位置
		private long reportInterval = 10 * 60 * 1000;
		private long lastLocateTime;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is dropped before Appdatas.location is touched, so the previous fix stays
			// in place and no broadcast is sent.
			if (location == null)
				return;

			Appdatas.location = location;

			@SuppressWarnings("unused")
			CoordinateConverter converter = new CoordinateConverter();

			// Builds a debug summary only; GPS fixes add speed and satellite count, network fixes
			// add the address string.
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());


			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
			}

			LogUtil.d("baiduLBS", sb.toString());


			long currTime = System.currentTimeMillis();
			// The first fix only starts the clock without uploading. Example: first fix at t,
			// another at t+9 min is not sent, one at t+11 min is sent and the clock moves to t+11
			// min.
			if (lastLocateTime == 0) {
				lastLocateTime = currTime;
			} else {
				if ((currTime - lastLocateTime) > reportInterval) {
					// The clock advances only when reportLocation accepts the upload, so while no
					// user id is cached every later fix past the interval tries again.
					if (reportLocation(location)) {
						lastLocateTime = currTime;
					}
				}
			}

			//通知广播
			Intent in = new Intent();
			// Sent after every non-null fix, whether or not it was uploaded.
			in.setAction("Constant.ACTION_GET_CURRENT_LOCATION");
			sendBroadcast(in);
		}
	}

	public class NotifyLister extends BDNotifyListener {
		@Override
		public void onNotify(BDLocation mlocation, float distance) {
		}
	}

	public void locationNotify() {
	}

	/**
	 * Returns false without sending when the cached user has no m_id; otherwise it queues the
	 * upload and returns true at once, before any server reply, so the caller's ten-minute
	 * interval restarts even if the request later fails.
	 */
	private boolean reportLocation(BDLocation location) {
		User user = User.getCachedCurrUser();
		if (user.getM_id() == null)
			return false;

		System.out.println("位置统计");
		IConnResult resp = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connecttionID, Object o) {
				// messageSendTime is sent as response_num and set back to zero only when a reply
				// arrives, so the count covers the time since the last completed upload.
				RongCloudEvent.messageSendTime = 0;
				System.out.println("位置统计结果："+result);
			}
		};
		ChatStatisticsRequest unlike = new ChatStatisticsRequest();
		unlike.setM_id(User.getCachedCurrUser().getM_id());
		unlike.setLast_lat(location.getLatitude());
		unlike.setLast_lon(location.getLongitude());

		unlike.setLast_city(location.getCity());
		unlike.setLast_area(location.getDistrict());
		unlike.setLast_province(location.getProvince());
		unlike.setResponse_num(RongCloudEvent.messageSendTime);

		NetRequests.requestUploadChatStatistics(this, unlike, resp);
		return true;
	}


	/**
	 * Created once by initSound and released and nulled by onAppExit; playMessageSound checks for
	 * null, so no sound plays after exit.
	 */
	SoundPool soundPool;
	private int messageSoundId;
	public LocationClient mLocClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	@Override
	public void onCreate() {
		super.onCreate();
		LitePalApplication.initialize(this);

		// Installed before any other setup so exceptions thrown during the rest of initialization
		// also reach the app handler.
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
		LogUtil.i("BarApplication onCreate() ");

		// 恢复当前用户
		User.getSavedUser(this);

		String currentProcessName = SysUtil.getCurProcessName(this);
		// packageName must be set before initRongyun, which calls equals on it; initAppInfo later
		// overwrites it with the installed package name.
		packageName = getString(R.string.package_name);

		// Runs in every process; the setup inside the branch below runs only in the main process,
		// the one whose name equals packageName.
		this.initRongyun();
		if (packageName.equals(currentProcessName)) {
			initSound(this);
			restoreLocation();
			this.initImageLoader();
			//初始化表情
			AndroidEmoji.init(this);
			//初始化存储目录
			PathUtil.getInstance().initDirs("chuxian", "temp", this);
			//初始化地图和自动定位服务
			SDKInitializer.initialize(this);
			initBaiduLocation();
			initAppInfo();

			LogUtil.i("主进程运行 初始化配置" + currentProcessName);

			this.registerNetWorkChangedReceiver();
			this.initConfig();
			this.initGroupNotiConfig();
			applicationContext = this;
		} else {
			LogUtil.i("其它进程运行 系统配置未执行初始化 " + currentProcessName);
		}
	}

	private void registerNetWorkChangedReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// The receiver stays registered until onAppExit unregisters it.
		registerReceiver(networkChaned, intentFilter);
	}

	public void initGroupNotiConfig() {
		// The muted-group set is stored per user, under a fixed prefix plus the current user id; a
		// missing entry falls back to an empty set, so Constant.groupIdNoNotifySet is never null
		// after this call.
		Constant.groupIdNoNotifySet = (HashSet<String>) ACache
				.get(this).getAsObject("Constant.KEY_GROUP_NO_NOTITY_PREFIX" + User
						.getCurrUserId());
		if (Constant.groupIdNoNotifySet == null) {
			Constant.groupIdNoNotifySet = new HashSet<String>();
		}
	}

	public void savedGroupNotiConfig() {
		// Writes under the same per-user key initGroupNotiConfig reads, so it must run while the
		// same user is current.
		ACache
				.get(this)
				.put("Constant.KEY_GROUP_NO_NOTITY_PREFIX" + User.getCurrUserId(),
						Constant.groupIdNoNotifySet);
	}

	private void initSound(Context context) {
		// Guarded so a second call keeps the existing pool and sound id.
		if (soundPool == null) {
			// SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use
			// the deprecated constructor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API 21
				soundPool = createNewSoundPool();
			} else {
				soundPool = createOldSoundPool();
			}
			// load runs asynchronously, so a play request made before loading completes may
			// produce no sound.
			messageSoundId = soundPool.load(context, R.raw.msgnotifi, 1);
		}
	}

	@TargetApi(21)
	protected SoundPool createNewSoundPool() {
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		SoundPool soundPool = new SoundPool.Builder()
				.setAudioAttributes(attributes)
				.build();

		return soundPool;
	}

	protected SoundPool createOldSoundPool() {
		// Up to 5 simultaneous streams on the notification audio stream, with quality argument 0.
		SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
		return soundPool;
	}

	/**
	 * Time of the last played sound; starting at 0 lets the first call always play.
	 */
	private long prePlayTime = 0;

	public void playMessageSound() {
		if (soundPool != null) {
			if (needPlay()) {
				// Plays at full left and right volume, priority 1, no loop, normal rate.
				soundPool.play(messageSoundId, 1, 1, 1, 0, 1);
				prePlayTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * 1s interval
	 *
	 * @return
	 */
	private boolean needPlay() {
		// Example: after a sound at t ms, a request at t+500 is skipped, one at t+1200 plays and
		// moves prePlayTime.
		return (System.currentTimeMillis() - prePlayTime) > 1000;
	}

	public void initRongyun() {
		String currentProcessName = SysUtil.getCurProcessName(this);

		LogUtil.i("当前进程：" + currentProcessName);
		RongIMClient.init(this);
		RongCloudEvent.init(this);            //融语事件监听
		MessageContext.init(this);            // 初始化会话中M点组件

		// Custom message type registration and the shared client for ChatMessageSendUtil happen
		// only in the main process; a missing annotation on CustomizeMessage is only printed, and
		// the client is still assigned.
		if (packageName.equals(currentProcessName)) {
			LogUtil.i("注册自定义消息 packageName:" + packageName + ",curProcessName:" + currentProcessName);
			try {
				RongIMClient.getInstance();
				RongIMClient.registerMessageType(CustomizeMessage.class);
			} catch (AnnotationNotFoundException e) {
				e.printStackTrace();
			}

			//注册文件发送
			//自定义发送消息之前需要配这个
			ChatMessageSendUtil.mRongIMClient = RongIMClient.getInstance();
		}
	}


	private void initAppInfo() {
		try {
			PackageManager pm = getPackageManager();
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
			// Replaces the value read from the package_name resource with the installed package
			// name.
			packageName = packageInfo.packageName;
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;

			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// A NameNotFoundException from getPackageInfo skips everything after it, leaving
			// deviceId and the version fields unset.
			deviceId = tm.getDeviceId();


		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	private void initConfig() {
		LogUtil.i("用户信息", User.getCachedCurrUser().toString());
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		// Defaults apply when a key is absent: messages shown, with notification, sound and
		// vibration on.
		Constant.isHideMsg = sp.getBoolean("isHideMsg", false);
		Constant.isNotify = sp.getBoolean("isNotify", true);
		Constant.isSound = sp.getBoolean("isSound", true);
		Constant.isVibrate = sp.getBoolean("isVibrate", true);
	}


	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "chuxian/image/Cache");

		// Three download threads below normal priority, a 2 MB frequency-limited memory cache,
		// MD5-named disk files, newest requests served first, and 5 s connect and 30 s read
		// timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				//线程池内线程的数量
				.threadPoolSize(3)
				//线程优先级
				.threadPriority(Thread.NORM_PRIORITY - 2)
				//当同样大小的图片在内存中有多份缓存的时候，只显示其中一份在不同大小的ImageView上，以节约内存
				.denyCacheImageMultipleSizesInMemory()
				//内存缓存  当图片大于内存缓存的最大值时将不被缓存到内存中
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				//SD卡（本地）缓存大小限制
				.diskCacheSize(100 * 1024 * 1024)
				// 将保存的时候的URI名称用MD5加密
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(200)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
				.build();
		// Turns off the image loader's own logging.
		L.writeLogs(false);
		ImageLoader.getInstance().init(config);
	}

	//初始化百度自动定位服务
	private void initBaiduLocation() {
		mLocClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		//设置定位模式，高精度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//设置返回的定位结果坐标系
		option.setCoorType("gps");
		// Address data is requested so fixes carry the city, district, province and address string
		// read by reportLocation and onAppExit.
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		mLocClient.setLocOption(option);
		// The registered listener gets every fix from this client until onAppExit unregisters it.
		mLocClient.registerLocationListener(myListener);
		this.requestOfflineLocation();
	}

	public void startLocation() {
		if (mLocClient != null) {
			// The client is started before the three-minute scan span is set, because
			// autoRequestLocation does nothing while isStarted is false.
			mLocClient.start();
			this.autoRequestLocation(3 * 60 * 1000);
		}
	}

	public void autoRequestLocation(int interval) {
		if (mLocClient != null && mLocClient.isStarted()) {
			LocationClientOption locOption = mLocClient.getLocOption();
			// Sets the scan span in milliseconds on the option returned by getLocOption, then asks
			// for a fix.
			locOption.setScanSpan(interval);
			mLocClient.requestLocation();
		} else {
			LogUtil.i("locClient is null or not started");
		}
	}

	public void requestOfflineLocation() {
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.requestOfflineLocation();
		}
	}

	public void onAppExit() {

		// unregisterReceiver throws when the receiver is not registered, as on a second call or in
		// a non-main process, so any exception is ignored.
		try {
			unregisterReceiver(networkChaned);
		} catch (Exception e) {

		}

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		// The listener is detached and the client stopped only if the client was started.
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.unRegisterLocationListener(myListener);
			mLocClient.stop();
		}

		//保存位置信息，以便APP恢复时填补空缺
		if (Appdatas.location != null) {
			// Only position, address string and city are saved; restoreLocation turns them back
			// into a BDLocation with conver2BdLocation.
			double latitude = Appdatas.location.getLatitude();
			double longitude = Appdatas.location.getLongitude();
			String addrStr = Appdatas.location.getAddrStr();
			String city = Appdatas.location.getCity();

			LocationSaveEntity entity = new LocationSaveEntity();
			entity.setAddrStr(addrStr);
			entity.setLongitude(longitude);
			entity.setLatitude(latitude);
			entity.setCity(city);
			ACache
					.get(this)
					.put(key_saved_location, entity);


		}
	}

	public void restoreLocation() {
		LocationSaveEntity entity = null;
		try {
			// A missing entry or any read or cast error returns early and leaves Appdatas.location
			// unchanged.
			entity = (LocationSaveEntity) ACache
					.get(this)
					.getAsObject(key_saved_location);
			if (entity == null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		Appdatas.location = entity.conver2BdLocation();
	}


	/**
	 * 检查外部存储是否可用
	 *
	 * @return
	 */
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}

		return false;
	}

	/**
	 * 获取应用下载目录
	 *
	 * @return
	 */
	public File getAppDownloadDir() {
		File file = null;
		// Uses external storage when mounted, otherwise the internal files dir, each with
		// FILE_MAIBOW appended; returns null when the directory is missing and mkdirs fails.
		if (isExternalStorageWritable()) {
			file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + FILE_MAIBOW);
		} else {
			file = new File(this.getFilesDir().getPath() + File.separator + FILE_MAIBOW);
		}

		if (!file.exists()) {
			boolean mkdirs = file.mkdirs();
			if (!mkdirs) {
				file = null;
			}
		}

		return file;
	}

	private File getDiskCacheDir() {
		// Cached after the first call, so a later change in storage state does not move the cache.
		if (cacheFile != null) {
			return cacheFile;
		}

		if (isExternalStorageWritable()) {
			cacheFile = getExternalCacheDir();
		} else {
			// super.getCacheDir is required here because getCacheDir is overridden to call this
			// method; calling it on this would recurse without end.
			cacheFile = super.getCacheDir();
		}

		return cacheFile;
	}

	/**
	 * Every caller of getCacheDir on this application, including libraries given this context,
	 * gets the external cache dir when storage was writable at first use.
	 */
	@Override
	public File getCacheDir() {
		return getDiskCacheDir();
	}

	/**
	 * 获取磁盘缓存文件夹
	 *
	 * @param cachedFileName
	 * @return
	 */
	public File getCacheDiskFileDir(String cachedFileName) {
		// mkdir creates only the last level, relying on the cache dir already existing.
		File cacheFile = new File(getCacheDir().getPath() + File.separator + cachedFileName);
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}

		return cacheFile;
	}

	/**
	 * 获取磁盘缓存文件
	 *
	 * @param cachedDirName
	 * @param downloadUrl
	 * @return
	 */
	public File getCacheDiskFile(String cachedDirName, String downloadUrl) {
		File cacheDir = getCacheDiskFileDir(cachedDirName);

		// downloadUrl is appended as is, so any separators in it become subdirectories; the file
		// itself is not created.
		File cacheFile = new File(cacheDir.getPath() + File.separator + downloadUrl);
		return cacheFile;
	}

	public static SharedPreferences getSharedPreferences() {
		// Depends on applicationContext, so it throws NullPointerException if called before
		// main-process onCreate finishes or in another process.
		return getContext().getSharedPreferences("com.maibow.android.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
	}

	public static final BarApplication getContext() {
		return applicationContext;
	}

	public static final void addDownloadTask(String cacheDemoFile) {
		downloadTask.add(cacheDemoFile);
	}

	public static final boolean containsDownloadTask(String cacheDemoFile) {
		return downloadTask.contains(cacheDemoFile);
	}

	public static final void removeDownloadTask(String cacheDemoFile) {
		downloadTask.remove(cacheDemoFile);
	}
}
