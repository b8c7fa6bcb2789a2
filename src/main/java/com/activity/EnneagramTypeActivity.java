/*
 * Shows the description page for one type, chosen by the int extra "typeNumber". All content is
 * resolved by resource name built from that number: the mipmap "ic_N", the strings "type_9_N_name"
 * and "type_9_N_sub_name", and nine sentences "type_9_N_1" to "type_9_N_9". These fill the image,
 * the header and nine text views, while a native ad is loaded into its own container on the same
 * screen.
 */
package com.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class EnneagramTypeActivity extends AppCompatActivity {

    // Data Var
    private int typeNumber;

    // Ad Var
    private AdLoader adLoader;

    // Layout Var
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enneagram_nine_type);

        // The value defaults to -1 when the extra is absent, and it is not checked, so the
        // resource lookups below use whatever number arrives.
        typeNumber = getIntent().getIntExtra("typeNumber", -1);

        // The ad loader looks up its root view itself, so it can run before initVars; setVars
        // needs the fields from initVars and the typeNumber read above.
        showAd();
        initVars();
        setVars();
        setToolbar();
    }


    private void initVars() {
        toolbar = findViewById(R.id.enneagram_type_toolbar);
        imageView = findViewById(R.id.enneagram_nine_type_image_view);
        nameTextView = findViewById(R.id.enneagram_nine_type_name_text_view);
        subNameTextView = findViewById(R.id.enneagram_nine_type_sub_name_text_view);
        typeNumberTextView = findViewById(R.id.enneagram_nine_type_type_number_text_view);
        textView1 = findViewById(R.id.enneagram_nine_type_1_text_view);
        textView2 = findViewById(R.id.enneagram_nine_type_2_text_view);
        textView3 = findViewById(R.id.enneagram_nine_type_3_text_view);
        textView4 = findViewById(R.id.enneagram_nine_type_4_text_view);
        textView5 = findViewById(R.id.enneagram_nine_type_5_text_view);
        textView6 = findViewById(R.id.enneagram_nine_type_6_text_view);
        textView7 = findViewById(R.id.enneagram_nine_type_7_text_view);
        textView8 = findViewById(R.id.enneagram_nine_type_8_text_view);
        textView9 = findViewById(R.id.enneagram_nine_type_9_text_view);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);

        // Only an icon is set here; no up button is enabled.
        getSupportActionBar().setIcon(R.drawable.mbti_small);
    }

    private void setVars() {
        ArrayList<String> sentenceList = new ArrayList<>();

        // getIdentifier returns 0 when no resource has the built name, and getString then throws
        // Resources.NotFoundException.
        int imageResId = getResources().getIdentifier("ic_" + typeNumber, "mipmap", getPackageName());
        int nameResId = getResources().getIdentifier("type_9_" + typeNumber + "_name", "string", getPackageName());
        int subNameResId = getResources().getIdentifier("type_9_" + typeNumber + "_sub_name", "string", getPackageName());

        String typeName = getString(nameResId);
        String typeSubName = getString(subNameResId);

        for (int i = 1; i <= 9; i++) {
            // For example, type 4 with i = 3 builds the name type_9_4_3, whose text ends up in
            // textView3.
            int sentenceResId = getResources().getIdentifier("type_9_" + typeNumber + "_" + i, "string", getPackageName());

            sentenceList.add(getString(sentenceResId));
        }

        imageView.setImageResource(imageResId);
        nameTextView.setText(typeName);
        subNameTextView.setText(typeSubName);
        typeNumberTextView.setText("TYPE " + typeNumber);
        textView1.setText(sentenceList.get(0));
        textView2.setText(sentenceList.get(1));
        textView3.setText(sentenceList.get(2));
        textView4.setText(sentenceList.get(3));
        textView5.setText(sentenceList.get(4));
        textView6.setText(sentenceList.get(5));
        textView7.setText(sentenceList.get(6));
        textView8.setText(sentenceList.get(7));
        textView9.setText(sentenceList.get(8));
    }


    private void showAd() {
        adLoader = MainActivity.getNativeAdLoader(findViewById(R.id.enneagram_type_root_view), EnneagramTypeActivity.this, R.string.ad_result_native_id, R.id.enneagram_type_native_ad);

        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
