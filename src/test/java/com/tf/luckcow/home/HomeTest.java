package com.tf.luckcow.home;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.CommonCoinDialog;
import com.tf.luckcow.dialog.ConverDialog;
import com.tf.luckcow.dialog.HomeConverDialog;
import com.tf.luckcow.ui.activity.HomeConveredActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeTestBase {

    @Test
    public void homeShowsCoinsCategoriesListsAndHotWords() {
        userId = signIn();
        backend.setCoins(userId, 1234);
        launchAndCloseSignIn();
        TextView coins = main.findViewById(R.id.home_gold_cont);
        idleUntil(() -> coins.getText().toString().equals("1234"), 10);
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        idleUntil(() -> tabs.getTabCount() == 4, 10);
        assertEquals("王者荣耀", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item_content)).getText().toString());
        RecyclerView list = homeList();
        // Eight items make up the first page.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8, 10);
        TextView hot = main.findViewById(R.id.home_serch_hot);
        idleUntil(() -> hot.getText().length() > 0, 10);

        SmartRefreshLayout refresh = main.findViewById(R.id.home_refreshLayout);
        // autoLoadMore returns true when it starts a load; idling the looper then runs it.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> !refresh.autoLoadMore(), 10); // pulls up until an empty page says there is no more data
        // A refresh reloads only the first page, so the count drops back to 8 instead of keeping
        // the loaded pages.
        assertTrue(refresh.autoRefresh());
        idleUntil(() -> list.getAdapter().getItemCount() == 8, 10);
    }

    @Test
    public void exchangeSpendsCoinsAndOpensSubmittedPage() {
        userId = signIn();
        backend.setCoins(userId, 300);
        launchAndCloseSignIn();
        // The first item costs 300, the whole balance, so it is spent to 0.
        tapExchange(homeList(), 0);
        ConverDialog confirm = shown(ConverDialog.class);
        assertEquals("是否使用300金币兑换《李白限定皮肤》", text(confirm, R.id.dialog_conver_gift_num));
        click(confirm, R.id.dialog_conver_confirm);
        idleUntil(() -> shown(HomeConverDialog.class) != null, 10);
        HomeConverDialog input = shown(HomeConverDialog.class);
        ((EditText) input.findViewById(R.id.dialog_home_conver_account)).setText("player-1");
        click(input, R.id.dialog_home_conver_confirm);
        // The submitted page starts only after the account is sent and the order is stored.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10);
        assertEquals(HomeConveredActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.coins(userId));
        assertEquals("player-1", backend.orders().get(0).get("account"));
        // The home balance label refreshes from the backend after the exchange.
        idleUntil(() -> "0".equals(text(main, R.id.home_gold_cont)), 10);
    }

    @Test
    public void tooFewCoinsOffersVideoWhoseCoinsLetTheItemBeExchanged() {
        userId = signIn();
        // 250 is below the 300 price, so tapping exchange offers the video instead of the confirm
        // dialog.
        backend.setCoins(userId, 250);
        launchAndCloseSignIn();
        RecyclerView list = homeList();
        tapExchange(list, 0);
        idleUntil(() -> shown(CommonCoinDialog.class) != null, 10);
        CommonCoinDialog offer = shown(CommonCoinDialog.class);
        assertEquals("赚金币", text(offer, R.id.main_data_btn));
        click(offer, R.id.dialog_conver_confirm);
        // The video grants 50 coins: 250 + 50 = 300, exactly the price. The same dialog then
        // offers to double the coins.
        idleUntil(() -> backend.coins(userId) == 300 && shown(CommonCoinDialog.class) != null, 40);
        assertEquals("金币翻倍", text(shown(CommonCoinDialog.class), R.id.main_data_btn));
        click(shown(CommonCoinDialog.class), R.id.dialog_coin_award_close);

        tapExchange(list, 0);
        // The balance now covers the price, so the confirm dialog appears at once.
        assertEquals("是否使用300金币兑换《李白限定皮肤》", text(shown(ConverDialog.class), R.id.dialog_conver_gift_num));
    }

    @Test
    public void dailyVideoLimitSendsToFreeTab() {
        userId = signIn();
        // Twenty video grants use up the day's limit, so the coin offer turns into a pointer to
        // the free tab.
        for (int i = 0; i < 20; i++) api().getCoin("fl_video_coin").blockingFirst();
        launchAndCloseSignIn();
        tapExchange(homeList(), 0);
        idleUntil(() -> shown(CommonCoinDialog.class) != null, 10);
        CommonCoinDialog limit = shown(CommonCoinDialog.class);
        assertEquals("今日视频次数已用完，去免费拿看看吧", text(limit, R.id.dialog_conver_gift_name));
        assertEquals("去看看", text(limit, R.id.main_data_btn));
        click(limit, R.id.dialog_conver_confirm);
        assertTrue(main.getFreeFragment().isVisible());
        assertFalse(main.getHomeFragment().isVisible());
    }
}
