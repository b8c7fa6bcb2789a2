/*
 * Exercises the test screen, opened from a home screen whose page has finished loading. It covers
 * answering, the percent text and progress bar, and the Next row that grows the list from 27 to 55
 * rows. It also covers submit with and without gaps, the random fill, saving answers on leaving,
 * restoring or discarding them, clearing, and font size. Each answer is mirrored into the page as
 * a script loaded in the home screen's WebView, which RecordingWebView records.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.manager.PreferenceManager;
import com.vo.EnneagramTestVoAdHolder;
import com.vo.EnneagramTestVoHolder;
import com.vo.EnneagramTestVoSubmitHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EnneagramTestActivityTest extends AppTestBase {

    private MainActivity main;

    private EnneagramTestActivity openTest() {
        // The home screen is started once per test and reused, so reopening the test finds the
        // answers saved on an earlier visit.
        if (main == null) {
            main = startMain();
            finishPageLoad(main);
        }
        return openTest(main);
    }

    private static RecyclerView list(EnneagramTestActivity test) {
        return test.findViewById(R.id.enneagram_test_recycler_view);
    }

    /** Row of question n (ad rows stand before 10, 20, 30 and 40; before Next, n < 25). */
    private static EnneagramTestVoHolder question(EnneagramTestActivity test, int n) {
        // Shifts by one for each ad row before question n: question 15 sits at 14 + 1 = 15 and
        // question 45 at 44 + 4 = 48.
        int position = n - 1 + (n >= 10 ? 1 : 0) + (n >= 20 ? 1 : 0) + (n >= 30 ? 1 : 0) + (n >= 40 ? 1 : 0);
        return (EnneagramTestVoHolder) row(list(test), position);
    }

    private static EnneagramTestVoSubmitHolder submitRow(EnneagramTestActivity test) {
        RecyclerView list = list(test);
        // The last row is the Next row until Next is tapped, and the submit row after that.
        return (EnneagramTestVoSubmitHolder) row(list, list.getAdapter().getItemCount() - 1);
    }

    private static int firstShown(EnneagramTestActivity test) {
        RecyclerView list = list(test);
        layOut(list);
        // Lays the list out first, so the first visible position reflects the latest scroll.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private int saved(int n) {
        // Answers are stored under q1 to q50 in pref_enneagram_save: 1 for yes, 0 for no, the
        // DEFAULT ordinal when unanswered, and -1 after the answers are discarded or cleared.
        return PreferenceManager.getInt(main, "q" + n, "pref_enneagram_save");
    }

    @Test
    public void answeringMirrorsIntoThePage_nextShowsTheRest_submitOpensTheResult() {
        EnneagramTestActivity test = openTest();
        assertEquals(View.GONE, test.findViewById(R.id.enneagram_test_progress_bar).getVisibility());
        assertEquals(test.getString(R.string.q1), question(test, 1).textView.getText().toString());
        assertTrue(row(list(test), 9) instanceof EnneagramTestVoAdHolder);

        question(test, 1).yesRadioButton.performClick();
        assertTrue(question(test, 1).yesRadioButton.isChecked());
        // Question 1's yes becomes a click on q_val=1 inside qid A_A_1 on the page.
        assertEquals("javascript:$(\"div[qid=A_A_1] div[q_val=1] span\").trigger(\"click\");",
                shadowOf(main.getWebView()).getLastLoadedUrl());
        question(test, 2).noRadioButton.performClick();
        assertTrue(question(test, 2).noRadioButton.isChecked());
        // Two answers out of 50 give 2 * 100 / 50 = 4 percent, shown both as text and on the
        // horizontal bar.
        assertEquals("4%", ((TextView) test.findViewById(R.id.enneagram_test_percent_text_view)).getText().toString());
        assertEquals(4, ((ProgressBar) test.findViewById(R.id.enneagram_test_progress_bar_horizontal)).getProgress());

        // Until Next, the list ends at the Next row that stands before question 25.
        assertEquals(27, list(test).getAdapter().getItemCount());
        EnneagramTestVoSubmitHolder nextRow = submitRow(test);
        assertEquals(test.getString(R.string.test_5), nextRow.submitButton.getText().toString());
        nextRow.submitButton.performClick();
        // After Next the list holds 50 questions, 4 ad rows and a submit row, 55 in all.
        assertEquals(55, list(test).getAdapter().getItemCount());
        assertEquals(test.getString(R.string.test_1), submitRow(test).submitButton.getText().toString());

        submitRow(test).allClickButton.performClick();
        assertEquals("100%", ((TextView) test.findViewById(R.id.enneagram_test_percent_text_view)).getText().toString());
        submitRow(test).submitButton.performClick();
        assertEquals(EnneagramResultActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitWithAnUnansweredQuestionToastsScrollsToItAndShowsSecondSubmit() {
        EnneagramTestActivity test = openTest();
        submitRow(test).submitButton.performClick();
        for (int n = 1; n <= 5; n++) question(test, n).yesRadioButton.performClick();

        submitRow(test).submitButton.performClick();
        assertEquals("선택하지 않은 문항이 있습니다 :)", ShadowToast.getTextOfLatestToast());
        // Questions 1 to 5 are answered, so question 6, at position 5, is the first unanswered one
        // and is scrolled to the top.
        assertEquals(5, firstShown(test));
        assertTrue(test.findViewById(R.id.enneagram_test_second_submit_button).isShown());
        // The list's own submit button is hidden while the second submit button outside the list
        // is shown.
        assertEquals(View.INVISIBLE, submitRow(test).submitButton.getVisibility());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    @Test
    public void randomFillSendsEachQuestionsAnswerUnderItsOwnQid() {
        EnneagramTestActivity test = openTest();
        // Clears the record so that only the random fill's scripts are counted.
        RecordingWebView.loaded.clear();
        submitRow(test).allClickButton.performClick();
        List<String> sent = RecordingWebView.loaded;
        // Only questions 1-37 are on the page; the qids change group at 9, 15, 22, 27 and 33.
        assertEquals(37, sent.size());
        String[][] edges = {{"1", "A_A_1"}, {"8", "A_A_8"}, {"9", "A_B_9"}, {"14", "A_B_14"}, {"15", "A_C_15"},
                {"21", "A_C_21"}, {"22", "B_X_1"}, {"26", "B_X_5"}, {"27", "B_Y_6"}, {"32", "B_Y_11"},
                {"33", "B_Z_12"}, {"37", "B_Z_16"}};
        for (String[] edge : edges) {
            // Script k belongs to question k, so index n - 1 must name that question's qid.
            assertTrue(sent.get(Integer.parseInt(edge[0]) - 1).contains("div[qid=" + edge[1] + "] "));
        }

        test.onBackPressed();
        // Leaving with NEGATIVE saves the answers, which lets each sent q_val be compared with the
        // stored one.
        clickDialog(NEGATIVE);
        for (int n = 1; n <= 37; n++) {
            assertTrue(sent.get(n - 1).contains("div[q_val=" + saved(n) + "]"));
        }
    }

    @Test
    public void leavingSavesAnswers_reopeningRestoresThemAtFirstUnanswered_orDiscardsThem() {
        EnneagramTestActivity test = openTest();
        question(test, 1).yesRadioButton.performClick();
        question(test, 2).noRadioButton.performClick();
        test.onBackPressed();
        assertTrue(dialog().isShowing());
        clickDialog(NEGATIVE);
        assertTrue(test.isFinishing());
        assertEquals(1, saved(1));
        assertEquals(0, saved(2));
        // Unanswered questions, here 3 and 50, are stored as the DEFAULT ordinal.
        assertEquals(EnneagramTestActivity.CheckList.DEFAULT.ordinal(), saved(3));
        assertEquals(EnneagramTestActivity.CheckList.DEFAULT.ordinal(), saved(50));

        test = openTest();
        clickDialog(POSITIVE);
        // POSITIVE restores the answers and scrolls to question 3, the first unanswered one, at
        // position 2.
        assertEquals(2, firstShown(test));
        assertTrue(question(test, 1).yesRadioButton.isChecked());
        assertTrue(question(test, 2).noRadioButton.isChecked());
        assertEquals("4%", ((TextView) test.findViewById(R.id.enneagram_test_percent_text_view)).getText().toString());

        test = openTest();
        clickDialog(NEGATIVE);
        // NEGATIVE on reopening discards the saved answers, leaving -1 and an unchecked row.
        assertEquals(-1, saved(1));
        assertFalse(question(test, 1).yesRadioButton.isChecked());
    }

    @Test
    public void clearAnswersEmptiesTheSavedAnswersAndRebuildsTheScreen() {
        EnneagramTestActivity test = openTest();
        question(test, 1).yesRadioButton.performClick();
        test.onBackPressed();
        clickDialog(NEGATIVE);
        test = openTest();
        clickDialog(POSITIVE);

        // Confirming the clear builds a new screen, which is reached through the static
        // _EnneagramTestActivity.
        shadowOf(test).clickMenuItem(R.id.menu_list_refresh);
        clickDialog(POSITIVE);
        EnneagramTestActivity rebuilt = EnneagramTestActivity._EnneagramTestActivity;
        assertTrue(rebuilt != test);
        assertEquals(-1, saved(1));
        assertFalse(question(rebuilt, 1).yesRadioButton.isChecked());
    }

    @Test
    public void fontSizeAppliesAtOnceKeepsAnswersAndStaysForLaterVisits() {
        EnneagramTestActivity test = openTest();
        question(test, 1).yesRadioButton.performClick();
        shadowOf(test).clickMenuItem(R.id.menu_font_resize);
        // Picking item 2 gives 24sp text and rebuilds the screen at once. POSITIVE on the new
        // screen then restores the answer given before the rebuild.
        pickDialogItem(2);
        EnneagramTestActivity bigger = EnneagramTestActivity._EnneagramTestActivity;
        assertTrue(bigger != test);
        clickDialog(POSITIVE);
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, bigger.getResources().getDisplayMetrics());
        assertEquals(big, question(bigger, 1).textView.getTextSize(), 0.01);
        assertTrue(question(bigger, 1).yesRadioButton.isChecked());

        bigger.onBackPressed();
        clickDialog(NEGATIVE);
        EnneagramTestActivity later = openTest();
        // The size outlives the screen, so a later visit still opens at 24sp.
        assertEquals(big, question(later, 1).textView.getTextSize(), 0.01);
    }
}
