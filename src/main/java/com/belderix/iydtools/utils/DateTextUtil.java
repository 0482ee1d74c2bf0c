/*
 * A new formatter pair per call means calls share no SimpleDateFormat state.
 */
package com.belderix.iydtools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display on notes and shared note images.
 */
public class DateTextUtil {

    /**
     * Turns a "yyyy-MM-dd" date into "yyyy年MM月dd日"; text in any other form is returned as it is.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // parse reads only a leading date and is lenient, so trailing text is dropped and an
            // out-of-range month rolls into the next year.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
