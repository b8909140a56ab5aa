/*
 * Supplies a ViewPager with two fixed pages: the activity list at position 0 and the member list
 * at every other position, each with a matching fixed title.
 */
package com.belronia.quanyunhui.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belronia.quanyunhui.ui.fragment.sq.ActivityListFragment;
import com.belronia.quanyunhui.ui.fragment.sq.MemberListFragment;

public class ActivityMemberPagerAdapter extends FragmentPagerAdapter{

    /**
     * With this behavior only the page in view is moved to RESUMED, and pages kept beside it stop
     * at STARTED.
     */
    public ActivityMemberPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for the position yet,
        // so returning a new instance here does not create duplicates.
        if(position==0){
            return new ActivityListFragment();
        }else{
            return new MemberListFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the two branches in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return "活动通知";
        }else{
            return "会员风采";
        }
    }
}
