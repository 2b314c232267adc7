/*
 * Wraps Glide image loading for ImageViews and adds two file helpers. Each option builder starts
 * from getOption, which uses one resource as both placeholder and error image and turns off
 * animation, then adds cropping, rounding or cache settings. display and displayS load any model
 * Glide accepts with one of the rounded builders. imageToBase64 reads a file into a Base64 string,
 * and onFile2Gallery copies a stream into a file and asks the media scanner to index it.
 */
package com.tf.luckcow.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageDisplay {


    fun getOption(defaultImg: Int): RequestOptions {
        return RequestOptions().placeholder(defaultImg).error(defaultImg).dontAnimate()
    }

    /**
     * DiskCacheStrategy.RESOURCE keeps only the decoded, transformed result on disk; skipOption
     * instead lets Glide choose with AUTOMATIC and also center-crops.
     */
    fun sourceOption(defaultImg: Int): RequestOptions {
        return getOption(defaultImg).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    fun skipOption(defaultImg: Int): RequestOptions {
        return getOption(defaultImg).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }


    /**
     * Crops to fill the view first, then rounds the corners of the cropped bitmap. The radius is
     * raised to at least 1 because Glide's RoundedCorners rejects 0 or less, so a radius of 0
     * becomes 1. The one-argument call resolves to Glide's class, not to this two-argument method.
     */
    fun RoundedCorners(radius: Int, defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
                .transforms(CenterCrop(), RoundedCorners(maxOf(radius, 1))).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    //显示图片 ImageView imageView ,  Object url , int radius , int defaultImg
    fun display(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(imageView!!.context).load(url).apply(RoundedCorners(radius, defaultImg)).into(imageView)
    }


    /**
     * Scales the image to fit inside the view instead of cropping it, and sets no cache options,
     * so Glide's defaults apply.
     */
    fun RoundedSCorners(radius: Int, defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
                .transforms(CenterInside(), RoundedCorners(maxOf(radius, 1)))
    }

    //显示图片 ImageView imageView ,  Object url , int radius , int defaultImg
    fun displayS(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(imageView!!.context).load(url).apply(RoundedSCorners(radius, defaultImg)).into(imageView)
    }

    /**
     * Returns null for a null or empty path and for any read failure, which is printed rather than
     * thrown. NO_WRAP keeps the result free of line breaks.
     */
    fun imageToBase64(path: String?): String? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字节数组
            data = ByteArray(`is`.available())
            //将文件中的内容读入到数组中
            `is`.read(data)
            //将字节数组转换为String类型的变量
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }


    /**
     * Builds the target as path + name with no separator added, so path needs its trailing slash:
     * "/sdcard/pics/" and "a.jpg" give /sdcard/pics/a.jpg. The input stream is not closed here.
     */
    fun onFile2Gallery(inputStream: InputStream, context: Context, path: String, name: String): File? {
        var f: File? = null
        try {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            f = File(path + name)
            if (f.exists()) {
                f.delete()
            }
            f.createNewFile()
            val fOut = FileOutputStream(f)
            try {
                val buf = ByteArray(1024)
                var len: Int
                len = inputStream.read(buf)
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while (len != -1) {
                    fOut.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                fOut.flush()
                fOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
                fOut.close()
                f.delete() //写入失败，删除残缺文件
                return null
            }
        }catch (exc: java.lang.Exception) {
            exc.printStackTrace()
        }
        // Announces the file so the media scanner indexes it and gallery apps can list it.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = Uri.fromFile(f)
        context.sendBroadcast(mediaScanIntent)
        return f
    }

}
