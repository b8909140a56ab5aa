/*
 * Shows registration entries in a RecyclerView. createItemViewHolder inflates a baoming_item row,
 * and ButterKnife binds its views when the holder is built. bindView then fills the row with the
 * linked activity's cover, name and date range, and makes a tap open the activity's detail screen.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseRecyclerAdapter;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.ui.activity.ActivityDetailsActivity;

import java.text.NumberFormat;

public class BaoMingAdapter extends BaseRecyclerAdapter<BaoMingData.RowsDTO> {

    /**
     * Kept for Glide image loading and for starting the detail screen from a row tap.
     */
    Context context2;
    public BaoMingAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    // Formats the value divided by 100
    private String formatPrice(int price) {
        double doubleValue = Double.valueOf(price);
        return NumberFormat.getInstance().format(doubleValue / 100);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.baoming_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(BaseRecyclerAdapter<BaoMingData.RowsDTO>.ViewHolder viewHolder, int position, BaoMingData.RowsDTO item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        BaoMingData.RowsDTO item1 = getItem(position);
        // A null activity or cover along this chain throws NullPointerException.
        Glide.with(context2).load(item1.getActivity().getCover().getUrl()).into(holder.iv_active);
        holder.tv_active_name.setText(item1.getActivity().getName());
        // Keeps only the first 10 characters of each time string, so a 19-character date-and-time
        // value shows its date part. A shorter value throws StringIndexOutOfBoundsException.
        String startDate=item1.getActivity().getStart_time().substring(0,10);
        String endDate=item1.getActivity().getEnd_time().substring(0,10);
        holder.tv_date.setText(startDate+"至"+endDate);

        // A new listener is set on each bind, so a recycled row always opens the entry it
        // currently shows.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's activity_id travels to the detail screen as the "activityId" extra.
                context2.startActivity(new Intent(context2, ActivityDetailsActivity.class).putExtra("activityId",item1.getActivity_id()));
            }
        });
    }


    class ViewHolder extends BaseRecyclerAdapter<BaoMingData.RowsDTO>.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_active_name)
        TextView tv_active_name;
        @BindView(R.id.iv_active)
        ImageView iv_active;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
