/*
 * Holds the radio button of one time-slot cell so that GridTimeAdapter can bind its text, style
 * and checked state.
 */
package com.calderio.reserver.weiget.gridtimeselector;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

/**
 * ChildViewHolder
 */

public class ChildViewHolder extends RecyclerView.ViewHolder {
    RadioButton radioTime;

    public ChildViewHolder(View itemView) {
        super(itemView);
        radioTime = itemView.findViewById(R.id.radio_time);
    }
}
