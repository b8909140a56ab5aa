/*
 * Presents a full-width list of FloorsData rows under an anchor and hands the tapped row's
 * position to a registered listener. The constructor builds the content view and connects the
 * adapter, the filler view and a back-key handler; setFloors and setSelectedPosition only forward
 * to that adapter. Tapping a row notifies the listener, moves the adapter's selection, refreshes
 * the list and dismisses.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.ui.adapter.FloorPopListAdapter;

import java.util.List;

/***
 * 楼层选择PopupWindow
 */
public class FloorFilterPopupWindow extends PopupWindow {
    private boolean dismissOnFillClick;
    private FloorPopListAdapter adapter;
    /**
     * Order matters: the callback fires while the adapter still marks the old row, then the new
     * position is saved and redrawn before dismiss.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(parent, view, position);
            }
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            dismiss();
        }
    };
    private ItemSelectListener itemSelectListener;


    public FloorFilterPopupWindow(final Context context) {
        setAnimationStyle(R.style.PopupWindowShow);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_follow_tab_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // new ColorDrawable() is fully transparent yet non-null, so the popup has a background
        // object with no visible color.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.list_floor);
        View fillView = contentView.findViewById(R.id.fill_view);
        adapter = new FloorPopListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        fillView.setAlpha(0.2f);
        fillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnFillClick) {
                    dismiss();
                }
            }
        });
        // Back is consumed and closes the window; any other key returns false so it is handled
        // elsewhere.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void showAsDropDown(View anchor) {
        // API 24 is matched exactly; there the popup is shown at the screen y of the anchor's
        // bottom edge, e.g. top 500 plus height 96 gives 596, with x 0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }


    public void setFloors(List<FloorsData> floors) {
        adapter.setData(floors);
    }


    /**
     * Unlike the tap path, this does not call notifyDataSetChanged on the adapter.
     */
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }


    /**
     * Turning this on also makes the window focusable, the condition for it to get key events.
     */
    public void setDismissOnFillClick(boolean dismiss) {
        this.dismissOnFillClick = dismiss;
        setFocusable(dismissOnFillClick);
    }


    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


    public interface ItemSelectListener {
        void onItemSelected(AdapterView<?> parent, View view, int position);
    }
}
