/*
 * Defines the model, view and presenter roles for orders. It covers a paged list filtered by an
 * int status, order detail, WLInfo, completing, deleting and repaying an order, and submitting a
 * new order. The address list and venue list fetches repeat the signatures found in
 * AddressContract and HomeContract. Every Model method yields a Flowable of ResponseData and has
 * its own View success callback, with onResponseError as the shared failure route.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.PostOrderData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

public interface OrderContract {
    interface Model extends BaseModel {
        /**
         * Takes both a page and an int status filter. The result is one OrderData, whose nested
         * RowsDTO type is what detail, complete and delete return.
         */
        Flowable<ResponseData<OrderData>> fetchOrderList(PostAllVenuesData postAllVenuesData, int page, int status);

        Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        Flowable<ResponseData<List<VenuesData>>> fetchAllVenues(PostAllVenuesData postAllVenuesData, String order, String prop, float longitude, float latitude);

        /**
         * The only call that takes a single payload object: PostOrderData carries the whole
         * submission, and the result is a SubmitOrderData.
         */
        Flowable<ResponseData<SubmitOrderData>> postOrder(PostOrderData payload);

        Flowable<ResponseData<OrderData.RowsDTO>> fetchOrderDetail(String id);

        Flowable<ResponseData<WLInfoData>> fetchWLInfo(String id);

        /**
         * Completing and deleting both return OrderData.RowsDTO and are keyed by the order's
         * String id.
         */
        Flowable<ResponseData<OrderData.RowsDTO>> completeOrder(String id);

        Flowable<ResponseData<OrderData.RowsDTO>> deleteOrder(String id);

        /**
         * Repaying yields a ReOrderPayData rather than an order row, and its View counterpart is
         * onRePayOrderSuccess.
         */
        Flowable<ResponseData<ReOrderPayData>> rePayOrder(String id);

    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onOrderListSuccess(OrderData data);

        void onOrderDetailSuccess(OrderData.RowsDTO data);

        void onWLInfoSuccess(WLInfoData data);

        void onCompleteOrderSuccess(OrderData.RowsDTO data);

        void onDeleteOrderSuccess(OrderData.RowsDTO data);

        void onRePayOrderSuccess(ReOrderPayData data);

        void onAddressListSuccess(List<NewAddressData> data);

        void onAllVenuesSuccess(List<VenuesData> data);

        void onSubmitOrderSuccess(SubmitOrderData data);

    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void requestOrderList(PostAllVenuesData postAllVenuesData, int page, int status);

        public abstract void requestOrderDetail(String id);

        public abstract void requestWLInfo(String id);

        public abstract void requestCompleteOrder(String id);

        public abstract void requestDeleteOrder(String id);

        public abstract void requestRePayOrder(String id);

        public abstract void requestAddressList(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        public abstract void requestAllVenues(PostAllVenuesData postAllVenuesData, String order, String prop, float longitude, float latitude);

        /**
         * Unlike the other abstract methods, it has no request prefix. By argument and result
         * types it pairs with Model.postOrder and onSubmitOrderSuccess.
         */
        public abstract void submitOrder(PostOrderData payload);

        @Override
        public void onAttached() {

        }
    }
}
