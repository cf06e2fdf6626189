package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.global.barchat.R;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.BarListFragment;

public class BarListActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * Starts the bar list screen. The intent has no FLAG_ACTIVITY_NEW_TASK, so pass an Activity
     * context.
     */
    public static void showBarList(Context mContext){
        Intent intent= new Intent(mContext,BarListActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public void setView() {
        setContentView(R.layout.activity_empty_fragment);
        BarListFragment fragment=BarListFragment.newInstance();
        fragment.setTitle("酒吧列表");
        fragment.setScanBarVisible(false);
        // R.id.main_content must exist in the layout set just above. replace (not add) drops a
        // fragment restored after recreation, which has lost its title and scan-button flag.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void setListener() {
        
    }

    @Override
    public void onClick(View v) {
    }
}
