/*
 * Concrete login screen whose only job is to send users to MainActivity after login.
 */
package com.joe.write_uhf.ui.login

import com.joe.util.ui.login.MyBaseLoginActivity
import com.joe.write_uhf.ui.main.MainActivity

class LoginActivity : MyBaseLoginActivity() {
    override fun setClass(): Class<*> {
        return MainActivity::class.java
    }
}
