package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.AddressContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.util.List;

/**
 * 类名：AddressPresenter
 * 类用途：Presenter
 */
public class AddressPresenter extends AddressContract.Presenter {
    /**
     * Every request here subscribes the model's call through rxManager. Success goes to one
     * view callback, and any failure goes to view.onResponseError with the server code and
     * message.
     */
    @Override
    public void requestAddressList(PostAllVenuesData conditions, String orderT, String propT) {
        rxManager.add(
                model.fetchAddressList(conditions, orderT, propT),
                new ResponseDataObserver<>(new ResponseCallback<List<NewAddressData>>() {
                    @Override
                    public void onSuccess(int code, List<NewAddressData> data) {
                        view.onAddressListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }

    /**
     * The arguments are forwarded in the exact order the model expects. defaultChecked travels as
     * a String, not a boolean.
     */
    @Override
    public void requestAddAddress(String provinceText, String cityText, String districtText, String receiverName, String phone, String address_details, String defaultChecked) {
        rxManager.add(
                model.postAddress(provinceText, cityText, districtText, receiverName, phone, address_details, defaultChecked),
                new ResponseDataObserver<>(new ResponseCallback<NewAddressData>() {
                    @Override
                    public void onSuccess(int code, NewAddressData data) {
                        view.onAddAddressSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }

    /**
     * includeR is passed to the model unchanged, together with the address id.
     */
    @Override
    public void requestSetDefaultAddress(String id, String includeR) {
        rxManager.add(
                model.postSetDefaultAddress(id,includeR),
                new ResponseDataObserver<>(new ResponseCallback<NewAddressData>() {
                    @Override
                    public void onSuccess(int code, NewAddressData data) {
                        view.onAddressDetailSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }

    /**
     * Takes the same fields as requestAddAddress plus the id of the address being updated, with
     * the id placed first.
     */
    @Override
    public void requestUpdateAddress(String id, String provinceText, String cityText, String districtText, String receiverName, String phone, String address_details, String defaultChecked) {
        rxManager.add(
                model.postUpdateAddress(id,provinceText,cityText,districtText,receiverName,phone,address_details,defaultChecked),
                new ResponseDataObserver<>(new ResponseCallback<NewAddressData>() {
                    @Override
                    public void onSuccess(int code, NewAddressData data) {
                        view.onUpdateAddressSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }

    @Override
    public void requestDeleteAddress(String id) {
        rxManager.add(
                model.deleteAddress(id),
                new ResponseDataObserver<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // The view receives the raw String payload; nothing here parses or checks
                        // it.
                        view.onDeleteAddressSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }
}
