package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BuyRecordContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyRecordModel implements BuyRecordContract.Model {
    @Override
    public l<ResponseData<List<BuyRecordData>>> fetchBuyRecords(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getBuyRecords(requestBody);
    }
}
