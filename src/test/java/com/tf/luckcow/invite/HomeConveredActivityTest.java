package com.tf.luckcow.invite;

import android.content.ClipboardManager;
import android.content.Context;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.ui.activity.HomeConveredActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeConveredActivityTest extends AppTestBase {

    /**
     * Copying puts only the QQ group number on the clipboard, without the "客服QQ群：" label shown on
     * the page.
     */
    @Test
    public void exchangeSubmittedPageCopiesQqAndShares() {
        signIn();
        HomeConveredActivity a = Robolectric.buildActivity(HomeConveredActivity.class).setup().get();
        assertEquals("客服QQ群：600060006", text(a, R.id.home_convered_qq_group));
        assertEquals("客服QQ：800080008", text(a, R.id.home_convered_qq));
        a.findViewById(R.id.home_convered_qq_group_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600060006", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.home_convered_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_moments).performClick();
        // The share result arrives after the click, so the toast is polled for rather than read at
        // once.
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5);
        // The award button only closes this page.
        a.findViewById(R.id.home_convered_award).performClick();
        assertTrue(a.isFinishing());
    }
}
