/*
 * Defines the model, view and presenter roles for one BaoMing request. The request sends venue
 * context plus an int projectId and an int venueTime, and returns a BaoMingData. The Presenter's
 * single abstract method takes the same arguments as the Model call. The View gets either
 * onBaoMingSuccess or onResponseError.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

public interface BaoMingContract {

    interface Model extends BaseModel {
        Flowable<ResponseData<BaoMingData>> fetchBaoMing(PostAllVenuesData postAllVenuesData, String userId, String venueId, int projectId, int venueTime);

    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onBaoMingSuccess(BaoMingData data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestBaoMing(PostAllVenuesData postAllVenuesData, String userId, String venueId, int projectId, int venueTime);

        @Override
        public void onAttached() {

        }
    }
}
