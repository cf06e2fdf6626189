/*
 * Fills the seven view fields of the activity's header holder from one header view, looking each
 * up by resource id with ButterKnife's Finder and casting it to the field's type. Injection only
 * sets the fields and changes no view state. reset nulls the same seven fields.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BarDetailsShowActivity$TopViewHolder$$ViewInjector<T extends BarDetailsShowActivity.TopViewHolder> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so the header layout must contain all seven ids; castView then checks that the found view
     * fits the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.bar_detail_name, "field 'tvBarName'");
      target.tvBarName = (TextView) finder.castView(view, R.id.bar_detail_name, "field 'tvBarName'");
      view = finder.findRequiredView(source, R.id.bardetail_pager, "field 'viewPager'");
      target.viewPager = (ViewPager) finder.castView(view, R.id.bardetail_pager, "field 'viewPager'");
      view = finder.findRequiredView(source, R.id.butn_more, "field 'butnMore'");
      target.butnMore = (TextView) finder.castView(view, R.id.butn_more, "field 'butnMore'");
      view = finder.findRequiredView(source, R.id.bardetail_fl_desc, "field 'fl_Desc'");
      target.fl_Desc = (FrameLayout) finder.castView(view, R.id.bardetail_fl_desc, "field 'fl_Desc'");
      view = finder.findRequiredView(source, R.id.bardetail_tv_prompt_long, "field 'tv_barPromptLong'");
      target.tv_barPromptLong = (TextView) finder.castView(view, R.id.bardetail_tv_prompt_long, "field 'tv_barPromptLong'");
      view = finder.findRequiredView(source, R.id.bardetail_address_tv, "field 'barAddrInfoTv'");
      target.barAddrInfoTv = (TextView) finder.castView(view, R.id.bardetail_address_tv, "field 'barAddrInfoTv'");
      view = finder.findRequiredView(source, R.id.bardetail_tv_prompt, "field 'tv_barPrompt'");
      target.tv_barPrompt = (TextView) finder.castView(view, R.id.bardetail_tv_prompt, "field 'tv_barPrompt'");
    }

    /**
     * Clears every field that inject sets so the holder drops its references to the header views;
     * a field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
      target.tvBarName = null;
      target.viewPager = null;
      target.butnMore = null;
      target.fl_Desc = null;
      target.tv_barPromptLong = null;
      target.barAddrInfoTv = null;
      target.tv_barPrompt = null;
    }
  }
