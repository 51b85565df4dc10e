/*
 * Two independent static helpers: one scales a bitmap by a factor, the other compresses a bitmap
 * into a file and can then ask the media scanner to index that file.
 */
package com.joe.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    /**
     * 按比例缩放图片
     */
    public static Bitmap reSizeBitmap(Bitmap bitmap, float scale) {
        // Each side is rounded and clamped to at least 1 pixel, because createScaledBitmap rejects
        // a zero size. For example, width 80 at scale 0.5 gives 40, and width 1 at scale 0.1
        // rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 保存图片到文件
     *
     * @param notifyScanner 保存后是否通知媒体库扫描该文件
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Context context, File file, Bitmap bitmap, Bitmap.CompressFormat format,
                                     int quality, boolean notifyScanner) {
        // try-with-resources closes the stream on every path. A failed compress returns false
        // without logging, while an IOException is logged under the tag saveBitmap.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                return false;
            }
        } catch (IOException e) {
            LogUtils.e("saveBitmap", e.getMessage());
            return false;
        }
        // The scan runs only after the stream has been closed, so the scanner sees the complete
        // file.
        if (notifyScanner) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return true;
    }
}
