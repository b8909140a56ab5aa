/*
 * Shows the full text of either a message or a notice, picked by the "type" extra and looked up by
 * the "newsId" extra. initView sends one request through the presenter, and the matching callback
 * fills the content and date and hides the loading dialog. A message also gets a mark-read request
 * once its content has arrived. Errors 401 and 402 send the user to login or splash and close this
 * screen. Any other error only shows the server's message.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.frame.contract.NoticeContract;
import com.belronia.quanyunhui.frame.model.NoticeModel;
import com.belronia.quanyunhui.frame.presenter.NoticePresenter;

public class NoticeDetailActivity extends BaseMvpActivity<NoticePresenter, NoticeModel> implements NoticeContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Both values come from the launching Intent and are null if that extra was not supplied;
     * newsId is passed to the presenter unchecked.
     */
    String newsId,type;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        newsId = getIntent().getStringExtra("newsId");
        type = getIntent().getStringExtra("type");
        // Shown before either request; the two detail callbacks and onResponseError are where it
        // is hidden again.
        showDialogLoading(R.string.loading);
        // Only the exact string "news" takes this branch; any other value, or none, is handled as
        // a notice.
        if ("news".equals(type)){
            tv_title.setText("消息详情");
            presenter.requestNewsContent(newsId); // a message is a user_message; a notice an app_message
        }else {
            tv_title.setText("通知详情");
            presenter.requestNoticeDetail(newsId);
        }

    }

    @Override
    public void onNewsContentSuccess(NewsDetailData data) {
        hideDialogLoading();
            tv_content.setText(data.getContent());
            tv_date.setText(data.getCreate_time());
            // Marks read using the id returned in the response rather than newsId.
            // onMarkReadSuccess is empty, so the result of this call is not shown.
            presenter.requestMarkRead(data.getId());

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // Each redirect calls finish() so that Back does not return to a screen whose session is
        // no longer valid.
        if (code == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        }else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(NoticeDetailActivity.this, SplashActivity.class);
            startActivity(intent);
            this.finish();
        }else {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * This screen never requests these, but NoticeContract.View requires them, so they stay empty.
     */
    @Override
    public void onNoticeListSuccess(NoticeListData data) {

    }

    @Override
    public void onNoticeDetailSuccess(NoticeDetailData data) {
        hideDialogLoading();
            tv_content.setText(data.getContent());
            // Notices show their sent time, while messages show their creation time.
            tv_date.setText(data.getSent_time());
    }

    @Override
    public void onMarkReadSuccess(String code) {

    }

    @Override
    public void onNewsListSuccess(NewsData data) {

    }

    @Override
    public void onNewsDetailSuccess(String data) {

    }
}
