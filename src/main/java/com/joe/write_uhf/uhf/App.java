/*
 * Exposes the application context held by MyBaseApplication to this package's code.
 */
package com.joe.write_uhf.uhf;

import android.content.Context;

import com.joe.util.base.MyBaseApplication;

public class App {
    public static Context getContext(){
        return MyBaseApplication.Companion.getContext();
    }
}
