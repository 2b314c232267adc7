package com.tf.luckcow.utils

import android.content.Context
import java.io.File
import java.io.InputStream

object FileUtils {
    /** 把下载的某类文件（"area"：游戏区服列表）存到应用的 files 目录。 */
    fun savePlayAreaFile(context: Context, input: InputStream, type: String) {
        // Replaces any earlier file of that name. Only the output is closed here; closing input is
        // left to the caller.
        File(context.filesDir, CommonUtil.playAreaFileName).outputStream().use { input.copyTo(it) }
    }

    /**
     * Reads to the end, then closes the stream.
     */
    fun readInputStream(input: InputStream): ByteArray = input.use { it.readBytes() }
}
