/*
 * Sends profile changes for the current user: an avatar upload as multipart form data, a
 * bind-status lookup with no arguments, and three single-field JSON updates. Each update puts one
 * string under one key, serializes the map through JsonUtils into a UTF-8 JSON RequestBody, and
 * returns the matching API Flowable. No state is kept between calls.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.frame.contract.PersonContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 类名：PersonModel
 * 类用途：Model
 */
public class PersonModel implements PersonContract.Model {
    @Override
    public Flowable<ResponseData<NewUserData>> uploadAvatar(File file) {
        //创建MutilpartBody.Builder 对象
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //追加参数
        RequestBody image = RequestBody.create(MediaType
                .parse("image/jpg"), file);

        // The avatar is sent as one form part named file, with the file's own name and an
        // image/jpg content type whatever the file really holds.
        builder.addFormDataPart("file", file.getName(), image);
        //设置类型
        builder.setType(MultipartBody.FORM);
        // setType has to run before build so that the body goes out as multipart/form-data rather
        // than OkHttp's default multipart/mixed.
        MultipartBody multipartBody = builder.build();

        return RetrofitManager.getInstance().api.uploadAvatarImage(multipartBody);
    }

    @Override
    public Flowable<ResponseData<BindStatusData>> fetchBindStatus() {

        return RetrofitManager.getInstance().api.getBindStatus();
    }

    /**
     * Sends the argument under the gender key to updateGender and returns the updated user data.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> postName(String gender) {

        Map<String, Object> map = new HashMap<>();
        map.put("gender", gender);
        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.updateGender(body);
    }

    /**
     * Sends the argument under the date_of_birth key to updateBirthday.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> postSex(String dateOfBirth) {
        Map<String, Object> map = new HashMap<>();
        map.put("date_of_birth", dateOfBirth);
        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.updateBirthday(body);
    }

    /**
     * Sends the argument under the nickname key to updateNickname.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> postBirthday(String nickname) {

        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.updateNickname(body);
    }
}
