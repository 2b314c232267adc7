/*
 * Base activity for presenter-driven screens, sharing one non-cancelable LoadingDialog, an
 * optional LoadSir LoadService and a page counter. Subclasses start requests; the presenter
 * reports back through onShowLoading and onCompleted. onCompleted dismisses the dialog, ends
 * refresh and load-more, switches the LoadService between success and no-network views when asked,
 * and then calls the onNetCompleted hook. Subclasses must assign presenter before the activity is
 * destroyed, and must override getRefreshLayout to return non-null before calling
 * refreshLayoutView.
 */
package com.tf.luckcow.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tf.luckcow.dialog.LoadingDialog
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.callback.NoNetCallBack
import com.tf.luckcow.netreq.callback.ResultState
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

import org.greenrobot.eventbus.Subscribe

abstract class NBaseMVPActivity<P : NBasePresenter, V : YXBaseMvpView> : YXBaseActivity(), YXBaseMvpView {
    lateinit var presenter: P
    var dialogShare: Dialog? = null
    private var loading: LoadingDialog? = null

    protected var loadService: LoadService<Any>? = null
    protected var page = 1

    protected fun setLoadingTargetView(view: View) {
        // Taps on a retry view go to onRetry, so subclasses re-run their request there.
        loadService = LoadSir.getDefault().register(view) { onRetry() }
    }

    override fun init(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs only while this instance is registered with EventBus, and closes the loading dialog
     * through the same gates as dialogDismiss.
     */
    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        this.dialogDismiss()

    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is lateinit, so reaching here without assigning it throws
        // UninitializedPropertyAccessException.
        presenter.onDestroy()
    }

    open fun onRetry() {}

    fun refreshLayoutView() {
        // The !! throws if getRefreshLayout has not been overridden to return a layout.
        getRefreshLayout()!!.apply {
            setOnLoadMoreListener {
                getRefreshLayout()?.setNoMoreData(false)
                // Load-more advances page before onRetry, so from page 1 the subclass requests
                // page 2; refresh resets page to 1.
                page++
                onRetry()
            }
            setOnRefreshListener {
                getRefreshLayout()?.setNoMoreData(false)
                page = 1
                onRetry()
            }
        }
    }

    open fun getRefreshLayout(): RefreshLayout? {
        return null
    }

    override fun onShowLoading() {
        // Created once and reused for every later call.
        if (loading == null) {
            loading = LoadingDialog(this@NBaseMVPActivity)
        }
        loading!!.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Skips showing a dialog for an activity that is already finishing.
            if (!isFinishing) {
                if (!isShowing && !CommonUtil.isPreLoadRewardVideoFlag) {
                    setILoadingDialogListener()

                    show()
                }
            }
        }
    }

    override fun dialogDismiss() {
        // While CommonUtil.reqVideoAdFlag is set, the dialog stays up.
        if (!CommonUtil.reqVideoAdFlag && loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        }
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
        if (!CommonUtil.reqVideoAdFlag && loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        }
        // Both are ended because the code does not track whether a refresh or a load-more started
        // the request.
        getRefreshLayout()?.apply {
            finishRefresh()
            finishLoadMore()
        }

        if (showState) {
            loadService?.let {
                when (state) {
                    ResultState.STATE_SUCCESS -> it.showSuccess()
                    ResultState.STATE_NO_NET -> it.showCallback(NoNetCallBack::class.java)
                    // Leaves whatever view the LoadService currently shows.
                    ResultState.STATE_UNKNOWN -> {}
                }
            }
        }
        // Called for every state, even when showState is false.
        onNetCompleted(state)
    }

    open fun onNetCompleted(state: ResultState) {}

    open fun setEmptyData(imageView: ImageView, textView: TextView) {}

    override fun onShowToast(message: String) {
        Utils.showLong(message)
    }

    override fun onShowToast(resId: Int) {
        ToastUtils.showShort(resId)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initPresenter() {

    }
}
