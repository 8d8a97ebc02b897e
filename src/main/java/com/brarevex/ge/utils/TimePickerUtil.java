package com.brarevex.ge.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择: constructing one shows a date picker on today. The pick goes to the callback as
 * yyyy-MM, or yyyy-MM-dd when showDay is set (the day is ignored for months).
 */
public class TimePickerUtil {

    public interface TimePickClick {
        void pickClick(String time);
    }

    public TimePickerUtil(Activity activity, TimePickClick timePickClick) {
        this(activity, false, null, timePickClick);
    }

    public TimePickerUtil(Activity activity, boolean showDay, TimePickClick timePickClick) {
        this(activity, showDay, null, timePickClick);
    }

    public TimePickerUtil(Activity activity, boolean showDay, String title, TimePickClick timePickClick) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            String time = showDay
                    ? String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    : String.format(Locale.CHINA, "%04d-%02d", year, month + 1);
            if (timePickClick != null) {
                timePickClick.pickClick(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
