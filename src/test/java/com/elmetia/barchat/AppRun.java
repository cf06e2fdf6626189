/*
 * Starts the server support, grants the app its requested permissions, then launches the
 * manifest's launcher activity. It then pumps the main looper so that any activities the launcher
 * starts are also created. The last activity started this way is printed with its visible text,
 * drawn at a fixed 720×1280 size, and saved as a PNG.
 */
package com.elmetia.barchat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetia.barchat.support.ServerRule;

/**
 * The README's start command: the stand-in server, then the app from its manifest's launcher under
 * Robolectric (the host). Prints the screen it reaches and its visible text, and saves
 * target/screen.png. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void start() throws Exception {
		// Called before the app's launcher is built, so the app's first requests have somewhere to
		// go.
		ServerRule.server();
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// requestedPermissions is null when the manifest requests none.
		if (info.requestedPermissions != null) {
			Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		Activity top = null;
		// Ten rounds, each idling the main looper for one second and then sleeping 100ms. This
		// lets work in the launcher, including work on other threads, start further screens.
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Thread.sleep(100);
			Intent next;
			// Each started intent is built and set up in turn; the last one becomes top.
			while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				top = Robolectric.buildActivity(c, next).setup().get();
			}
		}
		// The launcher activity itself is never assigned to top, so this fails when it starts
		// nothing.
		if (top == null) {
			throw new IllegalStateException("the launcher started no screen");
		}
		View root = top.getWindow().getDecorView();
		System.out.println("Screen: " + top.getClass().getName());
		StringBuilder text = new StringBuilder();
		collect(root, text);
		System.out.println("Visible text:" + text);
		// Exact specs force a fixed 720×1280 layout whatever the decor view would ask for.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}

	private static void collect(View v, StringBuilder text) {
		// A view that is not VISIBLE hides its whole subtree, so neither its text nor its
		// children's text is collected.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			text.append("\n  ").append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), text);
			}
		}
	}
}
