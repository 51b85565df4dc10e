/*
 * Sits between MainActivity's MVPView and the shared DataModel instance. Each method starts one
 * data-model request and wraps an anonymous DataCallback that forwards its results to the view,
 * leaving thread handling to the view.
 */
package com.joe.write_uhf.ui.main

import com.joe.lib.PackageUtils
import com.joe.util.base.MyBaseApplication
import com.joe.util.model.DataModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.DataCallback

class Presenter(private val view: MVPView) {
    private val mDataModel: DataModel = DataModelImpl.getInstance()
    fun onGetLabelID(projectId: String) {
        // Label IDs go to onShowLabelID and messages go to showMessage, while a failure without a
        // message shows nothing.
        mDataModel.onGetLabelID(projectId, object : DataCallback<String>() {
            override fun onFail() {
            }

            override fun onCallbackMsg(msg: String) {
                view.showMessage(msg)
            }

            override fun onCallbackData(t: String) {
                view.onShowLabelID(t)
            }
        })
    }

    fun onUpdate(id: String, projectId: String) {
        // The callback overrides nothing, so the outcome of the update never reaches the view.
        mDataModel.onUpdateLabelID(id, projectId, object : DataCallback<String>() {})
    }

    fun onCheckUpdate() {
        // The installed version name and the fixed project name "write" are sent, and only
        // returned data opens the update dialog.
        val versionName = MyBaseApplication.context!!.run { PackageUtils.getVersionName(this, this.packageName) }
        val projectName = "write"
        mDataModel.onCheckUpdate(versionName, projectName, object : DataCallback<String>() {
            override fun onCallbackData(t: String) {
                view.showUpdateDialog(t)
            }
        })
    }

    fun toDownloadAPK(url: String, path: String) {
        // Progress values go to the dialog, a failure closes it, and success hands over to
        // onDownloadAPKSuccess.
        mDataModel.toDownloadAPK(url, path, object : DataCallback<Int>() {
            override fun onFail() {
                view.hideUpdateDialog()
            }

            override fun onCallbackData(t: Int) {
                view.onCallbackDownloadProgress(t)
            }

            override fun onSuccess() {
                view.onDownloadAPKSuccess()
            }
        })
    }
}
