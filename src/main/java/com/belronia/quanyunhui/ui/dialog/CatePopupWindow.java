/*
 * Shows a full-width drop-down list of goods categories below an anchor view and reports which row
 * the user taps. The constructor inflates the layout and wires the adapter plus tap and key
 * handlers; setCates and setSelectedPosition fill the adapter before showing. A row tap calls the
 * registered listener, marks the row selected and closes the window.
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
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.ui.adapter.CatePopListAdapter;

import java.util.List;

public class CatePopupWindow extends PopupWindow {
    private boolean dismissOnFillClick;
    private CatePopListAdapter adapter;
    /**
     * The listener runs before the adapter records the new position, so it still sees the previous
     * selection; every tap then closes the popup.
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
     * Read at tap time, so it can be set after construction; when null a tap only updates the
     * selection and dismisses.
     */
    private ItemSelectListener itemSelectListener;


    public CatePopupWindow(final Context context) {
        setAnimationStyle(R.style.PopupWindowShow);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_follow_tab_popupwindow, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.list_floor);
        View fillView = contentView.findViewById(R.id.fill_view);
        adapter = new CatePopListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The filler view is drawn at 20% opacity and closes the window on tap only after
        // setDismissOnFillClick(true).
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
        // On API 24 only, placement is done by hand at x 0 just below the anchor: an anchor whose
        // screen top is 300 px and height 120 px puts the popup at y 420.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }


    public void setCates(List<ClientData.DictDTO.GoodsCateDTO> cates) {
        adapter.setData(cates);
    }


    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }


    /**
     * The flag also sets focusability, which lets the window receive the back key handled in the
     * constructor.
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
