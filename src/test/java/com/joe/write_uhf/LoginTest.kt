package com.joe.write_uhf

import android.widget.Button
import android.widget.EditText
import com.joe.util.base.MyBaseApplication
import com.joe.util.sp.SPUtils
import com.joe.write_uhf.ui.login.LoginActivity
import com.joe.write_uhf.ui.main.MainActivity
import labelserver.LabelServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = LabelServer.start()

    @Before
    fun setUp() {
        server.useAsProxy()
        resetLogin()
        grantStorageAndLocation()
    }

    @After
    fun tearDown() = server.close()

    private fun login(account: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_account).setText(account)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<Button>(R.id.btn_sure).performClick()
        return activity
    }

    private fun waitForMain(activity: LoginActivity) = waitFor("MainActivity") {
        shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
    }

    @Test
    fun typedAccountLogsInAndIsRememberedForTheNextStart() {
        val first = login("worker", "123456")
        waitForMain(first)
        assertTrue(first.isFinishing)
        assertEquals("worker", SPUtils.getLoginAccount())
        assertEquals("123456", SPUtils.getLoginPassword())
        assertEquals(listOf("1", "2"), MyBaseApplication.projects.map { it.project_id })
        assertEquals("create", MyBaseApplication.step)

        MyBaseApplication.token = null
        val next = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitForMain(next)
        assertTrue(MyBaseApplication.token != null)
    }

    @Test
    fun missingOrWrongCredentialsShowTheirMessageAndKeepTheFormUsable() {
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
    }
}
