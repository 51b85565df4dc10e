/*
 * Contract for turning an image path into a processed image File.
 */
package com.joe.util.model

import java.io.File

interface FileModel {

    /**
     * 根据图片路径压缩图片
     */
    fun formatImage(path: String): File

}
