/*
 * Hands a downloaded APK file to the system package installer through a content URI built by
 * FileProvider.
 */
package com.joe.util.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallUtil {
    /**
     * 请求系统安装下载好的 APK；文件经应用的 FileProvider（包名.fileprovider）共享给安装程序
     */
    public static void onInstall(Activity activity, File file) {
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // provider and the file lies under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
