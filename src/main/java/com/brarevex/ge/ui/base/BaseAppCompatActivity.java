/*
 * Gives subclasses date-picker dialogs that open at a date passed as year, month and day strings.
 */
package com.brarevex.ge.ui.base;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.brarevex.ge.R;

@SuppressLint("Registered")
public class BaseAppCompatActivity extends AppCompatActivity {


    /**
     * s holds year, one-based month and day; a month of "3" opens the picker's month 2, because
     * the picker counts months from zero. isMin true forbids dates before now, and false forbids
     * dates after now. A non-numeric part throws NumberFormatException.
     */
    protected void showCalendarDialog(String[] s, boolean isMin, DatePickerDialog.OnDateSetListener listener) {
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        DatePickerDialog dialog = new DatePickerDialog(BaseAppCompatActivity.this, R.style.date_dialog_style, listener, year, month - 1, day);
        dialog.getDatePicker().setCalendarViewShown(false);
        if (isMin) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();

    }

    protected void showCalendarDialogNoLimit(String[] s, DatePickerDialog.OnDateSetListener listener) {
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        DatePickerDialog dialog = new DatePickerDialog(BaseAppCompatActivity.this, R.style.date_dialog_style, listener, year, month - 1, day);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.show();

    }

}
