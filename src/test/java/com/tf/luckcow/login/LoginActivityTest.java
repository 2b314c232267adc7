package com.tf.luckcow.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    @Test
    public void bindPhoneBySmsCodeDoesTheTask() {
        String uid = signIn();
        // The task id is a long and is forwarded, so binding completes task 8.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("taskId", 8L);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        TextView get = a.findViewById(R.id.login_user_vcode_get);
        ((EditText) a.findViewById(R.id.login_user_phone)).setText("13800138000");
        get.performClick();
        // After sending, the button is disabled and counts down from the 50s, for example "发送验证码
        // 59s".
        idleUntil(() -> get.getText().toString().matches("发送验证码 5\\ds"), 5);
        assertFalse(get.isEnabled());
        // Up to 65 s for the countdown to run out and the button to return to its plain text.
        idleUntil(get::isEnabled, 65);
        assertEquals("发送验证码", get.getText().toString());

        ((EditText) a.findViewById(R.id.login_user_vcode)).setText(backend.smsCode("13800138000"));
        a.findViewById(R.id.login_commit).performClick();
        // Without the agreement ticked, the commit is refused and the phone stays unbound ("").
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast()); // 未勾选协议不绑定
        assertFalse(a.isFinishing());
        assertEquals("", backend.phone(uid));
        // Ticking the agreement is the only change before the same commit binds.
        a.findViewById(R.id.login_check).performClick();
        a.findViewById(R.id.login_commit).performClick();
        idleUntil(a::isFinishing, 5);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", backend.phone(uid));
    }

    @Test
    public void loginChecksPhoneAndCode() {
        signIn();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.login_user_phone);
        a.findViewById(R.id.login_commit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the format check when a code is requested.
        phone.setText("2380013800");
        a.findViewById(R.id.login_user_vcode_get).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        a.findViewById(R.id.login_commit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A twelfth digit is refused with a toast, and the text stays at 11 digits.
        phone.append("1");
        assertEquals("不能超过11位~", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", phone.getText().toString());
        // Failed checks never start the countdown, so the button stays enabled.
        assertTrue(a.findViewById(R.id.login_user_vcode_get).isEnabled());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServerMessage() {
        String uid = signIn();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_user_phone)).setText("13800138000");
        a.findViewById(R.id.login_user_vcode_get).performClick();
        // The code is waited for so a wrong one can be built from it.
        idleUntil(() -> backend.smsCode("13800138000") != null, 5);
        ((EditText) a.findViewById(R.id.login_user_vcode)).setText("x" + backend.smsCode("13800138000"));
        // The "x" prefix makes the code wrong whatever the backend sent.
        a.findViewById(R.id.login_check).performClick();
        a.findViewById(R.id.login_commit).performClick();
        // The refusal text comes from the server's reply.
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5);
        assertFalse(a.isFinishing());
        assertEquals("", backend.phone(uid));
    }
}
