/*
 * Shows a sheet at the bottom of the screen, over a transparent window, with camera, gallery and
 * cancel choices, and tells an optional listener which of the first two was tapped. onCreateView
 * inflates and binds the layout and starts a slide-up animation on it. onStart then places and
 * sizes the window. Every button closes the dialog; camera and gallery report to the listener
 * first, and nothing is reported when no listener is set.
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.quanyunhui.R;

public class SelectImageDialogFragment extends DialogFragment {

    @BindView(R.id.camera_button)
    Button cameraButton;
    @BindView(R.id.picture_button)
    Button pictureButton;
    @BindView(R.id.view_line)
    View viewLine;
    private boolean isCamera, isPhoto;
    private OnImageDialogListener mOnDialogListener;

    /**
     * Slides the view from one full height below its place up into place over 400 ms. Fill-after
     * keeps the view at its end position once the animation stops.
     */
    public void initView(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    @OnClick({R.id.camera_button, R.id.cancel_button, R.id.picture_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_button:
                // The listener is called before dismiss, and a null listener is skipped, so the
                // dialog also works without one.
                if (mOnDialogListener != null) {
                    mOnDialogListener.onCameraClick();
                }
                dismiss();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.picture_button:
                if (mOnDialogListener != null) {
                    mOnDialogListener.onPictureClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_image_dialog, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom edge. The transparent window background leaves only the
        // layout's own drawing visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnDialogListener(OnImageDialogListener listener) {
        this.mOnDialogListener = listener;
    }

    public interface OnImageDialogListener {
        void onCameraClick();

        void onPictureClick();
    }

}
