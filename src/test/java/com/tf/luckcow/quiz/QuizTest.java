package com.tf.luckcow.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.luckcow.AppTestBase;
import com.tf.luckcow.R;
import com.tf.luckcow.dialog.AnswerDialog;
import com.tf.luckcow.dialog.AnswerLimitDialog;
import com.tf.luckcow.dialog.CommonCoinDialog;
import com.tf.luckcow.dialog.SigninDialog;
import com.tf.luckcow.dialog.VITLessDialog;
import com.tf.luckcow.entity.common.QuestionInfo;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.services.AnswerVITService;
import com.tf.luckcow.ui.activity.AnswerActivity;
import com.tf.luckcow.ui.activity.AnswerSuccessActivity;
import com.tf.luckcow.ui.activity.MainActivity;
import com.tf.luckcow.ui.activity.QuestionActivity;
import com.tf.luckcow.ui.activity.QuestionNewActivity;
import com.tf.luckcow.ui.fragment.AnswerFragment;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTestBase {

    /**
     * Newest first, because launch adds at index 0, so screens are destroyed newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes this test's screens so that none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.destroy();
    }

    @Test
    public void quizHubShowsCoinsAndStaminaAndStartsRound() {
        String uid = signIn();
        // Set before the hub opens, so its first load shows 321.
        backend.setCoins(uid, 321);
        QuestionNewActivity hub = hub("5");
        assertEquals("321", text(hub, R.id.answer_gold_cont));
        // The hub starts the stamina clock with VITType 0.
        Intent clock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AnswerVITService.class.getName(), clock.getComponent().getClassName());
        assertEquals(0, clock.getIntExtra("VITType", -1));
        hub.findViewById(R.id.question_games_tag).performClick();
        // The games tag opens a round of answerType 2 with three questions and spends one stamina
        // point, 5 to 4.
        Intent round = next(hub, 10);
        assertEquals(AnswerActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(2, round.getIntExtra("answerType", 0));
        assertEquals(3, questions(round).size());
        assertEquals(4, backend.stamina(uid));
    }

    @Test
    public void noStaminaOpensVitLessDialogWhoseVideoAddsOne() {
        String uid = signIn();
        // Five rounds spend all five points, so the hub shows 0.
        for (int i = 0; i < 5; i++) api().getQuestions(1).blockingFirst();
        // The main screen must have cached the reward video before the dialog's video button can
        // play it.
        main();
        QuestionNewActivity hub = hub("0");
        hub.findViewById(R.id.question_header_tag).performClick();
        dialog(VITLessDialog.class, 2).findViewById(R.id.dialog_vit_less_video).performClick();
        // 30 s covers the 15 s video on the Looper's clock.
        idleUntil(() -> "真棒，已恢复体力+1~".equals(ShadowToast.getTextOfLatestToast()), 30);
        assertEquals("1", text(hub, R.id.answer_usednum_cont));
        assertEquals(1, backend.stamina(uid));
    }

    @Test
    public void addingStaminaFillsItUpThenIsRefusedAboveFour() {
        String uid = signIn();
        // One round leaves 4. "Restore all" brings it to 5, and at 5 adding is refused.
        api().getQuestions(1).blockingFirst();
        QuestionNewActivity hub = hub("4");
        hub.findViewById(R.id.answer_init_usednum_layout).performClick();
        dialog(VITLessDialog.class, 2).findViewById(R.id.dialog_vit_less_all).performClick();
        idleUntil(() -> "真棒，体力已全部恢复~".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("5", text(hub, R.id.answer_usednum_cont));
        assertEquals(5, backend.stamina(uid));
        // Cleared so that a null latest dialog proves the second click opened none.
        ShadowDialog.reset();
        hub.findViewById(R.id.answer_init_usednum_layout).performClick();
        assertEquals("您当前不需要增加体力值哦，快去答题吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dailyLimitShowsAnswerLimitDialog() {
        String uid = signIn();
        for (int i = 0; i < 10; i++) {
            // Restores stamina halfway, so all ten rounds can run and the daily limit is reached.
            if (i == 5) api().setUserPower(0, 0, "", 3).blockingFirst();
            api().getQuestions(1).blockingFirst();
        }
        // Stamina is full again, so only the daily limit can block the next round.
        api().setUserPower(0, 0, "", 3).blockingFirst();
        QuestionNewActivity hub = hub("5");
        hub.findViewById(R.id.question_header_tag).performClick();
        AnswerLimitDialog limit = dialog(AnswerLimitDialog.class, 10);
        limit.findViewById(R.id.dialog_answer_limit_ok).performClick();
        assertFalse(limit.isShowing());
        // Confirming the limit dialog starts nothing and spends no stamina.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
        assertEquals(5, backend.stamina(uid));
    }

    @Test
    public void staminaClockRefillsOnePoint() {
        String uid = signIn();
        api().getQuestions(1).blockingFirst();
        QuestionNewActivity hub = hub("4");
        // Starts the clock directly with flags 0 and start id 1. Advancing by REFILL_MS is one
        // refill period.
        Robolectric.buildService(AnswerVITService.class, new Intent().putExtra("VITType", 0)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnswerVITService.REFILL_MS));
        idleUntil(() -> "5".equals(text(hub, R.id.answer_usednum_cont)), 10);
        assertEquals(5, backend.stamina(uid));
    }

    @Test
    public void roundOfThreeTimedQuestionsEndsOnResultPage() {
        signIn();
        AnswerActivity a = round();
        StringBuilder param = new StringBuilder();
        for (int q = 0; q < 3; q++) {
            String n = "第" + (q + 1) + "题";
            idleUntil(() -> n.equals(text(a, R.id.item_question_cont)), 10);
            QuestionInfo info = fragment(a).getMQuestionInfo();
            assertEquals(info.getQuestion(), text(a, R.id.answer_question));
            // Only the second question is answered wrong, with the next letter after the right
            // one. For example, right "B" is 1, so the pick is 2, "C".
            int right = "ABC".indexOf(info.getRightAnswer()), pick = q == 1 ? (right + 1) % 3 : right;
            tap(a, pick);
            // Flag 2 marks a wrong pick. The right option is always flagged 1, even after a wrong
            // pick.
            assertEquals(q == 1 ? 2 : 1, fragment(a).getMQuestionInfo().getAnswers().get(pick).getIsRithtFlag());
            assertEquals(1, fragment(a).getMQuestionInfo().getAnswers().get(right).getIsRithtFlag());
            // Joined as id:1 for right and id:0 for wrong, e.g. "7:1,8:0,9:1".
            param.append(q > 0 ? "," : "").append(info.getId()).append(q == 1 ? ":0" : ":1");
        }
        Intent result = next(a, 10);
        assertEquals(AnswerSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("rightNum", -1));
        assertEquals(param.toString(), result.getStringExtra("questionParam"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyTheFirstTapCounts() {
        signIn();
        AnswerActivity a = round();
        idleUntil(() -> fragment(a) != null, 5);
        int right = "ABC".indexOf(fragment(a).getMQuestionInfo().getRightAnswer());
        // The wrong tap counts and the following right tap is ignored, so rightFlag stays 0.
        tap(a, (right + 1) % 3);
        tap(a, right);
        assertEquals(0, fragment(a).getRightFlag());
        idleUntil(() -> "第2题".equals(text(a, R.id.item_question_cont)), 10);
        assertEquals(0, a.getRightNum());
    }

    @Test
    public void timedOutQuestionsCountAsWrong() {
        signIn();
        AnswerActivity a = round();
        idleUntil(() -> fragment(a) != null, 5);
        AnswerFragment first = fragment(a);
        int right = "ABC".indexOf(first.getMQuestionInfo().getRightAnswer());
        // Each question runs for 10 s. Once it reaches 0 the right answer is revealed, as after a
        // tap.
        idleUntil(() -> "0".equals(text(a, R.id.item_question_time_down)), 11);
        assertEquals(1, first.getMQuestionInfo().getAnswers().get(right).getIsRithtFlag());
        // 40 s lets the remaining two questions time out as well.
        Intent result = next(a, 40);
        assertEquals(0, result.getIntExtra("rightNum", -1));
        assertTrue(result.getStringExtra("questionParam").matches("\\d+:0,\\d+:0,\\d+:0"));
    }

    @Test
    public void resultPaysPrizeThenItsDouble() {
        String uid = signIn();
        int coins = backend.coins(uid);
        AnswerSuccessActivity s = resultOfThreeRight();
        assertEquals("答对3道，恭喜您获得金币", text(s, R.id.answer_success_toast));
        s.findViewById(R.id.answer_success_again_layout).performClick();
        // The first click pays the 60-coin prize and turns the button into the x2 offer.
        dialog(CommonCoinDialog.class, 30);
        assertEquals(coins + 60, backend.coins(uid));
        assertEquals("金币翻倍 x2", text(s, R.id.answer_success_again));
        ShadowDialog.reset();
        // The second click pays another 60, 120 in all. The third click only finishes the page.
        s.findViewById(R.id.answer_success_again_layout).performClick();
        dialog(CommonCoinDialog.class, 30);
        assertEquals("恭喜您，奖励翻倍了，获得120个金币", text(s, R.id.answer_success_toast));
        assertEquals("再来一局", text(s, R.id.answer_success_again));
        assertEquals(View.GONE, s.findViewById(R.id.answer_success_exit).getVisibility());
        assertEquals(coins + 120, backend.coins(uid));
        s.findViewById(R.id.answer_success_again_layout).performClick();
        assertTrue(s.isFinishing());
        assertEquals(coins + 120, backend.coins(uid));
    }

    @Test
    public void leavingRightAfterThePrizeShowsNoDialog() {
        String uid = signIn();
        int coins = backend.coins(uid);
        AnswerSuccessActivity s = resultOfThreeRight();
        s.findViewById(R.id.answer_success_again_layout).performClick();
        idleUntil(() -> backend.coins(uid) == coins + 60, 30);
        s.findViewById(R.id.answer_success_back).performClick();
        int[] ticks = {0};
        // The condition turns true only on its 41st check, so the clock runs past the moment the
        // prize dialog would show. It is bounded by 5 s.
        idleUntil(() -> ++ticks[0] > 40, 5); // 2 秒后原本会弹出奖励框
        assertTrue(s.isFinishing());
        assertEquals(null, shown(CommonCoinDialog.class));
    }

    /** The result page of a round of three right answers, over the main screen, its prize shown and not yet taken. */
    private AnswerSuccessActivity resultOfThreeRight() {
        StringBuilder param = new StringBuilder();
        // The ids come from a real round so the backend accepts them. This spends one stamina
        // point.
        for (QuestionInfo q : api().getQuestions(1).blockingFirst().getData()) param.append(param.length() > 0 ? "," : "").append(q.getId()).append(":1");
        main();
        AnswerSuccessActivity s = launch(AnswerSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), AnswerSuccessActivity.class)
                .putExtra("rightNum", 3).putExtra("questionParam", param.toString()).putExtra("answerType", 1));
        // "+60" showing means the prize has loaded but has not been taken.
        idleUntil(() -> "+60".equals(text(s, R.id.answer_success_coin)), 10);
        return s;
    }

    @Test
    public void levelGridStartsTheNextLevel() {
        signIn();
        QuestionActivity g = grid();
        level(g, 0).performClick();
        Intent play = next(g, 10);
        assertEquals(AnswerActivity.class.getName(), play.getComponent().getClassName());
        // The first level has id 1 and carries the nine questions with it.
        assertEquals(1, CommonUtil.Companion.getGson().fromJson(play.getStringExtra("questionJ"), QuestionInfo.class).getId());
        assertEquals(9, questions(play).size());
    }

    @Test
    public void levelGridRefusesAnsweredLevelAndEnforcesOrder() {
        signIn();
        answerLevels(1);
        QuestionActivity g = grid();
        // Level 1 was answered, so its tile reads 已答 and tapping it is refused.
        assertEquals("已答", text(level(g, 0), R.id.item_answer_question_num));
        level(g, 0).performClick();
        assertEquals("您已经打过这道题了", ShadowToast.getTextOfLatestToast());
        // Position 2 is level 3, but level 2 is still open, so the order dialog shows. Its confirm
        // starts level 2.
        level(g, 2).performClick();
        AnswerDialog order = dialog(AnswerDialog.class, 10);
        assertEquals("请您按顺序作答", text(order, R.id.dialog_answer_card_toast));
        assertEquals("您第2关还未闯关", text(order, R.id.dialog_answer_result_toast));
        order.findViewById(R.id.dialog_answer_confirm).performClick();
        Intent play = next(g, 30);
        assertEquals(2, CommonUtil.Companion.getGson().fromJson(play.getStringExtra("questionJ"), QuestionInfo.class).getId());
    }

    @Test
    public void everyThirdLevelOpensAChest() {
        String uid = signIn();
        List<QuestionInfo> levels = answerLevels(2);
        QuestionActivity g = grid();
        level(g, 2).performClick();
        // Takes the started intent out of the queue, so a later dialog is not masked.
        next(g, 10);
        int coins = backend.coins(uid);
        // the answer of level 3 coming back to the grid
        EventBus.getDefault().post(new CommonEvent.AnswerEvent(1, g, 3, 0, levels.get(2).getRightAnswer()));
        AnswerDialog chest = dialog(AnswerDialog.class, 10);
        assertEquals("通过第3关", text(chest, R.id.dialog_answer_card_toast));
        assertEquals("打开宝箱", text(chest, R.id.dialog_answer_confirm_btn));
        // Cleared so that dialog() waits for the prize dialog and does not return the chest again.
        ShadowDialog.reset();
        chest.findViewById(R.id.dialog_answer_confirm).performClick();
        AnswerDialog prize = dialog(AnswerDialog.class, 30);
        // The dialog shows +50 while the balance rises by 60. The test pins both values.
        assertEquals(" +50", text(prize, R.id.dialog_answer_award));
        assertEquals(coins + 60, backend.coins(uid));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // Front of the list, so closeScreens destroys the newest screen first.
        screens.add(0, c);
        return c.setup().get();
    }

    /** The main screen beneath the quiz, after its sign-in dialog is closed and its reward video is cached. */
    private void main() {
        bindTimeDownService();
        CommonInfo.INSTANCE.saveActiveSkinFlag("guessSkin");
        MainActivity m = launch(MainActivity.class, null);
        // The main screen opens SigninDialog. It is closed before the video event is posted.
        dialog(SigninDialog.class, 10).findViewById(R.id.dialog_signin_close).performClick();
        // what the app does on its first video request: the main screen loads the video
        EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, m));
        // The preload flag clears once the video is cached.
        idleUntil(() -> !CommonUtil.Companion.isPreLoadRewardVideoFlag(), 10);
    }

    private QuestionNewActivity hub(String stamina) {
        QuestionNewActivity hub = launch(QuestionNewActivity.class, null);
        // Both the stamina count and a non-empty coin count must be shown, so the hub has fully
        // loaded.
        idleUntil(() -> stamina.equals(text(hub, R.id.answer_usednum_cont)) && !text(hub, R.id.answer_gold_cont).isEmpty(), 10);
        return hub;
    }

    /** A round opened the way the hub opens it. */
    private AnswerActivity round() {
        QuestionNewActivity hub = hub("5");
        hub.findViewById(R.id.question_header_tag).performClick();
        // The hub's intent is replayed into a real AnswerActivity, because started activities are
        // only recorded, not run.
        return launch(AnswerActivity.class, next(hub, 10));
    }

    private static AnswerFragment fragment(AnswerActivity a) {
        return (AnswerFragment) a.getSupportFragmentManager().findFragmentById(R.id.answer_layout);
    }

    private static void tap(AnswerActivity a, int position) {
        RecyclerView options = a.findViewById(R.id.answer_recyclerView);
        // Positions 0 to 2 are options A to C, matching "ABC".indexOf. Wait until that row is
        // bound.
        idleUntil(() -> options.findViewHolderForAdapterPosition(position) != null, 5);
        options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_answer_cont).performClick();
    }

    /** Answers the first n levels on the backend; returns all nine. */
    private static List<QuestionInfo> answerLevels(int n) {
        List<QuestionInfo> levels = api().getAllQuestions().blockingFirst().getData().getList();
        for (int i = 0; i < n; i++) api().v1QuestonReslut(levels.get(i).getId(), levels.get(i).getRightAnswer()).blockingFirst();
        return levels;
    }

    private QuestionActivity grid() {
        QuestionActivity g = launch(QuestionActivity.class, null);
        RecyclerView levels = g.findViewById(R.id.question_recycler);
        // Wait for all nine levels and a bound third row, because tests tap position 2.
        idleUntil(() -> levels.getAdapter().getItemCount() == 9 && levels.findViewHolderForAdapterPosition(2) != null, 10);
        return g;
    }

    private static View level(QuestionActivity g, int position) {
        return ((RecyclerView) g.findViewById(R.id.question_recycler)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.item_answer_question_layout);
    }

    private static List<QuestionInfo> questions(Intent i) {
        return CommonUtil.Companion.getGson().fromJson(i.getStringExtra("questionsJ"),
                new com.google.gson.reflect.TypeToken<List<QuestionInfo>>() {}.getType());
    }

    private static Intent next(Activity a, int seconds) {
        // Peek leaves the intent queued while waiting. Get then takes it out.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, seconds);
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type, int seconds) {
        // The latest dialog must be of this type and still showing, so a stale dialog of another
        // type is never returned.
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), seconds);
        return (T) ShadowDialog.getLatestDialog();
    }
}
