/*
 * Defines the model, view and presenter roles for a home screen. It loads banners, notices,
 * floors, projects, venues, activity and VipFC summaries, user info and a device id. Four list
 * fetches share one parameter shape: a PostAllVenuesData plus userId and venueId Strings. The
 * detail fetches take a single String id. Every Model method returns a Flowable of ResponseData,
 * and the View has one success callback per result plus onResponseError for failures.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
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
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.util.List;

public interface HomeContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<List<BannerData>>> fetchBanners(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        /**
         * Takes no venue or user arguments, unlike fetchBanners. VipFCData and ActivityListRes are
         * the same types CommunityContract fetches per int venue id.
         */
        Flowable<ResponseData<VipFCData>> fetchVipFCHome();

        Flowable<ResponseData<ActivityListRes>> fetchActivityListHome();

        Flowable<ResponseData<ProjectData>> fetchProjectDetail(String id);

        Flowable<ResponseData<List<NoticeData>>> fetchNotices(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        Flowable<ResponseData<NewUserData>> fetchUserInfo();

        Flowable<ResponseData<List<FloorsData>>> fetchAllFloors(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        Flowable<ResponseData<List<ProjectData>>> fetchProjects(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        Flowable<ResponseData<NotificationDetailsData>> fetchNoticeDetails(String id);

        /**
         * Takes no arguments, so the caller does not pick which venue counts as current.
         */
        Flowable<ResponseData<VenueDetailData>> fetchCurVenuesDetail();

        /**
         * Parameter order is latitude then longitude, the reverse of fetchAllVenues. Both are
         * float, so swapping them by mistake still compiles.
         */
        Flowable<ResponseData<VenueDetailData>> fetchNearVenues(float latitude, float longitude);

        /**
         * order and prop are plain Strings that the type does not constrain. Here longitude comes
         * before latitude, and both are float rather than double.
         */
        Flowable<ResponseData<List<VenuesData>>> fetchAllVenues(PostAllVenuesData postAllVenuesData, String order, String prop, float longitude, float latitude);

        Flowable<ResponseData<FloorsData>> fetchFloorDetail(String id);

        /**
         * Takes a uid and yields a plain String payload, whose View counterpart is
         * onDeviceIdSuccess.
         */
        Flowable<ResponseData<String>> fetchDeviceId(String uid);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onBannerSuccess(List<BannerData> data);

        void onVipFCSuccess(VipFCData data);

        void onActivityListSuccess(ActivityListRes data);

        /**
         * The name is plural, but it carries one ProjectData, the result type of
         * fetchProjectDetail.
         */
        void onProjectsDetailSuccess(ProjectData data);

        void onNoticeSuccess(List<NoticeData> data);

        void onUserInfoSuccess(NewUserData data);

        void onAllVenuesSuccess(List<VenuesData> data);

        void onAllFloorSuccess(List<FloorsData> data);

        void onAllProjectsSuccess(List<ProjectData> data);

        void onNoticeDetailsSuccess(NotificationDetailsData data);

        void onCurVenuesDetailSuccess(VenueDetailData data);

        void onNearVenuesSuccess(VenueDetailData data);

        void onFloorDetailSuccess(FloorsData data);

        void onDeviceIdSuccess(String data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestBanners(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        public abstract void requestVipFCHome();

        public abstract void requestActivityListHome();

        public abstract void requestProjects(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        /**
         * Pairs with Model.fetchUserInfo, which takes no arguments, just as MineContract's
         * requestUserInfo does.
         */
        public abstract void requestUserInfoHome();

        public abstract void requestNotices(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        public abstract void requestAllFloors(PostAllVenuesData postAllVenuesData, String userId, String venueId);

        public abstract void requestAllVenues(PostAllVenuesData postAllVenuesData, String order, String prop, float longitude, float latitude);

        public abstract void requestCurVenuesDetail();

        public abstract void requestNoticeDetails(String id);

        public abstract void requestNearVenues(float latitude, float longitude);

        public abstract void requestFloorDetail(String id);

        public abstract void requestProjectDetail(String id);

        public abstract void requestDeviceId(String uid);

        /**
         * Empty, so nothing runs on attach unless a subclass overrides it.
         */
        @Override
        public void onAttached() {

        }
    }
}
