/*
 * RecyclerView view holder for the third content block of the three-type list, caching four text
 * views whose ids end _3_1 to _3_4.
 */
package com.vo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramThreeTypeVoContentThreeHolder extends RecyclerView.ViewHolder {

    public TextView content1TextView;
    public TextView content2TextView;
    public TextView content3TextView;
    public TextView content4TextView;

    /**
     * Any id absent from the passed layout leaves its field null.
     */
    public EnneagramThreeTypeVoContentThreeHolder(View view){
        super(view);

        content1TextView = view.findViewById(R.id.enneagram_three_type_content_3_1);
        content2TextView = view.findViewById(R.id.enneagram_three_type_content_3_2);
        content3TextView = view.findViewById(R.id.enneagram_three_type_content_3_3);
        content4TextView = view.findViewById(R.id.enneagram_three_type_content_3_4);
    }
}
