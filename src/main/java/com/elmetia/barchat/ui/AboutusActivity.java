/*
 * About screen that shows the app version and opens either the user agreement or the usage
 * instructions in a web view. setView inflates the layout and runs ButterKnife.inject, and this
 * must happen before initView, because initView uses the injected fields. initView also stores the
 * application context that the click handlers pass to VersionInfo and UIHelper.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.app.UIHelper;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;

/**
 * 关于我们
 */
public class AboutusActivity extends BaseActivity {

	/**
	 * Application context assigned in initView; it is null until initView has run.
	 */
	Context context;

	@InjectView(R.id.about_versions_tv)
	TextView tv_versions;
	@InjectView(R.id.titlebar_title)
	TextView tv_title;
	@InjectView(R.id.titlebar_back)
	ImageButton iv_back;

	@OnClick(R.id.titlebar_back)
	void mfinish(View v) {
		finish();
	}

	@OnClick(R.id.about_product_view)
	void showProduct(View v) {

		// Uses the agreement address from the VersionInfo returned for this context.
		// StringUtils.getStringWithoutNull chooses between that address and the fixed page, and
		// the fixed page is used directly when no VersionInfo exists.
		VersionInfo versionInfo = VersionInfo.getVersionInfo(context);
		if (versionInfo != null) {
			String head = versionInfo.getAgreement();
			UIHelper.showWebView(context, "用户使用协议", StringUtils
					.getStringWithoutNull(head,
							"http://www.company.example/About/useAgreement.html"));
		} else {
			UIHelper.showWebView(context, "用户使用协议",
					"http://www.company.example/About/useAgreement.html");
		}
	}

	@OnClick(R.id.about_product_faq)
	void showFAQ(View v) {

		// Same lookup as showProduct, but it reads the FAQ field and falls back to the
		// instructions page.
		VersionInfo versionInfo = VersionInfo.getVersionInfo(context);
		if (versionInfo != null) {
			String head = versionInfo.getFaq();
			UIHelper.showWebView(context, "用户使用说明", StringUtils
					.getStringWithoutNull(head,
							"http://www.company.example/About/instructions.html"));
		} else {
			UIHelper.showWebView(context, "用户使用说明",
					"http://www.company.example/About/instructions.html");
		}
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_aboutus);
		ButterKnife.inject(this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void initView() {

		context = this.getApplicationContext();
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.about_us);
		hideScanButn();

		// The label is the "version" string resource followed by the current version name.
		tv_versions.setText(getString(R.string.version)
				+ SysUtil.getCurrentVersionName(this));
	}

}
