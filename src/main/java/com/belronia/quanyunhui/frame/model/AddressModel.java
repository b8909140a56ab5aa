/*
 * Builds the requests for a user's address book: listing addresses, adding or editing one,
 * deleting one, and marking one as the default. Methods that send a body put their arguments into
 * a HashMap, serialise it with JsonUtils.toJsonString and wrap the JSON as an application/json
 * UTF-8 RequestBody. That body is then passed to the shared api object from
 * RetrofitManager.getInstance(), and deleteAddress passes its id straight through. No state is
 * kept between calls, so the methods can run in any order.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.AddressContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressModel implements AddressContract.Model {
    /**
     * The three arguments fill the conditions, order and prop keys. Because conditions holds an
     * object, the map is typed Map<String, Object> and the filter is written as a nested JSON
     * object rather than a string.
     */
    @Override
    public Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listAddresses(requestBody);
    }

    /**
     * Only is_default goes in the body. The address id goes to setDefaultAddress as a separate
     * argument, so it never appears in the JSON.
     */
    @Override
    public Flowable<ResponseData<NewAddressData>> postSetDefaultAddress(String id, String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("is_default", isDefault);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.setDefaultAddress(id, requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> deleteAddress(String id) {
        return RetrofitManager.getInstance().api.deleteAddress(id);
    }

    /**
     * postAddress and postUpdateAddress build the same seven keys, and postUpdateAddress differs
     * only by passing an id to updateAddress. A null argument is still put in the map, since
     * HashMap accepts null values.
     */
    @Override
    public Flowable<ResponseData<NewAddressData>> postAddress(String name, String provinceName, String cityName, String districtName, String address, String tel, String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("province_name", provinceName);
        map.put("city_name", cityName);
        map.put("district_name", districtName);
        map.put("address", address);
        map.put("tel", tel);
        map.put("is_default", isDefault);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.addAddress(requestBody);
    }

    @Override
    public Flowable<ResponseData<NewAddressData>> postUpdateAddress(String id, String name, String provinceName, String cityName, String districtName, String address, String tel, String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("province_name", provinceName);
        map.put("city_name", cityName);
        map.put("district_name", districtName);
        map.put("address", address);
        map.put("tel", tel);
        map.put("is_default", isDefault);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateAddress(id, requestBody);
    }
}
