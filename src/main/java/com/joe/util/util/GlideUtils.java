/*
 * Loads an image from a path into an ImageView with Glide. Both methods bind the request to the
 * application context from MyBaseApplication, so it follows the application's lifecycle, not an
 * activity's.
 */
package com.joe.util.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.joe.util.base.MyBaseApplication;

public class GlideUtils {
    /*
    Glide 加载图片
     */
    public static void loadImageWithPath(String path, ImageView imageView){
        Context context = MyBaseApplication.Companion.getContext();
        Glide.with(context).load(path).into(imageView);
    }
    public static void loadImageWithPath(String path, int defaultResId, ImageView imageView){
        Context context = MyBaseApplication.Companion.getContext();
        // defaultResId is displayed only when loading path fails.
        Glide.with(context).load(path).error(defaultResId).into(imageView);
    }

}
