/*
 * Load-more footer with state text and a spinner. The constructors inflate a layout holding a
 * has-data part (state text and progress bar) and a no-data part, and setHasData shows exactly one
 * of them. The pull, release, loading and reset callbacks switch the state text among three
 * configurable strings. The spinner is shown only from loading start until reset, or until a new
 * pull below the threshold.
 */
package com.cyratro.library.widget.pulltorefresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.cyratro.library.R;
import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.pulltorefresh.RefreshFooter;

/**
 * des:classic Footer
 * <p>
 */
public class ClassicFooterView extends FrameLayout implements RefreshFooter {

    private MaterialProgressBar loadingProgress;

    private TextView stateText;

    private Context context;

    private LinearLayout hasDataLayout;

    private RelativeLayout noDataLayout;

    /**
     * Texts for the pull, ready-to-release and loading states; the setters only affect text set by
     * later callbacks.
     */
    private String pullDownStr = "上拉加载";
    private String releaseRefreshStr = "释放立即加载";
    private String refreshingStr = "加载中";

    public ClassicFooterView(Context context) {
        this(context, null);
    }

    public ClassicFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added, so the layout becomes this frame's single child.
        View view = View.inflate(getContext(), R.layout.view_classic_footer, null);
        hasDataLayout = view.findViewById(R.id.ll_has_data);
        noDataLayout = view.findViewById(R.id.ll_no_data);

        stateText = view.findViewById(R.id.tv_loadmore_state);
        loadingProgress = view.findViewById(R.id.pb_loading);
        addView(view);
    }

    /**
     * 设置是否加载出数据
     */
    @Override
    public void setHasData(boolean hasData) {
        if (hasData) {
            hasDataLayout.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
        } else {
            hasDataLayout.setVisibility(GONE);
            noDataLayout.setVisibility(VISIBLE);
        }
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setTextColor(@ColorInt int color) {
        stateText.setTextColor(color);
    }

    /*******************************************************************************
     *                               RefreshFooter implement
     ******************************************************************************/


    @Override
    public void onLoadingStart(float maxPullFraction, float pullFractionPx) {
        stateText.setText(refreshingStr);
        loadingProgress.setVisibility(VISIBLE);
    }

    @Override
    public void onPulling(float fraction, float maxPullFraction, float pullFractionPx) {
        // Acts only below the threshold: at fraction 0.5 the pull text shows and the spinner
        // hides, while at 1.2 the text stays as it was.
        if (fraction < 1f) {
            stateText.setText(pullDownStr);
            loadingProgress.setVisibility(GONE);
        }
    }


    @Override
    public void onReleasing(float fraction, float maxPullFraction, float pullFractionPx) {
        // At exactly 1.0 neither branch runs and the current text stays; 0.8 shows the pull text
        // and 1.3 the release text.
        if (fraction < 1f) {
            stateText.setText(pullDownStr);
        }
        if (fraction > 1f) {
            stateText.setText(releaseRefreshStr);
        }
    }

    @Override
    public void reset() {
        loadingProgress.setVisibility(View.GONE);
        stateText.setText(pullDownStr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The end of loading changes nothing here; reset is what hides the spinner and restores the
     * pull text.
     */
    @Override
    public void onFinish() {
    }

}
