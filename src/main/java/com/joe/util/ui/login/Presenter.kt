/*
 * Runs a login: it locks the view's inputs, passes the request to the shared DataModel and relays
 * its callbacks to the view. Only onFail re-enables the inputs, so after success they stay locked
 * while the view navigates away.
 */
package com.joe.util.ui.login

import com.joe.util.model.DataModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.DataCallback

class Presenter(private val view: MVPView) {
    private val mDataModel: DataModel = DataModelImpl.getInstance()

    fun onLogin(account: String, password: String, imei: String) {
        view.lockSureButton()
        mDataModel.onLogin(account, password, imei, object : DataCallback<String>() {
            override fun onFail() {
                view.unlockSureButton()
            }

            override fun onCallbackMsg(msg: String) {
                view.showMessage(msg)
            }

            override fun onSuccess() {
                view.onLoginSuccess()
            }
        })
    }
}
