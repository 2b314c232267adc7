package com.tf.luckcow.ui.fragment

import android.widget.ImageView
import com.tf.luckcow.widget.RBannerView

object BannerImageLoader : RBannerView.ImageLoader {

    override fun onDisplay(imgView: ImageView, adv: Any?) {
    }
}
