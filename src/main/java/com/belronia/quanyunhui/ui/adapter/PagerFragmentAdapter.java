/*
 * Pages through a caller-supplied list of fragments with matching titles. It keeps both lists by
 * reference, so the caller can change them and then refresh the pager.
 */
package com.belronia.quanyunhui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragments;
    private List<String> titles;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // These are the caller's own lists, not copies; later changes show up after
        // notifyDataSetChanged.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws for the later pages.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //刷新页面
        return POSITION_NONE;
    }
}
