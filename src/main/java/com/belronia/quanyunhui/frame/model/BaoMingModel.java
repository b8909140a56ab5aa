/*
 * Builds the paged query for sign-up records. The filter, sort order, sort field, page_size and
 * page go into one JSON body, which is sent through queryApplies, and the api's Flowable is
 * returned unchanged.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BaoMingContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class BaoMingModel implements BaoMingContract.Model {
    /**
     * page_size and page are boxed ints, so they go in as numbers rather than strings. A call with
     * page_size 10 and page 2 puts exactly 10 and 2 next to the filter.
     */
    @Override
    public Flowable<ResponseData<BaoMingData>> fetchBaoMing(PostAllVenuesData allVenuesData, String descending, String create_time, int page_size, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        map.put("page_size", page_size);
        map.put("page", page);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryApplies(requestBody);
    }
}
