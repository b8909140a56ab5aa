/*
 * Shows a bottom-sheet dialog with a two-item wheel, a cancel icon and a confirm button. The sexes
 * list backs both the wheel adapter and the lookup on confirm, so the wheel's current index maps
 * straight to the reported string. Confirm dismisses and then reports the item under the wheel;
 * cancel only dismisses. It uses the platform android.app.DialogFragment, not the AndroidX one
 * used by the other dialogs here.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyratro.library.widget.wheel.WheelView;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.adapter.StringWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom-sheet gender picker on one wheel ("男", "女"). Confirm reports the shown item.
 */
public class SelectSexDialog extends DialogFragment implements View.OnClickListener {
    private WheelView wheel_sex;
    private OnSexSelectListener listener;
    /**
     * Index 0 is selected first, so confirming without turning the wheel reports "男".
     */
    private final ArrayList<String> sexes = new ArrayList<>(Arrays.asList("男", "女"));

    public void setListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_sex, container, false);
        wheel_sex = view.findViewById(R.id.wheel_sex);
        wheel_sex.setAdapter(new StringWheelAdapter(sexes));
        // Sets the starting position each time the view is created, so an earlier choice is not
        // remembered.
        wheel_sex.setCurrentItem(0);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A white background, full width and content height at the bottom make the window a bottom
        // sheet.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // The field still holds the wheel after dismiss, so its current item can still be read
        // below.
        dismiss();
        if (view.getId() == R.id.tv_sure && listener != null) {
            // The index comes from the same list given to the adapter, so it is always 0 or 1
            // here.
            listener.onSexSelected(sexes.get(wheel_sex.getCurrentItem()));
        }
    }

    public interface OnSexSelectListener {
        void onSexSelected(String sex);
    }
}
