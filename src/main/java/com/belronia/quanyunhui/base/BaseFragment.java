/*
 * Base fragment that mirrors the base activity: it wraps the subclass layout in a shell with an
 * optional toolbar strip and a LoadingLayout overlay, and offers the same loading, error, dialog
 * and permission helpers. The root view is built once and cached, so initView and initData run
 * once per instance even if the view is requested again. The isInit and isVisible flags drive
 * onLazyLoad from both setUserVisibleHint and onHiddenChanged. EventBus registration follows the
 * resume/pause cycle, and startFragment swaps fragments into the host's tab content area and adds
 * them to the back stack.
 */
package com.belronia.quanyunhui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.net.ResponseDataObserver;
import com.belronia.quanyunhui.util.PermissionHelper;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.ui.widget.LoadingDialog;
import com.belronia.quanyunhui.ui.widget.LoadingLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    private Unbinder mBinder;

    private LinearLayout mLlRootLayout, mLlToolbarLayout;

    private LoadingLayout mLoadingLayout;

    private View mBaseView;

    /**
     * Host activity stored in onAttach; the cast there means the fragment must be attached to an
     * Activity.
     */
    protected Activity mContext;

    protected LayoutInflater mInflater; // 布局填充器

    /**
     * Becomes true once onCreateView has returned a view; until then, visibility changes only
     * update isVisible.
     */
    protected boolean isInit = false;

    protected boolean isVisible = false;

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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onBeforeSetContentView();
        mInflater = inflater;
        if (mBaseView == null) {
            int layoutId = initLayout();
            if (layoutId != 0) {
                mBaseView = mInflater.inflate(R.layout.fragment_base, container, false);
                View view = mInflater.inflate(layoutId, container, false);
                mLlRootLayout = mBaseView.findViewById(R.id.ll_root_layout);
                //for loading
                mLoadingLayout = mBaseView.findViewById(R.id.view_loading);
                mLlRootLayout.addView(view, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLoadingLayout.setOnActionPositiveListener(new LoadingLayout.PositiveListener() {
                    @Override
                    public void onPositiveAction() {
                        onActionPositiveClick();
                    }
                });
                mLoadingLayout.setOnActionNegativeListener(new LoadingLayout.NegativeListener() {
                    @Override
                    public void onNegativeAction() {
                        onActionNegativeClick();
                    }
                });
                // A non-zero toolbar layout reveals the toolbar strip in the shell and fills it;
                // with 0 the strip keeps its layout-defined visibility.
                int toolbarId = initToolbar();
                if (toolbarId != 0) {
                    mLlToolbarLayout = mBaseView.findViewById(R.id.ll_toolbar_layout);
                    mLlToolbarLayout.setVisibility(View.VISIBLE);
                    View toolbar = mInflater.inflate(toolbarId, container, false);
                    mLlToolbarLayout.addView(toolbar, new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            mBinder = ButterKnife.bind(this, mBaseView);
            initView(savedInstanceState, mBaseView);
            initData();
        }
        // isVisible is refreshed on every view creation, and isInit is set last so
        // setUserVisibleHint only fires onLazyLoad after a view exists.
        isVisible = getUserVisibleHint();
        isInit = true;
        return mBaseView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onLazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions last only while resumed, paired with the register in onResume, so events
        // sent while paused are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击正向按钮时回调
     */
    protected void onActionPositiveClick() {
        hideLoadingShowDataView();
        initData();
    }

    /**
     * 点击反向按钮时回调
     */
    protected void onActionNegativeClick() {
    }

    protected void initData() {

    }

    protected void onBeforeSetContentView() {
    }

    protected abstract void initView(Bundle savedInstanceState, View view);

    protected abstract int initLayout();

    protected int initToolbar() {
        return 0;
    }

    public void popBackStack() {
        // Pops the host activity's fragment back stack, not this fragment's child stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.isAllGranted(grantResults)) {
            onHasPermissions(requestCode);
        } else {
            onRefusePermissions(requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * 已获得权限
     */
    public void onHasPermissions(int requestCode) {

    }

    protected void onLazyLoad() {

    }

    /**
     * 申请权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        if (PermissionHelper.hasPermissions(mContext, permissions)) { // 已经权限
            onHasPermissions(requestCode);
        } else { // 去申请权限
            List permissionRequest = PermissionHelper.getPermissionsToRequest(mContext, permissions);
            requestPermissions((String[]) permissionRequest.toArray(new String[permissionRequest.size()]),
                    requestCode);
        }
    }

    /**
     * 权限被拒绝
     */
    public void onRefusePermissions(int requestCode) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            onLazyLoad();
        }
    }


    /**
     * 启动一个Fragment
     *
     * @param cls       fragment class
     * @param arguments bundle数据
     */
    public void startFragment(Class<? extends Fragment> cls, Bundle arguments) {
        String tag = cls.getSimpleName();
        boolean isExist = true;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);

        // 如果不存在本地
        if (fragment == null) {
            try {
                fragment = cls.newInstance();
                // A fresh empty Bundle makes getArguments non-null for the putAll merge below.
                fragment.setArguments(new Bundle());
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            isExist = false;
        }
        if (fragment.isAdded()) {
            return;
        }
        if (arguments != null && !arguments.isEmpty()) {
            fragment.getArguments().putAll(arguments);
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (isExist) {
            ft.replace(android.R.id.tabcontent, fragment);
        } else {
            ft.replace(android.R.id.tabcontent, fragment, tag);
        }
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * 隐藏等待中dialog
     */
    public void hideDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShown()) {
            mLoadingDialog.hide();
            mLoadingDialog = null;
        }
    }

    private LoadingDialog mLoadingDialog;

    public void showDialogLoading(@StringRes int msgResId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext, msgResId);
        }
        if (!mLoadingDialog.isShown()) {
            mLoadingDialog.show();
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
        mLoadingLayout.setErrorTextAndIcon(text, iconId);
        mLoadingLayout.setActionNegativeButton(negativeStr);
        mLoadingLayout.setActionPositiveButton(positiveStr);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(1);
    }

    /**
     * 显示无网络View
     */
    public void showNoNetWorkView(String text, int iconId, String positiveStr) {
        mLoadingLayout.setErrorTextAndIcon(text, iconId);
        mLoadingLayout.setActionPositiveButton(positiveStr);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(2);
    }

    /**
     * 显示无网络View
     */
    public void showNoNetWorkView() {
        showNoNetWorkView(getString(R.string.no_network), R.mipmap
                .ic_internet_null, null);
    }

    /**
     * 显示正在加载View
     */
    public void showLoadingView(String loadingText) {
        mLoadingLayout.setLoadingText(loadingText);
        mLlRootLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setStatue(LoadingLayout.STATUS_LOADING);
    }

    /**
     * 显示数据显示View
     */
    public void hideLoadingShowDataView() {
        mLlRootLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setStatue(LoadingLayout.STATUS_HIDDEN);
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
                ToastUtils.showToast(mContext, getString(R.string.http_fail_msg));
            }
        } else if (code == ResponseDataObserver.CODE_TIMEOUT) {
            if (isShowLoadView == 1) {
                showNoNetWorkView(getString(R.string.time_out_msg), R.mipmap
                        .ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.showToast(mContext, getString(R.string.time_out_msg));
            }
        } else {
            ToastUtils.showToast(mContext, msg);
        }
    }
}
