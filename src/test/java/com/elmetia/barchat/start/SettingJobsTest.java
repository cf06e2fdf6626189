/*
 * Exercises the settings screen, which is reached from the fifth tab of the main screen. Each test
 * signs in its own mobile number. A test changes a setting through the UI, then checks where it
 * must land: the server store's user record, the cached current user, or local shared preferences.
 * The PIN tests rely on the lock screen showing at the next Jobs.launch, so the PIN is set before
 * launching again. The update test seeds a newer version and an apk file in the store, then runs
 * the download service by hand to check the written file and the install intent.
 */
package com.elmetia.barchat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.app.BarApplication;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.AboutusActivity;
import com.elmetia.barchat.ui.ApkDownloadService;
import com.elmetia.barchat.ui.ChangePwdActivity;
import com.elmetia.barchat.ui.FeedBack;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.NumBerLockActivity;
import com.elmetia.barchat.ui.SetNewMsgActivity;
import com.elmetia.barchat.ui.SettingActivity;
import com.elmetia.barchat.ui.StartRegisterActivity;
import com.elmetia.barchat.ui.base.BaseWebActivity;
import com.elmetia.barchat.utils.AppUtils;
import com.elmetia.barchat.utils.SharedPreferenceUtils;
import com.global.barchat.R;

import io.rong.imlib.RongIMClient;

/** Settings from the mine tab: toggles, new-message settings, privacy PIN, feedback, update, about, password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

	/** Logged in, on the main screen, the mine tab's "设置". */
	private static SettingActivity settings(String mobile) {
		// Sign-in comes before launch; the cast to MainActivity below depends on the launch
		// opening the main screen.
		Jobs.signIn(mobile, "小明", 1);
		return settings((MainActivity) Jobs.launch());
	}

	/**
	 * Tab index 4 opens the mine tab; the assert on item 6 fails fast if the menu order changes,
	 * before a wrong item is clicked.
	 */
	private static SettingActivity settings(MainActivity main) {
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(4).performClick();
		Jobs.settle(200);
		AdapterView<?> menu = (AdapterView<?>) main.findViewById(R.id.mine_fragment_menu_gridview);
		assertEquals("设置", menu.getAdapter().getItem(6));
		menu.performItemClick(null, 6, 6);
		return Jobs.next(SettingActivity.class);
	}

	@Test
	public void theMessageSettingsAreSavedAndSent() {
		SettingActivity settings = settings("13908000301");
		// The store's user object is held and polled below, so the waits rely on the server
		// updating this same record in place.
		final JSONObject saved = Jobs.server().store.find("users", "mobile", "13908000301");
		Jobs.click(settings, R.id.setting_pick_up_setting_view);
		Jobs.click(settings, R.id.setting_his_save_togglebutn);
		Jobs.waitFor("the config", new Callable<Boolean>() {
			public Boolean call() {
				// The two toggles must leave config as 001111 on the server.
				return "001111".equals(saved.getString("config"));
			}
		});
		Jobs.click(settings, R.id.setting_layout_infoAlert);
		SetNewMsgActivity newMsg = Jobs.next(SetNewMsgActivity.class);
		Jobs.click(newMsg, R.id.menu_item_set_notify);
		Jobs.waitFor("the notify config", new Callable<Boolean>() {
			public Boolean call() {
				// The notify switch turns the third character from 1 to 0: 001111 becomes 000111.
				return "000111".equals(saved.getString("config"));
			}
		});
		assertEquals("000111", User.getCachedCurrUser().getConfig());
		// Both local flags must read false; the default of true makes a missing key fail the
		// assert.
		assertFalse(settings.getSharedPreferences("config", 0).getBoolean("pick_up", true));
		assertFalse(newMsg.getSharedPreferences("config", 0).getBoolean("isNotify", true));
	}

	@Test
	public void aPrivacyPinIsSetAskedAtTheNextStartAndCleared() {
		SettingActivity settings = settings("13908000302");
		Jobs.click(settings, R.id.setting_layout_privacy);
		NumBerLockActivity lock = Jobs.next(NumBerLockActivity.class);
		// The same PIN entered twice confirms it, after which the lock screen closes.
		pin(lock, "1234");
		pin(lock, "1234");
		assertTrue(lock.isFinishing());
		// the next start asks for it; a wrong one is refused
		lock = (NumBerLockActivity) Jobs.launch();
		pin(lock, "1111");
		// The second line of the screen text holds the error message.
		assertEquals("密码错误，请重新输入", Jobs.text(lock).split("\n")[1]);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_forget_pwd).getVisibility());
		pin(lock, "1234");
		// The correct PIN starts the main screen, which follow returns.
		Activity main = Jobs.follow();
		assertTrue(main instanceof MainActivity);
		// cleared with the PIN
		settings = settings((MainActivity) main);
		Jobs.click(settings, R.id.setting_layout_privacy);
		pin(Jobs.next(NumBerLockActivity.class), "1234");
		// Entering the PIN from settings while one is set clears it; the default of true means a
		// missing key fails the check.
		assertFalse((Boolean) SharedPreferenceUtils.get(settings, "setting_privacy", true));
	}

	@Test
	public void aForgottenPinLogsOut() {
		SettingActivity settings = settings("13908000303");
		Jobs.click(settings, R.id.setting_layout_privacy);
		NumBerLockActivity lock = Jobs.next(NumBerLockActivity.class);
		pin(lock, "1234");
		pin(lock, "1234");
		lock = (NumBerLockActivity) Jobs.launch();
		pin(lock, "4321");
		// After a wrong PIN, the forget link logs out and lands on the entry screen.
		Jobs.click(lock, R.id.tv_forget_pwd);
		assertTrue(Jobs.follow() instanceof StartRegisterActivity);
		assertFalse(User.getSavedUser(RuntimeEnvironment.getApplication()));
		// Logging out this way also drops the privacy flag.
		assertFalse((Boolean) SharedPreferenceUtils.get(settings, "setting_privacy", true));
	}

	/**
	 * Maps each digit to its key by index c - '0'; a character outside 0-9 gives an index outside
	 * the ten keys and throws ArrayIndexOutOfBoundsException.
	 */
	private static void pin(NumBerLockActivity lock, String digits) {
		int[] keys = { R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
				R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_neigh };
		for (char c : digits.toCharArray())
			Jobs.click(lock, keys[c - '0']);
	}

	@Test
	public void feedbackReachesTheServer() {
		SettingActivity settings = settings("13908000304");
		Jobs.click(settings, R.id.setting_layout_report);
		FeedBack feedBack = Jobs.next(FeedBack.class);
		Jobs.type(feedBack, R.id.feedback_et, "希望多些酒吧");
		Jobs.click(feedBack, R.id.titlebar_right_tv);
		Jobs.waitFor("the thanks", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().equals("感谢您提供的宝贵意见!");
			}
		});
		// The first feedback record must carry the typed text and the current user's id.
		JSONObject sent = Jobs.server().store.list("feedback").get(0);
		assertEquals("希望多些酒吧", sent.getString("content"));
		assertEquals(User.getCurrUserId(), sent.getLongValue("m_id"));
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		SettingActivity settings = settings("13908000305");
		Jobs.click(settings, R.id.setting_check_update);
		// With the seeded version the check must still open a dialog, and its title must say there
		// is no newer version.
		Jobs.waitFor("no newer version", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		assertEquals("暂无新版本", title(ShadowAlertDialog.getLatestAlertDialog()));
		// The positive button closes this dialog before the second check.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_p).performClick();
		// the server has a newer one
		final byte[] apk = "PK-new-apk".getBytes("UTF-8");
		// Setting version_code to 2 and storing apk bytes under apk/barchat.apk makes the next
		// check offer an update.
		Jobs.server().store.seed.getJSONObject("appversion").getJSONObject("version").put("version_code", 2);
		Jobs.server().store.files.put("apk/barchat.apk", apk);
		Jobs.click(settings, R.id.setting_check_update);
		Jobs.waitFor("the new version", new Callable<Boolean>() {
			public Boolean call() {
				return "版本更新".equals(title(ShadowAlertDialog.getLatestAlertDialog()));
			}
		});
		// Confirming the update starts ApkDownloadService, which is taken from the started-service
		// queue.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_p).performClick();
		Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
		// The service is built and onHandleIntent is called directly by reflection, so the
		// download runs on the test thread and finishes before the file is read.
		ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, download).create().get();
		ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, download));
		File file = new File(BarApplication.getContext().getAppDownloadDir(), "barchat.apk");
		assertTrue(Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
		// After the download, an install activity is started with the apk MIME type.
		Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/**
	 * Returns null for a null dialog, so the poll can call it before any dialog has been shown.
	 */
	private static String title(AlertDialog dialog) {
		return dialog == null ? null : String.valueOf(((android.widget.TextView) dialog.findViewById(R.id.title)).getText());
	}

	@Test
	public void aboutUsShowsTheAgreement() {
		SettingActivity settings = settings("13908000306");
		Jobs.click(settings, R.id.setting_layout_aboutUs);
		AboutusActivity about = Jobs.next(AboutusActivity.class);
		// The product link must open the web screen with the agreement title and load the
		// agreement page.
		Jobs.click(about, R.id.about_product_view);
		BaseWebActivity web = Jobs.next(BaseWebActivity.class);
		assertEquals("用户使用协议", ((android.widget.TextView) web.findViewById(R.id.titlebar_title)).getText().toString());
		assertEquals("http://203.0.113.1:8081/web/useAgreement.html",
				Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void thePasswordIsChangedAfterTheOldOneIsChecked() {
		SettingActivity settings = settings("13908000307");
		Jobs.click(settings, R.id.setting_layout_pwd_modify);
		final ChangePwdActivity change = Jobs.next(ChangePwdActivity.class);
		Jobs.type(change, R.id.changepwd_et_oldpwd, "000000");
		Jobs.type(change, R.id.changepwd_et_newPwd, "654321");
		Jobs.type(change, R.id.changepwd_et_newpwd2, "654321");
		Jobs.click(change, R.id.changepwd_btn);
		// A wrong old password must give this toast and leave the screen open for the next try.
		assertEquals("原始密码不正确", Jobs.toast());
		Jobs.type(change, R.id.changepwd_et_oldpwd, "123456");
		Jobs.click(change, R.id.changepwd_btn);
		Jobs.waitFor("the change", new Callable<Boolean>() {
			public Boolean call() {
				// The store keeps the MD5 of the password, so the new one is compared hashed.
				return AppUtils.getMd5("654321").equals(Jobs.server().store.find("users", "mobile", "13908000307").getString("password"));
			}
		});
		// The screen must close only after the change has gone through.
		Jobs.waitFor("the screen closed", new Callable<Boolean>() {
			public Boolean call() {
				return change.isFinishing();
			}
		});
	}

	@Test
	public void logOutGoesBackToTheEntry() {
		SettingActivity settings = settings("13908000308");
		// The wait for CONNECTED makes the DISCONNECTED checked after logout show the logout's
		// effect, not a connection that was never made.
		Jobs.waitFor("the IM connection", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
			}
		});
		Jobs.click(settings, R.id.setting_btn_logout);
		assertTrue(Jobs.follow() instanceof StartRegisterActivity);
		assertFalse(User.getSavedUser(RuntimeEnvironment.getApplication()));
		// the IM is let go: no more messages pulled for him
		assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
		// Logging out must also finish the settings screen.
		assertTrue(settings.isFinishing());
	}
}
