/*
 * Tests MainActivity's update check against the local LabelServer. When the server's latest
 * version is newer than the one the app sends, an UpdateDialog downloads the APK and hands it to
 * the installer. A recreated screen ends up with exactly one dialog. An equal version opens none.
 * setUp clears FileProvider's cached roots by reflection, then logs in, so the update call has a
 * token.
 */
package com.joe.write_uhf

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.joe.write_uhf.ui.main.MainActivity
import com.joe.write_uhf.ui.main.dialog.UpdateDialog
import labelserver.LabelServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val server = LabelServer.start()

    @Before
    fun setUp() {
        server.useAsProxy()
        // FileProvider keeps the first test's files dir for the process; each test has its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        resetLogin()
        loginAsWorker()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The installer intent is started only once the download has finished, so it is the signal
        // to wait for.
        waitFor("the install request") { shadowOf(activity).peekNextStartedActivity() != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        assertEquals(string(R.string.download_complete_installing),
            dialog.requireView().findViewById<TextView>(R.id.tv_tips).text)
        assertEquals(100, dialog.requireView().findViewById<ProgressBar>(R.id.progress).progress)
        val apk = File(activity.getExternalFilesDir(""), "apk.apk")
        // The saved file must equal, byte for byte, the APK the server serves from beside its data
        // file.
        assertArrayEquals(File("stubs/label-server/write_uhf-1.2.apk").readBytes(), apk.readBytes())
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer gets a content URI from the app's FileProvider, not a file path.
        assertEquals("content://com.joe.write_uhf.fileprovider/apk/apk.apk", install.data.toString())
    }

    @Test
    fun aMainScreenRecreatedWithTheDialogOpenChecksAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the dialog") { controller.get().supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        val old = controller.get()
        // recreate() keeps the same controller but builds a new activity instance, which has its
        // own fragment manager state.
        val activity = controller.recreate().get()
        // the first screen's download still reports, to the dialog that went with it
        old.onCallbackDownloadProgress(50)
        old.onDownloadAPKSuccess()
        waitFor("the new dialog's install") {
            (activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog?)?.view
                ?.findViewById<TextView>(R.id.tv_tips)?.text == string(R.string.download_complete_installing)
        }
        // Exactly one UpdateDialog means the new screen's own check did not add a second dialog.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is UpdateDialog })
    }

    @Test
    fun noNewerVersionOpensNoDialog() {
        // The server offers an update only when latest is greater part by part. For example, 1.1
        // against 1.1 compares as 0, so it answers update false.
        server.data.getJSONObject("latest")["version"] = "1.1"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the update check") { "POST /mark/api/update" in server.calls }
        // The call is already logged once its reply is sent. The 300 ms lets that reply reach the
        // app before checking that no dialog was added.
        idleFor(300)
        assertNull(activity.supportFragmentManager.findFragmentByTag("UpdateDialog"))
    }
}
