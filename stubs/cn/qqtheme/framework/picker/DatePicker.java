// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a year-month-day picker on android.widget.DatePicker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

import cn.qqtheme.framework.util.DateUtils;

/**
 * 年月日选择：弹框里是滚轮样式的 android.widget.DatePicker，月份从 1 开始。
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private android.widget.DatePicker datePicker;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        // The flag is stored but nothing in this stub reads it, so it has no effect here, unlike
        // AndroidPicker, where true makes the later wheels go back to their first item whenever an
        // earlier wheel scrolls.
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return DateUtils.fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return DateUtils.fillZero(selectedDay);
    }

    @Override
    protected View makeCenterView() {
        datePicker = new android.widget.DatePicker(activity, null, 0, android.R.style.Widget_DatePicker);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(startYear, startMonth - 1, startDay, 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(endYear, endMonth - 1, endDay, 23, 59, 59);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.init(selectedYear, selectedMonth - 1, selectedDay, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                onWheeled(year, monthOfYear + 1, dayOfMonth);
            }
        });
        //范围会修正初始日期，以控件上的为准
        selectedYear = datePicker.getYear();
        selectedMonth = datePicker.getMonth() + 1;
        selectedDay = datePicker.getDayOfMonth();
        return datePicker;
    }

    //滚动后记下新日期，并按变化的列通知 OnWheelListener
    private void onWheeled(int year, int month, int day) {
        boolean yearChanged = year != selectedYear;
        boolean monthChanged = month != selectedMonth;
        boolean dayChanged = day != selectedDay;
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        if (onWheelListener == null) return;
        if (yearChanged) {
            onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
        }
        if (monthChanged) {
            onWheelListener.onMonthWheeled(year == startYear ? month - startMonth : month - 1, getSelectedMonth());
        }
        if (dayChanged) {
            onWheelListener.onDayWheeled(year == startYear && month == startMonth ? day - startDay : day - 1, getSelectedDay());
        }
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
