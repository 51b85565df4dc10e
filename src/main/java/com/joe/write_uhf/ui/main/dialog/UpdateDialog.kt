/*
 * Shows a dialog that cannot be dismissed, starts an APK download through the host activity,
 * displays the progress values the activity passes in, and on success updates the tip text and
 * installs the file. show(url) must run first, because it sets the file that onDownloadAPKSuccess
 * installs.
 */
package com.joe.write_uhf.ui.main.dialog

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.joe.read_uhf.base.MyBaseFragmentDialog
import com.joe.util.util.InstallUtil
import com.joe.write_uhf.R
import com.joe.write_uhf.ui.main.MainActivity
import java.io.File

class UpdateDialog(activity: MainActivity? = null) : MyBaseFragmentDialog(activity) {
    
    private lateinit var mFile: File

    private lateinit var activity:MainActivity

    init {
        // With no activity given, the field stays unset, so show and onDownloadAPKSuccess then
        // fail.
        if (activity != null) this.activity = activity
    }

    override fun setLayoutId(): Int = R.layout.dialog_update

    override fun afterCreateView(view: View, savedInstanceState: Bundle?) {
        // The user cannot close the dialog while the download runs.
        setCancelable(false)
    }

    fun show(url: String){
        show()
        // The APK is downloaded into the app's external files directory
        mFile = File(activity.getExternalFilesDir(""), "apk.apk")
        activity.toDownloadAPK(url,mFile.absolutePath)
    }

    fun setProgress(t: Int){
        // A dialog dropped with its re-created activity has no view left to update.
        view?.findViewById<ProgressBar>(R.id.progress)?.progress = t
    }

    fun onDownloadAPKSuccess(){
        view?.findViewById<TextView>(R.id.tv_tips)?.text = activity.getString(R.string.download_complete_installing)
        InstallUtil.onInstall(activity, mFile)
    }
}
