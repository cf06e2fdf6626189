/*
 * Shows a full-screen popup with wheels for a date in the current year, an hour and a minute, and
 * passes the chosen moment to a listener on confirm. showPopWindow captures the current time once
 * as a base. It fills the hour and minute wheels from TimeArrayAdapter and the date wheel from
 * WeekDayAdapter, and points all three at today's values. One change listener on every wheel
 * rebuilds resultCalendar1 from the base and the three positions, and the confirm button hands the
 * latest value to DateSelectedListener before dismissing.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeWeekPickerPop {
    /**
     * Receiver of the confirmed moment; when it is null, confirm just closes the popup.
     */
    private DateSelectedListener dateSelectedListener;

    public DateSelectedListener getDateSelectedListener() {
        return dateSelectedListener;
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Latest chosen moment, written by the wheel listener and read by confirm; each change assigns
     * a fresh calendar rather than modifying this one.
     */
    Calendar resultCalendar1;

    /**
     * Every call builds a new popup and resets resultCalendar1 to the opening time, so two popups
     * open from one instance share the field.
     */
    public PopupWindow showPopWindow(Context context, View parentView) {
        View popView = LayoutInflater.from(context).inflate(R.layout.time_week_picker_custom, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置popWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置popWindow点击外部可取消
        popupWindow.setOutsideTouchable(true);
        //设置背景渐入渐出动画
        popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
        // The popup and its view have to take focus for the back-key listener below to fire.
        popupWindow.setFocusable(true);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                boolean result = false;
                // Consumes only the back key, dismissing the popup; other keys return false and
                // keep their usual handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        popupWindow.dismiss();
                        result = true;
                        break;
                }
                return result;
            }
        });
        // Read once at opening, in the China locale. Milliseconds are cleared, but seconds keep
        // the opening value because no wheel sets them, so every result carries those seconds.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.MILLISECOND, 0);
        //init
        final AbstractWheel Abshour = (AbstractWheel) popView.findViewById(R.id.hour_picker1);
        final AbstractWheel Absminute = (AbstractWheel) popView.findViewById(R.id.minute_picker1);
        final AbstractWheel AbsMonDayWeek = (AbstractWheel) popView.findViewById(R.id.mon_day_week_picker);
        View bottomView = popView.findViewById(R.id.time_picker_bottom_view);
        Button cancle = (Button) popView.findViewById(R.id.timepicker_cancle);
        TextView view1 = (TextView) popView.findViewById(R.id.timepicker_text);
        Button confirm = (Button) popView.findViewById(R.id.timepicker_confirm);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons share this handler and are told apart by view id; cancel closes
                // without notifying.
                switch (v.getId()) {
                    case R.id.timepicker_cancle:
                        popupWindow.dismiss();
                        break;
                    case R.id.timepicker_confirm:
                        if (dateSelectedListener != null) {
                            // If no wheel moved, this is the clone of the opening moment.
                            dateSelectedListener.onDateSelected(resultCalendar1);
                        }
                        popupWindow.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };

        cancle.setOnClickListener(onClickListener);
        confirm.setOnClickListener(onClickListener);
        // Hour labels run from 00点 to 23点, and minute labels from 00分 to 59分.
        final TimeArrayAdapter mHourAdapter = new TimeArrayAdapter(context, 24, "点");

        //min
        final TimeArrayAdapter mMinuteAdapter = new TimeArrayAdapter(context, 60, "分");
        //mon
        final WeekDayAdapter mWeekDayAdapter = new WeekDayAdapter(context, Calendar.getInstance());

        Abshour.setViewAdapter(mHourAdapter);
        Absminute.setViewAdapter(mMinuteAdapter);
        AbsMonDayWeek.setViewAdapter(mWeekDayAdapter);
        // Item index equals field value, so the current hour and minute select themselves.
        Abshour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        Absminute.setCurrentItem(calendar.get(Calendar.MINUTE));
        // A date item's index is its day of the year less one, so the current day of the year
        // less one selects today's item.
        AbsMonDayWeek.setCurrentItem(calendar.get(Calendar.DAY_OF_YEAR) - 1);
        // Cloned so the result starts at the opening moment and stays separate from the base.
        resultCalendar1 = (Calendar) calendar.clone();
        OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
            // Rebuilds from the base calendar each time, so earlier changes never pile up. The
            // year stays the one current at opening. Example: item 45, hour 20, minute 30 gives
            // day 46 of that year at 20:30.
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                int currentHour1 = Abshour.getCurrentItem();
                int currentMinute1 = Absminute.getCurrentItem();
                int currentWeekDay = AbsMonDayWeek.getCurrentItem();

                Calendar tempCalendar1 = (Calendar) calendar.clone();
                tempCalendar1.set(Calendar.HOUR_OF_DAY, currentHour1);
                tempCalendar1.set(Calendar.MINUTE, currentMinute1);
                // Setting DAY_OF_YEAR to the item plus one picks the day by position: item 0 is
                // January 1 and item 31 is February 1.
                tempCalendar1.set(Calendar.DAY_OF_YEAR, currentWeekDay + 1);

                System.out.println("currentWeekDay" + currentWeekDay);
                Calendar calendar1 = (Calendar) calendar.clone();
                resultCalendar1 = tempCalendar1;
            }
        };

        // One listener goes on all three wheels, so a change to any wheel re-reads every position.
        Abshour.addChangingListener(wheelChangedListener);
        Absminute.addChangingListener(wheelChangedListener);
        AbsMonDayWeek.addChangingListener(wheelChangedListener);


        // Fills the parent window at 0,0 with no gravity, then slides the bottom panel in over 400
        // ms.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        YoYo.with(Techniques.SlideInDown).duration(400).playOn(bottomView);

        return popupWindow;
    }


    /**
     * Numeric wheel adapter for 0 to count minus one, with two-digit padding and a unit suffix; a
     * null suffix is treated as empty.
     */
    private class TimeArrayAdapter extends AbstractWheelTextAdapter {
        private final int daysCount = 1;
        private int count;
        private String endFix;

        protected TimeArrayAdapter(Context context, int count, String endFix) {
            super(context, R.layout.time_picker_custom_day, 0);
            this.count = count;
            this.endFix = endFix;
            if (endFix == null) {
                this.endFix = "";
            }
            setItemTextResource(R.id.time2_weekday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            // Example: index 5 with suffix 点 gives "05点", and index 45 with 分 gives "45分"; the tag
            // repeats the label.
            String timeInfo = (index < 10) ? "0" + index : "" + index;
            timeInfo = timeInfo + endFix;
            weekday.setText(timeInfo);
            view.setTag(timeInfo);
            return view;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        /**
         * Labels are written in getItem, so this returns an empty string.
         */
        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }

    /**
     * One item per day of the year. The item index plus one is set as DAY_OF_YEAR.
     */
    private class WeekDayAdapter extends AbstractWheelTextAdapter {
        private final int daysCount = 365;

        Calendar calendar;

        protected WeekDayAdapter(Context context, Calendar calendar) {
            super(context, R.layout.time_picker_custom_day, 0);
            this.calendar = calendar;
            setItemTextResource(R.id.time2_weekday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Clones the adapter's calendar so each item's date is computed without changing the
            // shared one.
            Calendar newCalendar = (Calendar) calendar.clone();
            newCalendar.set(Calendar.DAY_OF_YEAR, index + 1);
            View view = super.getItem(index, cachedView, parent);
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            // The label is two-digit month, 月, two-digit day, 日, then the short weekday name; item
            // 59 shows 02月29日 in a leap year and 03月01日 otherwise.
            DateFormat weekDayFormat = new SimpleDateFormat("MM月dd日EE");
            String weekInfo = weekDayFormat.format(newCalendar.getTime());
            System.out.println("index" + index);
            weekday.setText(weekInfo);
            // The tag holds the same text as the label.
            view.setTag(weekInfo);
            return view;
        }

        @Override
        public int getItemsCount() {
            // One item per day of the calendar's year, 365 or 366.
            return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }

    public interface DateSelectedListener {
        /**
         * Called with the confirmed moment; its seconds come from the opening time and its
         * milliseconds are zero.
         */
        void onDateSelected(Calendar date);
    }
}
