package com.tf.luckcow.install

import androidx.fragment.app.FragmentActivity
import java.io.File

class InstallApk(activity: FragmentActivity) {

    private var getPhotoFragment: InstallApkFragment

    init {
        getPhotoFragment = getFragment(activity)
    }

    private fun getFragment(activity: FragmentActivity): InstallApkFragment {
        val sourceFragment: InstallApkFragment
        val fm = activity.supportFragmentManager
        val tag = InstallApkFragment::class.java.simpleName

        sourceFragment = fm.findFragmentByTag(tag) as? InstallApkFragment
                ?: InstallApkFragment().also {
                    fm.beginTransaction()
                            .add(it, tag)
                            .commit()
                    fm.executePendingTransactions()
                }
        return sourceFragment
    }

    /***
     * 安装apk
     */
    fun installApk(file: File) {
        getPhotoFragment.installApk(file)
    }
}
