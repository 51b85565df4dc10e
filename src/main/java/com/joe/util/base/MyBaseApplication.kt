/*
 * Holds app-wide state in companion fields that any code can read or overwrite. onCreate stores
 * the context, initialises SPUtils and ToastUtils, and lets fastjson accept autoType classes under
 * com.joe. before other code runs. getLocation needs location permission already granted; each GPS
 * fix then replaces location.
 */
package com.joe.util.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.alibaba.fastjson.parser.ParserConfig
import com.joe.lib.SystemService
import com.joe.lib.ToastUtils
import com.joe.util.entity.ProjectData
import com.joe.util.entity.UserData
import com.joe.util.sp.SPUtils

abstract class MyBaseApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null

        var token: String? = null

        var userData: UserData? = null

        /**
         * Never null: it holds a fresh Location until getLocation's listener replaces it.
         */
        var location: Location = Location("")

        var projects: MutableList<ProjectData> = ArrayList()

        var step: String? = null

        const val STEP_INSTALL = "install"
        const val STEP_INSTALL_VALUE = "井下安装记录表"
        const val STEP_CHECK = "check"
        const val STEP_CHECK_VALUE = "安装后检查记录表"
        const val STEP_CREATE = "create"
        const val STEP_CREATE_VALUE = "钢筋下料及骨架检测记录表"
        const val STEP_HALF = "half"
        const val STEP_HALF_VALUE = "管片半成品检测记录表"
        const val STEP_CREATED = "created"
        const val STEP_CREATED_VALUE = "管片成品及外观质量检测记录表"
        const val STEP_WATER = "water"
        const val STEP_WATER_VALUE = "止水带安装记录表"
        const val STEP_OUT = "out"
        const val STEP_OUT_VALUE = "管片出场检测记录表"
        const val STEP_IN = "in"
        const val STEP_IN_VALUE = "管片吊装入井记录表"
        const val STEP_SIGN = "sign"
        const val STEP_SIGN_VALUE = "签收记录表"

        val typeList = mutableListOf("L1", "L2", "B1", "B2", "B3", "B4", "B5", "A", "B", "K")
    }

    private val locationManager: LocationManager by lazy {
        SystemService.get(this).locationManager
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        SPUtils.init(this)
        ToastUtils.init(this)
        ParserConfig.getGlobalInstance().addAccept("com.joe.")
    }

    @SuppressLint("MissingPermission")
    fun getLocation(){
        // Asks for updates at most every 10 ms and every 1 m of movement. The listener runs on the
        // calling thread's Looper, so call this from a thread that has one, such as the main
        // thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,10,1f) {
            location = it
        }
    }

}
