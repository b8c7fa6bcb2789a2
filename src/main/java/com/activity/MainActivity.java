/*
 * Runs the main screen, which holds five sections (home, the three enneagram centers, the nine
 * types, app info and a daily fortune) in one layout and shows one at a time through the
 * navigation drawer. onCreate binds views, builds the dialogs, preloads the test page into a
 * WebView made in code, starts the ad loaders and fills both RecyclerViews, in an order where
 * views are bound before anything uses them. The fortune section sends a Volley request for the
 * chosen zodiac year and parses the HTML reply with Jsoup into a today set and a week set of
 * strings. It then shows one set at a time through two tabs. A static reference to the current
 * instance and two public getters let other screens reach the WebView and its load flag, while
 * interstitial ads are kept loaded in a volatile field read by both callbacks and a polling
 * thread.
 */
package com.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.EnneagramNineTypeAdapter;
import com.adapter.EnneagramThreeTypeAdapter;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.navigation.NavigationView;
import com.manager.MyJavascriptInterface;
import com.manager.PreferenceManager;
import com.rentarex.TodayFortuneRequest;
import com.skyfishjy.library.RippleBackground;
import com.vo.EnneagramNineTypeVo;
import com.vo.EnneagramThreeTypeVo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate to the latest instance; click handlers use it as the Context for
     * starting activities and showing ads.
     */
    public static MainActivity _MainActivity;
    private static final String ENNEAGRAM_TEST_URL = "https://test-web.example/";
    /**
     * Maps each zodiac-year label to a drawable resource name. The keys must match the entries of
     * selectYearNameArray exactly, because setTodayVars and setWeekVars look up selectYearName
     * here and pass the result to getIdentifier.
     */
    private static final Map<String, String> imageStrMap = new HashMap<String, String>() {{
        put("쥐띠", "ic_mouse");
        put("소띠", "ic_cow");
        put("호랑이띠", "ic_tiger");
        put("토끼띠", "ic_rabbit");
        put("용띠", "ic_dragon");
        put("뱀띠", "ic_snake");
        put("말띠", "ic_horse");
        put("양띠", "ic_sheep");
        put("원숭이띠", "ic_monkey");
        put("닭띠", "ic_chicken");
        put("개띠", "ic_dog");
        put("돼지띠", "ic_pork");
    }};

    /**
     * Volatile because the ad load and show callbacks write it on the main thread while the
     * polling thread started from the response listener reads it. Null means no interstitial is
     * ready.
     */
    private volatile InterstitialAd mInterstitialAd;
    private RequestQueue requestQueue;
    private WebView webView;
    private Button testStartButton;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View headerView;
    private LinearLayout homeLayout;
    private LinearLayout threeTypeLayout;
    private LinearLayout nineTypeLayout;
    private LinearLayout appInfoLayout;
    private LinearLayout todayFortuneLayout;// 오늘의 운세 레이아웃
    private TextView goOriginSiteTextView;

    private RippleBackground mainRippleBackground;
    private RippleBackground appInfoRippleBackground;
    private RecyclerView threeTypeRecyclerView;
    private EnneagramThreeTypeAdapter threeTypeAdapter;
    private ArrayList<EnneagramThreeTypeVo> threeTypeList;
    private RecyclerView nineTypeRecyclerView;
    private EnneagramNineTypeAdapter nineTypeAdapter;
    private ArrayList<EnneagramNineTypeVo> nineTypeList;

    private AlertDialog exitDialog;
    private AlertDialog selectYearDialog;// 사용자 띠 선택 기능
    private View exitView;
    private AdLoader exitAdLoader;

    public static int flag;
    /**
     * Set to true by the WebView client when a page finishes loading and never cleared; read
     * through isSentenceLoadFinished().
     */
    private boolean isSentenceLoadFinished;

    // 오늘의 운세 화면
    private LinearLayout yearLayout;
    private LinearLayout submitLayout;// 선택 레이아웃
    private TextView yearTextView;
    private TextView generalReviewTextView;
    private ImageView imageView;
    private TextView textView11;
    private TextView textView12;
    private TextView textView21;
    private TextView textView22;
    private TextView textView31;
    private TextView textView32;
    private TextView textView41;
    private TextView textView42;
    private TextView textView51;
    private TextView textView52;
    private AppCompatButton submitButton;
    private RippleBackground todayFortuneRippleBackground;
    private ProgressBar progressBar;
    private TextView todayFortuneTodayTextView;
    private TextView todayFortuneWeekTextView;

    /**
     * Starts as the first entry so the year label and image lookup have a valid key before the
     * user picks one.
     */
    private String selectYearName = "쥐띠"; // 사용자가 선택한 연 이름
    /**
     * The dialog lists these in this order, so the index passed to its click handler picks the
     * matching name here.
     */
    private String[] selectYearNameArray = new String[] {"쥐띠", "소띠", "호랑이띠", "토끼띠", "용띠", "뱀띠", "말띠", "양띠",
            "원숭이띠", "닭띠", "개띠", "돼지띠"};
    /**
     * These hold the texts parsed from the last response; each stays null until the first response
     * arrives, and a new response overwrites them all.
     */
    private String todayGeneralText;
    private String weekGeneralText;
    private String todayText11;
    private String todayText12;
    private String todayText21;
    private String todayText22;
    private String todayText31;
    private String todayText32;
    private String todayText41;
    private String todayText42;
    private String todayText51;
    private String todayText52;
    private String weekText11;
    private String weekText12;
    private String weekText21;
    private String weekText22;
    private String weekText31;
    private String weekText32;
    private String weekText41;
    private String weekText42;
    private String weekText51;
    private String weekText52;

    /**
     * Counts interstitials shown through showFrontAd on this instance; it is never reset.
     */
    private int showCount;
    /**
     * Becomes true the first time the response handler shows an interstitial itself.
     */
    private boolean todayFrontAdShow;
    /**
     * One value per section; setMainView hides every section and shows the one named here.
     */
    private enum MAIN_VIEW_TYPE {
        HOME, TYPE3, TYPE9, INFO, TODAY_FORTUNE
    }

    /**
     * The order matters: initVars must bind every view before setVars, the dialogs, click
     * listeners and recycler setup use them, and configWebView needs the WebView that initVars
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        _MainActivity = this;

        initVars();
        setToolbar();
        setVars();
        createSelectYearDialog();
        configWebView();
        setOnClickButton();
        configFrontAd();
        setNavigationView();
        configThreeTypeRecyclerView();
        configNineTypeRecyclerView();
        startRippleBackgrounds();
        createExitDialog();
    }

    /**
     * The WebView is built in code instead of being looked up in the layout; every other field
     * here is bound from activity_main.
     */
    private void initVars() {
        webView = new WebView(this);
        testStartButton = findViewById(R.id.main_test_start_button);
        toolbar = findViewById(R.id.main_toolbar);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        navigationView = findViewById(R.id.main_navigation_view);
        homeLayout = findViewById(R.id.main_home_layout);
        threeTypeLayout = findViewById(R.id.main_enneagram_three_type_layout);
        nineTypeLayout = findViewById(R.id.main_enneagram_nine_type_layout);
        appInfoLayout = findViewById(R.id.main_app_info_layout);
        todayFortuneLayout = findViewById(R.id.main_today_fortune_layout);
        goOriginSiteTextView = findViewById(R.id.app_info_go_origin_site);
        mainRippleBackground = findViewById(R.id.main_ripple_background);
        appInfoRippleBackground = findViewById(R.id.app_info_ripple_background);
        threeTypeRecyclerView = findViewById(R.id.enneagram_three_type_recycler_view);
        nineTypeRecyclerView = findViewById(R.id.enneagram_nine_type_recycler_view);

        yearLayout = findViewById(R.id.today_fortune_year_layout);
        submitLayout = findViewById(R.id.today_fortune_submit_layout);
        yearTextView = findViewById(R.id.today_fortune_year_text_view);
        generalReviewTextView = findViewById(R.id.today_fortune_general_review);
        imageView = findViewById(R.id.today_fortune_image_view);
        textView11 = findViewById(R.id.today_fortune_1_1_text_view);
        textView12 = findViewById(R.id.today_fortune_1_2_text_view);
        textView21 = findViewById(R.id.today_fortune_2_1_text_view);
        textView22 = findViewById(R.id.today_fortune_2_2_text_view);
        textView31 = findViewById(R.id.today_fortune_3_1_text_view);
        textView32 = findViewById(R.id.today_fortune_3_2_text_view);
        textView41 = findViewById(R.id.today_fortune_4_1_text_view);
        textView42 = findViewById(R.id.today_fortune_4_2_text_view);
        textView51 = findViewById(R.id.today_fortune_5_1_text_view);
        textView52 = findViewById(R.id.today_fortune_5_2_text_view);
        submitButton = findViewById(R.id.today_fortune_submit_button);
        todayFortuneRippleBackground = findViewById(R.id.today_fortune_ripple_background);
        progressBar = findViewById(R.id.today_fortune_progress_bar);
        todayFortuneTodayTextView = findViewById(R.id.today_fortune_today_text_view);
        todayFortuneWeekTextView = findViewById(R.id.today_fortune_week_text_view);
    }
    private void setToolbar() {
        // 툴바 설정
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's action bar after setSupportActionBar has
        // run on the line above.
        getSupportActionBar().setIcon(R.drawable.mbti_small);
    }

    /**
     * Shows the default year name on the label and starts the ripple animation behind the fortune
     * form.
     */
    private void setVars() {
        yearTextView.setText(selectYearName);
        todayFortuneRippleBackground.startRippleAnimation();
    }

    /**
     * The null check lets this build the dialog only once. Picking a year updates the name and
     * label, and once a result has been shown (the submit layout is gone), it also sends a new
     * request right away; before the first submit, only the label changes.
     */
    private void createSelectYearDialog() {
        if (selectYearDialog != null) return;

        selectYearDialog = new AlertDialog.Builder(this, R.style.Dialog).setItems(selectYearNameArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectYearName = selectYearNameArray[which];
                yearTextView.setText(selectYearName);
                if (submitLayout.getVisibility() != View.VISIBLE) {
                    submit();
                }
            }
        }).create();
    }

    /**
     * Registers the click handlers; it relies on selectYearDialog already existing, which onCreate
     * ensures by creating it first.
     */
    private void setOnClickButton() {
        testStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_MainActivity, EnneagramTestActivity.class);
                startActivity(intent);
            }
        });

        goOriginSiteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 원본 사이트 접속
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://origin-site.example/"));
                _MainActivity.startActivity(intent);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An interstitial is shown first if one is ready and the per-instance cap allows
                // it; the request then goes out while the ad is on screen.
                _MainActivity.showFrontAd(MainActivity.this);
                submit();
            }
        });

        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYearDialog.show();
            }
        });

        todayFortuneTodayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToday();
            }
        });

        todayFortuneWeekTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickWeek();
            }
        });
    }

    /**
     * Shows the spinner and highlights the today tab, because the response listener fills in the
     * today texts. Uri.encode turns the Korean year name into percent-escaped UTF-8 before it goes
     * into the request.
     */
    private void submit() {
        showProgressBar();
        setTodayBackground();
        TodayFortuneRequest request = new TodayFortuneRequest(Uri.encode(selectYearName), listener);
        // One Volley request queue, made on the first submit, serves every later one.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * After this, choosing a year in the dialog sends a request directly instead of waiting for
     * the submit button.
     */
    private void dismissSubmitLayout() {
        submitLayout.setVisibility(View.GONE);
    }

    private void dismissProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Volley delivers responses on the main thread, so this parses the HTML there and writes the
     * views directly. Each get(n) throws IndexOutOfBoundsException if the page has fewer matching
     * elements than the code expects.
     */
    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Document document = Jsoup.parse(response);

            // 총평
            todayGeneralText = document.select("p[class=text_box]").get(0).ownText();
            // Only the first and third matching paragraphs are read, as the today and week
            // summaries; the second is skipped.
            weekGeneralText = document.select("p[class=text_box]").get(2).ownText();

            // 각 해당하는 운세 텍스트 초기화
            Element todayList = document.select("ul[class=year_list]").get(0);
            // The em text gets a year-of-birth suffix, so an em holding 84 becomes 84년생.
            todayText11 = todayList.select("em").get(0).ownText() + "년생";
            todayText12 = todayList.select("dd").get(0).ownText();
            todayText21 = todayList.select("em").get(1).ownText() + "년생";
            todayText22 = todayList.select("dd").get(1).ownText();
            todayText31 = todayList.select("em").get(2).ownText() + "년생";
            todayText32 = todayList.select("dd").get(2).ownText();
            todayText41 = todayList.select("em").get(3).ownText() + "년생";
            todayText42 = todayList.select("dd").get(3).ownText();
            todayText51 = todayList.select("em").get(4).ownText() + "년생";
            todayText52 = todayList.select("dd").get(4).ownText();

            Element weekList = document.select("ul[class=year_list]").get(2);
            weekText11 = weekList.select("em").get(0).ownText() + "년생";
            weekText12 = weekList.select("dd").get(0).ownText();
            weekText21 = weekList.select("em").get(1).ownText() + "년생";
            weekText22 = weekList.select("dd").get(1).ownText();
            weekText31 = weekList.select("em").get(2).ownText() + "년생";
            weekText32 = weekList.select("dd").get(2).ownText();
            weekText41 = weekList.select("em").get(3).ownText() + "년생";
            weekText42 = weekList.select("dd").get(3).ownText();
            weekText51 = weekList.select("em").get(4).ownText() + "년생";
            weekText52 = weekList.select("dd").get(4).ownText();

            // Today's set is shown to match the today tab that submit already highlighted.
            setTodayVars();
            dismissSubmitLayout();

            // The wait runs on a background thread so sleeping does not freeze the UI. The
            // follow-up is posted to the main looper because views may only be changed on the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This thread polls every 100 ms, for at most 5 s, until an interstitial has
                    // loaded. The progress bar stays visible until then, so the result screen is
                    // not unblocked before an ad is available unless none loads in time.
                    for (int i = 0; mInterstitialAd == null && i < 50; i++) {
                        try {
                            // Fifty rounds of 100 ms set the five-second cap; an interrupt or
                            // other exception just ends that sleep early and the loop goes on.
                            Thread.sleep(100);
                        } catch (Exception e) {

                        }
                    }

                    // 광고 로드가 완료되었다면
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The flag lets the automatic ad after a response show at most once
                            // per activity instance, however many times the user submits. It is
                            // kept for a later response when no ad had loaded.
                            if (!todayFrontAdShow && mInterstitialAd != null) {
                                todayFrontAdShow = true;
                                showFrontAd(MainActivity.this);
                            }

                            // The spinner is hidden whether or not an ad was shown, so the result
                            // becomes usable after at most about five seconds.
                            dismissProgressBar();
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * Sets up the WebView that preloads the test page at creation time. Every link is loaded
     * inside the same view, and returning true keeps it from being passed to another app. The
     * "Android" name exposes a MyJavascriptInterface object to the page's scripts.
     */
    private void configWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.d("Test", "url: " + url);

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, so the flag turns true after the first one and
                // stays true.
                isSentenceLoadFinished = true;

                // The test screen's spinner is hidden only if that activity has set its static
                // reference; otherwise only the flag records that loading finished.
                if (EnneagramTestActivity._EnneagramTestActivity != null) {
                    EnneagramTestActivity._EnneagramTestActivity.getProgressBar().setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        webView.addJavascriptInterface(new MyJavascriptInterface(), "Android");

        WebSettings webSettings = webView.getSettings();
        // Scripts must be on for the page to run and to call the "Android" interface; the wide
        // viewport and overview mode make the page fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webView.loadUrl(ENNEAGRAM_TEST_URL);
    }

    /**
     * Marks home as the checked item, which onBackPressed relies on to tell whether the user is on
     * home.
     */
    private void setNavigationView() {
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.navigation_menu_home);
        headerView = navigationView.getHeaderView(0);

        setHeaderView();
    }

    /**
     * Public so other screens can refresh the drawer header after a result is saved. A stored -1
     * selects the default header; any other number n builds resource names from it, so 4 gives
     * mipmap ic_4, strings type_9_4_name and type_9_4_sub_name, and the label "TYPE 4".
     */
    public void setHeaderView() {
        if (headerView != null) {
            ImageView imageView = headerView.findViewById(R.id.navigation_header_image_view);
            TextView typeName = headerView.findViewById(R.id.navigation_header_type_name);
            TextView typeSubName = headerView.findViewById(R.id.navigation_header_type_sub_name);
            TextView typeNumber = headerView.findViewById(R.id.navigation_header_type_number);

            int typeNumberInt = PreferenceManager.getInt(this, "type_number", "pref_my_results");
            if (typeNumberInt == -1) {
                imageView.setImageResource(R.drawable.ic_launcher_foreground);
                typeName.setText(R.string.menu_7);
                typeSubName.setText(R.string.menu_8);
                typeNumber.setText(R.string.menu_9);
            } else {
                // 이미지 설정
                String iconResId = "ic_" + typeNumberInt;
                @SuppressLint("DiscouragedApi")
                int imageViewId = getResources().getIdentifier(iconResId, "mipmap", getPackageName());
                imageView.setImageResource(imageViewId);

                // 이름 설정
                @SuppressLint("DiscouragedApi")
                String typeNameInfo = getString(getResources().getIdentifier("type_9_" + typeNumberInt + "_name", "string", getPackageName()));

                @SuppressLint("DiscouragedApi")
                String typeSubNameInfo = getString(getResources().getIdentifier("type_9_" + typeNumberInt + "_sub_name", "string", getPackageName()));

                typeName.setText(typeNameInfo);
                typeSubName.setText(typeSubNameInfo);
                typeNumber.setText("TYPE " + typeNumberInt);
            }
        }

    }

    /**
     * Every section is hidden first so exactly one is visible afterward. Each case then sets the
     * window background, the title and its color, the drawer background and the tint of the first
     * toolbar menu item, which needs the options menu to be inflated already.
     */
    private void setMainView(MAIN_VIEW_TYPE type) {
        homeLayout.setVisibility(View.GONE);
        threeTypeLayout.setVisibility(View.GONE);
        nineTypeLayout.setVisibility(View.GONE);
        appInfoLayout.setVisibility(View.GONE);
        todayFortuneLayout.setVisibility(View.GONE);

        switch (type) {
            case HOME:
                getWindow().setBackgroundDrawableResource(R.color.dark_green2);
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                homeLayout.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.main_toolbar);
                navigationView.setBackgroundColor(getResources().getColor(R.color.dark_green2));
                setOverflowIconTint(toolbar.getMenu().getItem(0), getResources().getColor(R.color.white));
                break;
            case TYPE3:
                // 밑색 변경
                getWindow().setBackgroundDrawableResource(R.color.three_type_background);
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                threeTypeLayout.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.type_10);
                navigationView.setBackgroundColor(getResources().getColor(R.color.three_type_background));
                setOverflowIconTint(toolbar.getMenu().getItem(0), getResources().getColor(R.color.white));
                break;
            case TYPE9:
                // 밑색 변경
                getWindow().setBackgroundDrawableResource(R.color.nine_type_background);
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                nineTypeLayout.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.type_11);
                navigationView.setBackgroundColor(getResources().getColor(R.color.nine_type_background));
                setOverflowIconTint(toolbar.getMenu().getItem(0), getResources().getColor(R.color.white));
                break;
            case INFO:
                // 밑색 변경
                getWindow().setBackgroundDrawableResource(R.color.dark_purple2);
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                appInfoLayout.setVisibility(View.VISIBLE);
                toolbar.setTitle(R.string.menu_6);
                navigationView.setBackgroundColor(getResources().getColor(R.color.dark_purple2));
                setOverflowIconTint(toolbar.getMenu().getItem(0), getResources().getColor(R.color.white));
                break;
            // Unlike the other sections, this one uses the light surface color with dark title and
            // icon tint, and gives the drawer a different color from the window.
            case TODAY_FORTUNE:
                // 밑색 변경
                getWindow().setBackgroundDrawableResource(R.color.colorSurface);
                toolbar.setTitleTextColor(getResources().getColor(R.color.colorOnSurface));
                todayFortuneLayout.setVisibility(View.VISIBLE);
                toolbar.setTitle("오늘의 운세");
                navigationView.setBackgroundColor(getResources().getColor(R.color.dark_green3));
                setOverflowIconTint(toolbar.getMenu().getItem(0), getResources().getColor(R.color.colorOnSurface));
                break;
        }
    }

    /**
     * mutate() gives this drawable its own state, so the color filter does not change other places
     * that share the same icon resource. SRC_ATOP keeps the icon's shape and replaces its colors.
     */
    private void setOverflowIconTint(MenuItem menuItem, int color) {
        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            // 아이콘의 색상 변경
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The list must be built before the adapter is created; the adapter gets one layout for the
     * header, one for titles and one for each of the three content kinds.
     */
    private void configThreeTypeRecyclerView() {
        setThreeTypeAdapterList();
        threeTypeAdapter = new EnneagramThreeTypeAdapter(R.layout.activity_enneagram_three_type_header_item, R.layout.activity_enneagram_three_type_title_item,
                R.layout.activity_enneagram_three_type_content_1_item, R.layout.activity_enneagram_three_type_content_2_item,
                R.layout.activity_enneagram_three_type_content_3_item, threeTypeList, this);
        threeTypeRecyclerView.setAdapter(threeTypeAdapter);
        threeTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void configNineTypeRecyclerView() {
        setNineTypeAdapterList();
        nineTypeAdapter = new EnneagramNineTypeAdapter(R.layout.activity_enneagram_nine_type_content_item, nineTypeList, this);
        nineTypeRecyclerView.setAdapter(nineTypeAdapter);
        nineTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds twelve rows in order: title 1, content 1-1, 1-2, 1-3, then title 2 and its three
     * contents, then title 3 and its three. The list is only created when null, so a second call
     * would append twelve more rows.
     */
    private void setThreeTypeAdapterList() {
        if (threeTypeList == null) {
            threeTypeList = new ArrayList<>();
        }
        for (int i = 1; i <= 3; i++) {
            threeTypeList.add(getTitleVo(String.valueOf(i)));
            for (int j = 1; j <= 3; j++) {
                    threeTypeList.add(getContentVo(String.valueOf(i), String.valueOf(j)));
            }
        }
    }

    /**
     * Adds nine rows whose name and sub-name come from the type_9_n_name and type_9_n_sub_name
     * strings for n from 1 to 9.
     */
    private void setNineTypeAdapterList() {
        if (nineTypeList == null) {
            nineTypeList = new ArrayList<>();
        }
        for (int i = 1; i <= 9; i++) {
            @SuppressLint("DiscouragedApi")
            String typeName = getString(getResources().getIdentifier("type_9_" + i + "_name", "string", getPackageName()));
            @SuppressLint("DiscouragedApi")
            String typeSubName = getString(getResources().getIdentifier("type_9_" + i + "_sub_name", "string", getPackageName()));
            EnneagramNineTypeVo vo = new EnneagramNineTypeVo(i, typeName, typeSubName);
            nineTypeList.add(vo);
        }
    }

    /**
     * The string name is built from the type number, so "2" reads type_3_2.
     */
    private EnneagramThreeTypeVo getTitleVo(String typeNumber) {
        @SuppressLint("DiscouragedApi")
        String typeName = getString(getResources().getIdentifier("type_3_" + typeNumber, "string", getPackageName()));
        // Title rows leave all content fields empty.
        return new EnneagramThreeTypeVo("", typeName, "", "", "", "", "", "",
                "", EnneagramThreeTypeAdapter.TITLE_TYPE);
    }

    /**
     * Fills content fields by name through reflection. For type 1 and content 2, it reads
     * type_3_1_2_1 through type_3_1_2_7 and passes each to setContent1 through setContent7.
     */
    private EnneagramThreeTypeVo getContentVo(String typeNumber, String contentNumber) {
        EnneagramThreeTypeVo vo = new EnneagramThreeTypeVo();
        int maxCount = 0;

        // Each type has its own view type and line count: 7 lines for type 1, 5 for type 2 and 4
        // for type 3.
        if (typeNumber.equals("1")) {
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT1_TYPE);
            maxCount = 7;
        } else if (typeNumber.equals("2")) {
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT2_TYPE);
            maxCount = 5;
        } else {
            vo.setViewType(EnneagramThreeTypeAdapter.CONTENT3_TYPE);
            maxCount = 4;
        }

        for (int i = 1; i <= maxCount; i++) {
            @SuppressLint("DiscouragedApi")
            String typeContentText = getString(getResources().getIdentifier("type_3_" + typeNumber + "_" + contentNumber + "_" + i, "string", getPackageName()));
            try {
                Class ownerClass = Class.forName("com.vo.EnneagramThreeTypeVo");
                Method method = ownerClass.getMethod("setContent" + i, String.class);
                method.invoke(vo, typeContentText);
            } catch (Exception e) {
                Log.d("Test", "MainActivity method call error");
            }
        }
        return vo;
    }

    private void startRippleBackgrounds() {
        mainRippleBackground.startRippleAnimation();
        appInfoRippleBackground.startRippleAnimation();
    }

    /**
     * Closes the drawer and checks the item in every case. An id not listed below changes no
     * section, and returning true keeps the item shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawers();
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.navigation_menu_home:
                // 홈
                setMainView(MAIN_VIEW_TYPE.HOME);
                break;
            case R.id.navigation_menu_enneagram_type_3:
                // 에니어그램 세 가지 유형(3가지)
                setMainView(MAIN_VIEW_TYPE.TYPE3);
                break;
            case R.id.navigation_menu_enneagram_type_9:
                // 에니어그램 아홉 가지 성격유형(9가지)
                setMainView(MAIN_VIEW_TYPE.TYPE9);
                break;
            case R.id.navigation_menu_today_fortune:
                // 오늘의 운세
                setMainView(MAIN_VIEW_TYPE.TODAY_FORTUNE);
                break;
            case R.id.navigation_menu_app_info:
                // 앱 정보
                setMainView(MAIN_VIEW_TYPE.INFO);
                break;
        }

        return true;
    }

    // 메뉴 버튼 생성
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // 메뉴 버튼 선택
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.main_menu_navigation_open) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            // Back works in three steps: it closes the drawer first, then returns from any other
            // section to home, and only on home shows the exit dialog. It assumes menu item 0 is
            // the home entry.
            if (navigationView.getCheckedItem().getItemId() != R.id.navigation_menu_home) {
                onNavigationItemSelected(navigationView.getMenu().getItem(0));
            } else {
                exitDialog.show();
            }
        }
    }

    /**
     * exitView must be inflated before showExitAd, because the native ad is placed into a view
     * inside it. The dialog is built once here and only shown later from onBackPressed.
     */
    private void createExitDialog() {
        if (exitDialog != null) return;

        exitDialog = new AlertDialog.Builder(this).create();
        exitView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        showExitAd(this);
        AppCompatButton okButton = exitView.findViewById(R.id.dialog_ok_button);
        AppCompatButton cancelButton = exitView.findViewById(R.id.dialog_cancel_button);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the activity's end, so the dialog is still dismissed
                // right after to avoid leaving it attached to a finishing window.
                finish();
                exitDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        exitDialog.setView(exitView);
        exitDialog.create();
    }

    /**
     * Starts loading the exit dialog's native ad at creation time; the template view becomes
     * visible only if an ad loads.
     */
    private void showExitAd(Context context) {
        exitAdLoader = getNativeAdLoader(exitView, context, R.string.ad_exit_native_id, R.id.exit_native_banner);

        exitAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Public so other screens can check whether the preloaded page has finished and can use the
     * same WebView.
     */
    public boolean isSentenceLoadFinished() { return isSentenceLoadFinished; }
    public WebView getWebView() { return webView; }

    /**
     * Static so any screen can build a loader for its own view, ad unit string and template id.
     * When an ad loads, it goes into the template with a transparent background and the template
     * is made visible; on failure the template is left unchanged.
     */
    public static AdLoader getNativeAdLoader(View view, Context context, int adId, int nativeAdViewId) {
        return new AdLoader.Builder(context, context.getString(adId)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                TemplateView template = view.findViewById(nativeAdViewId);
                template.setNativeAd(nativeAd);
                template.setStyles(styles);
                template.setVisibility(View.VISIBLE);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
    }

    /**
     * Switches the tab highlight and then the texts; both tabs show the same year image.
     */
    private void clickToday() {
        setTodayBackground();
        setTodayVars();
    }

    private void clickWeek() {
        setWeekBackground();
        setWeekVars();
    }

    /**
     * The two tabs swap colors: the selected tab gets the dark green background with white text,
     * and the other gets the surface colors.
     */
    private void setTodayBackground() {
        todayFortuneTodayTextView.setBackgroundResource(R.color.dark_green3);
        todayFortuneTodayTextView.setTextColor(getResources().getColor(R.color.white));
        todayFortuneWeekTextView.setBackgroundResource(R.color.colorSurface);
        todayFortuneWeekTextView.setTextColor(getResources().getColor(R.color.colorOnSurface));
    }

    private void setWeekBackground() {
        todayFortuneWeekTextView.setBackgroundResource(R.color.dark_green3);
        todayFortuneWeekTextView.setTextColor(getResources().getColor(R.color.white));
        todayFortuneTodayTextView.setBackgroundResource(R.color.colorSurface);
        todayFortuneTodayTextView.setTextColor(getResources().getColor(R.color.colorOnSurface));
    }

    private void setTodayVars() {
        generalReviewTextView.setText(todayGeneralText);
        textView11.setText(todayText11);
        textView12.setText(todayText12);
        textView21.setText(todayText21);
        textView22.setText(todayText22);
        textView31.setText(todayText31);
        textView32.setText(todayText32);
        textView41.setText(todayText41);
        textView42.setText(todayText42);
        textView51.setText(todayText51);
        textView52.setText(todayText52);
        // The image comes from the map entry for the selected year; an unknown key would pass a
        // null name to getIdentifier.
        imageView.setImageResource(getResources().getIdentifier(imageStrMap.get(selectYearName), "drawable", getPackageName()));
    }

    private void setWeekVars() {
        generalReviewTextView.setText(weekGeneralText);
        textView11.setText(weekText11);
        textView12.setText(weekText12);
        textView21.setText(weekText21);
        textView22.setText(weekText22);
        textView31.setText(weekText31);
        textView32.setText(weekText32);
        textView41.setText(weekText41);
        textView42.setText(weekText42);
        textView51.setText(weekText51);
        textView52.setText(weekText52);
        imageView.setImageResource(getResources().getIdentifier(imageStrMap.get(selectYearName), "drawable", getPackageName()));
    }

    // 보여줄 전체 광고 설정
    private void configFrontAd() {
        // When an ad loads, it is stored and given a callback that clears the field and asks for
        // the next ad as soon as this one is shown, so a new ad can load while the current one is
        // on screen. A failed load clears the field and requests again at once.
        InterstitialAd.load(this, getString(R.string.ad_result_front_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        mInterstitialAd = null;
                        // 광고가 표시되었으므로, 이 시점에서 새로운 광고를 다시 불러옵니다.
                        configFrontAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                // 광고 로딩에 실패한 경우, 새로운 광고를 다시 요청합니다.
                configFrontAd();
            }
        });
    }

    // 전면 광고를 보여주는 메소드
    public void showFrontAd(Activity activity) {
        // showCount is checked before it is incremented, so the calls at counts 0, 1, 2 and 3 pass
        // and up to four interstitials show per instance. The field stays set until the show
        // callback clears it.
        if (mInterstitialAd != null && showCount <= 3) {
            showCount++;
            mInterstitialAd.show(activity);
        }
    }

}
