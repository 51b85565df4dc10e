/*
 * Spinner adapter base that renders each item as a single TextView whose text comes from setText.
 * The closed spinner's view and the drop-down rows share createView and differ only in layout
 * resource and coloring. The closed spinner always uses selectTextColor, while drop-down rows use
 * it only for the current selection. Setters return the adapter for chaining, and setSpinner both
 * remembers the spinner and installs this adapter on it.
 */
package com.joe.lib.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView
import com.joe.lib.R

abstract class BaseSpinnerAdapter<T>(private val context: Context) : BaseAdapter() {
    private val mBeanList = mutableListOf<T>()

    /**
     * Both layouts must contain a TextView with id tv_text, which ViewHolder looks up.
     */
    private var mLayoutResource: Int = R.layout.spinner_layout_resource
    private var mDropDownViewResource: Int = R.layout.spinner_item_resource
    var selectTextColor: Int = Color.BLACK
    var normalTextColor: Int = Color.GRAY
    /**
     * Stays null until setSpinner is called; while it is null, no drop-down row is highlighted.
     */
    private var mSpinnerView: Spinner? = null

    abstract fun setText(bean: T): String

    override fun getCount(): Int {
        return mBeanList.size
    }

    override fun getItem(position: Int): T {
        return mBeanList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getData(): List<T> {
        return mBeanList
    }

    fun loadData(data: List<T>): BaseSpinnerAdapter<T> {
        mBeanList.clear()
        mBeanList.addAll(data)
        notifyDataSetChanged()
        return this
    }

    fun setLayoutResource(resource: Int): BaseSpinnerAdapter<T> {
        mLayoutResource = resource
        return this
    }

    fun setDropDownViewResource(resource: Int): BaseSpinnerAdapter<T> {
        mDropDownViewResource = resource
        return this
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(false, position, convertView, mLayoutResource)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createView(true, position, convertView, mDropDownViewResource)
    }

    private fun createView(isDropDownView: Boolean, position: Int, convertView: View?, resource: Int): View {
        val view: View
        val holder: ViewHolder
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // once per inflated view.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(resource, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Text and color are set on every call because a recycled view still shows the previous
        // item's values.
        holder.textView.text = setText(mBeanList[position])
        // With the spinner at position 2, only drop-down row 2 gets selectTextColor, and every
        // other row gets normalTextColor.
        if (isDropDownView) {
            // In the drop-down list only the item selected in the spinner is highlighted
            if (mSpinnerView != null && position == mSpinnerView!!.selectedItemPosition) {
                holder.textView.setTextColor(selectTextColor)
            } else {
                holder.textView.setTextColor(normalTextColor)
            }
        } else {
            holder.textView.setTextColor(selectTextColor)
        }
        return view
    }

    fun setSpinner(spinnerView: Spinner): BaseSpinnerAdapter<T> {
        this.mSpinnerView = spinnerView
        if (mSpinnerView != null) {
            mSpinnerView!!.adapter = this
        }
        return this
    }

    class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.tv_text)
    }
}
