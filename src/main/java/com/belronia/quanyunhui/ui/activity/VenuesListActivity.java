/*
 * Shows all venues in a list and returns the one the user taps to the caller. On creation it reads
 * an optional LocationInfo from the "loactionData" extra. It then asks HomePresenter for all
 * venues sorted by create_time in descending order, passing coordinates when a location is
 * present. onAllVenuesSuccess fills the adapter, and a tap finishes with result code 111 and the
 * venue's id and name. Errors close the loading dialog, and codes 401 and 402 restart at the login
 * or splash screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.location.LocationInfo;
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
import com.belronia.quanyunhui.ui.adapter.VenuesListAdapter;

import java.util.List;

public class VenuesListActivity extends BaseMvpActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_venues)
    ListView lv_venues;

    /**
     * Null when the starting Intent carries no "loactionData" extra; the key spelling must match
     * the one the sender uses.
     */
    private LocationInfo locationInfo;
    VenuesListAdapter venuesAdapter;

    /**
     * These sort parameters are sent unchanged with the venue request; nothing in this screen
     * changes them.
     */
    private String sortOrder = "descending";
    private String sortField = "create_time";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_venues_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        locationInfo = (LocationInfo) getIntent().getSerializableExtra("loactionData");

        venuesAdapter = new VenuesListAdapter(this);
        lv_venues.setAdapter(venuesAdapter);

        lv_venues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, which onAllVenuesSuccess sets, so
                // the tapped row matches the last list the server returned.
                String vid = venuesAdapter.getItem(position).getId();
                String name = venuesAdapter.getItem(position).getName();

                Intent intent = new Intent();
                intent.putExtra("vid", vid); //传信息给前面界面
                intent.putExtra("name", name); //传信息给前面界面
                // Result code 111 carries the "vid" and "name" extras; the caller reads them under
                // those keys.
                setResult(111, intent);
                finish();
            }
        });

        // A longitude of exactly 0 counts as no location, so the request falls back to coordinates
        // 0, 0 with a fresh PostAllVenuesData whose name is left unset. Only the located branch
        // shows the loading dialog and sets an empty name.
        if (locationInfo != null && locationInfo.getLongitude() != 0) {
            //加载中
            showDialogLoading(R.string.loading);
            PostAllVenuesData data = new PostAllVenuesData();
            data.setName("");
            presenter.requestAllVenues(data, sortOrder, sortField,
                    (float) locationInfo.getLongitude(), (float) locationInfo.getLatitude());
        } else {
            presenter.requestAllVenues(new PostAllVenuesData(), sortOrder, sortField, 0, 0);
        }
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> venuesDataList) {
        hideDialogLoading();
        // Replaces the adapter's data with the whole returned list.
        venuesAdapter.setData(venuesDataList);
    }

    @Override
    public void onBannerSuccess(List<BannerData> bannersList) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> noticeList) {

    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData noticeDetails) {

    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> floors) {

    }

    @Override
    public void onFloorDetailSuccess(FloorsData floorDetail) {

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> projects) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData projectDetail) {

    }


    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData venueDetail) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData venueDetail) {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onResponseError(int code, String error) {
        hideDialogLoading();

        // Codes 401 and 402 both finish this screen: 401 opens LoginActivity to sign in again, and
        // 402 reopens SplashActivity so startup runs from the beginning. Any other code only shows
        // the server's message.
        if (code == 401) {
            //Token 过期
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            //当 token过期时需要重新打开登录页面
            Intent intent = new Intent();
            intent.setClass(VenuesListActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            //回到启动页重新初始化
            Intent intent = new Intent();
            intent.setClass(VenuesListActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, error);
        }
    }

    @Override
    public void onDeviceIdSuccess(String openId) {

    }

    @Override
    public void onUserInfoSuccess(NewUserData userInfo) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes activityListRes) {

    }

    @Override
    public void onVipFCSuccess(VipFCData vipFC) {

    }
}
