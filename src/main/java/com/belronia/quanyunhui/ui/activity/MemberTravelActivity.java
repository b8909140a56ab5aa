/*
 * Shows a paged list of track records for either the logged-in user or a member passed in the
 * intent, with pull-to-refresh and load-more. initView reads the intent and the stored user, wires
 * the refresh listener and adapter, and makes the first request; the presenter then answers
 * through onTrackSuccess or onResponseError. The fields page and loadingMore carry state from a
 * request to its callback: loadingMore decides whether rows are appended or replace the list and
 * which indicator is stopped, and page is the next page number to ask for.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.TrackData;
import com.belronia.quanyunhui.frame.contract.TrackContract;
import com.belronia.quanyunhui.frame.model.TrackModel;
import com.belronia.quanyunhui.frame.presenter.TrackPresenter;
import com.belronia.quanyunhui.ui.adapter.MemberTravelAdapter;

public class MemberTravelActivity extends BaseMvpActivity<TrackPresenter, TrackModel> implements TrackContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_member_travel)
    ListView lv_member_travel;
    @BindView(R.id.ll_no_travel)
    LinearLayout ll_no_travel;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;

    MemberTravelAdapter adapter;
    NewUserData user;
    /**
     * 1 means the user's own track; any other value means the member named by memberId. It
     * defaults to 1 when the extra is absent.
     */
    int type;
    /**
     * Next page to request: reset to 1 on refresh, set to 2 after a first page arrives, and raised
     * by one after each non-empty load-more.
     */
    int page = 1;
    String memberId;

    private boolean loadingMore = false;

    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is left as is, so this request fetches the page after the last one loaded.
            loadingMore = true;
            loadTracks();
        }


        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            loadingMore = false;
            loadTracks();

        }
    };

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // Stops only the indicator for the gesture in progress, chosen by the flag set when the
        // request started.
        if (loadingMore) {
            refresh_layout.finishLoadMore();
        } else {
            refresh_layout.finishRefresh();
        }
        // 401 sends the user to the login screen and 402 to the splash screen; any other code just
        // shows the server's message.
        if (code == 401) {
            ToastUtils.showToast(MemberTravelActivity.this, "用户信息过期，请重新登录");
            //页面跳转
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else if (code == 402) {
            ToastUtils.showToast(MemberTravelActivity.this, "服务器异常，请重新登录");
            //页面跳转
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showToast(MemberTravelActivity.this, msg);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_travel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", 1);
        memberId = getIntent().getStringExtra("member_id");
        if (type == 1) {
            tv_title.setText("我的轨迹");
        } else {
            tv_title.setText("成员轨迹");
        }
        // Read from stored preferences under "user_data"; loadTracks dereferences it only when
        // type is 1.
        user = SpHelper.getObject("user_data", NewUserData.class);


        //刷新控件
        refresh_layout.setOnRefreshListener(refreshListener);
        //初始化适配器
        adapter = new MemberTravelAdapter(this);
        lv_member_travel.setAdapter(adapter);
        // The first load runs with page 1 and loadingMore false, so its result replaces the
        // adapter's contents.
        loadTracks();
    }

    // type 1 shows the logged-in user's own track, otherwise the given member's
    private void loadTracks() {
        if (type == 1) {
            presenter.requestTrack(user.getActive_member().getId(), page);
        } else {
            presenter.requestTrack(memberId, page);
        }
    }

    @Override
    public void onTrackSuccess(TrackData data) {
        refresh_layout.setVisibility(View.VISIBLE);
        ll_no_travel.setVisibility(View.GONE);
        refresh_layout.setEnableLoadMore(true);
        if (data != null && data.getRows().size() > 0) {
            showDataView();
            refresh_layout.setHasMoreData(true);

            // Example: the first load asks for page 1 and sets page to 2; a load-more then asks
            // for page 2 and, when rows come back, sets page to 3.
            if (loadingMore) {
                page = page + 1;
                refresh_layout.finishLoadMore();
                adapter.addAll(data.getRows());
            } else {
                page = 2;
                refresh_layout.finishRefresh();
                adapter.setData(data.getRows());
            }
        } else {
            // Null data and an empty row list take this same branch; past the first page it means
            // the end of the list, so load-more is turned off.
            if (page > 1) {
                ToastUtils.showToast(MemberTravelActivity.this, "没有更多数据了");
                refresh_layout.finishLoadMore();
                refresh_layout.setHasMoreData(false);
            } else {
                // On the first page no rows means nothing to show, so the whole refresh area is
                // swapped for the empty placeholder.
                refresh_layout.setVisibility(View.GONE);
                ll_no_travel.setVisibility(View.VISIBLE);
            }
        }
    }
}
