/*
 * Defines the model, view and presenter roles for editing a profile: avatar upload, name, sex and
 * birthday, plus reading a bind status. Each edit yields NewUserData through its own View
 * callback, and every Model method is wrapped in a Flowable of ResponseData.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

import java.io.File;

public interface PersonContract {
    interface Model extends BaseModel {
        Flowable<ResponseData<NewUserData>> uploadAvatar(File file);

        /**
         * The only read in this contract; it takes no arguments and yields BindStatusData.
         */
        Flowable<ResponseData<BindStatusData>> fetchBindStatus();

        Flowable<ResponseData<NewUserData>> postName(String name);

        Flowable<ResponseData<NewUserData>> postSex(String sex);

        /**
         * sex and birthday are both plain Strings, so the type system does not check their format.
         */
        Flowable<ResponseData<NewUserData>> postBirthday(String birthday);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onUploadAvatarSuccess(NewUserData data);

        void onBindStatusSuccess(BindStatusData data);

        void onUpdateNameSuccess(NewUserData data);

        void onUpdateSexSuccess(NewUserData data);

        void onUpdateBirthdaySuccess(NewUserData data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestUploadAvatar(File avatar);

        public abstract void requestBindStatus();

        public abstract void requestUpdateName(String name);

        public abstract void requestUpdateSex(String sex);

        public abstract void requestUpdateBirthday(String birthday);

        @Override
        public void onAttached() {

        }
    }
}
