package com.vo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an ad row; its native ad template is filled by the adapter's ad loader.
 */
public class EnneagramTestVoAdHolder extends RecyclerView.ViewHolder {

    public EnneagramTestVoAdHolder(View view) {
        super(view);
    }
}
