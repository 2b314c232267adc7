package com.tf.luckcow.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class YXBaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initPresenter()

    abstract fun init(savedInstanceState: Bundle?)

    /**
     * The layout is set before initPresenter and init, so both can look up views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initPresenter()
        init(savedInstanceState)
        if (hasSubscriber()) EventBus.getDefault().register(this)
    }

    // 没有 @Subscribe 方法的类不能注册 EventBus
    private fun hasSubscriber(): Boolean {
        var c: Class<*>? = javaClass
        // Only classes below YXBaseActivity are scanned. EventBus rejects registering a subscriber
        // that has no @Subscribe methods.
        while (c != null && c != YXBaseActivity::class.java) {
            if (c.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) return true
            c = c.superclass
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration is conditional, so unregister only when it happened.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
