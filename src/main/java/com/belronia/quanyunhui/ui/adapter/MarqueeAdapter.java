/*
 * Feeds a RecyclerView a practically endless row of notice texts. It reports a huge fixed item
 * count and maps each position back onto the notice list with a modulo. Tapping a row shows that
 * notice's text in a short toast centered on the screen.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.NoticeData;

import java.util.List;

public class MarqueeAdapter extends RecyclerView.Adapter<TextViewHolder> {
    Context context;
    List<NoticeData> notices;


    public MarqueeAdapter(Context context, List<NoticeData> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // Wraps the position onto the list, so with 3 notices position 7 shows notice 1. The list
        // must hold at least one notice, because a size of 0 makes the modulo throw.
        final int index = position % notices.size();

        holder.textView.setText(notices.get(index).getContent());
        // The listener captures the final index, so a tap shows the same notice the row displayed
        // when it was bound.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast=   Toast.makeText(context,notices.get(index).getContent(),Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_marquee, parent, false));
    }

    /**
     * RecyclerView 无限滚动，关键
     */
    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on notices.size().
        return 100000;
    }

}
