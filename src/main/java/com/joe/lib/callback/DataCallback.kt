/*
 * Gives callers an open callback whose hooks do nothing until a subclass overrides them. The
 * non-open onError and onSuccess overloads fill in ERROR_TAG_DEFAULT or SUCCESS_MSG_ONE and
 * forward, so overriding onError(tag, msg) and onSuccess(msg) catches every error and success
 * call.
 */
package com.joe.lib.callback

open class DataCallback<T> {

    open fun callbackData(data: T) {

    }

    fun onError(tag: Int) {
        return onError(tag, "")
    }

    fun onError(msg: String) {
        return onError(ERROR_TAG_DEFAULT, msg)
    }

    open fun onError(tag: Int, msg: String) {

    }

    fun onSuccess() {
        return onSuccess(SUCCESS_MSG_ONE)
    }

    open fun onSuccess(msg: String) {

    }

    companion object {

        const val ERROR_TAG_DEFAULT = 0
        const val ERROR_TAG_ONE = 1
        const val ERROR_TAG_TWO = 2
        const val ERROR_TAG_THREE = 3

        const val SUCCESS_MSG_ONE = ""

        const val ERROR_MAG_CONTACT_US = "发现未知错误，请联系我们"
        const val ERROR_MAG_REQUEST_WAS_ABORTED = "请求失败"
        const val ERROR_MAG_DATA_EMPTY = "没有数据"
        const val ERROR_MAG_NETWORK_NOT_GOOD = "当前网络不佳，未连接上服务器"
        const val ERROR_MAG_DATA_PARES_FAIL = "数据解析失败"

    }

}
