/*
 * Base AlertDialog that inflates the subclass's layout during construction and installs it as the
 * dialog's view; bindView and getString give typed lookups into that view and the context.
 */
package com.joe.lib.base

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

abstract class BaseAlertDialog(context: Context) : AlertDialog(context) {
    val className = this.javaClass.simpleName

    var dialogView: View

    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * This runs before any subclass initializer, so layoutId() must not depend on subclass fields.
     */
    init {
        this.dialogView = layoutInflater.inflate(layoutId(), null)
        setView(dialogView)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> bindView(@IdRes resId: Int): T {
        return dialogView.findViewById<View>(resId) as T
    }

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}
