/*
 * Hosts a two-tab pager whose pages come from ActivityMemberPagerAdapter, switches tabs on "vipFc"
 * events, and refreshes whichever page is showing each time the fragment lazy-loads. initView must
 * have run before initData, because initData attaches the adapter to viewPager and links tabLayout
 * to it. An activity result with code 114 re-reads the cached user data and tells the host
 * MainActivity whether to show its VIP layout.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyratro.library.util.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseFragment;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.adapter.ActivityMemberPagerAdapter;
import com.belronia.quanyunhui.ui.fragment.sq.ActivityListFragment;
import com.belronia.quanyunhui.ui.fragment.sq.MemberListFragment;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.zackratos.ultimatebarx.library.UltimateBarX;

import org.simple.eventbus.Subscriber;

public class SheQuFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Page fragments found by onLazyLoad; assigned only there, and left null when the pager has
     * not created that page yet.
     */
    ActivityListFragment afragment;
    ActivityMemberPagerAdapter adapter;
    MemberListFragment mfragment;

    @Override
    protected void initData() {
        super.initData();
        // The child fragment manager holds the page fragments, which is why onLazyLoad looks them
        // up there by tag.
        adapter = new ActivityMemberPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        StatusBarUtils.setStatusBarDarkMode(getActivity(), true);
        tabLayout = view.findViewById(R.id.sq_tab_layout);
        viewPager = view.findViewById(R.id.sq_view_pager);
        UltimateBarX.addStatusBarTopPadding(tabLayout);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shequ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code is handled; any other result leaves the VIP layout as it is.
        if (resultCode == 114) {
            LogUtils.log("激活会员，刷新我的页面");
            // Returns before the MainActivity cast, since getActivity() is null once the fragment
            // is detached.
            if (getActivity() == null) {
                return;
            }

            NewUserData userData = SpHelper.getObject("user_data", NewUserData.class);
            // Shown when there is an active membership or at least one pending activation order,
            // with no check of end times; an empty pending list and no active member hides it. The
            // host must be a MainActivity or the cast throws ClassCastException.
            if (userData.getActive_member() != null || (userData.getPending_active_member_orders() != null && userData.getPending_active_member_orders().size() > 0)) {
                ((MainActivity) getActivity()).updateVipLayoutVisibility(true);
            } else {
                ((MainActivity) getActivity()).updateVipLayoutVisibility(false);
            }
        }
    }

    @Subscriber(tag = "vipFc")
    public void onChangeTab(String tag) {
        // "active" selects the first tab; every other string selects the second.
        if (tag.equals("active")) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(1).select();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatusBarUtils.setStatusBarDarkMode(getActivity(), true);
        // The casts expect page 0 to be an ActivityListFragment and any other index a
        // MemberListFragment; a null lookup skips the refresh.
        int index = viewPager.getCurrentItem();
        if (index == 0) {
            // The shown page's fragment, by the tag FragmentPagerAdapter gives it: the child fragment
            // list is in the order the pages were created, which a "vipFc" event can reverse.
            afragment = (ActivityListFragment) getChildFragmentManager().findFragmentByTag(pageTag(index));
            if (afragment != null) {
                afragment.onRefreshFragment();
            }
        } else {
            mfragment = (MemberListFragment) getChildFragmentManager().findFragmentByTag(pageTag(index));
            if (mfragment != null) {
                mfragment.onRefreshFragment();
            }
        }
    }

    /**
     * With a pager id of 42 and index 1 this yields "android:switcher:42:1".
     */
    private String pageTag(int index) {
        return "android:switcher:" + viewPager.getId() + ":" + index;
    }
}
