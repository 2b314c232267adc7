package com.tf.luckcow.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.LimitTimeSkinDialog;
import com.tf.luckcow.dialog.PlayAreaDialog;
import com.tf.luckcow.dialog.SignAwardDialog;
import com.tf.luckcow.dialog.SigninDialog;
import com.tf.luckcow.entity.common.ActiveSkin;
import com.tf.luckcow.utils.CommonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignAndSkinTest extends HomeTestBase {

    /** The skin card pulses without end: frames come with the clock, so that the endless animation lets time go on. */
    @Before
    public void framesFollowTheClock() {
        // Paused, the choreographer posts frames only as the looper clock moves, so idling stays
        // bounded despite the endless pulse.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Returns 0 when the view or its background is missing, so waits on it keep retrying instead
     * of failing.
     */
    private int background(int id) {
        View v = main.findViewById(id);
        return v == null || v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void dailySignInAddsTheDayCoinsAndShowsTheAward() {
        userId = signIn();
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        launch();
        idleUntil(() -> shown(SigninDialog.class) != null, 10);
        SigninDialog sign = shown(SigninDialog.class);
        // Day one gives 10 coins and day seven gives 100.
        assertEquals("×10", text(sign.findViewById(R.id.dialog_signin_day_one), R.id.ti_view_coin));
        assertEquals("×100", text(sign.findViewById(R.id.dialog_signin_day_seven), R.id.ti_seven_view_coin));
        assertEquals("立即签到", text(sign, R.id.dialog_signin_confirm_btn));
        click(sign, R.id.dialog_signin_confirm);
        idleUntil(() -> shown(SignAwardDialog.class) != null, 40);
        assertEquals("10", text(shown(SignAwardDialog.class), R.id.new_user_receive_num));
        // The user starts with 0 coins, so the balance equals day one's 10.
        assertEquals(10, backend.coins(userId));
        idleUntil(() -> background(R.id.home_signin_layout) == R.drawable.icon_sign_ok, 10);
    }

    @Test
    public void signingTwiceTheSameDayIsRefused() {
        userId = signIn();
        // Signing in through the API first means the launch shows no dialog and the icon is
        // already marked signed.
        api().signIn().blockingFirst();
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        launch();
        idleUntil(() -> background(R.id.home_signin_layout) == R.drawable.icon_sign_ok, 10);
        assertNull(shown(SigninDialog.class));
        main.findViewById(R.id.home_signin_layout).performClick();
        idleUntil(() -> shown(SigninDialog.class) != null, 5);
        SigninDialog sign = shown(SigninDialog.class);
        assertEquals("已签到", text(sign, R.id.dialog_signin_confirm_btn));
        // Confirming when already signed only closes the dialog; the balance stays at 10.
        click(sign, R.id.dialog_signin_confirm);
        assertNull(shown(SigninDialog.class));
        assertEquals(10, backend.coins(userId));
    }

    /** Opens the dialog's picker and taps its row. */
    private void pick(Dialog dialog, int layout, int row) {
        click(dialog, layout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.area_recyclerView);
        // The popup is never laid out in tests, so the list is measured and laid out by hand at
        // 1000 by 1000 px to create its rows.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
    }

    /** The first launch: the limited-skin choice pops up, the first skin is taken, the play-area dialog follows. */
    private PlayAreaDialog pickFirstSkin() {
        // startApp leaves the skin flag unset, so the limited-skin choice shows; the user id is
        // read back from CommonInfo.
        startApp();
        userId = CommonInfo.INSTANCE.userId();
        launch();
        idleUntil(() -> shown(LimitTimeSkinDialog.class) != null, 10);
        ViewGroup skins = shown(LimitTimeSkinDialog.class).findViewById(R.id.dialog_limit_skin_list);
        assertEquals("李白限定皮肤", ((TextView) skins.getChildAt(0)).getText().toString());
        skins.getChildAt(0).performClick();
        idleUntil(() -> shown(PlayAreaDialog.class) != null, 10);
        return shown(PlayAreaDialog.class);
    }

    @Test
    public void limitedSkinChoiceBindsPlayAreaAndShowsTheCard() {
        PlayAreaDialog area = pickFirstSkin();
        pick(area, R.id.play_area_channel_layout, 0);
        // Row 0 of the channel picker and row 1 of the area picker, checked by the labels below
        // and on the backend.
        pick(area, R.id.play_area_cont_layout, 1);
        assertEquals("微信区 / 微信2区", text(area, R.id.play_area_channel) + " / " + text(area, R.id.play_area_cont));
        click(area, R.id.play_area_bind);
        idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 10);
        ActiveSkin bound = api().selectedGuess().blockingFirst().getData();
        assertEquals("微信区 / 微信2区", bound.getChannelCont() + " / " + bound.getAreaCont());
        idleUntil(() -> main.findViewById(R.id.yw_activity_layout).isShown(), 10);
        // The home screen shows the chosen skin's card, priced at 150.
        assertEquals("150", text(main, R.id.ebuy_home_activit_price));
    }

    @Test
    public void playAreaNeedsChannelAndAreaAndANewArea() {
        PlayAreaDialog area = pickFirstSkin();
        click(area, R.id.play_area_bind);
        assertEquals("请选择区服渠道", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The area picker refuses to open before a channel is chosen.
        click(area, R.id.play_area_cont_layout);
        assertEquals("请选择区服渠道", ShadowToast.getTextOfLatestToast());
        pick(area, R.id.play_area_channel_layout, 0);
        click(area, R.id.play_area_bind);
        assertEquals("请选择区服", ShadowToast.getTextOfLatestToast());
        pick(area, R.id.play_area_cont_layout, 0);
        click(area, R.id.play_area_bind);
        idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 10);

        // The tag switches to the replace icon once an area is bound.
        idleUntil(() -> background(R.id.home_play_area_tag) == R.drawable.icon_home_play_area_replace, 10);
        main.findViewById(R.id.home_area_channel).performClick();
        // Binding the same area again is refused.
        click(shown(PlayAreaDialog.class), R.id.play_area_bind);
        assertEquals("已经绑定了此区服，重新选择一个哦~", ShadowToast.getTextOfLatestToast());
    }
}
