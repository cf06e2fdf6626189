/*
 * Lets the user fill in a table booking (party size, table type, arrival time and a preference)
 * and sends it as a chat message to the user whose id came in the starting intent. setView must
 * run before initView and setListener, because both use views that ButterKnife.inject fills. Taps
 * on each row go through onClick: the type row fetches table types from the server and lists them
 * in a dialog, the time row opens a picker popup, and the preference row opens a dialog over the
 * hobbys string array. Each choice is kept in an m-prefixed field and mirrored in its TextView.
 * The confirm button checks those fields, opens a private chat with that user, sends a summary and
 * closes the screen.
 */
package com.elmetia.barchat.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.MyArrayAdapter;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.BarTabledesEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.core.MessageContext;
import com.elmetia.barchat.message.util.ChatUtil;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.NoLoginDialog;
import com.elmetia.barchat.widget.TimePickerPop;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BarTabledesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the id of the user who receives the booking. initView reads it back as
     * a long and uses 0 when the extra is absent.
     */
    public static final String USER_ID = "BarTabledesActivity.userid";
    @InjectView(R.id.ll_bartable_people) View ll_people;
    @InjectView(R.id.bar_table_people) EditText  et_people;
    @InjectView(R.id.ll_bartable_type) View ll_tableType;
    @InjectView(R.id.bar_table_type) TextView tv_tableType;
    @InjectView(R.id.ll_bartable_goto_time) View ll_time;
    @InjectView(R.id.bar_table_goto_time) TextView tv_time;
    @InjectView(R.id.ll_bartable_hobby) View ll_hobby;
    @InjectView(R.id.bar_bartable_hobby) TextView tv_hobby;
    @InjectView(R.id.btn_bartabledes_ok) Button btn_ok;
    @InjectView(R.id.titlebar_back) ImageView iv_back;
    @InjectView(R.id.titlebar_title) TextView tv_title;
    String[] hobbys;
    /**
     * Holds the table types from the latest server reply. requestTabledes clears and refills it,
     * and the names passed to showTableType follow the same order.
     */
    List<BarTabledesEntity> datas = new ArrayList<BarTabledesEntity>();
    TimePickerDialog timePickerDialog;
    private String mHobby;
    private String mPeople;
    /**
     * Last future time picked in the popup, or null after a past time is rejected.
     */
    Calendar currCalender ;
    private String mTableType;
    private String mTime;
    private long userId;
    private LoadingDialog mDialog;

    /**
     * The generated injector also attaches this to the back icon through a debouncing listener,
     * and setListener gives the icon no other listener.
     */
    @OnClick(R.id.titlebar_back) void back(){
        finish();
    }

    public static void startBarTabledes(Context context, Long userid){
        Intent intent = new Intent(context,BarTabledesActivity.class);
        intent.putExtra(USER_ID,userid);
        context.startActivity(intent);
    }
    
    @Override
    public void setView() {
        setContentView(R.layout.activity_bartable_des);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        mDialog = new LoadingDialog(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("预定桌台");
        hobbys = getResources().getStringArray(R.array.hobbys);
        // The preference defaults to the first array entry, so the summary always carries one even
        // if the preference dialog is never opened. The array must not be empty, or this index
        // fails.
        mHobby = hobbys[0];
        // A missing extra gives 0, and the confirm button then sends nothing.
        userId = getIntent().getLongExtra(USER_ID,0l);
        tv_hobby.setText(mHobby);

    }

    @Override
    public void setListener() {
        // All five views route to onClick below. ll_people has no case there, so tapping that row
        // does nothing, and the count is typed straight into et_people.
        ll_people.setOnClickListener(this);
        ll_tableType.setOnClickListener(this);
        ll_hobby.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

    }

    private void showTimeSelect() {
        if (timePickerDialog==null){
            Calendar calendar = Calendar.getInstance();
            TimePickerDialog.OnTimeSetListener callBack = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    //先把调用这个函数的时间记录下来
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);

                    //然后用format转换成固定形式的字符串
                    Date date = calendar.getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日:HH:mm");

                    mTime = dateFormat.format(date);

                    tv_time.setText(mTime);
                }
            };
            timePickerDialog = new TimePickerDialog(BarTabledesActivity.this, callBack, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), true);
        }
        if (!timePickerDialog.isShowing()){
            timePickerDialog.show();
        }
    }

    private void showHobbySel(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,Constant.app_dialog_style);
        builder.setTitle("请选择偏好");
        ListView listView = new ListView(this);
        // The adapter is built over hobbys itself, which lets the item position index that array
        // directly below.
        ArrayAdapter<String> adapter = new MyArrayAdapter(mActivity,android.R.layout.simple_list_item_1,hobbys);
        listView.setAdapter(adapter);
        builder.setView(listView);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() returns the dialog it builds. Keeping that reference lets the item listener,
        // attached afterwards, dismiss exactly this dialog when an entry is picked.
        final AlertDialog builder1 = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                builder1.dismiss();
                mHobby = hobbys[position];
                tv_hobby.setText(hobbys[position]);
            }
        });
    }

    /**
     * tables must line up with datas, as requestTabledes builds it. Choosing an entry keeps only
     * its name in mTableType.
     */
    private void showTableType(final String[] tables){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,Constant.app_dialog_style);
        builder.setTitle("请选择类型");
        ListView listView = new ListView(this);
        ArrayAdapter<String> adapter = new MyArrayAdapter(mActivity, android.R.layout.simple_list_item_1, tables);
        listView.setAdapter(adapter);
        builder.setView(listView);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                mTableType = tables[position];
                tv_tableType.setText(mTableType);
            }
        });
    }

    /**
     * Called on every tap of the type row, so each tap makes a fresh request and opens a new
     * dialog when the reply arrives.
     */
    private void requestTabledes(){
        mDialog.show();
        // Clearing first keeps types from an earlier tap from appearing twice after addAll.
        if (datas!=null) {
            datas.clear();
        }
        BarCommidyRequestEntity requestEntity = new BarCommidyRequestEntity();
        requestEntity.setOrg_id(8L);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The loading dialog is dismissed before parsing, so it closes whether or not the
                // reply is usable. A failed or empty reply shows no list and no message.
                mDialog.dismiss();
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if(NetResultDataEntity.isSuccess(resultEntity)){
                        String DataString = NetResultDataEntity.getDatas(resultEntity);
                        if(DataString!=null){
                            List<BarTabledesEntity> lists = JSONArray.parseArray(DataString, BarTabledesEntity.class);
                            datas.addAll(lists);
                            // The array is built parallel to datas. For example, a reply with
                            // three types gives a three-entry array whose entry i is
                            // datas.get(i)'s type name.
                            String[] tables = new String[datas.size()];
                            for (int i=0;i<datas.size();i++){
                                tables[i] = datas.get(i).getType_name();
                            }
                            showTableType(tables);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed. The user sees the loading dialog close with
                    // no type selected.
                    e.printStackTrace();
                }
            }
        };
        NetRequests.requestTabledes(mActivity,requestEntity,resultProcessor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bartable_type:
                requestTabledes();
                break;
            case R.id.ll_bartable_goto_time:
                showTimePop(v);
                break;
            case R.id.ll_bartable_hobby:
                showHobbySel();
                break;
            case R.id.btn_bartabledes_ok:
                // trim makes a count made only of spaces count as empty.
                mPeople = et_people.getText().toString().trim();
                // mHobby needs no check here because initView already set it.
                if (mTime==null ||mPeople.isEmpty()||mTableType==null){
                    ToastUtil.showShort(v.getContext(),"请填写好信息");
                } else {
                    // Builds a newline-separated summary with one labelled line each for people,
                    // table type, arrival time and preference. For example, a count of 4 produces
                    // the line 预定人数：4.
                    String msg = "\n预定人数："+mPeople +"\n桌台类型："+mTableType +"\n到店时间："+mTime+"\n爱好偏好："+mHobby;
                    System.out.println(msg);
                    // Both branches need a non-zero receiver id. With 0, the click ends here
                    // without any feedback.
                    if (userId!=0) {
                        if (isLogin) {
                            // The same String.valueOf(userId) is used to open the chat and to
                            // address the message, so both refer to one private conversation. The
                            // screen closes only after both calls.
                            ChatDetailActivity.startChat(v.getContext(), ChatUtil.getConversationTypeToIntValue(Conversation.ConversationType.PRIVATE), String.valueOf(userId));
                            MessageContext.getInstance().sendTableInfoMessage(String.valueOf(userId), msg);
                            finish();
                        }else{
                            // isLogin comes from BaseActivity. When it is false, the booking is
                            // kept on screen and the login prompt is shown instead.
                            ToastUtil.showShort(v.getContext(), R.string.un_login);
                            NoLoginDialog.showNoLoginDialog(mActivity);
                        }
                    }
                }
                break;
        }
    }

    PopupWindow timeSelectedWindow;
    /**
     * Each call builds a new popup. The window reference is kept only until that popup is
     * dismissed.
     */
    private void showTimePop(View v) {
        TimePickerPop pickerPop = new TimePickerPop();
        TimePickerPop.DateSelectedListener dateSelectedListener = new TimePickerPop.DateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                Calendar sysCalendar = Calendar.getInstance();
                // Compares against the moment of selection, so any earlier time is rejected.
                // currCalender, mTime and the label are all cleared, and the confirm button then
                // refuses until a new time is chosen.
                if (calendar.before(sysCalendar)) {
                    ToastUtil.showShort(mActivity, "您选择的时间已经过去了");
                    currCalender = null;
                    mTime = null;
                    tv_time.setText("");
                }else {
                    currCalender = calendar;
                    // The pattern gives two-digit month and day marked with 月 and 日, then a colon
                    // and the 24-hour time. This string is what the summary message carries.
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日:HH:mm");
                    String timeInfo = format.format(calendar.getTime());
                    tv_time.setText(timeInfo);
                    mTime = timeInfo;
                }
            }
        };
        pickerPop.setDateSelectedListener(dateSelectedListener);
        timeSelectedWindow = pickerPop.showPopWindow(v.getContext(), v);
        timeSelectedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timeSelectedWindow = null;
            }
        });
    }
}
