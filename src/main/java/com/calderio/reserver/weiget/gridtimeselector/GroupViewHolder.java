/*
 * Holds the title text of a header row; GridTimeAdapter writes each TYPE_GROUP entry's head title
 * into it.
 */
package com.calderio.reserver.weiget.gridtimeselector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.reserver.R;

/**
 * GroupViewHolder
 */

public class GroupViewHolder extends RecyclerView.ViewHolder {

    TextView title;

    public GroupViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
