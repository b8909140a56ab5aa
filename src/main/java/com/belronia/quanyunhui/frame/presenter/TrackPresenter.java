package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.TrackData;
import com.belronia.quanyunhui.frame.contract.TrackContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

/**
 * One request only: fetchTrack gets the id and page unchanged, the TrackData goes to onTrackSuccess,
 * and any failure goes to onResponseError.
 */
public class TrackPresenter extends TrackContract.Presenter {
    @Override
    public void requestTrack(String id, int page) {
        rxManager.add(model.fetchTrack(id, page), new ResponseDataObserver<TrackData>(new ResponseCallback<TrackData>() {
            @Override
            public void onSuccess(int code, TrackData data) {
                view.onTrackSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }
}
