package com.tf.luckcow.home;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.SigninDialog;
import com.tf.luckcow.services.TimeDownService;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.utils.CommonInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Launches the main screen for a signed-in user and finds what it shows. App classes run on the test's clock. */
@Config(instrumentedPackages = "com.tf.luckcow.")
abstract class HomeTestBase extends AppTestBase {
    protected String userId;
    protected MainActivity main;
    private ActivityController<MainActivity> controller;

    /** Closes the screen so that it leaves the app's event bus, as on a phone. */
    @After
    public void closeMain() {
        // Skipped when launch() never ran or the test already destroyed the screen; steps go in
        // lifecycle order: pause, stop, destroy.
        if (controller != null && !main.isDestroyed()) controller.pause().stop().destroy();
    }

    /** Binds TimeDownService as the system would and, with location allowed, starts the main screen. */
    protected MainActivity launch() {
        bindTimeDownService();
        grantLocation();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    /** A returning user's start: the day's sign-in dialog pops up and the user closes it. */
    protected MainActivity launchAndCloseSignIn() {
        // This flag marks the skin as already chosen, so the limited-skin choice is skipped and
        // the sign-in dialog shows; SignAndSkinTest leaves it unset to get the skin choice.
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        launch();
        idleUntil(() -> shown(SigninDialog.class) != null, 10);
        click(shown(SigninDialog.class), R.id.dialog_signin_close);
        return main;
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Taps the exchange button of a list row once the list shows it. */
    protected static void tapExchange(RecyclerView list, int position) {
        // Rows exist only after layout. getChildAt counts attached children, which matches the
        // adapter position only while the list sits at its top.
        idleUntil(() -> list.getChildCount() > position, 10);
        list.getChildAt(position).findViewById(R.id.item_cover_handle_layout).performClick();
    }

    protected RecyclerView homeList() {
        // The list lives in a fragment whose view appears after the activity, so it is waited for.
        idleUntil(() -> main.findViewById(R.id.conver_recyclerView) != null, 10);
        return main.findViewById(R.id.conver_recyclerView);
    }
}
