/*
 * Switches fragments under a TabHost. Each tab gets an empty placeholder view, and onTabChanged
 * hides the other tabs' fragments and shows the chosen tab's fragment inside containerId, creating
 * it on first use. setup must run before addTab, because addTab reads the context and fragment
 * manager that setup stores. The host stays TabHost's own change listener and forwards every
 * change to the listener given to setOnTabChangedListener.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 每个标签一个 Fragment（标签名即 Fragment 的 tag）；切换时隐藏/显示，不销毁
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Per-tab record: the tag, which doubles as the fragment tag, the fragment class and its
     * arguments, and the fragment once it has been created or restored.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Gives TabHost a zero-size view for each tab; the visible content comes from the fragments.
     */
    private static class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * The tab whose fragment was shown last; choosing the same tab again skips the transaction.
     */
    private TabInfo lastTab;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the no-argument TabHost setup first, then registers this host on super so that the
     * overridden setter below cannot replace it.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    /**
     * Stores the listener instead of registering it, so fragment switching keeps working and the
     * listener is called after the swap.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // a fragment restored with the activity keeps serving its tab
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // With duplicate tags the last match wins. An unknown tabId leaves newTab null, so no
        // fragment changes, but the listener is still called.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) newTab = tab;
        }
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (TabInfo tab : tabs) {
                // Hides every other visible fragment, including fragments restored by addTab for
                // tabs that are not current.
                if (tab != newTab && tab.fragment != null && !tab.fragment.isHidden()) ft.hide(tab.fragment);
            }
            if (newTab.fragment == null) {
                // Created through the manager's FragmentFactory by class name and tagged with the
                // tab tag, so findFragmentByTag in addTab finds it again after a restore.
                newTab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            lastTab = newTab;
            ft.commitNowAllowingStateLoss(); // the tab's fragment exists (and hears events) as soon as its tab is chosen
        }
        if (onTabChangeListener != null) onTabChangeListener.onTabChanged(tabId);
    }
}
