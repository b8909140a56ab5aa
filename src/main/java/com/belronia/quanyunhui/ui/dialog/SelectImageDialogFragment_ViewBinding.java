/*
 * Connects a SelectImageDialogFragment to its inflated layout. The camera and gallery buttons are
 * stored in the fragment, and they and the cancel button each get a debouncing listener that
 * forwards the click to its onClick. The divider view is stored without a listener. The three
 * clickable views are kept here so that unbind can detach them, and unbind throws if it is called
 * a second time.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class SelectImageDialogFragment_ViewBinding implements Unbinder {
    private SelectImageDialogFragment target;

    private View cameraButtonView;
    private View pictureButtonView;
    private View cancelButtonView;

    @UiThread
    public SelectImageDialogFragment_ViewBinding(SelectImageDialogFragment target, View source) {
        this.target = target;

        View cameraButtonSource = Utils.findRequiredView(source, R.id.camera_button,
                "field 'cameraButton' and method 'onClick'");
        // castView throws, naming the field, if the view found under this id is not a Button.
        target.cameraButton = Utils.castView(cameraButtonSource, R.id.camera_button,
                "field 'cameraButton'", Button.class);
        cameraButtonView = cameraButtonSource;
        cameraButtonSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View pictureButtonSource = Utils.findRequiredView(source, R.id.picture_button,
                "field 'pictureButton' and method 'onClick'");
        target.pictureButton = Utils.castView(pictureButtonSource, R.id.picture_button,
                "field 'pictureButton'", Button.class);
        pictureButtonView = pictureButtonSource;
        pictureButtonSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider is only stored, and any kind of View is accepted for it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The fragment has no field for cancel, so only its click is wired.
        View cancelButtonSource = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
        cancelButtonView = cancelButtonSource;
        cancelButtonSource.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageDialogFragment target = this.target;
        // Guards against a second unbind, after which the target and the held views are already
        // null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.cameraButton = null;
        target.pictureButton = null;
        target.viewLine = null;

        cameraButtonView.setOnClickListener(null);
        cameraButtonView = null;
        pictureButtonView.setOnClickListener(null);
        pictureButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
