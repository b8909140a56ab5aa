/*
 * Builds a bottom bar in code from a message and an optional action, adds it to the window's
 * content view, slides it in from below, and later slides it out and removes it. show reads the
 * stored duration and the current animation duration to schedule the automatic dismiss, so
 * setAnimationDuration changes that delay only when it is called before show. Clicking the action
 * also dismisses the bar.
 */
package com.cyratro.library.widget.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部提示条：一行文字加一个操作按钮，滑入后过一段时间滑出
 */
public class SnackBar {

    private static final int LENGTH_SHORT_MS = 1500;
    private static final int LENGTH_LONG_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout layout;
    private final TextView messageView;
    private final TextView actionView;
    private final int durationMs;
    private int animationDuration = 250;

    private SnackBar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        // duration: -1 short, 0 long, -2 until the action is clicked, a positive value in milliseconds
        this.durationMs = duration > 0 ? duration : duration == -1 ? LENGTH_SHORT_MS : duration == 0 ? LENGTH_LONG_MS : -1;
        float density = parent.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        layout = new LinearLayout(parent.getContext());
        layout.setBackgroundColor(0xFF323232);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        messageView = new TextView(parent.getContext());
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setText(text);
        // Zero width with weight 1 gives the message all the room the action button leaves.
        layout.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new TextView(parent.getContext());
        actionView.setTextColor(0xFFFFC107);
        actionView.setPadding(pad, pad / 2, 0, pad / 2);
        // Stays hidden until setAction gives it text.
        actionView.setVisibility(View.GONE);
        layout.addView(actionView);
    }

    public static SnackBar make(View view, String text, int duration) {
        View root = view.getRootView();
        // Prefers the activity's content frame. When the root has none, the root itself is used
        // and must be a ViewGroup, or the cast fails.
        ViewGroup parent = root.findViewById(android.R.id.content);
        return new SnackBar(parent != null ? parent : (ViewGroup) root, text, duration);
    }

    public SnackBar setAction(String text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                // The caller's listener runs first, then the bar hides itself.
                dismiss();
            }
        });
        return this;
    }

    public SnackBar setMaxLines(int maxLines) {
        messageView.setMaxLines(maxLines);
        return this;
    }

    public SnackBar setAnimationDuration(int duration) {
        this.animationDuration = duration;
        return this;
    }

    public SnackBar show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(layout, lp);
        // Posted so that the bar has been laid out and getHeight returns its real height. The bar
        // is first moved down by that height, off the bottom, and then animated back to 0.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.setTranslationY(layout.getHeight());
                layout.animate().translationY(0).setDuration(animationDuration).start();
            }
        });
        if (durationMs > 0) {
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, durationMs + animationDuration);
        }
        return this;
    }

    public void dismiss() {
        // Slides down by the bar's height and removes the bar from the parent only when that
        // animation ends.
        layout.animate().translationY(layout.getHeight()).setDuration(animationDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(layout);
            }
        }).start();
    }
}
