/*
 * Lazily creates one shared OkHttpClient; the synchronized getter keeps concurrent first calls
 * from building two clients.
 */
package com.joe.util.util;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient mOkHttpClient = null;
    public synchronized static OkHttpClient getInstants(){
        if(mOkHttpClient == null){
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }
}
