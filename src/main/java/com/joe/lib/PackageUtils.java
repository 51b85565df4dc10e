/*
 * Looks up the version name of an installed package through PackageManager and turns a package
 * that is not found into an empty string.
 */
package com.joe.lib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具类
 */
public class PackageUtils {

    /**
     * 获取已安装应用的版本名，未安装时返回空字符串
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
