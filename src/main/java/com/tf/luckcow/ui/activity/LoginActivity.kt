/*
 * A phone-number login screen that uses an SMS verification code. Taps go through onClick. The
 * code button checks the phone number, disables itself and asks the presenter for a code. The
 * presenter answers through getCode, which starts a 60-second countdown or turns the button back
 * on. The commit button checks the phone, the code and the agreement checkbox before calling
 * presenter.bindMobile. getVideoByCid shows the returned message. If the launching intent carried
 * a taskId, it submits that task, and onDoTask then closes the screen.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.ComboEditWatcher

class LoginActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.LoginView>(), MainAbstractView.LoginView, View.OnClickListener, ComboEditWatcher.IEditContentChangeListener {

    /**
     * Mirrors the agreement checkbox. It starts false, so performLogin refuses to continue until
     * the user ticks the box.
     */
    var isCheckFlag: Boolean = false

    /**
     * Stays null until a code request succeeds. onDestroy cancels it so the ticks stop with the
     * screen.
     */
    var timer: MyCountDownTimer? = null
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Asks for dark status-bar icons so they show on a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the placeholder view to the status bar height, so the content starts just below
        // it.
        linearParams.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.login_statusBar).layoutParams = linearParams

        findViewById<TextView>(R.id.login_commit).setOnClickListener(this)
        findViewById<View>(R.id.login_back).setOnClickListener(this)
        findViewById<TextView>(R.id.login_user_vcode_get).setOnClickListener(this)
        findViewById<TextView>(R.id.login_user_protocol).setOnClickListener(this)

        findViewById<CheckBox>(R.id.login_check).setOnCheckedChangeListener { buttonView, isChecked ->
            isCheckFlag = isChecked
        }

        // Changes to the phone field are reported back through onChange, which does nothing here.
        val editTextWatcher = ComboEditWatcher(applicationContext, findViewById<EditText>(R.id.login_user_phone), 103, 11, "不能超过11位~")
        editTextWatcher.setIEditContentChangeListener(this)
        findViewById<EditText>(R.id.login_user_phone).addTextChangedListener(editTextWatcher)
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun onChange(paramEditable: Editable?) {
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The code button stays disabled from onClick until
     * onFinish turns it back on.
     */
    fun timeDown() {
        timer = MyCountDownTimer(60000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59400 ms left shows as 59s.
                val seconds = millisUntilFinished / 1000
                findViewById<TextView>(R.id.login_user_vcode_get).text = "发送验证码 " + seconds + "s"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = true
                findViewById<TextView>(R.id.login_user_vcode_get).text = "发送验证码"
            }
        })

        timer!!.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_commit -> {
                performLogin()
            }
            R.id.login_user_vcode_get -> {
                val telNumber = findViewById<EditText>(R.id.login_user_phone).text.toString()
                if (telNumber.isEmpty()) {
                    Utils.showLong("请输入手机号")
                    return
                }
                if (!RegexUtils.isMobileSimple(telNumber)) {
                    Utils.showLong("手机号格式不对")
                    return
                }
                // The timestamp is sent together with a signature computed over the phone number
                // followed by that same timestamp.
                val timestamp = System.currentTimeMillis()
                // The button is disabled before the request so it can't be sent twice. getCode or
                // the countdown turns it back on.
                findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = false
                val sign = Utils.CBCEncrypt(telNumber + timestamp, CommonUtil.AECKEY)
                presenter.getCode(telNumber, timestamp, sign, this)
            }
            R.id.login_user_protocol -> {
            }
            R.id.login_back -> {
                finish()
            }
        }
    }

    /**
     * The checks run in order. The first one that fails shows its message and returns, so
     * bindMobile runs only when all four pass.
     */
    private fun performLogin() {
        val telNumber = findViewById<EditText>(R.id.login_user_phone).text.toString()
        val vCode = findViewById<EditText>(R.id.login_user_vcode).text.toString()

        when {
            telNumber.isEmpty() -> {
                Utils.showLong("请输入手机号")
                return
            }
            !RegexUtils.isMobileSimple(telNumber) -> {
                Utils.showLong("手机号格式不对")
                return
            }
            vCode.isEmpty() -> {
                Utils.showLong("请输入验证码")
                return
            }
            !isCheckFlag -> {
                Utils.showLong("请先阅读并同意用户协议")
                return
            }
        }

        presenter.bindMobile(telNumber, vCode, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun getVideoByCid(any: Any) {
        Utils.showLong(any as String)
        val timeL = System.currentTimeMillis()
        // A missing extra reads as 0, and 0 means there is no task to submit.
        val taskId = intent.getLongExtra("taskId", 0L)
        if (taskId != 0L) {
            // The signature covers taskId, the user id and the time, joined as strings in that
            // order.
            val sign = Utils.CBCEncrypt(taskId.toString() + CommonInfo.userId() + timeL, CommonUtil.AECKEY)
            onShowLoading()
            presenter.mineDoTask(taskId, timeL, sign, this)
        }
    }

    /**
     * A null result means the request failed, so the button is turned back on for a retry without
     * a countdown.
     */
    override fun getCode(any: Any?) {
        if (any != null) {
            timeDown()
        } else {
            findViewById<TextView>(R.id.login_user_vcode_get).isEnabled = true
        }
    }

    override fun onDoTask(any: Any) {
        finish()
    }
}
