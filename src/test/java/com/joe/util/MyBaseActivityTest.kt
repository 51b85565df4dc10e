/*
 * Robolectric tests for the base screen: its wait overlay, its toasts, its permission checks and
 * how permission results reach the hooks. HookActivity records each hook it receives, and the
 * tests compare that record, the popup, the toasts and the requested permissions with expected
 * values. The wait overlay counts shows against hides and keeps the back key from finishing the
 * screen while it is up.
 */
package com.joe.util

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.joe.util.base.MyBaseActivity
import com.joe.write_uhf.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A screen of an app built on MyBaseActivity, noting which permission hook ran. */
class HookActivity : MyBaseActivity() {
    override val layoutId = R.layout.activity_login
    /**
     * Names of the hooks that were called, in call order.
     */
    val hooks = mutableListOf<String>()
    override fun haveCameraPermission() { hooks += "camera" }
    override fun haveWriteExternalStoragePermission() { hooks += "storage" }
    override fun haveRecordAudioPermission() { hooks += "audio" }
    override fun requestPermissionFail(permissions: String) { hooks += "fail $permissions" }
}

@RunWith(RobolectricTestRunner::class)
class MyBaseActivityTest {
    private val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
    private val app = RuntimeEnvironment.getApplication()

    private fun back() = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun waitOverlayStaysWhileShowsOutnumberHidesAndHoldsTheBackKey() {
        activity.showWaitWindow()
        activity.showWaitWindow("上传中")
        // One popup serves both shows, and it displays the latest text.
        val popup = shadowOf(app).latestPopupWindow
        val wait = popup.contentView.findViewById<TextView>(R.id.stv_wait)
        assertEquals("上传中", wait.text)
        // Setting progress text hides the wait label.
        activity.setWaitWindowInfo("50%")
        assertEquals("50%", popup.contentView.findViewById<TextView>(R.id.tv_progress).text)
        assertEquals(View.GONE, wait.visibility)
        // While the overlay is up, back must not finish the screen.
        back()
        assertFalse(activity.isFinishing)
        // Two shows need two hides: the first leaves the popup up, and the second closes it and
        // restores the default text.
        activity.hideWaitWindow()
        assertTrue(popup.isShowing)
        activity.hideWaitWindow()
        assertFalse(popup.isShowing)
        assertEquals(string(R.string.wait_wait), wait.text)
        // With the overlay gone, back finishes the screen as usual.
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelToastReplacesThePreviousOne() {
        activity.showToast(R.string.network_exception)
        assertEquals(string(R.string.network_exception), ShadowToast.getTextOfLatestToast())
        activity.showCancelToast("第一条")
        activity.showCancelToast("第二条")
        val toasts = shadowOf(app).shownToasts
        assertEquals("第二条", ShadowToast.getTextOfLatestToast())
        // Each cancel toast cancels the one before it; the plain toast shown first is left alone.
        assertTrue(shadowOf(toasts[toasts.size - 2]).isCancelled)
        assertFalse(shadowOf(toasts[0]).isCancelled)
    }

    @Test
    fun checksAskOnlyForWhatIsNotHeld() {
        // a second request while one is open is answered at once with empty arrays
        assertFalse(activity.checkCameraPermission() || activity.checkCameraPermission())
        // A check that has to ask for a permission calls no hook.
        assertEquals(emptyList<String>(), activity.hooks)
        // The location check asks for fine and background access together.
        val asked = mapOf<(HookActivity) -> Boolean, List<String>>(
            HookActivity::checkCameraPermission to listOf(Manifest.permission.CAMERA),
            HookActivity::checkRecordAudioPermission to listOf(Manifest.permission.RECORD_AUDIO),
            HookActivity::checkWriteExternalStoragePermission to listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            HookActivity::checkAccessFineLocationPermission to
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        for ((check, permissions) in asked) {
            // Each check uses a fresh screen, so no earlier request is still open.
            val screen = Robolectric.buildActivity(HookActivity::class.java).setup().get()
            assertFalse(check(screen))
            assertEquals(permissions, shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
            // Once the permissions are granted, the same check returns true without asking.
            shadowOf(app).grantPermissions(*permissions.toTypedArray())
            assertTrue(check(screen))
        }
    }

    @Test
    fun resultsCallTheHookOfTheFirstPermission() {
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // With request code 1000, a grant calls the hook of the first permission, and fine
        // location records nothing. A denial or an empty result calls requestPermissionFail with
        // that permission, and any other request code is ignored.
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.CAMERA), granted)
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), granted)
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.RECORD_AUDIO), granted)
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), granted)
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.CAMERA), denied)
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.CAMERA), intArrayOf())
        activity.onRequestPermissionsResult(7, arrayOf(Manifest.permission.CAMERA), denied)
        assertEquals(listOf("camera", "storage", "audio", "fail ${Manifest.permission.CAMERA}",
            "fail ${Manifest.permission.CAMERA}"), activity.hooks)
    }
}
