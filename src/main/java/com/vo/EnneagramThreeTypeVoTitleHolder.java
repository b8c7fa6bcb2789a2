/*
 * RecyclerView view holder for a title row in the three-type list, caching its single title text
 * view.
 */
package com.vo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramThreeTypeVoTitleHolder extends RecyclerView.ViewHolder{

    public TextView titleTextView;

    public EnneagramThreeTypeVoTitleHolder(View view){
        super(view);
        titleTextView = view.findViewById(R.id.enneagram_three_type_title_text_view);
    }
}
