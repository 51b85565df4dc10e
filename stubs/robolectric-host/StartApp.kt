// The host for starting write_uhf here: Robolectric stands in for Android on this machine. Not a
// test; the README's start command runs it (mvn -B -q test -Dtest=StartApp). It starts the label
// server stand-in and points the app's URLs at it, puts tags in range of the UHF module stand-in,
// lets Robolectric create the application from the manifest and launch the launcher activity, and
// prints the screen. With -Dlogin=ACCOUNT:PASSWORD it types them into the screen's two fields,
// presses its button like a user, and prints the screen that this opens.
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mitalor.connect.port.UhfModule
import labelserver.LabelServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        LabelServer.start().use { server ->
            server.useAsProxy()
            System.setProperty(UhfModule.TAGS, System.getProperty(UhfModule.TAGS, "E20000172211014418900001"))
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
            // the user allows what the app asks for
            shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
            var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            print(activity)
            val login = System.getProperty("login") ?: return
            val fields = views(activity).filterIsInstance<EditText>()
            fields[0].setText(login.substringBefore(':'))
            fields[1].setText(login.substringAfter(':'))
            views(activity).first { it is Button }.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                idle()
            }
            activity = launch(shadowOf(activity).nextStartedActivity ?: return println("(no screen opened)"))
            print(activity)
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { repeat(10) { idle() } }
    }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            all.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.findViewById(android.R.id.content))
        return all
    }

    private fun print(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        views(activity).filter { it !is ViewGroup }.forEach { view ->
            val text = (view as? TextView)?.run { text.toString().ifEmpty { hint?.let { "($it)" } ?: "" } }.orEmpty()
            println("  " + view.javaClass.simpleName + (if (text.isEmpty()) "" else ": $text"))
        }
    }
}
