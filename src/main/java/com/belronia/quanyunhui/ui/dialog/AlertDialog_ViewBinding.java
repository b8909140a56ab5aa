/*
 * Fills the view fields of AlertDialog by looking up each id under a source view, and clears them
 * again on unbind. ButterKnife.bind(this) in AlertDialog.onCreate finds this class by its name and
 * passes the dialog window's decor view as the source.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NumberProgressBar;
import com.belronia.quanyunhui.R;

public class AlertDialog_ViewBinding implements Unbinder {
    private AlertDialog target;

    @UiThread
    public AlertDialog_ViewBinding(AlertDialog target) {
        // Uses the decor view, so the dialog's content must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlertDialog_ViewBinding(AlertDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field in the quoted text, when the
        // id is missing or the view has another type. The layout must therefore contain all
        // fourteen ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // view_interval is taken as a plain View, so any view type fits that id.
        target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.psbProgressbar = Utils.findRequiredViewAsType(source, R.id.psb_progressbar, "field 'psbProgressbar'", NumberProgressBar.class);
        target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.btnAlert = Utils.findRequiredViewAsType(source, R.id.btn_alert, "field 'btnAlert'", Button.class);
        target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
        target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", TextView.class);
        target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", TextView.class);
        target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding drops its reference to the dialog.
        // Nulling the fields makes later view access in AlertDialog fail immediately.
        this.target = null;

        target.tvTitle = null;
        target.llTitle = null;
        target.viewInterval = null;
        target.tvContent = null;
        target.llContent = null;
        target.tvProgress = null;
        target.psbProgressbar = null;
        target.llProgressbar = null;
        target.llProgress = null;
        target.btnAlert = null;
        target.llAlert = null;
        target.btnNegative = null;
        target.btnPositive = null;
        target.llChoice = null;
    }
}
