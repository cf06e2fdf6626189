/*
 * Runs the group-introduction step. It fills the field with any introduction the activity already
 * holds and, when asked, copies the typed text back to the activity.
 */
package com.elmetia.barchat.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.InjectView;

import com.global.barchat.R;
import com.elmetia.barchat.utils.ToastUtil;

public class CreateGroupIntroFragment extends BaseCreateGroupFragment {

    @InjectView(R.id.group_create_intro_edt)
    EditText introEdt;

    public static CreateGroupIntroFragment newInstance() {
        CreateGroupIntroFragment centerFragment = new CreateGroupIntroFragment();
        return centerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_group_introduce, null);
        initContent(v);
        return v;
    }

    @Override
    protected void initContent(View fragmentView) {
        super.initContent(fragmentView);
        titleRightTvDefaultGone.setText(R.string.next_step);
        // Restores an earlier introduction, so coming back to this step keeps the earlier text; if
        // the activity's text is empty, the field stays as inflated.
        if(!TextUtils.isEmpty(activity.getGroupIntro())) {
            introEdt.setText(activity.getGroupIntro());
        }
    }

    /**
     * Returns true only after storing non-empty text, and showHint decides whether an empty field
     * also shows a toast. TextUtils.isEmpty checks only for zero length, so a single space counts
     * as text and is stored.
     */
    @Override
    public boolean savedCurrData(boolean showHint) {
        String intro = introEdt.getText().toString();
        boolean saved = false;
        if(TextUtils.isEmpty(intro)) {
            if(showHint) {
                ToastUtil.showShort(activity, "请输入群组简介");
            }
        } else {
            activity.setGroupIntro(intro);
            saved = true;
        }
        return saved;
    }
}
