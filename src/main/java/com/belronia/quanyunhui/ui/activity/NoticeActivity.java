/*
 * Runs a two-tab screen of news and notices, each tab with its own refresh layout, list, adapter,
 * empty placeholder, page counter and load-more flag. initView wires both tabs and requests the
 * first page of each behind one loading dialog; the presenter answers through onNewsListSuccess,
 * onNoticeListSuccess and onResponseError. Tapping a tab header only swaps colours and which
 * container is visible, so both lists stay loaded. Deleting a news item goes through
 * requestNewsDetail, whose success reloads the news list from page 1, and tapping an item in
 * either list opens NoticeDetailActivity with its id and a type string.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.frame.contract.NoticeContract;
import com.belronia.quanyunhui.frame.model.NoticeModel;
import com.belronia.quanyunhui.frame.presenter.NoticePresenter;
import com.belronia.quanyunhui.ui.adapter.NewsListAdapter;
import com.belronia.quanyunhui.ui.adapter.NoticeListAdapter;

public class NoticeActivity extends BaseMvpActivity<NoticePresenter, NoticeModel> implements NoticeContract.View {
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.view_news)
    View view_news;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.view_notice)
    View view_notice;
    @BindView(R.id.rl_news_view)
    RelativeLayout rl_news_view;
    @BindView(R.id.rl_notice_view)
    RelativeLayout rl_notice_view;
    @BindView(R.id.lv_news)
    ListView lv_news;
    @BindView(R.id.lv_notice)
    ListView lv_notice;
    @BindView(R.id.refresh_layout_news)
    RefreshLayout refresh_layout_news;
    @BindView(R.id.refresh_layout_notice)
    RefreshLayout refresh_layout_notice;
    @BindView(R.id.ll_no_notice)
    LinearLayout ll_no_notice;
    @BindView(R.id.ll_no_news)
    LinearLayout ll_no_news;
    NewsListAdapter newsAdapter;
    NoticeListAdapter noticeAdapter;


    /**
     * Next page to request for each list, each following the same rule: 1 on refresh, 2 after a
     * first page arrives, plus one after each non-empty load-more.
     */
    int newsPage = 1;
    int noticePage = 1;

    /**
     * Kept per list so a callback for one tab never decides append or replace for the other.
     */
    private boolean newsLoadingMore = false;
    private boolean noticeLoadingMore = false;

    RefreshListenerAdapter newsRefreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The page counter is not changed here; it already points at the page after the last
            // one loaded.
            newsLoadingMore = true;
            loadNews();
        }


        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            newsPage = 1;
            newsLoadingMore = false;
            loadNews();

        }
    };

    RefreshListenerAdapter noticeRefreshListener = new RefreshListenerAdapter() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            noticeLoadingMore = true;
            loadNotices();
        }


        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            noticePage = 1;
            noticeLoadingMore = false;
            loadNotices();

        }
    };

    private void loadNews() {
        presenter.requestNewsList(newsPage);
    }

    private void loadNotices() {
        presenter.requestNoticeList(noticePage);
    }

    /**
     * The three ids share this handler; rl_news and rl_notice act as the tab headers.
     */
    @OnClick({R.id.iv_back, R.id.rl_news, R.id.rl_notice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_news:
                // The active tab gets green text and a green underline, the other tab grey; only
                // the matching container is made visible.
                tv_news.setTextColor(Color.parseColor("#72BF02"));
                view_news.setBackgroundColor(Color.parseColor("#72BF02"));
                tv_notice.setTextColor(Color.parseColor("#101D37"));
                view_notice.setBackgroundColor(Color.parseColor("#F1F0F0"));
                rl_news_view.setVisibility(View.VISIBLE);
                rl_notice_view.setVisibility(View.GONE);
                break;
            case R.id.rl_notice:
                tv_news.setTextColor(Color.parseColor("#101D37"));
                view_news.setBackgroundColor(Color.parseColor("#F1F0F0"));
                tv_notice.setTextColor(Color.parseColor("#72BF02"));
                view_notice.setBackgroundColor(Color.parseColor("#72BF02"));
                rl_news_view.setVisibility(View.GONE);
                rl_notice_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // For 401 and 402 this activity is finished after the login or splash screen is started,
        // so going back does not return to it.
        if (code == 401) {
            ToastUtils.showToast(NoticeActivity.this, "用户信息过期，请重新登录");
            //页面跳转
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.showToast(NoticeActivity.this, "服务器异常，请重新登录");
            //页面跳转
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The error carries no hint of which list failed, so every refresh and load-more
            // indicator on both tabs is stopped.
            ToastUtils.showToast(NoticeActivity.this, msg);
            refresh_layout_news.finishRefresh();
            refresh_layout_news.finishLoadMore();
            refresh_layout_notice.finishRefresh();
            refresh_layout_notice.finishLoadMore();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        //刷新控件
        refresh_layout_news.setOnRefreshListener(newsRefreshListener);
        //初始化适配器
        newsAdapter = new NewsListAdapter(this);
        lv_news.setAdapter(newsAdapter);
        // Both counters start at 1, and both load-more flags are false, so the first requests
        // fetch page one and their results replace the adapters' data.
        newsPage = 1;

        refresh_layout_notice.setOnRefreshListener(noticeRefreshListener);
        //初始化适配器
        noticeAdapter = new NoticeListAdapter(this);
        lv_notice.setAdapter(noticeAdapter);
        // Notice rows use an AdapterView item listener, while news rows report taps through the
        // adapter's own listener set below.
        lv_notice.setOnItemClickListener(noticeItemClickListener);

        noticePage = 1;

        // One dialog covers both requests; both list callbacks hide it, so it goes away when the
        // first answer arrives.
        showDialogLoading(R.string.loading);
        loadNews();
        loadNotices();
        newsAdapter.setListener(new NewsListAdapter.OnItemActionListener() {

            @Override
            public void onItemDelete(int position) {
                showDialogLoading(R.string.loading);
                // The position indexes the adapter's data list directly; the success callback,
                // onNewsDetailSuccess, passes on to onMarkReadSuccess.
                presenter.requestNewsDetail(newsAdapter.getData().get(position).getId());
            }

            @Override
            public void onItemClick(int position) {
                // Changes read_time in place and redraws, so the row updates without reloading the
                // list before the detail screen opens.
                newsAdapter.getData().get(position).setRead_time("isRead");
                newsAdapter.notifyDataSetChanged();
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
                intent.putExtra("newsId", newsAdapter.getData().get(position).getId());
                // Both lists pass their item id under "newsId"; only the "type" extra, "news" or
                // "notice", differs.
                intent.putExtra("type", "news");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onNewsDetailSuccess(String data) {
        onMarkReadSuccess(data); // a message was deleted: reload the list

    }

    @Override
    public void onNewsContentSuccess(NewsDetailData data) {

    }

    @Override
    public void onNewsListSuccess(NewsData data) {
        hideDialogLoading();
        lv_news.setVisibility(View.VISIBLE);
        ll_no_news.setVisibility(View.GONE);
        refresh_layout_news.setEnableLoadMore(true);
        // Null data and an empty row list take the same else branch.
        if (data != null && data.getRows().size() > 0) {
            showDataView();
            refresh_layout_news.setHasMoreData(true);

            // Example: the initial load asks for page 1, so this sets newsPage to 2; the next
            // load-more asks for 2 and, when rows come back, sets it to 3.
            if (newsLoadingMore) {
                newsPage = newsPage + 1;
                refresh_layout_news.finishLoadMore();
                newsAdapter.addAll(data.getRows());
            } else {
                newsPage = 2;
                refresh_layout_news.finishRefresh();
                newsAdapter.setData(data.getRows());
            }
        } else {
            // An empty page after the first ends paging; an empty first page hides the list and
            // shows the no-news placeholder.
            if (newsPage > 1) {
                ToastUtils.showToast(NoticeActivity.this, "没有更多数据了");
                refresh_layout_news.finishLoadMore();
                refresh_layout_news.setHasMoreData(false);
            } else {
                refresh_layout_news.finishRefresh();
                lv_news.setVisibility(View.GONE);
                ll_no_news.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onNoticeListSuccess(NoticeListData data) {
        hideDialogLoading();
        lv_notice.setVisibility(View.VISIBLE);
        ll_no_notice.setVisibility(View.GONE);
        refresh_layout_notice.setEnableLoadMore(true);
        if (data != null && data.getRows().size() > 0) {
            showDataView();
            refresh_layout_notice.setHasMoreData(true);

            // Same paging rule as the news list, applied to the notice counter and flag.
            if (noticeLoadingMore) {
                noticePage = noticePage + 1;
                refresh_layout_notice.finishLoadMore();
                noticeAdapter.addAll(data.getRows());
            } else {
                noticePage = 2;
                refresh_layout_notice.finishRefresh();
                noticeAdapter.setData(data.getRows());
            }
        } else {
            // Past page one an empty answer turns load-more off; on page one it swaps the list for
            // the no-notice placeholder.
            if (noticePage > 1) {
                ToastUtils.showToast(NoticeActivity.this, "没有更多数据了");
                refresh_layout_notice.finishLoadMore();
                refresh_layout_notice.setHasMoreData(false);
            } else {
                refresh_layout_notice.finishRefresh();
                lv_notice.setVisibility(View.GONE);
                ll_no_notice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoticeDetailSuccess(NoticeDetailData data) {

    }

    @Override
    public void onMarkReadSuccess(String data) {
        // Only the news tab is reset and reloaded from page 1; the notice list and its counter are
        // left as they are.
        hideDialogLoading();
        newsPage = 1;
        newsLoadingMore = false;
        loadNews();
    }

    /**
     * Declared as a field, so it is built when the activity is constructed and exists before
     * initView attaches it to lv_notice; position indexes noticeAdapter's data directly.
     */
    private AdapterView.OnItemClickListener noticeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
            intent.putExtra("newsId", noticeAdapter.getData().get(position).getId());
            intent.putExtra("type", "notice");
            startActivity(intent);
        }
    };
}
