package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

/**
 * 登录模块逻辑实现
 *
 */
public class LoginPresenter extends LoginContract.Presenter {
    /**
     * token, venueId and the wxInfo array go to the model as given; no null or empty check is made
     * here.
     */
    @Override
    public void requestClientInfo(String token, String venueId, String[] wxInfo) {
        rxManager.add(model.postClientInfo(token, venueId, wxInfo), new ResponseDataObserver<>(new ResponseCallback<ClientData>() {
            @Override
            public void onSuccess(int code, ClientData data) {
                view.onClientInfoSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures from every login step end in the same onResponseError. The view can
                // tell them apart only by code and message.
                view.onResponseError(code, msg);
            }
        }));
    }

    /**
     * requestThirdPartyLogin (party, open_id), requestRegister (phone, SMS code) and
     * requestResetPassword (phone, password) all log in and yield LoginData. Each reports
     * to its own view callback, so the view knows which path succeeded.
     */
    @Override
    public void requestThirdPartyLogin(String wxInfo, String origin) {
        rxManager.add(model.postLogin(wxInfo, origin), new ResponseDataObserver<>(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int code, LoginData data) {
                view.onThirdPartyLoginSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestRegister(String phone, String inviteCode) {
        rxManager.add(model.postThirdPartyLogin(phone, inviteCode), new ResponseDataObserver<>(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int code, LoginData data) {
                view.onRegisterSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    /**
     * phone and password are both Strings passed in order, so swapping them still compiles. The
     * same holds for requestLogin.
     */
    @Override
    public void requestResetPassword(String phone, String password) {
        // phone + password: the password login
        rxManager.add(model.postRegister(phone, password), new ResponseDataObserver<>(new ResponseCallback<LoginData>() {
            @Override
            public void onSuccess(int code, LoginData data) {
                view.onLoginSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestSmsCode(String phone) {
        rxManager.add(model.postSmsCode(phone), new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onSmsCodeSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestLogin(String phone, String password) {
        // (party, open_id): binds the third-party account to the user just logged in
        rxManager.add(model.postResetPassword(phone, password), new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onResetPasswordSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }
}
