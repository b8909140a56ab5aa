package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：ShopModel
 * 类用途：Model
 */
public class ShopModel implements ShopContract.Model {
    /**
     * Fetches one page of shop goods. PageSize becomes "page_size" and page becomes "page", both
     * as JSON numbers.
     */
    @Override
    public l<ResponseData<ShopData>> fetchShopList(PostAllVenuesData conditions, String orderT, String propT, int PageSize, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        map.put("order", orderT);
        map.put("prop", propT);
        map.put("page_size", PageSize);
        map.put("page", page);


        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.getShopList(body);
    }

    /**
     * Posts mall_goods_id and quantity to addShopCar. Quantity is not range-checked here, so zero
     * or negative values reach the server unchanged.
     */
    @Override
    public l<ResponseData<String>> modifyShopCar(String id, int quantity) {

        Map<String, Object> map = new HashMap<>();
        map.put("mall_goods_id", id);
        map.put("quantity", quantity);

        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.addShopCar(body);
    }

    @Override
    public l<ResponseData<String>> deleteShopCar(String id) {

        return RetrofitManager.getInstance().api.deleteShopCar(id);
    }

    /**
     * Uses a newly constructed PostAllVenuesData as the conditions and sorts by create_time
     * ascending, so the oldest cart entries come first.
     */
    @Override
    public l<ResponseData<List<ShopCarData>>> fetchShopCarList() {

        Map<String, Object> map = new HashMap<>();
        PostAllVenuesData conditions = new PostAllVenuesData();

        map.put("conditions", conditions);
        map.put("order", "ascending");
        map.put("prop", "create_time");

        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );
        return RetrofitManager.getInstance().api.getShopCarList(body);
    }

    @Override
    public l<ResponseData<ShopDetailData>> fetchShopDetail(String id) {

        return RetrofitManager.getInstance().api.getShopDetail(id);
    }

    /**
     * Unlike modifyShopCar, the id goes to updateShopCar as a separate argument and the body holds
     * only "quantity".
     */
    @Override
    public l<ResponseData<String>> putShopCar(String id, int quantity) {

        Map<String, Object> map = new HashMap<>();
        map.put("quantity", quantity);

        String gsonString = JsonUtils.toJsonString(map);
        d0 body = d0.create(
                x.b("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.updateShopCar(id, body);
    }
}
