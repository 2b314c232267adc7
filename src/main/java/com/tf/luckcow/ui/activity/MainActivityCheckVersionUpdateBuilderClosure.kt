/*
 * Positive-button handler for the update dialog. It closes the dialog and then asks for storage
 * read and write permission. The result is stored in CommonUtil.isOpenStorageFlagQX. Only when
 * permission is granted does it start downloading appDownUrl through the presenter and show the
 * activity's horizontal progress dialog with a maximum of 100. If permission is refused, only the
 * stored flag changes.
 */
package com.tf.luckcow.ui.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.DialogInterface

import com.tf.luckcow.R
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil

import io.reactivex.functions.Consumer

class MainActivityCheckVersionUpdateBuilderClosure(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        activity.rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(Consumer {
            CommonUtil.isOpenStorageFlagQX = it
            if (it) {//同意
                // The download starts before the progress dialog is set up and shown.
                activity.presenter.download(CommonInfo.getAppConfig()!!.appDownUrl, activity)
                // 设置提示框的标题
                activity.progressdialog.setTitle("正在下载...")
                activity.progressdialog.setCancelable(false)
                // 设置提示框的进度样式
                activity.progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                // 设置提示框不可取消
                activity.progressdialog.setCancelable(false)
                // 设置提示框不可点击
                activity.progressdialog.setCanceledOnTouchOutside(false)
                activity.progressdialog.setIcon(R.drawable.icon_app_logo)
                // 设置提示框的进度条的最大值
                activity.progressdialog.setMax(100)
                activity.progressdialog.show()
            }
        })
    }

}
