package com.tf.luckcow.ads;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.tf.luckcow.App;
import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener;
import com.tf.luckcow.services.TimeDownService;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {
    final int[] shown = {0}, closed = {0};
    final IAdRewardVideoListener listener = new IAdRewardVideoListener() {
        @Override public void onRewardedAdShow() { shown[0]++; }
        @Override public void onCSJRewardVAdClose() { closed[0]++; }
    };

    MainActivity main() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class),
                Robolectric.buildService(TimeDownService.class).create().get().onBind(new Intent()));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstVideoAfterSplashPlays() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity m = main();
        CommonUtil.Companion.setAdFlag(true);
        App.Companion.getADConfigInstance().setIAdRewardVideoListener(listener, 100071, 10007);
        App.Companion.getADConfigInstance().showRewardAD(m);
        idleUntil(() -> closed[0] == 1, 30);
        System.out.println("shown=" + shown[0] + " points=" + backend.points());
    }
}
