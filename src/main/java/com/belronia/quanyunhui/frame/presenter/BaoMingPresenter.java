/*
 * Requests one page of BaoMing data with the caller's filter, sort and paging, then passes the
 * result to view.onBaoMingSuccess or the server code and message to view.onResponseError, through
 * the inherited rxManager.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BaoMingContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

/**
 * 类名：BaoMingPresenter
 * 类用途：Presenter
 */
public class BaoMingPresenter extends BaoMingContract.Presenter {
    @Override
    public void requestBaoMing(PostAllVenuesData conditions, String orderT, String propT, int pageSize, int page) {
        // The arguments are forwarded unchanged, so paging rules such as where page counting
        // starts belong to the model and the server.
        rxManager.add(
                model.fetchBaoMing(conditions, orderT, propT, pageSize, page),
                new ResponseDataObserver<>(new ResponseCallback<BaoMingData>() {
                    @Override
                    public void onSuccess(int code, BaoMingData data) {
                        view.onBaoMingSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }

                })
        );
    }
}
