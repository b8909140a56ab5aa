/*
 * Defines the model, view and presenter roles for a shop: paged product lists, product detail, and
 * a cart whose entries can be put, modified, deleted and listed. Cart writes all yield a plain
 * String payload, while lists and detail yield typed data. Each Model call returns a Flowable of
 * ResponseData and has a View success callback, alongside onResponseError.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

public interface ShopContract {

    interface Model extends BaseModel {

        /**
         * On top of the shared venue context and ids, it filters by an int typeId and pages with
         * an int page.
         */
        Flowable<ResponseData<ShopData>> fetchShopList(PostAllVenuesData postAllVenuesData, String userId, String venueId, int typeId, int page);

        /**
         * putShopCar and modifyShopCar take the same cardNo and int shopId, so the two differ only
         * in which method is called.
         */
        Flowable<ResponseData<String>> putShopCar(String cardNo, int shopId);

        Flowable<ResponseData<String>> modifyShopCar(String cardNo, int shopId);

        /**
         * Removes cart entries named by a single String ids. fetchShopCarList returns the entries
         * as a list of ShopCarData.
         */
        Flowable<ResponseData<String>> deleteShopCar(String ids);

        Flowable<ResponseData<List<ShopCarData>>> fetchShopCarList();

        Flowable<ResponseData<ShopDetailData>> fetchShopDetail(String id);

    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onShopSuccess(ShopData data);

        void onShopCarSuccess(List<ShopCarData> data);

        void onShopDetailSuccess(ShopDetailData data);

        void onPutShopCarSuccess(String data);

        void onModifyShopCarSuccess(String data);

        void onDeleteShopCarSuccess(String data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void requestShopList(PostAllVenuesData postAllVenuesData, String order, String prop, int pageSize, int page);

        public abstract void requestShopDetail(String id);

        public abstract void requestPutShopCar(String cardNo, int shopId);

        public abstract void requestModifyShopCar(String cardNo, int shopId);

        public abstract void requestDeleteShopCar(String ids);

        public abstract void requestShopCarList();

        @Override
        public void onAttached() {

        }
    }
}
