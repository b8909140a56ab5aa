/*
 * Finds NoticeActivity's tab headers, underlines, tab containers, refresh layouts, lists and empty
 * placeholders by id and stores them in its fields, then routes taps on the back icon and on both
 * tab headers to the activity's single onClick. Every lookup is required, so the layout must
 * contain each id when the constructor runs. unbind clears the fields and the three listeners and
 * may run only once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.belronia.quanyunhui.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * The three clickable views have no fields on the activity; they are kept here only so unbind
     * can remove their listeners.
     */
    private View viewIvBack;
    private View viewRlNews;
    private View viewRlNotice;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
        // The underline views are plain View fields, so they are stored without a cast.
        target.view_news = Utils.findRequiredView(source, R.id.view_news, "field 'view_news'");
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.view_notice = Utils.findRequiredView(source, R.id.view_notice, "field 'view_notice'");
        target.rl_news_view = Utils.findRequiredViewAsType(source, R.id.rl_news_view, "field 'rl_news_view'", RelativeLayout.class);
        target.rl_notice_view = Utils.findRequiredViewAsType(source, R.id.rl_notice_view, "field 'rl_notice_view'", RelativeLayout.class);
        target.refresh_layout_news = Utils.findRequiredViewAsType(source, R.id.refresh_layout_news, "field 'refresh_layout_news'", RefreshLayout.class);
        target.refresh_layout_notice = Utils.findRequiredViewAsType(source, R.id.refresh_layout_notice, "field 'refresh_layout_notice'", RefreshLayout.class);
        target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", ListView.class);
        target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", ListView.class);
        target.ll_no_notice = Utils.findRequiredViewAsType(source, R.id.ll_no_notice, "field 'll_no_notice'", LinearLayout.class);
        target.ll_no_news = Utils.findRequiredViewAsType(source, R.id.ll_no_news, "field 'll_no_news'", LinearLayout.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewRlNews = Utils.findRequiredView(source, R.id.rl_news, "method 'onClick'");
        viewRlNotice = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");

        // All three listeners call the same onClick, which branches on the view id; ButterKnife's
        // debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewRlNews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewRlNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        // The null check, together with clearing target below, makes a second unbind throw rather
        // than act on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is cleared here; a field added to one list must
        // be added to the other.
        target.tv_news = null;
        target.view_news = null;
        target.tv_notice = null;
        target.view_notice = null;
        target.rl_news_view = null;
        target.rl_notice_view = null;
        target.refresh_layout_news = null;
        target.refresh_layout_notice = null;
        target.lv_news = null;
        target.lv_notice = null;
        target.ll_no_notice = null;
        target.ll_no_news = null;

        // Detaching each listener drops the reference to the activity that the anonymous listener
        // held through its view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlNews.setOnClickListener(null);
        viewRlNews = null;
        viewRlNotice.setOnClickListener(null);
        viewRlNotice = null;
    }
}
