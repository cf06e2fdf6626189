/*
 * Binds the sixteen child views of an order list row to the fields of an OrderFragment.ViewHolder,
 * and clears those fields again. inject looks up each view by its layout id in the source through
 * the ButterKnife Finder and casts it to the field's declared type. reset sets the same fields
 * back to null. The holder's constructor calls ButterKnife.inject, which is how ButterKnife finds
 * and runs this injector for the holder class.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

/**
 * The type parameter is bounded by the holder, so the field assignments below type-check for the
 * holder and for any subclass of it.
 */
public class OrderFragment$ViewHolder$$ViewInjector<T extends OrderFragment.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Every lookup uses findRequiredView, so a row layout without one of these ids makes injection
   * fail instead of leaving that field null; the quoted text names the field in that failure
   * message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then castView converts it to the field's
    // type, such as ImageView, Button or TextView.
    view = (View) finder.findRequiredView(source, R.id.iv_order_item_img3, "field 'iv_order_img3'");
    target.iv_order_img3 = finder.castView(view, R.id.iv_order_item_img3, "field 'iv_order_img3'");
    view = (View) finder.findRequiredView(source, R.id.btn_qrcode_check, "field 'btnQRCheck'");
    target.btnQRCheck = finder.castView(view, R.id.btn_qrcode_check, "field 'btnQRCheck'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_org_name, "field 'tv_org_name'");
    target.tv_org_name = finder.castView(view, R.id.tv_order_org_name, "field 'tv_org_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_item_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_item_name, "field 'tvOrderName'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_order_status, "field 'tv_status'");
    view = (View) finder.findRequiredView(source, R.id.btn_payer_info, "field 'btnPayerInfo'");
    target.btnPayerInfo = finder.castView(view, R.id.btn_payer_info, "field 'btnPayerInfo'");
    view = (View) finder.findRequiredView(source, R.id.btn_order_operate, "field 'btn_operate'");
    target.btn_operate = finder.castView(view, R.id.btn_order_operate, "field 'btn_operate'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_order_create_time, "field 'tv_create_time'");
    view = (View) finder.findRequiredView(source, R.id.btn_order_delete, "field 'btn_delete'");
    target.btn_delete = finder.castView(view, R.id.btn_order_delete, "field 'btn_delete'");
    view = (View) finder.findRequiredView(source, R.id.iv_order_item_img1, "field 'iv_order_img1'");
    target.iv_order_img1 = finder.castView(view, R.id.iv_order_item_img1, "field 'iv_order_img1'");
    view = (View) finder.findRequiredView(source, R.id.iv_order_item_img2, "field 'iv_order_img2'");
    target.iv_order_img2 = finder.castView(view, R.id.iv_order_item_img2, "field 'iv_order_img2'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_item_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = finder.castView(view, R.id.tv_order_item_unit_price, "field 'tvUnitPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_item_quantity, "field 'ivQuantity'");
    target.ivQuantity = finder.castView(view, R.id.tv_order_item_quantity, "field 'ivQuantity'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_item_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_order_item_price, "field 'tv_price'");
    // emptyView is declared as a plain View, so it is assigned directly with no castView step.
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the holder no longer refers to the
   * row's views.
   */
  @Override public void reset(T target) {
    target.iv_order_img3 = null;
    target.btnQRCheck = null;
    target.tv_org_name = null;
    target.tvOrderName = null;
    target.tv_status = null;
    target.btnPayerInfo = null;
    target.btn_operate = null;
    target.tv_create_time = null;
    target.btn_delete = null;
    target.iv_order_img1 = null;
    target.iv_order_img2 = null;
    target.tvUnitPrice = null;
    target.tv_order_no = null;
    target.ivQuantity = null;
    target.tv_price = null;
    target.emptyView = null;
  }
}
