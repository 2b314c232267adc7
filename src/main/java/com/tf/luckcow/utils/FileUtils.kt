package com.tf.luckcow.utils

import android.content.Context
import java.io.File
import java.io.InputStream

object FileUtils {
    /** Saves a downloaded file of the given type ("area": the play-area list) under the app's files dir. */
    fun copyNetOpencvSoData(context: Context, input: InputStream, type: String) {
        File(context.filesDir, CommonUtil.cacheSox8664Path).outputStream().use { input.copyTo(it) }
    }

    fun readInputStream(input: InputStream): ByteArray = input.use { it.readBytes() }
}
