/*
 * Implements the DataModel operations against an HTTP backend with asynchronous OkHttp calls, and
 * reports every result through a DataCallback. Each method builds a form, query or multipart
 * request and enqueues it on the shared client from OkHttpUtils. The response JSON is checked for
 * its "code" field, then parsed with org.json and fastjson into the entity classes. Login has to
 * succeed first, because it stores MyBaseApplication.token, and every later request except the APK
 * download unwraps that token with !! for its "token" header. The update check and the step bodies
 * also read MyBaseApplication.location, so a location has to be set before those calls. Callback
 * methods run on OkHttp's background threads, not the main thread.
 */
package com.joe.util.model.impl

import com.alibaba.fastjson.JSON
import com.joe.lib.LogUtils
import com.joe.util.R
import com.joe.util.base.MyBaseApplication
import com.joe.util.entity.AppearanceData
import com.joe.util.entity.BlankingData
import com.joe.util.entity.CheckData
import com.joe.util.entity.ImageData
import com.joe.util.entity.InData
import com.joe.util.entity.InstallData
import com.joe.util.entity.LabelData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.LogData
import com.joe.util.entity.LogsData
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.OperationData
import com.joe.util.entity.ProjectData
import com.joe.util.entity.SignData
import com.joe.util.entity.TheFinishedProductsData
import com.joe.util.entity.UserData
import com.joe.util.entity.WaterData
import com.joe.util.model.DataModel
import com.joe.util.util.DataCallback
import com.joe.util.util.OkHttpUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: the results of login go into MyBaseApplication, and every other
 * result goes only to the DataCallback passed in.
 */
class DataModelImpl : DataModel {

    companion object {

        /**
         * Lazily created single instance that getInstance hands out.
         */
        private var mDataModelImpl: DataModelImpl? = null

        /**
         * The first call creates the instance and later calls return that same object, so every
         * caller shares one DataModelImpl.
         */
        fun getInstance(): DataModel {
            if (mDataModelImpl == null) {
                mDataModelImpl = DataModelImpl()
            }
            return mDataModelImpl!!
        }
    }

    /**
     * Posts the account, password and imei as a form to the login endpoint. A server code of 200
     * fills the session state that the other methods depend on, then calls onSuccess. Any other
     * code, or a network failure, delivers a message first and then calls onFail.
     */
    override fun onLogin(account: String, password: String, imei: String, callback: DataCallback<String>) {
        LogUtils.e("onLogin", "onLogin")
        val url = "http://labelhost.example/mark/login/index"
        val body = FormBody.Builder()
                .add("username", account)
                .add("password", password)
                .add("imei", imei)
                .build()
        val request = Request.Builder().url(url).post(body).build()
        // enqueue returns at once. The anonymous Callback runs later on an OkHttp worker thread,
        // so anything it calls must not touch views directly.
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onLogin", "onFailure" + e.message)
                // A transport failure is reported as a localized string resource read through the
                // application context, which must already be set. Callers get onCallbackMsg before
                // onFail.
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read into a string once. An OkHttp response body can be consumed
                // only one time, and the string is needed both for logging and for parsing.
                val jsonString = response.body()!!.string()
                LogUtils.i("onLogin", jsonString)
                val jsonObject = JSONObject(jsonString)
                // The decision rests on the "code" field inside the JSON, not on the HTTP status.
                // For example, an HTTP 200 reply whose JSON holds code 401 takes the else branch.
                when (jsonObject.getInt("code")) {
                    200 -> {
                        val dataJsonObject = jsonObject.getJSONObject("data")
                        // This token is the value every later request sends in its "token" header;
                        // without it those requests fail at the !! unwrap.
                        MyBaseApplication.token = dataJsonObject.getString("token")
                        val userDataString = dataJsonObject.getString("user_data")
                        // Nested values are fetched as raw JSON strings and then mapped by
                        // fastjson, with user_data to a UserData object and project to a list of
                        // ProjectData.
                        MyBaseApplication.userData = JSON.parseObject(userDataString, UserData::class.java)
                        MyBaseApplication.step = dataJsonObject.getString("step")
                        val projectString = dataJsonObject.getString("project")
                        MyBaseApplication.projects = JSON.parseArray(projectString, ProjectData::class.java)
                        callback.onSuccess()
                    }
                    else -> {
                        // On this endpoint the server's error text is read from the "message" key.
                        val msg = jsonObject.getString("message")
                        callback.onCallbackMsg(msg)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * Sends the app version and type, plus the current longitude and latitude, to the update
     * endpoint. It needs a token from login and a set location before it is called.
     */
    override fun onCheckUpdate(version: String, type: String, callback: DataCallback<String>) {
        LogUtils.e("onCheckUpdate", "onCheckUpdate")
        val url = "http://labelhost.example/mark/api/update"
        val body = FormBody.Builder()
                .add("version", version)
                .add("type", type)
                .add("lon", MyBaseApplication.location.longitude.toString())
                .add("lat", MyBaseApplication.location.latitude.toString())
                .build()
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(url)
                .post(body).build()
        // A network failure here is only logged. The callback gets nothing, neither a message nor
        // onFail.
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onCheckUpdate", "onFailure")
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onCheckUpdate", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    val dataJsonObject = jsonObject.getJSONObject("data")
                    // When "update" is true, the download URL goes out through onCallbackData.
                    // When it is false, a fixed text message goes out through onCallbackMsg. In
                    // both cases neither onSuccess nor onFail is called.
                    val isUpdate = dataJsonObject.getBoolean("update")
                    if (isUpdate) {
                        val url = dataJsonObject.getString("url")
                        callback.onCallbackData(url)
                    } else {
                        callback.onCallbackMsg("暂无更新")
                    }
                } else {
                    val msg = jsonObject.getString("message")
                    callback.onCallbackMsg(msg)
                }
            }
        })
    }

    /**
     * Uploads the file at path as a multipart form part named "image". The server's "src" value is
     * returned together with the local path, so the caller can match the upload to its file.
     */
    override fun onUploadImage(path: String, callback: DataCallback<ImageData>) {
        LogUtils.e("onUploadImage", "onUploadImage")
        val file = File(path)
        // The whole file becomes the request body of the part, and file.name is sent as its
        // filename.
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val multipartBody = MultipartBody.Builder()
        multipartBody.setType(MultipartBody.FORM)
        multipartBody.addFormDataPart("image", file.name, fileBody)
        val imageBody = multipartBody.build()
        val url = "http://labelhost.example/mark/upload/image"
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(url)
                .post(imageBody).build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUploadImage", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onUploadImage", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    val dataJsonObject = jsonObject.getJSONObject("data")
                    val urlPath = dataJsonObject.getString("src")
                    // Holding both paths lets the caller show the local image and still send the
                    // server path in later step forms.
                    val imageUrl = ImageData(false)
                    imageUrl.filePath = path
                    imageUrl.urlPath = urlPath
                    callback.onCallbackData(imageUrl)
                } else {
                    // On this endpoint the error text comes from the "msg" key, not "message".
                    val msg = jsonObject.getString("msg")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * Creates a step record by POSTing the form from onCreateStepBody to the step endpoint. Only a
     * server code of 200 counts as success, and no data is returned.
     */
    override fun onPushStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>) {
        LogUtils.e("onPushStepInfo", "onPushStepInfo")
        // The body carries the label id, the fields of the given OperationData subtype and the
        // current location.
        val body = onCreateStepBody(labelId, data)
        val url = "http://labelhost.example/mark/label/step"
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(url)
                .post(body).build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onPushStepInfo", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onPushStepInfo", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    callback.onSuccess()
                } else {
                    val msg = jsonObject.getString("message")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * Same body and URL as onPushStepInfo, but sent as PUT, which the step endpoint uses to update
     * an existing record.
     */
    override fun onUpdateStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>) {
        LogUtils.e("onUpdateStepInfo", "onUpdateStepInfo")
        val body = onCreateStepBody(labelId, data)
        val url = "http://labelhost.example/mark/label/step"
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(url)
                .put(body).build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUpdateStepInfo", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onUpdateStepInfo", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    callback.onSuccess()
                } else {
                    val msg = jsonObject.getString("message")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * Fetches the full state of one label with a GET on the step endpoint, passing label_id as a
     * query parameter. The nested objects are assembled into a LabelInfo.
     */
    override fun onGetLabelInfo(labelId: String, callback: DataCallback<LabelInfo>) {
        LogUtils.e("onGetLabelInfo", "onGetLabelInfo")
        val url = "http://labelhost.example/mark/label/step"
        // HttpUrl builds the query and percent-encodes labelId. The !! assumes the fixed URL
        // string always parses.
        val httpUrl = HttpUrl.parse(url)!!.newBuilder()
                .addQueryParameter("label_id", labelId)
                .build()
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(httpUrl)
                .get()
                .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelInfo", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onGetLabelInfo", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    val dataJsonObject = jsonObject.getJSONObject("data")
                    val labelDataString = dataJsonObject.getString("label")
                    val labelInfo = LabelInfo()
                    // The label object and the logs array are parsed without any fallback. If the
                    // server omits them, these fields can stay null.
                    labelInfo.labelData = JSON.parseObject(labelDataString, LabelData::class.java)

                    val logsDataString = dataJsonObject.getString("logs")
                    labelInfo.logsData = LogsData()
                    // The logs list is wrapped in a new LogsData container rather than parsed as
                    // one object.
                    labelInfo.logsData.logs = JSON.parseArray(logsDataString, LogData::class.java)

                    val createString = dataJsonObject.getString("create")
                    labelInfo.blankingData = JSON.parseObject(createString, BlankingData::class.java)
                    // From here on, each stage object that parses to null is replaced by a new
                    // default instance. So blankingData and the stage fields after it are never
                    // null when the LabelInfo reaches the callback.
                    if (labelInfo.blankingData == null) {
                        labelInfo.blankingData = BlankingData()
                    }

                    val halfString = dataJsonObject.getString("half")
                    // The server key "half" is mapped to NotFinishedProductsData.
                    labelInfo.notFinishedProductsData = JSON.parseObject(halfString, NotFinishedProductsData::class.java)
                    if (labelInfo.notFinishedProductsData == null) {
                        labelInfo.notFinishedProductsData = NotFinishedProductsData()
                    }

                    val createdString = dataJsonObject.getString("created")
                    // The server key "created" is mapped to TheFinishedProductsData, separate from
                    // the "create" key used above.
                    labelInfo.theFinishedProductsData = JSON.parseObject(createdString, TheFinishedProductsData::class.java)
                    if (labelInfo.theFinishedProductsData == null) {
                        labelInfo.theFinishedProductsData = TheFinishedProductsData()
                    }

                    val appearanceString = dataJsonObject.getString("out")
                    // The server key "out" is mapped to AppearanceData.
                    labelInfo.appearanceData = JSON.parseObject(appearanceString, AppearanceData::class.java)
                    if (labelInfo.appearanceData == null) {
                        labelInfo.appearanceData = AppearanceData()
                    }

                    val signDataString = dataJsonObject.getString("sign")
                    labelInfo.signData = JSON.parseObject(signDataString, SignData::class.java)
                    if (labelInfo.signData == null) {
                        labelInfo.signData = SignData()
                    }

                    val waterDataString = dataJsonObject.getString("water")
                    labelInfo.waterData = JSON.parseObject(waterDataString, WaterData::class.java)
                    if (labelInfo.waterData == null) {
                        labelInfo.waterData = WaterData()
                    }

                    // The server key "in" is mapped to InData.
                    val inDataString = dataJsonObject.getString("in")
                    labelInfo.inData = JSON.parseObject(inDataString, InData::class.java)
                    if (labelInfo.inData == null) {
                        labelInfo.inData = InData()
                    }

                    val installDataString = dataJsonObject.getString("install")
                    labelInfo.installData = JSON.parseObject(installDataString, InstallData::class.java)
                    if (labelInfo.installData == null) {
                        labelInfo.installData = InstallData()
                    }

                    val checkDataString = dataJsonObject.getString("check")
                    labelInfo.checkData = JSON.parseObject(checkDataString, CheckData::class.java)
                    if (labelInfo.checkData == null) {
                        labelInfo.checkData = CheckData()
                    }

                    // The result is delivered through onCallbackData, and onSuccess is not called.
                    callback.onCallbackData(labelInfo)
                } else {
                    // On this endpoint the error text is read from "msg". A reply with a non-200
                    // code and no "msg" key makes getString throw inside the callback.
                    val msg = jsonObject.getString("msg")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * Builds the form shared by the push and update step calls. The field names depend on which
     * OperationData subtype is passed in, and every value that is not a String is turned into text
     * with toString.
     */
    private fun onCreateStepBody(labelId: String, data: OperationData): FormBody {
        val builder = FormBody.Builder()
        // The when has branches only for BlankingData, NotFinishedProductsData,
        // TheFinishedProductsData and AppearanceData. Any other subtype falls through with no
        // fields added, not even label_id.
        when (data) {
            is BlankingData -> {
                // Each inspection item is sent as three fields: the value, an "_img" image path
                // and a "_tip" note. For example, material gives material, material_img and
                // material_tip.
                builder.add("label_id", labelId)
                        .add("batch", data.batch)
                        .add("type", data.type)
                        .add("material", data.material.toString())
                        .add("material_img", data.materialImg)
                        .add("material_tip", data.materialTip)
                        .add("cut", data.cut.toString())
                        .add("cut_img", data.cutImg)
                        .add("cut_tip", data.cutTip)
                        .add("curve", data.curve.toString())
                        .add("curve_img", data.curveImg)
                        .add("curve_tip", data.curveTip)
                        .add("connected", data.connected.toString())
                        .add("connected_img", data.connectedImg)
                        .add("connected_tip", data.connectedTip)
                        .add("spread", data.spread.toString())
                        .add("spread_img", data.spreadImg)
                        .add("spread_tip", data.spreadTip)
                        .add("strength", data.strength.toString())
                        .add("strength_img", data.strengthImg)
                        .add("strength_tip", data.strengthTip)
                        .add("label", data.label.toString())
                        .add("label_img", data.labelImg)
                        .add("label_tip", data.labelTip)
            }
            is NotFinishedProductsData -> {
                // Half-finished product form: model_no plus value, image and tip triples for
                // model, clean, paint, mount, install and hole.
                builder.add("label_id", labelId)
                        .add("model_no", data.modelNo)
                        .add("model", data.model.toString())
                        .add("model_img", data.modelImg)
                        .add("model_tip", data.modelTip)
                        .add("clean", data.clean.toString())
                        .add("clean_img", data.cleanImg)
                        .add("clean_tip", data.cleanTip)
                        .add("paint", data.paint.toString())
                        .add("paint_img", data.paintImg)
                        .add("paint_tip", data.paintTip)
                        .add("mount", data.mount.toString())
                        .add("mount_img", data.mountImg)
                        .add("mount_tip", data.mountTip)
                        .add("install", data.install.toString())
                        .add("install_img", data.installImg)
                        .add("install_tip", data.installTip)
                        .add("hole", data.hole.toString())
                        .add("hole_img", data.holeImg)
                        .add("hole_tip", data.holeTip)
            }
            is TheFinishedProductsData -> {
                // Finished product form: value, image and tip triples for water, crack, outside,
                // hole, appearance, loose and smooth.
                builder.add("label_id", labelId)
                        .add("water", data.water.toString())
                        .add("water_img", data.waterImg)
                        .add("water_tip", data.waterTip)
                        .add("crack", data.crack.toString())
                        .add("crack_img", data.crackImg)
                        .add("crack_tip", data.crackTip)
                        .add("outside", data.outside.toString())
                        .add("outside_img", data.outsideImg)
                        .add("outside_tip", data.outsideTip)
                        .add("hole", data.hole.toString())
                        .add("hole_img", data.holeImg)
                        .add("hole_tip", data.holeTip)
                        .add("appearance", data.appearance.toString())
                        .add("appearance_img", data.appearanceImg)
                        .add("appearance_tip", data.appearanceTip)
                        .add("loose", data.loose.toString())
                        .add("loose_img", data.looseImg)
                        .add("loose_tip", data.looseTip)
                        .add("smooth", data.smooth.toString())
                        .add("smooth_img", data.smoothImg)
                        .add("smooth_tip", data.smoothTip)
            }
            is AppearanceData -> {
                // Appearance form: value, image and tip triples for ok, flash, outside and
                // loading.
                builder.add("label_id", labelId)
                        .add("ok", data.ok.toString())
                        .add("ok_img", data.okImg)
                        .add("ok_tip", data.okTip)
                        .add("flash", data.flash.toString())
                        .add("flash_img", data.flashImg)
                        .add("flash_tip", data.flashTip)
                        .add("outside", data.outside.toString())
                        .add("outside_img", data.outsideImg)
                        .add("outside_tip", data.outsideTip)
                        .add("loading", data.loading.toString())
                        .add("loading_img", data.loadingImg)
                        .add("loading_tip", data.loadingTip)
            }
        }
        // Location is appended after the subtype fields for every call, so
        // MyBaseApplication.location must be set before any step request is made.
        builder.add("lon", MyBaseApplication.location.longitude.toString())
        builder.add("lat", MyBaseApplication.location.latitude.toString())
        return builder.build()
    }

    /**
     * Downloads the file at url to path and streams progress percentages through onCallbackData,
     * then calls onSuccess. No token header is sent.
     */
    override fun toDownloadAPK(url: String, path: String, callback: DataCallback<Int>) {
        LogUtils.e("toDownloadAPK", "toDownloadAPK")
        val request = Request.Builder()
                .url(url)
                .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                LogUtils.e("toDownloadAPK", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call?, response: Response) {
                var inputStream: InputStream? = null
                // The body is copied in chunks of at most 2048 bytes, so the file is never held
                // whole in memory.
                val buffer = ByteArray(2048)
                var fileStream: FileOutputStream? = null
                try {
                    inputStream = response.body()!!.byteStream()
                    // contentLength is the size the server declared, and it is the denominator for
                    // progress.
                    val totalLength = response.body()!!.contentLength()
                    val targetFile = File(path)
                    fileStream = FileOutputStream(targetFile)
                    var bytesRead = 0L
                    var len: Int
                    do {
                        len = inputStream.read(buffer)
                        // read returns -1 at end of stream, which ends the loop. Otherwise len is
                        // the number of bytes just filled, which can be fewer than 2048.
                        if (len == -1) break
                        fileStream.write(buffer, 0, len)
                        bytesRead += len
                        // The count is converted to float before dividing, so integer division
                        // cannot truncate the result to 0. For example, 2048 of 10000 bytes gives
                        // 20.48, reported as 20; the final chunk brings it to 100.
                        val progress = (bytesRead * 1.0f / totalLength * 100).toInt()
                        callback.onCallbackData(progress)
                    } while (true)
                    // The stream is flushed before onSuccess, so the file on disk is complete when
                    // the caller is told so.
                    fileStream.flush()
                    callback.onSuccess()
                } catch (e: Exception) {
                    val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                } finally {
                    // Each stream is closed in its own try, so an error closing one still lets the
                    // other close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fileStream?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    /**
     * Requests a new label id for a project with a GET that carries project_id. The "id" string
     * from data is returned through onCallbackData.
     */
    override fun onGetLabelID(projectId: String, callback: DataCallback<String>) {
        LogUtils.e("onGetLabelID", "onGetLabelID")
        val url = "http://labelhost.example/mark/label/id"
        val httpUrl = HttpUrl.parse(url)!!.newBuilder()
                .addQueryParameter("project_id", projectId)
                .build()
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(httpUrl)
                .get()
                .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelInfo", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onGetLabelID", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    val dataJsonObject = jsonObject.getJSONObject("data")
                    val labelId = dataJsonObject.getString("id")
                    callback.onCallbackData(labelId)
                } else {
                    // On this endpoint the error text comes from "msg".
                    val msg = jsonObject.getString("msg")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * Saves a label id against a project with a PUT form of id and project_id. Success carries no
     * data, only onSuccess.
     */
    override fun onUpdateLabelID(id: String, projectId: String, callback: DataCallback<String>) {
        LogUtils.e("onUpdateLabelID", "onUpdateLabelID")
        val url = "http://labelhost.example/mark/label/id"
        val requestBody = FormBody.Builder()
                .add("id", id)
                .add("project_id", projectId)
                .build()
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(url)
                .put(requestBody)
                .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUpdateLabelID", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onUpdateLabelID", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    callback.onSuccess()
                } else {
                    val msg = jsonObject.getString("msg")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })
    }

    /**
     * JSONObject.put declares JSONException, and the annotation passes it on to the caller instead
     * of catching it here.
     */
    @Throws(JSONException::class)
    override fun onGetLabelIDIndex(projectId: String, callback: DataCallback<List<LabelIDData>>) {
        LogUtils.e("onGetLabelIDIndex", "onGetLabelIDIndex")
        // The filter is sent as a JSON string in the "search" query parameter. For example,
        // project 7 gives search={"project_id":"7"}, which HttpUrl percent-encodes.
        val searchBody = JSONObject()
        searchBody.put("project_id", projectId)
        val url = "http://labelhost.example/mark/label/index"
        val httpUrl = HttpUrl.parse(url)!!.newBuilder()
                .addQueryParameter("pageSize", "1000")
                .addQueryParameter("search", searchBody.toString())
                .build()
        val request = Request.Builder()
                .header("token", MyBaseApplication.token!!)
                .url(httpUrl)
                .get()
                .build()

        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelIDIndex", "onFailure")
                val msg = MyBaseApplication.context!!.getString(R.string.network_exception)
                callback.onCallbackMsg(msg)
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body()!!.string()
                LogUtils.i("onGetLabelIDIndex", jsonString)
                val jsonObject = JSONObject(jsonString)
                val code = jsonObject.getInt("code")
                if (code == 200) {
                    val dataJsonObject = jsonObject.getJSONObject("data")
                    // The rows sit in a second "data" array nested inside the outer data object,
                    // and that array is parsed into LabelIDData.
                    val listString = dataJsonObject.getString("data")
                    val list = JSON.parseArray(listString, LabelIDData::class.java)
                    callback.onCallbackData(list)
                } else {
                    val msg = jsonObject.getString("msg")
                    callback.onCallbackMsg(msg)
                    callback.onFail()
                }
            }
        })

    }
}
