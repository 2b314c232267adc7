package com.tf.luckcow.base;

import android.widget.TextView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.ToastDialog;
import com.tf.luckcow.ui.activity.InviteOverActivity;
import com.tf.luckcow.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Test
    public void eventBusFollowsTheActivityLifecycle() {
        // setup() runs create, start and resume, so the activity is registered by now; destroy
        // must unregister it, or the default bus keeps holding the dead activity.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(login.get()));
        login.destroy();
        assertFalse(EventBus.getDefault().isRegistered(login.get()));
        // an activity without @Subscribe methods is never registered (EventBus would refuse it)
        assertFalse(EventBus.getDefault().isRegistered(Robolectric.buildActivity(InviteOverActivity.class).setup().get()));
    }

    @Test
    public void dialogContentIsReadyBeforeShow() {
        ToastDialog dialog = new ToastDialog(RuntimeEnvironment.getApplication());
        // The message is set before show(), so the dialog has to keep it and apply it once its
        // view exists.
        dialog.setMessage("已领取");
        dialog.show();
        assertEquals("已领取", ((TextView) dialog.findViewById(R.id.dialog_toast_message)).getText().toString());
    }
}
