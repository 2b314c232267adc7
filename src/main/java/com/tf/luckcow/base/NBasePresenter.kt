/*
 * Collects RxJava subscriptions in one CompositeDisposable, which onDestroy disposes together. It
 * also has a helper that plays an animation resource on an ImageView with linear timing.
 */
package com.tf.luckcow.base

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class NBasePresenter {
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun onDestroy() {
        // Once the composite is disposed, it disposes anything added to it later.
        disposables.dispose()
    }

    fun animation(dataImage: ImageView, id: Int, context: Context) {
        // The id must be an animation resource id; loadAnimation throws if the resource is
        // missing.
        val animation = AnimationUtils.loadAnimation(context, id)
        val lin = LinearInterpolator() // 设定为线性变化
        animation.interpolator = lin

        //利用ImageView的startAnimation()来开启动画
        dataImage.startAnimation(animation)
    }
}
