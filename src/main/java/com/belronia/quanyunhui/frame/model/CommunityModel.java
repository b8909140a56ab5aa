package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.CommunityContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.Map;

public class CommunityModel implements CommunityContract.Model {

    @Override
    public l<ResponseData<NewUserData>> fetchUserInfo() {
        return null;
    }

    @Override
    public l<ResponseData<ActivityListRes>> fetchActivityList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        // A newly constructed PostAllVenuesData is sent, so conditions carry only its default
        // field values.
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getActivityList(requestBody);
    }

    @Override
    public l<ResponseData<VipFCData>> fetchVipFC(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getVipFCList(requestBody);
    }

    @Override
    public l<ResponseData<ActivityDetailsRes>> fetchActivityDetails(String id) {
        return RetrofitManager.getInstance().api.getActivityDetails(id);
    }

    @Override
    public l<ResponseData<ActivityAppliesRes>> fetchActivityApplies(String activityId) {
        // The body holds only activity_id, with no paging or sort keys.
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getActivityApplies(requestBody);
    }

    @Override
    public l<ResponseData<VipFCData.RowsDTO>> fetchVipFCDetail(String fc_activity_id) {
        return RetrofitManager.getInstance().api.getVipFCDetail(fc_activity_id);
    }
}
