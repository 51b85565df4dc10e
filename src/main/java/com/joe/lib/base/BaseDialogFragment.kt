/*
 * Base DialogFragment that splits setup into two hooks. beforeCreateView runs in onCreate before
 * any view exists, and afterCreateView runs in onViewCreated with the view inflated from
 * setLayoutId.
 */
package com.joe.lib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    var className = javaClass.simpleName

    @LayoutRes
    abstract fun setLayoutId(): Int

    abstract fun beforeCreateView(savedInstanceState: Bundle?)

    abstract fun afterCreateView(view: View, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeCreateView(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterCreateView(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
