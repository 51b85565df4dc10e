/*
 * Reads the display metrics of the context's resources, for the screen width and for dp-to-pixel
 * conversion.
 */
package com.joe.lib;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static float dp2px(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
