/*
 * Lists goods categories in a pop-up list and highlights one selected row. setSelectedPosition
 * stores the index and redraws the list, and getView compares each row's position with it. Rows
 * use the item_floor_pop layout, with their views held in the row tag.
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
import com.belronia.quanyunhui.entity.ClientData;

public class CatePopListAdapter extends BaseListAdapter<ClientData.DictDTO.GoodsCateDTO> {

    /**
     * Starts at 0, so the first row is highlighted before any selection. An index outside the list
     * leaves no row highlighted.
     */
    int selectedPosition = 0;
    Context context4;

    public CatePopListAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing the list makes every visible row run getView again, which moves the highlight.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows use PXPopListAdapter's holder type for the item_floor_pop layout
        if (view == null) {
            view = getLayoutInflater(context4).inflate(R.layout.item_floor_pop, parent, false);
            view.setTag(new PXPopListAdapter.ViewHolder(view));
        }
        PXPopListAdapter.ViewHolder holder = (PXPopListAdapter.ViewHolder) view.getTag();
        ClientData.DictDTO.GoodsCateDTO item = getItem(position);
        // The image view is hidden on every category row.
        holder.iv.setVisibility(View.GONE);
        holder.tv_item_floor.setText(item.getValue());

        // Both branches set a color, so a recycled row never keeps an earlier highlight. The
        // selected row uses the foreground color resource.
        if (selectedPosition == position) {
            holder.tv_item_floor.setTextColor(context4.getResources().getColor(R.color.foreground));
        } else {
            holder.tv_item_floor.setTextColor(Color.parseColor("#101D37"));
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
