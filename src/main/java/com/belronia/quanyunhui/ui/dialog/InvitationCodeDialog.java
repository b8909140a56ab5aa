/*
 * Shows a dialog with one code field and confirm and cancel buttons. Confirm trims the text and,
 * if anything is left, passes it to the listener and closes. A blank field shows a toast and keeps
 * the dialog open. Any other click reports onCancel and closes. The listener is optional, and the
 * dialog closes whether or not one is set.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;

/**
 * Discount-code input for buying a membership. Confirm reports the trimmed code and closes; an
 * empty code is refused with a toast. Cancel closes.
 */
public class InvitationCodeDialog extends Dialog implements View.OnClickListener {
    private EditText edtCode;
    private Listener listener;

    public InvitationCodeDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation_code);
        edtCode = findViewById(R.id.edt_code);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Because of the trim, a field of only spaces counts as empty.
            String code = edtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(getContext(), "请输入优惠码");
                return;
            }
            if (listener != null) {
                listener.onConfirm(code);
            }
        } else if (listener != null) {
            listener.onCancel();
        }
        // Reached only after a non-empty confirm or after a cancel.
        dismiss();
    }

    public interface Listener {
        void onCancel();

        void onConfirm(String code);
    }
}
