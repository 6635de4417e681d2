package com.ixrolix.beehive.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.math.BigDecimal;

public class AppUtils {

    /** The versionName of the given package, or of this app when that package is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                return "";
            }
        }
    }

    /** Compares version names part by part as numbers, so 1.10 is above 1.9; above 0 when a is the later one. */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = versionPart(x, i) - versionPart(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The leading digits of the i-th part, or 0 when there are none. */
    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].trim().replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Total size in bytes of the files under dir. */
    public static double getFolderSize(File dir) {
        double size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
