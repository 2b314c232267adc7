package com.tf.luckcow;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tf.luckcow.adlib.adc.GMCSJAdManagerHolder;
import com.tf.luckcow.adlib.adg.GDTADController;
import com.tf.luckcow.adlib.aks.KSAdManaderHandler;
import com.tf.luckcow.adlib.baidu.BDAdManaderHandler;
import com.tf.luckcow.backend.LuckcowBackend;
import com.tf.luckcow.entity.common.AppConfig;
import com.tf.luckcow.netreq.ApiService;
import com.tf.luckcow.netreq.RetrofitManagerUtil;
import com.tf.luckcow.services.TimeDownService;
import com.tf.luckcow.ui.activity.SplashActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement for each test and points the app at it. */
public abstract class AppTestBase {
    protected LuckcowBackend backend;

    @Before
    public void startBackend() throws Exception {
        // A fixed, non-empty id, so getDeviceId and the login in signIn see the same device in
        // every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // the app's settings (CommonInfo) live in a cached SPUtils instance that outlives each test's Application
        SPUtils.getInstance("YWCommon").clear();
        // so do the ad state flags, kept in CommonUtil's companion
        CommonUtil.Companion.setAdFlag(false);
        CommonUtil.Companion.setRewardVClickFlag(false);
        CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
        CommonUtil.Companion.setAdDrawNAdFlag(0);
        backend = new LuckcowBackend();
        // Each test gets a fresh backend address, set before any screen or signIn call reads it.
        RetrofitManagerUtil.setBaseUrl(backend.start());
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // the event bus is a static of the app's classes too: screens an earlier test left open would still get its events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private. Once it is null, the next EventBus.getDefault() builds a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        // the ad holders too: a video's reload timer would fire into the next test and make it wait for that load
        for (Object holder : new Object[]{GMCSJAdManagerHolder.getInstance(), BDAdManaderHandler.getInstance(), KSAdManaderHandler.getInstance()}) {
            // Each holder must declare a field named timer. A rename makes every test fail here
            // with NoSuchFieldException.
            Field timer = holder.getClass().getDeclaredField("timer");
            timer.setAccessible(true);
            if (timer.get(holder) != null) ((Timer) timer.get(holder)).cancel();
        }
        // This controller keeps its timer in its companion, reached through the getter rather than
        // by reflection.
        if (GDTADController.Companion.getTimer() != null) GDTADController.Companion.getTimer().cancel();
    }

    /** What SplashActivity.initNet saves: the app config, then the user of this device. Returns the user id. */
    protected String signIn() {
        AppConfig config = api().appConfig().blockingFirst().getData();
        CommonInfo.INSTANCE.saveCommonCont(CommonUtil.Companion.entity2String(config));
        // Logs in with the ANDROID_ID that startBackend set.
        JsonObject login = api().login(Utils.getDeviceId(RuntimeEnvironment.getApplication()), "").blockingFirst().getData();
        CommonInfo.INSTANCE.saveUserToken(login.get("token").getAsString());
        CommonInfo.INSTANCE.saveUserId(login.get("id").getAsString());
        // toString keeps the user as JSON text; getAsString would throw on an object.
        CommonInfo.INSTANCE.saveUserCont(login.get("user").toString());
        return login.get("id").getAsString();
    }

    /** The app's API, on the backend replacement. */
    protected static ApiService api() {
        return RetrofitManagerUtil.create(ApiService.class);
    }

    /** The user's start: SplashActivity, 同意 on the consent dialog, the splash ad; services run as the system starts them. Returns the activities it started. */
    protected static List<Intent> startApp() {
        grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree).performClick();
        // Services are run on every tick, so ones the splash starts late still run before it
        // finishes.
        idleUntil(() -> {
            runStartedServices();
            return splash.isFinishing();
        }, 30);
        List<Intent> started = new ArrayList<>();
        // Drains the queue, so later calls see none of these intents.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) started.add(0, i);   // the latest comes first
        return started;
    }

    /** Creates and starts each service the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                // No flags and start id 1, as for a first start. The cast is unchecked, so a
                // component that is not a Service fails at build.
                Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // A component the test classpath cannot load fails the test instead of being
                // skipped.
                throw new AssertionError(e);
            }
        }
    }

    /** The user allows the location permission that SplashActivity asks for. */
    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** MainActivity binds TimeDownService: hand Robolectric the service's binder, as the system would. */
    protected static void bindTimeDownService() {
        Application app = RuntimeEnvironment.getApplication();
        // Created but not started, so only onCreate has run when its binder is handed over.
        TimeDownService service = Robolectric.buildService(TimeDownService.class).create().get();
        // Tests call this before building MainActivity, so its bind receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeDownService.class), service.onBind(new Intent()));
    }

    /** The text of a TextView found by id in an activity, dialog or view. */
    protected static String text(Object parent, int id) {
        // Anything other than an Activity or Dialog is cast to View, so other types throw
        // ClassCastException. A missing id gives NullPointerException.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The latest showing dialog of that class, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Searches from the end so that the newest dialog of the class wins; dismissed ones are
        // skipped.
        for (int i = all.size() - 1; i >= 0; i--) if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return (T) all.get(i);
        return null;
    }

    /** Runs the main Looper (and its clock) until the condition holds, for at most the given seconds of app time. */
    protected static void idleUntil(BooleanSupplier condition, int seconds) {
        // Checks 20 times per second of app time: 30 seconds allows 600 steps of 50 ms.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real 5 ms sleep lets work on background threads catch up between Looper
                // steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more, so a timeout fails here rather than in a later assertion.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
