/*
 * Runs the shop screens' network calls: goods list, goods detail, cart list, adding to the cart,
 * and changing and deleting cart lines. Each method registers the model's stream with a
 * ResponseDataObserver through rxManager.add. Its callback sends the payload to a single view
 * method, or the code and message to onResponseError. The three cart-write methods get back only a
 * String payload, which is passed to the view unread.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.util.List;

public class ShopPresenter extends ShopContract.Presenter {
    @Override
    public void requestShopList(PostAllVenuesData data, String order, String prop, int pageSize, int page) {
        // data, order, prop, pageSize and page reach fetchShopList in this order and unchanged.
        rxManager.add(model.fetchShopList(data, order, prop, pageSize, page), new ResponseDataObserver<ShopData>(new ResponseCallback<ShopData>() {
            @Override
            public void onSuccess(int code, ShopData data) {
                // data here is the ShopData reply; it shadows the PostAllVenuesData filter
                // parameter of the same name.
                view.onShopSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestShopDetail(String id) {
        // The id goes to model.fetchShopDetail unchanged, and the ShopDetailData reaches
        // onShopDetailSuccess as received.
        rxManager.add(model.fetchShopDetail(id), new ResponseDataObserver<ShopDetailData>(new ResponseCallback<ShopDetailData>() {
            @Override
            public void onSuccess(int code, ShopDetailData data) {
                view.onShopDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestShopCarList() {
        // Takes no arguments, so which cart lines come back depends only on what the model sends.
        rxManager.add(model.fetchShopCarList(), new ResponseDataObserver<List<ShopCarData>>(new ResponseCallback<List<ShopCarData>>() {
            @Override
            public void onSuccess(int code, List<ShopCarData> data) {
                view.onShopCarSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Neither this method nor requestModifyShopCar range-checks count, so zero or a negative value
     * reaches the model unchanged.
     */
    @Override
    public void requestPutShopCar(String id,int count) {
        // adds the goods to the cart: the model's modifyShopCar posts {mall_goods_id, quantity}
        rxManager.add(model.modifyShopCar(id, count), new ResponseDataObserver<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The String payload is handed to the view without being read or parsed.
                view.onPutShopCarSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * This calls model.putShopCar while requestPutShopCar calls model.modifyShopCar, so follow the
     * bodies, not the names, when changing either one.
     */
    @Override
    public void requestModifyShopCar(String id,int count) {
        // changes a cart line's quantity: the model's putShopCar puts {quantity} to the cart id
        rxManager.add(model.putShopCar(id, count), new ResponseDataObserver<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onModifyShopCarSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestDeleteShopCar(String id) {
        rxManager.add(model.deleteShopCar(id), new ResponseDataObserver<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onDeleteShopCarSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }
}
