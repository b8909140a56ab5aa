/*
 * Connects the community screens to the model: activity list and details, the user's activity
 * applications, and the VipFC list and detail. Each request method passes the model's Flowable and
 * a ResponseDataObserver to the inherited rxManager; the wrapped ResponseCallback forwards the
 * decoded data to one view method, drops the success code, and reports any failure through
 * view.onResponseError with the server code and message. Nothing is cached, so calling a method
 * twice issues two requests.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.CommunityContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

/**
 * 类名：CommunityPresenter
 * 类用途：Presenter
 */
public class CommunityPresenter extends CommunityContract.Presenter {
    @Override
    public void requestActivityList(int page) {
        // The page number is forwarded untouched; the model decides page size and sort.
        rxManager.add(
                model.fetchActivityList(page),
                new ResponseDataObserver<>(new ResponseCallback<ActivityListRes>() {
                    @Override
                    public void onSuccess(int code, ActivityListRes data) {
                        view.onActivityListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }

    @Override
    public void requestActivityDetails(String id) {
        // Details are fetched by activity id and delivered whole to onActivityDetailsSuccess.
        rxManager.add(
                model.fetchActivityDetails(id),
                new ResponseDataObserver<>(new ResponseCallback<ActivityDetailsRes>() {
                    @Override
                    public void onSuccess(int code, ActivityDetailsRes data) {
                        view.onActivityDetailsSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }

    @Override
    public void requestActivityAppliesList() {
        // Takes no arguments, and the callback is typed as NewUserData, so the view receives that
        // type for the applies list.
        rxManager.add(
                model.fetchActivityAppliesList(),
                new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
                    @Override
                    public void onSuccess(int code, NewUserData data) {
                        view.onActivityAppliesListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }

    @Override
    public void requestActivityApplies(String id) {
        // Given an activity id, the reply is decoded as ActivityAppliesRes and handed to
        // onActivityAppliesSuccess.
        rxManager.add(
                model.fetchActivityApplies(id),
                new ResponseDataObserver<>(new ResponseCallback<ActivityAppliesRes>() {
                    @Override
                    public void onSuccess(int code, ActivityAppliesRes data) {
                        view.onActivityAppliesSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }

    @Override
    public void requestVipFC(int page) {
        // Like the activity list, only the page number is passed; the reply is one VipFCData
        // holding the page.
        rxManager.add(
                model.fetchVipFC(page),
                new ResponseDataObserver<>(new ResponseCallback<VipFCData>() {
                    @Override
                    public void onSuccess(int code, VipFCData data) {
                        view.onVipFCSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }

    @Override
    public void requestVipFCDetail(String id) {
        // The detail reply is decoded as a single VipFCData.RowsDTO, the same row type the list
        // contains, so the view can show it with the same model class.
        rxManager.add(
                model.fetchVipFCDetail(id),
                new ResponseDataObserver<>(new ResponseCallback<VipFCData.RowsDTO>() {
                    @Override
                    public void onSuccess(int code, VipFCData.RowsDTO data) {
                        view.onVipFCDetailSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }
}
