/*
 * Shows one step of group creation where the user types the group's name. The field is prefilled
 * from the host activity, and savedCurrData copies a non-empty entry back to that activity, which
 * holds the name across steps.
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

/**
 * @desc 创建群组，输入群名称
 *
 */
public class CreateGroupNameFragment extends BaseCreateGroupFragment {

    @InjectView(R.id.group_create_name_edt)
    EditText nameEdt;

    public static CreateGroupNameFragment newInstance(){
        CreateGroupNameFragment centerFragment =new CreateGroupNameFragment();
        return centerFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_group_name, null);
        initContent(v);
        return v;
    }

    @Override
    protected void initContent(View fragmentView) {
        super.initContent(fragmentView);
        titleRightTvDefaultGone.setText(R.string.next_step);
        // The field is prefilled only when the activity already holds a name, so coming back to
        // this step shows what was entered earlier.
        if(!TextUtils.isEmpty(activity.getGroupName())){
            nameEdt.setText(activity.getGroupName());
        }
    }


    /**
     * Returns true only when the field has text, and then stores it as the activity's group name.
     * An empty field leaves the stored name unchanged, and shows a short "please enter a group
     * name" toast only when showHint is true. A name of only spaces counts as non-empty, because
     * TextUtils.isEmpty checks only for null or zero length.
     */
    @Override
    public boolean savedCurrData(boolean showHint) {
        boolean savedOk=false;
        String name =nameEdt.getText().toString();
        if(TextUtils.isEmpty(name)){
            if(showHint){
                ToastUtil.showShort(activity,"请输入群组名字");
            }
        }else{
            activity.setGroupName(name);
            savedOk =true;
        }
        return savedOk;
    }

}
