/*
 * Base login screen. On create it requests permissions, auto-submits any saved account and
 * password, and otherwise submits the typed values when the button is pressed, all through
 * Presenter. Presenter calls back into the MVPView methods here to lock or unlock the inputs, show
 * toasts and report success. On success the credentials are saved. If storage permission is
 * already held, the screen from setClass() is started and this one closed; otherwise navigation
 * waits for the permission result. Subclasses only supply the target class.
 */
package com.joe.util.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.joe.lib.ToastUtils
import com.joe.util.R
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseApplication
import com.joe.util.sp.SPUtils
import com.joe.util.util.DeviceIdUtils
import kotlinx.android.synthetic.main.activity_login.*

@SuppressLint("CheckResult")
abstract class MyBaseLoginActivity : MyBaseActivity(), MVPView {

    // Created on first use in onCreate, with this activity as its view.
    private val mPresenter by lazy { Presenter(this) }

    override val isRemoveStatusBarSpace: Boolean = true

    override val layoutId: Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //动态申请需要的权限
        checkNeedPermission()
        //检查是否保存有账号密码
        if (SPUtils.getLoginAccount().isNotEmpty() && SPUtils.getLoginPassword().isNotEmpty()) {
            // Auto-login runs only when both stored values are non-empty. The same stored values
            // are then shown in the fields.
            val imei = DeviceIdUtils.getDeviceId(this)
            mPresenter.onLogin(SPUtils.getLoginAccount(), SPUtils.getLoginPassword(), imei)
        }
        edt_account.setText(SPUtils.getLoginAccount())
        edt_password.setText(SPUtils.getLoginPassword())
        //登陆
        btn_sure.setOnClickListener {
            // The click is ignored unless checkWriteExternalStoragePermission() returns true.
            // Empty account or password returns before any request is sent.
            if (checkWriteExternalStoragePermission()) {
                val account = edt_account.text.toString()
                val password = edt_password.text.toString()
                if (account.isEmpty()) {
                    showMessage(getString(R.string.account_is_null))
                    return@setOnClickListener
                }
                if (password.isEmpty()) {
                    showMessage(getString(R.string.password_is_null))
                    return@setOnClickListener
                }
                val imei = DeviceIdUtils.getDeviceId(this)
                mPresenter.onLogin(account, password, imei)
            }
        }
    }

    /**
     * 检查是否打开了需要的权限
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkNeedPermission(): Boolean {
        // Only WRITE_EXTERNAL_STORAGE decides the result; location is requested alongside it but
        // never checked. Returning false means a request was just issued, so the caller must not
        // proceed yet.
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
            false
        } else {
            true
        }
    }

    // grantResults[0] is the storage result because storage is first in the requested array. If
    // the results are empty, firstOrNull gives null and nothing happens.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage granted after a login that succeeded without it opens the next screen.
        if (requestCode == REQUEST_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                && MyBaseApplication.token != null) {
            startActivity(Intent(this, setClass()))
            goBack()
        }
    }

    override fun onLoginSuccess() {
        val account = edt_account.text.toString()
        val password = edt_password.text.toString()
        SPUtils.setLoginAccount(account)
        SPUtils.setLoginPassword(password)
        // This check may itself start the permission request, which defers navigation to
        // onRequestPermissionsResult.
        if (checkNeedPermission()) {
            startActivity(Intent(this, setClass()))
            goBack()
        } else {
            showCancelToast(getString(R.string.not_granted_permission))
        }
    }

    override fun lockSureButton() {
        // Presenter callbacks drive these view updates, so they are posted to the main thread.
        runOnUiThread {
            edt_account.isEnabled = false
            edt_password.isEnabled = false
            btn_sure.isEnabled = false
        }
    }

    override fun unlockSureButton() {
        runOnUiThread {
            edt_account.isEnabled = true
            edt_password.isEnabled = true
            btn_sure.isEnabled = true
        }
    }

    override fun showMessage(msg: String) {
        runOnUiThread {
            ToastUtils.showCancelToast(msg)
        }
    }

    // Activity class that is started after a successful login.
    abstract fun setClass(): Class<*>

    companion object {
        // Must match the code checked in onRequestPermissionsResult.
        private const val REQUEST_PERMISSION = 10000

        // Setting the package limits the launcher intent to this app's own activities.
        fun startActivity(activity: MyBaseActivity) {
            // The login screen is an app's subclass of this one, and the app's launcher.
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName)
            activity.startActivity(intent)
        }
    }
}
