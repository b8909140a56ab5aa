/*
 * Requests the buy record list with the caller's filter and sort through the inherited rxManager,
 * then passes the list to the view on success or the server code and message to
 * view.onResponseError on failure.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BuyRecordContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.ResponseDataObserver;

import java.util.List;

/**
 * 类名：BuyRecordPresenter
 * 类用途：Presenter
 */
public class BuyRecordPresenter extends BuyRecordContract.Presenter {
    @Override
    public void requestBuyRecords(PostAllVenuesData allVenuesData, String orderT, String propT) {
        // No paging arguments exist here, so each call asks for the whole filtered list, and a new
        // call does not cancel earlier ones in this class.
        rxManager.add(
                model.fetchBuyRecords(allVenuesData,orderT,propT),
                new ResponseDataObserver<>(new ResponseCallback<List<BuyRecordData>>() {
                    @Override
                    public void onSuccess(int code, List<BuyRecordData> data) {
                        view.onBuyRecordListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onResponseError(code, msg);
                    }
                })
        );
    }
}
