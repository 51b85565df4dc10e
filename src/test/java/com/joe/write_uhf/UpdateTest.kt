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
        resetLogin()
        loginAsWorker()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the install request") { shadowOf(activity).peekNextStartedActivity() != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog
        assertEquals(string(R.string.download_complete_installing),
            dialog.requireView().findViewById<TextView>(R.id.tv_tips).text)
        assertEquals(100, dialog.requireView().findViewById<ProgressBar>(R.id.progress).progress)
        val apk = File(activity.getExternalFilesDir(""), "apk.apk")
        assertArrayEquals(File("stubs/label-server/write_uhf-1.2.apk").readBytes(), apk.readBytes())
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.joe.write_uhf.fileprovider/apk/apk.apk", install.data.toString())
    }

    @Test
    fun noNewerVersionOpensNoDialog() {
        server.data.getJSONObject("latest")["version"] = "1.1"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the update check") { "POST /mark/api/update" in server.calls }
        idleFor(300)
        assertNull(activity.supportFragmentManager.findFragmentByTag("UpdateDialog"))
    }
}
