/*
 * RecyclerView view holder for one nine-type row that caches its image view and three text views,
 * so binding code can fill them without repeated lookups.
 */
package com.vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.R;

public class EnneagramNineTypeVoHolder extends RecyclerView.ViewHolder{

    public ImageView imageView;
    public TextView nameTextView;
    public TextView subNameTextView;
    public TextView typeNumberTextView;

    /**
     * findViewById returns null when the inflated layout lacks that id, so the view passed in must
     * come from the matching row layout.
     */
    public EnneagramNineTypeVoHolder(View view){

        super(view);

        this.imageView = view.findViewById(R.id.enneagram_nine_type_content_image_view);
        this.nameTextView = view.findViewById(R.id.enneagram_nine_type_content_name_text_view);
        this.subNameTextView = view.findViewById(R.id.enneagram_nine_type_content_sub_name_text_view);
        this.typeNumberTextView = view.findViewById(R.id.enneagram_nine_type_content_type_number_text_view);

    }
}
