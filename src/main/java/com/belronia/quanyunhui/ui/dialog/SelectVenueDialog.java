/*
 * Shows a full-width white dialog at the bottom of the screen, holding a list of venues. setList
 * must be called before the view is created, because onCreateView hands that list to a new
 * SelectVenueAdapter, and a later call does not change what is shown. Tapping a row gives that
 * row's VenuesData to the listener, if there is one, and dismisses. The cancel icon dismisses
 * without a callback.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.ui.adapter.SelectVenueAdapter;

import java.util.List;

/**
 * Bottom sheet listing venues (name, address, distance) for store pickup. A tap reports that venue
 * and closes; the close icon just closes.
 */
public class SelectVenueDialog extends DialogFragment {
    /**
     * Set by the caller before showing and read once, in onCreateView.
     */
    private List<VenuesData> list;
    private OnVenueSelectListener mOnDialogListener;

    public void setList(List<VenuesData> list) {
        this.list = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_venue, container, false);
        ListView listView = view.findViewById(R.id.lv_venue);
        // A new adapter is made each time the view is created and filled from the current list.
        SelectVenueAdapter adapter = new SelectVenueAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setData(list);
        // The listener is read when a row is tapped, so setOnDialogListener may be called after
        // the view is made.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mOnDialogListener != null) {
                    // The item is read from the adapter by the tapped position, so the reported
                    // venue is the one on that row.
                    mOnDialogListener.onVenueSelected(adapter.getItem(position));
                }
                dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without telling the listener, so callers see no callback when nothing is
                // chosen.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Full width at the bottom edge, like the other sheets, with a plain white window behind
        // the list.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnDialogListener(OnVenueSelectListener listener) {
        this.mOnDialogListener = listener;
    }

    public interface OnVenueSelectListener {
        void onVenueSelected(VenuesData data);
    }
}
