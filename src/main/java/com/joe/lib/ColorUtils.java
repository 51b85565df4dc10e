package com.joe.lib;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 把颜色值从#ARGB转换成#ABGR，或者是#ABGR转换成#ARGB
     * @param color 输入颜色
     * @return 转换后的颜色
     */
    @SuppressWarnings("unused")
    public static String argb2abgr(String color) {
        // Expects "#" plus eight hex digits after trimming. Shorter input throws
        // StringIndexOutOfBoundsException, and characters past the ninth are dropped.
        color = color.trim();
        String a,r,g,b;
        a = color.substring(1, 3); // Starting at index 1 because before it is the hash sign
        r = color.substring(3, 5); // Lengths of both substrings are 2
        g = color.substring(5, 7);
        b= color.substring(7, 9);
        // Swapping the second and fourth pairs undoes itself, e.g. #80112233 becomes #80332211 and
        // back.
        color = "#" + a + b + g + r;
        return color;
    }

    public static String abgr2argb(String color) {
        color = color.trim();
        String a,b,g,r;
        a = color.substring(1, 3); // Starting at index 1 because before it is the hash sign
        b = color.substring(3, 5);
        g = color.substring(5, 7);
        r= color.substring(7, 9);
        color = "#" + a + r + g + b;
        return color;
    }

    /**
     * 随机颜色值，保留输入颜色的透明度，RGB分量按同一随机比例缩小
     * @param color 基准颜色
     * @return 随机颜色值
     */
    public static int getRandomColor(int color) {
        int alpha = Color.alpha(color);
        double random = Math.random();
        // One shared factor in [0,1) scales every channel, so the channel ratios are kept and the
        // result is never brighter than the input.
        int red = (int) (Color.red(color) * random);
        int green = (int) (Color.green(color) * random);
        int blue = (int) (Color.blue(color) * random);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 把KML的AABBGGRR颜色字符串解析成颜色值，解析失败时返回黑色
     * @param color 输入颜色
     * @return 颜色值
     */
    public static int parseKMLColor(String color) {
        // Short input is left-padded with zeros, e.g. "ff" becomes "000000ff", read as alpha 00
        // and red ff.
        StringBuilder sb = new StringBuilder(color.trim());
        // Longer input is not padded, and only its first eight characters are used.
        while (sb.length() < 8) {
            sb.insert(0, "0"); // add zeros in the front of the string
        }
        String colorString = sb.toString();
        String a,r,g,b;
        a = colorString.substring(0, 2); // Lengths of the substrings are 2
        r = colorString.substring(2, 4);
        g = colorString.substring(4, 6);
        b= colorString.substring(6, 8);
        // KML orders channels alpha, blue, green, red, and reordering them gives the #AARRGGBB
        // form that parseColor accepts.
        colorString = "#" + a + b + g + r;
        int result;
        try {
            // Non-hex characters fall back to opaque black instead of throwing.
            result = Color.parseColor(colorString);
        }catch (IllegalArgumentException e) {
            result = Color.BLACK;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将输入转换成KML文件要求的ABGR格式字符串
     * @param colorInt ARGB颜色值
     * @return 转换后的ABGR
     */
    @SuppressWarnings("unused")
    public static String colorAsKML(final int colorInt) {
        // No hash sign is added, so the output is the bare aabbggrr text KML uses.
        return String.format("%02X%02X%02X%02X", Color.alpha(colorInt) , Color.blue(colorInt) , Color.green(colorInt), Color.red(colorInt));
    }

    /**
     * 将输入的ARGB颜色转换成#AARRGGBB字符串
     * @param colorInt ARGB颜色值
     * @return #AARRGGBB形式的字符串
     */
    @SuppressWarnings("unused")
    public static String colorAsAndroid(final int colorInt)
    {
        // %08X keeps leading zeros, e.g. 0x00FF0000 prints as #00FF0000.
        return String.format("#%08X", colorInt & 0xFFFFFFFF);
    }

    @SuppressWarnings("unused")
    public static String getStringARGBColor(int color) {
        return String.format("#%02X%02X%02X%02X", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Get the String ABGR color from int color
     * @param color color
     * @return String color
     */
    @SuppressWarnings("unused")
    public static String getStringABGRColor(int color) {
        return String.format("#%02X%02X%02X%02X", Color.alpha(color) , Color.blue(color) , Color.green(color) , Color.red(color));
    }

    @SuppressWarnings("unused")
    public static String getStringRGBAColor(int color) {
        return String.format("#%02X%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
    }

    /**
     * Parse a #RRGGBBAA color string by moving the trailing alpha
     * characters behind the hash sign.
     *
     * @param color the #RRGGBBAA color string
     * @return the int color
     */
    @SuppressWarnings("unused")
    public static int getIntARGBColor(String color) {
        color = color.trim();
        StringBuilder sb = new StringBuilder(color.substring(0, color.length() - 2));
        sb.insert(1, color.substring(7));
        return Color.parseColor(sb.toString());
    }

    @SuppressWarnings("unused")
    public static int getARGBColorFromABGR(String color) {
        color = color.trim();
        String a,r,g,b;
        a = color.substring(1, 3); // Starting at index 1 because before it is the hash sign
        b = color.substring(3, 5);
        g = color.substring(5, 7);
        r= color.substring(7, 9);
        color = "#" + a + r + g + b;
        int result;
        try {
            result = Color.parseColor(color);
        }catch (IllegalArgumentException e) {
            // Unparseable input returns opaque black.
            result = Color.BLACK;
            e.printStackTrace();
        }
        return result;
    }

    @SuppressWarnings("unused")
    public static int getARGBColorFromRGBA(String color) {
        color = color.trim();
        String a,r,g,b;
        a = color.substring(1, 3); // Starting at index 1 because before it is the hash sign
        r = color.substring(3, 5);
        g = color.substring(5, 7);
        b= color.substring(7, 9);
        color = "#" + b + a + r + g;
        int result;
        try {
            result = Color.parseColor(color);
        }catch (IllegalArgumentException e) {
            result = Color.BLACK;
            e.printStackTrace();
        }
        return result;
    }
}
