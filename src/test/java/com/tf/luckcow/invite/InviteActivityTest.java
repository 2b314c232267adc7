package com.tf.luckcow.invite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.ShareDialog;
import com.tf.luckcow.entity.common.ShareBean;
import com.tf.luckcow.ui.activity.InviteActivity;
import com.tf.luckcow.ui.activity.InviteFriendsActivity;
import com.tf.luckcow.ui.activity.InviteOverActivity;
import com.tf.luckcow.ui.activity.MineInviteAwardActivity;
import com.tf.luckcow.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest extends AppTestBase {

    /**
     * Waits for the activity to start something, then takes that intent. getNextStartedActivity
     * removes it, so a second call sees the next one.
     */
    static Intent started(Activity a) {
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void invitePageRollsMessagesAndSharesLinkWithUserId() throws Exception {
        String uid = signIn();
        backend.invite(uid, "friend-device");
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The messages load after setup, so the first row is waited for before its text is read.
        RecyclerView msgs = a.findViewById(R.id.invite_recycler);
        idleUntil(() -> msgs.getChildCount() > 0, 5);
        assertEquals("用户福牛" + uid + "邀请了好友福牛" + backend.userIdOf("friend-device"), ((TextView) msgs.getChildAt(0)).getText().toString());
        // No input is given, so a scroll offset above zero shows the list rolls on its own.
        idleUntil(() -> msgs.computeVerticalScrollOffset() > 0, 5);

        a.findViewById(R.id.invite_friend).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // mShareBean is private to ShareDialog and is read by reflection. Renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field bean = ShareDialog.class.getDeclaredField("mShareBean");
        bean.setAccessible(true);
        // The share link is the backend base URL plus "share?uid=" and the signed-in user's id.
        assertEquals(backend.baseUrl() + "share?uid=" + uid, ((ShareBean) bean.get(share)).shareUrl);
        share.findViewById(R.id.dialog_share_wechat).performClick();
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5);

        a.findViewById(R.id.invite_chekc_mine).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void endedCampaignOpensOverPageWhichGoesBack() {
        // One second before now, so the campaign counts as already ended.
        backend.inviteEndTime = ShadowSystem.currentTimeMillis() - 1000;   // the app's clock
        startApp();
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        a.findViewById(R.id.invite_friend).performClick();
        Intent over = started(a);
        assertEquals(InviteOverActivity.class.getName(), over.getComponent().getClassName());

        InviteOverActivity o = Robolectric.buildActivity(InviteOverActivity.class, over).setup().get();
        // The notice has no id of its own. It is read as the third child of the back button's
        // parent, so reordering that layout breaks the lookup.
        ViewGroup page = (ViewGroup) o.findViewById(R.id.invite_over_back).getParent();
        assertEquals("邀请好友活动已结束，敬请期待下次活动", ((TextView) page.getChildAt(2)).getText().toString());
        o.findViewById(R.id.invite_over_back).performClick();
        assertTrue(o.isFinishing());
    }

    /** A friend who opened the share link and then signed in once counts as activated. */
    void friend(String uid, String device, boolean active) {
        // Every friend is invited, but only active ones log in and sign in.
        backend.invite(uid, device);
        if (!active) return;
        // The test user's token is kept and restored, so the pages opened afterwards still run as
        // the inviter.
        String own = CommonInfo.INSTANCE.userToken();
        CommonInfo.INSTANCE.saveUserToken(api().login(device, "").blockingFirst().getData().get("token").getAsString());
        api().signIn().blockingFirst();
        CommonInfo.INSTANCE.saveUserToken(own);
    }

    @Test
    public void invitedFriendsListTotalsAndAwardPage() {
        String uid = signIn();
        // friend0 stays inactive and friend1 to friend3 activate: 4 invited, 3 activated, 1 not.
        for (int i = 0; i < 4; i++) friend(uid, "friend" + i, i > 0);
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.invite_friend_recyclerView);
        // The activated tab is the default, so the list holds 3 rows.
        idleUntil(() -> "已激活好友(3)".equals(text(a, R.id.invite_friend_mine_tab)), 5);
        assertEquals("未激活(1)", text(a, R.id.invite_friend_none_tab));
        assertEquals("4", text(a, R.id.invite_friend_num));
        assertEquals(3, list.getAdapter().getItemCount());
        // With 3 activated friends the share block is hidden. With none, as in the test below, it
        // shows.
        assertEquals(View.GONE, a.findViewById(R.id.invite_friend_share_layout).getVisibility());

        a.findViewById(R.id.invite_friend_none_tab).performClick();
        String nick = "福牛" + backend.userIdOf("friend0");
        // Switching tabs reloads the list. Waiting on both the count and the nick avoids reading a
        // stale row.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && nick.equals(text(a, R.id.item_invite_friend_nick)), 5);
        assertEquals("未激活", text(a, R.id.item_invite_friend_status));

        assertEquals(View.VISIBLE, a.findViewById(R.id.invite_mine_award).getVisibility());
        a.findViewById(R.id.invite_mine_award).performClick();
        Intent award = started(a);
        MineInviteAwardActivity m = Robolectric.buildActivity(MineInviteAwardActivity.class, award).setup().get();
        assertEquals("邀请3位好友激活即可领取奖励", text(m, R.id.mine_invite_award_desc));
    }

    @Test
    public void tooFewActiveFriendsShowsShareBlockAndNoAward() {
        // No friend is activated, so the page asks for more shares and offers no award.
        String uid = signIn();
        friend(uid, "friend0", false);
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        idleUntil(() -> "未激活(1)".equals(text(a, R.id.invite_friend_none_tab)), 5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.invite_friend_share_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.invite_mine_award).getVisibility());
    }
}
