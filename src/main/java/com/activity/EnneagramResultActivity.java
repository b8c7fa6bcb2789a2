/*
 * Shows the result for one type. It asks MainActivity's WebView page for its HTML, waits for a
 * message on resultHandler, then fills the image and texts from resources keyed by the first entry
 * of typeNumbers. typeNumbers and resultHandler are exposed through getters, and the instance
 * through a static field, so other code can add results and post message 0. Until that message
 * arrives, the progress bar stays visible and the two buttons have no listeners. The options menu
 * can store the first type in preferences, and one button opens a store page.
 */
package com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.manager.PreferenceManager;

import java.util.ArrayList;

public class EnneagramResultActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the current instance, so code outside this class can reach the getters.
     */
    public static EnneagramResultActivity _EnneagramResultActivity;
    private ArrayList<Integer> typeNumbers;
    /**
     * Bound to the main looper, so setVars touches views on the UI thread whatever thread posts
     * the message. Only what equal to 0 is handled; other values are ignored.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                setVars();
                dismissProgressBar();
            }
        }
    };
    
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private ImageView imageView;
    private TextView nameTextView;
    private TextView subNameTextView;
    private TextView typeNumberTextView;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;
    private AppCompatButton goRelateEgoButton;
    private AppCompatButton goSixteenMbtiButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enneagram_result);

        _EnneagramResultActivity = this;

        if(MainActivity._MainActivity!=null) MainActivity._MainActivity.showFrontAd(this);

        // getResults runs before initVars, and this works even without MainActivity:
        // sendEmptyMessage only queues the message, and the handler runs it after onCreate has
        // returned and the views are bound.
        getResults();
        initVars();
        setToolbar();

    }

    private void initVars(){
        progressBar = findViewById(R.id.enneagram_result_progress_bar);
        toolbar = findViewById(R.id.enneagram_result_toolbar);
        imageView = findViewById(R.id.enneagram_result_image_view);
        nameTextView = findViewById(R.id.enneagram_result_name_text_view);
        subNameTextView = findViewById(R.id.enneagram_result_sub_name_text_view);
        typeNumberTextView = findViewById(R.id.enneagram_result_type_number_text_view);
        textView1 = findViewById(R.id.enneagram_result_1_text_view);
        textView2 = findViewById(R.id.enneagram_result_2_text_view);
        textView3 = findViewById(R.id.enneagram_result_3_text_view);
        textView4 = findViewById(R.id.enneagram_result_4_text_view);
        textView5 = findViewById(R.id.enneagram_result_5_text_view);
        textView6 = findViewById(R.id.enneagram_result_6_text_view);
        textView7 = findViewById(R.id.enneagram_result_7_text_view);
        textView8 = findViewById(R.id.enneagram_result_8_text_view);
        textView9 = findViewById(R.id.enneagram_result_9_text_view);
        goRelateEgoButton = findViewById(R.id.enneagram_result_go_ego);
        goSixteenMbtiButton = findViewById(R.id.enneagram_result_go_16_mbti);
    }

    private void setToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.drawable.mbti_small);
    }

    /**
     * Only asks the WebView page to pass its HTML to window.Android.getResults. typeNumbers is
     * created first so that it exists when results come back. Without MainActivity (the process
     * was restarted on this screen) there is no page, so the empty list goes to setVars.
     */
    private void getResults(){
        if(typeNumbers==null) typeNumbers = new ArrayList<>();
        if(MainActivity._MainActivity==null) resultHandler.sendEmptyMessage(0);
        else MainActivity._MainActivity.getWebView().loadUrl("javascript:window.Android.getResults(document.getElementsByTagName('html')[0].innerHTML);");
    }

    private void setVars(){
        // An empty list means no result came back, so the user sees a toast and the screen closes.
        // The return keeps the code below from reading index 0.
        if(typeNumbers.size()==0){
            Toast.makeText(this, "결과를 알 수 없습니다. 문항을 다시 체크 해주세요 :)", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Only the first type is used; any further entries are ignored here.
        int typeNumber = typeNumbers.get(0);

        // For typeNumber 5, the lookups are mipmap ic_5, strings type_9_5_name and
        // type_9_5_sub_name, and type_9_5_1 through type_9_5_9 for the nine text views.
        int imageResource = getResources().getIdentifier("ic_"+typeNumber, "mipmap", getPackageName());

        int stringResource = getResources().getIdentifier("type_9_"+typeNumber+"_name",
                                                          "string",
                                                                     getPackageName());
        String name = getString(stringResource);

        stringResource = getResources().getIdentifier("type_9_"+typeNumber+"_sub_name",
                "string",
                getPackageName());
        String subName = getString(stringResource);

        ArrayList<String> contentList = new ArrayList<>();
        // contentList index i-1 holds text i, so textView1 gets type_9_N_1 and textView9 gets
        // type_9_N_9.
        for(int i=1;i<=9;i++){
            stringResource = getResources().getIdentifier("type_9_"+typeNumber+
                    "_"+i,
                    "string",
                    getPackageName());
            contentList.add(getString(stringResource));
        }
        
        imageView.setImageResource(imageResource);
        nameTextView.setText(name);
        subNameTextView.setText(subName);
        typeNumberTextView.setText("TYPE " + typeNumber);
        textView1.setText(contentList.get(0));
        textView2.setText(contentList.get(1));
        textView3.setText(contentList.get(2));
        textView4.setText(contentList.get(3));
        textView5.setText(contentList.get(4));
        textView6.setText(contentList.get(5));
        textView7.setText(contentList.get(6));
        textView8.setText(contentList.get(7));
        textView9.setText(contentList.get(8));

        // Listeners are set only here, after results arrive. The click passes the same typeNumber
        // that EnneagramRelateEgoActivity uses to pick its index row.
        goRelateEgoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnneagramResultActivity.this, EnneagramRelateEgoActivity.class);
                intent.putExtra("typeNumber",typeNumber);
                startActivity(intent);
            }
        });

        goSixteenMbtiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSixteenMbti();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.enneagram_result_activity_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Does nothing until results have arrived. Stores the first type under type_number in
        // pref_my_results, then refreshes the header in MainActivity.
        if(item.getItemId() == R.id.enneagram_result_menu_save && typeNumbers.size()>0){
            saveSharedPref(typeNumbers.get(0));
            MainActivity._MainActivity.setHeaderView();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the int under key type_number in the pref_my_results preferences through
     * PreferenceManager.
     */
    private void saveSharedPref(int type){
        PreferenceManager.setInt(this,"type_number",type,"pref_my_results");
    }

    private void dismissProgressBar(){
        // GONE also frees the space the bar took in the layout.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns the list itself, not a copy, so entries a caller adds are what setVars later reads.
     */
    public ArrayList<Integer> getTypeNumbers() {
        return typeNumbers;
    }

    /**
     * Posting message 0 here makes setVars run with whatever typeNumbers holds at that time.
     */
    public Handler getResultHandler() {
        return resultHandler;
    }

    /**
     * Tries the store app's market URI first. If starting it throws, for example when no app
     * handles that scheme, it opens the same listing over https instead.
     */
    public void goSixteenMbti(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.sixteenmbtiapplication"));
            startActivity(intent);
        } catch(Exception e){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sixteenmbtiapplication"));
            startActivity(intent);
        }
    }
}
