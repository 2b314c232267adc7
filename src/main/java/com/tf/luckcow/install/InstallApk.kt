/*
 * Finds or attaches an InstallApkFragment on the activity when constructed, then hands each
 * installApk call to that fragment.
 */
package com.tf.luckcow.install

import androidx.fragment.app.FragmentActivity
import java.io.File

class InstallApk(activity: FragmentActivity) {

    private var installApkFragment: InstallApkFragment

    init {
        installApkFragment = getFragment(activity)
    }

    private fun getFragment(activity: FragmentActivity): InstallApkFragment {
        val sourceFragment: InstallApkFragment
        val fm = activity.supportFragmentManager
        val tag = InstallApkFragment::class.java.simpleName

        // Reuses a fragment already registered under the class's simple name, so several
        // InstallApk objects on one activity share one fragment.
        sourceFragment = fm.findFragmentByTag(tag) as? InstallApkFragment
                ?: InstallApkFragment().also {
                    fm.beginTransaction()
                            .add(it, tag)
                            .commit()
                    // Runs the add at once, so the fragment is attached before installApk can
                    // reach it.
                    fm.executePendingTransactions()
                }
        return sourceFragment
    }

    /***
     * 安装apk
     */
    fun installApk(file: File) {
        installApkFragment.installApk(file)
    }
}
