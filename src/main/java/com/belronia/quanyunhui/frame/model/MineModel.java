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

import e.a.l;

import h.d0;
import h.x;
import h.y;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModel implements MineContract.Model {
    @Override
    public l<ResponseData<NewUserData>> fetchUserInfo() {
        return RetrofitManager.getInstance().api.getUserInfo();
    }

    @Override
    public l<ResponseData<ReNewPayData>> postNewPay(String memberGoodsId, String paymentChannel, String salesmanId) {
        Map<String, String> map = new HashMap<>();
        map.put("member_goods_id", memberGoodsId);
        map.put("payment_channel", paymentChannel);
        map.put("salesman_id", salesmanId);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.createMemberOrder(requestBody);
    }

    @Override
    public l<ResponseData<CurActiveVipData>> fetchJHMainVip() {
        return RetrofitManager.getInstance().api.getCurrentActiveVip();
    }

    @Override
    public l<ResponseData<YouhuiData>> fetchYouhuiByCode(String discountCode) {
        return RetrofitManager.getInstance().api.getDiscountByCode(discountCode);
    }

    @Override
    public l<ResponseData<List<AllTypeData>>> fetchAllTypes(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getAllTypes(requestBody);
    }

    @Override
    public l<ResponseData<AllTypeData>> fetchTypeDetail(String id) {
        return RetrofitManager.getInstance().api.getTypeDetail(id);
    }

    @Override
    public l<ResponseData<NewUserData>> fetchActiveSecCard(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id_card", id);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateIdCard(requestBody);
    }

    @Override
    public l<ResponseData<ReNewPayData>> fetchRenewPay(String paymentChannel) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_channel", paymentChannel);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.renewMember(requestBody);
    }

    @Override
    public l<ResponseData<NewUserData>> updateFace(String faceImage) {
        Map<String, String> map = new HashMap<>();
        map.put("face_id", faceImage);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateFace(requestBody);
    }

    @Override
    public l<ResponseData<UploadImageBackData>> uploadImage(File file, String avatarString) {
        y.a_2 builder = new y.a_2();
        // Every upload is labelled image/jpg whatever the file's extension. The form field is
        // named file and carries file.getName() as its file name.
        d0 fileBody = d0.create(x.b("image/jpg"), file);
        builder.a("file", file.getName(), fileBody);
        // avatarString is sent as the folder field.
        builder.a("folder", avatarString);
        builder.a(y.j);
        y parts = builder.a();
        return RetrofitManager.getInstance().api.uploadImage(parts);
    }

    @Override
    public l<ResponseData<List<AllMembersData>>> fetchAllMembers(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getAllMembers(requestBody);
    }

    @Override
    public l<ResponseData<AllMembersData>> addMembers(String mobile, String name, String id_card, String face_id) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("nickname", name);
        map.put("id_card", id_card);
        map.put("face_id", face_id);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.addMember(requestBody);
    }

    @Override
    public l<ResponseData<CurActiveVipData>> fetchCurActiveVip(String id_card, String face_id, String venue_id) {
        Map<String, String> map = new HashMap<>();
        map.put("id_card", id_card);
        map.put("face_id", face_id);
        map.put("venue_id", venue_id);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.activateVip(requestBody);
    }

    @Override
    public l<ResponseData<UpdateAlipayData>> updateAlipay(String user_id, String out_trade_no, String trade_no, String total_amount, String seller_id, String merchant_order_no) {
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("trade_no", trade_no);
        map.put("total_amount", total_amount);
        map.put("seller_id", seller_id);
        map.put("merchant_order_no", merchant_order_no);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateAlipayResult(user_id, requestBody);
    }
}
