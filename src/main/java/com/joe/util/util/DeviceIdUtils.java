/*
 * Reads the system ANDROID_ID from Settings.Secure and returns an empty string when the setting is
 * absent.
 */
package com.joe.util.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {
    /**
     * 设备唯一标识，登录时作为 imei 上报；取系统的 ANDROID_ID，无需电话权限
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is mapped to empty, so this method never returns null.
        return id == null ? "" : id;
    }
}
