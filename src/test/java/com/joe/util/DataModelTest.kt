/*
 * Robolectric tests of the data model against a local label server that each test starts, routes
 * traffic to as a proxy and closes afterwards. A test logs in with an account, calls a model
 * method with an Outcome as its callback and awaits the result, then checks the data, the success
 * flag or the server's message. The tests cover image upload, the four step forms, unknown labels,
 * reporting and listing label IDs, image downscaling and the GPS location update.
 */
package com.joe.util

import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import com.joe.util.base.MyBaseApplication
import com.joe.util.entity.AppearanceData
import com.joe.util.entity.BlankingData
import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.TheFinishedProductsData
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.model.impl.FileModelImpl
import com.joe.util.util.OkHttpUtils
import com.joe.write_uhf.Outcome
import com.joe.write_uhf.grantStorageAndLocation
import com.joe.write_uhf.loginAsWorker
import labelserver.LabelServer
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataModelTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server and freshly
     * seeded IDs.
     */
    private val server = LabelServer.start()
    private val model = DataModelImpl.getInstance()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.useAsProxy()
        // Seeds three written label IDs: two under project 1 and one under project 2.
        server.writtenIds["260101000001"] = "1"
        server.writtenIds["260101000002"] = "2"
        server.writtenIds["260101000003"] = "1"
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun uploadedImageComesBackAsItsUrl() {
        loginAsWorker()
        val file = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // The result keeps the local path, and downloading its urlPath must return the same bytes.
        val image = Outcome<ImageData>().also { model.onUploadImage(file.path, it) }.await().data!!
        assertEquals(file.path, image.filePath)
        val served = OkHttpUtils.getInstants().newCall(Request.Builder().url(image.urlPath).build()).execute()
        assertArrayEquals(file.readBytes(), served.body()!!.bytes())
    }

    @Test
    fun eachStepFormIsPushedUpdatedAndReadBackWithTheLabel() {
        val label = "260101000001"
        val forms = listOf(
            "worker" to BlankingData().apply { batch = "B7"; material = 1 },
            "moulder" to NotFinishedProductsData().apply { modelNo = "M3"; model = 1 },
            "inspector" to TheFinishedProductsData().apply { water = 1 },
            "shipper" to AppearanceData().apply { ok = 1 })
        // Each form is pushed by its own account. The first push succeeds, a repeat is refused
        // with the server's message, and an update with changed values succeeds.
        for ((account, form) in forms) {
            loginAsWorker(account)
            assertTrue(Outcome<String>().also { model.onPushStepInfo(label, form, it) }.await().succeeded)
            val again = Outcome<String>().also { model.onPushStepInfo(label, form, it) }.await()
            assertEquals("该工序已提交", again.msg)
            // Changes one field from 1 to 2, so the read-back below shows that the update, not the
            // push, is what is stored.
            when (form) {
                is BlankingData -> form.material = 2
                is NotFinishedProductsData -> form.model = 2
                is TheFinishedProductsData -> form.water = 2
                is AppearanceData -> form.ok = 2
            }
            assertTrue(Outcome<String>().also { model.onUpdateStepInfo(label, form, it) }.await().succeeded)
        }
        val info = Outcome<LabelInfo>().also { model.onGetLabelInfo(label, it) }.await().data!!
        assertEquals(label, info.labelData.id)
        assertEquals("B7", info.blankingData.batch)
        assertEquals(2, info.blankingData.material)
        assertEquals("M3", info.notFinishedProductsData.modelNo)
        assertEquals(2, info.notFinishedProductsData.model)
        assertEquals(2, info.theFinishedProductsData.water)
        assertEquals(2, info.appearanceData.ok)
        // The sign step was never pushed, and its ok is expected to read -1.
        assertEquals(-1, info.signData.ok)
        // Each step is logged twice, once for the push and once for the update; the refused repeat
        // adds no entry.
        assertEquals(listOf("create", "create", "half", "half", "created", "created", "out", "out"),
            info.logsData.logs.map { it.step })
    }

    @Test
    fun stepOfAnUnknownLabelIsRefusedWithTheServersMessage() {
        loginAsWorker()
        // An unknown label fails with the server's own message, for both writing and reading.
        val push = Outcome<String>().also { model.onPushStepInfo("999999999999", BlankingData(), it) }.await()
        assertTrue(push.failed)
        assertEquals("标签不存在", push.msg)
        val read = Outcome<LabelInfo>().also { model.onGetLabelInfo("999999999999", it) }.await()
        assertEquals("标签不存在", read.msg)
    }

    @Test
    fun reportedIdIsRecordedOnlyForTheProjectThatWasIssuedIt() {
        loginAsWorker()
        val id = Outcome<String>().also { model.onGetLabelID("1", it) }.await().data!!
        assertTrue(Outcome<String>().also { model.onUpdateLabelID(id, "1", it) }.await().succeeded)
        assertEquals("1", server.writtenIds[id])
        // An ID that was not issued to project 1 is refused, and the server's message is passed
        // through.
        val other = Outcome<String>().also { model.onUpdateLabelID("269999000001", "1", it) }.await()
        assertTrue(other.failed)
        assertEquals("该项目没有发放此标签ID", other.msg)
    }

    @Test
    fun labelIndexListsTheProjectsIds() {
        loginAsWorker()
        val ids = Outcome<List<LabelIDData>>().also { model.onGetLabelIDIndex("1", it) }.await().data!!
        // The IDs are sorted because the listing order is not asserted; 260101000002 belongs to
        // project 2 and is left out.
        assertEquals(listOf("260101000001", "260101000003"), ids.map { it.id }.sorted())
    }

    @Test
    fun formatImageWritesAHalfSizeJpegIntoTheExternalCache() {
        val source = File(app.cacheDir, "big.png")
        // An 80×40 PNG written with the JVM's ImageIO.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", source)
        val result = FileModelImpl.instance.formatImage(source.path)
        assertEquals(app.externalCacheDir, result.parentFile)
        assertTrue(result.name.endsWith(".jpg") && result.length() > 0)
        val bitmap = BitmapFactory.decodeFile(result.path)
        // Half size: 80×40 becomes 40×20.
        assertEquals(40 to 20, bitmap.width to bitmap.height)
    }

    @Test
    fun gpsFixReplacesTheLocation() {
        grantStorageAndLocation()
        // Reset before getLocation, so the location manager comes from this test's app.
        com.joe.write_uhf.resetSystemService()
        (app as MyBaseApplication).getLocation()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // The update can arrive later, so the test polls until the latitude changes.
        com.joe.write_uhf.waitFor("the fix") { MyBaseApplication.location.latitude == 31.2 }
        assertEquals(121.5, MyBaseApplication.location.longitude, 0.0)
    }
}
