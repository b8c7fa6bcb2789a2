/*
 * RecyclerView view holder for the first content block of the three-type list, caching seven text
 * views that are looked up once when the holder is created.
 */
package com.vo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramThreeTypeVoContentOneHolder extends RecyclerView.ViewHolder {

    public TextView content1TextView;
    public TextView content2TextView;
    public TextView content3TextView;
    public TextView content4TextView;
    public TextView content5TextView;
    public TextView content6TextView;
    public TextView content7TextView;

    /**
     * Field contentN maps to the id ending _1_N. The view passed in must be the layout holding all
     * seven ids, or the missing fields stay null.
     */
    public EnneagramThreeTypeVoContentOneHolder(View view){
        super(view);

        content1TextView = view.findViewById(R.id.enneagram_three_type_content_1_1);
        content2TextView = view.findViewById(R.id.enneagram_three_type_content_1_2);
        content3TextView = view.findViewById(R.id.enneagram_three_type_content_1_3);
        content4TextView = view.findViewById(R.id.enneagram_three_type_content_1_4);
        content5TextView = view.findViewById(R.id.enneagram_three_type_content_1_5);
        content6TextView = view.findViewById(R.id.enneagram_three_type_content_1_6);
        content7TextView = view.findViewById(R.id.enneagram_three_type_content_1_7);

    }
}
