/*
 * Asks for storage write permission via RxPermissions and, once granted, opens the system
 * installer on an APK file. installApk keeps the file and starts an ACTION_VIEW intent from
 * getInstallAppIntent, which chooses a file URI or a FileProvider content URI by Android version.
 * onActivityResult passes the kept file to AppUtils.installApp when REQUEST_CODE returns
 * RESULT_OK.
 */
package com.tf.luckcow.install

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.luckcow.base.BaseFragment
import java.io.File

class InstallApkFragment : BaseFragment() {

    companion object {
        private const val REQUEST_CODE = 10000
    }


    /**
     * Built on first use; activity!! throws if the fragment is detached at that moment.
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(activity!!) }
    /**
     * Set only after permission is granted; onActivityResult returns early while it is null.
     */
    private var file: File? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
    }

    override fun initPresenter() {
    }

    /***
     * 安装apk
     */
    fun installApk(file: File) {
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        this@InstallApkFragment.file = file
                        this@InstallApkFragment.startActivity(getInstallAppIntent(file,true))
                        Log.i("BBBBBBB", "BBBBBBBlll:${(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)}")
                    }
                }
    }


    /**
     * 构建安装apk的Intent
     */
    private fun getInstallAppIntent(file: File, isNewTask: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file)
        } else {
            // Package name plus ".provider"; it must match a provider declared in the manifest for
            // getUriForFile to succeed.
            val authority = Utils.getApp().packageName + ".provider"
            data = FileProvider.getUriForFile(Utils.getApp(), authority, file)
        }
        // Lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("BBBBBBB", "BBBBBBB----------:")
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (null == this.file) return
                Log.i("BBBBBBB", "BBBBBBB=========:")
                AppUtils.installApp(file)
            }
        }
    }

}
