/*
 * RecyclerView view holder for the second content block of the three-type list, caching five text
 * views whose ids end _2_1 to _2_5.
 */
package com.vo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramThreeTypeVoContentTwoHolder extends RecyclerView.ViewHolder {

    public TextView content1TextView;
    public TextView content2TextView;
    public TextView content3TextView;
    public TextView content4TextView;
    public TextView content5TextView;

    /**
     * The view must be inflated from the layout holding these five ids, or the unmatched fields
     * stay null.
     */
    public EnneagramThreeTypeVoContentTwoHolder(View view){
        super(view);

        content1TextView = view.findViewById(R.id.enneagram_three_type_content_2_1);
        content2TextView = view.findViewById(R.id.enneagram_three_type_content_2_2);
        content3TextView = view.findViewById(R.id.enneagram_three_type_content_2_3);
        content4TextView = view.findViewById(R.id.enneagram_three_type_content_2_4);
        content5TextView = view.findViewById(R.id.enneagram_three_type_content_2_5);
    }
}
