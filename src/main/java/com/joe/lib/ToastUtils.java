/*
 * Shows Android toasts from static methods, using the Context stored by init, which must run
 * before any show method. The showCancelToast overloads keep the last toast in a static field and
 * cancel it before showing a new one, so rapid calls replace each other. showToast creates
 * independent toasts that this cancelling never touches. A gravity of 0 keeps the default
 * placement.
 */
package com.joe.lib;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * 类描述：Toast 工具类，使用前务必调用init
 * @see #init(Context)
 */

public class ToastUtils {
	private static Toast mToast;
	private static Context mContext;

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public static void init(Context context) {
		mContext = context;
	}

	public static void showCancelToast(String msg) {
		showCancelToast(msg, Toast.LENGTH_SHORT);
	}

	public static void showCancelToast(String msg, int duration) {
		showCancelToast(msg, duration, 0);
	}
	
	public static void showCancelToast(String msg, int duration, int gravity) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(mContext, msg, duration);
		if (gravity != 0) {
			mToast.setGravity(gravity, 0, 0);
		}
		mToast.show();
	}
	
	public static void showToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(String msg, int duration) {
		showToast(msg, duration, 0);
	}
	
	public static void showToast(String msg, int duration, int gravity) {
		Toast toast = Toast.makeText(mContext, msg, duration);
		if (gravity != 0) {
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}
}
