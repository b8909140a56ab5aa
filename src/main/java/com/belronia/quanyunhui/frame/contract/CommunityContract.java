/*
 * Defines the model, view and presenter roles for a community screen covering VipFC listings,
 * activity lists and details, and activity applies. Each Model fetch returns a Flowable of
 * ResponseData, and each Presenter request has a matching fetch with the same parameters. Each
 * payload type has its own View success callback, and onResponseError is the common failure route.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

public interface CommunityContract {
    interface Model extends BaseModel {

        /**
         * Venue ids here are int, unlike the String venueId taken by the list fetches in other
         * contracts, so callers must convert before calling.
         */
        Flowable<ResponseData<VipFCData>> fetchVipFC(int venueId);

        Flowable<ResponseData<ActivityListRes>> fetchActivityList(int venueId);

        Flowable<ResponseData<ActivityDetailsRes>> fetchActivityDetails(String id);

        /**
         * Takes no arguments and yields a NewUserData rather than a list type. Its View
         * counterpart is onActivityAppliesListSuccess.
         */
        Flowable<ResponseData<NewUserData>> fetchActivityAppliesList();

        Flowable<ResponseData<ActivityAppliesRes>> fetchActivityApplies(String id);

        /**
         * Returns a single VipFCData.RowsDTO, the nested type inside the VipFCData that fetchVipFC
         * returns, so listing and detail share one row class.
         */
        Flowable<ResponseData<VipFCData.RowsDTO>> fetchVipFCDetail(String id);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onVipFCSuccess(VipFCData data);

        void onActivityListSuccess(ActivityListRes data);

        void onActivityDetailsSuccess(ActivityDetailsRes data);

        void onActivityAppliesSuccess(ActivityAppliesRes data);

        void onActivityAppliesListSuccess(NewUserData data);

        void onVipFCDetailSuccess(VipFCData.RowsDTO data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }

        public abstract void requestVipFC(int venueId);

        public abstract void requestActivityList(int venueId);

        public abstract void requestActivityDetails(String id);

        public abstract void requestActivityAppliesList();

        public abstract void requestActivityApplies(String id);

        public abstract void requestVipFCDetail(String id);
    }
}
