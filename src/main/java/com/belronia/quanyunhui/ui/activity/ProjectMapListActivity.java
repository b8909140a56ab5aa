/*
 * Shows a list of floors, each carrying a plan image, and opens a preview of a floor's plan when
 * its row is tapped. initView sets up the status bar and list, shows a loading dialog and asks the
 * home presenter for all floors with sortOrder and sortField. The answer arrives in
 * onAllFloorSuccess, which fills the adapter, or in onResponseError. Only those two callbacks act;
 * the other HomeContract.View callbacks are empty.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.HomeContract;
import com.belronia.quanyunhui.frame.model.HomeModel;
import com.belronia.quanyunhui.frame.presenter.HomePresenter;
import com.belronia.quanyunhui.ui.adapter.ProjectMapListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectMapListActivity extends BaseMvpActivity<HomePresenter, HomeModel> implements HomeContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_map)
    ListView lvMap;

    /**
     * Created in initView before the floor request is sent, so onAllFloorSuccess and onItemClick
     * can rely on it.
     */
    ProjectMapListAdapter adapter;

    //排序字段
    private String sortOrder = "descending";
    /**
     * Passed with sortOrder to requestAllFloors, asking for floors in descending create_time
     * order.
     */
    private String sortField = "create_time";


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_project_map_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(ProjectMapListActivity.this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Hides the base toolbar and its divider; the layout's iv_back button, handled in onClick,
        // closes the screen instead.
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        adapter = new ProjectMapListAdapter(ProjectMapListActivity.this);
        lvMap.setAdapter(adapter);
        lvMap.setOnItemClickListener(ProjectMapListActivity.this);

        // The dialog stays up until onAllFloorSuccess or onResponseError hides it.
        showDialogLoading(R.string.loading);
        PostAllVenuesData postAllVenues = new PostAllVenuesData();
        presenter.requestAllFloors(postAllVenues, sortOrder, sortField);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        // Hides the dialog first so that no branch leaves it showing.
        hideDialogLoading();
        //token过期
        if (errorCode == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(ProjectMapListActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (errorCode == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(ProjectMapListActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, errorMsg);
        }
    }

    @Override
    public void onUserInfoSuccess(NewUserData data) {

    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData venues_data) {

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> projects) {

    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData noticeDetailsData) {

    }

    @Override
    public void onDeviceIdSuccess(String deviceIds) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes data) {

    }

    @Override
    public void onBannerSuccess(List<BannerData> bannerDatas) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> noticeDataList) {

    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> venuesDatalist) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData venueDetailData) {

    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> floorsData) {
        hideDialogLoading();
        // Clears before checking the result, so a null or empty list leaves the screen empty
        // rather than showing the previous floors.
        adapter.clearItems();
        if (null != floorsData) {
            if (floorsData.size() > 0) {
                adapter.setData(floorsData);
            }
        }
    }

    @Override
    public void onFloorDetailSuccess(FloorsData floorData) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData projectData) {

    }

    @Override
    public void onVipFCSuccess(VipFCData data) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Wraps the tapped floor's plan URL in a one-element image list, because the preview takes
        // a list of images.
        ArrayList<NineImageData> projectImages = new ArrayList<>();
        NineImageData imageBean;
        imageBean = new NineImageData();
        imageBean.setLocalImage(adapter.getItem(position).getPlan().getUrl());
        projectImages.add(imageBean);
        ImagePreviewActivity.launch(this, projectImages);
    }
}
