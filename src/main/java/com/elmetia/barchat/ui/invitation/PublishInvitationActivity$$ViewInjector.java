/*
 * Generated ButterKnife binder for PublishInvitationActivity. inject looks up each annotated view
 * id in source, casts the view to the field's type and stores it on the activity. It also attaches
 * a debouncing click listener that forwards to SysImgClick for the five system pictures, or to
 * ActClick for the clause text, the background image and four tap areas. reset nulls every field
 * that inject filled. The activity reaches inject through ButterKnife.inject(this) in setView,
 * after setContentView, so every id used here must already be in that layout.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

/**
 * The type parameter lets subclasses of the activity reuse this binder. The target fields have no
 * access modifier, which is why this class must sit in the activity's package.
 */
public class PublishInvitationActivity$$ViewInjector<T extends PublishInvitationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding calls findRequiredView, then castView unless the field is a plain View. The text
   * argument names the field or method for the error raised when an id is missing. A layout
   * lacking any of these ids therefore makes inject fail instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upblish_invitation_sysimg5, "field 'ivSysImg5' and method 'SysImgClick'");
    target.ivSysImg5 = finder.castView(view, R.id.upblish_invitation_sysimg5, "field 'ivSysImg5'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending.
    // A quick double tap therefore calls SysImgClick once and adds one marker, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SysImgClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.selectedPhotoGridview, "field 'noScrollgridview'");
    // iv_back, vPopleNoLimit and vActPaymentView are declared as View, so the found view is
    // assigned without castView. No click listener is bound for the back arrow here; the
    // activity's setListener attaches it.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.upblish_invitation_address_edit, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.upblish_invitation_address_edit, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.upblish_act_payway_radiogbutn2, "field 'rbPayWay2'");
    target.rbPayWay2 = finder.castView(view, R.id.upblish_act_payway_radiogbutn2, "field 'rbPayWay2'");
    view = finder.findRequiredView(source, R.id.upblish_act_pople_nolimit_view, "field 'vPopleNoLimit'");
    target.vPopleNoLimit = view;
    view = finder.findRequiredView(source, R.id.upblish_act_payway_radiogbutn3, "field 'rbPayWay3'");
    target.rbPayWay3 = finder.castView(view, R.id.upblish_act_payway_radiogbutn3, "field 'rbPayWay3'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_sysimg3, "field 'ivSysImg3' and method 'SysImgClick'");
    target.ivSysImg3 = finder.castView(view, R.id.upblish_invitation_sysimg3, "field 'ivSysImg3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SysImgClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_invitation_sysimg2, "field 'ivSysImg2' and method 'SysImgClick'");
    target.ivSysImg2 = finder.castView(view, R.id.upblish_invitation_sysimg2, "field 'ivSysImg2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SysImgClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_act_nolimit_male_edit, "field 'etMaleNoLimit'");
    target.etMaleNoLimit = finder.castView(view, R.id.upblish_act_nolimit_male_edit, "field 'etMaleNoLimit'");
    // Both radio groups are bound as fields only; their change listeners are attached in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.upblish_act_payway_radiogroup, "field 'rgPayWaySel'");
    target.rgPayWaySel = finder.castView(view, R.id.upblish_act_payway_radiogroup, "field 'rgPayWaySel'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_clause_cb, "field 'cbActClause'");
    target.cbActClause = finder.castView(view, R.id.upblish_invitation_clause_cb, "field 'cbActClause'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_time_tv, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.upblish_invitation_time_tv, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.upblish_act_male_limit_edit, "field 'etMaleLimit'");
    target.etMaleLimit = finder.castView(view, R.id.upblish_act_male_limit_edit, "field 'etMaleLimit'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_type_tv, "field 'tvActType'");
    target.tvActType = finder.castView(view, R.id.upblish_invitation_type_tv, "field 'tvActType'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_sysimg1, "field 'ivSysImg1' and method 'SysImgClick'");
    target.ivSysImg1 = finder.castView(view, R.id.upblish_invitation_sysimg1, "field 'ivSysImg1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SysImgClick(
            p0
          );
        }
      });
    // Tapping the clause text calls ActClick, which opens the agreement page.
    view = finder.findRequiredView(source, R.id.upblish_invitation_clause_tv, "field 'tvActClause' and method 'ActClick'");
    target.tvActClause = finder.castView(view, R.id.upblish_invitation_clause_tv, "field 'tvActClause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_act_payway_radiogbutn1, "field 'rbPayWay1'");
    target.rbPayWay1 = finder.castView(view, R.id.upblish_act_payway_radiogbutn1, "field 'rbPayWay1'");
    view = finder.findRequiredView(source, R.id.upblish_act_pople_select_radiogroup, "field 'rgActPople'");
    target.rgActPople = finder.castView(view, R.id.upblish_act_pople_select_radiogroup, "field 'rgActPople'");
    view = finder.findRequiredView(source, R.id.upblish_act_female_limit_edit, "field 'etFemaleLimit'");
    target.etFemaleLimit = finder.castView(view, R.id.upblish_act_female_limit_edit, "field 'etFemaleLimit'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_payment, "field 'etActPayment'");
    target.etActPayment = finder.castView(view, R.id.upblish_invitation_payment, "field 'etActPayment'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_payment_view, "field 'vActPaymentView'");
    target.vActPaymentView = view;
    view = finder.findRequiredView(source, R.id.upblish_act_nolimit_female_edit, "field 'etFemaleNoLimit'");
    target.etFemaleNoLimit = finder.castView(view, R.id.upblish_act_nolimit_female_edit, "field 'etFemaleNoLimit'");
    view = finder.findRequiredView(source, R.id.upblish_act_pople_number_tv, "field 'tvActPopleNum'");
    target.tvActPopleNum = finder.castView(view, R.id.upblish_act_pople_number_tv, "field 'tvActPopleNum'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_date_tv, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.upblish_invitation_date_tv, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_desc_edittext, "field 'etActDesc'");
    target.etActDesc = finder.castView(view, R.id.upblish_invitation_desc_edittext, "field 'etActDesc'");
    // The background image both fills a field and forwards taps to ActClick, which opens the
    // choose/take photo popup. The cropped result is later drawn into this same view.
    view = finder.findRequiredView(source, R.id.upblish_invitation_bgimg_iv, "field 'ivActBgImg' and method 'ActClick'");
    target.ivActBgImg = finder.castView(view, R.id.upblish_invitation_bgimg_iv, "field 'ivActBgImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_invitation_title_edit, "field 'etActTitle'");
    target.etActTitle = finder.castView(view, R.id.upblish_invitation_title_edit, "field 'etActTitle'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_sysimg4, "field 'ivSysImg4' and method 'SysImgClick'");
    target.ivSysImg4 = finder.castView(view, R.id.upblish_invitation_sysimg4, "field 'ivSysImg4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SysImgClick(
            p0
          );
        }
      });
    // The publish button gets no listener from this binder. The activity's setListener and its
    // clause checkbox listener route taps to onClick.
    view = finder.findRequiredView(source, R.id.upblish_invitation_butn, "field 'butnUpblish'");
    target.butnUpblish = finder.castView(view, R.id.upblish_invitation_butn, "field 'butnUpblish'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_price, "field 'etActPrice'");
    target.etActPrice = finder.castView(view, R.id.upblish_invitation_price, "field 'etActPrice'");
    // This id and the next three are tap areas bound by method only, with no field; ActClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.upblish_invitation_start_time_view, "method 'ActClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_invitation_end_time_view, "method 'ActClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.upblish_invitation_type_view, "method 'ActClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
    // The people-count area also forwards its taps to ActClick.
    view = finder.findRequiredView(source, R.id.upblish_act_pople_number_view, "method 'ActClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ActClick(
            p0
          );
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.ivSysImg5 = null;
    target.noScrollgridview = null;
    target.iv_back = null;
    target.etAddress = null;
    target.rbPayWay2 = null;
    target.vPopleNoLimit = null;
    target.rbPayWay3 = null;
    target.ivSysImg3 = null;
    target.ivSysImg2 = null;
    target.etMaleNoLimit = null;
    target.rgPayWaySel = null;
    target.cbActClause = null;
    target.tvEndTime = null;
    target.etMaleLimit = null;
    target.tvActType = null;
    target.ivSysImg1 = null;
    target.tvActClause = null;
    target.rbPayWay1 = null;
    target.rgActPople = null;
    target.etFemaleLimit = null;
    target.etActPayment = null;
    target.tv_title = null;
    target.vActPaymentView = null;
    target.etFemaleNoLimit = null;
    target.tvActPopleNum = null;
    target.tvStartTime = null;
    target.etActDesc = null;
    target.ivActBgImg = null;
    target.etActTitle = null;
    target.ivSysImg4 = null;
    target.butnUpblish = null;
    target.etActPrice = null;
  }
}
