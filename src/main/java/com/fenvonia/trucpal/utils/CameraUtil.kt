/*
 * Gives the folder for camera photos and a time-stamped file name for each one.
 */
package com.fenvonia.trucpal.utils

import android.os.Environment
import com.fenvonia.trucpal.ext.application
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 拍照文件的目录与文件名
 */
object CameraUtil {

    @JvmStatic
    fun hasSDCard() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** 以 / 结尾的拍照目录 */
    @JvmStatic
    fun getCameraPath(): String {
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal filesDir is used.
        val dir = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: application.filesDir
        dir.mkdirs()
        return dir.absolutePath + "/"
    }

    /**
     * The name has one-second resolution, so two photos taken in the same second get the same
     * name.
     */
    @JvmStatic
    fun getSaveImageFullName() = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date()) + ".jpg"
}
