/*
 * Adds a date parser that the app's models share.
 */
package com.app.appbase;

import com.model.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppBaseModel extends BaseModel {
    public static final String DATE_TIME_DD_MM_YYYY_HH_MM = "dd-MM-yyyy HH:mm";

    public Date stringToDate(String date, String format) {
        try {
            // An unparsable string, or a null date or format, gives null instead of throwing; for
            // example, "05-01-2024 19:30" with DATE_TIME_DD_MM_YYYY_HH_MM parses.
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
