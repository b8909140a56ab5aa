/*
 * Runs the requests behind the user's own pages: profile and face image, image upload, member
 * lists and adding members, card types, VIP status, coupons, payments and payout account details.
 * Each method hands a model call to the inherited rxManager with a ResponseDataObserver. Its
 * callback sends the payload alone to one view method on success, and the code and message to
 * view.onResponseError on failure. Several methods share a result type yet report to different
 * view methods, so the view method, not the data type, tells which request finished. Image upload
 * and face update are separate calls, and this class does not chain them.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.io.File;
import java.util.List;

/**
 * Holds no fields; model, view and rxManager come from the superclass. Each call starts its own
 * request without waiting for or cancelling an earlier one.
 */
public class MinePresenter extends MineContract.Presenter {
    @Override
    public void requestActiveSecCard(String id) {
        // NewUserData comes back from three methods here (activating the second card, user info
        // and face update), each reporting to its own view method.
        rxManager.add(model.fetchActiveSecCard(id), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onActiveSecCardSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestAllTypes(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        // postAllVenuesData, typeId and priority reach the model in this order, unchecked.
        // requestAllMembers sends the same three values the same way.
        rxManager.add(model.fetchAllTypes(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<AllTypeData>>() {
            @Override
            public void onSuccess(int code, List<AllTypeData> data) {
                view.onAllTypeSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestJHMainVip() {
        rxManager.add(model.fetchJHMainVip(), new ResponseDataObserver<>(new ResponseCallback<CurActiveVipData>() {
            @Override
            public void onSuccess(int code, CurActiveVipData data) {
                view.onCurActiveVipDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestUserInfo() {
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
    public void requestUpdateFace(String fileId) {
        // fileId is passed on as a plain String; nothing here checks that it came from a prior
        // upload.
        rxManager.add(model.updateFace(fileId), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onUpdateFaceSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestUploadImage(File file, String type) {
        // The File and type go to the model as given. This class does not check that the file
        // exists or is readable; any such failure surfaces only through onFailure.
        rxManager.add(model.uploadImage(file, type), new ResponseDataObserver<>(new ResponseCallback<UploadImageBackData>() {
            @Override
            public void onSuccess(int code, UploadImageBackData data) {
                view.onUploadImageSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestTypeDetail(String typeId) {
        // Yields one AllTypeData for typeId, the type whose list requestAllTypes returns.
        rxManager.add(model.fetchTypeDetail(typeId), new ResponseDataObserver<>(new ResponseCallback<AllTypeData>() {
            @Override
            public void onSuccess(int code, AllTypeData data) {
                view.onTypeDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestYouhuiByCode(String couponCode) {
        // The coupon code is forwarded unchanged; an empty or null code is not rejected here.
        rxManager.add(model.fetchYouhuiByCode(couponCode), new ResponseDataObserver<>(new ResponseCallback<YouhuiData>() {
            @Override
            public void onSuccess(int code, YouhuiData data) {
                view.onYouhuiByCodeSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestRenewPay(String orderID) {
        // Renewal and new payment both yield ReNewPayData but go to onRenewPaySuccess and
        // onNewPaySuccess respectively.
        rxManager.add(model.fetchRenewPay(orderID), new ResponseDataObserver<>(new ResponseCallback<ReNewPayData>() {
            @Override
            public void onSuccess(int code, ReNewPayData data) {
                view.onRenewPaySuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestAllMembers(PostAllVenuesData postAllVenuesData, String typeId, String priority) {
        rxManager.add(model.fetchAllMembers(postAllVenuesData, typeId, priority), new ResponseDataObserver<>(new ResponseCallback<List<AllMembersData>>() {
            @Override
            public void onSuccess(int code, List<AllMembersData> data) {
                view.onAllMembersSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestNewPay(String id, String vipId, String orderPrice) {
        // orderPrice stays a String. It is not parsed or range-checked here, so a value such as
        // "0" or "-1" reaches the model as is.
        rxManager.add(model.postNewPay(id, vipId, orderPrice), new ResponseDataObserver<>(new ResponseCallback<ReNewPayData>() {
            @Override
            public void onSuccess(int code, ReNewPayData data) {
                view.onNewPaySuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestAddMembers(String token, String openId, String faceUrl, String userName) {
        // The four String arguments go to the model in the order listed; since all are String,
        // swapping two of them still compiles.
        rxManager.add(model.addMembers(token, openId, faceUrl, userName), new ResponseDataObserver<>(new ResponseCallback<AllMembersData>() {
            @Override
            public void onSuccess(int code, AllMembersData data) {
                view.onAddMembersSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestCurActiveVip(String venueId, String typeId, String priority) {
        // venueId, typeId and priority reach the model in this order, without checks.
        rxManager.add(model.fetchCurActiveVip(venueId,typeId,priority), new ResponseDataObserver<>(new ResponseCallback<CurActiveVipData>() {
            @Override
            public void onSuccess(int code, CurActiveVipData data) {
                view.onJHMainVipSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }

    @Override
    public void requestUpdateAlipay(String deposit_no, String sec_pwd, String alipay_no, String alipay_name, String amount, String remark) {
        // Six String arguments, including a secondary password and an amount, go to the model in
        // exactly this order. Any two can be swapped without a compile error, and none is
        // validated or parsed here.
        rxManager.add(model.updateAlipay(deposit_no, sec_pwd, alipay_no, alipay_name, amount, remark), new ResponseDataObserver<>(new ResponseCallback<UpdateAlipayData>() {
            @Override
            public void onSuccess(int code, UpdateAlipayData data) {
                view.onUpdateAlipaySuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code,msg);
            }
        }));
    }
}
