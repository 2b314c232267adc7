package com.tf.luckcow.mine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.R;
import com.tf.luckcow.dialog.NewUserDialog;
import com.tf.luckcow.dialog.ServiceDialog;
import com.tf.luckcow.dialog.ShareDialog;
import com.tf.luckcow.dialog.SignAwardDialog;
import com.tf.luckcow.dialog.SigninDialog;
import com.tf.luckcow.ui.activity.GatherCardActivity;
import com.tf.luckcow.ui.activity.InviteActivity;
import com.tf.luckcow.ui.activity.LoginActivity;
import com.tf.luckcow.ui.activity.QuestionNewActivity;
import com.tf.luckcow.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends TabTestBase {

    /**
     * The action button of row index, in a list expected to hold count rows.
     */
    View handle(RecyclerView list, int count, int index) {
        return row(list, count, index).findViewById(R.id.item_mine_task_handle);
    }

    /**
     * Gives "name|button text" for a row by child index, so only attached rows can be read.
     */
    String rowText(RecyclerView list, int index) {
        return text(list.getChildAt(index), R.id.item_mine_task_name) + "|" + text(list.getChildAt(index), R.id.item_mine_task_handle);
    }

    @Test
    public void mineTabShowsProfileBannerServiceGroupAndLinks() {
        backend.setCoins(uid, 120);
        View root = openTab(MINE);
        idleUntil(() -> text(root, R.id.mine_user_coin_num).equals("120枚金币"), 10);
        assertEquals("0", text(root, R.id.mine_user_active_num));
        assertEquals("福牛" + uid, text(root, R.id.mine_user_nick));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_user_invite_dot).getVisibility());

        ViewGroup banner = root.findViewById(R.id.mine_user_bannerView);
        // Child 1 is clicked, so more than one child must be present first.
        idleUntil(() -> banner.getChildCount() > 1, 10);
        banner.getChildAt(1).performClick();
        assertEquals(QuestionNewActivity.class.getName(), nextStarted());

        root.findViewById(R.id.mine_user_service_layout).performClick();
        assertTrue(dialogText().contains("客服QQ群：600060006"));
        shown(ServiceDialog.class).findViewById(R.id.dialog_service_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Only the digits reach the clipboard, not the "客服QQ群：" label.
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600060006", cm.getPrimaryClip().getItemAt(0).getText().toString());

        root.findViewById(R.id.mine_user_invite_layout).performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted());
    }

    @Test
    public void signInFromMineShowsRewardAfterVideo() {
        View root = openTab(MINE);
        idleUntil(() -> root.findViewById(R.id.mine_user_signin_dot).getVisibility() == View.VISIBLE, 10);
        root.findViewById(R.id.mine_user_signin_layout).performClick();
        shown(SigninDialog.class).findViewById(R.id.dialog_signin_confirm).performClick();
        idleUntil(() -> shown(SignAwardDialog.class) != null, 30);
        assertEquals(10, backend.coins(uid));
        idleUntil(() -> root.findViewById(R.id.mine_user_signin_dot).getVisibility() == View.GONE, 10);
    }

    @Test
    public void dailyVideoTaskGrantsCoinsAndCountsVideos() {
        // One video beforehand makes the video row read 1/5.
        api().getCoin("task_video_coin").blockingFirst();
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_task_recycle);
        // Row 3 opens the card-gathering page.
        handle(tasks, 6, 3).performClick();
        assertEquals(GatherCardActivity.class.getName(), nextStarted());

        assertEquals("观看视频 (1/5)|去完成", rowText(tasks, 0));
        tasks.getChildAt(0).findViewById(R.id.item_mine_task_handle).performClick();
        idleUntil(() -> backend.coins(uid) == 40 && dialogText().contains("金币翻倍"), 30);
    }

    @Test
    public void videoTaskPaysOnceAfterFiveVideos() {
        // Five videos fill the task, so row 0 claims the 200 coins instead of playing another
        // video.
        for (int i = 0; i < 5; i++) api().getCoin("task_video_coin").blockingFirst();
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_task_recycle);
        handle(tasks, 6, 0).performClick();
        idleUntil(() -> backend.coins(uid) == 200 && dialogText().contains("开心收下"), 30);
        // Once claimed, the row reads 已完成, and further taps only toast.
        idleUntil(() -> rowText(tasks, 0).endsWith("|已完成"), 10);
        tasks.getChildAt(0).findViewById(R.id.item_mine_task_handle).performClick();
        assertEquals("您已完成该任务了哦，明天再来看看吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyShareGrantsCoinsThroughTheShareSheet() {
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_task_recycle);
        // Row 1 opens the share sheet. Sharing pays 20 coins and leaves the task to be claimed
        // (领取).
        handle(tasks, 6, 1).performClick();
        idleUntil(() -> shown(ShareDialog.class) != null, 10);
        shown(ShareDialog.class).findViewById(R.id.dialog_share_wechat).performClick();
        idleUntil(() -> backend.coins(uid) == 20 && dialogText().contains("金币翻倍"), 10);
        idleUntil(() -> rowText(tasks, 1).equals("每日分享|领取"), 10);
    }

    @Test
    public void doneDailyTaskPaysItsPrizeAfterVideo() {
        // Marks the task behind row 1 done, so tapping it claims 50 coins after a video.
        api().mineDoTask(2, 0, "").blockingFirst();
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_task_recycle);
        handle(tasks, 6, 1).performClick();
        idleUntil(() -> backend.coins(uid) == 50 && dialogText().contains("恭喜获得50金币"), 30);
        idleUntil(() -> rowText(tasks, 1).equals("每日分享|已完成"), 10);
    }

    @Test
    public void bindWechatTaskBindsThenPaysAndBindPhoneOpensLogin() {
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_newtask_recycle);
        // Row 1 is phone binding. It opens login with taskId 8 instead of binding in place.
        handle(tasks, 5, 1).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(8L, login.getLongExtra("taskId", 0));

        // Row 0 binds WeChat in place and turns to 领取. The next tap pays 300 coins, and the row
        // leaves the list (5 to 4).
        tasks.getChildAt(0).findViewById(R.id.item_mine_task_handle).performClick();
        idleUntil(() -> rowText(tasks, 0).equals("绑定微信|领取"), 10);
        tasks.getChildAt(0).findViewById(R.id.item_mine_task_handle).performClick();
        idleUntil(() -> backend.coins(uid) == 300 && dialogText().contains("恭喜获得300金币"), 10);
        idleUntil(() -> tasks.getChildCount() == 4, 10);
    }

    @Test
    public void newUserGiftPaysAfterVideo() {
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_newtask_recycle);
        handle(tasks, 5, 3).performClick();
        assertTrue(dialogText().contains("新用户专享"));
        shown(NewUserDialog.class).findViewById(R.id.dialog_new_user_confirm).performClick();
        idleUntil(() -> backend.coins(uid) == 500 && dialogText().contains("恭喜获得500金币"), 30);
    }

    @Test
    public void calendarReminderAndNotificationTasksCompleteWhenAllowed() {
        // Registers PhoneCalendar under the real calendar authority, so the reminder's insert
        // lands in PhoneCalendar.rows.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_newtask_recycle);
        handle(tasks, 5, 2).performClick();
        // Granted after the tap. Once the calendar permissions are held, the row reaches 领取 and
        // the event is written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        idleUntil(() -> rowText(tasks, 2).equals("开启签到提醒|领取"), 10);
        assertTrue(PhoneCalendar.rows.stream().anyMatch(v -> "拯救小福牛签到".equals(v.getAsString(CalendarContract.Events.TITLE))));

        // Row 4 opens the system notification settings.
        tasks.getChildAt(4).findViewById(R.id.item_mine_task_handle).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextStarted());
        CommonUtil.Companion.setAdLoadFlag(false); // no ad is loading when the user comes back
        // Pausing and resuming stands for the return from settings. Only after it does row 4 turn
        // to 领取.
        controller.pause().resume();
        idleUntil(() -> rowText(tasks, 4).equals("开启消息通知|领取"), 10);
    }

    @Test
    public void calendarReminderTaskCompletesWhenCalendarAlreadyAllowed() {
        // Permissions are held before the tap, so the task completes without a request.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        View root = openTab(MINE);
        RecyclerView tasks = root.findViewById(R.id.mine_user_newtask_recycle);
        handle(tasks, 5, 2).performClick();
        idleUntil(() -> rowText(tasks, 2).equals("开启签到提醒|领取"), 10);
        assertTrue(PhoneCalendar.rows.stream().anyMatch(v -> "拯救小福牛签到".equals(v.getAsString(CalendarContract.Events.TITLE))));
    }

    /** The phone's calendar provider: keeps what is inserted. */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Static so the tests can read it. Cleared in onCreate, so each setupContentProvider
         * starts empty.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        @Override public boolean onCreate() { rows.clear(); return true; }
        /**
         * Only inserts are kept. The other operations return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        /**
         * The returned id is the 1-based row count, with any query dropped. The first insert
         * returns the uri with /1 appended.
         */
        @Override public Uri insert(Uri u, ContentValues v) { rows.add(v); return ContentUris.withAppendedId(u.buildUpon().clearQuery().build(), rows.size()); }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public String getType(Uri u) { return null; }
    }
}
