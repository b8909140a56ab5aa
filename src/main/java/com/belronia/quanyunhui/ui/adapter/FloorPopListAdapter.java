/*
 * Lists floors in a pop-up list with one highlighted row. setSelectedPosition stores the index and
 * redraws the list. getView reuses tagged rows, shows each floor's name and colors the matching
 * position differently.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.FloorsData;

public class FloorPopListAdapter extends BaseListAdapter<FloorsData> {

    /**
     * Defaults to 0, so the first floor is highlighted until a selection is made.
     */
    int selectedPosition = 0;
    Context context5;

    public FloorPopListAdapter(Context context) {
        super(context);
        this.context5 = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are inflated and tagged only once; recycled rows reuse the holder from their tag.
        if (view == null) {
            view = getLayoutInflater(context5).inflate(R.layout.item_floor_pop, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        FloorsData item = getItem(position);
        holder.tv_item_floor.setText(item.getName());

        // The selected row gets the tab_text_pressed color. Every other row is set explicitly to a
        // fixed color, so recycled rows lose their old highlight.
        if (selectedPosition == position) {
            holder.tv_item_floor.setTextColor(context5.getResources().getColor(R.color.tab_text_pressed));
        } else {
            holder.tv_item_floor.setTextColor(Color.parseColor("#101D37"));
        }
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.tv_item_floor)
        TextView tv_item_floor;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
