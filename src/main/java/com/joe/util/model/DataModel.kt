/*
 * Declares the asynchronous data operations for login, label ID lookup and update, label info,
 * step result update and push, update checks, image upload and APK download; each delivers its
 * result through a DataCallback typed to that result.
 */
package com.joe.util.model

import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.OperationData
import com.joe.util.util.DataCallback
import org.json.JSONException

/**
 * 本接口主要用于对数据进行处理
 */
interface DataModel {

    fun onLogin(account: String, password: String, imei: String, callback: DataCallback<String>)

    /**
     * Only this method declares JSONException, so Java callers of the label ID index must handle
     * it as well as the callback.
     */
    @Throws(JSONException::class)
    fun onGetLabelIDIndex(projectId: String, callback: DataCallback<List<LabelIDData>>)

    fun onCheckUpdate(version: String, type: String, callback: DataCallback<String>)

    fun onUploadImage(path: String, callback: DataCallback<ImageData>)

    fun toDownloadAPK(url: String, path: String, callback: DataCallback<Int>)

    fun onGetLabelInfo(labelId: String, callback: DataCallback<LabelInfo>)

    /**
     * 更新单条结果
     */
    fun onUpdateStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>)

    /**
     * 更新单条结果
     */
    fun onPushStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>)

    fun onGetLabelID(projectId: String, callback: DataCallback<String>)

    fun onUpdateLabelID(id: String, projectId: String, callback: DataCallback<String>)
}
