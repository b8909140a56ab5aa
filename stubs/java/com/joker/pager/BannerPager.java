// Stand-in for the BannerPager library (com.joker.pager; not served by a registry): a small working
// banner on androidx ViewPager: one page per item, dot indicators, and automatic turning.
package com.joker.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joker.pager.holder.BannerItemHolder;
import com.joker.pager.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class BannerPager<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private BannerConfig config;
    private final List<T> pages = new ArrayList<>();
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || pages.size() < 2) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, config.interval);
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
        config = new BannerConfig.BannerConfigBuilder(context).build();
    }

    public BannerPager<T> setConfig(BannerConfig config) {
        this.config = config;
        return this;
    }

    public <H extends BannerItemHolder<T>> BannerPager<T> setPages(List<T> items, final HolderCreator<H> creator) {
        pages.clear();
        pages.addAll(items);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                H holder = creator.createHolder();
                holder.bind(holder.itemView, pages.get(position), position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicators.getLayoutParams();
        lp.bottomMargin = config.marginBottomPx;
        indicators.setLayoutParams(lp);
        indicators.removeAllViews();
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(config.spacingPx / 2, config.spacingPx / 2);
            dlp.leftMargin = dlp.rightMargin = config.marginPx / 2;
            indicators.addView(dot, dlp);
        }
        updateIndicators(0);
        return this;
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? config.selectedColor : config.normalColor);
            indicators.getChildAt(i).setBackground(dot);
        }
    }

    public void startTurning() {
        stopTurning();
        turning = true;
        postDelayed(turnTask, config.interval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }
}
