/*
 * Supplies RBannerView a singleton image loader whose onDisplay ignores every argument and leaves
 * the given ImageView unchanged.
 */
package com.tf.luckcow.ui.fragment

import android.content.Context
import android.widget.ImageView
import com.tf.luckcow.widget.RBannerView

object BannerImageLoader : RBannerView.ImageLoader {

    override fun onDisplay(context: Context, adv: Any?, imgView: ImageView) {
    }
}
