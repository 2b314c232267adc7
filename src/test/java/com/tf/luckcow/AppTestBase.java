package com.tf.luckcow;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.tf.luckcow.backend.LuckcowBackend;
import com.tf.luckcow.entity.common.AppConfig;
import com.tf.luckcow.netreq.ApiService;
import com.tf.luckcow.netreq.RetrofitManagerUtil;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement for each test and points the app at it. */
public abstract class AppTestBase {
    protected LuckcowBackend backend;

    @Before
    public void startBackend() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        backend = new LuckcowBackend();
        RetrofitManagerUtil.setBaseUrl(backend.start());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What SplashActivity.initNet saves: the app config, then the user of this device. Returns the user id. */
    protected String signIn() {
        ApiService api = RetrofitManagerUtil.create(ApiService.class);
        AppConfig config = api.appConfig().blockingFirst().getData();
        CommonInfo.INSTANCE.saveCommonCont(CommonUtil.Companion.entity2String(config));
        JsonObject login = api.login(Utils.getDeviceId(RuntimeEnvironment.getApplication()), "").blockingFirst().getData();
        CommonInfo.INSTANCE.saveUserToken(login.get("token").getAsString());
        CommonInfo.INSTANCE.saveUserId(login.get("id").getAsString());
        CommonInfo.INSTANCE.saveUserCont(login.get("user").toString());
        return login.get("id").getAsString();
    }

    /** Runs the main Looper (and its clock) until the condition holds, for at most the given seconds of app time. */
    protected static void idleUntil(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
