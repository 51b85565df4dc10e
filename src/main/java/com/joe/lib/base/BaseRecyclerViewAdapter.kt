/*
 * RecyclerView adapter base that owns the item list and keeps change notifications in step with
 * edits to it. Bulk edits (loadData, clear) notify a full refresh. add, replace and removeAt
 * notify only the affected position, unless their anim flag is false; in that case the caller must
 * notify. Subclasses supply the view holders and can use getHolderView to inflate item layouts.
 */
package com.joe.lib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mutableList = mutableListOf<T>()
    /**
     * Set only once the adapter is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun getData(): List<T> {
        // Returns the live backing list, not a copy, so later edits show through it.
        return mutableList
    }

    fun loadData(data: List<T>) {
        mutableList.clear()
        mutableList.addAll(data)
        notifyDataSetChanged()
    }

    fun getHolderView(@LayoutRes layoutId: Int, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    @JvmOverloads
    fun add(bean: T, addAnim: Boolean = true) {
        mutableList.add(bean)
        if (addAnim) {
            notifyItemInserted(mutableList.size - 1)
        }
    }

    @JvmOverloads
    fun add(index: Int, bean: T, addAnim: Boolean = true) {
        mutableList.add(index, bean)
        if (addAnim) {
            notifyItemInserted(index)
        }
    }

    @JvmOverloads
    fun replace(index: Int, bean: T, replaceAnim: Boolean = true) {
        // Removing and then inserting at the same index keeps the size unchanged. An index outside
        // 0 until size throws before any notification.
        mutableList.removeAt(index)
        mutableList.add(index, bean)
        if (replaceAnim) {
            notifyItemChanged(index)
        }
    }

    @JvmOverloads
    fun removeAt(index: Int, removeAnim: Boolean = true) {
        mutableList.removeAt(index)
        if (removeAnim) {
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    fun clear() {
        mutableList.clear()
        notifyDataSetChanged()
    }

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    fun isNoPosition(position: Int): Boolean {
        return position == RecyclerView.NO_POSITION
    }
}
