/*
 * Displays a drop-down, full-width list of floors beneath an anchor view and lets the caller learn
 * which entry was tapped. Data flows in through setFloors and setSelectedPosition to the adapter
 * built in the constructor, and out through ItemSelectListener when a row is clicked. After a
 * click the adapter is updated and the window closes, whatever the listener did.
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

public class FloorPopupWindow extends PopupWindow {
    private boolean dismissOnFillClick;
    private FloorPopListAdapter adapter;
    /**
     * Each click closes the popup; the listener is optional and is given the position before the
     * adapter's selection is changed.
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


    public FloorPopupWindow(final Context context) {
        setAnimationStyle(R.style.PopupWindowShow);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_follow_tab_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.list_floor);
        View fillView = contentView.findViewById(R.id.fill_view);
        adapter = new FloorPopListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The filler at alpha 0.2 reacts to taps only when dismissOnFillClick is true, which is
        // false by default.
        fillView.setAlpha(0.2f);
        fillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnFillClick) {
                    dismiss();
                }
            }
        });
        // Returning true for the back key stops further handling after dismiss; other keys are
        // left unhandled.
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
        // Only on API 24 is the position computed manually: x is 0 and y is the anchor's screen
        // top plus its height, so a 40 px-high anchor at y 200 yields y 240.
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


    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }


    /**
     * Focusability follows the flag; a focusable window is the one that receives key input such as
     * back.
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
