/*
 * Runs the group-creation step where a place is picked on a map. The map follows the current fix
 * from Appdatas.location, refreshed whenever a broadcast arrives. The first fix for each view
 * centres the map and runs a nearby search with an empty keyword. Typing runs a keyword search
 * near that fix or, without one, near the map centre. Both searches report to one listener that
 * refills the list, and tapping a row sends its PoiInfo to the activity.
 */
package com.elmetia.barchat.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupLocationFragment extends BaseCreateGroupFragment {

    @InjectView(R.id.group_edt_view)
    View edtView;
    @InjectView(R.id.location_progressbar)
    ProgressBar searchProgressBar;
    @InjectView(R.id.group_edt_addr_list)
    ListView addrList;
    @InjectView(R.id.group_locate_mapview)
    MapView mapView;
    /**
     * Taken from mapView in initContent. It is not an injected field, so it survives
     * ButterKnife.reset and onDestroy can still turn its location layer off.
     */
    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    @InjectView(R.id.group_search_edt)
    EditText addrEdt;
    /**
     * Created with the first result set and reused afterwards; each new result set replaces its
     * rows.
     */
    private ListAdapter mAdapter;

    public static CreateGroupLocationFragment newInstance() {
        CreateGroupLocationFragment centerFragment = new CreateGroupLocationFragment();
        return centerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting here lets a new view centre and search on its first fix, even if this fragment
        // already did so for an earlier view.
        isFirst = true;
        View v = inflater.inflate(R.layout.fragment_create_group_location, null);
        initContent(v);
        return v;
    }

    @Override
    protected void initContent(View fragmentView) {
        // The views used below are not assigned in this class, so they must be bound by the time
        // super.initContent returns.
        super.initContent(fragmentView);
        searchProgressBar.setVisibility(View.GONE);
        titleRightTvDefaultGone.setText(R.string.next_step);
        titleRightTvDefaultGone.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();

        //初始化地图缩放比例
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.animateMapStatus(zoomUpdate);

        addrEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box starts no search and leaves the previous results listed.
                if (s.length() > 0) {
                    String searchContent = s.toString();
                    LatLng latlng;
                    BDLocation location = Appdatas.location;
                    // The search centre is the last known fix if there is one, otherwise the map's
                    // current centre; if that is null too, no search runs.
                    if (location == null) {
                        latlng = mBaiduMap.getMapStatus().target;
                    } else {
                        latlng = new LatLng(Appdatas.location.getLatitude(), Appdatas.location.getLongitude());
                    }
                    if (latlng != null) {
                        MapStatusUpdate newState = MapStatusUpdateFactory.newLatLng(latlng);
                        mBaiduMap.animateMapStatus(newState);
                        searchProgressBar.setVisibility(View.VISIBLE);
                        // Uses mPoiSearch, which is assigned further down in initContent; no text
                        // is set before then, so the first edit comes after it exists. Each search
                        // asks for up to 100 results on one page and shows the progress bar until
                        // the listener hides it.
                        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                                .location(latlng).keyword(searchContent).pageCapacity(100));
                    }
                }
            }
        });
        mPoiSearch = PoiSearch.newInstance();
        // Serves both the typed search and the first-fix search. getAllPoi may be null, which
        // initAdapter skips, so the old rows stay.
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                searchProgressBar.setVisibility(View.GONE);
                List<PoiInfo> allPoi = result.getAllPoi();
                initAdapter(allPoi);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // Turns on the map's own-location layer, which showLocation fills through
        // setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        registLocationListener();

        addrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the adapter's list, which holds the last result set shown.
                PoiInfo item = mAdapter.getItem(position);
                activity.onPoiSelected(item);
            }
        });
        edtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrEdt.requestFocus();
                SysUtil.showKeyBorad(v.getContext(), addrEdt);
            }
        });

    }

    /**
     * True until the current view has centred on its first fix; showLocation clears it, so later
     * fixes only move the marker.
     */
    private boolean isFirst = true;
    /**
     * Each broadcast reruns showLocation against the latest Appdatas.location.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLocation();
        }
    };

    /**
     * Builds and attaches the adapter only once, then swaps in the new rows; a null list leaves
     * the current rows as they are.
     */
    private void initAdapter(List<PoiInfo> allPoi) {
        if (mAdapter == null) {
            mAdapter = new ListAdapter();
            addrList.setAdapter(mAdapter);
        }
        if (allPoi != null) {
            mAdapter.addAll(allPoi);
        }
    }

    private void registLocationListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Constant.ACTION_GET_CURRENT_LOCATION");
        // Registered on the activity, not the fragment, so onDestroy has to unregister it there.
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void showLocation() {
        // Does nothing without both a map and a fix. The marker uses the fix's position, with its
        // radius as accuracy, but a fixed direction of 100.
        if (mBaiduMap != null && Appdatas.location != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(Appdatas.location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(Appdatas.location.getLatitude())
                    .longitude(Appdatas.location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirst) {
                isFirst = false;
                LatLng latlng = new LatLng(Appdatas.location.getLatitude(), Appdatas.location.getLongitude());
                MapStatusUpdate newState = MapStatusUpdateFactory.newLatLng(latlng);
                mBaiduMap.animateMapStatus(newState);
                // Searches near the first fix with an empty keyword and up to 100 results; the
                // shared listener fills the list.
                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("")
                        .location(latlng).pageCapacity(100));
            }
        }
    }

    private void getSearchSugget() {
        SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword("百度").city("北京"));
        mSuggestionSearch.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed with the fragment, as the map SDK's MapView expects.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Shows a fix stored while the fragment was paused without waiting for the next broadcast.
        showLocation();
    }

    @Override
    public void onDestroy() {
        // Injected views are cleared first; mBaiduMap and mPoiSearch are plain fields, so the
        // lines below can still use them.
        ButterKnife.reset(this);
        super.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        mPoiSearch.destroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is printed, and onDestroy finishes normally.
        try {
            activity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true because nothing is kept here; a picked place goes to the activity at the moment
     * the row is tapped.
     */
    @Override
    public boolean savedCurrData(boolean showHint) {
        return true;
    }

    class ListAdapter extends BaseAdapter {

        List<PoiInfo> allPoi = new ArrayList<>();

        /**
         * Replaces rather than appends: the list is cleared, filled from the argument and redrawn,
         * so 40 rows followed by a 12-result search leave 12 rows.
         */
        public void addAll(List<PoiInfo> allPoi) {
            this.allPoi.clear();
            this.allPoi.addAll(allPoi);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return allPoi.size();
        }

        @Override
        public PoiInfo getItem(int position) {
            return allPoi.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row
            // is inflated and tagged.
            if (convertView == null || (viewHolder = (ViewHolder) convertView.getTag()) == null) {
                convertView = View.inflate(activity, R.layout.map_search_item_layout_, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            PoiInfo poiInfo = getItem(position);
            viewHolder.addrTv.setText(StringUtils.getStringWithoutNull(poiInfo.name, "null"));
            return convertView;
        }

    }

    class ViewHolder {

        @InjectView(R.id.addr_item_name)
        TextView addrTv;

        /**
         * Binds addrTv from the given row view through ButterKnife.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
