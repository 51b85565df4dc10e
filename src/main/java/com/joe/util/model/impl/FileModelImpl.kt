/*
 * Turns an image path into a new JPEG file in external cache and hands out one shared instance
 * through the companion. formatImage decodes the file, passes the bitmap to
 * BitmapUtils.reSizeBitmap with 0.5f, saves the result as JPEG with quality argument 70, and
 * returns the new File.
 */
package com.joe.util.model.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.joe.lib.BitmapUtils
import com.joe.util.base.MyBaseApplication
import com.joe.util.model.FileModel
import java.io.File

class FileModelImpl : FileModel {

    override fun formatImage(path: String): File {
        val bitmap = BitmapUtils.reSizeBitmap(BitmapFactory.decodeFile(path), 0.5f)
        // MyBaseApplication.context must be set before this runs, or the !! throws; the file is
        // named by the current time in milliseconds.
        val file =
            File(MyBaseApplication.context!!.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        BitmapUtils.saveBitmap(
            MyBaseApplication.context,
            file,
            bitmap,
            Bitmap.CompressFormat.JPEG,
            70,
            true
        )
        return file
    }

    companion object {

        private var mFileModelImpl: FileModelImpl? = null

        val instance: FileModel
            get() {
                if (null == mFileModelImpl) {
                    mFileModelImpl = FileModelImpl()
                }
                return mFileModelImpl!!
            }
    }
}
