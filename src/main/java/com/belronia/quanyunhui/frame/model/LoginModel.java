/*
 * Builds the account requests: client registration, mobile login, an SMS code request, SMS
 * sign-in, and two calls that send the keys device, party and open_id. Each method writes its
 * arguments into a HashMap under the key names its body uses, serialises the map with
 * JsonUtils.toJsonString and posts it as an application/json UTF-8 body. Parameter names do not
 * always match the keys they fill, so read the put calls, not the signature, when changing one.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.frame.contract.LoginContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {
    /**
     * cdi is a String array, so the map is typed Map<String, Object>, and the whole array goes in
     * as the single value under cdi, next to the strings cuid and cv.
     */
    @Override
    public Flowable<ResponseData<ClientData>> postClientInfo(String cuid, String cv, String[] cdi) {
        Map<String, Object> map = new HashMap<>();
        map.put("cuid", cuid);
        map.put("cv", cv);
        map.put("cdi", cdi);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.registerClient(requestBody);
    }

    @Override
    public Flowable<ResponseData<LoginData>> postRegister(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.login(requestBody);
    }

    /**
     * device is fixed to android. mobile goes under party and newPassword under open_id, and the
     * body is sent through bindAccount.
     */
    @Override
    public Flowable<ResponseData<String>> postResetPassword(String mobile, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("party", mobile);
        map.put("open_id", newPassword);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.bindAccount(requestBody);
    }

    /**
     * The second argument is written under sms_code, so what the caller passes as password is sent
     * as the SMS code value.
     */
    @Override
    public Flowable<ResponseData<LoginData>> postThirdPartyLogin(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", password);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.signIn(requestBody);
    }

    /**
     * The body holds only mobile and is sent through requestSmsCode.
     */
    @Override
    public Flowable<ResponseData<String>> postSmsCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.requestSmsCode(requestBody);
    }

    /**
     * The body uses the same three keys as postResetPassword, with device fixed to android and
     * party and open_id taken from the arguments. It is sent through signInThird instead, and the
     * reply is typed as LoginData.
     */
    @Override
    public Flowable<ResponseData<LoginData>> postLogin(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("device", "android");
        map.put("party", mobile);
        map.put("open_id", password);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.signInThird(requestBody);
    }
}
