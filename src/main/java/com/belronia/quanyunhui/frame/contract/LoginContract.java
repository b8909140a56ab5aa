/*
 * Defines the model, view and presenter roles for account entry: password login, registration,
 * password reset, third-party login, SMS code requests and a client info post. Login, registration
 * and third-party login all yield LoginData through separate View callbacks, so a view can tell
 * which path succeeded. Reset and SMS code yield plain Strings. Each Presenter request matches one
 * Model post by name and parameters.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

public interface LoginContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<LoginData>> postLogin(String userName, String pwd);

        /**
         * All three arguments are Strings, with the content passed as an array. How the signature
         * is produced is not part of this contract.
         */
        Flowable<ResponseData<ClientData>> postClientInfo(String timeStamp, String signature, String[] content);

        Flowable<ResponseData<LoginData>> postRegister(String userName, String pwd);

        /**
         * Takes only the new password and a check code, so the account being reset is not chosen
         * through this call's parameters.
         */
        Flowable<ResponseData<String>> postResetPassword(String newPassword, String checkCode);

        /**
         * Uses an openId and a nickName instead of a password. It yields the same LoginData type
         * as postLogin, but reports through onThirdPartyLoginSuccess.
         */
        Flowable<ResponseData<LoginData>> postThirdPartyLogin(String openId, String nickName);

        Flowable<ResponseData<String>> postSmsCode(String phone);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onLoginSuccess(LoginData data);

        void onClientInfoSuccess(ClientData data);

        void onRegisterSuccess(LoginData data);

        void onResetPasswordSuccess(String data);

        void onThirdPartyLoginSuccess(LoginData data);

        void onSmsCodeSuccess(String code);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestLogin(String userName, String pwd);

        public abstract void requestClientInfo(String timeStamp, String signature, String[] content);

        public abstract void requestRegister(String userName, String pwd);

        public abstract void requestResetPassword(String newPassword, String checkCode);

        public abstract void requestThirdPartyLogin(String openId, String nickName);

        public abstract void requestSmsCode(String phone);

        @Override
        public void onAttached() {

        }
    }
}
