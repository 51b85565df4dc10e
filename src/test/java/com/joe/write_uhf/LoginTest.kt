/*
 * Drives LoginActivity against the local LabelServer. It covers a typed login, reuse of the saved
 * credentials, the form's error cases, the permission flow for a saved login, and the library's
 * helper that opens the login screen. Before each test, setUp points HTTP at the server, clears
 * whatever an earlier login left in the process, and grants storage and location. tearDown closes
 * the server, which also removes the proxy properties. startedMain pops started activities off the
 * shadow's queue, so each one it reads is gone for later checks.
 */
package com.joe.write_uhf

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.EditText
import com.joe.util.base.MyBaseApplication
import com.joe.util.sp.SPUtils
import com.joe.util.ui.login.MyBaseLoginActivity
import com.joe.write_uhf.ui.login.LoginActivity
import com.joe.write_uhf.ui.main.MainActivity
import labelserver.LabelServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server with the data
     * file freshly read. That matters because one test removes the "accounts" entry.
     */
    private val server = LabelServer.start()

    @Before
    fun setUp() {
        server.useAsProxy()
        resetLogin()
        grantStorageAndLocation()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Only fills the form and clicks. The reply comes later, so callers wait for its effect
     * themselves.
     */
    private fun login(account: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_account).setText(account)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<Button>(R.id.btn_sure).performClick()
        return activity
    }

    /** Takes the started activities up to MainActivity; the permission dialog is one of them. */
    private fun startedMain(activity: LoginActivity) = generateSequence { shadowOf(activity).nextStartedActivity }
        .any { it.component?.className == MainActivity::class.java.name }

    /**
     * The sequence ends at the first null, and any() stops at the first MainActivity. waitFor
     * keeps polling until one has been started or ten seconds pass.
     */
    private fun waitForMain(activity: LoginActivity) = waitFor("MainActivity") { startedMain(activity) }

    @Test
    fun typedAccountLogsInAndIsRememberedForTheNextStart() {
        val first = login("worker", "123456")
        waitForMain(first)
        assertTrue(first.isFinishing)
        assertEquals("worker", SPUtils.getLoginAccount())
        assertEquals("123456", SPUtils.getLoginPassword())
        // The project ids are the ones in the projects list that the server's login reply carries.
        assertEquals(listOf("1", "2"), MyBaseApplication.projects.map { it.project_id })
        assertEquals("create", MyBaseApplication.step)

        // Only the token is cleared. The saved account and password stay, so a new LoginActivity
        // logs in by itself without the form being touched.
        MyBaseApplication.token = null
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitForMain(next)
        assertTrue(MyBaseApplication.token != null)
    }

    @Test
    fun missingOrWrongCredentialsShowTheirMessageAndKeepTheFormUsable() {
        // Each case expects its toast, both the button and the account field enabled again, and no
        // activity started. The message doubles as the failure text of the last check.
        for ((account, password, message) in listOf(
            Triple("", "123456", string(R.string.account_is_null)),
            Triple("worker", "", string(R.string.password_is_null)),
            Triple("worker", "wrong", "账号或密码错误"))) {
            val activity = login(account, password)
            waitForToast(message)
            assertTrue(activity.findViewById<Button>(R.id.btn_sure).isEnabled)
            assertTrue(activity.findViewById<EditText>(R.id.edt_account).isEnabled)
            assertNull(message, shadowOf(activity).peekNextStartedActivity())
        }
        // any other reply code, here the server's own error, unlocks the form too
        server.data.remove("accounts")
        // The accounts entry is removed only after the loop, because the wrong-password case above
        // needs that list to get its 404 reply.
        val activity = login("worker", "123456")
        waitFor("the form to unlock") { activity.findViewById<Button>(R.id.btn_sure).isEnabled }
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    /**
     * Replays the activity's last permission request with every permission granted. The activity
     * sees the answer only through this call.
     */
    private fun grantRequested(activity: LoginActivity) = shadowOf(activity).lastRequestedPermission.run {
        activity.onRequestPermissionsResult(requestCode, requestedPermissions,
            IntArray(requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    @Test
    fun savedLoginOpensMainOnceStorageIsGrantedButAGrantAloneDoesNot() {
        // Denying both permissions makes a new LoginActivity ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val loggedOut = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        grantRequested(loggedOut)
        // A logged-out screen that is granted its permissions still starts nothing.
        assertFalse(startedMain(loggedOut))

        SPUtils.setLoginAccount("worker")
        SPUtils.setLoginPassword("123456")
        val saved = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With saved credentials but no permissions, the screen reports the missing permission
        // instead of going on to MainActivity.
        waitForToast(string(R.string.not_granted_permission))
        // The app-wide grant comes before the replayed result, so the permission state the
        // activity can query agrees with the answer it receives.
        grantStorageAndLocation()
        grantRequested(saved)
        waitForMain(saved)
    }

    @Test
    fun theLibrarysHelperOpensTheAppsLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        MyBaseLoginActivity.startActivity(activity)
        val intent = shadowOf(activity).nextStartedActivity
        // The library's helper builds the intent without naming this app's class. Resolving the
        // intent through the package manager shows it lands on the app's LoginActivity.
        assertEquals(LoginActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
    }
}
