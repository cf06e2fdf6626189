/*
 * Lets the user pick a city and returns it to the caller as an activity result. initView fills the
 * list from the cities in VersionInfo and marks the located city as covered or not covered. Only a
 * covered located city is made tappable. A list tap or a tap on the located city calls
 * setResult(RESULT_OK) with the name under CITY_CHANGE_RESULT_EXTRA, then finishes. The back
 * button finishes with no result set, which the caller sees as RESULT_CANCELED.
 */
package com.elmetia.barchat.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvitationCityChangeActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Starts as an empty list, so the adapter and the contains check still work when VersionInfo
     * supplies no cities.
     */
    List<String> datas = new ArrayList<>();
    public static final String CITY_CHANGE_RESULT_EXTRA = "CITY_CHANGE_RESULT_EXTRA";
    public static final int CITY_CHANGE_REQUEST_CODE = 1015;
    @InjectView(R.id.invitation_current_city)
    View butnCurrentCity;
    @InjectView(R.id.city_change_current)
    TextView tvCurrenCity;
    @InjectView(R.id.titlebar_back)
    View iv_back;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;
    @InjectView(R.id.city_change_current_cover_state)
    TextView tvCurrenCityState;
    @InjectView(R.id.city_change_listview)
    ListView mListView;
    CityAdapter mAdapter;

    @Override
    public void setView() {
        setContentView(R.layout.activity_city_change_layout);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        tv_title.setText("选择城市");
        iv_back.setVisibility(View.VISIBLE);

        VersionInfo versionInfo = VersionInfo.getVersionInfo(mActivity);
        if (versionInfo != null && versionInfo.getCities() != null) {
            String[] citys = versionInfo.getCities();
            // Arrays.asList wraps the array in a fixed-size list, so datas cannot be added to or
            // removed from after this point.
            datas = Arrays.asList(citys);
        }

        // With no location, the current-city row keeps the texts from its layout and gets no click
        // listener here.
        if (Appdatas.location != null) {
            String city = Appdatas.location.getCity();
            tvCurrenCity.setText(StringUtils.doNullStr(city));
            // Coverage is an exact string match. A located name spelled differently from the list
            // entry counts as not covered.
            if (datas.contains(city)) {
                tvCurrenCityState.setText("已覆盖");
                butnCurrentCity.setOnClickListener(this);
                butnCurrentCity.setClickable(true);
            } else {
                tvCurrenCityState.setText("未覆盖");
                butnCurrentCity.setOnClickListener(null);
                butnCurrentCity.setClickable(false);
            }
        }
        mAdapter = new CityAdapter(mActivity, datas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void setListener() {
        iv_back.setOnClickListener(this);
    }

    /**
     * Empty or null entries are ignored and leave the screen open. Any other name is returned as
     * the result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(item)) {
            Intent data = new Intent();
            data.putExtra(CITY_CHANGE_RESULT_EXTRA, item);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invitation_current_city:
                // The location is read again rather than taken from the label. If it is null by
                // now, the tap does nothing and the screen stays open.
                if (Appdatas.location != null) {
                    String city = Appdatas.location.getCity();
                    Intent data = new Intent();
                    data.putExtra(CITY_CHANGE_RESULT_EXTRA, city);
                    setResult(RESULT_OK, data);
                    finish();
                }

                break;
            // Back clicks arrive here because setListener registers this activity as the back
            // button's listener.
            case R.id.titlebar_back:
                finish();
                break;

        }
    }

    class CityAdapter extends AdapterBase<String> {


        public CityAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // With a null parent, the row layout's root layout params are not applied. Each
                // new row stores its ViewHolder as a tag, so recycled rows skip the view lookup.
                convertView = mInflater.inflate(R.layout.listitem_for_city_change_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.tvCurrentCity.setText(StringUtils.doNullStr(item));
            return convertView;
        }

        /**
         * The constructor injects tvCurrentCity from the row view, so every row layout must
         * contain city_change_current.
         */
        class ViewHolder {
            @InjectView(R.id.city_change_current)
            TextView tvCurrentCity;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
