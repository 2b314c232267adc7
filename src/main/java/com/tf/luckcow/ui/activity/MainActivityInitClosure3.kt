/*
 * Logs each bottom tab selection and sets ConverFragment.isMainADFlag to 0 whenever a tab other
 * than index 0 is chosen.
 */
package com.tf.luckcow.ui.activity

import android.util.Log

import com.tf.luckcow.ui.fragment.ConverFragment
import com.tf.luckcow.widget.BottomTabLayout

object MainActivityInitClosure3 : BottomTabLayout.IClickItemMenuListener {
    override fun select(index: Int) {
        Log.i("DDDDDDD", "isMainADFlag::::" + index)
        if (index != 0) {
            ConverFragment.isMainADFlag = 0
        }
    }
}
