package com.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.vo.EnneagramTestVoSubmitHolder;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as its host does and plays the user's and the test page's parts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.RecordingWebView.class)
public abstract class AppTestBase {

    /** Keeps every address and script the app hands to a WebView, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    protected MainActivity startMain() {
        RecordingWebView.loaded.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the test page finish loading, as the web page would. */
    protected void finishPageLoad(MainActivity main) {
        shadowOf(main.getWebView()).performSuccessfulPageLoadClientCallbacks();
    }

    protected static void select(MainActivity main, int drawerItem) {
        ((NavigationView) main.findViewById(R.id.main_navigation_view)).getMenu().performIdentifierAction(drawerItem, 0);
        idle();
    }

    /** Taps the home screen's start button and builds the test screen that it opens. */
    protected EnneagramTestActivity openTest(MainActivity main) {
        main.findViewById(R.id.main_test_start_button).performClick();
        return next(main, EnneagramTestActivity.class);
    }

    /** Taps Next, the random fill and submit, and builds the result screen that submit opens. */
    protected EnneagramResultActivity submitRandomAnswers(EnneagramTestActivity test) {
        RecyclerView list = test.findViewById(R.id.enneagram_test_recycler_view);
        ((EnneagramTestVoSubmitHolder) row(list, 26)).submitButton.performClick();
        EnneagramTestVoSubmitHolder submit = (EnneagramTestVoSubmitHolder) row(list, 54);
        submit.allClickButton.performClick();
        submit.submitButton.performClick();
        return next(test, EnneagramResultActivity.class);
    }

    /** Builds the screen that the given one started last, as the host would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity((Class<T>) type, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames for a while, as the screen would, so that the drawer's slide ends. */
    protected static void settle(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            window.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void clickDialog(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void pickDialogItem(int position) {
        dialog().getListView().performItemClick(null, position, position);
        idle();
    }

    /** Lays the list out on a 480 x 800 screen, as a frame would. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The row at position p, laid out as if the user had scrolled to it. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int p) {
        list.scrollToPosition(p);
        layOut(list);
        return list.findViewHolderForAdapterPosition(p);
    }

    protected static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    protected static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
