/*
 * Robolectric tests for the static helpers: copying a file behind a URI, float addition, colour
 * order conversions, file-name splitting, text replacement, time formatting and relative times,
 * network time, the shared system-service holder and toasts. Each test feeds fixed inputs and
 * compares exact outputs, so the worked values act as a specification.
 */
package com.joe.lib

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.joe.write_uhf.resetSystemService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fileFromUriIsACopyUnderTheUrisName() {
        // 5000 bytes counting 0 to 255 repeatedly, so a truncated or reordered copy fails the byte
        // comparison.
        val source = File(app.cacheDir, "in/scan.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000) { it.toByte() }) }
        val out = File(app.filesDir, "out").apply { mkdirs() }
        val copy = AndroidFileUtils.getFileFromUri(app, out.path, Uri.fromFile(source))
        assertEquals(File(out, "scan.jpg"), copy)
        assertArrayEquals(source.readBytes(), copy.readBytes())
        // A URI without a path gives an empty name.
        assertEquals("", AndroidFileUtils.getFileNameFromUri(Uri.parse("content://media")))
    }

    @Test
    fun floatAddKeepsThePrintedDigits() {
        // The sum must equal the float literal 3.3f, the digits as printed.
        assertEquals(3.3f, CalculateUtil.floatAdd(1.1f, 2.2f))
    }

    @Test
    fun colorsConvertBetweenTheirOrders() {
        // Surrounding spaces are trimmed, red and blue swap and alpha stays, so 80 11 22 33
        // becomes 80 33 22 11.
        assertEquals("#80332211", ColorUtils.argb2abgr(" #80112233 "))
        assertEquals("#80112233", ColorUtils.abgr2argb("#80332211"))
        // KML order is alpha, blue, green, red, so ff 00 00 ff is opaque red. The short "ff" lands
        // in the red byte with alpha 0, and unparsable text gives black.
        assertEquals(Color.RED, ColorUtils.parseKMLColor("ff0000ff"))
        assertEquals(Color.argb(0, 255, 0, 0), ColorUtils.parseKMLColor("ff"))
        assertEquals(Color.BLACK, ColorUtils.parseKMLColor("zz0000ff"))
        // KML output has no # and is upper case; Android output keeps the #, even with alpha 00.
        assertEquals("FF0000FF", ColorUtils.colorAsKML(Color.RED))
        assertEquals("#00FF0000", ColorUtils.colorAsAndroid(0x00FF0000))
        val color = Color.argb(0x80, 0x11, 0x22, 0x33)
        assertEquals("#80112233", ColorUtils.getStringARGBColor(color))
        assertEquals("#80332211", ColorUtils.getStringABGRColor(color))
        // RGBA moves alpha to the end, so 80112233 becomes 11223380.
        assertEquals("#11223380", ColorUtils.getStringRGBAColor(color))
        assertEquals(color, ColorUtils.getIntARGBColor("#11223380"))
        assertEquals(color, ColorUtils.getARGBColorFromABGR("#80332211"))
        assertEquals(color, ColorUtils.getARGBColorFromRGBA("#11223380"))
        assertEquals(Color.BLACK, ColorUtils.getARGBColorFromABGR("#zz332211"))
        // A random colour keeps the alpha, and each of its channels is no higher than the given
        // one.
        val random = ColorUtils.getRandomColor(color)
        assertEquals(0x80, Color.alpha(random))
        assertTrue(Color.red(random) <= 0x11 && Color.green(random) <= 0x22 && Color.blue(random) <= 0x33)
    }

    @Test
    fun fileNamesSplitAtTheLastDot() {
        // Names split at the last dot: a.tar.gz gives name a.tar and suffix gz. A trailing dot or
        // no dot gives an empty suffix, and null passes through.
        assertEquals("a.tar", StringUtils.fileGetName("a.tar.gz"))
        assertEquals("name", StringUtils.fileGetName("name."))
        assertEquals(null, StringUtils.fileGetName(null))
        assertEquals("gz", StringUtils.fileGetSuffix("a.tar.gz"))
        assertEquals("", StringUtils.fileGetSuffix("name."))
        assertEquals("", StringUtils.fileGetSuffix("noext"))
    }

    @Test
    fun textReplacementsSwapEveryOccurrence() {
        // 二十三 becomes 23 and 零 becomes 0; 十 alone is 10, 十一 is 11 and 二十 is 20.
        assertEquals("第23环0", StringUtils.replaceChineseNumber("第二十三环零"))
        assertEquals("11 20 10", StringUtils.replaceChineseNumber("十一 二十 十"))
        assertEquals("a-b-c", StringUtils.replaceWhat("a b c", " ", "-"))
        assertEquals(null, StringUtils.replaceWhat(null, " ", "-"))
        assertEquals("abc", StringUtils.separationWhat("a b c", " "))
        assertEquals("a b", StringUtils.separationWhat("a b", null))
    }

    @Test
    fun timesFormatParseAndReadAsAgo() {
        val stamp = TimeUtils.timeFormat("2026-12-18 13:05:09", TimeUtils.PATTERN_TWO)
        assertEquals("20261218130509", TimeUtils.timeFormat(stamp, TimeUtils.PATTERN_SIX))
        assertEquals("2026-12-18 13:05:09", TimeUtils.timeFormat(stamp, TimeUtils.PATTERN_ONE))
        // 90061 s is 25 h 1 min 1 s; hours are not wrapped at 24.
        assertEquals("25:01:01", TimeUtils.onFormatHHMMSS(90061))
        assertEquals("00:00:09", TimeUtils.onFormatHHMMSS(9))
        val now = System.currentTimeMillis()
        // 179 s ago and a time in the future both read as just now; 599 s is 9.98 minutes, shown
        // as 9.
        assertEquals("刚刚", TimeUtils.getRefreshTime(now - 179_000))
        assertEquals("刚刚", TimeUtils.getRefreshTime(now + 600_000))
        assertEquals("9分钟前", TimeUtils.getRefreshTime(now - 599_000))
        assertEquals("2小时前", TimeUtils.getRefreshTime(now - 2 * 3_600_000L - 5_000))
        assertEquals("3天前", TimeUtils.getRefreshTime(now - 3 * 86_400_000L - 5_000))
        assertEquals("刚刚", TimeUtils.getRefreshTime("not a time", TimeUtils.PATTERN_TWO))
    }

    @Test
    fun networkTimeIsZeroWhenTheServerCannotBeReached() {
        // Opening and closing a socket on port 0 yields a loopback port with nothing listening, so
        // the proxy connection is refused.
        val closedPort = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", closedPort.toString())
        try {
            assertEquals(0L, TimeUtils.getNetworkTime())
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }

    @Test
    fun systemServiceFetchesEachManagerOnceFromTheFirstContext() {
        // Clears the shared instance so that this test's app is the first context.
        resetSystemService()
        val services = SystemService.get(app)
        // get(null) returns the instance made from the first context.
        assertTrue(services === SystemService.get(null))
        assertTrue(services.locationManager === app.getSystemService(Context.LOCATION_SERVICE))
        assertTrue(services.clipboardManager === services.clipboardManager)
        listOf(services.cameraManager, services.inputMethodManager, services.notificationManager,
            services.powerManager, services.sensorManager, services.telephonyManager, services.windowManager)
            .forEach { assertTrue(it != null) }
    }

    @Test
    fun toastsShowTheirTextWhereAsked() {
        ToastUtils.showToast("一", Toast.LENGTH_LONG, Gravity.TOP)
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().gravity)
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        ToastUtils.showCancelToast("二", Toast.LENGTH_SHORT, Gravity.BOTTOM)
        assertEquals("二", ShadowToast.getTextOfLatestToast())
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().gravity)
    }
}
