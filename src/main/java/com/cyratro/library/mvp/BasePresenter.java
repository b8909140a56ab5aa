/*
 * Holds a presenter's view, model and RxManager; attach stores view and model before calling
 * onAttached, and detach disposes every subscription made through rxManager.
 */
package com.cyratro.library.mvp;

import android.content.Context;

/**
 * P与V连接基类
 */
public abstract  class BasePresenter<M,V> {

    public Context context;
    public M model;
    public V view;
    public RxManager rxManager = new RxManager();


    public void attach(V view,M model){
        this.view = view;
        this.model = model;
        onAttached();
    }

    public abstract void onAttached();


    public void detach(){
        rxManager.clear();
    }

}
