/*
 * Account security screen. On start it reads the stored user and venue data, shows the phone
 * number, and asks the presenter for bind status. onBindStatusSuccess then sets on/off images for
 * the default address, weixin and qq rows. Logout overwrites stored login, user and address data
 * with empty objects, opens login, and finishes MainActivity and this screen. The cancel-account
 * row shows the venue phone number and, if it is non-empty, requests CALL_PHONE with code 201,
 * which leads to dial. Error codes 401 and 402 send the user to login or splash.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.frame.contract.PersonContract;
import com.belronia.quanyunhui.frame.model.PersonModel;
import com.belronia.quanyunhui.frame.presenter.PersonPresenter;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;
import com.belronia.quanyunhui.util.ActivityStackManager;
import com.belronia.quanyunhui.util.SpHelper;

public class AccountSecurityActivity extends BaseMvpActivity<PersonPresenter, PersonModel> implements PersonContract.View, View.OnClickListener {

    private ImageView headerImage;
    private TextView phoneText;
    private ImageView wxStatus, qqStatus, addressStatus;
    /**
     * Loaded once in initView. The call dialog and dial read its tel, so they use the venue as it
     * was saved when the screen opened.
     */
    VenueDetailData venueData;


    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        NewUserData userData = SpHelper.getObject("user_data", NewUserData.class);
        venueData = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
        headerImage = findViewById(R.id.iv_header);
        phoneText = findViewById(R.id.tv_phone_number);
        wxStatus = findViewById(R.id.iv_bind_wx_status);
        qqStatus = findViewById(R.id.iv_bind_qq_status);
        addressStatus = findViewById(R.id.iv_defalt_address_status);

        findViewById(R.id.account_log_out).setOnClickListener(this);
        findViewById(R.id.account_title_back).setOnClickListener(this);
        findViewById(R.id.ll_header).setOnClickListener(this);
        findViewById(R.id.ll_zhuxiao).setOnClickListener(this);
        phoneText.setText(userData.getMobile());

        // The loading dialog stays until onBindStatusSuccess or onResponseError hides it.
        showDialogLoading(R.string.loading);
        presenter.requestBindStatus();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Code 201 matches the request made in showCallDialog.
        if (requestCode == 201) {
            dial(venueData.getTel());
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_log_out:
                showLogoutDialog();
                break;
            case R.id.account_title_back:
                finish();
                break;
            case R.id.ll_header:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.ll_zhuxiao:
                showCallDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        AlertDialog.create(this, AlertDialog.TYPE_CHOICE)
                .setPositiveButton(getResources().getString(R.string.confirm))
                .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContent("确定退出登录？", Gravity.CENTER, 0)
                .setButtonListener(new AlertDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // Saves empty objects rather than removing the keys. If a fresh LoginData
                        // has no token, AuthInterceptor then sends no Authorization header.
                        // client_data is left as it is, so Ac is still sent.
                        SpHelper.saveObject("login_data", new LoginData());
                        SpHelper.saveObject("user_data", new NewUserData());
                        SpHelper.saveObject("defalt_address", new NewAddressData());
                        startActivity(new Intent(AccountSecurityActivity.this, LoginActivity.class));
                        // Finishes MainActivity instances in the stack. This screen then finishes
                        // itself, which leaves LoginActivity on top.
                        ActivityStackManager.getInstance().finishActivitiesOf(new Class[]{MainActivity.class});
                        finish();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showCallDialog() {
        AlertDialog.create(this, AlertDialog.TYPE_CHOICE)
                .setTitleText("提示")
                .setPositiveButton(getResources().getString(R.string.confirm))
                .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContent("注销请拨打电话：" + venueData.getTel(), Gravity.CENTER, 0)
                .setButtonListener(new AlertDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // Checked after the dialog is dismissed. An empty number shows a toast
                        // instead of asking for permission.
                        if (TextUtils.isEmpty(venueData.getTel())) {
                            ToastUtils.showToast(AccountSecurityActivity.this, "号码为空");
                        } else {

                            requestPermission(201, new String[]{Manifest.permission.CALL_PHONE});

                        }
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Opens the dialer with the number filled in; nothing is called until the user confirms.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void onBindStatusSuccess(BindStatusData data) {
        hideDialogLoading();
        // A null result leaves the images as the layout set them.
        if (data != null) {
            // Each flag works the same way: 0 shows the closed image and any other value the open
            // one. For example, is_bind_qq of 2 shows ic_sw_open.
            if (data.getIs_default_address() == 0) {
                addressStatus.setBackgroundResource(R.mipmap.ic_sw_close);
            } else {
                addressStatus.setBackgroundResource(R.mipmap.ic_sw_open);
            }
            if (data.getIs_bind_weixin() == 0) {
                wxStatus.setBackgroundResource(R.mipmap.ic_sw_close);
            } else {
                wxStatus.setBackgroundResource(R.mipmap.ic_sw_open);
            }
            if (data.getIs_bind_qq() == 0) {
                qqStatus.setBackgroundResource(R.mipmap.ic_sw_close);
            } else {
                qqStatus.setBackgroundResource(R.mipmap.ic_sw_open);
            }

        }
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // A 401 sends the user to login and a 402 restarts at the splash screen; both finish this
        // screen. Any other code shows the message as given.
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

    /**
     * These update callbacks belong to the shared PersonContract view and do nothing on this
     * screen.
     */
    @Override
    public void onUpdateNameSuccess(NewUserData data) {
    }

    @Override
    public void onUpdateSexSuccess(NewUserData data) {
    }

    @Override
    public void onUpdateBirthdaySuccess(NewUserData data) {
    }

    @Override
    public void onUploadAvatarSuccess(NewUserData data) {
    }


}
