/*
 * Lets a user who signed in through a third party attach a phone number. The user enters a phone
 * number and a code or password, which go to LoginPresenter. On success, the returned login data
 * is saved and a second request binds thirdType and openId, taken from the launching intent. The
 * client mode stored under client_data decides whether the second field asks for an SMS code or a
 * password, and which presenter call is made. When binding succeeds, MainActivity starts and both
 * this screen and LoginActivity's current instance close.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.frame.model.LoginModel;
import com.belronia.quanyunhui.frame.presenter.LoginPresenter;
import com.zackratos.ultimatebarx.library.UltimateBarX;

public class BindPhoneActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    /**
     * Mode string from the stored client data; it stays null when none is stored, and the login
     * branch then takes the non-audit path, because "audit".equals(null) is false.
     */
    String mode;

    private CountDownHelper countDownTimer;

    /**
     * Read from the launching intent's extras in initView, so they are null if those extras are
     * absent; they are only passed on to requestResetPassword.
     */
    String thirdType;
    String openId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        UltimateBarX.with(this).transparent().applyStatusBar();
        viewToolbarDivide.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);

        thirdType = getIntent().getStringExtra("thirdType");
        openId = getIntent().getStringExtra("openId");

        /**
         * 判断手机号的输入位数是否满足11位
         */
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The colour only signals that the trimmed input has 11 characters; the tap
                // handler makes its own check on the untrimmed text.
                if (edt_phone.getText().toString().trim().length() == 11) {
                    tv_getCode.setTextColor(Color.parseColor("#93C644"));
                } else {
                    tv_getCode.setTextColor(Color.parseColor("#979797"));
                }
            }
        });

        /**
         * 根据客户端模式，判断登录的处理逻辑mode:1:development/production(开发模式/产品模式)
         */
        ClientData client = SpHelper.getObject("client_data", ClientData.class);
        if (client != null) {
            mode = client.getMode();
            // development and production set up the screen the same way, while audit hides the
            // get-code label and asks for a password instead; any other mode leaves the layout's
            // defaults.
            switch (mode) {
                case "development":
                    edt_code.setHint("请输入验证码");
                    tv_getCode.setVisibility(View.VISIBLE);
                    break;
                case "production":
                    edt_code.setHint("请输入验证码");
                    tv_getCode.setVisibility(View.VISIBLE);
                    break;
                case "audit":
                    edt_code.setHint("请输入密码");
                    tv_getCode.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick({R.id.tv_getCode, R.id.iv_login, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                /**
                 * 判断手机号非空及位数满足11位，倒数计时距离重新获取验证码
                 */
                String phone = edt_phone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showToast(this, "请正确输入手机号码");
                } else {
                    // A new helper is created on each valid tap and runs the countdown on
                    // tv_getCode while the code request goes out.
                    countDownTimer = new CountDownHelper(tv_getCode, 60, 1);
                    countDownTimer.start();
                    presenter.requestSmsCode(phone);
                }
                break;
            case R.id.iv_login:
                /**
                 * 判断手机号及密码的输入正确
                 */
                String edtPhone = edt_phone.getText().toString();
                String edtCode = edt_code.getText().toString();

                // Checks run in this order: a missing phone number, then a missing code or
                // password (the toast wording follows the mode), and last the 11-character length.
                if (TextUtils.isEmpty(edtPhone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(edtCode)) {
                    if ("audit".equals(mode)) {
                        ToastUtils.showToast(this, "请输入密码");
                    } else {
                        ToastUtils.showToast(this, "请输入验证码");
                    }
                    return;
                }
                // After the returns above, both emptiness tests here always pass, so only the
                // length decides; for example, a 10-digit number reaches the toast below without
                // opening the loading dialog.
                if (!TextUtils.isEmpty(edtPhone) && (edtPhone.length() == 11) && !TextUtils.isEmpty(edtCode)) {

                    showDialogLoading(R.string.loading);
                    // The presenter's names are rotated: requestRegister posts the password login,
                    // requestThirdPartyLogin the SMS-code login, requestResetPassword the binding.
                    if ("audit".equals(mode)) {
                        presenter.requestRegister(edtPhone, edtCode);
                    } else {
                        presenter.requestThirdPartyLogin(edtPhone, edtCode);
                    }
                } else {
                    ToastUtils.showToast(this, "请正确输入手机号码");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData loginData) {
        // Login data is saved before the follow-up request, which then binds the third-party
        // type and openId to this account.
        SpHelper.saveObject("login_data", loginData);
        presenter.requestResetPassword(thirdType, openId);
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // 401 and 402 both end this screen; other errors leave it open with the dialog hidden so
        // the user can try again.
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
            ToastUtils.showToast(this, msg);
        }
    }

    /**
     * This screen takes no action on client-info, SMS-code or plain-login replies, so these
     * callbacks stay empty.
     */
    @Override
    public void onClientInfoSuccess(ClientData clientData) {

    }

    @Override
    public void onSmsCodeSuccess(String message) {

    }

    @Override
    public void onRegisterSuccess(LoginData loginData) {
        // Either success callback leads to the same binding request, so both login paths end in
        // onResetPasswordSuccess.
        SpHelper.saveObject("login_data", loginData);
        presenter.requestResetPassword(thirdType, openId);
    }

    @Override
    public void onResetPasswordSuccess(String message) {
        ToastUtils.showToast(this, "绑定成功");
        // The loading dialog opened at login stays up across both requests and is hidden only here
        // or in onResponseError.
        hideDialogLoading();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Closes the login screen as well, so it is no longer on the back stack behind
        // MainActivity.
        LoginActivity.currentActivity.finish();
        finish();
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {

    }
}
