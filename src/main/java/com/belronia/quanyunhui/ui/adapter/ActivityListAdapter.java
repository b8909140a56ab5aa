/*
 * Binds one row per activity, showing a cover, the name, the start date, a type label and a signup
 * button whose text comes from the activity's status and signup counts. The type dictionary is
 * read once from saved client data in the constructor. When no dictionary was saved, the type
 * label and the button are hidden on every row. Button taps reach the adapter's own onClick, which
 * reads the row position from the button's tag and hands it to the registered listener. Closed
 * activities are also flagged on the item itself through setOver.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseListAdapter;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.util.SpHelper;

import java.util.List;

public class ActivityListAdapter extends BaseListAdapter<ActivityListRes.RowsBean> implements View.OnClickListener {

    /**
     * Stays null when no "client_data" object was saved, and it is never reloaded after
     * construction, so rows keep whatever dictionary existed when the adapter was built.
     */
    ClientData.DictDTO dict;

    public ActivityListAdapter(Context context) {
        super(context);
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if (clientData != null) {
            dict = clientData.getDict();
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater(context).inflate(R.layout.item_activity_list, parent, false);
            holder = new ActivityViewHolder(convertView);
            convertView.setTag(holder);

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int w = displayMetrics.widthPixels;
            // Keeps the cover at a 71:32 ratio to screen width, using integer math; a 1080 px wide
            // screen gives 1080*32/71 = 486. This runs only at inflation because recycled rows
            // keep their layout params.
            holder.cover.getLayoutParams().height = w * 32 / 71;
            holder.cover.invalidate();

            // Attached once per inflated row; the position it reports comes from the tag that is
            // refreshed on every bind below.
            holder.button.setOnClickListener(this);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        ActivityListRes.RowsBean item = getItem(position);
        ActivityListRes.RowsBean.CoverBean cover_s = item.getCover_s();

        // Must be reset on every bind, since a recycled button still carries the position of the
        // row it showed before.
        holder.button.setTag(position);

        // A missing cover becomes an empty URL, and the same default drawable is passed for both
        // the placeholder and the error image.
        ImageLoader.loadWithErrorAndPlaceholder(context,
                cover_s == null ? "" : cover_s.getUrl(),
                holder.cover,
                R.mipmap.ic_activity_list_def,
                R.mipmap.ic_activity_list_def);
        holder.title.setText(item.getName());
        // Only strings longer than 10 characters are cut to their first 10. Any other value blanks
        // the subtitle, which also clears text left over from a reused row.
        if (!TextUtils.isEmpty(item.getStart_time()) && item.getStart_time().length() > 10) {
            holder.subtitle.setText(item.getStart_time().substring(0, 10));
        } else {
            holder.subtitle.setText("");
        }
        if (dict == null) {
            holder.button.setVisibility(View.GONE);
            holder.type.setVisibility(View.GONE);
        } else {
            holder.type.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.VISIBLE);
            dict.getActivity_status();
            List<ClientData.DictDTO.ActivityTypeDTO> activity_type = dict.getActivity_type();

            String typeStr = "";
            // Linear search for the first dictionary entry whose key equals the item's type;
            // typeStr stays empty when nothing matches. activity_type must not be null here.
            for (int i = 0; i < activity_type.size(); i++) {
                if (TextUtils.equals(activity_type.get(i).getKey(), item.getType())) {
                    typeStr = activity_type.get(i).getValue();
                    break;
                }
            }
            String buttonStr;
            // getStatus must be non-null because equals is called on it; "finished" always closes
            // signup.
            if (item.getStatus().equals("finished")) {
                buttonStr = "报名结束";
                item.setOver(true);
            } else {
                // A max count of 0 never closes signup. Otherwise only an exact match between the
                // max count and the applies count closes it; for example, max 20 with 20 applies
                // shows the closed text.
                if (item.getMax_count() == 0) {
                    buttonStr = "去报名";
                } else if (item.getMax_count() == item.getActivity_applies_count()) {
                    buttonStr = "报名结束";
                    item.setOver(true);
                } else {
                    buttonStr = "去报名";
                }
            }
            holder.type.setText(typeStr);
            holder.button.setText(buttonStr);
            // These two lines override the VISIBLE set above: when no type matched, both the label
            // and the button are hidden.
            holder.type.setVisibility(TextUtils.isEmpty(typeStr) ? View.GONE : View.VISIBLE);
            holder.button.setVisibility(TextUtils.isEmpty(typeStr) ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag was set to an Integer in getView, so the cast unboxes the row position.
            int position = (int) view.getTag();
            listener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the five row views so recycled rows skip the findViewById lookups.
     */
    public static class ActivityViewHolder {

        ImageView cover;
        TextView type, title, subtitle, button;

        public ActivityViewHolder(View view) {
            cover = view.findViewById(R.id.item_activity_list_iv);
            type = view.findViewById(R.id.item_activity_list_type);
            title = view.findViewById(R.id.item_activity_list_title);
            subtitle = view.findViewById(R.id.item_activity_list_subtitle);
            button = view.findViewById(R.id.item_activity_list_btn);
        }
    }
}
