/*
 * Shows orders as tabbed pages, one list fragment per entry of the order status string array, with
 * the same entries used as tab titles. initView builds the fragments, hands them to a pager
 * adapter, then links the sliding tab strip to the pager. The back view closes the screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.tablayout.SlidingTabLayout;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;
import com.belronia.quanyunhui.ui.adapter.PagerFragmentAdapter;
import com.belronia.quanyunhui.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String currentStatus;
    private PagerFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private String[] statusNames;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets a transparent status bar colored white and hides the base toolbar and its divider;
        // the layout provides its own back view.
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        statusNames = getResources().getStringArray(R.array.order_statues);
        fragments = new ArrayList<>();
        // Fragment order follows the array, so tab i shows the fragment built from statusNames[i].
        // An empty array yields a pager with no pages.
        for (String name : statusNames) {
            OrderListFragment orderListFragment =  OrderListFragment.newInstance(name);
            fragments.add(orderListFragment);
        }
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(statusNames));
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // destroy and recreate the fragments' views.
        mViewPager.setOffscreenPageLimit(5);
        // Linked after setAdapter, so the pager already holds its pages and titles when the tabs
        // attach.
        mSlidingTab.setViewPager(mViewPager);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }



}
