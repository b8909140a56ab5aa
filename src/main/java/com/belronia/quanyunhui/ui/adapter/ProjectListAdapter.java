/*
 * Shows a list of projects as image cards with a title and a floor name. Each card's height is set
 * from the screen width once, when its row is first inflated. Taps on the location strip and on
 * the card are forwarded, with the row position, to a ProjectActionListener. That listener has to
 * be supplied through setListener before rows are tapped.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.ui.widget.RoundImageView;

public class ProjectListAdapter extends BaseListAdapter<ProjectData> {
    Context mContext;
    private ProjectActionListener listener;
    /**
     * Toggled by setEnabled; getView in this class does not read it.
     */
    protected boolean enabled = false;

    public ProjectListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_project_list, parent, false);
            holder = new ViewHolder(convertView);
            // Card height follows the screen width at 32:71 and is set only on inflation, so
            // recycled rows keep it. A 1080-pixel-wide screen gives 1080 * 32 / 71 = 486 pixels,
            // with integer division dropping the remainder.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            holder.rlItem.getLayoutParams().height = width * 32 / 71;
            holder.rlItem.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectData item = getItem(position);
        if (item != null) {
            holder.tvProjectTitle.setText(item.getName());
            holder.tvLocal.setText(item.getFloor().getName());
            // When there is no small cover, the load still runs with an empty string instead of
            // being skipped, and the placeholder shows while it loads.
            Glide.with(mContext).load(item.getCover_s() != null ? item.getCover_s().getUrl() :"" ).placeholder(R.mipmap.ic_order_place).into(holder.roundImage);
            // Both listeners are replaced on every bind, so a recycled row reports its current
            // position, taken from the getView parameter.
            holder.llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLocationClick(position);
                }
            });
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Only disabling calls notifyDataSetChanged to redraw the visible rows; enabling just stores
     * the flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            notifyDataSetChanged();
        }
    }

    public void setListener(ProjectActionListener listener) {
        this.listener = listener;
    }

    public interface ProjectActionListener {
        void onLocationClick(int position);

        void onItemClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.round_image)
        RoundImageView roundImage;
        @BindView(R.id.tv_project_title)
        TextView tvProjectTitle;
        @BindView(R.id.tv_local)
        TextView tvLocal;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
