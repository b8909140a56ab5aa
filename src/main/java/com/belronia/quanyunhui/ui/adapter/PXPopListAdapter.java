/*
 * Shows strings in a popup list, one row per item, where only the row at selectedPosition gets the
 * foreground colour and its mark icon, and every other row gets a fixed dark colour with no icon.
 * setSelectedPosition moves the highlight and redraws the list. Recycled rows reuse a ViewHolder
 * kept in the view's tag.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;

/**
 * Sort list for a popup. It shows plain strings in the item_floor_pop layout with one row
 * highlighted and its mark shown.
 */
public class PXPopListAdapter extends BaseListAdapter<String> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    int selectedPosition = 0;
    /**
     * Used in getView to inflate rows and to read the highlight colour.
     */
    Context context6;

    public PXPopListAdapter(Context context) {
        super(context);
        this.context6 = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, so the row that was highlighted before loses its colour and mark.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only new rows are inflated and bound. A recycled view already carries its holder in the
        // tag.
        if (view == null) {
            view = getLayoutInflater(context6).inflate(R.layout.item_floor_pop, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_item_floor.setText(getItem(position));

        // Both branches set the colour and the icon visibility, because a recycled row may still
        // show the previous highlight.
        if (selectedPosition == position) {
            holder.tv_item_floor.setTextColor(context6.getResources().getColor(R.color.foreground));
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_floor.setTextColor(Color.parseColor("#101D37"));
            holder.iv.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_item_floor)
        TextView tv_item_floor;
        @BindView(R.id.iv)
        ImageView iv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
