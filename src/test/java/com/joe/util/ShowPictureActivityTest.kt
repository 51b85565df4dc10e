/*
 * Robolectric tests for ShowPictureActivity, opened the way the app opens it: through its
 * startActivity helper, called from a LoginActivity host. One test shows a local PNG and checks
 * the toolbar title, the size label and how taps toggle the bars. The other uploads the same PNG
 * to the local LabelServer and shows it by URL. That second test must route HTTP through the
 * server and log in first, because the server refuses every call but login that has no token.
 */
package com.joe.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.joe.util.entity.ImageData
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.ui.commom.ShowPictureActivity
import com.joe.write_uhf.Outcome
import com.joe.write_uhf.loginAsWorker
import com.joe.write_uhf.ui.login.LoginActivity
import com.joe.write_uhf.waitFor
import labelserver.LabelServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShowPictureActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun show(data: ImageData): ShowPictureActivity {
        // startActivity needs an activity to start from. Robolectric only records the intent the
        // host starts, so the intent is taken from the host's shadow and a second controller
        // builds the picture screen from it, extras and all.
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShowPictureActivity.startActivity(host, data, "管片照片")
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ShowPictureActivity::class.java, intent).setup().get()
    }

    /**
     * Each call writes a 60 by 30 black RGB PNG to the same cache file, replacing what was there.
     */
    private fun photo() = File(app.cacheDir, "photo.png").also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(60, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }

    @Test
    fun fileImageShowsUnderItsNameAndATapTogglesTheBars() {
        val activity = show(ImageData(false).apply { filePath = photo().path })
        val toolbar = activity.findViewById<Toolbar>(R.id.my_toolbar)
        val image = activity.findViewById<ImageView>(R.id.pv_image)
        val size = activity.findViewById<TextView>(R.id.tv_size)
        assertEquals("管片照片", toolbar.title)
        // The drawable is not set when setup returns, so this loop idles the main looper until it
        // is.
        waitFor("the image") { image.drawable != null }
        assertEquals(View.GONE, size.visibility)
        image.performClick()
        // The first tap takes both bars to INVISIBLE, even though the size label started out GONE.
        // The second tap then makes both VISIBLE.
        assertEquals(View.INVISIBLE to View.INVISIBLE, toolbar.visibility to size.visibility)
        image.performClick()
        assertEquals(View.VISIBLE to View.VISIBLE, toolbar.visibility to size.visibility)
    }

    @Test
    fun urlImageIsFetchedFromTheServer() {
        LabelServer.start().use { server ->
            server.useAsProxy()
            loginAsWorker()
            // The upload goes through the app's data model with an Outcome callback. The !! fails
            // the test if the reply carried no data.
            val uploaded = Outcome<ImageData>().also { DataModelImpl.getInstance().onUploadImage(photo().path, it) }.await().data!!
            val activity = show(ImageData(true).apply { urlPath = uploaded.urlPath })
            waitFor("the image") { activity.findViewById<ImageView>(R.id.pv_image).drawable != null }
            // The server logs each answered call as "METHOD /path". This proves the drawable came
            // over HTTP from the server's upload file path.
            assertEquals(true, server.calls.any { it.startsWith("GET /mark/upload/files/") })
        }
    }
}
