/*
 * Builds the requests for a member's own area: the profile, buying and renewing a membership,
 * discount-code lookup, membership types, sub-members, face and image updates, and recording an
 * Alipay result. Most methods put their arguments into a HashMap, serialise it with
 * JsonUtils.toJsonString and post it as an application/json UTF-8 body through the shared api
 * object. Lookups by id pass the id straight through. uploadImage builds a multipart body instead,
 * with a file part and a folder field. No state is kept between calls.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModel implements MineContract.Model {
    @Override
    public Flowable<ResponseData<NewUserData>> fetchUserInfo() {
        return RetrofitManager.getInstance().api.getProfile();
    }

    /**
     * All three ids go in as strings, and a null salesmanId still adds the key salesman_id with a
     * null value, since HashMap accepts nulls.
     */
    @Override
    public Flowable<ResponseData<ReNewPayData>> postNewPay(String memberGoodsId, String paymentChannel, String salesmanId) {
        Map<String, String> map = new HashMap<>();
        map.put("member_goods_id", memberGoodsId);
        map.put("payment_channel", paymentChannel);
        map.put("salesman_id", salesmanId);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.createMemberOrder(requestBody);
    }

    @Override
    public Flowable<ResponseData<CurActiveVipData>> fetchJHMainVip() {
        return RetrofitManager.getInstance().api.getMember();
    }

    /**
     * The discount code is the only argument passed to getSalesman, and the reply is typed as
     * YouhuiData.
     */
    @Override
    public Flowable<ResponseData<YouhuiData>> fetchYouhuiByCode(String discountCode) {
        return RetrofitManager.getInstance().api.getSalesman(discountCode);
    }

    @Override
    public Flowable<ResponseData<List<AllTypeData>>> fetchAllTypes(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listMemberGoods(requestBody);
    }

    @Override
    public Flowable<ResponseData<AllTypeData>> fetchTypeDetail(String id) {
        return RetrofitManager.getInstance().api.getMemberGoods(id);
    }

    /**
     * The id argument is sent under the key id_card and posted through addSubMember, and the reply
     * is typed as NewUserData.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> fetchActiveSecCard(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id_card", id);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.addSubMember(requestBody);
    }

    /**
     * Only payment_channel is sent. No member_goods_id or salesman_id is given here, unlike
     * postNewPay.
     */
    @Override
    public Flowable<ResponseData<ReNewPayData>> fetchRenewPay(String paymentChannel) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_channel", paymentChannel);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.renewMemberOrder(requestBody);
    }

    /**
     * The faceImage argument is sent as the value of face_id.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> updateFace(String faceImage) {
        Map<String, String> map = new HashMap<>();
        map.put("face_id", faceImage);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateFace(requestBody);
    }

    /**
     * The file part is labelled image/jpg whatever the file holds, it is named after the file's
     * own name, and avatarString fills the folder field. OkHttp reads a File body only when the
     * request is written, so a missing or unreadable file fails at send time, not here.
     * setType(FORM) is needed because the builder's default type is multipart/mixed.
     */
    @Override
    public Flowable<ResponseData<UploadImageBackData>> uploadImage(File file, String avatarString) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        builder.addFormDataPart("folder", avatarString);
        builder.setType(MultipartBody.FORM);
        MultipartBody parts = builder.build();
        return RetrofitManager.getInstance().api.uploadFile(parts);
    }

    /**
     * This builds the same three-key body as the other list calls, sent through listMembers.
     */
    @Override
    public Flowable<ResponseData<List<AllMembersData>>> fetchAllMembers(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listMembers(requestBody);
    }

    /**
     * The name argument is written under nickname. The four values are posted through
     * listSubMembers, and the reply is typed as one AllMembersData.
     */
    @Override
    public Flowable<ResponseData<AllMembersData>> addMembers(String mobile, String name, String id_card, String face_id) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("nickname", name);
        map.put("id_card", id_card);
        map.put("face_id", face_id);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listSubMembers(requestBody);
    }

    /**
     * Three keys are sent: id_card, face_id and venue_id. A null venue_id still adds the key with
     * a null value.
     */
    @Override
    public Flowable<ResponseData<CurActiveVipData>> fetchCurActiveVip(String id_card, String face_id, String venue_id) {
        Map<String, String> map = new HashMap<>();
        map.put("id_card", id_card);
        map.put("face_id", face_id);
        map.put("venue_id", venue_id);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryMasterMember(requestBody);
    }

    /**
     * user_id is not put in the body; it goes to updateAlipay as a separate argument, while the
     * five trade fields go in the JSON. total_amount stays a String, so a value such as 99.00
     * keeps both decimals instead of becoming a number.
     */
    @Override
    public Flowable<ResponseData<UpdateAlipayData>> updateAlipay(String user_id, String out_trade_no, String trade_no, String total_amount, String seller_id, String merchant_order_no) {
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("trade_no", trade_no);
        map.put("total_amount", total_amount);
        map.put("seller_id", seller_id);
        map.put("merchant_order_no", merchant_order_no);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateAlipay(user_id, requestBody);
    }
}
