/*
 * Shows a pull-to-refresh, paged list of VipFCData rows and opens the details screen for a tapped
 * row. Each load calls requestVipFC with the shared page counter. Refresh paths reset the counter
 * to 1, and onVipFCSuccess advances it only when rows come back. mIsLoadMore tells the success and
 * error callbacks which indicator to finish. Of the presenter callbacks, only onVipFCSuccess and
 * onResponseError do any work.
 */
package com.belronia.quanyunhui.ui.fragment.sq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.CommunityContract;
import com.belronia.quanyunhui.frame.model.CommunityModel;
import com.belronia.quanyunhui.frame.presenter.CommunityPresenter;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.activity.VipFCDetailsActivity;
import com.belronia.quanyunhui.ui.adapter.HomeListAdapter;

public class MemberListFragment extends BaseMvpFragment<CommunityPresenter, CommunityModel> implements CommunityContract.View {
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.listView)
    ListView listView;

    private HomeListAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh, and after each non-empty reply it points
     * one past the last page shown.
     */
    private int page = 1;
    /**
     * True only while a pull-up load is pending. It chooses between appending and replacing rows,
     * and between the two finish calls.
     */
    private boolean mIsLoadMore = false;
    @Override
    protected int initLayout() {
        return R.layout.fragment_member_list;
    }

    @Override
    protected void initData() {
        // Requests page 1 here; onResume also requests page 1 each time the fragment resumes.
        getVipFCData();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        refresh_layout.setOnRefreshListener(refreshListener);
        adapter = new HomeListAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row id to the details screen under the fcId key.
                startActivity(new Intent(getContext(), VipFCDetailsActivity.class).putExtra("fcId", adapter.getData().get(position).getId()));

            }
        });
    }

    private void getVipFCData() {
        mPresenter.requestVipFC(page);
    }

    /**
     * A pull-up keeps the page counter as it is. A pull-down resets it to 1, so its reply replaces
     * the list.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(RefreshLayout rl) {
            super.onLoadMore(rl);
            mIsLoadMore = true;
            getVipFCData();
        }

        @Override
        public void onRefresh(RefreshLayout rl) {
            super.onRefresh(rl);
            page = 1;
            mIsLoadMore = false;
            getVipFCData();
        }
    };

    /**
     * Lets a host reload from the first page, the same as a pull-down.
     */
    public void onRefreshFragment() {
        page = 1;
        mIsLoadMore = false;
        getVipFCData();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        mIsLoadMore = false;
        getVipFCData();
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // Stops whichever spinner the pending load started, so the layout does not stay in its
        // loading state after a failure.
        if (mIsLoadMore) {
            refresh_layout.finishLoadMore();
        } else {
            refresh_layout.finishRefresh();
        }
        // Code 401 sends the user to login and 402 to the splash screen. Any other code only shows
        // the message.
        if (code == 401) {
            ToastUtils.show(getActivity(), "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (code == 402) {
            ToastUtils.show(getActivity(), "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show(getActivity(), message);
        }
    }

    @Override
    public void onActivityListSuccess(ActivityListRes res) {

    }

    @Override
    public void onActivityDetailsSuccess(ActivityDetailsRes res) {

    }

    @Override
    public void onActivityAppliesSuccess(ActivityAppliesRes res) {

    }

    @Override
    public void onVipFCDetailSuccess(VipFCData.RowsDTO rowsDTO) {

    }

    @Override
    public void onActivityAppliesListSuccess(NewUserData res) {

    }

    @Override
    public void onVipFCSuccess(VipFCData vipFC) {
        // Load-more is turned back on with every reply, and setHasMoreData(false) below stops
        // paging only after an empty page past the first.
        refresh_layout.setEnableLoadMore(true);

        // Example: a refresh returns rows, so the list is replaced and page becomes 2. A load-more
        // then asks for page 2, appends its rows and page becomes 3.
        if (vipFC != null && vipFC.getRows().size() > 0) {
            hideLoadingShowDataView();
            refresh_layout.setHasMoreData(true);
            if (mIsLoadMore) {
                page++;

                refresh_layout.finishLoadMore();
                adapter.addAll(vipFC.getRows());
            } else {
                page = 2;

                refresh_layout.finishRefresh();
                adapter.setData(vipFC.getRows());
            }
        } else {
            // page above 1 here means at least one page already loaded, so an empty reply is the
            // end of the data. An empty first page shows the no-data view instead.
            if (page > 1) {
                ToastUtils.show(mContext, "没有更多数据了");

                refresh_layout.finishLoadMore();
                refresh_layout.setHasMoreData(false);
            } else {
                refresh_layout.finishRefresh();
                showNoDataView("暂无数据", R.mipmap.ic_order_no_data, null);
            }
        }
    }
}
