package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BaoMingContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.Map;

public class BaoMingModel implements BaoMingContract.Model {
    @Override
    public l<ResponseData<BaoMingData>> fetchBaoMing(PostAllVenuesData allVenuesData, String descending, String create_time, int page_size, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        map.put("page_size", page_size);
        map.put("page", page);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getBaoMingList(requestBody);
    }
}
