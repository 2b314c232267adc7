package com.tf.luckcow.home;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.SignAwardDialog;
import com.tf.luckcow.dialog.SigninDialog;
import com.tf.luckcow.netreq.ApiService;
import com.tf.luckcow.netreq.RetrofitManagerUtil;
import com.tf.luckcow.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends HomeTestBase {

    private int background(int id) {
        android.view.View v = main.findViewById(id);
        return v == null || v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void dailySignInAddsTheDayCoinsAndShowsTheAward() {
        userId = signIn();
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        launch();
        idleUntil(() -> shown(SigninDialog.class) != null, 10);
        SigninDialog sign = shown(SigninDialog.class);
        assertEquals("×10", text(sign.findViewById(R.id.dialog_signin_day_one), R.id.ti_view_coin));
        assertEquals("×100", text(sign.findViewById(R.id.dialog_signin_day_seven), R.id.ti_seven_view_coin));
        assertEquals("立即签到", text(sign, R.id.dialog_signin_confirm_btn));
        click(sign, R.id.dialog_signin_confirm);
        idleUntil(() -> shown(SignAwardDialog.class) != null, 40);
        assertEquals("10", text(shown(SignAwardDialog.class), R.id.new_user_receive_num));
        assertEquals(10, backend.coins(userId));
        idleUntil(() -> background(R.id.home_signin_layout) == R.drawable.icon_sign_ok, 10);
    }

    @Test
    public void signingTwiceTheSameDayIsRefused() {
        userId = signIn();
        RetrofitManagerUtil.create(ApiService.class).signIn().blockingFirst();
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        launch();
        idleUntil(() -> background(R.id.home_signin_layout) == R.drawable.icon_sign_ok, 10);
        assertNull(shown(SigninDialog.class));
        main.findViewById(R.id.home_signin_layout).performClick();
        idleUntil(() -> shown(SigninDialog.class) != null, 5);
        SigninDialog sign = shown(SigninDialog.class);
        assertEquals("已签到", text(sign, R.id.dialog_signin_confirm_btn));
        click(sign, R.id.dialog_signin_confirm);
        assertNull(shown(SigninDialog.class));
        assertEquals(10, backend.coins(userId));
    }
}
