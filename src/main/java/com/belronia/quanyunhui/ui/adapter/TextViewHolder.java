/*
 * RecyclerView holder that caches the single TextView with id tv_recyclerview from its item view,
 * for an adapter to fill.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.quanyunhui.R;

class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_recyclerview);
    }
}
