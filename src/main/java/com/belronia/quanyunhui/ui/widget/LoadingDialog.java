/*
 * Shows a progress dialog with an optional message. The dialog is built once in the constructor
 * from an inflated layout, and show and hide then reuse that same instance. Touching outside does
 * not dismiss it.
 */
package com.belronia.quanyunhui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.library.widget.MaterialProgressBar;
import com.belronia.quanyunhui.R;

public class LoadingDialog {
    private Dialog dialog;

    private MaterialProgressBar progressBar;

    public LoadingDialog(Context context, int tip) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingView = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout dialogView = loadingView.findViewById(R.id.dialog_view);

        progressBar = loadingView.findViewById(R.id.pb_loading);
        TextView loadText = loadingView.findViewById(R.id.tv_load_text);

        // A tip of 0 means no string resource, so the message view is removed from the layout
        // rather than left empty.
        if(tip != 0) {
            loadText.setVisibility(View.VISIBLE);
            loadText.setText(tip);
        } else {
            loadText.setVisibility(View.GONE);
        }

        dialog = new Dialog(context, R.style.LoadingDialogNoShadow);
        dialog.setCanceledOnTouchOutside(false);
        // The content is the dialog_view layout, stretched to fill the dialog window.
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }

    public boolean isShown() {
        return dialog.isShowing();
    }

    /**
     * 隐藏Dialog
     */
    public void hide(){
        // The isShowing check makes repeated hide calls do nothing.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
