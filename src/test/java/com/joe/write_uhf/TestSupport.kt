package com.joe.write_uhf

import android.Manifest
import android.os.Looper
import com.joe.util.base.MyBaseApplication
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Idles the main looper until the condition holds; the network answers on OkHttp's threads. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun waitForToast(text: String) = waitFor("toast \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

fun grantStorageAndLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)

fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** Clears what a login leaves in the process, so each test starts logged out. */
fun resetLogin() {
    MyBaseApplication.token = null
    MyBaseApplication.projects = ArrayList()
    com.joe.util.sp.SPUtils.setLoginAccount("")
    com.joe.util.sp.SPUtils.setLoginPassword("")
}

/** Logs in through the app's data model, as the login screen does, and keeps what it gives. */
fun loginAsWorker(account: String = "worker") {
    MyBaseApplication.token = null
    com.joe.util.model.impl.DataModelImpl.getInstance()
        .onLogin(account, "123456", "test", object : com.joe.util.util.DataCallback<String>() {})
    waitFor("login") { MyBaseApplication.token != null }
}

/** What a data model call answered, waited for until it succeeds, fails or gives data. */
class Outcome<T> : com.joe.util.util.DataCallback<T>() {
    var data: T? = null
    var msg: String? = null
    var succeeded = false
    var failed = false

    override fun onCallbackData(data: T) { this.data = data }
    override fun onCallbackMsg(msg: String) { this.msg = msg }
    override fun onSuccess() { succeeded = true }
    override fun onFail() { failed = true }

    fun await(): Outcome<T> = also { waitFor("a reply") { data != null || succeeded || failed } }
}

/** Lets replies that are already on their way arrive. */
fun idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    waitFor("$millis ms") { System.currentTimeMillis() > end }
}

/** SystemService keeps the first context of the process; each test starts a new application. */
fun resetSystemService() = com.joe.lib.SystemService::class.java.getDeclaredField("mSystemService")
    .apply { isAccessible = true }.set(null, null)
