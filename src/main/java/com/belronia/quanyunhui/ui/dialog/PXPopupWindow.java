/*
 * Shows a full-width drop-down list of plain strings under an anchor view and reports the chosen
 * index. setItems and setSelectedPosition pass data straight to the adapter created in the
 * constructor; a row click calls ItemSelectListener, stores the new selection and dismisses.
 * setDismissOnFillClick decides both whether tapping the filler closes the window and whether the
 * window takes focus.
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
import com.belronia.quanyunhui.ui.adapter.PXPopListAdapter;

import java.util.List;

public class PXPopupWindow extends PopupWindow {
    private boolean dismissOnFillClick;
    private PXPopListAdapter adapter;
    /**
     * Callers receive only the position, not the string, so they must map it back to the list they
     * passed to setItems.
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
    /**
     * May stay null; clicks then just move the selection and close the window.
     */
    private ItemSelectListener itemSelectListener;


    public PXPopupWindow(final Context context) {
        setAnimationStyle(R.style.PopupWindowShow);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_follow_tab_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default ColorDrawable has color 0, giving a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.list_floor);
        View fillView = contentView.findViewById(R.id.fill_view);
        adapter = new PXPopListAdapter(context);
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
        // Exact match on API 24: the window goes to x 0 and y equal to the anchor's bottom on
        // screen, for instance 150 + 60 = 210; other versions use the standard drop-down call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }


    public void setItems(List<String> items) {
        adapter.setData(items);
    }


    /**
     * Sets which row the adapter marks; no list refresh is requested here.
     */
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }


    public void setDismissOnFillClick(boolean dismiss) {
        // Focusable windows receive key input, so enabling this also enables the back-key handler.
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
