/*
 * Walks the start-up paths: registering with an SMS code, logging in, resetting a password,
 * filling in the profile and tags, and the splash choosing the first screen for a saved user.
 * Members come either from Jobs or from registered, which calls the server's modify and login
 * endpoints directly and saves the result as the logged-in user; the next Jobs.launch then shows
 * where the splash routes that user. SMS codes are read back from the server store. Activity
 * starts that no screen drives are taken from the shadow application's started-activity queue.
 */
package com.elmetia.barchat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.elmetia.barchat.support.Jobs.find;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.FillingInfoActivity;
import com.elmetia.barchat.ui.GiftCenterActivity;
import com.elmetia.barchat.ui.GiftRemindActivity;
import com.elmetia.barchat.ui.ForgetPwdActivity;
import com.elmetia.barchat.ui.LoginActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.StartRegisterActivity;
import com.elmetia.barchat.ui.UserTagsSelectActivity;
import com.elmetia.barchat.utils.AppUtils;
import com.global.barchat.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** The program's start: splash routing, register, log in, forgotten password, profile and tags. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Test
	public void registerWithTheSmsCodeThenFillTheProfile() {
		final StartRegisterActivity entry = (StartRegisterActivity) Jobs.launch();
		Jobs.click(entry, R.id.start_register2register_butn);
		final LoginActivity login = Jobs.next(LoginActivity.class);
		Jobs.type(login, R.id.forget_et_phone, "13900000001");
		Jobs.click(login, R.id.forget_btn_getCode);
		Jobs.waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				// The SMS record appearing in the store shows the code request reached the server.
				return Jobs.server().store.find("sms", "mobile", "13900000001") != null;
			}
		});
		Jobs.settle(500);
		JSONObject sms = Jobs.server().store.find("sms", "mobile", "13900000001");
		// The code is read from the store record, not from any message.
		Jobs.type(login, R.id.forget_et_authCode, sms.getString("code"));
		Jobs.type(login, R.id.forget_et_newpwd, "secret1");
		Jobs.click(login, R.id.butn_commit);
		Jobs.waitFor("the new member", new Callable<Boolean>() {
			public Boolean call() {
				// A user record with this mobile in the store marks the registration as done.
				return Jobs.server().store.find("users", "mobile", "13900000001") != null;
			}
		});
		// next: the profile to fill in, and the welcome (the gifts the new roses exchange for)
		final boolean[] filling = { false };
		final Activity[] remind = { null };
		Jobs.waitFor("the profile to fill in and the gift reminder", new Callable<Boolean>() {
			public Boolean call() {
				// Drains every queued start on each poll; the reminder is started by hand with its
				// own intent so that its dialog can be clicked.
				for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
					filling[0] |= FillingInfoActivity.class.getName().equals(i.getComponent().getClassName());
					if (GiftRemindActivity.class.getName().equals(i.getComponent().getClassName()))
						remind[0] = Jobs.start(GiftRemindActivity.class, i);
				}
				return filling[0] && remind[0] != null;
			}
		});
		// The dialog's gift-center link must open GiftCenterActivity.
		Jobs.clickDialog(R.id.gift_giftcenter_tv);
		Jobs.next(GiftCenterActivity.class);
		assertEquals("13900000001", User.getCachedCurrUser().getMobile());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		// The member exists, so the wrong password reaches the server's password check.
		Jobs.member("13900000002", "小明", 1);
		StartRegisterActivity entry = (StartRegisterActivity) Jobs.launch();
		Jobs.click(entry, R.id.start_register2login_butn);
		LoginActivity login = Jobs.next(LoginActivity.class);
		Jobs.type(login, R.id.forget_et_phone, "13900000002");
		Jobs.type(login, R.id.forget_et_newpwd, "wrong-one");
		Jobs.click(login, R.id.butn_commit);
		Jobs.waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				// The refusal toast carries the server's message.
				return Jobs.toast().contains("密码错误");
			}
		});
		assertNotNull(login);
	}

	/** A member as registered (no profile yet), saved as logged in; extra profile keys go with it. */
	private static User registered(String mobile, JSONObject profile) {
		// Called before the first Jobs.call; its return value is ignored.
		Jobs.server();
		JSONObject reg = new JSONObject();
		reg.put("mobile", mobile);
		reg.put("password", "123456");
		// The first mbmodify, with only mobile and password, creates the member with no profile.
		Jobs.call("mbmodify", reg);
		if (profile != null) {
			// The profile object is changed in place: mobile is added so the second mbmodify
			// updates the same member.
			profile.put("mobile", mobile);
			Jobs.call("mbmodify", profile);
		}
		// Logging in with the same credentials returns the user JSON, which is parsed into User.
		User u = JSON.parseObject(Jobs.call("mblogin", reg), User.class);
		Jobs.welcomed(u);
		// Saving to shared preferences is what makes the next launch see a saved log-in.
		User.save2Sp(RuntimeEnvironment.getApplication(), u);
		return u;
	}

	@Test
	public void theSplashRoutesASavedUserByWhatTheProfileLacks() {
		registered("13908000011", null);
		// Without any profile, the splash routes to the fill-in screen.
		assertTrue(Jobs.launch() instanceof FillingInfoActivity);
		registered("13908000012", JSON.parseObject("{username:'小明',gender:1,birth:631152000000,head_icon:'bucket/h.jpg'}"));
		// With name, gender, birth and head icon but no tags, the splash routes to tag selection.
		assertTrue(Jobs.launch() instanceof UserTagsSelectActivity);
		User u = Jobs.signIn("13908000013", "小明", 1);
		// The signature is written in the store only after sign-in, so seeing it in the cached
		// user proves the splash fetched the user again.
		Jobs.server().store.user(u.getM_id()).put("signature", "今晚不醉不归");
		assertTrue(Jobs.launch() instanceof MainActivity);
		assertEquals("refreshed from the server", "今晚不醉不归", User.getCachedCurrUser().getSignature());
		// a saved log-in the server no longer knows: back to the entry
		u.setM_id(99999L);
		// Saved again so the next launch reads an m_id with no record in the store.
		User.save2Sp(RuntimeEnvironment.getApplication(), u);
		assertTrue(Jobs.launch() instanceof StartRegisterActivity);
		assertEquals("登录信息已过期，请重新登录", Jobs.toast());
	}

	@Test
	public void logInSavesTheUserAndConnectsTheIm() {
		Jobs.member("13908000014", "小明", 1);
		LoginActivity login = logIn("13908000014", "123456");
		// Waits until a start is queued, so that follow runs only after the login reply has
		// arrived.
		Jobs.waitFor("the main screen", new Callable<Boolean>() {
			public Boolean call() {
				return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		assertTrue(Jobs.follow() instanceof MainActivity);
		// A successful log-in closes the login screen, connects the IM, and saves and caches the
		// user.
		assertTrue(login.isFinishing());
		assertEquals(ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
		assertTrue(User.getSavedUser(RuntimeEnvironment.getApplication()));
		assertEquals("13908000014", User.getCachedCurrUser().getMobile());
	}

	/**
	 * Goes from the entry screen to the login screen and submits; it returns without waiting for
	 * the reply.
	 */
	private static LoginActivity logIn(String mobile, String password) {
		StartRegisterActivity entry = (StartRegisterActivity) Jobs.launch();
		Jobs.click(entry, R.id.start_register2login_butn);
		LoginActivity login = Jobs.next(LoginActivity.class);
		Jobs.type(login, R.id.forget_et_phone, mobile);
		Jobs.type(login, R.id.forget_et_newpwd, password);
		Jobs.click(login, R.id.butn_commit);
		return login;
	}

	@Test
	public void aForgottenPasswordIsResetWithAnSmsCode() {
		final User u = Jobs.member("13908000015", "小明", 1);
		StartRegisterActivity entry = (StartRegisterActivity) Jobs.launch();
		Jobs.click(entry, R.id.start_register2login_butn);
		LoginActivity login = Jobs.next(LoginActivity.class);
		Jobs.click(login, R.id.tv_forget_pwd);
		ForgetPwdActivity forget = Jobs.next(ForgetPwdActivity.class);
		Jobs.type(forget, R.id.forget_et_phone, "13908000015");
		Jobs.click(forget, R.id.forget_btn_getCode);
		Jobs.waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("sms", "mobile", "13908000015") != null;
			}
		});
		Jobs.settle(500);
		// The code typed is the one the server stored for this mobile.
		Jobs.type(forget, R.id.forget_et_authCode, Jobs.server().store.find("sms", "mobile", "13908000015").getString("code"));
		Jobs.type(forget, R.id.forget_et_newpwd, "secret2");
		Jobs.click(forget, R.id.btn_forgetpwd_affirm);
		Jobs.waitFor("the new password", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().equals("修改成功");
			}
		});
		// The reset screen closes on success, and the store must hold the MD5 of secret2.
		assertTrue(forget.isFinishing());
		assertEquals(AppUtils.getMd5("secret2"), Jobs.server().store.user(u.getM_id()).getString("password"));
		// The login screen under the reset screen is still open, so the same screen logs in with
		// the new password.
		Jobs.type(login, R.id.forget_et_phone, "13908000015");
		Jobs.type(login, R.id.forget_et_newpwd, "secret2");
		Jobs.click(login, R.id.butn_commit);
		Jobs.waitFor("the log-in", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.follow() instanceof MainActivity;
			}
		});
	}

	@Test
	public void theProfileIsFilledInWithAnAlbumPhoto() throws Exception {
		// Registered without a profile, so the launch opens the fill-in screen.
		final User u = registered("13908000016", null);
		final FillingInfoActivity filling = (FillingInfoActivity) Jobs.launch();
		Jobs.click(filling, R.id.user_head_img);
		// The popup's choose item opens the album pick, taken next from the queue.
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		ShadowActivity shadow = Shadows.shadowOf(filling);
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		// the album answers with a picture, the crop writes its square where it was asked
		Intent pick = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick is answered with a content URI, and the screen then starts the crop.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = app.getNextStartedActivity();
		// Writes a 500x500 JPEG at the crop's output path; the OK result carries an empty intent,
		// as the picture is already on disk.
		Uri output = crop.getParcelableExtra("output");
		FileOutputStream out = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(500, 500, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
		Jobs.waitFor("the head photo upload", new Callable<Boolean>() {
			public Boolean call() {
				// The upload counts as done when the cached head_icon key is a file in the store.
				String key = User.getCachedCurrUser().getHead_icon();
				return key != null && Jobs.server().store.files.containsKey(key);
			}
		});
		Jobs.type(filling, R.id.user_nick_name_tv, "阿杰");
		Jobs.click(filling, R.id.user_gender_view);
		ListView genders = Jobs.dialogList();
		// The first gender item is saved as gender 1, as checked below.
		genders.performItemClick(null, 0, 0);
		Jobs.click(filling, R.id.user_age_view);
		DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 4 is May, since DatePicker months count from 0, so the date is 20 May 1995; the
		// constellation asserted below follows from it. The listener is called directly, so no
		// picker UI is driven.
		Shadows.shadowOf(birthday).getOnDateSetListenerCallback().onDateSet(birthday.getDatePicker(), 1995, 4, 20);
		birthday.dismiss();
		Jobs.click(filling, R.id.filling_next_butn);
		Jobs.waitFor("the main screen", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.follow() instanceof MainActivity;
			}
		});
		JSONObject saved = Jobs.server().store.user(u.getM_id());
		assertEquals("阿杰", saved.getString("username"));
		assertEquals(1, saved.getIntValue("gender"));
		assertEquals("金牛座", saved.getString("constellation"));
		assertEquals(User.getCachedCurrUser().getHead_icon(), saved.getString("head_icon"));
		// Only the year is checked, read from the saved milliseconds in the default time zone.
		Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(saved.getLongValue("birth"));
		assertEquals(1995, birth.get(Calendar.YEAR));
	}

	@Test
	public void atMostSixTagsArePicked() {
		final User u = registered("13908000017", JSON.parseObject("{username:'小明',gender:1,birth:631152000000,head_icon:'bucket/h.jpg'}"));
		UserTagsSelectActivity tags = (UserTagsSelectActivity) Jobs.launch();
		ViewGroup flow = (ViewGroup) tags.findViewById(R.id.tags_flowview);
		// Seven taps: the seventh must be refused with the toast.
		for (int i = 0; i < 7; i++)
			flow.getChildAt(i).performClick();
		assertEquals("最多选择6个标签", Jobs.toast());
		Jobs.click(tags, R.id.tags_select_next_butn);
		Jobs.waitFor("the main screen", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.follow() instanceof MainActivity;
			}
		});
		// Only the first six children's tags are saved, each followed by a comma, the last one
		// too.
		assertEquals("软妹子,萌萌哒,御姐,女王,女神,文艺青年,", Jobs.server().store.user(u.getM_id()).getString("hobbies"));
	}
}
