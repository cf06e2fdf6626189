/*
 * Shows a bar's tables as a horizontal pager of cards that shrink and fade as they move off
 * center, next to a compass needle driven by the orientation sensor. onCreate injects the views,
 * sets up the pager and its scroll effects, prepares the sensor objects and asks for bar data.
 * onResume and onPause register and unregister the sensor. While it is registered, message 1001 on
 * mHandler runs updateCompass about every 50 ms, easing mDirection toward the latest reading in
 * mTargetDirection. Once a table result is present, initTableData lays the tables into a grid in
 * an AsynRunnableTask, feeds the grid to the adapter and hands off to BarTablePlateShowActivity.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearLayoutManagerEx;
import android.support.v7.widget.RecyclerViewEx;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.BarTableLayoutAapter;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.entity.BarTableInfoEntity;
import com.elmetia.barchat.entity.BarTableResultCountEntity;
import com.elmetia.barchat.entity.BarTableResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.request.BarOrgId;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.AsynRunnableTask;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.CompassView;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

/**
 * 实景大厅，功能暂时保留
 */

@Deprecated
public class BarTableLayoutActivity extends BaseActivity {
    /**
     * Intent extra key whose string value onCreate reads and passes to requestBarData.
     */
    public final static String EXTRA_BAR_ID_KEY = "BarTableLayoutActivity.EXTRA_BAR_ID_KEY";
    @InjectView(R.id.titlebar_right_noty_imgbutn)
    ImageButton titleNotiImgButn;

    @InjectView(R.id.titlebar_back)
    ImageButton backImg;
    @InjectView(R.id.list)
    RecyclerViewPager mRecyclerView;
    @InjectView(R.id.compass_random_btn)
    Button mRandomButn;

    @InjectView(R.id.titlebar_title)
    TextView titleTv;

    @InjectView(R.id.compass_state_btn)
    Button mCompassStateButn;
    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    ImageButton titleScanImgButn;

    @InjectView(R.id.compass_pointer)
    CompassView mCompass;

    private SensorManager mSensorManager;

    private Sensor mOrientationSensor;

    private SensorEventListener mOrientationSensorEventListener;
    private LinearLayoutManagerEx linearLayoutManagerEx;
    /**
     * Limit, in degrees, that updateCompass clamps its per-tick distance to.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;

    private BarTableLayoutAapter mTableAapter;
    /**
     * Angle the compass needle currently shows, kept in [0, 360) by normalizeDegree.
     */
    private float mDirection;
    /**
     * Latest sensor azimuth, negated, normalized to [0, 360) and truncated to whole degrees;
     * updateCompass moves mDirection toward it.
     */
    private int mTargetDirection;


    private AccelerateInterpolator mInterpolator;

    private boolean mStopDrawing;

    /**
     * Runs the compass loop. registSensor posts the first 1001 message after one second, and
     * updateCompass reposts it every 50 ms for as long as drawing is on.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1001: {
                // Clears any other queued 1001 message. Without this, repeated registSensor calls
                // (from onResume and from the state button) would leave several update chains
                // running side by side.
                removeMessages(1001);
                if (mCompassOpen) {
                    updateCompass();
                }
            }
                break;

            default:
                break;
            }
        }

    };

    /**
     * Starts true, so the first onResume registers the sensor; the state button flips it.
     */
    private boolean mCompassOpen = true;

    /**
     * Degrees of the 180-degree span per grid column, computed as 180 / partCount. It stays 0
     * until initTableData's result arrives; for example, 6 columns give 30.
     */
    private float agreeUnit = 0;
    private int partCount = 0;
    private int angleCount = 180;
    private LoadingDialog mDialog;

    @OnClick({R.id.titlebar_back, R.id.compass_state_btn,
            R.id.compass_auto_align_btn_up, R.id.compass_random_btn,
            R.id.compass_auto_align_btn_down})
    void onButnClick(View butn) {
        // Each case ends with break, so only one action runs. Ids with no case go to default and
        // do nothing.
        switch (butn.getId()) {
        case R.id.titlebar_back:
            finish();
            break;
        case R.id.compass_state_btn:
            mCompassOpen = !mCompassOpen;
            initCompassState(true);
            break;

        case R.id.compass_random_btn:
            // Opens the plate view only when a result with a non-null table list exists, and the
            // inner break then leaves the switch. In every other case the loading toast is shown.
            if (tableResultEntity != null) {
                ArrayList<BarTableInfoEntity> tableList = tableResultEntity
                        .getTableList();
                if (tableList != null) {
                    BarTablePlateShowActivity.startBarPlateShow(this,
                            tableResultEntity);
                    break;
                }
            }
            ToastUtil.showShort(mActivity, "加载桌台数据中...");

            break;

        default:
            break;
        }
    }

    private BarTableLayoutAapter.OnItemClickLitener mOnItemClickLitener = new BarTableLayoutAapter.OnItemClickLitener() {

        @Override
        public void onItemClick(View view, int position,
                BarTableInfoEntity selectedEntity) {
            // A null entity shows the unavailable message. Otherwise the detail screen is opened,
            // and it is given the whole result as well as the chosen table.
            if (selectedEntity == null) {
                ToastUtil.showShort(mActivity, R.string.table_unable);
            }else{
                BarTableUserActivity.showTableDetail(mActivity, selectedEntity,tableResultEntity);
            }
        }
    };
    /**
     * Applies mCompassOpen: registering starts the update loop, and unregistering stops it at its
     * next tick.
     */
    private void initCompassState(boolean showToast) {
        if (mCompassOpen) {
            registSensor();
        } else {
            unregistSensor();
        }
        // Touch scrolling stays enabled whether the compass is on or off.
        linearLayoutManagerEx.setTouchScrollAble(true);
        if(showToast){
            ToastUtil.showShort(mActivity, mCompassOpen?R.string.compass_opened:R.string.compass_closed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.table_main_layout_list);
        // Must follow setContentView, since every injected view is looked up in that layout; the
        // fields used below are null until this runs.
        ButterKnife.inject(this);
        titleTv.setText(R.string.table_title);
        backImg.setVisibility(View.VISIBLE);
        showScanButn();
        showNotiButn();
        mDialog = new LoadingDialog(this);
        // 创建一个线性布局管理器
        linearLayoutManagerEx = new LinearLayoutManagerEx(this,
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManagerEx);
        mRecyclerView.setWidthPart(0.5f);
        mTableAapter = new BarTableLayoutAapter(this, mRecyclerView);

        mRecyclerView.setAdapter(mTableAapter);
        mRecyclerView.setDisplayPadding(ScreenUtils.dip2px(this, 0));
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 设置cardView长按也有效果
        mRecyclerView.setLongClickable(true);

        // 设置点击监听
        mTableAapter.setOnItemClickLitener(mOnItemClickLitener);
        // 设置滑动时，对卡片进行缩放
        updateState(RecyclerViewPager.SCROLL_STATE_IDLE);
        mRecyclerView
                .setOnScrollListener(new RecyclerViewEx.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerViewEx recyclerView,
                            int scrollState) {
                        updateState(scrollState);
                    }

                    @Override
                    public void onScrolled(RecyclerViewEx recyclerView, int dx,
                            int dy) {
                        // Measures only the first child and treats every card as that wide.
                        // padding is the left edge a centered card would have; for example, a 1000
                        // px list with 500 px cards gives 250.
                        int childCount = mRecyclerView.getChildCount();
                        int width = mRecyclerView.getChildAt(0).getWidth();
                        int padding = (mRecyclerView.getWidth() - width) / 2;

                        for (int j = 0; j < childCount; j++) {
                            View v = recyclerView.getChildAt(j);

                            // 往左 从 padding 到 -(v.getWidth()-padding) 的过程中，由大到小
                            float rate = 0;
                            // For cards at or left of center, rate grows from 0 at the center to 1
                            // one card width further left and is capped at 1. Scale therefore goes
                            // from 1 to 0.9 and alpha from 1 to 0.3. With padding 250 and width
                            // 500, a card at left 0 gets rate 0.5, scale 0.95 and alpha 0.65.
                            if (v.getLeft() <= padding) {
                                if (v.getLeft() >= padding - v.getWidth()) {
                                    rate = (padding - v.getLeft()) * 1f
                                            / v.getWidth();
                                } else {
                                    rate = 1;
                                }
                                v.setScaleY(1 - rate * 0.1f);
                                v.setAlpha(1 - rate * 0.7f);
                            } else {
                                // 往右 从 padding 到 recyclerView.getWidth()-padding 的过程中，由大到小
                                if (v.getLeft() <= recyclerView.getWidth()
                                        - padding) {
                                    // For cards right of center, rate is near 1 just right of
                                    // center and falls to 0 at the right padding line, staying 0
                                    // beyond it. For example, left 500 in the same 1000 px list
                                    // gives (750 - 500) / 500 = 0.5, so scale 0.95 and alpha 0.65.
                                    rate = (recyclerView.getWidth() - padding - v
                                            .getLeft())
                                            * 1f / v.getWidth();
                                }
                                v.setScaleY(0.9f + rate * 0.1f);
                                v.setAlpha(0.3f + rate * 0.7f);
                            }
                        }
                    }
                });

        // 这部分代码，是为了让第一次进入，或者刷新的时候，有卡片缩放的效果
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight,
                    int oldBottom) {
                // On the first layout that has a second child, gives that child the off-center
                // look (0.9 scale, 0.3 alpha) that onScrolled would, since no scroll has happened
                // yet. The listener then removes itself so later layouts keep what onScrolled
                // sets.
                if (mRecyclerView.getChildAt(1) != null) {
                    View v1 = mRecyclerView.getChildAt(1);
                    v1.setScaleY(0.9f);
                    v1.setAlpha(0.3f);
                    mRecyclerView.removeOnLayoutChangeListener(this);
                }
            }
        });

        initCompass();
        String qrCodeId=getIntent().getStringExtra(EXTRA_BAR_ID_KEY);
        requestBarData(qrCodeId);
        // Set after injection because attaching a click listener makes a view clickable again.
        // Setting it false afterwards keeps taps on this button from reaching onButnClick.
        mCompassStateButn.setClickable(false);
    }
    
    public void requestBarData(String qrcodeId){
        
    }

    /**
     * Holds the bar's table data for the random button, item clicks and initTableData.
     * initTableData needs it and its coor to be set before it runs.
     */
    BarTableResultEntity tableResultEntity = null;

    // 请求接口
    public void requestBarGenderData(Long barId) {
        // The result callback dismisses the dialog on both success and failure.
        mDialog.show();
        BarOrgId requestEntity = new BarOrgId();
        requestEntity.setOrg_id(barId);
        // 直接调用电子桌台接口

        final IConnResult resultProcessor = new IConnResult() {

            @Override
            public void commonConectResult(String result, int connType,
                    Object extra) {
                System.out.println(result);
                mDialog.dismiss();
                NetResultDataEntity dataResultEntity = NetResultDataEntity
                        .parseDataResultEntity(result);
                // On failure, shows the query_failed text followed by the error message taken from
                // the parsed result.
                if (!NetResultDataEntity.isSuccess(dataResultEntity)) {
                    String errorMsg = NetResultDataEntity
                            .getErrorMsg(dataResultEntity);

                    ToastUtil.showShort(mActivity,
                            getString(R.string.query_failed) + " " + errorMsg);
                }
            }
        };
        NetRequests.requestTableGender(mActivity, requestEntity, resultProcessor);
    }

    private void initTableData() {
        AsynRunnableTask.Runnable r = new AsynRunnableTask.Runnable() {
            @Override
            public Object run(Object... params) {
                // 获取最大坐标
                BarTableResultCountEntity coor = tableResultEntity.getCoor();
                BarTableInfoEntity myTable = tableResultEntity.getMyTable();
                Long myTableId = null;
                if (myTable != null && myTable.getId() != null) {
                    myTableId = myTable.getId();
                    // Stores the user's table id in the shared Appdatas field.
                    Appdatas.MYTABLE_ID = myTableId;
                }
                ArrayList<BarTableInfoEntity> tableList = tableResultEntity
                        .getTableList();
                // The grid is sized maxx by maxy, and slots that no table fills stay null.
                BarTableInfoEntity[][] tableDatas = new BarTableInfoEntity[coor
                        .getMaxx()][coor.getMaxy()];
                if (tableList != null) {
                    for (BarTableInfoEntity barTableInfoEntity : tableList) {
                        if (barTableInfoEntity.getId() != null
                                && myTableId != null) {
                            barTableInfoEntity.setMyTable(myTableId.equals(barTableInfoEntity
                                    .getId()));
                        }
                        // TextUtils.isEmpty also covers a null name, so equals is only reached for
                        // a non-null name.
                        if (TextUtils.isEmpty(barTableInfoEntity
                                .getTable_name())
                                || barTableInfoEntity.getTable_name().equals(
                                        "空台")) {
                            barTableInfoEntity.setEmptyTable(true);
                        }
                        Integer coordinate_x = barTableInfoEntity
                                .getCoordinate_x();
                        Integer coordinate_y = barTableInfoEntity
                                .getCoordinate_y();
                        try {
                            // Coordinates are 1-based, hence the minus one. A null coordinate, 0,
                            // or a value above maxx or maxy raises an exception that is caught and
                            // logged, so only that table is skipped and the rest still load.
                            tableDatas[coordinate_x - 1][coordinate_y - 1] = barTableInfoEntity;
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("maxx :"+coor.getMaxx() +",maxY:"+coor.getMaxy()+",coordinate_x:"+coordinate_x+",coordinate_y"+coordinate_y);
                        }
                    }
                }
                return tableDatas;
            }

            @Override
            public void onPostExecute(Object result) {
                mDialog.dismiss();
                BarTableInfoEntity[][] tableDatas = (BarTableInfoEntity[][]) result;
                mTableAapter.resetTableData(tableDatas, true);
                // partCount is the grid's first dimension (maxx); for example, maxx 6 gives
                // agreeUnit 180 / 6 = 30 degrees per column. With maxx 0, agreeUnit keeps its old
                // value.
                partCount = tableDatas.length;
                if (partCount > 0) {
                    agreeUnit = angleCount * 1.0f / partCount;
                }
                // After loading, the screen hands off to the plate view and closes itself.
                if (tableResultEntity != null) {
                    BarTablePlateShowActivity.startBarPlateShow(mActivity,
                            tableResultEntity);
                    finish();
                }
            }
        };

        mDialog.show();
        AsynRunnableTask aRunnableTask = new AsynRunnableTask(r);
        aRunnableTask.execute("");
    }

    private void initCompass() {
        mDirection = 0.0f;
        mTargetDirection = 0;
        mInterpolator = new AccelerateInterpolator();
        // Drawing stays off until registSensor finds an orientation sensor.
        mStopDrawing = true;
        initServices();
    }

    private void initServices() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mOrientationSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mOrientationSensorEventListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Negates the azimuth before normalizing; for example, 90 becomes -90 and then
                // 270. The int cast at assignment drops the fraction.
                float direction = event.values[0] * -1.0f;
                mTargetDirection = (int) normalizeDegree(direction);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public void registSensor() {
        // Without an orientation sensor, nothing is registered and the update loop never starts.
        if (mOrientationSensor != null) {
            mSensorManager.registerListener(mOrientationSensorEventListener,
                    mOrientationSensor, SensorManager.SENSOR_DELAY_GAME);
            mStopDrawing = false;
            // Starts the update loop after a one-second delay; updateCompass keeps it going from
            // there.
            mHandler.sendEmptyMessageDelayed(updateMsg, 1000);
        } else {
            mStopDrawing = true;
        }
    }

    public void unregistSensor() {

        if (mOrientationSensorEventListener != null) {
            try {
                mSensorManager
                        .unregisterListener(mOrientationSensorEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Makes the next updateCompass skip both drawing and reposting, which ends the loop.
        mStopDrawing = true;
    }

    private int prePosition = 0;
    /**
     * What-code of the compass update message. The handler tests the literal 1001, so the two must
     * stay equal.
     */
    private int updateMsg = 1001;

    public void updateCompass() {

        if (mCompass == null) {
            return;
        }
        // Reposts only while drawing is on, so the loop stops once mStopDrawing is set.
        if (!mStopDrawing) {
            if (mDirection != mTargetDirection) {

                // Picks the copy of the target that lies within 180 degrees of mDirection, so the
                // needle takes the short way round. For example, mDirection 350 and target 10 give
                // to = 370, a 20-degree move instead of -340.
                float to = mTargetDirection;
                if (to - mDirection > 180) {
                    to -= 360;
                } else if (to - mDirection < -180) {
                    to += 360;
                }
                float distance = to - mDirection;
                if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                    distance = distance > 0 ? MAX_ROATE_DEGREE
                            : (-1.0f * MAX_ROATE_DEGREE);
                }

                // After clamping, |distance| never exceeds 1, so the factor is always
                // getInterpolation(0.3). For a default AccelerateInterpolator that is 0.3 * 0.3 =
                // 0.09, so in the example above the needle moves 20 * 0.09 = 1.8 to 351.8,
                // covering 9% of the gap per tick.
                mDirection = normalizeDegree(mDirection
                        + ((to - mDirection) * mInterpolator
                                .getInterpolation(Math.abs(distance) > MAX_ROATE_DEGREE ? 0.4f
                                        : 0.3f)));
                
                LogUtil.i("指南针实际值"+mTargetDirection);
                LogUtil.i("指南针角度偏转" + mDirection);
                mCompass.updateDirection(mDirection);
            }
            // Folds the heading into 0 to 179 and divides by degrees per column to get a column
            // index; for example, target 200 with agreeUnit 30 gives 20 / 30, so column 0. While
            // agreeUnit is still 0, the float division gives Infinity or NaN, which the int cast
            // turns into Integer.MAX_VALUE or 0.
            float calcAngle = mTargetDirection % angleCount;
            int position = (int) (calcAngle / agreeUnit);
            int centerXChildPosition = mRecyclerView.getCenterXChildPosition();

            // 0-180 区间，防止来回晃动
            if (position != centerXChildPosition && prePosition != position) {
                prePosition = position;
            }

            // Schedules the next tick in 50 ms, about 20 updates a second.
            mHandler.sendEmptyMessageDelayed(updateMsg, 50);
        }
    }

    private void updateDirectionText() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        float direction = normalizeDegree(mTargetDirection * -1.0f);

        int i = (int) direction;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers or unregisters per mCompassOpen on every resume, and shows the on/off toast
        // each time.
        initCompassState(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks and the update loop while the activity is paused.
        unregistSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private float normalizeDegree(float degree) {
        // Adding 720 keeps the dividend positive for any degree above -720, because Java's % keeps
        // the dividend's sign. For example, -90 gives 630 % 360 = 270.
        return (degree + 720) % 360;
    }

    private void updateState(int scrollState) {
        switch (scrollState) {
        case RecyclerViewPager.SCROLL_STATE_DRAGGING:
            break;
        case RecyclerViewPager.SCROLL_STATE_IDLE:

            break;
        default:
            break;
        }
    }


    @Override
    public void setView() {
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void setListener() {
        
    }
}
