/*
 * Shows a dialog with one name field and confirm and cancel buttons. Confirm trims the text and
 * hands a non-empty result to the listener before closing. A blank field only shows a toast, and
 * the dialog stays up. Every other click reports onCancel and closes, with or without a listener.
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
 * Nickname input. Confirm reports the trimmed name and closes; an empty name is refused with a
 * toast. Cancel closes.
 */
public class NickNameDialog extends Dialog implements View.OnClickListener {
    private EditText edtNickname;
    private NicknameCallback listener;

    public NickNameDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nick_name);
        edtNickname = findViewById(R.id.edt_nickname);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(NicknameCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Spaces at both ends are removed before the check and in the reported name, so "  abc
            // " is reported as "abc".
            String name = edtNickname.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(getContext(), "请输入昵称");
                return;
            }
            if (listener != null) {
                listener.onConfirm(name);
            }
        } else if (listener != null) {
            listener.onCancel();
        }
        // Not reached when the name is empty, so the user can retry.
        dismiss();
    }

    public interface NicknameCallback {
        void onConfirm(String name);

        void onCancel();
    }
}
