/*
 * Binds the five views of ApplyCashActivity to its @InjectView fields by resource id, and clears
 * them again. inject pairs each findRequiredView lookup with castView to the field's widget type,
 * passing the field name as the description reported when a view is absent or has another type.
 * reset sets every bound field back to null, so the activity holds no view references afterwards.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ApplyCashActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ApplyCashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for each lookup, and only the cast result is kept in the target
    // field.
    view = finder.findRequiredView(source, R.id.wallet_alipay_apply, "field 'butnAlipayApply'");
    target.butnAlipayApply = (Button) finder.castView(view, R.id.wallet_alipay_apply, "field 'butnAlipayApply'");
    view = finder.findRequiredView(source, R.id.wallet_alipay_id_et, "field 'etAlipayId'");
    target.etAlipayId = (EditText) finder.castView(view, R.id.wallet_alipay_id_et, "field 'etAlipayId'");
    view = finder.findRequiredView(source, R.id.wallet_alipay_name_et, "field 'etAlipayName'");
    target.etAlipayName = (EditText) finder.castView(view, R.id.wallet_alipay_name_et, "field 'etAlipayName'");
    view = finder.findRequiredView(source, R.id.user_wallet_amount_tv, "field 'tvUserWallet'");
    target.tvUserWallet = (TextView) finder.castView(view, R.id.user_wallet_amount_tv, "field 'tvUserWallet'");
    view = finder.findRequiredView(source, R.id.wallet_cach_amount_et, "field 'etCashAmount'");
    target.etCashAmount = (EditText) finder.castView(view, R.id.wallet_cach_amount_et, "field 'etCashAmount'");
  }

  @Override public void reset(T target) {
    target.butnAlipayApply = null;
    target.etAlipayId = null;
    target.etAlipayName = null;
    target.tvUserWallet = null;
    target.etCashAmount = null;
  }
}
