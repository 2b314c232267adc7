package com.tf.luckcow.home;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.CDKeyConveredDialog;
import com.tf.luckcow.dialog.ConverDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CDKeyTest extends HomeTestBase {

    /**
     * Opens the CDKey tab, waits for its three games to be laid out, and taps exchange on the
     * first, which costs 500 coins.
     */
    private ConverDialog askToExchangeFirstGame() {
        launch();
        main.intentPage(1);
        RecyclerView list = main.getCDKeyFragment().requireView().findViewById(R.id.cdkey_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0, 10);
        tapExchange(list, 0);
        return shown(ConverDialog.class);
    }

    @Test
    public void cdKeyExchangeShowsTheKeyAndLinkToCopy() {
        userId = signIn();
        // Exactly the price, so a successful exchange leaves the balance at 0.
        backend.setCoins(userId, 500);
        ConverDialog confirm = askToExchangeFirstGame();
        assertEquals("是否使用500王者币兑换《王者荣耀》", text(confirm, R.id.dialog_conver_gift_num));
        click(confirm, R.id.dialog_conver_confirm);
        idleUntil(() -> shown(CDKeyConveredDialog.class) != null, 10);
        CDKeyConveredDialog done = shown(CDKeyConveredDialog.class);
        // The key shown must be the one the backend stored as the order's account.
        assertEquals(backend.orders().get(0).get("account"), text(done, R.id.dialog_cdkey_cont));
        assertTrue(text(done, R.id.dialog_cdkey_url_cont).startsWith(backend.baseUrl()));
        assertEquals(0, backend.coins(userId));
        click(done, R.id.dialog_cdkey_copy);
        assertEquals("CDKey复制成功", ShadowToast.getTextOfLatestToast());
        click(done, R.id.dialog_cdkey_url_copy);
        assertEquals("链接复制成功,快去登录吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cdKeyWithTooFewCoinsIsRefused() {
        userId = signIn();
        // One coin short of 500: the exchange is refused, no key dialog opens, and no coins are
        // taken.
        backend.setCoins(userId, 499);
        click(askToExchangeFirstGame(), R.id.dialog_conver_confirm);
        idleUntil(() -> "王者币不足，看视频赚金币吧".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertNull(shown(CDKeyConveredDialog.class));
        assertEquals(499, backend.coins(userId));
    }
}
