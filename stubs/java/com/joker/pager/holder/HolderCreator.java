// Stand-in for the BannerPager library (com.joker.pager; not served by a registry): makes one page
// holder.
package com.joker.pager.holder;

public interface HolderCreator<H> {
    H createHolder();
}
