/*
 * Formats instants with the date-time pattern from the app's string resources and the default
 * locale, either from a value in seconds or from the current time.
 */
package rensavik.moblie.healthwallet.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rensavik.moblie.healthwallet.R;

public class DateUtils {
    // timeMillis is given in seconds and converted to milliseconds here
    public static String convertTimeToDateFormat(Context context, Long timeMillis) {
        SimpleDateFormat s = new SimpleDateFormat(context.getString(R.string.format_date_time), Locale.getDefault());
        // 60 seconds becomes 60000 ms before formatting. A null timeMillis throws
        // NullPointerException on unboxing.
        return s.format(timeMillis * 1000);
    }

    public static String getCurrentDateTimeFormat(Context context) {
        SimpleDateFormat s = new SimpleDateFormat(context.getString(R.string.format_date_time), Locale.getDefault());
        return s.format(new Date());
    }
}
