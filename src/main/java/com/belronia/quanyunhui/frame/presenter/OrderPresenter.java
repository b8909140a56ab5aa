/*
 * Turns order-screen requests into model calls and routes each result to one matching view method:
 * venues, order list, order detail, delete, complete, re-pay, courier info, order submission and
 * addresses. Each method builds an anonymous ResponseCallback and wraps it in a
 * ResponseDataObserver typed to the same payload. It then hands that observer and the model's
 * stream to rxManager.add. The model, view and rxManager fields are inherited from
 * OrderContract.Presenter. In several methods that take an id, the body decides which model call
 * and view callback run, not the method's own name.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.PostOrderData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.frame.contract.OrderContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.util.List;

/**
 * Each method starts one model request through rxManager.add and returns at once; the view
 * hears back later through a success method or onResponseError. Every failure passes its code and
 * message to onResponseError unchanged, so the view alone decides how to show them.
 */
public class OrderPresenter extends OrderContract.Presenter {
    @Override
    public void requestAllVenues(PostAllVenuesData postAllVenuesData, String order, String prop, float longitude, float latitude) {
        // All go on as given, with no parsing or range check.
        rxManager.add(model.fetchAllVenues(postAllVenuesData, order, prop, longitude, latitude), new ResponseDataObserver<List<VenuesData>>(new ResponseCallback<List<VenuesData>>() {
            // The code argument stops here; the view receives only the venue list.
            @Override
            public void onSuccess(int code, List<VenuesData> data) {
                view.onAllVenuesSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Sends the id to model.deleteOrder and hands the returned order row to onDeleteOrderSuccess;
     * the id is not checked here, so null or empty reaches the model as given.
     */
    @Override
    public void requestWLInfo(String id) {
        // the names are rotated: this one cancels the order (OrderListFragment's delete event)
        rxManager.add(model.deleteOrder(id), new ResponseDataObserver<OrderData.RowsDTO>(new ResponseCallback<OrderData.RowsDTO>() {
            @Override
            public void onSuccess(int code, OrderData.RowsDTO data) {
                view.onDeleteOrderSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Shares the OrderData.RowsDTO payload type with requestWLInfo and requestOrderDetail, so only
     * the view callback that fires tells these three results apart.
     */
    @Override
    public void requestCompleteOrder(String id) {
        // the names are rotated: this one fetches the order detail
        rxManager.add(model.fetchOrderDetail(id), new ResponseDataObserver<OrderData.RowsDTO>(new ResponseCallback<OrderData.RowsDTO>() {
            @Override
            public void onSuccess(int code, OrderData.RowsDTO data) {
                view.onOrderDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Despite its name, this sends the id to model.fetchWLInfo and delivers the WLInfoData payload
     * to onWLInfoSuccess.
     */
    @Override
    public void requestDeleteOrder(String id) {
        rxManager.add(model.fetchWLInfo(id), new ResponseDataObserver<WLInfoData>(new ResponseCallback<WLInfoData>() {
            @Override
            public void onSuccess(int code, WLInfoData data) {
                view.onWLInfoSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Asks model.rePayOrder for payment data for the order id; the ReOrderPayData goes to
     * onRePayOrderSuccess untouched, and this presenter does nothing further with it.
     */
    @Override
    public void requestRePayOrder(String id) {
        rxManager.add(model.rePayOrder(id), new ResponseDataObserver<ReOrderPayData>(new ResponseCallback<ReOrderPayData>() {
            @Override
            public void onSuccess(int code, ReOrderPayData data) {
                view.onRePayOrderSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void submitOrder(PostOrderData data) {
        rxManager.add(model.postOrder(data), new ResponseDataObserver<SubmitOrderData>(new ResponseCallback<SubmitOrderData>() {
            @Override
            public void onSuccess(int code, SubmitOrderData data) {
                // Here data is the SubmitOrderData reply, which shadows the PostOrderData
                // parameter of submitOrder; the posted order cannot be reached by that name inside
                // this callback.
                view.onSubmitOrderSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestOrderList(PostAllVenuesData data, int pageSize, int page) {
        // pageSize and page go to fetchOrderList in this order and unchanged; swapping them changes the
        // request.
        rxManager.add(model.fetchOrderList(data, pageSize, page), new ResponseDataObserver<OrderData>(new ResponseCallback<OrderData>() {
            @Override
            public void onSuccess(int code, OrderData data) {
                // data here is the OrderData page from the reply, not the PostAllVenuesData
                // filter, which this callback parameter shadows.
                view.onOrderListSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * Despite its name, this calls model.completeOrder and reports the returned order row to
     * onCompleteOrderSuccess.
     */
    @Override
    public void requestOrderDetail(String id) {
        rxManager.add(model.completeOrder(id), new ResponseDataObserver<OrderData.RowsDTO>(new ResponseCallback<OrderData.RowsDTO>() {
            @Override
            public void onSuccess(int code, OrderData.RowsDTO data) {
                view.onCompleteOrderSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    /**
     * lat and lng are strings here, unlike the float coordinates of requestAllVenues, and they go
     * to fetchAddressList unparsed.
     */
    @Override
    public void requestAddressList(PostAllVenuesData data, String lat, String lng) {
        rxManager.add(model.fetchAddressList(data, lat, lng), new ResponseDataObserver<List<NewAddressData>>(new ResponseCallback<List<NewAddressData>>() {
            @Override
            public void onSuccess(int code, List<NewAddressData> data) {
                // The address list reaches the view unchanged; the filter argument of the same
                // name is shadowed by this parameter.
                view.onAddressListSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

}
