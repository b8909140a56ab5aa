/*
 * Shows a full-width dialog at the bottom of the screen with three map buttons and a cancel
 * button. onCreateView wires all four buttons to onClick. onClick forwards a Baidu, Gaode or
 * Tencent choice to the listener when one is set and then dismisses; cancel only dismisses.
 * onStart styles the window: pinned to the bottom, full width, transparent background, so only the
 * layout's own background shows.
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

import androidx.fragment.app.DialogFragment;

import com.belronia.quanyunhui.R;

/**
 * Bottom sheet offering Baidu, Gaode (AMap) and Tencent maps for navigation, plus cancel. The
 * choice goes to the optional listener, and the dialog closes in every case.
 */
public class SelectMapDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnMapSelectListener mOnDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to come before content is added to the dialog, so no title bar appears above the
        // layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_map, container, false);
        view.findViewById(R.id.btn_baidu).setOnClickListener(this);
        view.findViewById(R.id.btn_gaode).setOnClickListener(this);
        view.findViewById(R.id.btn_tx).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // With no listener, every button, including the map buttons, only closes the dialog.
        if (mOnDialogListener != null) {
            if (view.getId() == R.id.btn_baidu) {
                mOnDialogListener.onBaiduSelected();
            } else if (view.getId() == R.id.btn_gaode) {
                mOnDialogListener.onGaodeSelected();
            } else if (view.getId() == R.id.btn_tx) {
                mOnDialogListener.onTxSelected();
            }
        }
        // Runs for all four buttons, so the sheet always closes after one tap.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity and width are set on the dialog's window each time the fragment starts.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Transparent, so the only background drawn is the one of the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnDialogListener(OnMapSelectListener listener) {
        this.mOnDialogListener = listener;
    }

    public interface OnMapSelectListener {
        void onBaiduSelected();

        void onGaodeSelected();

        void onTxSelected();
    }
}
