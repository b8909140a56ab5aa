/*
 * Success receives only the payload, without a code; the start and complete hooks default to
 * no-ops.
 */
package com.belronia.quanyunhui.net;

public abstract class ResponseExtCallback<T> {

    public abstract void onSuccess(T data);
    public abstract void onFailure(int eCode, String message);
    public void onStart() { }
    public void onCompleted() { }

}
