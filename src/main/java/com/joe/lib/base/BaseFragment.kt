/*
 * Base fragment that inflates the layout from getLayoutId as its view and logs each view creation
 * under the runtime class's simple name.
 */
package com.joe.lib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.joe.lib.LogUtils

abstract class BaseFragment : Fragment() {
    val className: String = javaClass.simpleName

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.i(className, "onCreateView")
        // Inflated with attachToRoot false, since the fragment manager attaches the view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
