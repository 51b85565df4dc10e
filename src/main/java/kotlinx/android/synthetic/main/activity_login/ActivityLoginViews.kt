// The views of activity_login that the Kotlin Android Extensions plugin would have generated;
// written by hand because that plugin does not load under kotlin-maven-plugin.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.joe.util.R

val Activity.edt_account: EditText get() = findViewById(R.id.edt_account)
val Activity.edt_password: EditText get() = findViewById(R.id.edt_password)
val Activity.btn_sure: Button get() = findViewById(R.id.btn_sure)
