/*
 * Checks the home screen: the toolbar, the start button and the default drawer header, and the
 * drawer opening at the end edge. It checks that each drawer section shows only its own layout
 * with its window colour and title. It also checks the back order of drawer, section and exit
 * dialog, and the three-types, nine-types and app-info sections. Sections are chosen through the
 * navigation menu, and settle is run before any drawer state is read.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.vo.EnneagramNineTypeVoHolder;
import com.vo.EnneagramThreeTypeVoContentOneHolder;
import com.vo.EnneagramThreeTypeVoTitleHolder;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.main_toolbar)).getTitle().toString();
    }

    @Test
    public void homeShowsToolbarStartButtonAndDefaultHeader_menuOpensDrawerAtEnd() {
        MainActivity main = startMain();
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        assertEquals(main.getString(R.string.main_toolbar), title(main));
        assertEquals(R.drawable.mbti_small, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        assertTrue(main.findViewById(R.id.main_test_start_button).isShown());

        NavigationView nav = main.findViewById(R.id.main_navigation_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.navigation_header_type_name);
        TextView sub = nav.getHeaderView(0).findViewById(R.id.navigation_header_type_sub_name);
        TextView number = nav.getHeaderView(0).findViewById(R.id.navigation_header_type_number);
        // On a fresh start the header shows the menu_7, menu_8 and menu_9 strings.
        assertEquals(main.getString(R.string.menu_7), name.getText().toString());
        assertEquals(main.getString(R.string.menu_8), sub.getText().toString());
        assertEquals(main.getString(R.string.menu_9), number.getText().toString());

        shadowOf(main).clickMenuItem(R.id.main_menu_navigation_open);
        settle(main);
        // The drawer must open from the END edge, which is checked only after its slide has
        // finished.
        assertTrue(((DrawerLayout) main.findViewById(R.id.main_drawer_layout)).isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void eachDrawerSectionShowsItsLayoutWindowColourAndTitle() {
        MainActivity main = startMain();
        // Each entry holds a drawer item, its layout and its window colour. Home comes last, so
        // the loop ends back at home.
        int[][] sections = {
                {R.id.navigation_menu_enneagram_type_3, R.id.main_enneagram_three_type_layout, R.color.three_type_background},
                {R.id.navigation_menu_enneagram_type_9, R.id.main_enneagram_nine_type_layout, R.color.nine_type_background},
                {R.id.navigation_menu_today_fortune, R.id.main_today_fortune_layout, R.color.colorSurface},
                {R.id.navigation_menu_app_info, R.id.main_app_info_layout, R.color.dark_purple2},
                {R.id.navigation_menu_home, R.id.main_home_layout, R.color.dark_green2}};
        // Titles follow the order of the sections; the fortune title is a literal string, not a
        // resource.
        String[] titles = {main.getString(R.string.type_10), main.getString(R.string.type_11), "오늘의 운세",
                main.getString(R.string.menu_6), main.getString(R.string.main_toolbar)};
        for (int i = 0; i < sections.length; i++) {
            select(main, sections[i][0]);
            for (int[] other : sections) {
                // Only the chosen section's layout is shown, and each of the other four must be
                // hidden.
                assertEquals(other == sections[i], main.findViewById(other[1]).isShown());
            }
            // The window background must be a ColorDrawable in the section's colour.
            ColorDrawable window = (ColorDrawable) main.getWindow().getDecorView().getBackground();
            assertEquals(main.getColor(sections[i][2]), window.getColor());
            assertEquals(titles[i], title(main));
        }
    }

    @Test
    public void backClosesDrawerThenReturnsHomeThenAsksToExit() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        select(main, R.id.navigation_menu_enneagram_type_9);
        shadowOf(main).clickMenuItem(R.id.main_menu_navigation_open);
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        main.onBackPressed();
        settle(main);
        // The first back only closes the drawer and leaves the nine-types section in place.
        assertFalse(drawer.isDrawerVisible(GravityCompat.END));
        assertTrue(main.findViewById(R.id.main_enneagram_nine_type_layout).isShown());

        main.onBackPressed();
        idle();
        // The second back returns to home, with the home title.
        assertTrue(main.findViewById(R.id.main_home_layout).isShown());
        assertEquals(main.getString(R.string.main_toolbar), title(main));

        main.onBackPressed();
        assertTrue(dialog().isShowing());
        // On the home section, back asks before leaving, and the activity is not finishing while
        // the dialog shows.
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitDialogCancelStaysAndOkLeaves() {
        MainActivity main = startMain();
        main.onBackPressed();
        AlertDialog exit = dialog();
        // The exit dialog carries a native banner; cancel closes it and keeps the app, while OK
        // finishes the activity.
        assertTrue(exit.findViewById(R.id.exit_native_banner).isShown());
        exit.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog().findViewById(R.id.dialog_ok_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void threeTypesListTitlesAndGroupsWithKeywordEnlarged() {
        MainActivity main = startMain();
        select(main, R.id.navigation_menu_enneagram_type_3);
        RecyclerView list = main.findViewById(R.id.enneagram_three_type_recycler_view);
        // Three parts of four rows each, 12 in all, with the part titles at part * 4, that is
        // positions 0, 4 and 8.
        assertEquals(12, list.getAdapter().getItemCount());
        int[] titles = {R.string.type_3_1, R.string.type_3_2, R.string.type_3_3};
        for (int part = 0; part < 3; part++) {
            assertEquals(main.getString(titles[part]),
                    ((EnneagramThreeTypeVoTitleHolder) row(list, part * 4)).titleTextView.getText().toString());
        }
        // Row 1 is part 1's first group; its first and seventh lines come straight from resources.
        EnneagramThreeTypeVoContentOneHolder group = (EnneagramThreeTypeVoContentOneHolder) row(list, 1);
        assertEquals(main.getString(R.string.type_3_1_1_1), group.content1TextView.getText().toString());
        assertEquals(main.getString(R.string.type_3_1_1_7), group.content7TextView.getText().toString());
        Spanned line2 = (Spanned) group.content2TextView.getText();
        RelativeSizeSpan span = line2.getSpans(0, line2.length(), RelativeSizeSpan.class)[0];
        assertEquals(line2.toString().indexOf('형') + 1, line2.getSpanEnd(span));
    }

    @Test
    public void nineTypesListOpensTheTappedTypePage() {
        MainActivity main = startMain();
        select(main, R.id.navigation_menu_enneagram_type_9);
        RecyclerView list = main.findViewById(R.id.enneagram_nine_type_recycler_view);
        // Nine rows, one per type, so row 6 is type 7.
        assertEquals(9, list.getAdapter().getItemCount());
        EnneagramNineTypeVoHolder seventh = (EnneagramNineTypeVoHolder) row(list, 6);
        assertEquals(main.getString(R.string.type_9_7_name), seventh.nameTextView.getText().toString());
        assertEquals("TYPE 7", seventh.typeNumberTextView.getText().toString());

        // Tapping the row starts the page for that type, which must show type 7's sub name and
        // ninth text.
        seventh.itemView.performClick();
        EnneagramTypeActivity page = next(main, EnneagramTypeActivity.class);
        assertEquals(main.getString(R.string.type_9_7_sub_name),
                ((TextView) page.findViewById(R.id.enneagram_nine_type_sub_name_text_view)).getText().toString());
        assertEquals(main.getString(R.string.type_9_7_9),
                ((TextView) page.findViewById(R.id.enneagram_nine_type_9_text_view)).getText().toString());
    }

    @Test
    public void appInfoOpensTheOriginSite() {
        MainActivity main = startMain();
        select(main, R.id.navigation_menu_app_info);
        main.findViewById(R.id.app_info_go_origin_site).performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The app-info link starts a VIEW intent for the site's address.
        assertEquals("https://origin-site.example/", site.getDataString());
    }
}
