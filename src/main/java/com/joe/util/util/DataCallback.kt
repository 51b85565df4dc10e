package com.joe.util.util

/**
 * Callback base with empty defaults, so callers override only the events they need.
 */
open class DataCallback<T> {
    open fun onCallbackData(data: T) {}

    open fun onSuccess() {}

    open fun onFail() {}

    open fun onCallbackMsg(msg: String) {}
}
