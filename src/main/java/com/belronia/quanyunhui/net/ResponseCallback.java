/*
 * Subclasses must implement the typed onSuccess and the message onFailure; the ResponseData
 * overloads and lifecycle hooks are no-ops.
 */
package com.belronia.quanyunhui.net;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(int eCode, T data);
    public abstract void onFailure(int eCode, String message);
    public void onFailure(int eCode, ResponseData data){ }
    public void onSuccess(int eCode, ResponseData data){ }
    public void onStart() { }
    public void onCompleted() { }

}
