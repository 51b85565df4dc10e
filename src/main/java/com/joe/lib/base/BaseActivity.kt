/*
 * Base screen for activities: onCreate inflates the subclass's layout, then styles the status bar
 * in one of two ways chosen by isRemoveStatusBarSpace. The back key is routed to goBack, which
 * finishes the activity by default and can be overridden to intercept it. Creation and activity
 * results are logged under the runtime class's simple name.
 */
package com.joe.lib.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.joe.lib.LogUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Taken from the runtime class, so each subclass logs under its own name, not BaseActivity.
     */
    val className: String = javaClass.simpleName

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * @Description 是否隐藏状态栏
     */
    abstract val isRemoveStatusBarSpace: Boolean

    /**
     * @Description 状态栏颜色
     */
    abstract fun getColorId(): Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i(className, "onActivityResult   resultCode: " + resultCode)
    }

    /**
     * The layout is inflated before the status bar is styled, so subclasses must return a valid
     * layout from layoutId before any view work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(className, "onCreate")
        setContentView(layoutId)
        // Only one style is applied. Both paths set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, but only
        // the colored path sets statusBarColor.
        if (isRemoveStatusBarSpace) {
            removeStatusBarSpace()
        } else {
            addStatusBarColor()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The value returned by goBack tells the system whether the back press was consumed; other
        // keys keep their default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) goBack() else super.onKeyDown(keyCode, event)
    }

    /**
     * @Description 添加带颜色的状态栏
     */
    private fun addStatusBarColor() {
        // Window.statusBarColor exists only from Lollipop on, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, getColorId())
        }
    }

    /**
     * @Description 隐藏状态栏
     */
    private fun removeStatusBarSpace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    /**
     * @Description 返回键监听事件
     */
    open fun goBack(): Boolean {
        finish()
        return true
    }
}
