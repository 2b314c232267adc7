package com.tf.luckcow.ads;

import android.app.Activity;

import com.tf.luckcow.App;
import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reward videos requested through App's ADConfig, played by the ad SDK stand-ins on the Looper's clock. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {
    int closed;
    final IAdRewardVideoListener listener = new IAdRewardVideoListener() {
        @Override public void onCSJRewardVAdClose() { closed++; }
    };
    ActivityController<? extends Activity> screen;
    String userId;

    /** A signed-in user; AppTestBase starts each test with ads off and no video requested or loading. */
    @Before
    public void freshStart() {
        userId = signIn();
    }

    /** A screen left registered for app events would answer the next test's events. */
    @After
    public void closeScreen() {
        // Runs after every test, so each test must call open first, or screen is null here.
        screen.pause().stop().destroy();
        // Restores the reward code a test may have changed, since CommonUtil's companion outlives
        // the test.
        CommonUtil.Companion.setRewardAdIdCode(10001);
    }

    private Activity open(Class<? extends Activity> type) {
        screen = Robolectric.buildActivity(type).setup();
        return screen.get();
    }

    /** Requests a reward video the way the screens do and waits for its close; returns its show and close points. */
    private List<Map<String, String>> watch(Activity activity) {
        // Snapshots taken before the request, so only this video's close and points count.
        int n = closed, points = backend.points().size();
        App.Companion.getADConfigInstance().setIAdRewardVideoListener(listener, 100071, 10007);
        App.Companion.getADConfigInstance().showRewardAD(activity);
        // Waits for both the close callback and two new points, since either may come first.
        idleUntil(() -> closed == n + 1 && backend.points().size() == points + 2, 30);
        return backend.points().subList(points, points + 2);
    }

    /** Both points record the video, each signed over the ad code, platform, event code, user and time it sends. */
    private void assertShownAndClosed(List<Map<String, String>> points, String adPlat, String adId) {
        // Point 0 must be the show (action 5) and point 1 the close (action 3).
        for (int i = 0; i < 2; i++) {
            Map<String, String> p = points.get(i);
            // The fields are joined with no separator, in exactly this order, before encryption
            // with AECKEY.
            assertEquals(p.get("adCode") + p.get("adPlat") + p.get("eventCode") + userId + p.get("timestamp"), Utils.CBCDecrypt(p.get("session"), CommonUtil.Companion.getAECKEY()));
            assertEquals(i == 0 ? "5" : "3", p.get("action"));
            assertEquals(adPlat, p.get("adPlat"));
            assertEquals(adId, p.get("adId"));
        }
    }

    @Test
    public void firstVideoOfARunPlaysToClose() {
        bindTimeDownService();
        Activity main = open(MainActivity.class);
        CommonUtil.Companion.setAdFlag(true); // the splash's ad plot has switched ads on; no video is loaded yet
        assertShownAndClosed(watch(main), "1", "910001");
    }

    @Test
    public void rewardVideoOnEachPlatformEndsInCloseAndRecordsPoints() {
        Activity activity = open(Activity.class);
        // Order matters: each turn expects the next platform and ad id in this list.
        String[][] turns = {{"1", "910001"}, {"12", "610001"}, {"5", "4000010001"}}; // GroMore, GDT, Kuaishou
        for (String[] turn : turns) {
            CommonUtil.Companion.setAdFlag(false); // the request asks the backend for the code's plot
            assertShownAndClosed(watch(activity), turn[0], turn[1]);
        }
    }

    @Test
    public void rewardCodeWithoutPlotShowsNoVideoAndTheNextRequestAsksAgain() {
        Activity activity = open(Activity.class);
        CommonUtil.Companion.setRewardAdIdCode(10099); // the backend has no plot for this code
        // Set so the test can wait for it to turn false instead of sleeping a fixed time.
        CommonUtil.Companion.setAdLoadFlag(true);
        App.Companion.getADConfigInstance().setIAdRewardVideoListener(listener, 100071, 10007);
        App.Companion.getADConfigInstance().showRewardAD(activity);
        idleUntil(() -> !CommonUtil.Companion.getAdLoadFlag(), 5); // the refused plot turns ad loading off
        assertEquals(0, closed);
        // No points either: a refused plot reports no show.
        assertTrue(backend.points().isEmpty());
        // Back to the code the backend has a plot for, on the same screen.
        CommonUtil.Companion.setRewardAdIdCode(10001);
        assertShownAndClosed(watch(activity), "1", "910001");
    }
}
