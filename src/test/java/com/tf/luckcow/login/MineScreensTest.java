package com.tf.luckcow.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.ui.activity.FeedBackActivity;
import com.tf.luckcow.ui.activity.LoginActivity;
import com.tf.luckcow.ui.activity.MineConverActivity;
import com.tf.luckcow.ui.activity.MyInfoActivity;
import com.tf.luckcow.ui.activity.SettingActivity;
import com.tf.luckcow.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends AppTestBase {

    @Test
    public void settingOpensPrivacyAgreement() {
        signIn();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.setting_privacy).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The title extra is what marks the web page as the privacy agreement.
        assertEquals("隐私协议", web.getStringExtra("title"));
    }

    @Test
    public void profileShowsUserAndBindsPhoneAndWechatForTheirTasks() {
        String uid = signIn();
        // taskWId 7 is for binding WeChat and taskBPId 8 for binding the phone.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("taskWId", 7L).putExtra("taskBPId", 8L);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class, start).setup().get();
        // contentEquals is used because getText returns a CharSequence.
        idleUntil(() -> ("福牛" + uid).contentEquals(((TextView) a.findViewById(R.id.my_info_nick)).getText()), 5);
        assertEquals("去绑定", text(a, R.id.my_info_phone));
        a.findViewById(R.id.my_info_phone_layout).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The phone task's id is forwarded under "taskId", the name LoginActivity receives.
        assertEquals(8L, login.getLongExtra("taskId", 0L));

        a.findViewById(R.id.my_info_wx_layout).performClick();
        // WeChat binding starts no page. Only the toast shows it completed.
        idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()), 5);
    }

    @Test
    public void collectionListsItemsAndRemovesThem() {
        signIn();
        // One item is collected before the page opens, so the list has a row.
        api().converCollect(1, 1).blockingFirst();
        MineConverActivity a = Robolectric.buildActivity(MineConverActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mine_conver_list);
        // The row is found by adapter position and waited for until it is laid out.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李白限定皮肤", text(item, R.id.item_mine_cover_name));
        // Tapping collect on a collected item removes it, leaving the empty view and an empty
        // adapter.
        item.findViewById(R.id.item_cover_collect).performClick();
        idleUntil(() -> a.findViewById(R.id.mine_conver_none).getVisibility() == View.VISIBLE, 5);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsIt() {
        signIn();
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        a.findViewById(R.id.feed_back_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.feed_back_content)).setText("视频加载太慢");
        a.findViewById(R.id.feed_back_commit).performClick();
        idleUntil(a::isFinishing, 5);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one entry shows the empty submit sent nothing.
        assertEquals(Collections.singletonList("视频加载太慢"), backend.feedbacks());
    }
}
