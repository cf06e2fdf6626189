/*
 * Shows a full-screen popup with four wheels that pick a moment today or tomorrow, down to the
 * second, and hands it to a registered listener on confirm. showPopWindow inflates the layout and
 * captures the current time once as a base calendar. It fills the day wheel from DayArrayAdapter
 * and the hour, minute and second wheels from TimeArrayAdapter, then registers one change listener
 * on all four wheels. That listener rebuilds resultTimeCalendar from the base and the wheel
 * positions, and the confirm button passes the latest value to DateSelectedListener before
 * dismissing.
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

public class TimePickerPop {
    /**
     * Receiver of the chosen time; it may stay null, in which case confirm only closes the popup.
     */
    private DateSelectedListener dateSelectedListener;

    public DateSelectedListener getDateSelectedListener() {
        return dateSelectedListener;
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Latest chosen moment, shared between the wheel listener that writes it and the confirm
     * handler that reads it. Each change assigns a fresh calendar rather than modifying this one,
     * so a calendar already handed to the listener is not altered by later scrolling.
     */
    Calendar resultTimeCalendar;

    /**
     * Each call builds a new popup and a new base time and resets resultTimeCalendar, so two
     * popups open from one instance would write the same field.
     */
    public PopupWindow showPopWindow(Context context, View parentView) {
        View popView = LayoutInflater.from(context).inflate(R.layout.time_picker_custom, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置popWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置popWindow点击外部可取消
        popupWindow.setOutsideTouchable(true);
        //设置背景渐入渐出动画
        popupWindow.setAnimationStyle(R.style.Popup_Animation_anim_in_fade_out);
        // The popup and its root view take focus so the key listener below receives the back key
        // while the popup is shown.
        popupWindow.setFocusable(true);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                boolean result = false;
                // Only the back key is consumed, and it dismisses the popup; every other key
                // returns false so its usual handling continues.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        popupWindow.dismiss();
                        result = true;
                        break;
                }
                return result;
            }
        });
        // The base moment is read once when the popup opens, in the China locale, and every result
        // is offset from it. So the day wheel's first item means the day the popup was opened,
        // even if it stays open past midnight. Milliseconds are cleared so results land on whole
        // seconds.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.MILLISECOND, 0);
        //init
        final AbstractWheel day = (AbstractWheel) popView.findViewById(R.id.day_picker);
        final AbstractWheel hour = (AbstractWheel) popView.findViewById(R.id.hour_picker);
        final AbstractWheel minute = (AbstractWheel) popView.findViewById(R.id.minute_picker);
        final AbstractWheel second = (AbstractWheel) popView.findViewById(R.id.seconde_picker);
        View bottomView = popView.findViewById(R.id.time_picker_bottom_view);
        Button cancle = (Button) popView.findViewById(R.id.timepicker_cancle);
        TextView view1 = (TextView) popView.findViewById(R.id.timepicker_text);
        Button confirm = (Button) popView.findViewById(R.id.timepicker_confirm);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons share one handler and are told apart by view id; cancel dismisses
                // without calling the listener.
                switch (v.getId()) {
                    case R.id.timepicker_cancle:
                        popupWindow.dismiss();
                        break;
                    case R.id.timepicker_confirm:
                        if (dateSelectedListener != null) {
                            // If no wheel moved, this is the clone made at opening, that is, the
                            // opening time itself.
                            dateSelectedListener.onDateSelected(resultTimeCalendar);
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
        //day
        final DayArrayAdapter dayAdapter = new DayArrayAdapter(context, calendar);

        day.setViewAdapter(dayAdapter);
        // Starts on the first-day item, index 0.
        day.setCurrentItem(dayAdapter.getToday());
        //hour
        final TimeArrayAdapter mHourAdapter = new TimeArrayAdapter(context, 24, "时");
        //min
        final TimeArrayAdapter mMinuteAdapter = new TimeArrayAdapter(context, 60, "分");
        //seconde
        final TimeArrayAdapter mSecondeAdapter = new TimeArrayAdapter(context, 60, "秒");
        hour.setViewAdapter(mHourAdapter);
        minute.setViewAdapter(mMinuteAdapter);
        second.setViewAdapter(mSecondeAdapter);
        // For these adapters a wheel index equals the field value (hour item 14 is 14), so the
        // current time selects itself.
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(calendar.get(Calendar.MINUTE));
        second.setCurrentItem(calendar.get(Calendar.SECOND));
        // Cloned so the result starts as the opening moment and later edits to the result never
        // touch the base.
        resultTimeCalendar = (Calendar) calendar.clone();
        OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
            // Rebuilds the whole result from the base on every change rather than adjusting the
            // previous result, so repeated scrolling cannot pile up offsets. Example: opened on
            // Dec 31 at 22:15:40, then day item 1, hour 8, minute 0, second 0 gives Jan 1 of the
            // next year at 08:00:00, because add on DAY_OF_YEAR carries into month and year.
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                int currentDay = day.getCurrentItem();
                int currentHour = hour.getCurrentItem();
                int currentMinute = minute.getCurrentItem();
                int currentSecond = second.getCurrentItem();
                Calendar tempCalendar = (Calendar) calendar.clone();
                // The day offset is added before the time fields are set, so the chosen hour,
                // minute and second apply on the target day.
                tempCalendar.add(Calendar.DAY_OF_YEAR, currentDay);
                tempCalendar.set(Calendar.HOUR_OF_DAY, currentHour);
                tempCalendar.set(Calendar.MINUTE, currentMinute);
                tempCalendar.set(Calendar.SECOND, currentSecond);
                tempCalendar.set(Calendar.MILLISECOND, 0);
                resultTimeCalendar = tempCalendar;
            }
        };
        // The same listener goes on all four wheels, so a change to any one re-reads the positions
        // of all four.
        day.addChangingListener(wheelChangedListener);
        hour.addChangingListener(wheelChangedListener);
        minute.addChangingListener(wheelChangedListener);
        second.addChangingListener(wheelChangedListener);

        // With MATCH_PARENT size, no gravity and offset 0,0, the popup covers the parent window;
        // the bottom panel then slides in over 400 ms.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        YoYo.with(Techniques.SlideInDown).duration(400).playOn(bottomView);

        return popupWindow;
    }

    /**
     * Wheel adapter for the numeric range 0 to count minus one, with each label padded to two
     * digits and followed by a unit suffix; a null suffix becomes empty.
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
            // Set date to view
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            // Pads single digits: index 7 with suffix 分 gives "07分", and index 23 with 时 gives
            // "23时". The tag holds the same text as the label.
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
     * Day adapter
     */
    private class DayArrayAdapter extends AbstractWheelTextAdapter {
        private final int daysCount = 1;

        Calendar calendar;

        protected DayArrayAdapter(Context context, Calendar calendar) {
            super(context, R.layout.time_picker_custom_day, 0);
            this.calendar = calendar;
            setItemTextResource(R.id.time2_weekday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Offset in days from the base; getToday returns 0, so item 0 is the base day and item
            // 1 the next.
            int day = index + getToday();
            Calendar newCalendar = (Calendar) calendar.clone();
            newCalendar.add(Calendar.DAY_OF_YEAR, day);
            View view = super.getItem(index, cachedView, parent);

            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            DateFormat weekDayFormat = new SimpleDateFormat("(EEE)");
            String weekInfo = weekDayFormat.format(newCalendar.getTime());
            // Offset 0 is labelled 今天 (today) and offset 1 is labelled 明天 (tomorrow), each
            // followed by the weekday in parentheses; larger offsets show month and day instead.
            if (day == 0) {
                weekday.setText("今天" + weekInfo);
            } else if (day == 1) {
                weekday.setText("明天" + weekInfo);
            } else {
                DateFormat aFormat = new SimpleDateFormat("MMM d");
                weekday.setText(aFormat.format(newCalendar.getTime()) + weekInfo);
                weekday.setTextColor(0xFF111111);
            }
            DateFormat dFormat = new SimpleDateFormat("MMM d");
            // The tag holds month and day for every item, including those labelled today or
            // tomorrow.
            view.setTag(dFormat.format(newCalendar.getTime()));
            return view;
        }

        @Override
        public int getItemsCount() {
            // Two items, for offsets 0 and 1.
            return 2;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }

        /**
         * 今天在列表中的位置
         */
        public int getToday() {
            return 0;
        }
    }

    /**
     * Callback for the confirmed moment; the calendar it receives has its milliseconds at zero.
     */
    public interface DateSelectedListener {
        void onDateSelected(Calendar date);
    }
}
