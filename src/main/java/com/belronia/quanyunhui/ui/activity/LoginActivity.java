/*
 * Phone sign-in screen with two credential paths plus WeChat and QQ sign-in. initView reads the
 * stored client mode: in "audit" mode the second field takes a password and the get-code link is
 * hidden, otherwise it takes an SMS code. onClick checks the agreement box, the phone and the
 * code, shows a loading dialog and passes the request to the presenter, which answers through the
 * LoginContract.View callbacks below. The success callbacks store the LoginData under "login_data"
 * and replace this screen with MainActivity. Third-party sign-in runs through authListener, and
 * the fields thirdPartyType and openId carry its state into onResponseError.
 */
package com.belronia.quanyunhui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.frame.model.LoginModel;
import com.belronia.quanyunhui.frame.presenter.LoginPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zackratos.ultimatebarx.library.UltimateBarX;

import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.iv_login)
    ImageView iv_login;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;
    /**
     * Replaced by a new helper on every valid get-code tap, so it only ever holds the latest
     * countdown.
     */
    private CountDownHelper countDownTimer;
    /**
     * Starts false and is flipped only by the ll_agree row; every login path returns early with a
     * toast while it is false.
     */
    boolean agreed = false;
    /**
     * Stays null when no client data is stored, and onClick then treats the login as non-audit
     * (SMS code).
     */
    String mode;
    /**
     * Holds "weixin", "qq" or null, and decides in onResponseError whether an error opens phone
     * binding or shows a toast.
     */
    String thirdPartyType;
    /**
     * The "uid" from the last completed WeChat/QQ authorization, forwarded to BindPhoneActivity.
     */
    String openId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Public static reference, overwritten each time an instance runs initView.
        currentActivity = this;
        UltimateBarX.with(this)
                .transparent()
                .applyStatusBar();
        viewToolbarDivide.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // Disables swipe-back, so the login screen cannot be dismissed by dragging from an edge.
        setDragEdge(SwipeBackLayout.DragEdge.NONE);
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the colour changes: for example "13800138000" (11 characters after
                // trimming) turns the link green, and a twelfth character turns it grey again. A
                // tap on the link checks the untrimmed length itself.
                if (edt_phone.getText().toString().trim().length() == 11) {
                    tv_getCode.setTextColor(Color.parseColor("#93C644"));
                } else {
                    tv_getCode.setTextColor(Color.parseColor("#979797"));
                }
            }
        });
        ClientData mAppClient = SpHelper.getObject("client_data", ClientData.class);
        if (mAppClient != null) {
            mode = mAppClient.getMode();
            // A stored mode other than these three leaves the hint and the get-code link as the
            // layout defines them.
            switch (mode) {
                case "production":
                    edt_code.setHint("请输入验证码");
                    tv_getCode.setVisibility(View.VISIBLE);
                    break;
                case "development":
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the social SDK finish the WeChat/QQ authorization and call
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_wx_login, R.id.iv_qq_login, R.id.iv_login, R.id.ll_agree, R.id.tv_getCode, R.id.tv_yhxy, R.id.tv_yszc})
    public void onClick(View view) {
        thirdPartyType = null; // set again below only for a WeChat/QQ login: other errors are shown, not sent to binding
        switch (view.getId()) {
            case R.id.iv_login:
                String phone = edt_phone.getText().toString();
                String code = edt_code.getText().toString();
                // The checks run in this order and the first one that fails shows its toast and
                // returns. For example, with the box checked, phone "1380013" and code "1234",
                // both emptiness checks pass and the length check ends with "请正确输入手机号码".
                if (!agreed) {
                    ToastUtils.show(this, "请先勾选用户协议和隐私政策");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    if ("audit".equals(mode)) {
                        ToastUtils.show(this, "请输入密码");
                    } else {
                        ToastUtils.show(this, "请输入验证码");
                    }
                    return;
                }
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    if (!TextUtils.isEmpty(code)) {
                        // The dialog stays up until one of the success callbacks or
                        // onResponseError hides it.
                        showDialogLoading(R.string.loading);
                        // The presenter's names are rotated: requestRegister posts the password
                        // login, requestThirdPartyLogin the SMS-code login.
                        if ("audit".equals(mode)) {
                            presenter.requestRegister(phone, code);
                        } else {
                            presenter.requestThirdPartyLogin(phone, code);
                        }
                    }
                } else {
                    ToastUtils.show(this, "请正确输入手机号码");
                }

                break;
            case R.id.tv_getCode:
                phone = edt_phone.getText().toString();
                // The raw, untrimmed text must be exactly 11 characters long.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    // The countdown starts before the request is sent, and onResponseError does
                    // not stop it, so a failed send still makes the user wait.
                    countDownTimer = new CountDownHelper(tv_getCode, 60, 1);
                    countDownTimer.start();
                    presenter.requestSmsCode(phone);
                } else {
                    ToastUtils.show(this, "请正确输入手机号码");
                }
                break;
            case R.id.tv_yhxy:
                // Both links open YinSiActivity, and only the "article" extra tells them apart.
                Intent agreementIntent = new Intent(LoginActivity.this, YinSiActivity.class);
                agreementIntent.putExtra("article", "agreement");
                startActivity(agreementIntent);
                break;
            case R.id.tv_yszc:
                Intent privacyIntent = new Intent(LoginActivity.this, YinSiActivity.class);
                privacyIntent.putExtra("article", "privacy");
                startActivity(privacyIntent);
                break;
            case R.id.ll_agree:
                // Toggles the flag and keeps the checkbox image in step with it.
                if (!agreed) {
                    iv_agree.setBackgroundResource(R.mipmap.ic_pay_check);
                    agreed = true;
                } else {
                    iv_agree.setBackgroundResource(R.mipmap.ic_pay_uncheck);
                    agreed = false;
                }
                break;
            case R.id.iv_wx_login:
                if (!agreed) {
                    ToastUtils.show(this, "请先勾选用户协议和隐私政策");
                    return;
                }
                // Set before authorization so that a later presenter error routes to phone
                // binding. Because onClick clears this field on every tap, a tap on any bound view
                // in between makes the error a plain toast.
                thirdPartyType = "weixin";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_qq_login:
                if (!agreed) {
                    ToastUtils.show(this, "请先勾选用户协议和隐私政策");
                    return;
                }
                thirdPartyType = "qq";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        hideDialogLoading();
        // A 401 opens a new LoginActivity on top without finishing this one. A 402 goes to
        // SplashActivity and finishes this screen.
        if (errorCode == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, LoginActivity.class);
            startActivity(intent);
        } else if (errorCode == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // a failed third-party login leads to binding a phone number
            if (!TextUtils.isEmpty(thirdPartyType) && thirdPartyType.equals("weixin")) {
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("thirdType", "weixin");
                intent.putExtra("openId", openId);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(thirdPartyType) && thirdPartyType.equals("qq")) {
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("thirdType", "qq");
                intent.putExtra("openId", openId);
                startActivity(intent);
            } else {
                ToastUtils.show(this, errorMsg);
            }
        }
    }

    @Override
    public void onClientInfoSuccess(ClientData clientData) {

    }

    /**
     * This callback and the two below behave identically: toast, hide the dialog, persist the
     * session, open MainActivity and finish.
     */
    @Override
    public void onLoginSuccess(LoginData loginData) {
        ToastUtils.show(this, "登录成功");
        hideDialogLoading();
        SpHelper.saveObject("login_data", loginData);
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRegisterSuccess(LoginData loginData) {
        ToastUtils.show(this, "登录成功");
        hideDialogLoading();
        SpHelper.saveObject("login_data", loginData);
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSmsCodeSuccess(String msg) {
        ToastUtils.show(this, "发送成功");
    }

    @Override
    public void onResetPasswordSuccess(String msg) {

    }

    @Override
    public void onThirdPartyLoginSuccess(LoginData loginData) {
        ToastUtils.show(this, "登录成功");
        hideDialogLoading();
        SpHelper.saveObject("login_data", loginData);
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public static Activity currentActivity;
    /**
     * Receives the social SDK's authorization result. Only onComplete sends a request to the
     * server, and the other callbacks just toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Saved before the request so that onResponseError can still forward it if the server
            // rejects the login.
            openId = data.get("uid");
            // Matched by the enum's name. Any other platform gets no dialog and no request.
            if (platform.toString().equals("WEIXIN")) {
                showDialogLoading(R.string.loading);
                presenter.requestLogin("weixin", data.get("uid")); // rotated name: posts the third-party login
            } else if (platform.toString().equals("QQ")) {
                showDialogLoading(R.string.loading);
                presenter.requestLogin("qq", data.get("uid"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // No loading dialog has been shown at this stage, so a long toast with the throwable's
            // message is all that happens.
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
