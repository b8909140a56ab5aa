/*
 * Defines the model, view and presenter roles for one paged request that loads TrackData for a
 * String id and an int page. requestTrack takes the same parameters as fetchTrack. The View
 * receives either onTrackSuccess or onResponseError with a code and message.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.TrackData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

public interface TrackContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<TrackData>> fetchTrack(String id, int page);

    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onTrackSuccess(TrackData data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestTrack(String id, int page);

        @Override
        public void onAttached() {

        }
    }
}
