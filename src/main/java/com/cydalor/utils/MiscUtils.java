package com.cydalor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MiscUtils {

    /**
     * The versionName of this package, or null if the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
