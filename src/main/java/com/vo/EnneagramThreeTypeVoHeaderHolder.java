/*
 * RecyclerView view holder for a header row in the three-type list, caching its single header text
 * view.
 */
package com.vo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramThreeTypeVoHeaderHolder extends RecyclerView.ViewHolder {

    public TextView headerTextView;

    public EnneagramThreeTypeVoHeaderHolder(View view){
        super(view);

        headerTextView = view.findViewById(R.id.enneagram_three_type_header_text_view);
    }
}
