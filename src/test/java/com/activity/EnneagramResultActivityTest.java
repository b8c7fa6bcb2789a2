/*
 * Drives the result screen through the test's submit. Submitting makes the home screen's WebView
 * load a script that hands the page's HTML to the JavaScript interface named Android, and the
 * tests feed that interface crafted HTML in place of a real page. They check the type read from
 * the q_result paragraph, the toast and close when no type can be read, saving to preferences and
 * the drawer header, the related-groups screen, and opening the other app. The needed order is
 * submit, then getResults, then idle, and only then the checks on the screen.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.manager.MyJavascriptInterface;
import com.manager.PreferenceManager;
import com.vo.EnneagramThreeTypeVoContentOneHolder;
import com.vo.EnneagramThreeTypeVoContentThreeHolder;
import com.vo.EnneagramTestVoHolder;
import com.vo.EnneagramThreeTypeVoContentTwoHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EnneagramResultActivityTest extends AppTestBase {

    /**
     * Set by submitted, so the tests can reach the WebView and preferences of the home screen that
     * hosts the page.
     */
    private MainActivity main;

    /** Takes the test with random answers and submits it. */
    private EnneagramResultActivity submitted() {
        main = startMain();
        finishPageLoad(main);
        return submitRandomAnswers(openTest(main));
    }

    /** Submits random answers and lets the page answer with its HTML. */
    private EnneagramResultActivity result(String resultParagraph) {
        EnneagramResultActivity result = submitted();

        // Submitting must have loaded this script last; it passes the whole content of the html
        // element to getResults.
        assertEquals("javascript:window.Android.getResults(document.getElementsByTagName('html')[0].innerHTML);",
                shadowOf(main.getWebView()).getLastLoadedUrl());
        MyJavascriptInterface page = (MyJavascriptInterface) shadowOf(main.getWebView()).getJavascriptInterface("Android");
        // Wraps the paragraph in head and body, the shape that innerHTML of the html element
        // returns.
        page.getResults("<head></head><body>" + resultParagraph + "</body>");
        // Runs pending main-looper work, so the screen reflects the result before the caller
        // checks it.
        idle();
        return result;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTheFirstTypeOfThePage() {
        // "4w5" names types 4 and 5, and the screen must show the first of them, type 4, with its
        // name, sub name, first and ninth texts and its icon.
        EnneagramResultActivity result = result("<p id=\"q_result\">당신의 유형: <span>4w5</span></p>");
        View screen = result.getWindow().getDecorView();
        assertEquals(result.getString(R.string.type_9_4_name), text(screen, R.id.enneagram_result_name_text_view));
        assertEquals(result.getString(R.string.type_9_4_sub_name), text(screen, R.id.enneagram_result_sub_name_text_view));
        assertEquals("TYPE 4", text(screen, R.id.enneagram_result_type_number_text_view));
        assertEquals(result.getString(R.string.type_9_4_1), text(screen, R.id.enneagram_result_1_text_view));
        assertEquals(result.getString(R.string.type_9_4_9), text(screen, R.id.enneagram_result_9_text_view));
        ImageView icon = result.findViewById(R.id.enneagram_result_image_view);
        assertEquals(R.mipmap.ic_4, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The progress bar is gone once the result is shown.
        assertEquals(View.GONE, result.findViewById(R.id.enneagram_result_progress_bar).getVisibility());
    }

    @Test
    public void pageWithoutDigitsToastsAndCloses() {
        // A span with no digits yields no type, so the screen shows a toast and finishes.
        EnneagramResultActivity result = result("<p id=\"q_result\"><span>알 수 없음</span></p>");
        assertEquals("결과를 알 수 없습니다. 문항을 다시 체크 해주세요 :)", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void savingTheResultShowsItInTheDrawerHeader() {
        EnneagramResultActivity result = result("<p id=\"q_result\"><span>7</span></p>");
        shadowOf(result).clickMenuItem(R.id.enneagram_result_menu_save);
        // Saving stores 7 under type_number in pref_my_results and updates the home screen's
        // drawer header straight away.
        assertEquals(7, PreferenceManager.getInt(main, "type_number", "pref_my_results"));
        View header = ((NavigationView) main.findViewById(R.id.main_navigation_view)).getHeaderView(0);
        assertEquals(main.getString(R.string.type_9_7_name), text(header, R.id.navigation_header_type_name));
        assertEquals(main.getString(R.string.type_9_7_sub_name), text(header, R.id.navigation_header_type_sub_name));
        assertEquals("TYPE 7", text(header, R.id.navigation_header_type_number));
    }

    @Test
    public void savingBeforeThePageAnswersStoresNothing() {
        shadowOf(submitted()).clickMenuItem(R.id.enneagram_result_menu_save);
        // Saving before getResults has run stores no type, so the key reads as -1.
        assertEquals(-1, PreferenceManager.getInt(main, "type_number", "pref_my_results"));
    }

    @Test
    public void screensRestoredWithoutTheHomeScreenTakeAnswersAndCloseWithNoResult() {
        // Clearing the static reference to the home screen stands in for screens restored without
        // it; the test screen must still accept an answer.
        MainActivity._MainActivity = null;
        EnneagramTestActivity test = Robolectric.buildActivity(EnneagramTestActivity.class).setup().get();
        EnneagramTestVoHolder first = (EnneagramTestVoHolder) row(test.findViewById(R.id.enneagram_test_recycler_view), 0);
        first.yesRadioButton.performClick();
        assertTrue(first.yesRadioButton.isChecked());

        // With no home screen there is no page to answer, so the result screen shows a toast and
        // finishes without a type.
        EnneagramResultActivity result = Robolectric.buildActivity(EnneagramResultActivity.class).setup().get();
        idle();
        assertEquals("결과를 알 수 없습니다. 문항을 다시 체크 해주세요 :)", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void relatedGroupsShowTheTypesGroupOfEachPart() {
        EnneagramResultActivity result = result("<p id=\"q_result\"><span>4</span></p>");
        result.findViewById(R.id.enneagram_result_go_ego).performClick();
        EnneagramRelateEgoActivity groups = next(result, EnneagramRelateEgoActivity.class);
        RecyclerView list = groups.findViewById(R.id.enneagram_relate_ego_recycler_view);
        // Six rows, with the groups of the three parts at positions 1, 3 and 5.
        assertEquals(6, list.getAdapter().getItemCount());
        // Type 4 is in group 2 of part 1 and in group 3 of parts 2 and 3.
        assertEquals(groups.getString(R.string.type_3_1_2_7),
                ((EnneagramThreeTypeVoContentOneHolder) row(list, 1)).content7TextView.getText().toString());
        assertEquals(groups.getString(R.string.type_3_2_3_5),
                ((EnneagramThreeTypeVoContentTwoHolder) row(list, 3)).content5TextView.getText().toString());
        assertEquals(groups.getString(R.string.type_3_3_3_4),
                ((EnneagramThreeTypeVoContentThreeHolder) row(list, 5)).content4TextView.getText().toString());
    }

    @Test
    public void otherAppOpensTheStoreListing_orItsWebAddressWhenNoStoreAnswers() {
        EnneagramResultActivity result = result("<p id=\"q_result\"><span>1</span></p>");
        result.findViewById(R.id.enneagram_result_go_16_mbti).performClick();
        // Robolectric does not check for a handler at this point, so the first choice, the market
        // address, is what gets started.
        assertEquals("market://details?id=com.sixteenmbtiapplication", shadowOf(result).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.sixteenmbtiapplication";
        // Registers a browser for the web address only; once activity checking is on, starting the
        // market address fails and the app must fall back to the web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result.findViewById(R.id.enneagram_result_go_16_mbti).performClick();
        assertEquals(web, shadowOf(result).getNextStartedActivity().getDataString());
    }
}
