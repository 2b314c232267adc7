/*
 * ViewPager that shows one centre-cropped ImageView per image path, leaving the image loading to a
 * pluggable ImageLoader and reporting taps by page position. The setters return the view so calls
 * can be chained. setImages installs a new adapter on each call, while the loader and click
 * listener are read only when a page is built or tapped, so setting them after setImages still
 * reaches pages built later.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 轮播图
 */
class RBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    fun interface ImageLoader {
        fun onDisplay(context: Context, path: Any?, imageView: ImageView)
    }

    interface OnItemClickListener {
        fun onBannerClick(position: Int)
    }

    private var images = ArrayList<String>()
    private var imageLoader: ImageLoader? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setImages(images: ArrayList<String>): RBannerView {
        this.images = images
        adapter = object : PagerAdapter() {
            override fun getCount() = this@RBannerView.images.size

            override fun isViewFromObject(view: View, any: Any) = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Without a loader the page stays an empty ImageView.
                imageLoader?.onDisplay(context, this@RBannerView.images[position], imageView)
                // position is captured per page, so a tap reports that page's index.
                imageView.setOnClickListener { mOnItemClickListener?.onBannerClick(position) }
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                // instantiateItem returns the view itself, so the identity check in
                // isViewFromObject and this cast both hold.
                container.removeView(any as View)
            }
        }
        return this
    }

    fun setImageLoader(imageLoader: ImageLoader): RBannerView {
        this.imageLoader = imageLoader
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener): RBannerView {
        mOnItemClickListener = listener
        return this
    }
}
