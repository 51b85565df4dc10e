/*
 * Adds shared UI helpers and runtime permission handling on top of BaseActivity. The toast and
 * wait-window helpers post their work with runOnUiThread, so callers on any thread can use them. A
 * lazily built WaitWindow, while showing, makes onKeyDown return false. Each check…Permission
 * method requests a missing permission under the single code REQUEST_READ_PERMISSION and returns
 * false. onRequestPermissionsResult later routes the answer, by its first permission, to a
 * have…Permission hook or to requestPermissionFail, both of which subclasses override. On tablets,
 * onCreate lets the sensor drive orientation.
 */
package com.joe.util.base

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.joe.lib.LogUtils
import com.joe.lib.ToastUtils
import com.joe.lib.base.BaseActivity
import com.joe.util.R
import com.joe.util.window.WaitWindow

abstract class MyBaseActivity : BaseActivity() {

    companion object {
        /**
         * All four check methods share this code, so the result handler can tell their requests
         * apart only by permissions.first().
         */
        private const val REQUEST_READ_PERMISSION = 1000
    }

    /**
     * Built on first access, not with the activity; the first key press builds it through
     * onKeyDown if no wait-window helper ran before.
     */
    private val waitWindow by lazy {
        WaitWindow(this)
    }

    private val colorId = R.color.colorPrimary

    override fun getColorId(): Int = colorId

    override val isRemoveStatusBarSpace: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only large or bigger screen layouts follow the sensor; other devices keep whatever
        // orientation was already requested.
        if (isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(className, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i(className, "onPause")
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i(className, "onActivityResult")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only grantResults[0] is read, so on Q and later, background location may be denied
            // while this branch runs. ACCESS_FINE_LOCATION matches none of the cases below, so
            // granting it calls no hook.
            REQUEST_READ_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //has permission
                when (permissions.first()) {
                    Manifest.permission.CAMERA -> {
                        haveCameraPermission()
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        haveWriteExternalStoragePermission()
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        haveRecordAudioPermission()
                    }
                }
            } else if (permissions.isNotEmpty()) {
                //no permission (a request that was interrupted, or made while another one was
                // open, gets empty arrays and no hook)
                requestPermissionFail(permissions.first())
            }
        }
    }

    /**
     * Always reports the back action as handled, whatever super.goBack() did.
     */
    override fun goBack(): Boolean {
        super.goBack()
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the wait window shows, super.onKeyDown is skipped and the key is reported as
        // unhandled, so BaseActivity's key handling does not run.
        if (waitWindow.isShowing) return false
        return super.onKeyDown(keyCode, event)
    }

    open fun showToast(resId: Int) {
        // Resolves the string and calls the String overload, which posts again; runOnUiThread runs
        // the block at once when already on the UI thread.
        runOnUiThread {
            showToast(getString(resId))
        }
    }

    open fun showToast(msg: String) {
        runOnUiThread {
            LogUtils.i(className, "showToast  msg: $msg")
            ToastUtils.showToast(msg)
        }
    }

    open fun showCancelToast(resId: Int) {
        runOnUiThread {
            showCancelToast(getString(resId))
        }
    }

    open fun showCancelToast(msg: String) {
        runOnUiThread {
            LogUtils.i(className, "showCancelToast  msg: $msg")
            ToastUtils.showCancelToast(msg)
        }
    }

    /**
     * Show, update and hide all act on the same waitWindow instance, so hideWaitWindow closes
     * whatever either show call opened.
     */
    open fun showWaitWindow() {
        runOnUiThread {
            LogUtils.i(className, "showWaitWindow")
            waitWindow.show()
        }
    }

    open fun showWaitWindow(info: String) {
        runOnUiThread {
            LogUtils.i(className, "showWaitWindow")
            waitWindow.show(info)
        }
    }

    open fun setWaitWindowInfo(info: String) {
        runOnUiThread {
            LogUtils.i(className, "setWaitWindowInfo")
            waitWindow.setProgressInfo(info)
        }
    }

    open fun hideWaitWindow() {
        runOnUiThread {
            LogUtils.i(className, "hideWaitWindow")
            waitWindow.hide()
        }
    }

    /**
     * The permission hooks are empty by default and run only from onRequestPermissionsResult after
     * a grant or a denial.
     */
    open fun haveRecordAudioPermission() {

    }

    open fun haveWriteExternalStoragePermission() {

    }

    open fun haveCameraPermission() {

    }

    open fun requestPermissionFail(permissions: String) {

    }

    /**
     * Returns true below M, where permissions are granted at install, or when the permission is
     * already held. Otherwise it starts an asynchronous request and returns false, and the answer
     * comes to onRequestPermissionsResult.
     */
    fun checkAccessFineLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //没有权限
                ActivityCompat.requestPermissions(
                    this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Q on, background location joins the same request. The result
                        // handler still keys off the first entry, fine location.
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    }, REQUEST_READ_PERMISSION
                )
                return false
            }
        }
        return true
    }

    /**
     * Same pattern as checkAccessFineLocationPermission; a grant reaches
     * haveWriteExternalStoragePermission.
     */
    fun checkWriteExternalStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //没有权限
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_READ_PERMISSION
                )
                return false
            }
        }
        return true
    }

    /**
     * Same pattern; a grant reaches haveRecordAudioPermission, and a denial reaches
     * requestPermissionFail with RECORD_AUDIO.
     */
    fun checkRecordAudioPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //没有权限
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    ), REQUEST_READ_PERMISSION
                )
                return false
            }
        }
        return true
    }


    /**
     * Same pattern; a grant reaches haveCameraPermission.
     */
    fun checkCameraPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //没有权限
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA
                    ), REQUEST_READ_PERMISSION
                )
                return false
            }
        }
        return true
    }

    /**
     * A named infix call binds tighter than >=, so this reads as (screenLayout and SIZE_MASK) >=
     * SIZE_LARGE, which covers both large and xlarge layouts.
     */
    private val isTablet
        get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

}
