/*
 * Callbacks for the main screen: wait window, label ID, messages, APK download progress and the
 * update dialog.
 */
package com.joe.write_uhf.ui.main

interface MVPView {
    fun showWaitWindow()
    fun onShowLabelID(id: String)
    fun hideWaitWindow()
    fun showMessage(msg: String)
    fun onCallbackDownloadProgress(t: Int)
    fun onDownloadAPKSuccess()
    fun showUpdateDialog(t: String)
    fun hideUpdateDialog()
}
