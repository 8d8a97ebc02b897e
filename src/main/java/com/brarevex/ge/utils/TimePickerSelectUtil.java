/*
 * Opens a DatePickerDialog on today as soon as it is constructed. On confirm it passes the picked
 * date to the callback as zero-padded text, and the object holds no state afterwards.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择: constructing one shows a date picker on today. type 1 hands the pick on as yyyy,
 * type 2 as yyyy-MM, type 3 as yyyy-MM-dd.
 */
public class TimePickerSelectUtil {

    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;

    public interface TimePickClick {
        void timeClick(String time);
    }

    public TimePickerSelectUtil(Activity activity, int type, TimePickClick timePickClick) {
        Calendar calendar = Calendar.getInstance();
        // The dialog's month is 0-based, hence month + 1: picking March gives month 2, which is
        // written as 03.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            String time;
            if (type == TYPE_YEAR) {
                time = String.format(Locale.CHINA, "%04d", year);
            } else if (type == TYPE_MONTH) {
                time = String.format(Locale.CHINA, "%04d-%02d", year, month + 1);
            } else {
                // Any type other than 1 or 2 gets the full date.
                time = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            }
            // With no callback the pick is dropped.
            if (timePickClick != null) {
                timePickClick.timeClick(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
