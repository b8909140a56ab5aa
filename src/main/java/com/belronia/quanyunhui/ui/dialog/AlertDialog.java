/*
 * Builds one dialog in three layouts: a single alert button, a negative/positive choice pair, or a
 * progress bar with the alert button. Callers get an instance from create, chain the setters to
 * store title, content, button texts and colors in fields, and then call display. The views are
 * bound and filled from those fields only in onCreate, so setters called after the first display
 * change nothing on screen. Button taps go to the registered listener, or dismiss the dialog when
 * no listener is set.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.widget.NumberProgressBar;
import com.belronia.quanyunhui.R;

/**
 * 对话框
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_interval)
    View viewInterval;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.psb_progressbar)
    NumberProgressBar psbProgressbar;
    @BindView(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.btn_alert)
    Button btnAlert;
    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.btn_negative)
    TextView btnNegative;
    @BindView(R.id.btn_positive)
    TextView btnPositive;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;

    /**
     * Chooses which button rows updateViews shows; any other value matches no case and leaves the
     * rows as the layout declares them.
     */
    public static final int TYPE_ALERT = 0x1;
    public static final int TYPE_CHOICE = 0x2;
    public static final int TYPE_PROGRESS = 0x3;

    private Context context;

    private int type;
    private CharSequence title;

    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence alertText;
    /**
     * The color fields hold color resource ids that are passed to getResources().getColor; a value
     * of 0 keeps the layout's color.
     */
    int titleGravity;
    int contentGravity = Gravity.LEFT;
    /**
     * Measured in sp; 0 keeps the layout's text size.
     */
    float contentSize;
    int titleColor;
    int contentColor;
    int positiveColor;
    int negativeColor;
    int alertColor;

    private AlertDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    /**
     * This is the only public way to get an instance, and the type it sets stays fixed for the
     * dialog's life.
     */
    public static AlertDialog create(Context context, int type) {
        return new AlertDialog(context, type);
    }

    /**
     * Runs once from onCreate after binding and copies the stored fields into the views. When the
     * title or content is null, its section keeps the visibility the layout gives it.
     */
    private void updateViews() {
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnAlert.setOnClickListener(this);

        if (title != null) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvTitle.setGravity(titleGravity);
            viewInterval.setVisibility(View.GONE);
            if (titleColor != 0) {
                tvTitle.setTextColor(context.getResources().getColor(titleColor));
            }
        }
        if (content != null) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            tvContent.setGravity(contentGravity);
            if (contentColor != 0) {
                tvContent.setTextColor(context.getResources().getColor(contentColor));
            }
            if (contentSize != 0)
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }

        switch (type) {
            case TYPE_ALERT:
                llAlert.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llChoice.setVisibility(View.GONE);
                // Text and color are applied only when alertText was set, so a color given without
                // text is ignored.
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0)
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                }
                break;
            case TYPE_CHOICE:
                llChoice.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llAlert.setVisibility(View.GONE);
                if (positiveText != null) {
                    btnPositive.setText(positiveText);
                    if (positiveColor != 0)
                        btnPositive.setTextColor(context.getResources().getColor(positiveColor));
                }
                if (negativeText != null) {
                    btnNegative.setText(negativeText);
                    if (negativeColor != 0)
                        btnNegative.setTextColor(context.getResources().getColor(negativeColor));
                }
                break;
            // The progress layout reuses the alert row, which puts one button under the bar. It
            // hides the content section even when content was set.
            case TYPE_PROGRESS:
                llProgress.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.VISIBLE);
                llAlert.setVisibility(View.VISIBLE);
                llChoice.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                psbProgressbar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                    @Override
                    public void onProgressChange(int current, int max) {

                    }
                });
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0)
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                }
                break;
        }
    }

    private DialogButtonListener buttonListener;

    private AlertButtonListener alertListener;

    /**
     * With a listener set, positive and negative taps no longer dismiss the dialog automatically;
     * the listener must call dismiss itself if the dialog should close.
     */
    public AlertDialog setButtonListener(DialogButtonListener listener) {
        this.buttonListener = listener;
        return this;
    }

    public AlertDialog setAlertListener(AlertButtonListener listener) {
        this.alertListener = listener;
        return this;
    }

    /**
     * Keeps the context for the resource lookups in updateViews, and the type that picks the
     * layout.
     */
    private AlertDialog(Context context, int type) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
    }

    public AlertDialog setTitleText(CharSequence title) {
        // Uses left gravity and color 0, which keeps the layout's color.
        return setTitleText(title, Gravity.LEFT, 0);
    }

    public AlertDialog setTitleText(CharSequence title, int titleGravity, int titleColor) {
        this.titleColor = titleColor;
        this.titleGravity = titleGravity;
        this.title = title;
        return this;
    }

    public AlertDialog setContent(CharSequence content) {
        return setContent(content, Gravity.LEFT, 0, 0);
    }

    public AlertDialog setContent(CharSequence content, int contentGravity, int contentColor) {
        return setContent(content, contentGravity, contentColor, 0);
    }

    public AlertDialog setContent(CharSequence content, int contentGravity, int contentColor, float size) {
        this.contentColor = contentColor;
        this.contentGravity = contentGravity;
        this.content = content;
        this.contentSize = size;
        return this;
    }

    public AlertDialog setPositiveButton(CharSequence positiveText) {
        return setPositiveButton(positiveText, 0);
    }

    public AlertDialog setPositiveButton(CharSequence positiveText, int color) {
        this.positiveColor = color;
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialog setNegativeButton(CharSequence negativeText) {
        return setNegativeButton(negativeText, 0);
    }

    public AlertDialog setNegativeButton(CharSequence negativeText, int color) {
        this.negativeColor = color;
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialog setAlertButton(CharSequence alertText) {
        return setAlertButton(alertText, 0);
    }

    public AlertDialog setAlertButton(CharSequence alertText, int color) {
        this.alertColor = color;
        this.alertText = alertText;
        return this;
    }

    /**
     * Passing false blocks cancelling by touch outside and, through keyListener, also swallows the
     * back key.
     */
    public AlertDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
        if (!dismissible)
            setOnKeyListener(keyListener);
        return this;
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first back event of a press (repeat count 0); held-key repeats and
            // all other keys are passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Call this only after display, because psbProgressbar is bound in onCreate and is null before
     * then.
     */
    public void setProgress(int progress) {
        psbProgressbar.setProgress(progress);
    }

    /**
     * Returns this for chaining; the first call builds the views through onCreate.
     */
    public AlertDialog display() {
        super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id. When a listener is set, the dialog stays open
        // unless that listener dismisses it.
        switch (v.getId()) {
            case R.id.btn_alert:
                if (alertListener != null)
                    alertListener.onAlertClick(this);
                else
                    dismiss();
                break;
            case R.id.btn_negative:
                if (buttonListener != null)
                    buttonListener.onNegativeClick(this);
                else
                    dismiss();
                break;
            case R.id.btn_positive:
                if (buttonListener != null)
                    buttonListener.onPositiveClick(this);
                else
                    dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        // Fills the @BindView fields through AlertDialog_ViewBinding against the window's decor
        // view, which needs setContentView to have run first. updateViews then relies on those
        // fields being non-null.
        ButterKnife.bind(this);
        updateViews();
    }

    /**
     * Receives taps on the choice buttons; each callback gets the dialog so it can dismiss it.
     */
    public interface DialogButtonListener {
        void onPositiveClick(AlertDialog dialog);

        void onNegativeClick(AlertDialog dialog);
    }
    public interface AlertButtonListener {
        void onAlertClick(AlertDialog dialog);
    }

}
