package com.tf.luckcow.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Signs in the device's user and opens a bottom tab of the main screen. The app runs on the Looper's clock, so a reward video lasts its 15 s. */
@Config(instrumentedPackages = "com.tf.luckcow.")
abstract class TabTestBase extends AppTestBase {
    /**
     * Child indices in main_tabLayout that are passed to openTab.
     */
    static final int FREE = 2, MINE = 3;
    String uid;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void signInUser() {
        uid = signIn();
    }

    /** Closes the screen, as leaving the app does. */
    @After
    public void closeScreen() {
        // controller stays null when a test never called openTab. The pause, stop, destroy order
        // follows the lifecycle of leaving the app.
        if (controller != null) controller.pause().stop().destroy();
    }

    View openTab(int index) {
        // Bound before the main screen is built, so the screen finds the service at setup.
        bindTimeDownService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.main_tabLayout);
        // The tab row may not yet hold index + 1 children right after setup, so wait up to 10 s
        // instead of failing on getChildAt.
        idleUntil(() -> tabs.getChildCount() > index, 10);
        tabs.getChildAt(index).performClick();
        // Runs the work the tab click posted before main_content is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.main_content);
    }

    String nextStarted() {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Null when nothing was started. An implicit intent has no component, so its action is
        // returned in place of a class name.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** Row of a RecyclerView once it holds the given number of rows. */
    static View row(RecyclerView list, int count, int index) {
        idleUntil(() -> list.getChildCount() == count, 10);
        return list.getChildAt(index);
    }

    /** All visible text of the dialogs showing now. */
    static String dialogText() {
        StringBuilder b = new StringBuilder();
        // The shown-dialogs list can still hold dismissed dialogs, hence the isShowing filter.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // '|' ends every text, so a test can match one whole label, e.g. "OK|".
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
