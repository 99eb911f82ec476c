// Stand-in for com.alimert.passportreader.util.DateUtil (passport reader library, not served):
// date parsing used by HsUsersActivity for MRZ (yyMMdd) and dd.MM.yyyy dates.
package com.alimert.passportreader.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** Parses date with format; null when it does not parse. */
    public static Date stringToDate(String date, SimpleDateFormat format) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** yyMMdd (MRZ) to dd.MM.yyyy, e.g. 901105 to 05.11.1990. */
    public static String convertFromMrzDate(String mrzDate) {
        Date date = stringToDate(mrzDate, new SimpleDateFormat("yyMMdd"));
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }
}
