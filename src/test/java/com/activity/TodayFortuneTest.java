/*
 * Drives the today-fortune section of MainActivity against FortuneServer on port 443. askFortune
 * opens the section, picks an animal in the year dialog and submits, and awaitFortune polls until
 * the answer shows. The first test checks the general text, birth years, picture and today/week
 * tabs for the tiger, then picks the rat with no new submit. The second makes interstitial ad
 * loads fail and checks that the spinner still hides. Each test stops its server in finally so the
 * port is free for the next.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.stub.FortuneServer;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

public class TodayFortuneTest extends AppTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Lets Volley and the ad wait run until the fortune shows and the spinner hides (at most 20 s). */
    private static void awaitFortune(MainActivity main, String general) throws InterruptedException {
        // Up to 400 rounds of 50 ms, so 20 s; each round runs idle() and then sleeps, and the loop
        // stops early once the text has the prefix and the spinner is gone.
        for (int i = 0; i < 400 && !(text(main, R.id.today_fortune_general_review).startsWith(general)
                && main.findViewById(R.id.today_fortune_progress_bar).getVisibility() == View.GONE); i++) {
            idle();
            Thread.sleep(50);
        }
        // Asserting again after the loop makes a timeout fail here with the shown text.
        assertTrue(text(main, R.id.today_fortune_general_review).startsWith(general));
        assertEquals(View.GONE, main.findViewById(R.id.today_fortune_progress_bar).getVisibility());
    }

    private static void assertBirthYears(MainActivity main, int animal) {
        int[] years = {R.id.today_fortune_1_1_text_view, R.id.today_fortune_2_1_text_view, R.id.today_fortune_3_1_text_view,
                R.id.today_fortune_4_1_text_view, R.id.today_fortune_5_1_text_view};
        for (int id : years) {
            String year = text(main, id);
            // The first four characters are the year; for the tiger (2), 1986 gives (1986 - 1984 -
            // 2) % 12 = 0, and 1962 gives -24 % 12 = 0, so years before 1984 pass too.
            assertTrue(year, year.endsWith("년생") && (Integer.parseInt(year.substring(0, 4)) - 1984 - animal) % 12 == 0);
        }
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Opens the fortune section, picks the animal at that place in the year dialog and submits. */
    private MainActivity askFortune(int animal) {
        MainActivity main = startMain();
        select(main, R.id.navigation_menu_today_fortune);
        main.findViewById(R.id.today_fortune_year_layout).performClick();
        // Index 2 shows 호랑이띠 and 0 shows 쥐띠, as asserted in the tests.
        pickDialogItem(animal);
        main.findViewById(R.id.today_fortune_submit_button).performClick();
        return main;
    }

    @Test
    public void fortuneOfTwoAnimalsInTurnWithTodayAndWeekTabs() throws Exception {
        HttpsServer server = FortuneServer.start(443);
        try {
            MainActivity main = askFortune(2);
            assertEquals("호랑이띠", text(main, R.id.today_fortune_year_text_view));
            // Checked straight after submit, before any idle() lets the answer arrive.
            assertEquals(View.VISIBLE, main.findViewById(R.id.today_fortune_progress_bar).getVisibility());

            awaitFortune(main, "호랑이띠 오늘 총운: ");
            assertEquals(View.GONE, main.findViewById(R.id.today_fortune_submit_layout).getVisibility());
            assertBirthYears(main, 2);
            assertTrue(text(main, R.id.today_fortune_5_2_text_view).length() > 0);
            ImageView picture = main.findViewById(R.id.today_fortune_image_view);
            assertEquals(R.drawable.ic_tiger, shadowOf(picture.getDrawable()).getCreatedFromResId());

            View today = main.findViewById(R.id.today_fortune_today_text_view);
            View week = main.findViewById(R.id.today_fortune_week_text_view);
            // No wait is needed: the week text is already in the loaded page, which holds today,
            // tomorrow and this week.
            week.performClick();
            assertTrue(text(main, R.id.today_fortune_general_review).startsWith("호랑이띠 이번 주 총운: "));
            assertEquals(main.getColor(R.color.dark_green3), background(week));
            assertEquals(main.getColor(R.color.colorSurface), background(today));
            today.performClick();
            assertTrue(text(main, R.id.today_fortune_general_review).startsWith("호랑이띠 오늘 총운: "));
            assertEquals(main.getColor(R.color.dark_green3), background(today));

            // After the first answer, picking another animal asks again at once.
            main.findViewById(R.id.today_fortune_year_layout).performClick();
            pickDialogItem(0);
            awaitFortune(main, "쥐띠 오늘 총운: ");
            assertBirthYears(main, 0);
            assertEquals(R.drawable.ic_mouse, shadowOf(picture.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoAdLoadedTheSpinnerStillHides() throws Exception {
        HttpsServer server = FortuneServer.start(443);
        InterstitialAd.offline = true;
        try {
            awaitFortune(askFortune(0), "쥐띠 오늘 총운: ");
        } finally {
            // Reset in finally because the flag is static and would carry into later tests.
            InterstitialAd.offline = false;
            server.stop(0);
        }
    }
}
