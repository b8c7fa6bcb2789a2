/*
 * Checks that the native ad templates on the test screen, in the test list and on a type page are
 * filled and shown. It also checks that submitting the test raises the home screen's count of
 * shown interstitials from 0 to 1.
 */
package com.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;

import java.lang.reflect.Field;

public class AdsTest extends AppTestBase {

    private static void assertAdShown(View template) {
        assertEquals(View.VISIBLE, template.getVisibility());
        // Besides being visible, a shown template must have a background colour of 0, which is
        // fully transparent in ARGB.
        assertEquals(0, ((ColorDrawable) template.getBackground()).getColor());
    }

    @Test
    public void nativeAdsFillTheirTemplatesAndTheResultScreenShowsAnInterstitial() throws Exception {
        MainActivity main = startMain();
        finishPageLoad(main);
        EnneagramTestActivity test = openTest(main);
        assertAdShown(test.findViewById(R.id.enneagram_test_native_ad));
        RecyclerView list = test.findViewById(R.id.enneagram_test_recycler_view);
        // Position 9 is the first ad row, the one before question 10; idle runs pending
        // main-looper work before the row's template is checked.
        View adRow = row(list, 9).itemView;
        idle();
        assertAdShown(adRow.findViewById(R.id.enneagram_test_list_ad_view));

        select(main, R.id.navigation_menu_enneagram_type_9);
        row(main.findViewById(R.id.enneagram_nine_type_recycler_view), 0).itemView.performClick();
        EnneagramTypeActivity page = next(main, EnneagramTypeActivity.class);
        assertAdShown(page.findViewById(R.id.enneagram_type_native_ad));

        // showCount is private, so it is read through reflection.
        Field shown = MainActivity.class.getDeclaredField("showCount");
        shown.setAccessible(true);
        assertEquals(0, shown.getInt(main));
        submitRandomAnswers(test);
        assertEquals(1, shown.getInt(main));
    }
}
