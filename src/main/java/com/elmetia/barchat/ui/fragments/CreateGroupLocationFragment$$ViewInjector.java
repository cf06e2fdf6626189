/*
 * Binds the location step's views onto CreateGroupLocationFragment after the base fragment's
 * bindings: the edit area view, the progress bar, the result list, the map view and the search
 * edit text. The edit area is stored as a plain View with no cast, and each other view is cast to
 * its field's type. reset nulls all five fields after the base class resets its own.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.global.barchat.R;

public class CreateGroupLocationFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.CreateGroupLocationFragment>
        extends com.elmetia.barchat.ui.fragments.BaseCreateGroupFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.group_edt_view, "field 'edtView'");
        target.edtView = view;

        view = finder.findRequiredView(source, R.id.location_progressbar, "field 'searchProgressBar'");
        target.searchProgressBar = (ProgressBar) finder.castView(view, R.id.location_progressbar, "field 'searchProgressBar'");

        view = finder.findRequiredView(source, R.id.group_edt_addr_list, "field 'addrList'");
        target.addrList = (ListView) finder.castView(view, R.id.group_edt_addr_list, "field 'addrList'");

        // The map view has to be bound here, because initContent calls getMap on it.
        view = finder.findRequiredView(source, R.id.group_locate_mapview, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.group_locate_mapview, "field 'mapView'");

        view = finder.findRequiredView(source, R.id.group_search_edt, "field 'addrEdt'");
        target.addrEdt = (EditText) finder.castView(view, R.id.group_search_edt, "field 'addrEdt'");


    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.edtView = null;
        target.searchProgressBar = null;
        target.addrList = null;
        target.mapView = null;
        target.addrEdt = null;
    }
}
