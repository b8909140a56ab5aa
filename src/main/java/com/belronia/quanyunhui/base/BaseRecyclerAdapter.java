/*
 * Backs a RecyclerView with a list of items plus an optional header view shown at adapter position
 * 0. While a header is set, every adapter position is one more than the list index. Each
 * position-taking method subtracts one before touching the list and notifies with the unshifted
 * position. Subclasses supply createItemViewHolder and bindView. onBindViewHolder skips the header
 * row, binds the item at the position and attaches the click and long-click listeners, which
 * report adapter positions that include the header.
 */
package com.belronia.quanyunhui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    protected List<T> items = new ArrayList<>();
    protected final Context context;
    protected LayoutInflater inflater;
    /**
     * When non-null, this view occupies position 0 and shifts every item one place down; the same
     * View instance is wrapped each time a header holder is created.
     */
    private View headerView;
    /**
     * View type codes returned by getItemViewType; TYPE_HEADER is returned only while a header is
     * set.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 0;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes adapter positions: with a header, swapItems(1, 3) swaps list entries 0 and 2 and
     * reports the move as 1 to 3.
     */
    public void swapItems(int from, int to) {
        int offset = headerView != null ? 1 : 0;
        Collections.swap(items, from - offset, to - offset);
        notifyItemMoved(from, to);
    }

    /**
     * Returns null only when items is null; with a header, index must be at least 1, since index 0
     * maps to list index -1.
     */
    public T getItem(int index) {
        // the header view occupies position 0
        return items != null ? items.get(headerView != null ? index - 1 : index) : null;
    }

    public void removeItem(int position) {
        items.remove(headerView != null ? position - 1 : position);
        notifyItemRemoved(position);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Recreates an empty list when setItems(null) left none, so callers always get a non-null
     * list.
     */
    public List<T> getItems() {
        if (items == null) items = new ArrayList<>();
        return items;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show on the next
     * refresh; null is accepted and makes getItemCount return 0.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the header only when items is non-null: with no list there are 0 rows even with a
     * header, while three items and a header give 4.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (items != null) {
            count = items.size();
            if (headerView != null) count++;
        }
        return count;
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * position is an adapter position; with a header, insert(1, x) puts x at list index 0.
     */
    public void insert(int position, T item) {
        this.items.add(headerView != null ? position - 1 : position, item);
        notifyItemInserted(position);
    }

    public void add(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == TYPE_HEADER) return new ViewHolder(headerView);
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Builds holders for item rows; the holder is later passed to bindView as this adapter's
     * ViewHolder.
     */
    protected abstract ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public final void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows get no binding and no listeners.
        if (getItemViewType(position) == TYPE_HEADER) return;
        if (items != null) {
            // position still includes the header offset; getItem converts it to a list index.
            bindView((ViewHolder) holder, position, getItem(position));
        }
        // Listeners are attached on each bind, so a listener set after a row was bound takes
        // effect only once that row is bound again.
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects moves and removals
                    // since the bind; it counts the header.
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                    // Consumes the long press, so a click is not also delivered.
                    return true;
                }
            });
        }
    }

    /**
     * position is the adapter position, one past the list index while a header is set.
     */
    protected abstract void bindView(ViewHolder holder, int position, T item);

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
