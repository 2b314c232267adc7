package com.tf.luckcow.card;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.DigAwardDialog;
import com.tf.luckcow.dialog.GatherAwardSelectDialog;
import com.tf.luckcow.dialog.GatherCardOmnipotentDialog;
import com.tf.luckcow.dialog.GatherCardReceiveDialog;
import com.tf.luckcow.dialog.GatherCardRuleDialog;
import com.tf.luckcow.dialog.GatherCardSuccessDialog;
import com.tf.luckcow.dialog.GatherCardTerminateDialog;
import com.tf.luckcow.dialog.GatherPickConverDialog;
import com.tf.luckcow.dialog.ShareDialog;
import com.tf.luckcow.dialog.ToastDialog;
import com.tf.luckcow.entity.common.GatherCard;
import com.tf.luckcow.ui.activity.GatherCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Drives the card-collection screen against the test backend. Most tests start a collection
 * through the API first, so the screen opens mid-collection instead of on the prize choice.
 */
@RunWith(RobolectricTestRunner.class)
public class GatherCardActivityTest extends AppTestBase {

    @Test
    public void cardHomePicksPrizeAndShowsRule() {
        signIn();
        GatherCardActivity a = Robolectric.buildActivity(GatherCardActivity.class).setup().get();
        // With no collection running, the screen opens the prize choice by itself; the backend
        // offers three prizes.
        ViewGroup prizes = dialog(GatherAwardSelectDialog.class, 10).findViewById(R.id.dialog_award_select_list);
        assertEquals(3, prizes.getChildCount());
        prizes.getChildAt(0).performClick();
        assertTrue(text(dialog(GatherCardReceiveDialog.class, 10), R.id.dialog_card_receive_cont).startsWith("您选择了王者荣耀典藏皮肤"));
        assertEquals("集满2套卡可兑换王者荣耀典藏皮肤", text(a, R.id.gather_card_avatar_toast));
        assertEquals("我的碎片(1)", text(a, R.id.gather_card_mine));
        // Nine card slots and four tasks, as the backend lists them.
        assertEquals(9, ((RecyclerView) a.findViewById(R.id.lipstick_game_recycler)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.gather_card_task_recycle)).getAdapter().getItemCount());
        // The participant count loads on its own request, so it is waited for rather than asserted
        // at once.
        idleUntil(() -> "已有1位用户参与集卡".equals(text(a, R.id.gather_card_cont)), 5);
        a.findViewById(R.id.gather_card_rule).performClick();
        assertEquals(a.getString(R.string.gather_card_rule), text(dialog(GatherCardRuleDialog.class, 1), R.id.dialog_card_rule_cont));
    }

    @Test
    public void digCardPlaysAnimationAndCountsTheCard() {
        signIn();
        start();
        GatherCardActivity a = open();
        // charge first: after the dig dialog's feed ad, ADConfig.showRewardAD plays only on a platform it has loaded a video from
        a.findViewById(R.id.guide_question_omnipotent_handle).performClick();
        dialog(ToastDialog.class, 40);
        a.findViewById(R.id.gather_card_dig).performClick();
        dialog(DigAwardDialog.class, 2).findViewById(R.id.dialog_dig_award_logo_confirm).performClick();
        GifImageView gif = a.findViewById(R.id.gather_card_dig_animation);
        assertEquals(View.VISIBLE, gif.getVisibility());
        // A finite loop count of 20 lets the animation end, which is what hides it again below.
        assertEquals(20, ((GifDrawable) gif.getDrawable()).getLoopCount());
        assertTrue(text(dialog(GatherCardReceiveDialog.class, 40), R.id.dialog_card_receive_cont).startsWith("恭喜获得"));
        // Starting a collection gives one card, as in the first test; the dig adds the second.
        idleUntil(() -> "我的碎片(2)".equals(text(a, R.id.gather_card_mine)), 5);
        assertEquals(View.GONE, gif.getVisibility());
    }

    @Test
    public void shareTaskIsRecordedAndItsCardClaimed() {
        signIn();
        start();
        GatherCardActivity a = open();
        // Position 3 is the share task; its button text moves through three states, which
        // clickTask waits on.
        clickTask(a, 3, "去完成");
        dialog(ShareDialog.class, 1).findViewById(R.id.dialog_share_wechat).performClick();
        assertEquals("恭喜您《每日成功分享》任务完成，快去领取奖励吧", text(dialog(ToastDialog.class, 5), R.id.dialog_toast_message));
        clickTask(a, 3, "领取");
        // The claimed card may be card 99, which opens a picker instead of the receive dialog;
        // both paths end in the receive dialog.
        idleUntil(() -> shown(GatherCardReceiveDialog.class) != null || shown(GatherCardOmnipotentDialog.class) != null, 10);
        if (shown(GatherCardOmnipotentDialog.class) != null) {   // card 99: pick a card for it
            shown(GatherCardOmnipotentDialog.class).findViewById(R.id.dialog_card_omnipotent_use).performClick();
            ((ViewGroup) dialog(GatherPickConverDialog.class, 5).findViewById(R.id.dialog_pick_conver_cards)).getChildAt(0).performClick();
        }
        dialog(GatherCardReceiveDialog.class, 10);
        idleUntil(() -> "我的碎片(2)".equals(text(a, R.id.gather_card_mine)), 5);
        clickTask(a, 3, "已完成");
    }

    @Test
    public void fullPowerGivesOmnipotentCardSwappedForAMissingOne() {
        signIn();
        String mainId = start();
        // Each charge adds 25%: three charges give 75.0%.
        for (int i = 0; i < 3; i++) api().toPower(mainId, "", "0").blockingFirst();
        GatherCardActivity a = open();
        assertEquals("75.0%", text(a, R.id.gather_card_omnipotent_progress_num));
        // This fourth charge reaches 100%, grants one wildcard, and resets progress to 0.0%, as
        // asserted at the end.
        a.findViewById(R.id.guide_question_omnipotent_handle).performClick();
        dialog(GatherCardOmnipotentDialog.class, 40).findViewById(R.id.dialog_card_omnipotent_use).performClick();
        assertEquals("万能卡 (1)", text(a, R.id.gather_card_omnipotent_num));
        ViewGroup cards = dialog(GatherPickConverDialog.class, 1).findViewById(R.id.dialog_pick_conver_cards);
        // Finds the first row whose count (second child) says the user holds none of that card;
        // the loop has no bound.
        int missing = 0;
        while (!"已有0张".equals(((TextView) ((ViewGroup) cards.getChildAt(missing)).getChildAt(1)).getText().toString())) missing++;
        cards.getChildAt(missing).performClick();
        // Rows are 0-based while card numbers start at 1, so row 2 is card 3.
        assertEquals("恭喜获得" + (missing + 1) + "号碎片", text(dialog(GatherCardReceiveDialog.class, 10), R.id.dialog_card_receive_cont).split("\n")[0]);
        idleUntil(() -> "我的碎片(2)".equals(text(a, R.id.gather_card_mine)), 5);
        assertEquals("万能卡 (0)", text(a, R.id.gather_card_omnipotent_num));
        assertEquals("0.0%", text(a, R.id.gather_card_omnipotent_progress_num));
    }

    @Test
    public void fullSetRedeemsPrizeWithQqAndAddress() {
        String userId = signIn();
        String mainId = start();
        int[] have = new int[10];
        // Indexed by card id; ids 1 to 9 are used and index 0 stays unused.
        for (GatherCard c : api().cardMain().blockingFirst().getData().getCollectCardList()) have[c.getCardId()] = c.getCardNum();
        for (int c = 1; c <= 9; c++) {
            // Each missing copy costs four charges, one wildcard, which is then exchanged for card
            // c; two of each card makes the two sets the prize needs.
            for (; have[c] < 2; have[c]++) {
                for (int i = 0; i < 4; i++) api().toPower(mainId, "", "0").blockingFirst();
                api().changeNomalCard(mainId, "" + c, "", "0").blockingFirst();
            }
        }
        GatherCardActivity a = open();
        a.findViewById(R.id.gather_card_handle).performClick();
        GatherCardSuccessDialog d = dialog(GatherCardSuccessDialog.class, 1);
        d.findViewById(R.id.dialog_card_success_commit).performClick();
        // An empty QQ field is refused with a toast before any order is sent.
        assertEquals("请输入QQ号", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.dialog_card_success_qq)).setText("123456");
        ((EditText) d.findViewById(R.id.dialog_card_success_address)).setText("北京市海淀区1号");
        d.findViewById(R.id.dialog_card_success_commit).performClick();
        idleUntil(() -> "提交成功，我们将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()), 10);
        Map<String, Object> order = backend.orders().get(0);
        assertEquals(userId, order.get("userId"));
        // The backend stores the QQ number and the address joined by one space.
        assertEquals("123456 北京市海淀区1号", order.get("account"));
        // Redeeming ends the collection, so the prize choice opens again.
        dialog(GatherAwardSelectDialog.class, 10);
    }

    @Test
    public void terminateEndsTheCollection() {
        signIn();
        start();
        GatherCardActivity a = open();
        a.findViewById(R.id.gather_card_terminate).performClick();
        dialog(GatherCardTerminateDialog.class, 1).findViewById(R.id.dialog_card_terminate_confirm).performClick();
        dialog(GatherAwardSelectDialog.class, 10);
        assertEquals("我的奖励(0)", text(a, R.id.gather_card_mine));
        // A main id of 0 from the backend means no collection is running.
        assertEquals(0, api().cardMain().blockingFirst().getData().getMainId());
    }

    @Test
    public void withoutCollectionCardActionsAreRefusedAndClosingPrizeChoiceLeaves() {
        signIn();
        GatherCardActivity a = Robolectric.buildActivity(GatherCardActivity.class).setup().get();
        Dialog prizes = dialog(GatherAwardSelectDialog.class, 10);
        // Every card action gets the same refusal toast while no collection exists; the toast is
        // reset first so an earlier one can't pass the check.
        for (int id : new int[]{R.id.gather_card_dig, R.id.gather_card_handle, R.id.gather_card_omnipotent_cover,
                R.id.guide_question_omnipotent_handle, R.id.gather_card_terminate}) {
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals("活动还没开始哦", ShadowToast.getTextOfLatestToast());
        }
        prizes.findViewById(R.id.dialog_award_select_close).performClick();
        // Closing the prize choice without picking finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteSetNoOmnipotentCardDoneTaskAndDiggingAreRefused() {
        signIn();
        // Records task 4 ahead of time, so the row at position 3 is already claimable when the
        // screen opens.
        api().recordCollectTask(start(), "4", "", "0").blockingFirst();
        GatherCardActivity a = open();
        a.findViewById(R.id.gather_card_handle).performClick();
        assertEquals("还没收集全哦~", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.gather_card_omnipotent_cover).performClick();
        assertEquals("还没有万能卡哦，快去充电吧", ShadowToast.getTextOfLatestToast());
        clickTask(a, 3, "领取");
        clickTask(a, 3, "已完成");
        assertEquals("今天任务已完成，试试挖矿吧~~", text(dialog(ToastDialog.class, 1), R.id.dialog_toast_message));
        a.findViewById(R.id.gather_card_dig).performClick();
        dialog(DigAwardDialog.class, 2);
        // A second dig while the first dialog is still open is refused with a toast.
        a.findViewById(R.id.gather_card_dig).performClick();
        assertEquals("正在挖，请稍等哦", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the first prize on the backend, as the prize dialog does; returns the collection id. */
    private static String start() {
        // "1" picks the first prize.
        api().choseGift("1", "", "0").blockingFirst();
        return "" + api().cardMain().blockingFirst().getData().getMainId();
    }

    private static GatherCardActivity open() {
        GatherCardActivity a = Robolectric.buildActivity(GatherCardActivity.class).setup().get();
        // The prize hint text appears only once the collection data has loaded, so this marks the
        // screen as ready.
        idleUntil(() -> text(a, R.id.gather_card_avatar_toast).startsWith("集满"), 10);
        return a;
    }

    private static void clickTask(GatherCardActivity a, int position, String state) {
        RecyclerView tasks = a.findViewById(R.id.gather_card_task_recycle);
        // The view holder stays null until the row is laid out; matching the button text as well
        // keeps the click from landing on a stale state.
        idleUntil(() -> tasks.findViewHolderForAdapterPosition(position) != null
                && state.equals(text(tasks.findViewHolderForAdapterPosition(position).itemView, R.id.item_gather_card_task_handle)), 10);
        tasks.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_gather_card_task_handle).performClick();
    }

    /**
     * Waits up to the given number of seconds for a dialog of this type and returns it.
     */
    private static <T extends Dialog> T dialog(Class<T> type, int seconds) {
        idleUntil(() -> shown(type) != null, seconds);
        return shown(type);
    }
}
