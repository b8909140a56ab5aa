/*
 * Base screen for the app's activities: onCreate inflates a shared shell layout, puts the subclass
 * content layout under a toolbar, and then calls the initView and initData hooks. The toolbar is
 * either a subclass layout or a built-in left/center/right bar whose clicks go to onLeftClick and
 * onRightClick. The content area and a LoadingLayout overlay swap visibility to show loading,
 * no-data, no-network or content states, and showErrorView picks between these and toasts. Each
 * instance registers with EventBus and the activity stack while it is alive, and every navigation
 * call adds slide animations.
 */
package com.belronia.quanyunhui.base;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.util.StatusBarColorUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.snackbar.SnackBar;
import com.cyratro.library.widget.swipeLayout.SwipeBackActivity;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.net.ResponseDataObserver;
import com.belronia.quanyunhui.util.ActivityStackManager;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.PermissionHelper;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PushReceiveData;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.widget.LoadingDialog;
import com.belronia.quanyunhui.ui.widget.LoadingLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses supply getContentLayoutId and initView, and may override the toolbar, click and
 * permission hooks.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    protected final String TAG = getClass().getSimpleName();

    private Unbinder binder;

    public Toolbar toolbar;

    /**
     * These and the toolbar icon and text fields are looked up only when getToolbarLayoutId
     * returns 0, so they stay null when a custom toolbar layout is used.
     */
    public View leftLayout, centerLayout, rightLayout;

    //View
    private LinearLayout llRootLayout;

    private LoadingLayout loadingLayout;

    public ImageView ivToolbarLeft, ivToolbarRight;

    public TextView tvToolbarRight, tvToolbarTitle;

    public View viewToolbarDivide;

    protected LayoutInflater layoutInflater;

    protected ConnectivityManager connectivityManager;

    //当前登录用户信息
    protected LoginData getLoginData() {
        LoginData data = SpHelper.getObject("login_data", LoginData.class);
        if (data == null) {
            data = new LoginData();
        }
        return data;
    }

    //当前用户信息
    protected NewUserData getUserData() {
        return SpHelper.getObject("user_data", NewUserData.class);
    }

    //是否登陆
    protected boolean isLogin() {
        return SpHelper.getObject("login_data", LoginData.class) != null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses can change window features that must be set
        // before content exists.
        onBeforeSetContentView();
        layoutInflater = getLayoutInflater();
        setContentView(R.layout.activity_base);
        llRootLayout = findViewById(R.id.ll_root_layout);
        //for loading
        loadingLayout = findViewById(R.id.view_loading);
        toolbar = findViewById(R.id.toolbar);
        viewToolbarDivide = findViewById(R.id.view_toolbar_divide);
        // A layout id of 0 means no content is inflated, leaving only the toolbar and the loading
        // overlay.
        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            View contentView = View.inflate(this, layoutId, null);
            llRootLayout.addView(contentView, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (getToolbarLayoutId() != 0) {
            int toolbarId = getToolbarLayoutId();
            if (toolbarId != 0) {
                View toolbarView = View.inflate(this, toolbarId, null);
                toolbar.addView(toolbarView, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .MATCH_PARENT));
            }
        } else {
            // Built-in toolbar branch: the bar is fixed at 48 dp, converted to pixels for this
            // screen's density, and its side areas are wired to the overridable click hooks.
            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.height = StatusBarUtils.dp2px(this, 48.0f);
            toolbar.setLayoutParams(layoutParams);
            leftLayout = findViewById(R.id.left_layout);
            centerLayout = findViewById(R.id.center_layout);
            rightLayout = findViewById(R.id.right_layout);
            ivToolbarLeft = findViewById(R.id.iv_toolbar_left);
            tvToolbarRight = findViewById(R.id.tv_toolbar_right);
            ivToolbarRight = findViewById(R.id.iv_toolbar_right);
            tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
            leftLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClick();
                }
            });

            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
        // Binding happens only after the content and toolbar views are attached, so ButterKnife
        // can find views from both layouts.
        binder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        // Registration, stack push and the two init hooks all follow view setup, so initView and
        // initData can use the toolbar fields and the loading methods.
        ActivityStackManager.getInstance().push(this);
        initView(savedInstanceState);
        initData();

    }

    @Override
    protected void onDestroy() {
        // Teardown reverses onCreate before the framework's own destroy: EventBus, view bindings,
        // then the activity stack.
        EventBus.getDefault().unregister(this);
        binder.unbind();
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 收到需重新登录广播
     *
     * @param message
     */
    @Subscriber(tag = "event_error_authorize")
    public void onErrorAuthorize(String message) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to onLeftClick, so overriding that hook changes both the toolbar back
        // button and the hardware back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
        }
        return false;
    }


    /**
     * 收到展示通知消息SnackBar
     *
     * @param data
     */
    @Subscriber(tag = "event_notify_snackbar")
    public void onNotifySnackBar(final PushReceiveData data) {
        if (data != null) {
            String content = data.getTitle() + "\n" + data.getBody();

            SnackBar.make(getWindow().getDecorView(), content, 0).setAction(getString
                    (R.string.check), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlePushNotice(data);
                }
            }).setMaxLines(2).setAnimationDuration(180).show();
        }
    }

    /**
     * Default left action closes the screen with the slide-right animation from finish.
     */
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.isAllGranted(grantResults)) {
            onPermissionsGranted(requestCode);
        } else {
            ToastUtils.showToastRes(this, R.string.permission_refuse);
            onPermissionsRefused(requestCode);
            PermissionHelper.showPermissionDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {

    }

    protected void onBeforeSetContentView() {
    }

    protected abstract int getContentLayoutId();

    /**
     * Returning non-zero selects a custom toolbar layout and turns the toolbar setter methods
     * below into no-ops.
     */
    protected int getToolbarLayoutId() {
        return 0;
    }

    protected void onBeforeInit() {

    }

    /**
     * 权限被拒绝
     *
     * @param requestCode
     */
    public void onPermissionsRefused(int requestCode) {
    }

    /**
     * 权限已通过
     *
     * @param requestCode
     */
    public void onPermissionsGranted(int requestCode) throws SecurityException {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_COMPLETE) {
            LogUtils.e("appdebug", "Activity:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
        }
    }

    protected void onRightClick() {

    }

    /**
     * 右侧图标
     *
     * @param iconResId 图标资源id
     */
    public void showRightIcon(int iconResId) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            ivToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setVisibility(View.GONE);
            ivToolbarRight.setImageResource(iconResId);
        }
    }

    /**
     * 左侧图标
     *
     * @param iconResId 图标资源id
     */
    public void showLeftIcon(int iconResId) {
        if (getToolbarLayoutId() == 0) {
            leftLayout.setVisibility(View.VISIBLE);
            ivToolbarLeft.setImageResource(iconResId);
        }
    }

    /**
     * 右侧文字
     *
     * @param rightText
     */
    public void showRightText(String rightText) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            ivToolbarRight.setVisibility(View.GONE);
            tvToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setText(rightText);
        }
    }

    /**
     * 设置Toolbar 标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (getToolbarLayoutId() == 0) {
            tvToolbarTitle.setText(title);
        }
    }

    /**
     * 替代toolbar右侧view显示
     *
     * @return
     */
    public View getRightLayout() {
        return rightLayout;
    }

    /**
     * 获取右侧文字View
     *
     * @return
     */
    public TextView getRightTextView() {
        return tvToolbarRight;
    }

    /**
     * 设置右侧文字字体颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        if (getToolbarLayoutId() == 0) {
            tvToolbarRight.setTextColor(color);
        }
    }

    /**
     * 隐藏等待中dialog
     */
    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShown()) {
            loadingDialog.hide();
            loadingDialog = null;
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * An existing dialog is reused as is, so a later call with a different msgResId keeps the
     * first message until hideDialogLoading clears the dialog.
     */
    public void showDialogLoading(@StringRes int msgResId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msgResId);
        }
        if (!loadingDialog.isShown()) {
            loadingDialog.show();
        }
    }


    /**
     * 显示无数据View
     */
    public void showNoDataView(String text, int iconId, String positiveStr) {
        showNoDataView(text, iconId, null, positiveStr);
    }

    /**
     * 显示无数据View
     */
    public void showNoDataView(String text, int iconId, String negativeStr, String positiveStr) {
        loadingLayout.setErrorTextAndIcon(text, iconId);
        loadingLayout.setActionNegativeButton(negativeStr);
        loadingLayout.setActionPositiveButton(positiveStr);
        llRootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(1);
    }

    /**
     * 显示无网络View
     */
    public void showNoNetWorkView() {
        loadingLayout.setErrorTextAndIcon(getString(R.string.no_network), R.mipmap
                .ic_internet_null);
        llRootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(2);
    }

    /**
     * 显示无网络View
     */
    public void showNoNetWorkView(String text, int iconId, String positiveStr) {
        loadingLayout.setErrorTextAndIcon(text, iconId);
        loadingLayout.setActionPositiveButton(positiveStr);
        llRootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(2);
    }

    /**
     * 显示正在加载View
     */
    public void showLoadingView(String loadingText) {
        loadingLayout.setLoadingText(loadingText);
        llRootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(LoadingLayout.STATUS_LOADING);
    }

    /**
     * 显示数据显示View
     */
    public void showDataView() {
        llRootLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setStatue(LoadingLayout.STATUS_HIDDEN);
    }

    /**
     * 显示错误结果view
     *
     * @param code
     * @param msg
     */
    public void showErrorView(int code, String msg) {
        showErrorView(code, msg, 1);
    }

    /**
     * 显示错误结果view
     *
     * @param code           错误码
     * @param msg            错误信息
     * @param isShowLoadView 1 显示刷新界面, 0 显示info
     */
    public void showErrorView(int code, String msg, int isShowLoadView) {
        hideDialogLoading();
        if (code == ResponseDataObserver.CODE_NETWORK_ERROR) {
            if (isShowLoadView == 1) {
                showNoNetWorkView(getString(R.string.http_fail_msg), R.mipmap
                        .ic_internet_null, getString(R.string.refresh));
            } else {
                ToastUtils.showToast(this, getString(R.string.http_fail_msg));
            }
        } else if (code == ResponseDataObserver.CODE_TIMEOUT) {
            if (isShowLoadView == 1) {
                showNoNetWorkView(getString(R.string.time_out_msg), R.mipmap
                        .ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.showToast(this, getString(R.string.time_out_msg));
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(this, msg);
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 状态栏颜色
     * @param alpha 透明度
     */
    public void setStatusBar(@ColorInt int color, int alpha) {
        StatusBarColorUtils.setColor(this, color, alpha);
    }

    /**
     * 点击按钮时回调
     */
    protected void onActionPositiveClick() {
        showDataView();
        initData();
    }

    /**
     * 处理推送消息的查看操作
     *
     * @param pushReceiveData
     */
    private void handlePushNotice(PushReceiveData pushReceiveData) {
        if (pushReceiveData != null) {
            String messageType = pushReceiveData.getMsgType();
            // Switching on a String throws if getMsgType returns null.
            switch (messageType) {
                case "NOTICE":
                    break;
                case "ACTIVITY":
                    String activityId = pushReceiveData.getValue();
                    if (!TextUtils.isEmpty(activityId)) {
                        String[] params = activityId.split(",");
                    }
                    break;
                case "ORDER":
                    break;
                case "INVOICE_ASK_FOR":
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * 获取申请权限
     *
     * @param requestCode
     * @param permissions
     */
    public void requestPermission(int requestCode, String... permissions) {
        if (PermissionHelper.hasPermissions(this, permissions)) { // 已经权限
            onPermissionsGranted(requestCode);
        } else { // 去申请权限
            List permissionRequest = PermissionHelper.getPermissionsToRequest(this, permissions);
            ActivityCompat.requestPermissions(this, (String[]) permissionRequest.toArray(new String[permissionRequest.size()]), requestCode);
        }
    }
}
