package com.tf.luckcow.mine;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.ActiveConverDialog;
import com.tf.luckcow.dialog.CommonCoinDialog;
import com.tf.luckcow.dialog.FreeStrategyDialog;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.ui.activity.LipstickGameActivity;
import com.tf.luckcow.ui.activity.QuestionNewActivity;
import com.tf.luckcow.ui.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeTabTest extends TabTestBase {

    @Test
    public void freeTabShowsProfileBannersAndRollingMessages() {
        // Coins are set before the tab opens, so its first load shows them.
        backend.setCoins(uid, 120);
        View root = openTab(FREE);
        idleUntil(() -> text(root, R.id.free_coin).equals("金币 120"), 10);
        assertEquals("活跃值 0", text(root, R.id.free_active));
        assertTrue(text(root, R.id.free_nick).startsWith("福牛"));
        assertTrue(text(root, R.id.free_roll_cont).contains("位用户参与免费兑换"));

        RecyclerView banners = root.findViewById(R.id.free_activity_recycler);
        // Banner 0 opens the lipstick game and banner 3 a web page.
        row(banners, 4, 0).findViewById(R.id.item_free_active_logo).performClick();
        assertEquals(LipstickGameActivity.class.getName(), nextStarted());
        // Read by child index, so all four banners must be attached as children.
        banners.getChildAt(3).findViewById(R.id.item_free_active_logo).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted());

        root.findViewById(R.id.free_strategy_layout).performClick();
        assertNotNull(shown(FreeStrategyDialog.class));
    }

    @Test
    public void activityDropsClaimFinishedTasksAndPointToUnfinishedOnes() {
        // Signing in first finishes the task behind drop 0, which pays 5 activity.
        api().signIn().blockingFirst();
        View root = openTab(FREE);
        ViewGroup drops = root.findViewById(R.id.free_task_water);
        idleUntil(() -> drops.getChildCount() == 5, 10);

        // Drop 3's task is unfinished. Tapping it states the need (3 questions), and confirming
        // opens the quiz instead of paying.
        drops.getChildAt(3).performClick();
        assertTrue(dialogText().contains("在【答题】完成【3】道题才可领取"));
        shown(CommonCoinDialog.class).findViewById(R.id.dialog_conver_confirm).performClick();
        assertEquals(QuestionNewActivity.class.getName(), nextStarted());

        drops.getChildAt(0).performClick();
        idleUntil(() -> text(root, R.id.free_active).equals("活跃值 5"), 10);
        assertEquals(5, backend.activity(uid));
    }

    @Test
    public void activityConvertsToCoinsInTens() {
        // Conversion is in tens at 10 coins each: 25 gives 20 converted for 200 coins, leaving 5.
        backend.setActivity(uid, 25);
        View root = openTab(FREE);
        idleUntil(() -> text(root, R.id.free_active).equals("活跃值 25"), 10);
        root.findViewById(R.id.free_conver).performClick();
        assertTrue(dialogText().contains("您当前有20活跃度可兑换") && dialogText().contains("200 金币"));
        shown(ActiveConverDialog.class).findViewById(R.id.dialog_active_conver_confirm).performClick();
        idleUntil(() -> text(root, R.id.free_coin).equals("金币 200"), 10);
        assertEquals(5, backend.activity(uid));
        assertTrue(dialogText().contains("恭喜获得200金币"));
    }

    @Test
    public void activityBelowTenSaysHowMuchIsMissing() {
        // 7 is below 10, so 3 are missing and nothing is deducted.
        backend.setActivity(uid, 7);
        View root = openTab(FREE);
        idleUntil(() -> text(root, R.id.free_active).equals("活跃值 7"), 10);
        root.findViewById(R.id.free_conver).performClick();
        assertTrue(dialogText().contains("您还差3活跃度即可兑换金币"));
        assertEquals(7, backend.activity(uid));
    }

    /** On request the user taps while the app's reload of the next video is still loading. */
    public static class Reloads {
        /**
         * Set by the test and cleared by the first load event, so at most one tap is made per
         * arming.
         */
        View tapOnReload;

        @Subscribe
        public void on(CommonEvent.ADVideoLoadEvent e) {
            // Posted to the main looper, so the click runs on the main thread once the looper is
            // idled.
            if (tapOnReload != null) new Handler(Looper.getMainLooper()).post(tapOnReload::performClick);
            // A null field tells the waiting loop that the event has arrived.
            tapOnReload = null;
        }
    }

    @Test
    public void freeVideoPaysOncePerTapAcrossThePlotsPlatformsUpToTheDailyLimit() throws InterruptedException {
        Reloads reloads = new Reloads();
        EventBus.getDefault().register(reloads);
        View root = openTab(FREE);
        View video = root.findViewById(R.id.free_offset_active_up);
        // 10 taps at 30 coins each reach the 300-coin daily limit.
        for (int tap = 1; tap <= 10; tap++) {
            if (tap == 2) {
                // 4 s of real time after a show, the ad holder's timer loads the next video from the plot's next platform
                reloads.tapOnReload = video;
                // The reload timer runs on real time, so this loop sleeps and idles the looper
                // until the event or 10 s have passed.
                for (long end = System.currentTimeMillis() + 10000; reloads.tapOnReload != null && System.currentTimeMillis() < end; ) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5);
                // The tap during loading still ends in exactly one payout, checked below.
                assertEquals("视频资源正在加载中，请稍等...", ShadowToast.getTextOfLatestToast());
            } else {
                video.performClick();
            }
            idleUntil(() -> shown(CommonCoinDialog.class) != null, 40);
            assertTrue(dialogText().contains("恭喜获得30金币"));
            // A second payout from one tap would show up within these 20 s and break the 30 × tap
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));   // a second video would have paid by now
            assertEquals(30 * tap, backend.coins(uid));
            shown(CommonCoinDialog.class).findViewById(R.id.dialog_conver_confirm).performClick();
        }
        idleUntil(() -> text(root, R.id.free_coin).equals("金币 300"), 10);
        Set<String> platforms = new TreeSet<>();
        // Collects the adPlat of every point with adCode 10001 and action 5. Both platforms 1 and
        // 12 must have served videos.
        for (Map<String, String> p : backend.points()) if ("10001|5".equals(p.get("adCode") + "|" + p.get("action"))) platforms.add(p.get("adPlat"));
        assertEquals(Set.of("1", "12"), platforms);

        // The eleventh tap is over the limit. The icon switches and coins stay at 300.
        video.performClick();
        idleUntil(() -> dialogText().contains("今日视频次数已用完"), 10);
        assertEquals(R.drawable.icon_free_receive_none,
                shadowOf(((android.widget.ImageView) video).getDrawable()).getCreatedFromResId());
        assertEquals(300, backend.coins(uid));
    }
}
