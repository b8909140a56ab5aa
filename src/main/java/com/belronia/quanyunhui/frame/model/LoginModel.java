package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public l<ResponseData<ClientData>> postClientInfo(String cuid, String cv, String[] cdi) {
        Map<String, Object> map = new HashMap<>();
        map.put("cuid", cuid);
        map.put("cv", cv);
        map.put("cdi", cdi);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.postClientInfo(requestBody);
    }

    @Override
    public l<ResponseData<LoginData>> postRegister(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.loginByPassword(requestBody);
    }

    @Override
    public l<ResponseData<String>> postResetPassword(String mobile, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("party", mobile);
        map.put("open_id", newPassword);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.bindThirdParty(requestBody);
    }

    @Override
    public l<ResponseData<LoginData>> postThirdPartyLogin(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", password);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.loginBySmsCode(requestBody);
    }

    @Override
    public l<ResponseData<String>> postSmsCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.sendSmsCode(requestBody);
    }

    @Override
    public l<ResponseData<LoginData>> postLogin(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("party", mobile);
        map.put("open_id", password);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.loginByThirdParty(requestBody);
    }
}
