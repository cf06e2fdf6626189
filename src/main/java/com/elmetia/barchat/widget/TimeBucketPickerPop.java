/*
 * Shows a full-screen popup with four wheels, for start hour and minute and end hour and minute,
 * all set to the current time, and hands the chosen pair of times to a listener. showPopWindow
 * builds the view and seeds both result calendars from one base calendar. It then registers a
 * single listener on all four wheels, and that listener rebuilds both results on each change.
 * Confirm passes the results to the DateSelectedListener and dismisses the popup, while cancel and
 * the back key only dismiss it. The inner adapter labels each row with a two-digit number and a
 * suffix.
 */
package com.elmetia.barchat.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.global.barchat.R;
import com.elmetia.barchat.widget.spinnerwheel.AbstractWheel;
import com.elmetia.barchat.widget.spinnerwheel.OnWheelChangedListener;
import com.elmetia.barchat.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.Calendar;
import java.util.Locale;

public class TimeBucketPickerPop {
    /**
     * Start and end results; each wheel change replaces them with fresh calendars, and each
     * showPopWindow call seeds them again.
     */
    Calendar resultCalendar1;
    Calendar resultCalendar2;
    private DateSelectedListener dateSelectedListener;

    public DateSelectedListener getDateSelectedListener() {
        return dateSelectedListener;
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public PopupWindow showPopWindow(Context context, View parent) {
        View popView = LayoutInflater.from(context).inflate(R.layout.time_bucket_picker_custom, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The back key is caught on the focusable popup view, where it dismisses the window and is
        // consumed.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Base time for both results: today's date and current time with milliseconds cleared;
        // results keep its date and seconds and take only hour and minute from the wheels.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.MILLISECOND, 0);
        final AbstractWheel starthour = (AbstractWheel) popView.findViewById(R.id.hour_picker1);
        final AbstractWheel startminute = (AbstractWheel) popView.findViewById(R.id.minute_picker1);
        final AbstractWheel endhour = (AbstractWheel) popView.findViewById(R.id.hour_picker2);
        final AbstractWheel endminute = (AbstractWheel) popView.findViewById(R.id.minute_picker2);

        final View bottomView = popView.findViewById(R.id.time_picker_bottom_view);
        Button cancle = (Button) popView.findViewById(R.id.timepicker_cancle);
        TextView view1 = (TextView) popView.findViewById(R.id.timepicker_text);
        Button confirm = (Button) popView.findViewById(R.id.timepicker_confirm);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.timepicker_cancle:
                        popupWindow.dismiss();
                        break;
                    case R.id.timepicker_confirm:
                        // Without a listener, confirm only dismisses. If no wheel has moved, both
                        // results equal the base time.
                        if (dateSelectedListener != null)
                            dateSelectedListener.onDateSelected(resultCalendar1, resultCalendar2);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        cancle.setOnClickListener(onClickListener);
        confirm.setOnClickListener(onClickListener);

        // Each adapter serves two wheels; with 24 hour rows and 60 minute rows, an item index is
        // the hour or minute itself.
        final TimeArrayAdapter mHourAdapter = new TimeArrayAdapter(context, 24, "点");
        final TimeArrayAdapter mMinuteAdapter = new TimeArrayAdapter(context, 60, "分");
        starthour.setViewAdapter(mHourAdapter);
        startminute.setViewAdapter(mMinuteAdapter);
        endhour.setViewAdapter(mHourAdapter);
        endminute.setViewAdapter(mMinuteAdapter);
        // Index equals value, so 14:05 selects hour item 14 and minute item 5.
        starthour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        startminute.setCurrentItem(calendar.get(Calendar.MINUTE));
        endhour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        endminute.setCurrentItem(calendar.get(Calendar.MINUTE));

        resultCalendar1 = (Calendar) calendar.clone();
        resultCalendar2 = (Calendar) calendar.clone();
        OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                int hour1 = starthour.getCurrentItem();
                int minute1 = startminute.getCurrentItem();
                int hour2 = endhour.getCurrentItem();
                int minute2 = endminute.getCurrentItem();

                Calendar calendar1 = (Calendar) calendar.clone();
                calendar1.set(Calendar.HOUR_OF_DAY, hour1);
                calendar1.set(Calendar.MINUTE, minute1);


                Calendar calendar2 = (Calendar) calendar.clone();
                calendar2.set(Calendar.HOUR_OF_DAY, hour2);
                calendar2.set(Calendar.MINUTE, minute2);
                resultCalendar1 = calendar1;
                resultCalendar2 = calendar2;
            }
        };
        starthour.addChangingListener(wheelChangedListener);
        endhour.addChangingListener(wheelChangedListener);
        startminute.addChangingListener(wheelChangedListener);
        endminute.addChangingListener(wheelChangedListener);

        // Shown at the origin of the parent's window; the bottom view then slides down over 400
        // ms.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        YoYo.with(Techniques.SlideInDown)
                .duration(400)
                .playOn(bottomView);
        return popupWindow;
    }

    public interface DateSelectedListener {
        void onDateSelected(Calendar startCalendar, Calendar endCalendar);
    }

    /**
     * Time adapter
     */
    private class TimeArrayAdapter extends AbstractWheelTextAdapter {
        // Count of days to be shown
        private final int daysCount = 1;

        private int count;
        private String endFix;

        protected TimeArrayAdapter(Context context, int count, String endFix) {
            super(context, R.layout.time_picker_custom_day, NO_RESOURCE);
            this.count = count;
            this.endFix = endFix;
            // A null suffix becomes empty, so labels end with no suffix.
            if (endFix == null)
                this.endFix = "";
            setItemTextResource(R.id.time2_weekday);
        }

        /**
         * Builds the base row, then overwrites its text with a zero-padded label: index 7 with
         * suffix 点 gives 07点, and index 45 gives 45 followed by the suffix. The label is also
         * stored as the row's tag.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            String timeInfo = index < 10 ? "0" : "";
            timeInfo += index + endFix;
            weekday.setText(timeInfo);
            view.setTag(timeInfo);
            return view;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        /**
         * Returns empty because getItem writes the visible text itself after the base row is
         * built.
         */
        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }
}
