/*
 * Shows a dialog with a count field that starts at 1 or at the value given to setCount. Confirm
 * passes the typed number to the listener as a decimal string and closes. An empty or zero entry
 * keeps the dialog open and shows no message. Any other click reports onCancel and closes. The
 * field exists only after onCreate, so showCount writes to it only then, and onCreate calls it to
 * show a count set earlier.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belronia.quanyunhui.R;

/**
 * Quantity input for a cart row. Confirm reports the typed count (1..999) and closes; cancel closes.
 */
public class InputCountDialog extends Dialog implements View.OnClickListener {
    private EditText edtCount;
    private OnValueSetListener listener;
    /**
     * Kept here so that a count set before the view exists is not lost.
     */
    private int count = 1;

    public InputCountDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_count);
        edtCount = findViewById(R.id.edt_count);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        showCount();
    }

    public void setListener(OnValueSetListener listener) {
        this.listener = listener;
    }

    /**
     * May be called after show(); the field is filled once the view exists.
     */
    public void setCount(int count) {
        this.count = count;
        showCount();
    }

    private void showCount() {
        if (edtCount != null) {
            edtCount.setText(String.valueOf(count));
            // Puts the cursor after the last digit.
            edtCount.setSelection(edtCount.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String text = edtCount.getText().toString().trim();
            // The layout takes digits only, at most three, so a non-empty text above 0 is 1..999.
            if (TextUtils.isEmpty(text) || Integer.parseInt(text) < 1) {
                return;
            }
            if (listener != null) {
                // Parsing and formatting again drops leading zeros, e.g. "007" is reported as "7".
                listener.onConfirm(String.valueOf(Integer.parseInt(text)));
            }
        } else if (listener != null) {
            listener.onCancel();
        }
        // Reached after a cancel or a valid confirm. An invalid confirm has already returned, so
        // the dialog stays open.
        dismiss();
    }

    public interface OnValueSetListener {
        void onConfirm(String count);

        void onCancel();
    }
}
