/*
 * Hosts one choosing fragment, picked by an int extra. The static factory writes the extra, and
 * processIntent reads it when the activity is set up and again when an existing instance is reused
 * through onNewIntent. Table choose and table-user choose both show BarTableSkyMapFragment, each
 * with a different flag set. Contact choose shows ConversationContactListFragment in choose mode.
 */
package com.elmetia.barchat.game.punchtadpole;

import android.content.Context;
import android.content.Intent;

import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.ui.fragments.BarTableSkyMapFragment;
import com.elmetia.barchat.ui.fragments.ConversationContactListFragment;

/**
 * 空白辅助Activity类，只用于快速提供生成Fragment的Activity容器
 *
 */

public class EmptyChooseActivity extends BaseActivity{

    /* ------------------ Constants ----------------- */
    private static final String KEY_EXTRA = "type";

    /**
     * Only these three values do anything. Any other number, or the -1 default, leaves the screen
     * empty.
     */
    public static final int TYPE_TABLE_CHOOSE = 1;

    public static final int TYPE_TABLE_USER_CHOOSE = 2;

    public static final int TYPE_CONTACT_CHOOSE = 3;

    /* ------------------ Methods ----------------- */
    public static Intent getStartChooseActivityIntent(Context context, int TYPE) {
        // The type is not checked here, so an unknown value builds a working intent that opens an
        // empty screen.
        Intent intent = new Intent();
        intent.putExtra(KEY_EXTRA, TYPE);
        intent.setClass(context, EmptyChooseActivity.class);
        return intent;
    }

    @Override
    public void setView() {}

    @Override
    public void initView() {
        processIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and processIntent
        // would redo the old choice.
        setIntent(intent);
        processIntent();
    }

    @Override
    public void setListener() {}

    /**
     * setView sets no layout, so the chosen fragment goes straight into android.R.id.content. Each
     * call replaces the fragment there, including one restored after recreation; a missing extra
     * adds nothing.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(KEY_EXTRA)) {
            int type = intent.getIntExtra(KEY_EXTRA, -1);
            if(type == TYPE_TABLE_CHOOSE) {
                BarTableSkyMapFragment fragment = new BarTableSkyMapFragment();
                fragment.setChooseTableType(true);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
            else if(type == TYPE_TABLE_USER_CHOOSE) {
                BarTableSkyMapFragment fragment = new BarTableSkyMapFragment();
                // This differs from the table-choose path only in which of the two flags is set.
                fragment.setChooseUserType(true);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
            else if(type == TYPE_CONTACT_CHOOSE) {
                ConversationContactListFragment fragment = ConversationContactListFragment.newInstance();
                fragment.setChooseMode(true);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
        }
    }
}
