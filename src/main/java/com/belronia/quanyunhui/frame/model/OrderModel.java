package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.PostOrderData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.frame.contract.OrderContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：OrderModel
 * 类用途：Model
 */
public class OrderModel implements OrderContract.Model {
    /**
     * Builds the venue query from filter conditions, sort direction, sort field and the caller's
     * position, then posts it as one JSON object.
     */
    @Override
    public l<ResponseData<List<VenuesData>>> fetchAllVenues(PostAllVenuesData allVenuesData, String orderT, String propT, float l, float l2) {

        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", orderT);
        map.put("prop", propT);
        // The first float is sent as "lng" and the second as "lat", so callers must pass longitude
        // before latitude.
        map.put("lng", l);
        map.put("lat", l2);


        // HashMap keeps no key order, so the JSON fields may come out in any order and the server
        // has to read them by name.
        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.getAllVenues(body);
    }

    /**
     * The id is passed straight through with no null or empty check, as in the other id-only calls
     * below.
     */
    @Override
    public l<ResponseData<WLInfoData>> fetchWLInfo(String id) {

        return RetrofitManager.getInstance().api.getWLInfo(id);
    }

    @Override
    public l<ResponseData<OrderData.RowsDTO>> deleteOrder(String id) {

        return RetrofitManager.getInstance().api.deleteOrder(id);
    }

    @Override
    public l<ResponseData<OrderData.RowsDTO>> completeOrder(String id) {

        return RetrofitManager.getInstance().api.completeOrder(id);
    }

    @Override
    public l<ResponseData<ReOrderPayData>> rePayOrder(String id) {

        return RetrofitManager.getInstance().api.rePayOrder(id);
    }

    @Override
    public l<ResponseData<OrderData.RowsDTO>> fetchOrderDetail(String id) {

        return RetrofitManager.getInstance().api.getOrderDetail(id);
    }

    /**
     * The PostOrderData object itself is serialized as the body, not wrapped in a map, so its
     * fields become the top-level JSON keys.
     */
    @Override
    public l<ResponseData<SubmitOrderData>> postOrder(PostOrderData postOrderData) {

        String gsonString = JsonUtils.toJsonString(postOrderData);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.submitOrder(body);
    }

    /**
     * The order list is always sorted newest first by create_time; only the conditions and the
     * paging change between calls.
     */
    @Override
    public l<ResponseData<OrderData>> fetchOrderList(PostAllVenuesData conditions, int page_size, int page) {

        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", page_size);
        map.put("page", page);
        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.getOrderList(body);
    }

    /**
     * No paging keys are sent here, so the address list comes back as one list in the order the
     * caller chooses.
     */
    @Override
    public l<ResponseData<List<NewAddressData>>> fetchAddressList(PostAllVenuesData conditions, String orderT, String propT) {

        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        map.put("order", orderT);
        map.put("prop", propT);
        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.getAddressList(body);
    }



}
