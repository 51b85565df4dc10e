package com.joe.lib;

public class StringUtils {

    /**
     * 获取文件名
     *
     * @param fileName 文件名
     * @return 去除后缀的文件名
     */
    public static String fileGetName(String fileName) {
        // Null and empty input are returned as given, never converted.
        if ((fileName != null) && (fileName.length() > 0)) {
            // lastIndexOf keeps everything before the final dot, so "a.tar.gz" becomes "a.tar"; a
            // name with no dot comes back unchanged.
            int i = fileName.lastIndexOf(".");
            // i is always below length when found, so a trailing dot is cut too: "name." becomes
            // "name".
            if ((i > -1) && (i < fileName.length())) {
                fileName = fileName.substring(0, i);
            }
        }
        return fileName;
    }

    /**
     * 获取文件后缀
     *
     * @param fileName 文件名
     * @return 后缀名
     */
    public static String fileGetSuffix(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int i = fileName.lastIndexOf(".");
            // A trailing dot or a name without a dot gives an empty suffix.
            fileName = (i > -1) ? fileName.substring(i + 1) : "";
        }
        return fileName;
    }

    /**
     * 将传入文字里面的中文数字转为阿拉伯数字
     *
     * @param source 原文句
     * @return 返回替换了中文数字为阿拉伯数字的句子
     */
    public static String replaceChineseNumber(String source) {
        // A null source throws at the first contains call; replaceWhat's null check is never
        // reached.
        String target = source;
        if (target.contains("零")) {
            target = replaceWhat(target, "零", "0");
        }
        if (target.contains("一")) {
            target = replaceWhat(target, "一", "1");
        }
        if (target.contains("二")) {
            target = replaceWhat(target, "二", "2");
        }
        if (target.contains("三")) {
            target = replaceWhat(target, "三", "3");
        }
        if (target.contains("四")) {
            target = replaceWhat(target, "四", "4");
        }
        if (target.contains("五")) {
            target = replaceWhat(target, "五", "5");
        }
        if (target.contains("六")) {
            target = replaceWhat(target, "六", "6");
        }
        if (target.contains("七")) {
            target = replaceWhat(target, "七", "7");
        }
        if (target.contains("八")) {
            target = replaceWhat(target, "八", "8");
        }
        if (target.contains("九")) {
            target = replaceWhat(target, "九", "9");
        }
        // 十 takes its place value from the digits beside it: "二十三" gives "23", "十一" gives "11",
        // "二十" gives "20" and "十" alone gives "10".
        if (target.contains("十")) {
            target = target.replaceAll("(?<=\\d)十(?=\\d)", "").replaceAll("(?<=\\d)十", "0")
                    .replaceAll("十(?=\\d)", "1").replaceAll("十", "10");
        }
        return target;
    }

    /**
     * <p>目标字符串中替换敏感字符</p>
     * <p> 将字符串<strong>source</strong>中的<strong>what</strong>替换为<strong>replace</strong></p>
     *
     * @param source  目标字符串
     * @param what    被替换词
     * @param replace 替换词
     * @return 替换后的字符串
     */
    public static String replaceWhat(String source, String what, String replace) {
        if (source != null && what != null) {
            // Every occurrence is replaced, not just the first; a null replace here throws from
            // String.replace.
            return source.replace(what, replace);
        }
        return source;
    }

    /**
     * 目标字符串中去除指定的字符串
     *
     * @param source 目标字符串
     * @param what   需要去除的字符串
     * @return 去除后的字符串
     */
    public static String separationWhat(String source, String what) {
        // With a null source or what, source is returned unchanged.
        if (source != null && what != null) {
            return source.replace(what, "");
        }
        return source;
    }
}
