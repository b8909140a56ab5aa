/*
 * Sends the purchase-record list query: the filter object, sort order and sort field are put into
 * a map, serialised to JSON and posted through listBuyRecords as an application/json UTF-8 body.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BuyRecordContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyRecordModel implements BuyRecordContract.Model {
    /**
     * No page keys are set here, unlike BaoMingModel.fetchBaoMing, so the request carries no
     * page_size or page.
     */
    @Override
    public Flowable<ResponseData<List<BuyRecordData>>> fetchBuyRecords(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listBuyRecords(requestBody);
    }
}
