/*
 * Runs the startup screen. It requests runtime permissions on creation, and once they are granted
 * or refused it does one of two things. If no client record is cached under "client_data", it
 * reports device details to the server through the login presenter. Otherwise it goes straight to
 * a delayed navigation step. The server's reply is cached and then triggers that same delayed
 * step. On devices that isMiuiDevice recognises, this step opens system settings unless every
 * listed AppOps operation is allowed. It then chooses the login or main screen from the cached
 * "login_data" token and finishes this activity.
 */
package com.belronia.quanyunhui.ui.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.PermissionHelper;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.frame.model.LoginModel;
import com.belronia.quanyunhui.frame.presenter.LoginPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SplashActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    /**
     * Delay in milliseconds between deciding to leave the splash and running the navigation check
     * in scheduleNavigation; 1000 means one second.
     */
    public static final int SPLASH_DELAY_MILLIS = 1000;

    /**
     * MIUI ID号
     */
    String miuiVersionCodeProp = "ro.miui.ui.version.code";
    /**
     * MIUI 版本名称
     */
    String miuiVersionNameProp = "ro.miui.ui.version.name";

    /**
     * MIUI内存大小
     */
    String miuiStorageProp = "ro.miui.internal.storage";

    /**
     * Version string sent with the device report; the presenter's answer comes back through
     * onClientInfoSuccess or onResponseError.
     */
    private String clientVersion = "android.1.0.4";

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        toolbar.setVisibility(View.GONE);
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        // From API 29 upward the PERMISSIONS_ALL set is requested, and below it PERMISSIONS_MAIN.
        // Both use request code 101, and the granted and refused overrides below carry the startup
        // flow on in the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermission(101, Constants.PERMISSIONS_ALL);
        } else {
            requestPermission(101, Constants.PERMISSIONS_MAIN);
        }
    }

    /**
     * This screen only calls requestClientInfo, so of the contract's callbacks only
     * onClientInfoSuccess and onResponseError have bodies.
     */
    @Override
    public void onRegisterSuccess(LoginData loginData) {

    }

    @Override
    public void onSmsCodeSuccess(String msg) {

    }

    @Override
    public void onLoginSuccess(LoginData loginData) {

    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData data) {

    }

    @Override
    public void onResetPasswordSuccess(String msg) {

    }

    private void reportDeviceInfo() {
        // Brand, model, device, build id and build host are sent in this fixed order, together
        // with the device id and clientVersion.
        String deviceInfo[] = {Build.BRAND, Build.MODEL, Build.DEVICE, Build.ID, Build.HOST};
        presenter.requestClientInfo(CommonUtils.getDeviceId(this), clientVersion, deviceInfo);
    }

    @Override
    public void onClientInfoSuccess(ClientData clientData){
        // Caching the reply under "client_data" is what lets later launches skip reportDeviceInfo
        // in the permission callbacks and go straight to scheduleNavigation.
        SpHelper.saveObject("client_data",clientData);
        scheduleNavigation();
    }

    @Override
    public void onResponseError(int code, String error){
        // Any error, the server's "客户端版本需要升级" too, is shown as a toast and the splash stays:
        // reporting the same version again would only repeat that answer.
        ToastUtils.showToast(this, error);
    }

    private void scheduleNavigation(){
        // The Handler is created on the calling thread, so the check runs on that thread's looper
        // once SPLASH_DELAY_MILLIS has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //仅在 MIUI 上检查 AppOps 权限
                if (isMiuiDevice()) {
                    if (hasAllAppOpsGranted()) {
                        navigateAfterSplash();
                    } else {
                        // When an AppOps operation is ignored, only the general system settings
                        // screen is opened. This activity is not finished, so navigateAfterSplash
                        // does not run in this pass.
                        Intent MiuiIntent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(MiuiIntent);
                    }
                } else {
                    navigateAfterSplash();
                }

            }
        }, SPLASH_DELAY_MILLIS);
    }
    private void navigateAfterSplash() {
        // A missing object or an empty token sends the user to LoginActivity, and any non-empty
        // token goes to MainActivity. Either way finish() takes the splash off the back stack.
        LoginData loginData = SpHelper.getObject("login_data", LoginData.class);
        Intent intent = new Intent();
        if (loginData == null || TextUtils.isEmpty(loginData.getToken())) {
            intent.setClass(SplashActivity.this, LoginActivity.class);
        } else {
            intent.setClass(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }


    /**
     * Returns false at the first of the six operations whose mode is MODE_IGNORED for this
     * package, using the uid from Binder.getCallingUid(). Any other mode lets the check move on to
     * the next operation, so only an explicit ignore counts as not granted.
     */
    public boolean hasAllAppOpsGranted() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        //android:fine_location  定位
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        //android:camera  相机
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_CAMERA, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        //android:read_phone_state  读取手机状态
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_READ_PHONE_STATE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        //android:read_external_storage  外部存储读取
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        //android:write_external_storage  外部存储写入
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        //android:coarse_location  粗略定位
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_COARSE_LOCATION, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED)
            return false;
        return true;
    }

    /**
     * 是否是Miui系统(小米手机)
     *
     * @return true 是
     */
    public boolean isMiuiDevice() {
        // Only a manufacturer string exactly equal to the one tested, case included, goes on to
        // read build.prop from the system root directory. Any other manufacturer returns false
        // without touching the file.
        String manufacturer = android.os.Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if (manufacturer.equals("Xiaomi")) {
            Properties properties = new Properties();
            File file = new File(Environment.getRootDirectory(), "build.prop");
            // If build.prop cannot be opened or read, the stack trace is printed and the device is
            // treated as not matching.
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            //miui版本号非空，则为 MIUI 系统
            return properties.getProperty(miuiVersionCodeProp, null) != null
                    || properties.getProperty(miuiVersionNameProp, null) != null
                    || properties.getProperty(miuiStorageProp, null) != null;
        } else {
            return false;
        }
    }



    //权限申请结束
    @Override
    public void onPermissionsGranted(int requestCode){
        super.onPermissionsGranted(requestCode);
        // A refusal does not stop startup, because this branch is the same in both permission
        // callbacks. With no cached ClientData the device is reported first; otherwise navigation
        // is scheduled directly.
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if(clientData == null){
            //上报设备信息
            reportDeviceInfo();
        }else {
            scheduleNavigation();
        }
    }

    /**
     *拒绝权限申请调用
     */
    @Override
    public void onPermissionsRefused(int requestCode){
        super.onPermissionsRefused(requestCode);
        // Same decision as in onPermissionsGranted, so refused permissions still lead to a device
        // report or to navigation.
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if(clientData == null){
            //上报设备信息
            reportDeviceInfo();
        }else {
            scheduleNavigation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // On return with request code 103, PERMISSIONS_MAIN is checked again. If any
            // permission is still missing it is requested again with code 104; otherwise the
            // device is reported.
            case 103:
                if(!PermissionHelper.hasPermissions(this,Constants.PERMISSIONS_MAIN)){
                    requestPermission(104, Constants.PERMISSIONS_MAIN);
                }else{
                    //上报设备信息
                    reportDeviceInfo();
                }
                break;
        }
    }
}
