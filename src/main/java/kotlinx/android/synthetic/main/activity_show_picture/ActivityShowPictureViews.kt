// The views of activity_show_picture that the Kotlin Android Extensions plugin would have
// generated; written by hand because that plugin does not load under kotlin-maven-plugin.
package kotlinx.android.synthetic.main.activity_show_picture

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.joe.util.R

val Activity.my_toolbar: Toolbar get() = findViewById(R.id.my_toolbar)
val Activity.pv_image: ImageView get() = findViewById(R.id.pv_image)
val Activity.tv_size: TextView get() = findViewById(R.id.tv_size)
