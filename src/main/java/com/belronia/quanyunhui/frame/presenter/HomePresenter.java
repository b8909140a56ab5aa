/*
 * Loads the data behind the home screen: venue lists and nearby venues, notices, projects,
 * banners, floors, user and VIP details, activities and a device id. Each request method builds
 * the model call for its data and hands it to the inherited rxManager, together with a
 * ResponseDataObserver that wraps a one-off ResponseCallback. On success the callback passes only
 * the payload to the matching view method and drops the response code. On failure it passes the
 * code and message to view.onResponseError, which every method here shares. The class keeps no
 * state of its own, so the inherited model, view and rxManager must be non-null whenever a request
 * method runs.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.HomeContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.util.List;

/**
 * Every request reads model, view and rxManager from the superclass. Calling a method twice starts
 * a second request with a fresh callback, and this class neither reuses nor cancels the earlier
 * one.
 */
public class HomePresenter extends HomeContract.Presenter {
    /**
     * longitude and latitude are both floats, so swapping them still compiles. They go to the
     * model in the order received, longitude first. No range or null check is made here on the
     * sort fields or coordinates.
     */
    @Override
    public void requestAllVenues(PostAllVenuesData postAllVenuesData, String order,String prop, float longitude, float latitude) {
        // The order and prop values reach the model as two separate strings, in that order. Both
        // are String, so swapping them also compiles.
        rxManager.add(model.fetchAllVenues(postAllVenuesData, order,prop, longitude, latitude), new ResponseDataObserver<>(new ResponseCallback<List<VenuesData>>() {
            @Override
            public void onSuccess(int code, List<VenuesData> data) {
                // The list goes to the view exactly as the observer delivers it; nothing here
                // filters, sorts or replaces an empty or null list.
                view.onAllVenuesSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures from all home requests arrive at this one view method with only a code
                // and a message, so when several requests run at once the view cannot tell from
                // the arguments which one failed.
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestNotices(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        // Notices, projects, banners and floors all send the same three values (postAllVenuesData,
        // typeId, priority) to the model in that order, unchecked. They differ only in the model
        // call made and the view method reached.
        rxManager.add(model.fetchNotices(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<NoticeData>>() {
            @Override
            public void onSuccess(int code, List<NoticeData> data) {
                view.onNoticeSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestProjects(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        rxManager.add(model.fetchProjects(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<ProjectData>>() {
            @Override
            public void onSuccess(int code, List<ProjectData> data) {
                view.onAllProjectsSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestCurVenuesDetail() {
        // With no argument, the choice of current venue is left to the model. Its VenueDetailData
        // goes to onCurVenuesDetailSuccess, while requestNearVenues sends the same type to
        // onNearVenuesSuccess.
        rxManager.add(model.fetchCurVenuesDetail(), new ResponseDataObserver<>(new ResponseCallback<VenueDetailData>() {
            @Override
            public void onSuccess(int code, VenueDetailData data) {
                view.onCurVenuesDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestUserInfoHome() {
        // Calls the model's fetchUserInfo, the name MinePresenter.requestUserInfo also uses, but
        // here on the home model and reporting to the home view.
        rxManager.add(model.fetchUserInfo(), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onUserInfoSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestVipFCHome() {
        rxManager.add(model.fetchVipFCHome(), new ResponseDataObserver<>(new ResponseCallback<VipFCData>() {
            @Override
            public void onSuccess(int code, VipFCData data) {
                view.onVipFCSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestFloorDetail(String floorId) {
        // Returns one FloorsData for floorId, the type that requestAllFloors returns as list
        // elements. floorId is not checked for null or empty here.
        rxManager.add(model.fetchFloorDetail(floorId), new ResponseDataObserver<>(new ResponseCallback<FloorsData>() {
            @Override
            public void onSuccess(int code, FloorsData data) {
                view.onFloorDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestNoticeDetails(String noticeId) {
        // The result type is NotificationDetailsData, which differs from the NoticeDetailData that
        // NoticePresenter.requestNoticeDetail delivers.
        rxManager.add(model.fetchNoticeDetails(noticeId), new ResponseDataObserver<>(new ResponseCallback<NotificationDetailsData>() {
            @Override
            public void onSuccess(int code, NotificationDetailsData data) {
                view.onNoticeDetailsSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestProjectDetail(String projectId) {
        // A single ProjectData goes to onProjectsDetailSuccess, a different view method from the
        // onAllProjectsSuccess that requestProjects uses for the list.
        rxManager.add(model.fetchProjectDetail(projectId), new ResponseDataObserver<>(new ResponseCallback<ProjectData>() {
            @Override
            public void onSuccess(int code, ProjectData data) {
                view.onProjectsDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestBanners(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        rxManager.add(model.fetchBanners(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<BannerData>>() {
            @Override
            public void onSuccess(int code, List<BannerData> data) {
                view.onBannerSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestAllFloors(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        rxManager.add(model.fetchAllFloors(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<FloorsData>>() {
            @Override
            public void onSuccess(int code, List<FloorsData> data) {
                view.onAllFloorSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestActivityListHome() {
        // ActivityListRes is forwarded whole, without unwrapping, to onActivityListSuccess.
        rxManager.add(model.fetchActivityListHome(), new ResponseDataObserver<>(new ResponseCallback<ActivityListRes>() {
            @Override
            public void onSuccess(int code, ActivityListRes data) {
                view.onActivityListSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestDeviceId(String phoneId) {
        // phoneId goes to the model unchanged and the String reply is forwarded as is. Nothing
        // here stores it, so a view that needs the device id later must keep it.
        rxManager.add(model.fetchDeviceId(phoneId), new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onDeviceIdSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestNearVenues(float longitude, float latitude) {
        // Coordinates go longitude first, as in requestAllVenues; both are float, so swapped
        // values still compile.
        rxManager.add(model.fetchNearVenues(longitude, latitude), new ResponseDataObserver<>(new ResponseCallback<VenueDetailData>() {
            @Override
            public void onSuccess(int code, VenueDetailData data) {
                view.onNearVenuesSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }
}
