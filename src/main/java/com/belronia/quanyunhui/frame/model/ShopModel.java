/*
 * Wraps the shop and cart network calls: the goods list, goods detail, and the cart's list, add,
 * quantity-change and delete operations. Methods that take more than an id build a HashMap,
 * serialize it with JsonUtils, and send it as a UTF-8 JSON RequestBody. Every method returns the
 * RetrofitManager API Flowable unchanged and keeps no state.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：ShopModel
 * 类用途：Model
 */
public class ShopModel implements ShopContract.Model {
    @Override
    public Flowable<ResponseData<ShopData>> fetchShopList(PostAllVenuesData conditions, String orderT, String propT, int PageSize, int page) {
        // Goods list body: filter, caller-chosen order and prop, and paging through page_size and
        // page, all in one JSON object.
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", conditions);
        map.put("order", orderT);
        map.put("prop", propT);
        map.put("page_size", PageSize);
        map.put("page", page);


        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );


        return RetrofitManager.getInstance().api.queryShopGoods(body);
    }

    @Override
    public Flowable<ResponseData<String>> modifyShopCar(String id, int quantity) {

        // Adding to the cart names the goods by mall_goods_id inside the body, whereas putShopCar
        // passes its id as a separate API argument and sends only the quantity.
        Map<String, Object> map = new HashMap<>();
        map.put("mall_goods_id", id);
        map.put("quantity", quantity);

        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.addCartItem(body);
    }

    @Override
    public Flowable<ResponseData<String>> deleteShopCar(String id) {

        // Deletion takes only the cart item id and sends no body.
        return RetrofitManager.getInstance().api.deleteCartItem(id);
    }

    @Override
    public Flowable<ResponseData<List<ShopCarData>>> fetchShopCarList() {

        Map<String, Object> map = new HashMap<>();
        // A freshly constructed PostAllVenuesData stands for no extra filter, so the cart list is
        // requested in ascending create_time order with no paging fields.
        PostAllVenuesData conditions = new PostAllVenuesData();

        map.put("conditions", conditions);
        map.put("order", "ascending");
        map.put("prop", "create_time");

        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );
        return RetrofitManager.getInstance().api.listShopCart(body);
    }

    @Override
    public Flowable<ResponseData<ShopDetailData>> fetchShopDetail(String id) {

        return RetrofitManager.getInstance().api.getShopGoodsDetail(id);
    }

    @Override
    public Flowable<ResponseData<String>> putShopCar(String id, int quantity) {

        Map<String, Object> map = new HashMap<>();
        // Only the new quantity goes in the body; the item is identified by the id passed beside
        // it to updateCartQuantity.
        map.put("quantity", quantity);

        String gsonString = JsonUtils.toJsonString(map);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), gsonString
        );

        return RetrofitManager.getInstance().api.updateCartQuantity(id, body);
    }
}
