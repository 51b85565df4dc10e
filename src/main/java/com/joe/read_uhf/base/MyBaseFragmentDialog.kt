package com.joe.read_uhf.base

import android.os.Bundle
import android.view.View
import com.joe.lib.LogUtils
import com.joe.lib.ScreenUtils
import com.joe.lib.base.BaseDialogFragment
import com.joe.util.base.MyBaseActivity
import kotlin.math.min

// mBase is null only in the copy that the framework makes with no arguments when the activity is
// re-created; that copy removes itself, and the new activity opens its own dialog when it needs one.
abstract class MyBaseFragmentDialog(private val mBase: MyBaseActivity? = null) : BaseDialogFragment() {

    val base: MyBaseActivity get() = mBase!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(className, "onCreate")
        if (mBase == null) dismissAllowingStateLoss()
    }

    override fun beforeCreateView(savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses return false from needFormatWidth() to keep the default dialog window
        // styling.
        if (needFormatWidth()) {
            dialog!!.window!!.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                decorView.setPadding(0, 0, 0, 0)
                attributes = attributes.apply {
                    // Width is the smaller of 4/5 of the screen and 300dp. Integer division runs
                    // first: 1080px at density 3 gives 1080/5*4 = 864, against 900, so 864.
                    width = min(
                        ScreenUtils.getScreenWidth(this@MyBaseFragmentDialog.context) / 5 * 4,
                        ScreenUtils.dp2px(this@MyBaseFragmentDialog.context, 300f).toInt()
                    )
                }
            }
        }
    }

    open fun needFormatWidth() = true

    fun show() {
        // Skips adding when already attached, so calling show() twice adds no second copy.
        if (!isAdded) {
            with(base.supportFragmentManager.beginTransaction()) {
                add(this@MyBaseFragmentDialog, className)
                // Does not throw after the host's state is saved, but the dialog is lost if the
                // activity is recreated.
                commitAllowingStateLoss()
            }
        }
    }

}
