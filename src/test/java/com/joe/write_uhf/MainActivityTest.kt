/*
 * Tests MainActivity against the local LabelServer and a UHF module driven by the UhfModule.TAGS
 * and POWER system properties. setUp logs in as worker, and tearDown clears both properties so the
 * next test starts without them. Holding key 134 starts an inventory round. The main flow is read
 * a tag, accept (the server issues a label id), then write (the server records the id as written).
 * Later checks read the written EPC back and see failed and empty rounds. Toasts are the main
 * signal, so ShadowToast is reset wherever the same text could already be the latest one.
 */
package com.joe.write_uhf

import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.joe.util.entity.ProjectData
import com.joe.write_uhf.ui.main.MainActivity
import com.mitalor.connect.port.UhfModule
import labelserver.LabelServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = LabelServer.start()

    @Before
    fun setUp() {
        server.useAsProxy()
        // The latest version in the server's data is set to 1.1, the value UpdateTest uses when it
        // checks that no update dialog opens.
        server.data.getJSONObject("latest")["version"] = "1.1"
        resetLogin()
        loginAsWorker()
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(UhfModule.TAGS)
        System.clearProperty(UhfModule.POWER)
    }

    private fun start(tags: String): MainActivity {
        // The tag list is set before the activity is built. Tags are separated by commas, and the
        // last test uses the tag:value form.
        System.setProperty(UhfModule.TAGS, tags)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.epc() = findViewById<TextView>(R.id.tv_epc).text.toString()

    /** Holds key 134 until a round has ended and shown its result, then releases it. */
    private fun MainActivity.read(done: MainActivity.() -> Boolean) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 134))
        waitFor("an inventory round") { done() }
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, 134))
    }

    private fun MainActivity.click(id: Int) = findViewById<Button>(id).performClick()

    @Test
    fun startPowersTheModuleAndListsTheLoginProjects() {
        val activity = start("")
        val spinner = activity.findViewById<AppCompatSpinner>(R.id.sp_project)
        assertEquals(listOf("一号线管片", "二号线管片"),
            (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as ProjectData).title })
        // With no tags, a round ends with an empty EPC and a toast. The test waits for both.
        activity.read { epc().isEmpty() && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(string(R.string.get_label_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedPowerOnShowsItAndCloses() {
        System.setProperty(UhfModule.POWER, "fail")
        val activity = start("E20000172211014418900001")
        waitForToast(string(R.string.the_electricity_failure))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readShowsTheLastTagAndTheWrittenIdIsReported() {
        val activity = start("E20000172211014418900001,E20000172211014418900002")
        activity.read { epc().isNotEmpty() }
        // With two tags, the last one is shown, split into byte pairs. For example,
        // E20000172211014418900002 becomes "E2 00 00 17 22 11 01 44 18 90 00 02".
        assertEquals("E2 00 00 17 22 11 01 44 18 90 00 02", activity.epc())
        assertEquals(string(R.string.select_label_success), ShadowToast.getTextOfLatestToast())

        activity.click(R.id.btn_accept)
        waitFor("a label id") { activity.findViewById<EditText>(R.id.edt_id).text.isNotEmpty() }
        val id = activity.findViewById<EditText>(R.id.edt_id).text.toString()
        // Accepting fetches the id from GET /mark/label/id. The server keeps it under project "1",
        // the project that was asked for.
        assertEquals("1", server.issuedIds[id])

        activity.click(R.id.btn_write)
        waitForToast(string(R.string.write_tag_success))
        waitFor("the report") { server.writtenIds[id] == "1" }
        activity.findViewById<TextView>(R.id.tv_epc).text = ""
        activity.read { epc().isNotEmpty() }
        // The written id replaces the first six bytes of the tag. For example, "261218000001"
        // gives "26 12 18 00 00 01", followed by the unchanged "01 44 18 90 00 02".
        val written = id.substring(0, 12).chunked(2).joinToString(" ")
        assertEquals("$written 01 44 18 90 00 02", activity.epc())

        // the tags leave the range once a round has reported its tag, before the UI runs its end
        shadowOf(Looper.getMainLooper()).idle()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 134))
        val end = System.currentTimeMillis() + 10_000
        // The loop spins without idling, so the work the round posts stays queued on the main
        // looper. The loop ends once that work appears, and fails after ten seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle) assertTrue(System.currentTimeMillis() < end)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, 134))
        // The tag list is emptied and the module attached again while the round's end is still
        // queued. The waitFor below then lets that end run.
        System.setProperty(UhfModule.TAGS, "")
        UhfModule.attach("/dev/ttyS4@115200")
        waitFor("the failed match") { ShadowToast.showedToast(string(R.string.select_label_error)) }

        // the next round finds no tag and says so
        ShadowToast.reset()
        activity.read { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(string(R.string.get_label_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun writeChecksEachStepAndTheIdDate() {
        val activity = start("E20000172211014418900001:12345678")
        activity.click(R.id.btn_write)
        waitForToast(string(R.string.please_perform_the_first_step))
        // Without this reset, the same text would still be the latest toast and the next wait
        // would pass at once.
        ShadowToast.reset()
        activity.click(R.id.btn_accept)
        waitForToast(string(R.string.please_perform_the_first_step))

        activity.read { epc().isNotEmpty() }
        activity.click(R.id.btn_write)
        waitForToast(string(R.string.please_perform_the_second_step))
        // Each id is refused with the same toast: one is twelve digits with a different leading
        // six, one is only eleven characters, and one contains letters.
        for (bad in listOf("200101000001", "26131800000", "2612AB000001")) {
            activity.findViewById<EditText>(R.id.edt_id).setText(bad)
            activity.click(R.id.btn_write)
            waitForToast("非指定标签")
            ShadowToast.reset()
        }
        // the tag's access password is not the app's, so the module refuses the write
        activity.findViewById<EditText>(R.id.edt_id).setText("261218000001")
        activity.click(R.id.btn_write)
        waitForToast(string(R.string.write_tag_fail))
        // The module's refusal reaches the log with exactly this text.
        assertTrue(ShadowLog.getLogs().any { it.msg == "===failure===BLOCK_WRITE_TAG(0x94) error 0x03" })
    }
}
