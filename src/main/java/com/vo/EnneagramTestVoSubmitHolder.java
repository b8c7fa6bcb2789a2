package com.vo;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

/**
 * Holds the Next/submit button and the random-fill button of a submit row.
 */
public class EnneagramTestVoSubmitHolder extends RecyclerView.ViewHolder {

    public AppCompatButton submitButton;
    public AppCompatButton allClickButton;

    public EnneagramTestVoSubmitHolder(View view) {
        super(view);

        submitButton = view.findViewById(R.id.enneagram_test_list_submit_button);
        allClickButton = view.findViewById(R.id.enneagram_test_list_all_click_button);
    }
}
