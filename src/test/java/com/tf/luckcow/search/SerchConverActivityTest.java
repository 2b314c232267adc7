package com.tf.luckcow.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.CommonCoinDialog;
import com.tf.luckcow.dialog.ConverDialog;
import com.tf.luckcow.ui.activity.HomeConveredActivity;
import com.tf.luckcow.ui.activity.LoginActivity;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.ui.activity.SerchConverActivity;
import com.tf.luckcow.ui.activity.WebActivity;
import com.tf.luckcow.widget.CSuperEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SerchConverActivityTest extends AppTestBase {

    @Test
    public void searchAndExchangeItem() {
        String uid = signIn();
        backend.setCoins(uid, 1000);
        signIn();
        SerchConverActivity a = Robolectric.buildActivity(SerchConverActivity.class).setup().get();
        search(a, "李白");
        View item = item(a, "李白限定皮肤");
        exchange(item, "QQ123456");
        // With no bound mobile, exchanging sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        api().getCode("13800138000", 0L, "").blockingFirst();
        // Binds using the SMS code the backend issued, then signs in again.
        api().bindMobile("13800138000", backend.smsCode("13800138000")).blockingFirst();
        signIn();
        exchange(item, "QQ123456");
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5);
        assertEquals(HomeConveredActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The exchange costs 300, 1000 to 700, and the order keeps the account.
        assertEquals(700, backend.coins(uid));
        assertEquals("QQ123456", backend.orders().get(0).get("account"));
    }

    @Test
    public void historyKeepsSixLatestOnceEachAndClearsAfterConfirm() {
        signIn();
        SerchConverActivity a = Robolectric.buildActivity(SerchConverActivity.class).setup().get();
        // 貂蝉 is searched twice. Newest-first history keeps it once, at the front, and the seventh
        // distinct name, 李白, drops off.
        for (String hero : new String[]{"李白", "貂蝉", "韩信", "孙尚香", "露娜", "后羿", "妲己", "貂蝉"}) {
            search(a, hero);
            // Waiting for the result makes each search finish before the next one starts.
            item(a, hero + "限定皮肤");
        }
        ((CSuperEditText) a.findViewById(R.id.serch_conver_searchInput)).setTextValue("");
        idleUntil(() -> "貂蝉".equals(tags(a, R.id.searchHotHistory).get(0)), 5);
        assertEquals(Arrays.asList("貂蝉", "妲己", "后羿", "露娜", "孙尚香", "韩信"), tags(a, R.id.searchHistory));

        a.findViewById(R.id.historyNativeClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, tags(a, R.id.searchHistory).size());
        a.findViewById(R.id.historyNativeClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> tags(a, R.id.searchHistory).isEmpty(), 2);
        assertEquals(View.GONE, a.findViewById(R.id.historyNativeClear).getVisibility());
    }

    @Test
    public void emptySearchIsRefusedResultsPageAndNoneFoundIsSaid() {
        signIn();
        SerchConverActivity a = Robolectric.buildActivity(SerchConverActivity.class).setup().get();
        search(a, "");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        search(a, "兑换");
        // The first page holds 10 items, and loading more adds one, making 11.
        idleUntil(() -> list.getAdapter().getItemCount() == 10, 5);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 11, 5);
        search(a, "口红");
        TextView none = a.findViewById(R.id.serch_conver_none);
        idleUntil(() -> none.getVisibility() == View.VISIBLE, 5);
        assertEquals("您要的宝贝未找到哦，换个名字试试吧～", none.getText().toString());
    }

    @Test
    public void coinsShortWatchesVideoForCoins() {
        String uid = signIn();
        bindTimeDownService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search bar exists only after the home tab inflates.
        idleUntil(() -> main.findViewById(R.id.home_serch_layout) != null, 10);
        main.findViewById(R.id.home_serch_layout).performClick();
        // The intent is replayed so the search page opens as main started it.
        SerchConverActivity a = Robolectric.buildActivity(SerchConverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        search(a, "李白");
        item(a, "李白限定皮肤").findViewById(R.id.item_cover_handle_layout).performClick();
        shown(ConverDialog.class).findViewById(R.id.dialog_conver_confirm).performClick();
        // Too few coins shows a coin dialog offering "赚金币". Its confirm plays a video that brings
        // the balance to 50.
        idleUntil(() -> shown(CommonCoinDialog.class) != null, 5);
        assertEquals("赚金币", ((TextView) shown(CommonCoinDialog.class).findViewById(R.id.main_data_btn)).getText().toString());
        shown(CommonCoinDialog.class).findViewById(R.id.dialog_conver_confirm).performClick();
        idleUntil(() -> backend.coins(uid) == 50, 40);
    }

    @Test
    public void webItemOpensItsPageAndRedPacketShowsItsDialog() {
        String uid = signIn();
        backend.setCoins(uid, 2000);
        signIn();
        SerchConverActivity a = Robolectric.buildActivity(SerchConverActivity.class).setup().get();
        search(a, "原神");
        item(a, "原神创世结晶").findViewById(R.id.item_cover_handle_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否使用600金币兑换《原神创世结晶》", text(confirm, R.id.dialog_conver_gift_num));
        confirm.findViewById(R.id.dialog_conver_confirm).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page opened is the article the order names, and the balance drops by 600, 2000 to
        // 1400.
        assertTrue(web.getStringExtra("url").endsWith("page/article?id=" + backend.orders().get(0).get("articleId")));
        assertEquals(1400, backend.coins(uid));
        // 页面内的链接：同站留在页面内，外站交给浏览器，不带应用的 JS 接口
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        android.webkit.WebView view = page.findViewById(R.id.web_view);
        // Swapping "article" for "rule" in the path gives a same-site address.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, web.getStringExtra("url").replace("article", "rule")));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        search(a, "红包");
        item(a, "1元红包").findViewById(R.id.item_cover_handle_layout).performClick();
        // A red-packet item opens its own dialog, not the exchange confirm.
        assertEquals("1000金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_user_money)).getText().toString());
    }

    private static void search(SerchConverActivity a, String key) {
        CSuperEditText input = a.findViewById(R.id.serch_conver_searchInput);
        input.setTextValue(key);
        // Submits the text the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View item(SerchConverActivity a, String title) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        idleUntil(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            // contentEquals because getText returns a CharSequence, not a String.
            return h != null && title.contentEquals(((TextView) h.itemView.findViewById(R.id.item_mine_cover_name)).getText());
        }, 5);
        // Only the first row is checked, so the searched title must sort first.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void exchange(View item, String account) {
        item.findViewById(R.id.item_cover_handle_layout).performClick();
        // The latest dialog is the exchange form with its account field.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_home_conver_account)).setText(account);
        d.findViewById(R.id.dialog_home_conver_confirm).performClick();
    }

    private static List<String> tags(SerchConverActivity a, int id) {
        ViewGroup tags = a.findViewById(id);
        List<String> r = new ArrayList<>();
        // Every child of a tag panel is expected to be a TextView.
        for (int i = 0; i < tags.getChildCount(); i++) r.add(((TextView) tags.getChildAt(i)).getText().toString());
        return r;
    }
}
