/*
 * Defines the model, view and presenter roles for loading a list of BuyRecordData for a user and a
 * venue. requestBuyRecords takes the same three arguments as fetchBuyRecords, whose Flowable
 * yields a ResponseData wrapping the list. The View has onBuyRecordListSuccess for the list and
 * onResponseError for a code and message.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

public interface BuyRecordContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<List<BuyRecordData>>> fetchBuyRecords(PostAllVenuesData postAllVenuesData, String userId, String venueId);

    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onBuyRecordListSuccess(List<BuyRecordData> data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestBuyRecords(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        @Override
        public void onAttached() {

        }
    }
}
