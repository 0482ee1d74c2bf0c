/*
 * Turns the first date picked in a DatePickerDialog into a year-MM-dd string and passes it to the
 * activity's updateBirthday, ignoring any later picks on the same listener.
 */
package com.belderix.iyduser;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DecimalFormat;
import java.text.Format;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoActivity activity;
    boolean dateSet = false;

    BirthdayDateSetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        // handle only the first date set
        if (!dateSet) {
            dateSet = true;
            Format format = new DecimalFormat("00");
            // DatePicker months start at zero, hence month + 1; year 1990, month 2, day 5 gives
            // "1990-03-05".
            String updateBirth = year + "-" + format.format(month + 1) + "-"
                    + format.format(day);
            activity.updateBirthday(updateBirth);
        }
    }
}
