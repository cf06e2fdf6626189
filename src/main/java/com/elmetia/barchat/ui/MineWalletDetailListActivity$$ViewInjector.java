/*
 * Binds the empty-list hint and the list view of MineWalletDetailListActivity, and nulls both in
 * reset. The hint is kept as a plain View with no cast, while the list is cast to JazzyListView. A
 * missing id makes findRequiredView fail, naming the field.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class MineWalletDetailListActivity$$ViewInjector<T extends MineWalletDetailListActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_hint_tv, "field 'vEmptyHint'");
        target.vEmptyHint = view;
        view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    }

    @Override public void reset(T target) {
        target.vEmptyHint = null;
        target.mListView = null;
    }
}
