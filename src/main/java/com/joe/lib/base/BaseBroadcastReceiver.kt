/*
 * Base receiver that logs each broadcast's action and forwards it to the three-argument onReceive;
 * intents that are null or carry no action are dropped without a call.
 */
package com.joe.lib.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.joe.lib.LogUtils

abstract class BaseBroadcastReceiver  : BroadcastReceiver() {
    private val className = javaClass.simpleName

    abstract fun onReceive(context: Context?, intent: Intent?, action: String)

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        if (action != null) {
            LogUtils.d(className, action)
            onReceive(context, intent, action)
        }
    }
}
