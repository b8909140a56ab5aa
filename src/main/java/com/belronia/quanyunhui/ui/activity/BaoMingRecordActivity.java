/*
 * Shows the user's sign-up records in a RecyclerView, loaded page by page through
 * BaoMingPresenter. initView sets up the list and the refresh layout and sends the first request,
 * and the load-more callback sends each later one. Replies arrive in onBaoMingSuccess or
 * onResponseError. These handlers share isLoadMore and pageIndex, which decide whether rows
 * replace or extend the adapter's items and which page is asked for next. Pull-to-refresh is
 * switched off, so further pages come only from load-more.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BaoMingContract;
import com.belronia.quanyunhui.frame.model.BaoMingModel;
import com.belronia.quanyunhui.frame.presenter.BaoMingPresenter;
import com.belronia.quanyunhui.ui.adapter.BaoMingAdapter;

public class BaoMingRecordActivity extends BaseMvpActivity<BaoMingPresenter, BaoMingModel> implements BaoMingContract.View {

    @BindView(R.id.rv_baoming)
    RecyclerView rv_baoming;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_no_baoming)
    LinearLayout ll_no_baoming;

    BaoMingAdapter adapter;
    /**
     * Set true by the first load-more and never reset in this class, so once the user has paged,
     * every later success appends rows and every later error finishes the load-more state.
     */
    boolean isLoadMore;
    String sortOrder = "descending";
    String sortField = "create_time";
    int pageSize = 20;
    /**
     * Page number sent with the next request. It starts at 1, becomes 2 after a successful first
     * load, and then goes up by one for each non-empty load-more page.
     */
    int pageIndex = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baoming_record;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // 401 sends the user to LoginActivity and 402 back to SplashActivity, and both close this
        // screen; any other code just shows the server message.
        if (code == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Only a load-more has a pending state to finish; the first load relies on the loading
            // dialog hidden above.
            if (isLoadMore) {
                refresh.finishLoadMore();
            }
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_baoming.setLayoutManager(manager);
        adapter = new BaoMingAdapter(this);
        rv_baoming.setAdapter(adapter);
        refresh.setOnRefreshListener(refreshListener);
        // Pull-down refresh is disabled, so onRefresh below never leads to a request.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);

        // The dialog stays up until onBaoMingSuccess or onResponseError hides it.
        showDialogLoading(R.string.loading);
        loadRecords();
    }



    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Marks the reply as one to append, then requests pageIndex, which already points at
            // the next page.
            isLoadMore = true;
            loadRecords();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
        }
    };

    private void loadRecords() {
        /**
         * 请求报名信息
         */
        PostAllVenuesData postAllVenuesData = new PostAllVenuesData();
        // An empty PostAllVenuesData is sent each time, so only pageIndex changes between
        // requests; sort order, sort field and page size stay fixed.
        presenter.requestBaoMing(postAllVenuesData, sortOrder, sortField, pageSize, pageIndex);
    }

    @Override
    public void onBaoMingSuccess(BaoMingData baoMingData) {
        hideDialogLoading();
        refresh.setEnableLoadMore(true);
        // Example: the first load returns rows, so the items are replaced and pageIndex becomes 2.
        // A load-more then asks for page 2, appends its rows and sets pageIndex to 3. If page 3
        // comes back empty, 3 > 1 leads to the "no more data" toast and load-more is marked
        // finished.
        if ((baoMingData != null) && (baoMingData.getRows().size() > 0)) {
            refresh.setHasMoreData(true);
            refresh.setVisibility(View.VISIBLE);
            ll_no_baoming.setVisibility(View.GONE);
            if (isLoadMore) {
                pageIndex++;
                refresh.finishLoadMore();
                adapter.addAll(baoMingData.getRows());
                adapter.notifyDataSetChanged();
            } else {
                pageIndex = 2;
                refresh.finishRefresh();
                adapter.setItems(baoMingData.getRows());
                adapter.notifyDataSetChanged();
            }
        } else {
            // A pageIndex above 1 means a first page already succeeded, so an empty reply ends
            // paging instead of switching to the empty-state layout.
            if (pageIndex > 1) {
                ToastUtils.showToast(BaoMingRecordActivity.this, "没有更多数据");
                refresh.finishLoadMore();
                refresh.setHasMoreData(false);
            } else {
                refresh.setVisibility(View.GONE);
                ll_no_baoming.setVisibility(View.VISIBLE);
            }
        }
    }
}
