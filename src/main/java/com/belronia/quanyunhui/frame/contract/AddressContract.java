package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * MVP contract for the address screens: the Model issues the calls, the Presenter forwards their
 * results to the View.
 */
public interface AddressContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<List<NewAddressData>>> fetchAddressList(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        /**
         * isDefault is a String here and in the update and set-default calls, so the type does not
         * limit its values.
         */
        Flowable<ResponseData<NewAddressData>> postAddress(String name, String phone, String province, String city, String district, String address, String isDefault);

        /**
         * Same fields as postAddress plus the address id. All are Strings, so a swapped argument
         * still compiles.
         */
        Flowable<ResponseData<NewAddressData>> postUpdateAddress(String id, String name, String phone, String province, String city, String district, String address, String isDefault);

        Flowable<ResponseData<NewAddressData>> postSetDefaultAddress(String id, String isDefault);

        /**
         * Takes ids as one String, while the Presenter's delete request takes a single id.
         */
        Flowable<ResponseData<String>> deleteAddress(String ids);
    }

    interface View extends BaseView {
        /**
         * This one failure callback serves every request in this contract, so it does not say
         * which call failed.
         */
        void onResponseError(int code, String message);

        void onAddressListSuccess(List<NewAddressData> data);

        void onAddAddressSuccess(NewAddressData addressData);

        void onUpdateAddressSuccess(NewAddressData addressData);

        void onAddressDetailSuccess(NewAddressData addressData);

        void onDeleteAddressSuccess(String data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestAddressList(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        public abstract void requestAddAddress(String name, String phone, String province, String city, String district, String address, String isDefault);

        public abstract void requestUpdateAddress(String id, String name, String phone, String province, String city, String district, String address, String isDefault);

        public abstract void requestSetDefaultAddress(String id, String isDefault);

        public abstract void requestDeleteAddress(String id);

        /**
         * Left empty, so starting this presenter sends no request. A subclass that needs data on
         * start must override it.
         */
        @Override
        public void onAttached() {

        }
    }
}
