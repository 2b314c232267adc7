package com.tf.luckcow.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.ui.activity.SplashActivity;
import com.tf.luckcow.ui.activity.WebActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.widget.BottomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Peeks while polling so the check does not take the intent off the queue; the final get then
     * removes it and returns it.
     */
    private static Intent waitForNext(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void consentLeadsToMainScreenWithTheBackendMenus() {
        grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is the latest one shown during splash setup, so its agree button is
        // reached through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree).performClick();
        Intent next = waitForNext(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(CommonInfo.INSTANCE.getProtocolFlag());
        assertEquals(4, CommonInfo.INSTANCE.getAppConfig().getMenuEntityList().size());

        bindTimeDownService();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomTabLayout tabs = main.findViewById(R.id.main_tabLayout);
        // The tabs are filled in after setup, so wait for them before counting.
        idleUntil(() -> tabs.getChildCount() > 0, 10);
        assertEquals(4, tabs.getChildCount());
    }

    @Test
    public void disagreeLeavesWithoutMainScreen() {
        grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing finishes the splash and must start no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!CommonInfo.INSTANCE.getProtocolFlag());
    }

    @Test
    public void secondLaunchSkipsConsent() {
        // Saved before the splash is built, so it is already set when setup runs.
        CommonInfo.INSTANCE.saveProtocolFlag(true);
        grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was created or one exists but is hidden.
        assertTrue(consent == null || !consent.isShowing());
        assertEquals(MainActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    @Test
    public void webPageOpensWithItsTitle() {
        WebActivity.Companion.open(RuntimeEnvironment.getApplication(), "https://protocol.example/article?id=58", "用户协议", false);
        // open is given the application context, so the started intent is queued on the
        // application's shadow, not an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", text(web, R.id.web_title));
    }
}
