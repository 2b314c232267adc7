package com.tf.luckcow.home;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.CommonCoinDialog;
import com.tf.luckcow.dialog.ExitDialog;
import com.tf.luckcow.ui.fragment.CDKeyFragment;
import com.tf.luckcow.ui.fragment.StrategyMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HomeTestBase {

    /**
     * The title is each tab's second child.
     */
    private String tabTitle(int i) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabLayout)).getChildAt(i);
        return ((TextView) tab.getChildAt(1)).getText().toString();
    }

    @Test
    public void bottomTabsFollowTheMenuConfigAndSwitch() {
        signIn();
        launch();
        assertEquals(4, ((LinearLayout) main.findViewById(R.id.main_tabLayout)).getChildCount());
        // Titles and count come from the backend's menu config.
        assertEquals("主页|CDKey|免费拿|我的", tabTitle(0) + "|" + tabTitle(1) + "|" + tabTitle(2) + "|" + tabTitle(3));
        assertTrue(main.getHomeFragment().isVisible());

        ((ViewGroup) main.findViewById(R.id.main_tabLayout)).getChildAt(1).performClick();
        CDKeyFragment cdKey = main.getCDKeyFragment();
        assertTrue(cdKey.isVisible());
        assertFalse(main.getHomeFragment().isVisible());

        main.intentPage(0);
        assertTrue(main.getHomeFragment().isVisible());
        // Switching tabs hides fragments instead of removing them, so the same CDKeyFragment
        // instance comes back.
        assertTrue(cdKey.isHidden());
    }

    @Test
    public void strategyTabShowsTheConfiguredPageAndReloads() {
        // Setting tab2Url turns the second tab into the strategy web page.
        backend.tab2Url = backend.baseUrl() + "page/strategy";
        signIn();
        launch();
        assertEquals("攻略", tabTitle(1));
        main.intentPage(1);
        StrategyMenuFragment strategy = main.getStrategyMenuFragment();
        assertTrue(strategy.isVisible());
        WebView web = strategy.requireView().findViewById(R.id.strategy_web_view);
        assertEquals(backend.tab2Url, shadowOf(web).getLastLoadedUrl());

        // Loading a blank page first means the check below passes only if returning to the tab
        // loads the configured URL again.
        web.loadUrl("about:blank");
        main.intentPage(0);
        main.intentPage(1);
        assertEquals(backend.tab2Url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backShowsExitDialogWhoseVideoGrantsCoinsAndWhoseExitCloses() {
        userId = signIn();
        launchAndCloseSignIn();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ExitDialog exit = shown(ExitDialog.class);
        click(exit, R.id.dialog_conver_confirm);
        // The exit dialog's video grants 20 coins on a balance of 0.
        idleUntil(() -> shown(CommonCoinDialog.class) != null && backend.coins(userId) == 20, 40);
        CommonCoinDialog coin = shown(CommonCoinDialog.class);
        assertEquals("恭喜获得20金币", text(coin, R.id.dialog_conver_gift_name));
        assertEquals("金币翻倍", text(coin, R.id.main_data_btn));
        click(coin, R.id.dialog_coin_award_close);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The cancel button is the one that leaves the app.
        click(shown(ExitDialog.class), R.id.dialog_conver_cancel);
        assertTrue(main.isFinishing());
    }
}
