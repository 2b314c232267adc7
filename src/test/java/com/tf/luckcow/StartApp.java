package com.tf.luckcow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The app's start: `mvn -B test -Dtest=StartApp` runs it from SplashActivity through consent to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        grantLocation();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Captured before the click, so its views are printed as first shown.
        Dialog consent = ShadowDialog.getLatestDialog();
        print("SplashActivity, consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.dialog_protocol_agree).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 30);
        print("SplashActivity, after the splash ad", splash.getWindow().getDecorView());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Bound before MainActivity is built, so its bind gets the service.
        bindTimeDownService();
        // Built from the intent the splash started, so any extras it carried reach MainActivity.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for the tabs, which are not yet there when setup returns.
        idleUntil(() -> ((ViewGroup) main.findViewById(R.id.main_tabLayout)).getChildCount() > 0, 10);
        print("MainActivity", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        for (String t : texts) System.out.println("  " + t);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and their children are left out, as are TextViews with no text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
