/*
 * Shows a pull-to-refresh, paged list of activities, opens one on tap and lets the user sign up
 * for it. Every load goes through getActiveData, which sends the shared page counter to the
 * community presenter. Refresh paths reset the counter to 1, and onActivityListSuccess moves it
 * forward only when rows come back. mIsLoadMore records which kind of load is in flight, so the
 * success and error callbacks finish the matching indicator. A sign-up marks the row as joined
 * before the request is sent, and onResponseError clears that mark again.
 */
package com.belronia.quanyunhui.ui.fragment.sq;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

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
import com.belronia.quanyunhui.ui.activity.ActivityDetailsActivity;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.adapter.ActivityListAdapter;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;

public class ActivityListFragment extends BaseMvpFragment<CommunityPresenter, CommunityModel> implements CommunityContract.View {
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Next page to request. It is 1 for a fresh load, and after each non-empty reply it points one
     * past the last page shown.
     */
    private int page = 1;
    private ActivityListAdapter adapter;
    /**
     * Set before every request and read when the reply or error arrives, so it decides between
     * finishRefresh and finishLoadMore and between replacing and appending rows.
     */
    private boolean mIsLoadMore = false;
    private ActivityListRes.RowsBean applying; // the row whose sign-up was last sent

    @Override
    protected int initLayout() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        refresh_layout.setOnRefreshListener(refreshListener);
        adapter = new ActivityListAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap anywhere on the row opens the details screen, passing the row id under the
                // activityId key.
                startActivity(new Intent(getContext(), ActivityDetailsActivity.class).putExtra("activityId", adapter.getData().get(position).getId()));
            }
        });
        // The adapter's own callback handles the sign-up action, separately from the whole-row
        // click above.
        adapter.setOnItemClickListener(new ActivityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closed rows and rows already joined stop here with a toast, so they get no
                // confirmation dialog and no request.
                if (adapter.getData().get(position).isOver()) {
                    ToastUtils.show(getActivity(), "报名已经结束");
                    return;
                }
                if (adapter.getData().get(position).isBaoMing()) {
                    ToastUtils.show(getActivity(), "您已报名");
                    return;
                }
                AlertDialog.create(getActivity(), AlertDialog.TYPE_CHOICE)
                        .setTitleText("提示")
                        .setPositiveButton(getResources().getString(R.string.confirm))
                        .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContent("确定要报名？", Gravity.CENTER, 0)
                        .setButtonListener(new AlertDialog.DialogButtonListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                showDialogLoading(R.string.loading);
                                (applying = adapter.getData().get(position)).setBaoMing(true);
                                mPresenter.requestActivityApplies(adapter.getData().get(position).getId());
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });
    }

    /**
     * Left empty, because onResume loads page 1 whenever the fragment resumes.
     */
    @Override
    protected void initData() {

    }

    private void getActiveData() {
        mPresenter.requestActivityList(page);
    }

    /**
     * A pull-up requests the current page value without resetting it. A pull-down resets to page
     * 1, so its reply replaces the list.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(RefreshLayout rl) {
            super.onLoadMore(rl);
            mIsLoadMore = true;
            getActiveData();
        }

        @Override
        public void onRefresh(RefreshLayout rl) {
            super.onRefresh(rl);
            page = 1;
            mIsLoadMore = false;
            getActiveData();
        }
    };

    /**
     * Lets a host reload from the first page, with the same effect as a pull-down.
     */
    public void onRefreshFragment() {
        page = 1;
        mIsLoadMore = false;
        getActiveData();
    }

    /**
     * Page 1 is reloaded every time the fragment resumes, so the list and the joined flags are
     * fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        mIsLoadMore = false;
        getActiveData();
    }

    @Override
    public void onResponseError(int code, String message) {
        // The loading dialog is hidden and the joined mark undone before the detach check, so both
        // happen even when no activity is attached.
        hideDialogLoading();
        if (applying != null) applying.setBaoMing(false); // a refused sign-up may be tried again
        // With no host activity there is nothing to finish, toast or navigate from, so the method
        // stops here.
        if (getActivity() == null) {
            return;
        }
        if (mIsLoadMore) {
            refresh_layout.finishLoadMore();
        } else {
            refresh_layout.finishRefresh();
        }
        // Code 401 opens the login screen and 402 the splash screen. Any other code only shows the
        // server message.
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
        refresh_layout.setEnableLoadMore(true);

        // A non-empty page shows the list. A refresh replaces the rows and sets page to 2, and a
        // load-more appends them and adds one. Example: a refresh gets rows, so page becomes 2. A
        // load-more then asks for page 2 and, with rows back, page becomes 3.
        if (res != null && res.getRows().size() > 0) {
            hideLoadingShowDataView();
            refresh_layout.setHasMoreData(true);
            if (mIsLoadMore) {
                page++;

                refresh_layout.finishLoadMore();
                adapter.addAll(res.getRows());
            } else {
                page = 2;

                refresh_layout.finishRefresh();
                adapter.setData(res.getRows());
            }
        } else {
            // Refresh paths set page to 1 before requesting, so page above 1 means earlier pages
            // already loaded; the empty reply then ends paging. An empty first page shows the
            // no-data view instead.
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

    @Override
    public void onActivityDetailsSuccess(ActivityDetailsRes res) {

    }

    @Override
    public void onActivityAppliesSuccess(ActivityAppliesRes res) {
        // Only hides the dialog and confirms, because the row was already marked as joined when
        // the request was sent.
        hideDialogLoading();
        Toast.makeText(mContext, "报名成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVipFCDetailSuccess(VipFCData.RowsDTO rowsDTO) {

    }

    @Override
    public void onActivityAppliesListSuccess(NewUserData res) {

    }

    @Override
    public void onVipFCSuccess(VipFCData vipFC) {

    }
}
