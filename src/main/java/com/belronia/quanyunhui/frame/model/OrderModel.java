/*
 * Wraps the order screens' network calls: each method either passes an id straight to one
 * RetrofitManager API call, or first packs its arguments into a JSON request body. The JSON path
 * is the same in every such method: the fields go into a HashMap (or a PostOrderData is used as
 * is), JsonUtils turns it into a string, and that string becomes an application/json RequestBody.
 * No state is kept between calls, and each method returns the API's Flowable unchanged, leaving
 * subscription to the caller.
 */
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

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：OrderModel
 * 类用途：Model
 */
public class OrderModel implements OrderContract.Model {
    /**
     * Venue query body: the filter object goes under conditions, sort direction and field under
     * order and prop, and the caller's position under lng and lat as floats.
     */
    @Override
    public Flowable<ResponseData<List<VenuesData>>> fetchAllVenues(PostAllVenuesData allVenuesData, String orderT, String propT, float lng, float lat) {

        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", orderT);
        map.put("prop", propT);
        map.put("lng", lng);
        map.put("lat", lat);


        String gsonString = JsonUtils.toJsonString(map);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 bytes; the
        // other JSON bodies in these models are built the same way.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.listVenues(body);
    }

    @Override
    public Flowable<ResponseData<WLInfoData>> fetchWLInfo(String id) {

        return RetrofitManager.getInstance().api.getCourierInfo(id);
    }

    /**
     * Cancels the order with the given id through cancelShopOrder; the reply is typed as a single
     * order row, not a status flag.
     */
    @Override
    public Flowable<ResponseData<OrderData.RowsDTO>> deleteOrder(String id) {

        return RetrofitManager.getInstance().api.cancelShopOrder(id);
    }

    @Override
    public Flowable<ResponseData<OrderData.RowsDTO>> completeOrder(String id) {

        return RetrofitManager.getInstance().api.confirmReceipt(id);
    }

    /**
     * Re-payment here only fetches the order's payment info by id; nothing is submitted.
     */
    @Override
    public Flowable<ResponseData<ReOrderPayData>> rePayOrder(String id) {

        return RetrofitManager.getInstance().api.getOrderPayInfo(id);
    }

    @Override
    public Flowable<ResponseData<OrderData.RowsDTO>> fetchOrderDetail(String id) {

        return RetrofitManager.getInstance().api.getOrderDetail(id);
    }

    @Override
    public Flowable<ResponseData<SubmitOrderData>> postOrder(PostOrderData postOrderData) {

        // The whole PostOrderData is serialized directly, with no wrapping map, so its own fields
        // decide the top-level JSON keys.
        String gsonString = JsonUtils.toJsonString(postOrderData);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.submitShopOrder(body);
    }

    @Override
    public Flowable<ResponseData<OrderData>> fetchOrderList(PostAllVenuesData conditions, int page_size, int page) {

        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        // Order lists are always sorted by create_time in descending order; callers only choose
        // the filter and the paging values, which are sent exactly as given.
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", page_size);
        map.put("page", page);
        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.queryShopOrders(body);
    }

    @Override
    public Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(PostAllVenuesData conditions, String orderT, String propT) {

        // Same shape as the venue query but without location or paging fields, so the server is
        // asked for the whole filtered list in one reply.
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        map.put("order", orderT);
        map.put("prop", propT);
        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.listAddresses(body);
    }



}
