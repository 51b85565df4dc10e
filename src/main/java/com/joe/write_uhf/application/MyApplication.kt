/*
 * Application class for this app; it adds nothing to MyBaseApplication.
 */
package com.joe.write_uhf.application

import com.joe.util.base.MyBaseApplication

class MyApplication : MyBaseApplication()
