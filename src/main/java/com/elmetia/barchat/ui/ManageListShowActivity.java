/*
 * Shows one organisation's sales managers in a horizontal list, with one selected manager's name,
 * gender icon, age, constellation and picture, a text filter, and buttons to open that manager's
 * detail screen or dial them. setView inflates the layout, binds the views and builds the image
 * options, and initView uses those bound views, so it must run after setView. initView reads the
 * organisation id, wires the list, filter and focus listeners, and then calls sellManager, whose
 * network callback fills mDatas and selects its first entry. setUserData copies the chosen manager
 * into the views and into user_id and phoneNumber, which onClick reads.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.ManageAdapter;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ResultSellManager;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.MyRecyclerView;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ManageListShowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key written by startManageListShow and read back by initView.
     */
    public static final String ORGAN_ID_KEY = "UserListShowActivity.orang_id";

    @InjectView(R.id.manage_search_input)
    EditText etManageSearch;

    @InjectView(R.id.userdetail_age_andconstell)
    TextView tv_AgeandConstell;

    @InjectView(R.id.iv_search_butn)
    ImageView ivSearch;

    @InjectView(R.id.banner_show_before)
    Button preViewButn;

    @InjectView(R.id.userdetail_username_tv)
    TextView tv_username;
    @InjectView(R.id.titlebar_back)
    ImageView iv_back;
    @InjectView(R.id.btn_reserve_table)
    Button btn_Rtable;
    @InjectView(R.id.titlebar_title)
    TextView tv_title;


    @InjectView(R.id.id_recyclerview_horizontal)
    MyRecyclerView mRecyclerView;
    @InjectView(R.id.btn_call_manager)
    Button btn_call;
    @InjectView(R.id.id_content)
    ImageView mImg;
    @InjectView(R.id.banner_show_next)
    Button nextButn;

    private ManageAdapter mAdapter;

    /**
     * Full, unfiltered manager list; the filter builds new lists from it and hands it back to the
     * adapter when the text is cleared.
     */
    private List<User> mDatas = new ArrayList<User>();


    private DisplayImageOptions options;
    private DisplayImageOptions cicleoptions;

    private LoadingDialog mDialog;

    /**
     * Stays 0 when the extra is absent, and initView then stops before setting anything up.
     */
    private long orangId;

    /**
     * Both are set by setUserData and stay null until a manager is selected; onClick checks for
     * null before opening details or dialing.
     */
    private Long user_id;
    private String phoneNumber;

    private User userInfo;

    @OnClick(R.id.titlebar_back)
    void back() {
        finish();
    }

    /**
     * Tapping the container focuses the search field and asks for the soft keyboard.
     */
    @OnClick(R.id.manage_list_container)
    void onShowView(View view) {
        etManageSearch.requestFocus();
        SysUtil.showKeyBorad(view.getContext(), etManageSearch);
    }

    int currIndex = 0;

    /**
     * Returns on an empty list; otherwise it wraps currIndex below count and then advances it,
     * e.g. count 3 and currIndex 3 gives 3 % 3 = 0, then 1.
     */
    @OnClick(R.id.banner_show_next)
    public void showImg() {

        int count = mDatas.size();
        if (count == 0) {
            return;
        }
        currIndex = currIndex % count;
        currIndex++;

    }

    /**
     * organ_id is stored under ORGAN_ID_KEY for initView to read.
     */
    public static void startManageListShow(Context context, Long organ_id) {
        Intent intent = new Intent(context, ManageListShowActivity.class);
        intent.putExtra(ORGAN_ID_KEY, organ_id);
        context.startActivity(intent);
    }

    /**
     * Every request asks for page currPage with pageSize entries; neither value changes in this
     * class, so each call asks for page 0 with 20 entries.
     */
    private int currPage = 0;
    private int pageSize = 20;


    @Override
    public void setView() {
        setContentView(R.layout.activity_manage_list_layout);
        // inject must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.inject(this);

        // Both option sets cache in memory and on disk, downsample by an integer factor and decode
        // to RGB_565, which takes two bytes per pixel instead of four; they differ only in the
        // displayer.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.bg_default_empty_img)
                .showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();

        cicleoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_empty_img) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.bg_default_empty_img)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.bg_default_empty_img)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer())
                .build(); //构建完成
    }

    @Override
    public void initView() {

        mDialog = new LoadingDialog(this);
        // 0 is the default when the extra is absent and is treated as no organisation.
        orangId = getIntent().getLongExtra(ORGAN_ID_KEY, 0);
        if (orangId == 0) {
            ToastUtil.showShort(mActivity, "未找到酒吧");
            return;
        }

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("营销经理");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The list scrolls sideways, one manager after another.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ManageAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {


            }
        });

        // Tapping an item shows that item's manager in the detail views.
        mAdapter.setOnItemClickLitener(new ManageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                User user = mAdapter.getItem(position);
                setUserData(user);
            }
        });


        etManageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Non-empty text keeps users whose name or pinyin contains the text, compared
                // after Chinese-locale upper-casing, so typing "li" matches a pinyin containing
                // "LI". The first match becomes the selected manager. With no match the list is
                // empty but the detail views keep the previous manager. Empty text restores
                // mDatas.
                if (s.length() != 0) {
                    List<User> tempUsers = new ArrayList<User>();
                    for (User user : mDatas) {
                        String searchKey = s.toString().toUpperCase(Locale.CHINA);
                        if (User.getUserName(user).toUpperCase(Locale.CHINA).contains(searchKey) ||
                                user.getPingyin().toUpperCase(Locale.CHINA).contains(searchKey)) {
                            tempUsers.add(user);
                        }
                    }
                    mAdapter.setDatas(tempUsers);
                    if (tempUsers != null && tempUsers.size() > 0) {
                        setUserData(tempUsers.get(0));
                    }
                } else {
                    mAdapter.setDatas(mDatas);
                }


            }
        });


        // The keyboard is hidden as soon as the search field loses focus.
        etManageSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SysUtil.disMissKeyBorad(v.getContext(), v);
                }
            }
        });

        // The request comes last because its callback uses mAdapter, which has to exist first.
        sellManager();

    }


    /**
     * Fills the detail views from user and makes it the current selection for the call and detail
     * buttons.
     */
    private void setUserData(User user) {
        tv_username.setText(StringUtils.getStringWithoutNull(User.getUserName(user), getString(R.string.anonymous_user)));

        // Gender 1 puts the male icon to the right of the name and 2 the female icon; null or any
        // other value clears the icon.
        Integer gmd = user.getGender();
        if (gmd == null) {

            tv_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (gmd == 1) {
            tv_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_male, 0);
        } else if (gmd == 2) {
            tv_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_female, 0);
        } else {
            tv_username.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Builds the age text followed by the constellation, e.g. age 25 gives "25岁" and then the
        // constellation text. A negative age, or an exception while computing it, leaves only the
        // constellation.
        StringBuffer buffer = new StringBuffer();

        try {
            int age = User.getAgeByBirthday(user.getBirth());

            if (age >= 0) {
                buffer.append(String.valueOf(age) + "岁");
            }
        } catch (Exception e) {

        }
        buffer.append(StringUtils.doNullStr(user.getConstellation()));
        tv_AgeandConstell.setText(buffer.toString());

        phoneNumber = user.getMobile();
        user_id = user.getM_id();

        String dutyHead = User.getDutyImgUrl(user);
        String userHead = User.getHeadIcoUrl(user);

        // The duty image is shown when its URL is non-empty; otherwise the head icon is shown,
        // both with the scaled cicleoptions.
        if (!dutyHead.isEmpty()) {
            ImageLoader.getInstance().displayImage(dutyHead, mImg, cicleoptions);
        } else {
            ImageLoader.getInstance().displayImage(userHead, mImg, cicleoptions);
        }

        userInfo = user;
    }


    /**
     * These views go to onClick; the back button, next button and list container get their
     * handlers from the ViewInjector.
     */
    @Override
    public void setListener() {
        btn_call.setOnClickListener(this);
        btn_Rtable.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        mImg.setOnClickListener(this);

    }

    /**
     * Shows the loading dialog and clears mDatas before the request, so repeated calls replace the
     * list instead of adding to it.
     */
    void sellManager() {

        mDialog.show();
        mDatas.clear();
        BarCommidyRequestEntity requestCommidityListEntity = new BarCommidyRequestEntity();
        requestCommidityListEntity.setOrg_id(orangId);
        requestCommidityListEntity.setPageSize(pageSize);
        requestCommidityListEntity.setCurrentPage(currPage);

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                // The dialog is dismissed first, so it closes whatever the result, including a
                // parse failure.
                mDialog.dismiss();
                System.out.println(result);
                try {
                    NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
                    if (NetResultDataEntity.isSuccess(resultEntity)) {
                        String DataString = NetResultDataEntity.getDatas(resultEntity);
                        if (DataString != null) {

                            ResultSellManager sellManager = JSONObject.parseObject(DataString, ResultSellManager.class);//解析data

                            //取得营销经理list
                            List<User> Managers = sellManager.getSellManagers();
                            // The managers are appended to the already cleared mDatas. An empty
                            // list makes get(0) throw, and the catch only prints it, so the
                            // adapter is left holding the empty list and no manager is selected.
                            mDatas.addAll(Managers);

                            mAdapter.setDatas(mDatas);
                            setUserData(mDatas.get(0));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        NetRequests.requestSellManager(mActivity, requestCommidityListEntity, resultProcessor);

    }

    /**
     * The picture and the reserve button both open the selected manager's detail screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_content:
                if (user_id != null) {
                    ManageDetailActivity.startDetailActivity(v.getContext(), user_id);
                }
                break;
            case R.id.btn_reserve_table:
                if (user_id != null) {
                    ManageDetailActivity.startDetailActivity(v.getContext(), user_id);
                }
                break;
            // ACTION_DIAL opens the dialer with the number filled in, and the user places the call
            // there.
            case R.id.btn_call_manager:
                if (phoneNumber == null) {
                    break;
                }
                Intent intent = new Intent();
//                调用系统的拨号服务实现电话拨打功能
                Uri uri = Uri.parse("tel:" + phoneNumber);
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }
}
