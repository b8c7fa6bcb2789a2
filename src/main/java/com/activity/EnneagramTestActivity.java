/*
 * Runs a 50-question questionnaire in a RecyclerView, where each answer is a CheckList value and
 * the list also holds ad rows and submit rows. Answers are stored as CheckList ordinals under keys
 * q1 to q50 in the "pref_enneagram_save" preferences. They are written when the user leaves
 * through the save dialog or changes font size. On start, the activity offers to restore them if
 * any answer differs from DEFAULT. After a restore and on every resume, the answers are pushed to
 * the adapter through JavaScript commands, and font size is a separate preference read before the
 * layout inflates, so changing it recreates the activity.
 */
package com.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.EnneagramTestAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.manager.PreferenceManager;
import com.vo.EnneagramTestVo;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class EnneagramTestActivity extends AppCompatActivity {

    // Static Var
    public static EnneagramTestActivity _EnneagramTestActivity;

    // Enum Var
    public enum ViewType {
        /**
         * Only CONTENT rows hold questions; AD and SUBMIT rows are skipped whenever answers are
         * saved, loaded or synced.
         */
        CONTENT,
        SUBMIT,
        AD
    }

    /**
     * Saved answers are these ordinals (NO 0, YES 1, DEFAULT 2), so reordering the constants would
     * change the meaning of answers already stored.
     */
    public enum CheckList {
        NO,
        YES,
        DEFAULT
    }

    // Layout Var
    private ProgressBar progressBar;
    private ProgressBar horizontalProgressBar;
    private TextView percentTextView;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private AppCompatButton secondSubmitButton;

    // Adapter Var
    private EnneagramTestAdapter adapter;

    // List Var
    private ArrayList<EnneagramTestVo> list;

    // Dialog Var
    private AlertDialog saveDialog;
    /**
     * Each dialog is rebuilt by its create method right before it is shown, and the button
     * listeners read these fields back to dismiss it.
     */
    private AlertDialog loadDialog;
    private AlertDialog fontSizeDialog;
    private AlertDialog clearDialog;

    // Ad Var
    private AdLoader adLoader;

    private boolean clickNext = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView so the inflated text uses the saved
        // font size.
        setTheme(getFontTheme());
        setContentView(R.layout.activity_enneagram_test);

        // Always points to the most recent instance, so it is replaced when recreate() builds a
        // new one, and cleared when that instance is destroyed.
        _EnneagramTestActivity = EnneagramTestActivity.this;

        // Views are looked up first because every later step uses these fields; the list and
        // adapter are built before checkSharedPref, whose load dialog writes into them.
        initVars();
        setToolbar();
        showNativeAd();
        configRecyclerView();
        configProgressBar();
        setClickListener();
        checkSharedPref();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This also runs right after onCreate, so the adapter receives the current answer for each
        // question every time the screen comes back.
        syncCheckList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here, so a newer instance that has
        // already registered itself is kept.
        if (_EnneagramTestActivity == this) _EnneagramTestActivity = null;
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through the save dialog instead of closing at once; super is not called, so
        // only the dialog's button finishes the activity.
        createSaveDialog();
        saveDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.enneagram_test_activity_menu, menu);

        try {
            // Calls the menu implementation's hidden setOptionalIconsVisible through reflection so
            // overflow items show their icons; if the method is absent or inaccessible, the
            // exception is only logged and the menu is still returned.
            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, true);
        } catch (Exception e) {
            Log.d("Test", e.toString());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setToolbar arrives here and behaves like the back button.
            case android.R.id.home:
                createSaveDialog();
                saveDialog.show();
                break;
            case R.id.menu_font_resize:
                createFontSizeDialog();
                fontSizeDialog.show();
                break;
            case R.id.menu_list_refresh:
                createClearDialog();
                clearDialog.show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private int getFontTheme() {
        // -1 is treated as no saved choice and maps to the normal theme; any value other than 0, 1
        // or 2 also falls through to the normal theme.
        int theme = PreferenceManager.getInt(getApplicationContext(), "sizeTheme", "pref_font_size");

        int mode = 0;
        if (theme != -1) {
            mode = theme;
        }

        switch (mode) {
            case 0:
                return R.style.NormalSentenceTextTheme;
            case 1:
                return R.style.BigSentenceTextTheme;
            case 2:
                return R.style.BigBigSentenceTextTheme;
        }

        return R.style.NormalSentenceTextTheme;
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Enables the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setClickListener() {
        secondSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.commandJSSubmit();
            }
        });
    }


    // SharedPref 값 체크
    private void checkSharedPref() {
        // Scans q1 to q50 and stops at the first stored answer that is neither DEFAULT nor missing
        // (-1), so the load dialog is shown at most once; if no answer qualifies, nothing is
        // offered.
        int v;

        for (int i = 1; i <= 50; i++) {
            v = PreferenceManager.getInt(this, "q" + i, "pref_enneagram_save");

            if (v != CheckList.DEFAULT.ordinal() && v != -1) {
                createLoadDialog();
                loadDialog.show();

                break;
            }
        }
    }

    // SharedPref 값을 List에 불러옴
    private void loadSharedPrefToList() {
        int v;
        // Starts at the last index, the trailing SUBMIT row, and moves to the first question whose
        // restored value is DEFAULT; if every question was answered, the list scrolls to the end.
        int scrollPosition = list.size() - 1;
        int index = 1;

        // Stopping before the last element skips the trailing SUBMIT row; index counts only
        // CONTENT rows, so list index 10, which follows the AD row at 9, reads key q10.
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getViewType() != ViewType.AD && list.get(i).getViewType() != ViewType.SUBMIT) {
                v = PreferenceManager.getInt(this, "q" + index++, "pref_enneagram_save");

                if (v != -1) {
                    // The stored int is used directly as a CheckList ordinal.
                    list.get(i).setCheckList(CheckList.values()[v]);

                    adapter.notifyItemChanged(i);

                    // For example, if answers were saved for q1 to q3 and q4 was left at DEFAULT,
                    // scrollPosition becomes 3. Later DEFAULT questions do not move it, because
                    // scrollPosition no longer equals the last index.
                    if ((v == CheckList.DEFAULT.ordinal() || v == -1) && scrollPosition == list.size() - 1) {
                        scrollPosition = i;
                    }
                }
            }
        }

        adapter.scrollToPosition(scrollPosition);
    }

    // List를 SharedPref에 저장함
    private void saveListToSharedPref() {
        // Writes one key per CONTENT row, q1 to q50 in list order, including DEFAULT for
        // unanswered questions; checkSharedPref relies on DEFAULT to tell those apart.
        int index = 1;

        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getViewType() != ViewType.AD && list.get(i).getViewType() != ViewType.SUBMIT) {
                PreferenceManager.setInt(this, "q" + index++, list.get(i).getCheckList().ordinal(), "pref_enneagram_save");
            }
        }
    }

    // SharedPref 값 제거
    private void clearSharedPref() {
        // Removes every saved answer; the font size lives in the separate "pref_font_size" file
        // and is kept.
        PreferenceManager.clear(this, "pref_enneagram_save");
    }

    private void initVars() {
        progressBar = findViewById(R.id.enneagram_test_progress_bar);
        recyclerView = findViewById(R.id.enneagram_test_recycler_view);
        toolbar = findViewById(R.id.enneagram_test_toolbar);
        secondSubmitButton = findViewById(R.id.enneagram_test_second_submit_button);
        horizontalProgressBar = findViewById(R.id.enneagram_test_progress_bar_horizontal);
        percentTextView = findViewById(R.id.enneagram_test_percent_text_view);
    }

    private void configRecyclerView() {
        setAdapterList();

        adapter = new EnneagramTestAdapter(R.layout.activity_enneagram_test_list_content_item, R.layout.activity_enneagram_test_list_submit_item, R.layout.activity_enneagram_test_list_ad_item, list, this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // List 초기화
    private void setAdapterList() {
        // Builds 56 rows: questions q1 to q50 with an id equal to their number, an AD row (id -1)
        // before questions 10, 20, 30 and 40, a SUBMIT row (id -2) before question 25, and a final
        // SUBMIT row.
        if (list == null) list = new ArrayList<>();

        for (int i = 1; i <= 50; i++) {
            if (i == 10 || i == 20 || i == 30 || i == 40) {
                list.add(new EnneagramTestVo("", CheckList.DEFAULT, EnneagramTestActivity.ViewType.AD, -1));
            }

            if (i == 25) {
                list.add(new EnneagramTestVo("", CheckList.DEFAULT, EnneagramTestActivity.ViewType.SUBMIT, -2));
            }

            String id = "q" + i;
            // The question text comes from the string resource named q1 to q50, looked up by name
            // at runtime.
            int resId = getResources().getIdentifier(id, "string", getPackageName());

            list.add(new EnneagramTestVo(getString(resId), CheckList.DEFAULT, EnneagramTestActivity.ViewType.CONTENT, i));
        }

        list.add(new EnneagramTestVo("", CheckList.DEFAULT, EnneagramTestActivity.ViewType.SUBMIT, -2));
    }

    private void configProgressBar() {
        // The spinner is hidden only when MainActivity exists and reports its sentences loaded;
        // otherwise it stays visible.
        if (MainActivity._MainActivity != null && MainActivity._MainActivity.isSentenceLoadFinished())
            progressBar.setVisibility(View.GONE);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public AppCompatButton getSecondSubmitButton() {
        return secondSubmitButton;
    }

    // List의 체크 상태의 값을 자바스크립트 명령을 통해 동기화
    private void syncCheckList() {
        // index is 0-based over CONTENT rows only, so question q1 is sent as 0 while its
        // preference key is q1.
        int ordinal;
        int index = 0;

        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getViewType() != EnneagramTestActivity.ViewType.AD && list.get(i).getViewType() != EnneagramTestActivity.ViewType.SUBMIT) {
                ordinal = list.get(i).getCheckList().ordinal();

                adapter.commandJSCheck(index++, ordinal);
            }
        }
    }


    private void createSaveDialog() {
        saveDialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setTitle(R.string.dialog_1)
                .setMessage(R.string.dialog_2)
                .setNegativeButton(R.string.dialog_3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving before finish keeps the answers for the next launch, where
                        // checkSharedPref offers them back.
                        saveListToSharedPref();

                        finish();
                    }
                })
                .setPositiveButton(R.string.dialog_4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDialog.dismiss();
                    }
                })
                .create();
    }

    private void createLoadDialog() {
        loadDialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setTitle(R.string.dialog_1)
                .setMessage(R.string.dialog_5)
                .setNegativeButton(R.string.dialog_6, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining clears all saved answers, so the prompt does not appear again
                        // on the next launch.
                        clearSharedPref();

                        loadDialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_7, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answers go into the list first and are then sent to the adapter's
                        // JavaScript side; the dialog is not cancelable, so one of the two buttons
                        // must be chosen.
                        loadSharedPrefToList();
                        syncCheckList();

                        loadDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
    }

    private void createFontSizeDialog() {
        SpannableString[] spannableStrings = new SpannableString[]{
                new SpannableString(getString(R.string.dialog_8)),
                new SpannableString(getString(R.string.dialog_9)),
                new SpannableString(getString(R.string.dialog_10))
        };

        // Each option is drawn at its own size (16, 20 and 24) as a preview; passing true to
        // AbsoluteSizeSpan makes the size count in dip.
        spannableStrings[0].setSpan(new AbsoluteSizeSpan(16, true), 0, spannableStrings[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStrings[1].setSpan(new AbsoluteSizeSpan(20, true), 0, spannableStrings[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStrings[2].setSpan(new AbsoluteSizeSpan(24, true), 0, spannableStrings[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        fontSizeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_11)
                .setItems(spannableStrings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Stores the choice and saves the current answers, then recreates.
                                // The new instance reads the choice in getFontTheme, and its
                                // checkSharedPref offers the saved answers back if any question
                                // was answered.
                                PreferenceManager.setInt(getApplicationContext(), "sizeTheme", 0, "pref_font_size");
                                _EnneagramTestActivity.setTheme(R.style.NormalSentenceTextTheme);
                                saveListToSharedPref();
                                recreate();
                                break;
                            case 1:
                                PreferenceManager.setInt(getApplicationContext(), "sizeTheme", 1, "pref_font_size");
                                _EnneagramTestActivity.setTheme(R.style.BigSentenceTextTheme);
                                saveListToSharedPref();
                                recreate();
                                break;
                            case 2:
                                PreferenceManager.setInt(getApplicationContext(), "sizeTheme", 2, "pref_font_size");
                                _EnneagramTestActivity.setTheme(R.style.BigBigSentenceTextTheme);
                                saveListToSharedPref();
                                recreate();
                                break;
                        }
                    }
                })
                .create();
    }

    private void createClearDialog() {
        clearDialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setTitle(R.string.dialog_1)
                .setMessage(R.string.dialog_12)
                .setNegativeButton(R.string.dialog_13, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearDialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_14, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Because the answers are cleared before recreate, the new instance starts
                        // with every question at DEFAULT and checkSharedPref finds nothing to
                        // offer.
                        clearSharedPref();
                        recreate();
                    }
                })
                .create();
    }


    private void showNativeAd() {
        // MainActivity builds the loader from this root view, the ad unit string and the ad
        // container id; a default AdRequest then starts loading.
        adLoader = MainActivity.getNativeAdLoader(findViewById(R.id.enneagram_test_root_view), EnneagramTestActivity.this, R.string.ad_test_banner_id, R.id.enneagram_test_native_ad);

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public void setProgressPercent(int percent) {
        // For example, 40 shows "40%" and sets the horizontal bar's progress to 40.
        percentTextView.setText(percent + "%");
        horizontalProgressBar.setProgress(percent);
    }

    public boolean isClickNext() {
        return clickNext;
    }

    public void setClickNext(boolean clickNext) {
        this.clickNext = clickNext;
    }

}
