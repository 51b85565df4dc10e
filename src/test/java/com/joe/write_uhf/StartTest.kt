/*
 * Checks app startup with no server: the application is MyApplication, the base library holds it
 * as its context, the launcher intent resolves to LoginActivity, and a LoginActivity built from
 * that intent shows the account and password fields and the confirm button. The !! calls fail the
 * test if there is no launch intent or no component.
 */
package com.joe.write_uhf

import android.view.View
import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.joe.util.base.MyBaseApplication
import com.joe.write_uhf.application.MyApplication
import com.joe.write_uhf.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertEquals(app, MyBaseApplication.context)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        listOf(R.id.edt_account, R.id.edt_password).forEach {
            assertEquals(View.VISIBLE, activity.findViewById<EditText>(it).visibility)
        }
        assertTrue(activity.findViewById<Button>(R.id.btn_sure).isShown)
    }
}
