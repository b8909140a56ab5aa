/*
 * Defines the model, view and presenter roles for a personal area. It covers user info, image and
 * face updates, VIP membership, members and types, payment renewals, an Alipay account update and
 * Youhui lookup by code. Each Model method returns a Flowable of ResponseData and has its own View
 * success callback, with onResponseError for failures. Several calls take an explicit token
 * alongside userId and venueId, while others, such as fetchUserInfo, take none.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface MineContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<NewUserData>> fetchUserInfo();

        /**
         * Takes a java.io.File plus a token and yields UploadImageBackData. updateFace, by
         * contrast, takes the image as a String.
         */
        Flowable<ResponseData<UploadImageBackData>> uploadImage(File file, String token);

        /**
         * Shares its CurActiveVipData result type with fetchJHMainVip. The View tells them apart
         * only by callback: onCurActiveVipDetailSuccess versus onJHMainVipSuccess.
         */
        Flowable<ResponseData<CurActiveVipData>> fetchCurActiveVip(String token, String userId, String venueId);

        /**
         * Returns one AllMembersData, the same element type that fetchAllMembers returns as a
         * list.
         */
        Flowable<ResponseData<AllMembersData>> addMembers(String cardNo, String vipId, String userId, String venueId);

        /**
         * Takes six String arguments in a row. Passing them in the wrong order still compiles, so
         * keep the declared order: account, id, token, userId, venueId, phone.
         */
        Flowable<ResponseData<UpdateAlipayData>> updateAlipay(String account, String id, String token, String userId, String venueId, String phone);

        /**
         * postNewPay and fetchRenewPay both yield ReNewPayData. postNewPay takes cardNo, vipId and
         * userId, while fetchRenewPay takes only an id.
         */
        Flowable<ResponseData<ReNewPayData>> postNewPay(String cardNo, String vipId, String userId);

        Flowable<ResponseData<CurActiveVipData>> fetchJHMainVip();

        Flowable<ResponseData<List<AllMembersData>>> fetchAllMembers(PostAllVenuesData postAllVenuesData, String token, String userId);

        Flowable<ResponseData<YouhuiData>> fetchYouhuiByCode(String code);

        Flowable<ResponseData<List<AllTypeData>>> fetchAllTypes(PostAllVenuesData postAllVenuesData, String token, String userId);

        Flowable<ResponseData<AllTypeData>> fetchTypeDetail(String id);

        /**
         * Yields NewUserData from a performanceNo, the same payload type as fetchUserInfo and
         * updateFace.
         */
        Flowable<ResponseData<NewUserData>> fetchActiveSecCard(String performanceNo);

        Flowable<ResponseData<ReNewPayData>> fetchRenewPay(String id);

        Flowable<ResponseData<NewUserData>> updateFace(String image);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onUserInfoSuccess(NewUserData data);

        void onUploadImageSuccess(UploadImageBackData data);

        void onCurActiveVipDetailSuccess(CurActiveVipData data);

        void onAddMembersSuccess(AllMembersData data);

        void onUpdateAlipaySuccess(UpdateAlipayData data);

        void onNewPaySuccess(ReNewPayData data);

        void onJHMainVipSuccess(CurActiveVipData data);

        void onAllMembersSuccess(List<AllMembersData> data);

        void onYouhuiByCodeSuccess(YouhuiData data);

        void onAllTypeSuccess(List<AllTypeData> data);

        void onTypeDetailSuccess(AllTypeData data);

        void onActiveSecCardSuccess(NewUserData data);

        void onRenewPaySuccess(ReNewPayData data);

        void onUpdateFaceSuccess(NewUserData data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestUserInfo();

        public abstract void requestUploadImage(File file, String token);

        public abstract void requestCurActiveVip(String token, String userId, String venueId);

        public abstract void requestAddMembers(String cardNo, String id, String token, String userId);

        public abstract void requestUpdateAlipay(String account, String id, String token, String userId, String venueId, String phone);

        public abstract void requestNewPay(String cardNo, String id, String token);

        public abstract void requestJHMainVip();

        public abstract void requestAllMembers(PostAllVenuesData postAllVenuesData, String token, String userId);

        public abstract void requestYouhuiByCode(String code);

        /**
         * Has the same three parameters as requestAllMembers, but pairs with fetchAllTypes, whose
         * result is a list of AllTypeData.
         */
        public abstract void requestAllTypes(PostAllVenuesData postAllVenuesData, String token, String userId);

        public abstract void requestTypeDetail(String id);

        public abstract void requestActiveSecCard(String performanceNo);

        public abstract void requestRenewPay(String id);

        public abstract void requestUpdateFace(String image);

        @Override
        public void onAttached() {

        }
    }
}
