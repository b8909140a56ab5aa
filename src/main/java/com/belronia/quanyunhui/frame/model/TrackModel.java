/*
 * Fetches one page of track records for the given id, always with an empty filter and newest
 * create_time first, returning the API Flowable unchanged.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.TrackData;
import com.belronia.quanyunhui.frame.contract.TrackContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：TrackModel
 * 类用途：Model
 */
public class TrackModel implements TrackContract.Model {
    @Override
    public Flowable<ResponseData<TrackData>> fetchTrack(String id, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        // The page size is fixed, and is put in the map as a String while page goes in as an int,
        // so the two reach the serializer as different types.
        map.put("page_size", "20");
        map.put("page", page);



        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.queryTrack(id,body);
    }
}
