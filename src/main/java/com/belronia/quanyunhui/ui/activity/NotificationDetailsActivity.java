/*
 * Shows one notification's title, time and HTML body. initView finds the views by id, reads the
 * "id" extra and asks HomePresenter for the details. onNoticeDetailsSuccess then fills the two
 * text views and renders the body in a WebView through WebViewHelper. onResponseError uses the
 * same 401 and 402 redirects as the notice screen. Every other HomeContract.View callback is left
 * empty because this screen makes no other requests.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.HomeContract;
import com.belronia.quanyunhui.frame.model.HomeModel;
import com.belronia.quanyunhui.frame.presenter.HomePresenter;
import com.belronia.quanyunhui.web.WebViewHelper;

import java.util.List;

public class NotificationDetailsActivity extends BaseMvpActivity<HomePresenter, HomeModel> implements HomeContract.View {
    private WebView webView;
    private TextView titleView;
    private TextView timeView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notification_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // These lookups must finish before the request is sent, because the success callback
        // writes straight into these fields.
        webView = findViewById(R.id.web_store_des);
        titleView = findViewById(R.id.notification_details_title);
        timeView = findViewById(R.id.notification_details_time);
        findViewById(R.id.details_title_back).setOnClickListener(v -> {
            finish();
        });
        // The loading dialog stays up until onNoticeDetailsSuccess or onResponseError hides it.
        showDialogLoading(R.string.loading);

        Intent intent = getIntent();
        // Null if the caller did not put an "id" extra; it is passed on to the presenter without a
        // check.
        String idStr = intent.getStringExtra("id");
        presenter.requestNoticeDetails(idStr);
    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData data) {
        hideDialogLoading();

        titleView.setText(data.getTitle());
        timeView.setText(data.getCreate_time());
        // The content is treated as HTML markup, not plain text, which is why it goes to the
        // WebView instead of a TextView.
        WebViewHelper.loadHtmlContent(data.getContent(), webView);
    }


    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // A 401 sends the user to login and a 402 restarts from the splash screen. Both finish
        // this activity, and any other code just shows the server's message.
        if (code == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        } else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * The callbacks from here to the end belong to the home page's requests and are empty here.
     */
    @Override
    public void onDeviceIdSuccess(String secretKey) {
    }

    @Override
    public void onBannerSuccess(List<BannerData> banners) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> notices) {

    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> floorsDataList) {

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> projectData) {

    }

    @Override
    public void onFloorDetailSuccess(FloorsData venueFloor) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData project) {

    }

    @Override
    public void onVipFCSuccess(VipFCData activityData) {

    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData venueData) {

    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> venues) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData venueData) {

    }

    @Override
    public void onUserInfoSuccess(NewUserData userInfoData) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes activityRes) {

    }
}
