/*
 * Contract for a load-more footer. The layout reports pull and release fractions, loading start
 * and finish, and whether data exists, and shows the view returned by getView.
 */
package com.cyratro.library.widget.pulltorefresh;

import android.view.View;

/**
 * description: 上拉加载的拉出回弹刷新的 Footer
 */

public interface RefreshFooter {

    void reset();

    void onPulling(float fraction, float maxPullFraction, float pullFractionPx);

    void onReleasing(float fraction, float maxPullFraction, float pullFractionPx);

    void onLoadingStart(float maxPullFraction, float pullFractionPx);

    void onFinish();

    void setHasData(boolean hasData);

    View getView();

}
