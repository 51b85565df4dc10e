/*
 * Shows one ImageData, opened through the companion's startActivity, which packs the image and a
 * title into the Intent. onCreate reads both from the extras, uses the name as the toolbar title,
 * and loads urlPath or filePath with Glide depending on isUrl. Tapping the image toggles the
 * toolbar and the size label together.
 */
package com.joe.util.ui.commom

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.joe.util.R
import com.joe.util.base.MyBaseActivity
import com.joe.util.entity.ImageData
import com.joe.util.util.GlideUtils
import kotlinx.android.synthetic.main.activity_show_picture.*

class ShowPictureActivity : MyBaseActivity() {

    companion object {
        private const val INTENT_DATA = "INTENT_DATA"
        private const val INTENT_NAME = "INTENT_NAME"

        fun startActivity(activity: MyBaseActivity, data: ImageData, name: String) {
            val intent = Intent(activity, ShowPictureActivity::class.java)
            intent.putExtra(INTENT_DATA, data)
            intent.putExtra(INTENT_NAME, name)
            activity.startActivity(intent)
        }
    }

    // Resolved on first use in onCreate; a missing extra makes !! throw.
    private val data: ImageData by lazy {
        intent.extras!!.getParcelable<ImageData>(INTENT_DATA)!!
    }

    private val name: String by lazy {
        intent.extras!!.getString(INTENT_NAME)!!
    }

    /**
     * 是否移除状态栏空间
     */
    override val isRemoveStatusBarSpace: Boolean = true

    /**
     * 获取xml布局
     */
    override val layoutId: Int = R.layout.activity_show_picture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        my_toolbar.title = name
        if (data.isUrl) {
            GlideUtils.loadImageWithPath(data.urlPath, pv_image)
        } else {
            GlideUtils.loadImageWithPath(data.filePath, pv_image)
        }
        // The size label starts hidden, but the second tap on the image shows it with the toolbar.
        // On the first tap the toolbar is VISIBLE, so both views become INVISIBLE; on the second
        // tap both become VISIBLE.
        tv_size.visibility = View.GONE
    }

    private fun initView() {
        my_toolbar.inflateMenu(R.menu.menu_delete)
    }

    private fun initListener() {
        my_toolbar.setNavigationOnClickListener {
            goBack()
        }
        pv_image.setOnClickListener {
            if (my_toolbar.visibility == View.VISIBLE) {
                // INVISIBLE rather than GONE keeps the views' space in the layout.
                my_toolbar.visibility = View.INVISIBLE
                tv_size.visibility = View.INVISIBLE
            } else {
                my_toolbar.visibility = View.VISIBLE
                tv_size.visibility = View.VISIBLE
            }
        }
    }

}
