package com.elmetia.barchat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.FillingInfoActivity;
import com.elmetia.barchat.ui.LoginActivity;
import com.elmetia.barchat.ui.StartRegisterActivity;
import com.global.barchat.R;

/** The program's start: splash routing, register and log in. */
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
				return Jobs.server().store.find("sms", "mobile", "13900000001") != null;
			}
		});
		Jobs.settle(500);
		JSONObject sms = Jobs.server().store.find("sms", "mobile", "13900000001");
		Jobs.type(login, R.id.forget_et_authCode, sms.getString("code"));
		Jobs.type(login, R.id.forget_et_newpwd, "secret1");
		Jobs.click(login, R.id.butn_commit);
		Jobs.waitFor("the new member", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("users", "mobile", "13900000001") != null;
			}
		});
		Jobs.settle(1500);
		Activity next = Jobs.follow();
		assertTrue("after registering: " + next, next instanceof FillingInfoActivity);
		assertEquals("13900000001", User.getCachedCurrUser().getMobile());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		Jobs.member("13900000002", "小明", 1);
		StartRegisterActivity entry = (StartRegisterActivity) Jobs.launch();
		Jobs.click(entry, R.id.start_register2login_butn);
		LoginActivity login = Jobs.next(LoginActivity.class);
		Jobs.type(login, R.id.forget_et_phone, "13900000002");
		Jobs.type(login, R.id.forget_et_newpwd, "wrong-one");
		Jobs.click(login, R.id.butn_commit);
		Jobs.waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.toast().contains("密码错误");
			}
		});
		assertNotNull(login);
	}
}
