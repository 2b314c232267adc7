package com.tf.luckcow.ui.activity

import android.content.DialogInterface

class MainActivityCheckVersionUpdateClosure : DialogInterface.OnClickListener {
    override fun onClick(v: DialogInterface?, p1: Int) {
        v!!.dismiss()
    }
}
