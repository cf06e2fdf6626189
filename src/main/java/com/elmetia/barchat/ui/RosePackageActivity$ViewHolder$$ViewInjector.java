/*
 * Binds the header holder of RosePackageActivity: inject finds the five header views under the
 * inflated header view passed as source, casts each one to its field type and stores it in the
 * holder. reset nulls the same five fields. The holder's constructor calls this through
 * ButterKnife.inject(this, topView).
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class RosePackageActivity$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.RosePackageActivity.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The source here is the header view, not the activity, so each id must exist inside
   * listitem_rose_package_top.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_package_orsenum, "field 'tv_RoseNum'");
    target.tv_RoseNum = finder.castView(view, R.id.tv_package_orsenum, "field 'tv_RoseNum'");
    view = finder.findRequiredView(source, R.id.tv_package_blessing, "field 'tv_Blessing'");
    target.tv_Blessing = finder.castView(view, R.id.tv_package_blessing, "field 'tv_Blessing'");
    view = finder.findRequiredView(source, R.id.iv_package_user_head, "field 'iv_HeadImage'");
    target.iv_HeadImage = finder.castView(view, R.id.iv_package_user_head, "field 'iv_HeadImage'");
    view = finder.findRequiredView(source, R.id.tv_package_user_nkname, "field 'tv_nkName'");
    target.tv_nkName = finder.castView(view, R.id.tv_package_user_nkname, "field 'tv_nkName'");
    view = finder.findRequiredView(source, R.id.tv_rose_divide, "field 'tv_roseDivide'");
    target.tv_roseDivide = finder.castView(view, R.id.tv_rose_divide, "field 'tv_roseDivide'");
  }

  /**
   * Must clear every field that inject assigns.
   */
  @Override public void reset(T target) {
    target.tv_RoseNum = null;
    target.tv_Blessing = null;
    target.iv_HeadImage = null;
    target.tv_nkName = null;
    target.tv_roseDivide = null;
  }
}
