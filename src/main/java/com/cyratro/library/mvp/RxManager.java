/*
 * Groups RxJava subscriptions so they can all be dropped at once. add runs the Flowable on the io
 * scheduler, delivers items on the Android main thread, drops items the subscriber has not
 * requested yet, and keeps the returned subscriber in a CompositeDisposable; clear disposes that
 * composite, cancelling every subscription added so far.
 */
package com.cyratro.library.mvp;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

public class RxManager {
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 添加订阅
     */
    public <T> void add(Flowable<T> observable, ResourceSubscriber<T> observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResourceSubscriber<T> subscribe = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribeWith(observer);
        disposables.add(subscribe);
    }

    /**
     * 取消
     */
    public void clear() {
        if (disposables != null && !disposables.isDisposed()) {
            // 取消所有的订阅
            disposables.dispose();
        }
    }
}
