/*
 * Fragment version of the presenter base, with the same LoadingDialog gating and LoadService
 * switching as the activity base. The dialog is built on first use of loading. presenter is
 * nullable, with a protected setter, so destruction works even if it was never set. onCompleted
 * does not end refresh or load-more on getRefreshLayout; it forwards the state to the loadReqState
 * hook. onDestroy resets page to 1.
 */
package com.tf.luckcow.base

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tf.luckcow.dialog.LoadingDialog
import com.tf.luckcow.netreq.callback.NoNetCallBack
import com.tf.luckcow.netreq.callback.ResultState
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

abstract class NBaseMVPFragment<P : NBasePresenter, V : YXBaseMvpView> : BaseFragment(), YXBaseMvpView {
    val loading: LoadingDialog by lazy {
        // Built on first access from the fragment's context, so that access should happen while
        // the fragment is attached.
        LoadingDialog(context)
    }

    protected var loadService: LoadService<Any>? = null
    protected var page = 1
     var presenter: P? = null
         protected set
    /**
     * requireView throws IllegalStateException when called before the view exists or after it is
     * destroyed.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

     protected fun setLoadingTargetView(view: View) {
        // Retry taps on the registered view call onRetry.
        loadService = LoadSir.getDefault().register(view) { onRetry() }
    }

    override fun onDestroy() {
        super.onDestroy()
        page = 1
        presenter?.onDestroy()
    }

    open fun onRetry() {}

    open fun getRefreshLayout(): RefreshLayout? {
        return null
    }

    override fun onShowLoading() {
        loading.setCanceledOnTouchOutside(false)
        loading.setCancelable(false)
        // Does nothing while CommonUtil.isPreLoadRewardVideoFlag is set or the dialog is already
        // showing.
        if (!loading.isShowing && !CommonUtil.isPreLoadRewardVideoFlag) {
            loading.setILoadingDialogListener()

            loading.show()
        }
    }

    override fun dialogDismiss() {
        // While CommonUtil.reqVideoAdFlag is set, the dialog stays up.
        if(!CommonUtil.reqVideoAdFlag) {
            if(loading.isShowing) {
                loading.dismiss()
            }
        }
    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
        Log.i("DDDD", "DDD::stateggg::${state}")
        if (!CommonUtil.reqVideoAdFlag&&loading.isShowing) {
            loading.dismiss()
        }

        if (showState) {
            loadService?.let {
                when (state) {
                    ResultState.STATE_SUCCESS -> it.showSuccess()
                    ResultState.STATE_NO_NET -> it.showCallback(NoNetCallBack::class.java)
                    // Leaves the current LoadService view unchanged.
                    ResultState.STATE_UNKNOWN -> {}
                }
            }
        }
        // Called for every state, whether or not showState is true.
        loadReqState(state)
    }

    open fun loadReqState(state: ResultState){

    }
    open fun setEmptyData(imageView: ImageView, textView: TextView) {}
    override fun onShowToast(message: String) {
        Utils.showLong(message)
    }

    override fun onShowToast(resId: Int) {
        ToastUtils.showShort(resId)
    }
}
