/*
 * Walks every screen that builds resource names at run time and checks that each text view on it
 * is non-empty. It covers the twelve three-types rows, the nine type rows, each type's page and
 * related-groups screen, and every question row of the test.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.manager.MyJavascriptInterface;
import com.vo.EnneagramTestVoHolder;
import com.vo.EnneagramTestVoSubmitHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/** Walks every resource name that the screens build at run time. */
public class ContentTest extends AppTestBase {

    /**
     * Recurses through the whole view tree, so every TextView below the view, buttons included,
     * must hold at least one character.
     */
    private static void assertAllTextsFilled(View view) {
        if (view instanceof TextView) {
            assertTrue(((TextView) view).getText().length() > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertAllTextsFilled(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void everySectionTypePageGroupScreenAndQuestionShowsItsTexts() {
        MainActivity main = startMain();
        select(main, R.id.navigation_menu_enneagram_type_3);
        RecyclerView threeTypes = main.findViewById(R.id.enneagram_three_type_recycler_view);
        for (int p = 0; p < 12; p++) assertAllTextsFilled(row(threeTypes, p).itemView);

        select(main, R.id.navigation_menu_enneagram_type_9);
        RecyclerView nineTypes = main.findViewById(R.id.enneagram_nine_type_recycler_view);
        for (int n = 1; n <= 9; n++) {
            View typeRow = row(nineTypes, n - 1).itemView;
            assertAllTextsFilled(typeRow);
            typeRow.performClick();
            assertAllTextsFilled(next(main, EnneagramTypeActivity.class).findViewById(R.id.enneagram_type_root_view));

            // The related-groups screen of type n: each part's group names n among its types.
            EnneagramResultActivity result = Robolectric.buildActivity(EnneagramResultActivity.class).setup().get();
            ((MyJavascriptInterface) shadowOf(main.getWebView()).getJavascriptInterface("Android"))
                    .getResults("<p id=\"q_result\"><span>" + n + "</span></p>");
            // Runs the work that the page callback left on the main looper, so the result screen
            // holds type n before its groups button is tapped.
            idle();
            result.findViewById(R.id.enneagram_result_go_ego).performClick();
            RecyclerView groups = next(result, EnneagramRelateEgoActivity.class).findViewById(R.id.enneagram_relate_ego_recycler_view);
            // Steps through positions 1, 3 and 5, the group rows of the three parts.
            for (int p = 1; p < 6; p += 2) {
                View group = row(groups, p).itemView;
                assertAllTextsFilled(group);
                // The first child heads the group; for n = 4 it must contain "4번".
                assertTrue(((TextView) ((ViewGroup) group).getChildAt(0)).getText().toString().contains(n + "번"));
            }
        }

        RecyclerView questions = openTest(main).findViewById(R.id.enneagram_test_recycler_view);
        ((EnneagramTestVoSubmitHolder) row(questions, 26)).submitButton.performClick();
        Set<String> texts = new HashSet<>();
        for (int p = 0; p < questions.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = row(questions, p);
            if (holder instanceof EnneagramTestVoHolder) texts.add(((EnneagramTestVoHolder) holder).textView.getText().toString());
        }
        // An empty question text is dropped, so exactly 50 distinct texts must remain, one per
        // question with no duplicates.
        texts.remove("");
        assertEquals(50, texts.size());
    }
}
