package com.cyratro.library.mvp;

import e.a.l;

public class RxManager {
    private e.a.u0.b_2 disposables = new e.a.u0.b_2();

    /**
     * 添加订阅
     */
    public <T> void add(l<T> observable, e.a.g1.c_2<T> observer) {
        if (disposables == null) {
            disposables = new e.a.u0.b_2();
        }
        e.a.g1.c_2<T> subscribe = observable
                .c(e.a.e1.b_2.b())
                .a(e.a.s0.d.a_2.a())
                .y()
                .f(observer);
        disposables.b(subscribe);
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
