package com.elmetia.barchat.support;

import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.app.AppStart;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.Connect;

import standin.server.BarServer;

/**
 * Drives the app as a user would under Robolectric: the stand-in server behind the proxy setting,
 * screens started the way the app starts them, clicks and typing, and waits for the replies.
 */
public final class Jobs {

	public static final String API = "http://203.0.113.1:8081/meet/api/";

	private Jobs() {
	}

	/** The stand-in server, started once; permissions granted as a device would. */
	public static BarServer server() {
		BarServer server = ServerRule.server();
		// BarApplication makes AppException the handler of uncaught exceptions, which ends the
		// process, here the test JVM, after a crash on any thread. Under Robolectric a worker thread
		// can fail where a device's doesn't (a legacy-mode scaled bitmap has no pixels to blur), so
		// the tests keep the JVM's own handler: the crash is printed and the test goes on.
		Thread.setDefaultUncaughtExceptionHandler(null);
		Application app = RuntimeEnvironment.getApplication();
		// BarApplication keeps its cache dir in a static: this test's, not the first test's
		org.robolectric.util.ReflectionHelpers.setStaticField(com.elmetia.barchat.app.BarApplication.class, "cacheFile", null);
		// ButterKnife re-enables clicks from a runnable a finished test's looper never ran
		org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null)
				Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** One request to the server through the app's own transport; returns the reply's datas. */
	public static String call(String endpoint, Object bean) {
		try {
			String reply = Connect.getFromCipherConnectionSession(API + endpoint,
					bean instanceof String ? (String) bean : JSON.toJSONString(bean), null, true, true);
			NetResultDataEntity e = NetResultDataEntity.parseDataResultEntity(reply);
			if (!NetResultDataEntity.isSuccess(e))
				fail(endpoint + ": " + reply);
			return e.getDatas();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A member registered on the server with a complete profile and tags; returns the log-in reply. */
	public static User member(String mobile, String name, int gender) {
		server();
		JSONObject reg = new JSONObject();
		reg.put("mobile", mobile);
		reg.put("password", "123456");
		call("mbmodify", reg);
		User u = JSON.parseObject(call("mblogin", reg), User.class);
		JSONObject profile = new JSONObject();
		profile.put("m_id", u.getM_id());
		profile.put("username", name);
		profile.put("gender", gender);
		profile.put("birth", 631152000000L);
		profile.put("head_icon", "bucket/head/" + mobile + ".jpg");
		profile.put("hobbies", "唱歌,跳舞");
		call("mbmodify", profile);
		welcomed(u);
		return JSON.parseObject(call("mblogin", reg), User.class);
	}

	/** A member made here has long seen the welcome the server sends a new member ("gift_remind"). */
	public static void welcomed(User u) {
		synchronized (server().store) {
			java.util.Iterator<JSONObject> it = server().store.list("imQueue").iterator();
			while (it.hasNext()) {
				JSONObject m = it.next();
				if (standin.server.Store.same(m.get("receiver"), u.getM_id()) && String.valueOf(m.get("content")).contains("gift_remind"))
					it.remove();
			}
		}
	}

	/** Logged in as the app saves a log-in (ForgetPwdActivity/LoginActivity: User.save2Sp). */
	public static User signIn(String mobile, String name, int gender) {
		User u = member(mobile, name, gender);
		User.save2Sp(RuntimeEnvironment.getApplication(), u);
		return u;
	}

	/** Seats a member at a table, as his own scan of its code does (the sky map's request); returns the reply's datas. */
	public static String seat(User u, String table) {
		JSONObject scan = new JSONObject();
		scan.put("m_id", u.getM_id());
		scan.put("has_scan", true);
		scan.put("QRCode", table);
		return call("tablescanv8", scan);
	}

	/** The program's start: the launcher, then every screen it starts, until one stays. */
	public static Activity launch() {
		server();
		final AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
		waitFor("the splash to route", new Callable<Boolean>() {
			public Boolean call() {
				return splash.isFinishing();
			}
		});
		return follow();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Starts the screens the app has asked for since the last call; returns the last one, or null. */
	public static Activity follow() {
		Application app = RuntimeEnvironment.getApplication();
		Activity top = null;
		Intent next;
		while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
			if (next.getComponent() == null)
				continue; // the camera, the dialer...: the device's screens
			try {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				top = Robolectric.buildActivity(c, next).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			settle(300);
		}
		return top;
	}

	/** The next screen the app asks for, started once it has asked (after a reply, say); fails when it never does. */
	public static <T extends Activity> T next(final Class<T> expected) {
		final Activity[] last = new Activity[1];
		try {
			waitFor(expected.getSimpleName(), new Callable<Boolean>() {
				public Boolean call() {
					Activity a = follow();
					if (a != null)
						last[0] = a;
					return expected.isInstance(last[0]);
				}
			});
		} catch (AssertionError e) {
			fail("expected " + expected.getSimpleName() + " but got " + (last[0] == null ? "no screen" : last[0].getClass().getSimpleName()));
		}
		return expected.cast(last[0]);
	}

	/** Lets the main looper and the background requests run for about ms milliseconds. */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the app until the condition holds (10 s at most). */
	public static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting for " + what);
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				sleep(20);
			}
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
		}
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null)
			fail("no view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName());
		v.performClick();
		settle(200);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A view of the newest dialog still showing that has it, or null: a loading dialog that a screen
	 * behind shows and dismisses later is newer, but not the one a user sees.
	 */
	public static View dialogView(int id) {
		List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
			if (v != null)
				return v;
		}
		return null;
	}

	/** The list of the dialog shown last (the app's pickers put a ListView in an AlertDialog). */
	public static android.widget.ListView dialogList() {
		return find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
	}

	/** Clicks a view of the dialog shown last, once that dialog shows it. */
	public static void clickDialog(final int id) {
		waitFor("dialog view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), new Callable<Boolean>() {
			public Boolean call() {
				return dialogView(id) != null;
			}
		});
		dialogView(id).performClick();
		settle(200);
	}

	/** Pulls the list down from its top and lets go. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		settle(200);
	}

	/** Scrolls the list to a row (headers counted); returns the row once laid out. */
	public static View showRow(final ListView list, final int position) {
		list.setSelection(position);
		waitFor("row " + position + " laid out", new Callable<Boolean>() {
			public Boolean call() {
				return !list.isLayoutRequested() && list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition();
			}
		});
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Clicks a view of the popup window shown last. */
	public static void clickPopup(int id) {
		android.widget.PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View v = p == null ? null : p.getContentView().findViewById(id);
		if (v == null)
			fail("no popup view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
		v.performClick();
		settle(200);
	}

	/** An intent started for the screen's own class goes to the running screen (single-task, as the main screen). */
	public static void newIntent(Activity a) {
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		if (next == null || !a.getClass().getName().equals(next.getComponent().getClassName()))
			fail("no intent for " + a.getClass().getSimpleName());
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(a, "onNewIntent",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, next));
		settle(200);
	}

	/** The capture screen a asked for (the stand-in where the code is typed; pay = its pay mode): the result goes back to a. */
	public static void scan(Activity a, String code, boolean pay) {
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null || !com.google.zxing.CaptureActivity.class.getName().equals(next.getComponent().getClassName()))
			fail("no capture screen but " + next);
		Activity capture = start(com.google.zxing.CaptureActivity.class, next);
		type(capture, com.global.barchat.R.id.viewfinder_view, code);
		((android.widget.CheckBox) capture.findViewById(com.global.barchat.R.id.scan_type_pay)).setChecked(pay);
		click(capture, com.global.barchat.R.id.decode);
		Shadows.shadowOf(a).receiveResult(next, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
		settle(300);
	}

	/** The first view of this type in v's tree (v itself included), or null. */
	public static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	public static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** The visible text of a screen, one line per view. */
	public static String text(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
