/*
 * Looks up the question text view, the radio group and the yes and no buttons once, when the row
 * is built, so the adapter can set the text and read or check the answer on each bind. The lookups
 * expect the question-row layout; on any other layout these fields would be null.
 */
package com.vo;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

/**
 * Holds the question text and the yes/no radio buttons of a test question row.
 */
public class EnneagramTestVoHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public RadioGroup radioGroup;
    public RadioButton yesRadioButton;
    public RadioButton noRadioButton;

    public EnneagramTestVoHolder(View view) {
        super(view);

        textView = view.findViewById(R.id.enneagram_test_list_content_text_view);
        radioGroup = view.findViewById(R.id.enneagram_test_list_content_radio_group);
        yesRadioButton = view.findViewById(R.id.enneagram_test_list_content_yes_radio_button);
        noRadioButton = view.findViewById(R.id.enneagram_test_list_content_no_radio_button);
    }
}
