/*
 * Callbacks a login screen gives its presenter for button locking, messages and success.
 */
package com.joe.util.ui.login

interface MVPView {
    fun onLoginSuccess()
    fun lockSureButton()
    fun unlockSureButton()
    fun showMessage(msg: String)
}
