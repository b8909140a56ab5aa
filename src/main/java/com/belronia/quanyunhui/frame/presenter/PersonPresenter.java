/*
 * Sends profile changes and the bind-status query through the model and reports each result to one
 * view method, while every failure goes to onResponseError with its code and message. Each request
 * pairs a model stream with a ResponseDataObserver through rxManager.add. In the three text-update
 * methods, the model call and success callback in the body do not follow the method's own name, so
 * the body decides which field is posted.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.frame.contract.PersonContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.io.File;

public class PersonPresenter extends PersonContract.Presenter {
    @Override
    public void requestUploadAvatar(File file) {
        // The diamond lets ResponseDataObserver take NewUserData from the callback's type
        // argument; the file goes to model.uploadAvatar as given.
        rxManager.add(model.uploadAvatar(file), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onUploadAvatarSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestUpdateSex(String sex) {
        // The sex value is sent through model.postBirthday, and the result is reported to
        // onUpdateBirthdaySuccess.
        rxManager.add(model.postBirthday(sex), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
               view.onUpdateBirthdaySuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestUpdateBirthday(String birthday) {
        // The birthday string goes to model.postName, and the result goes to onUpdateNameSuccess.
        rxManager.add(model.postName(birthday), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onUpdateNameSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestUpdateName(String name) {
        // The name goes to model.postSex, and the result goes to onUpdateSexSuccess.
        rxManager.add(model.postSex(name), new ResponseDataObserver<>(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData data) {
                view.onUpdateSexSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

    @Override
    public void requestBindStatus() {
        rxManager.add(model.fetchBindStatus(), new ResponseDataObserver<BindStatusData>(new ResponseCallback<BindStatusData>() {
            @Override
            public void onSuccess(int code, BindStatusData data) {
                view.onBindStatusSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onResponseError(code, message);
            }
        }));
    }

}
