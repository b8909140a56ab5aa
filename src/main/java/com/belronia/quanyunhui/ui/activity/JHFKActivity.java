/*
 * Screen with an 18-character identity-number field and an activate button. initView hides the
 * inherited toolbar and divider and sets a white status bar. A tap on the button checks the
 * trimmed input, shows a loading dialog and calls presenter.requestActiveSecCard; the outcome
 * comes back through onActiveSecCardSuccess or onResponseError, and each of them hides the dialog.
 * Of the MineContract.View callbacks, only those two have code here.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;

import java.util.List;

public class JHFKActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.edt_id_card)
    EditText edt_id_card;

    @BindView(R.id.ll_now_active)
    LinearLayout ll_now_active;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jhfk;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The bar is made transparent first, then given a white color.
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // toolbar and viewToolbarDivide are inherited from BaseMvpActivity; hiding them leaves the
        // layout's own back button as the way out.
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
    }

    /**
     * Like the other empty callbacks below, this does nothing when the presenter invokes it.
     */
    @Override
    public void onAllMembersSuccess(List<AllMembersData> allMembers) {

    }

    @Override
    public void onUserInfoSuccess(NewUserData userInfo) {

    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData activeVipInfo) {

    }

    @Override
    public void onNewPaySuccess(ReNewPayData payData) {

    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> allTypeData) {

    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData youhuiData) {

    }

    @Override
    public void onAddMembersSuccess(AllMembersData allMembersData) {

    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData alipayData) {

    }

    @Override
    public void onRenewPaySuccess(ReNewPayData payData) {

    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData activeVipData) {

    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData imageData) {

    }

    @Override
    public void onUpdateFaceSuccess(NewUserData newUserData) {

    }

    @Override
    public void onTypeDetailSuccess(AllTypeData allTypeData) {

    }

    @OnClick({R.id.iv_back, R.id.ll_now_active})
    public void onClick(View v) {
        // Both ids are wired to this one method by the @OnClick annotation, so the switch routes
        // on the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_now_active:
                // trim() makes input that is only spaces count as empty, e.g. "   " gives "" and
                // shows the first toast.
                String identityCard = edt_id_card.getText().toString().trim();
                if (TextUtils.isEmpty(identityCard)) {
                    ToastUtils.show(this, "请先填写身份证号码");
                    return;
                }
                // Only the length is checked, not the characters: 17 or 19 characters show the
                // second toast, while any 18 characters are sent.
                if (identityCard.length() != 18) {
                    ToastUtils.show(this, "请正确填写身份证号码");
                    return;
                }
                // Shown before the request; onActiveSecCardSuccess or onResponseError must run to
                // hide it.
                showDialogLoading(R.string.loading);
                presenter.requestActiveSecCard(identityCard);
                break;
        }
    }

    @Override
    public void onActiveSecCardSuccess(NewUserData newUserData) {
        hideDialogLoading();
        Intent intent = new Intent(JHFKActivity.this, MainActivity.class);
        // "refresh_home" is sent as the String "true", not a boolean, and "tab_main_change" as a
        // one-element String array.
        intent.putExtra("refresh_home", "true");
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
        // Finishing removes this screen, so Back from MainActivity does not return to it.
        finish();
    }

    @Override
    public void onResponseError(int code, String message) {
        // Hidden before branching, so the dialog is dismissed for every code.
        hideDialogLoading();
        // 401 opens LoginActivity and 402 opens SplashActivity, each finishing this screen; any
        // other code only toasts the server's message and stays.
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
}
