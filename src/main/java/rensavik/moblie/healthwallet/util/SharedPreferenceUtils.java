/*
 * Reads and writes string values in one private SharedPreferences file named by
 * Constants.HEALTHWALLET.
 */
package rensavik.moblie.healthwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

import rensavik.moblie.healthwallet.common.constants.Constants;

public class SharedPreferenceUtils {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.HEALTHWALLET, Context.MODE_PRIVATE);
    }

    /** 저장된 값이 없으면 빈 문자열 */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background. A following getString in this process already
        // sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
