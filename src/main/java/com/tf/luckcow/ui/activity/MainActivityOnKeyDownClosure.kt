/*
 * Implements ExitDialog.IMainCoinListener with an onLoadAd callback that does nothing.
 */
package com.tf.luckcow.ui.activity

import com.tf.luckcow.dialog.ExitDialog

class MainActivityOnKeyDownClosure : ExitDialog.IMainCoinListener {
    override fun onLoadAd() {
    }
}
