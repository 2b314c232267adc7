/*
 * Base fragment that delays initPresenter and initView until the fragment is both created and
 * visible. Visibility is tracked from onViewCreated, onHiddenChanged and setUserVisibleHint, and
 * changes are forwarded to onFragmentShow and onFragmentHidden. The inflated root view is cached
 * and returned again when the view is recreated. On destroy it is detached from its parent so that
 * later reuse does not fail.
 */
package com.tf.luckcow.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    // Fragment 是否初始化完成
    private var isInit = false

    // Fragment 是否对用户可见
    private var isVisibleToUser = false

    protected var rootView: View? = null
    private var hasResumed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResID = getLayoutId()

        // With a layout id of 0 no view is created and null is returned, so onViewCreated is not
        // called and the view check in setUserVisibleHint fails. Only the presenter is ever
        // initialized in this case.
        if (layoutResID == 0) {
            Log.i("PSFDDDDD", "VVV:isInit:$isInit")
            if (!isInit) {
                //先初始化P
                initPresenter()
                isInit = true
            }
            return null
        } else if (rootView == null) {
            rootView = inflater.inflate(layoutResID, container, false)
        }
        return rootView
    }


    //    获取布局文件ID
    abstract fun getLayoutId(): Int

    //    初始化view
    abstract fun initView()

    //    初始化 Presenter
    abstract fun initPresenter()

    // 是否在 ViewPager 中使用
    open fun isViewPager(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Outside a ViewPager, the fragment counts as visible as soon as its view exists. Inside
        // one, visibility comes only from setUserVisibleHint.
        if (!isViewPager()) { // 非 ViewPager
            isVisibleToUser = true
        }
        Log.i("PSFDDDDD", "VVV:isInit:$isInit  VVV:isVisibleToUser:${isVisibleToUser}")
        // The isInit guard makes initialization run once, even if the view is created again later.
        if (isVisibleToUser && !isInit) {
            initPresenter()
            initView()
            isInit = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            isVisibleToUser = false
            onFragmentHidden()
        } else {
            isVisibleToUser = true
            onFragmentShow()
        }
    }

    /**
     * 只能在 ViewPager 中使用这个方法
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // A hint that arrives before the view exists only records the flag, and onViewCreated then
        // performs the initialization.
        if (view != null) {
            Log.i("PSFDDDDD", "VVV:===isInit:$isInit  VVV:isVisibleToUser:${isVisibleToUser}")
            if (isVisibleToUser) { // 用户可见
                if (!isInit) {
                    initPresenter()
                    initView()
                    isInit = true
                }
                // This runs on every hint that makes the fragment visible, not only the first one.
                onFragmentShow()
            } else {
                onFragmentHidden()
            }
        }
    }

    // Fragment 对用户可见时回调
    open fun onFragmentShow() {}


    open fun onFragmentHidden() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached rootView is removed from its parent so the next onCreateView can attach it
        // again without a "child already has a parent" error.
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(rootView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("PSFDDDDD", "VVV===:isVisibleToUser:${isVisibleToUser}")
        if (isVisibleToUser) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing reports the fragment as hidden, but isVisibleToUser stays unchanged.
        if (isVisibleToUser) {
            onFragmentHidden()
        }
    }
}
