/*
 * Small helpers for the app's storage folder path, the platform API level and the installed app's
 * version name.
 */
package rensavik.moblie.healthwallet.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

import rensavik.moblie.healthwallet.common.constants.Constants;

public class SystemUtils {
    /**
     * 앱 기본 폴더 경로 (외부 파일 폴더/HealthWallet)
     */
    public static String getDefaultFolderPath(Context context) {
        // The path is only built here, not created. Callers such as the tests make its subfolders
        // themselves.
        return context.getExternalFilesDir(null) + File.separator + Constants.HEALTHWALLET;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
