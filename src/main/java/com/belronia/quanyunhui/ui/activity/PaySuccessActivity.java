/*
 * Payment success screen that loads the current user's membership state and shows when it expires.
 * initView shows a loading dialog and asks the home presenter for user info. The reply arrives
 * either in onUserInfoSuccess, which stores the user data and fills the expiry text, or in
 * onResponseError, which redirects or shows a toast; both hide the dialog. The remaining
 * HomeContract.View callbacks are empty, since the only request made here is for user info. Two
 * click targets leave the screen: one to the mine tab of MainActivity, the other to JHVipActivity.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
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
import com.belronia.quanyunhui.util.SpHelper;

import java.util.List;

public class PaySuccessActivity extends BaseMvpActivity<HomePresenter, HomeModel> implements HomeContract.View {
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The dialog stays up until the presenter answers through onUserInfoSuccess or
        // onResponseError, which both hide it.
        showDialogLoading(R.string.loading);
        presenter.requestUserInfoHome();
    }



    @Override
    public void onAllVenuesSuccess(List<VenuesData> data) {

    }


    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // Code 401 sends the user to LoginActivity and 402 to SplashActivity, each after a fixed
        // toast and then finishing this screen. Any other code only shows the server's message and
        // keeps the screen open.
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
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onUserInfoSuccess(NewUserData data) {
        hideDialogLoading();
        // Stored before any check, so a null response is also saved under user_data.
        SpHelper.saveObject("user_data",data);
        // An active membership shows its end_time as given, followed by the expiry suffix; no
        // trimming is done here, unlike on the pending-order path.
        if (data != null && data.getActive_member()!=null){
            tv_vip_end_time.setText(data.getActive_member().getEnd_time() + "到期");
        }else {
            // Reached when data is null or has no active member. The inner check separates these
            // two cases, so a null response clears the text.
            String endTime = "";
            if (data != null && data.getActive_member()==null){
                // Only the first pending member order is read, and its member_end_time is used
                // only if longer than ten characters. A 19-character value keeps its first 10
                // characters plus the suffix. A value of 10 or fewer characters, or an empty one,
                // leaves the text blank.
                if (data.getPending_active_member_orders() != null && !data.getPending_active_member_orders().isEmpty()){
                    if (!TextUtils.isEmpty(data.getPending_active_member_orders().get(0).getMember_end_time())&& data.getPending_active_member_orders().get(0).getMember_end_time().length() > 10){
                        endTime = data.getPending_active_member_orders().get(0).getMember_end_time().substring(0, 10);
                        endTime += "到期";
                    }
                    tv_vip_end_time.setText(endTime);
                }else {
                    tv_vip_end_time.setText("");
                }
            }else {
                tv_vip_end_time.setText("");
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_go_set_face})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back opens MainActivity instead of just finishing, asking it to refresh and
                // switch to the tab_mine tab. refresh_home is passed as the string "true".
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.putExtra("refresh_home", "true");
                intent.putExtra("tab_main_change", new String[]{"tab_mine"});
                startActivity(intent);
                finish();
                break;
            case R.id.tv_go_set_face:
                startActivity(new Intent(PaySuccessActivity.this, JHVipActivity.class));
                finish();
                break;
        }
    }


    @Override
    public void onBannerSuccess(List<BannerData> data) {

    }

    @Override
    public void onDeviceIdSuccess(String deviceId) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> data) {

    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData data) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData data) {

    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData data) {

    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> data) {

    }

    @Override
    public void onFloorDetailSuccess(FloorsData data) {

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> data) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData data) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes data) {

    }

    @Override
    public void onVipFCSuccess(VipFCData data) {

    }
}
