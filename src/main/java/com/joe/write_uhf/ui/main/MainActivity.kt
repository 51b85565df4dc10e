/*
 * Drives a UHF tag-writing screen. It powers the UHF module over a serial reader connection, runs
 * an inventory while a hardware key is held, selects the last tag seen by its EPC, fetches a label
 * ID for the chosen project and writes the first 12 characters of that ID into the tag's EPC bank.
 * The reader callbacks fill mCurrentInventoryTag and the tv_epc and edt_id views, and those views
 * gate the two buttons, so the steps must run in order: scan, accept, write. Server work goes
 * through Presenter, which answers through the MVPView methods here, and each of them posts its UI
 * change to the main thread.
 */
package com.joe.write_uhf.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.joe.lib.LogUtils
import com.joe.lib.base.BaseSpinnerAdapter
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseApplication
import com.joe.util.entity.ProjectData
import com.joe.write_uhf.R
import com.joe.write_uhf.uhf.ReaderHelper
import com.joe.write_uhf.uhf.StringFormat
import com.joe.write_uhf.ui.main.dialog.UpdateDialog
import com.naz.serial.port.ModuleManager
import com.mitalor.connect.port.SerialPortHandle
import com.mitalor.reader.bean.config.MemBank
import com.mitalor.reader.bean.config.Session
import com.mitalor.reader.bean.config.Target
import com.mitalor.reader.bean.receive.InventoryTag
import com.mitalor.reader.bean.send.FastSwitchSingleAntennaInventory
import com.mitalor.reader.bean.send.InventoryConfig
import com.mitalor.reader.bean.send.MatchConfig
import com.mitalor.reader.bean.send.WriteConfig
import com.mitalor.reader.util.ArrayUtils

class MainActivity : MyBaseActivity(), MVPView {
    private val mPresenter by lazy { Presenter(this) }
    override val layoutId: Int = R.layout.activity_main
    /**
     * Each tag the reader reports overwrites this, so at the end of a round it holds the last tag
     * seen, or null if none was seen.
     */
    private var mCurrentInventoryTag: InventoryTag? = null //当前获取的标签对象
    private val mUpdateDialog by lazy { UpdateDialog(this) }
    /**
     * Spinner entries show each project's title, and the selected ProjectData supplies the
     * project_id sent with label requests and updates.
     */
    private val mProjectAdapter by lazy {
        object : BaseSpinnerAdapter<ProjectData>(this) {
            override fun setText(bean: ProjectData): String {
                return bean.title
            }
        }.setLayoutResource(R.layout.spinner_activity_main_drop_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Power is switched off before connecting and back on afterwards, and only the result of
        // the second call is checked.
        ModuleManager.newInstance().setUHFStatus(false)
        val serialPath = "/dev/ttyS4"
        val baudRate = 115200
        val handle = SerialPortHandle(serialPath, baudRate)
        ReaderHelper.getReader().connect(handle)
        // If power-up fails, the activity leaves before any views or the inventory config are set
        // up, so no button can reach the reader.
        if (!ModuleManager.newInstance().setUHFStatus(true)) {
            showCancelToast(getString(R.string.the_electricity_failure))
            goBack()
            return
        }
        findViewById<AppCompatSpinner>(R.id.sp_project).adapter = mProjectAdapter
        mProjectAdapter.loadData(MyBaseApplication.projects)
        findViewById<ImageView>(R.id.iv_user).setOnClickListener { }
        // Step two needs a scanned EPC, then asks the presenter for a label ID, which arrives in
        // onShowLabelID and fills edt_id.
        findViewById<Button>(R.id.btn_accept).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_epc).text.toString().isEmpty()) {
                showCancelToast(getString(R.string.please_perform_the_first_step))
                return@setOnClickListener
            }
            val projectId = (findViewById<AppCompatSpinner>(R.id.sp_project).selectedItem as ProjectData).project_id
            mPresenter.onGetLabelID(projectId)
        }
        // Step three needs both the EPC from the scan and the label ID before it writes.
        findViewById<Button>(R.id.btn_write).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_epc).text.toString().isEmpty()) {
                showCancelToast(getString(R.string.please_perform_the_first_step))
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.edt_id).text.toString().isEmpty()) {
                showCancelToast(getString(R.string.please_perform_the_second_step))
                return@setOnClickListener
            }
            writeTags()
        }
        /**单天线盘存*/
        val singleInventory = FastSwitchSingleAntennaInventory.Builder()
                .session(Session.valueOf(0.toByte()))
                .target(Target.valueOf(0.toByte()))
                .enablePhase(false)
                .build()
        /**盘存参数配置*/
        val config = InventoryConfig.Builder()
                .setInventory(singleInventory)
                .setOnInventoryTagSuccess { tag ->
                    LogUtils.e("Success${tag.epc}")
                    mCurrentInventoryTag = tag
                }
                .setOnInventoryTagEndSuccess { endTag ->
                    // Taken and cleared on the reader's thread, so the next round starts without a tag.
                    val currentTag = mCurrentInventoryTag
                    mCurrentInventoryTag = null
                    // Selecting the tag and showing toasts touch views, so that handling is posted
                    // to the main thread with the tag captured above.
                    runOnUiThread {
                        LogUtils.e("setOnInventoryTagEndSuccess")
                        currentTag?.let {// 获取标签成功
                            select(it)
                        } ?: run {// 获取标签失败
                            showCancelToast(getString(R.string.get_label_error))
                        }
                    }
                }
                .setOnFailure { }
                .build()
        // 配置盘存
        ReaderHelper.getReader().setInventoryConfig(config)
        // 有新版本则提示更新
        mPresenter.onCheckUpdate()
    }

    /**物理按键监听*/
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key down calls startInventory(true) and the matching onKeyUp calls startInventory(false)
        // for the same code, so the inventory runs while the key is held. Other keys fall through
        // to the default handling.
        if (keyCode == 134) {
            LogUtils.e("onKeyDown")
            ReaderHelper.getReader().startInventory(true)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 134) {
            LogUtils.e("onKeyUp")
            ReaderHelper.getReader().startInventory(false)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * 显示标签 EPC 并选中该标签
     * @param inventoryTag 操作的标签
     */
    private fun select(inventoryTag: InventoryTag) {
        findViewById<TextView>(R.id.tv_epc).text = inventoryTag.epc
        // The spaced EPC is shown, but the spaces are stripped for the match mask, so "E2 00 34"
        // becomes "E20034". An EPC made only of spaces becomes empty and is rejected before any
        // match is set.
        val epc = inventoryTag.epc.replace(" ", "")
        if (epc.isEmpty()) {
            showCancelToast(getString(R.string.parameter_error))
            return
        }
        /**选中该标签*/
        ReaderHelper.getReader()
                .setEpcMatch(MatchConfig.Builder().setMaskValue(epc).build(),
                        { showCancelToast(getString(R.string.select_label_success)) },
                        { showCancelToast(getString(R.string.select_label_error)) })
    }

    /**
     * The presenter calls this from its data callback, so the text change is posted to the main
     * thread. It fills the edt_id field that step three requires.
     */
    override fun onShowLabelID(id: String) {
        runOnUiThread {
            findViewById<EditText>(R.id.edt_id).setText(id)
        }
    }

    /**写标签*/
    private fun writeTags() {
        val strData = findViewById<EditText>(R.id.edt_id).text.toString()
        // Fewer than 12 non-space characters cannot hold the 6-digit date prefix and the data
        // written below, so the label is rejected.
        if (strData.replace(" ", "").length < 12) {
            showCancelToast("非指定标签")
            return
        }

        var strData12 = strData.replace(" ", "")
        // Only the first 12 non-space characters are kept, and anything after them is never
        // written.
        strData12 = strData12.substring(0, 12)
        try {
            // The first six characters are read in decimal as year, month and day. For example,
            // "210315ABCDEF" gives 21, 3 and 15 and passes, "200101..." fails on year 20, and
            // "2A..." throws NumberFormatException, which is caught below.
            val year = Integer.parseInt(strData12.substring(0, 2))
            val month = Integer.parseInt(strData12.substring(2, 4))
            val day = Integer.parseInt(strData12.substring(4, 6))
            if (year <= 20 || month !in 1..12 || day !in 1..31) {
                showCancelToast("非指定标签")
                return
            }
            LogUtils.i("==writeTags==", "写标签")
        } catch (e: Exception) {
            e.printStackTrace()
            showCancelToast("非指定标签")
            return
        }

        LogUtils.i("==writeTags==", "writeTags")
        val blockWrite = true // 是否进行块写
        // The last six characters are not checked here and go to the hex conversion as they are.
        // Packed two hex digits per byte, the 12 characters give 6 bytes.
        val btData = ArrayUtils.hexStringToBytes(strData12) // 往标签里写入的数据

        // Bytes are rounded up to 16-bit words: 6 bytes give 6/2 + 6%2 = 3 words, and an odd 5
        // bytes would give 2 + 1 = 3 words.
        val len = (btData.size / 2 + btData.size % 2).toByte()  // 写入的字长度，按字节数向上取整
        val config = WriteConfig.Builder()
                .setPasswords("00000000") // 访问密码
                .setMemBank(MemBank.EPC) // 写 EPC 区
                .setWordStartAddress(2.toByte()) // 从第2个字（EPC 数据起始处）开始写
                .setWordLength(len) // 写入的字长度
                .setWriteData(btData)
                .build()
        // On success, the UI thread passes the label ID still in edt_id and the currently selected
        // project to the presenter's onUpdate.
        ReaderHelper.getReader().writeTag(config, blockWrite, {
            runOnUiThread {
                LogUtils.e("===success===")
                showCancelToast(getString(R.string.write_tag_success))
                val labelId = findViewById<EditText>(R.id.edt_id).text.toString()
                val projectId = (findViewById<AppCompatSpinner>(R.id.sp_project).selectedItem as ProjectData).project_id
                mPresenter.onUpdate(labelId, projectId)
            }
        }, {
            showCancelToast(getString(R.string.write_tag_fail))
            // On failure, the reader's command and error code are formatted for the log.
            LogUtils.e("===failure===" + StringFormat.format(it.cmd, it.errorCode))
        })
    }

    /**
     * Like the other MVPView methods below, this posts to the main thread, so presenter callbacks
     * can call it from any thread.
     */
    override fun showMessage(msg: String) {
        runOnUiThread {
            showCancelToast(msg)
        }
    }

    /**
     * Opened when the update check returns data, and t is handed to UpdateDialog.show as it
     * stands.
     */
    override fun showUpdateDialog(t: String) {
        runOnUiThread {
            mUpdateDialog.show(t)
        }
    }

    /**
     * Called when the APK download fails.
     */
    override fun hideUpdateDialog() {
        runOnUiThread {
            mUpdateDialog.dismiss()
        }
    }

    /**
     * Receives each progress value from the download callback.
     */
    override fun onCallbackDownloadProgress(t: Int) {
        runOnUiThread {
            mUpdateDialog.setProgress(t)
        }
    }

    override fun onDownloadAPKSuccess() {
        runOnUiThread {
            mUpdateDialog.onDownloadAPKSuccess()
        }
    }

    /**
     * Starts the APK download through the presenter, and its progress, failure and success come
     * back through the three methods above.
     */
    fun toDownloadAPK(url: String, path: String) {
        mPresenter.toDownloadAPK(url, path)
    }
}
