/*
 * Shows one project's detail page. initView reads the "subject_id" extra and asks the
 * HomePresenter for the project, and onProjectsDetailSuccess fills in the cover image, title,
 * floor name and HTML body. That reply also stores the floor id and the project's x and y. The
 * location row later uses these to request the floor detail and open a dialog with the floor plan
 * and that position. Only those two HomeContract callbacks and the error callback act; the others
 * are empty.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.bumptech.glide.Glide;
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
import com.belronia.quanyunhui.ui.dialog.ProjectItemLocationDialog;
import com.belronia.quanyunhui.web.WebViewHelper;

import java.util.List;

/**
 * 本地项目详情
 */

public class ProjectDetailActivity extends BaseMvpActivity<HomePresenter, HomeModel>implements HomeContract.View {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.project_details_content)
    WebView wb_content;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.iv_top_parent)
    RelativeLayout ivParent;
    /**
     * Empty until the project detail arrives; while it is empty, a tap on the location row does
     * nothing.
     */
    private String floorId;
    /**
     * Holds only the x and y copied from the detail reply, which are passed to the location
     * dialog.
     */
    ProjectData projectData = new ProjectData();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        String subject_id = getIntent().getStringExtra("subject_id");

        //获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        //设置头部图片高度
        ViewGroup.LayoutParams lp = ivParent.getLayoutParams();
        // The header keeps a 16:9 ratio to the screen width. For example, a width of 1080 px gives
        // 1080 * 9 / 16 = 607 px after integer division.
        lp.height = screenWidth * 9 / 16;
        ivParent.invalidate();
        showDialogLoading(R.string.loading);
        // The loading dialog shown here is hidden by onProjectsDetailSuccess or onResponseError.
        presenter.requestProjectDetail(subject_id);

    }

    @OnClick({R.id.iv_back, R.id.pro_details_location_parent})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.pro_details_location_parent:
                // Taps before the project detail has loaded are ignored, because no floor id is
                // known yet.
                if (!TextUtils.isEmpty(floorId)) {
                    showDialogLoading(R.string.loading);
                    presenter.requestFloorDetail(floorId);
                }
                break;
        }
    }


    @Override
    public void onResponseError(int code, String message) {
        // Code 401 opens LoginActivity and 402 opens SplashActivity, and both close this screen;
        // other codes only toast the message.
        hideDialogLoading();
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void onBannerSuccess(List<BannerData> bannerDataList) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> bannerDataList) {

    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> bannerDataList) {

    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> bannerDataList) {

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> bannerDataList) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData venuesData) {

    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData venuesData) {

    }

    @Override
    public void onFloorDetailSuccess(FloorsData venuesData) {
        hideDialogLoading();
        // Passes the floor plan image URL and the stored project position to the dialog. A null
        // reply just hides the loading dialog.
        if (venuesData!=null){
            ProjectItemLocationDialog dialog = new ProjectItemLocationDialog();
            dialog.getIntent(this,venuesData.getPlan().getUrl(),projectData);
            dialog.show(getSupportFragmentManager(), "dialog_fragment_tag");
        }
    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData data) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData data) {
        hideDialogLoading();
        if (data!=null){
            // The floor id and coordinates are kept for the location row's later floor-detail
            // request.
            floorId = data.getFloor_id();
            projectData.setX(data.getX());
            projectData.setY(data.getY());
            // Uses an empty URL when the project has no cover image.
            Glide.with(this).load(data.getCover_t()!=null?data.getCover_t().getUrl():"")
                    .placeholder(R.mipmap.ic_order_place)
                    .into(iv_top);
            tv_title.setText(data.getName());
            tv_local.setText(data.getFloor().getName());
            // The project body is HTML, which WebViewHelper renders into the WebView.
            WebViewHelper.loadHtmlContent(data.getContent(), wb_content);
        }
    }

    @Override
    public void onActivityListSuccess(ActivityListRes data) {

    }

    @Override
    public void onDeviceIdSuccess(String data) {

    }

    @Override
    public void onUserInfoSuccess(NewUserData data) {

    }

    @Override
    public void onVipFCSuccess(VipFCData data) {

    }
}
