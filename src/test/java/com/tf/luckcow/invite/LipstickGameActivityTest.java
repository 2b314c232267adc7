package com.tf.luckcow.invite;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.LipstickGameAwardDialog;
import com.tf.luckcow.dialog.LipstickGameRuleDialog;
import com.tf.luckcow.dialog.LipstickGameTimeDialog;
import com.tf.luckcow.presenter.WebAppInterface;
import com.tf.luckcow.ui.activity.LipstickGameActivity;
import com.tf.luckcow.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LipstickGameActivityTest extends AppTestBase {

    ActivityController<LipstickGameActivity> game;

    /** Activities outlive their test: the page left from another test must not take the game's events. */
    @After
    public void closeGame() {
        // Runs the lifecycle down in order, so the page is destroyed rather than left resumed for
        // the next test.
        if (game != null) game.pause().stop().destroy();
    }

    /**
     * plays is spliced into the free-play label. The method returns once the label shows that
     * count.
     */
    LipstickGameActivity open(String plays) {
        LipstickGameActivity a = (game = Robolectric.buildActivity(LipstickGameActivity.class).setup()).get();
        idleUntil(() -> ("今日还有" + plays + "次免费机会").equals(text(a, R.id.lipstick_game_time)), 10);
        return a;
    }

    @Test
    public void lipstickGameShowsPlaysAndPrizesAndPlaysInWebPage() {
        signIn();
        // A new user starts with 3 free plays.
        LipstickGameActivity a = open("3");
        idleUntil(() -> ((RecyclerView) a.findViewById(R.id.lipstick_game_recycler)).getAdapter().getItemCount() == 4, 5);
        assertEquals("已有1位用户参与口红挑战", text(a, R.id.lipstick_game_cont));
        a.findViewById(R.id.lipstick_game_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LipstickGameRuleDialog);
        a.findViewById(R.id.lipstick_game_mine_award).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LipstickGameAwardDialog);

        // Playing spends a free play before the web game opens. playNum 2 is passed on and the
        // label drops from 3 to 2.
        a.findViewById(R.id.lipstick_game_play).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10);
        // This local shadows the game field, which still holds the controller for teardown.
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("playNum", -1));
        assertEquals("今日还有2次免费机会", text(a, R.id.lipstick_game_time));

        // the game page's bridge: levels, another round, close
        WebActivity web = Robolectric.buildActivity(WebActivity.class, game).setup().get();
        // The bridge's methods are called directly, as the game page's script would.
        WebAppInterface bridge = new WebAppInterface(web);
        assertTrue(bridge.loadData().contains("\"level\":3"));
        // Another round spends another play, 2 to 1, shown on the game page still open behind.
        bridge.restore();
        idleUntil(() -> "今日还有1次免费机会".equals(text(a, R.id.lipstick_game_time)), 10);
        bridge.close();
        assertTrue(web.isFinishing());
    }

    @Test
    public void noPlaysLeftOffersVideoThatAddsAPlay() {
        signIn();
        // Three calls bring the free plays to 0 before the page opens.
        for (int i = 0; i < 3; i++) api().lipstickTimes(3).blockingFirst();
        LipstickGameActivity a = open("0");
        a.findViewById(R.id.lipstick_game_play).performClick();
        // With no plays left, tapping play starts nothing and shows the video offer instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        LipstickGameTimeDialog dialog = (LipstickGameTimeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_lipstick_time_add).performClick();
        // The longer wait leaves room for the video before the play is added.
        idleUntil(() -> "今日还有1次免费机会".equals(text(a, R.id.lipstick_game_time)), 40);
    }
}
