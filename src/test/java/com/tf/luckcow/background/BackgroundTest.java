package com.tf.luckcow.background;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.entity.common.PlayAreaInfo;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.services.AppKeepingService;
import com.tf.luckcow.ui.activity.ADOverTimeDActivity;
import com.tf.luckcow.ui.activity.AppKeepingActivity;
import com.tf.luckcow.ui.activity.AppKeepingSideToastWActivity;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.ui.activity.SplashActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update, keep-alive, stay page, interstitial, Wi-Fi and area-download flows against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private Intent found;
    private ActivityController<MainActivity> main;

    @Before
    public void freshStart() {
        bindTimeDownService();
        // The ad show flags persist across tests in CommonUtil's companion. Cleared so state from
        // an earlier test does not carry in.
        CommonUtil.Companion.setVideoAdShowFlag(false);
        CommonUtil.Companion.setShowInteractionAdFlag(false);
    }

    @After
    public void leaveForeground() {
        // Back to its initial -1, since the companion outlives the test.
        CommonUtil.Companion.setAppBGTime(-1L);
        // Only tests that build MainActivity set main; the others leave it null.
        if (main != null) main.pause().stop().destroy();
    }

    private boolean started(String action) {
        // Drains every started activity and keeps the last match by action or class name, so a
        // call also discards unmatched intents. Only the test clears found.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction()) || action.equals(i.getComponent() == null ? null : i.getComponent().getClassName())) found = i;
        }
        return found != null;
    }

    /** The platforms of the interstitials' points of one action (5 shown, 3 closed). */
    private List<String> interstitialPoints(String action) {
        List<String> plats = new ArrayList<>();
        // Interstitial points are those of ad codes 10002 and 10003, CommonUtil's two interaction
        // codes.
        for (Map<String, String> p : backend.points()) if (action.equals(p.get("action")) && p.get("adCode").matches("1000[23]")) plats.add(p.get("adPlat"));
        return plats;
    }

    private boolean interstitialShown() {
        return !interstitialPoints("5").isEmpty();
    }

    @Test
    public void newerVersionDownloadsApkAndOpensInstaller() {
        // Newer than the app's code of 1, so the update dialog appears.
        backend.latestVersion = 2;
        signIn();
        // Storage is granted here so the download can run; the forced-update test grants only
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(update).getTitle().toString());
        assertEquals("版本2：修复已知问题", shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle so the click's work runs and the progress dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);

        // Allows 20 s of app time for the download and the installer intent.
        idleUntil(() -> started(Intent.ACTION_VIEW), 20);
        assertEquals("application/vnd.android.package-archive", found.getType());
        // The apk is offered as a content URI of the app's provider, not as a file URI.
        assertEquals("com.tf.luckcow.provider", found.getData().getAuthority());
        assertTrue(found.getData().getPath().endsWith("luckcow.apk"));
        // The progress dialog must be gone once the installer opens.
        assertFalse(progress.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndNeedsStorage() {
        backend.latestVersion = 2;
        // A forced update hides the cancel button and ignores Back.
        backend.forceUpdate = 1;
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());

        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without storage permission no download starts, so 2 s later there is still no progress
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog));
    }

    @Test
    public void stayTimeTicksShowInterstitialOnEverySecondTickOnEachPlatform() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int n = 1; n <= 3; n++) {
            // Before each wait exactly n-1 interstitials have shown. The nth shows and closes
            // within the next 20 s of idling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n == 1 ? 50 : 110));
            assertEquals(n - 1, interstitialPoints("5").size());
            int closed = n;
            idleUntil(() -> interstitialPoints("3").size() == closed, 20);
        }
        // One interstitial per platform, in this order: 1, 12, then 5.
        assertEquals(List.of("1", "12", "5"), interstitialPoints("5"));
    }

    @Test
    public void returnAfterHomeKeyShowsInterstitial() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Only created, not started.
        Robolectric.buildService(AppKeepingService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        main.pause().stop();
        // Five seconds in the background show nothing; the interstitial comes only on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(interstitialShown());
        main.restart().resume();
        idleUntil(this::interstitialShown, 10);
    }

    @Test
    public void keepAliveNotificationReopensAppAndHomeKeyMarksBackground() {
        // In-app state is set in both stores so that the home key below has something to clear.
        CommonUtil.Companion.setInAppFlag(true);
        CommonInfo.INSTANCE.saveInApp(true);
        CommonInfo.INSTANCE.saveAppSendTImeAppFlag(true);
        AppKeepingService service = Robolectric.buildService(AppKeepingService.class).create().startCommand(0, 1).get();
        assertEquals(1050, shadowOf(service).getLastForegroundNotificationId());
        // 系统重启粘性服务时 intent 为空
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 2));
        Notification n = shadowOf(service).getLastForegroundNotification();
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("appIn", 0));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Idle so the receiver handles the broadcast before the CommonInfo flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CommonInfo.INSTANCE.getInApp());
        assertFalse(CommonInfo.INSTANCE.getAppSendTImeAppFlag());
        assertTrue(CommonInfo.INSTANCE.getShowOutPage());
    }

    @Test
    public void stayPageSwitchFromConfigAsksOverlayPermissionAndShowsAfterUnlockUpToTheDailyCount() {
        // With these config values, the second unlock below must not start the page again.
        backend.showAdOutNum = 1;
        backend.showAdOutTimes = 2;
        List<Intent> launched = startApp();
        // The newest launch is the overlay-permission helper.
        assertEquals(AppKeepingSideToastWActivity.class.getName(), launched.get(0).getComponent().getClassName());
        // The oldest launch is the main screen.
        main = Robolectric.buildActivity(MainActivity.class, launched.get(launched.size() - 1)).setup();
        // Runs the services MainActivity started, before the broadcasts below are sent.
        runStartedServices();
        // Home key, then screen off and unlock: the sequence after which the stay page starts.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(AppKeepingActivity.class.getName()));

        // found must be cleared, or the earlier match would pass the next check.
        found = null;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(started(AppKeepingActivity.class.getName()));
    }

    @Test
    public void stayPageTapOpensAppAndReportsPoints() {
        String userId = signIn();
        CommonUtil.Companion.setInAppFlag(true);
        Activity page = Robolectric.buildActivity(AppKeepingActivity.class).setup().get();
        // A tap finishes the page and reopens the app through SplashActivity.
        page.findViewById(R.id.cont_layout).performClick();
        assertTrue(page.isFinishing());
        assertTrue(started(SplashActivity.class.getName()));
        assertEquals(1, found.getIntExtra("appIn", 0));
        // Two points, actions 1 and 4 in either order, both with event code 30001 for this user.
        idleUntil(() -> backend.points().size() == 2, 10);
        List<String> actions = new ArrayList<>();
        for (Map<String, String> p : backend.points()) {
            assertEquals("30001|" + userId, p.get("eventCode") + "|" + p.get("userId"));
            actions.add(p.get("action"));
        }
        assertTrue(actions.containsAll(List.of("1", "4")));
    }

    @Test
    public void overlayHelperOpensPermissionSettingsAndClosesOnReturn() {
        Activity helper = Robolectric.buildActivity(AppKeepingSideToastWActivity.class).setup().get();
        // 100 ms of app time lets the helper open the settings screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent settings = shadowOf(helper).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:com.tf.luckcow", settings.getDataString());
        // A cancelled result still finishes the helper, so it closes on return whatever the user
        // chose.
        shadowOf(helper).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(helper.isFinishing());
    }

    public static class Reports {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(CommonEvent.AppTimeReportEvent e) {
            types.add(e.getType());
        }
    }

    @Test
    public void wifiSwitchIsReportedAfterTheFirstStickyBroadcast() {
        Reports reports = new Reports();
        // Registered on this test's bus, which stopBackend replaces after the test.
        EventBus.getDefault().register(reports);
        Intent on = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);
        // The first state broadcast is taken as the initial sticky one and reports nothing.
        app.sendBroadcast(on);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports.types.isEmpty());
        app.sendBroadcast(on);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(reports);
        // Only the second broadcast reports, with type 6.
        assertEquals(List.of(6), reports.types);
    }

    @Test
    public void playAreaDownloadSavesChannelsForHome() {
        startApp();
        // The area file downloads after start; this waits until CommonInfo holds its JSON.
        idleUntil(() -> !CommonInfo.INSTANCE.getPlayAreaJson().isEmpty(), 10);
        List<PlayAreaInfo> areas = new Gson().fromJson(CommonInfo.INSTANCE.getPlayAreaJson(), new TypeToken<List<PlayAreaInfo>>() {}.getType());
        assertEquals("微信区|QQ区", areas.get(0).getQuestion() + "|" + areas.get(1).getQuestion());
        assertEquals(6, areas.get(1).getAnswers().size());
        assertEquals("QQ1区", areas.get(1).getAnswers().get(0).getContent());
    }

    @Test
    public void overTimeInterstitialClosesWithTheAdAndRespectsLoopLimit() {
        signIn();
        Activity page = Robolectric.buildActivity(ADOverTimeDActivity.class).setup().get();
        idleUntil(page::isFinishing, 20);
        assertTrue(interstitialShown());

        // With the loop count at its limit, the page finishes at once, without waiting for an ad.
        CommonUtil.Companion.setAdLoopLimitNum(3);
        CommonUtil.Companion.setLoadAdPlatILoopN(3);
        assertTrue(Robolectric.buildActivity(ADOverTimeDActivity.class).setup().get().isFinishing());
        // Reset here, because CommonUtil's counters outlive the test and AppTestBase does not
        // clear this one.
        CommonUtil.Companion.setLoadAdPlatILoopN(-1);
    }
}
