/*
 * Shows the user's purchase records in a ListView, fetched once when the screen opens. initView
 * sets up the adapter and calls BuyRecordPresenter with an empty PostAllVenuesData and a
 * descending create_time sort. The reply arrives in onBuyRecordListSuccess or onResponseError.
 * Only records with a paid time are shown, and there is no paging or refresh.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.BuyRecordContract;
import com.belronia.quanyunhui.frame.model.BuyRecordModel;
import com.belronia.quanyunhui.frame.presenter.BuyRecordPresenter;
import com.belronia.quanyunhui.ui.adapter.BuyRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordActivity extends BaseMvpActivity<BuyRecordPresenter, BuyRecordModel> implements BuyRecordContract.View {

    @BindView(R.id.lv_buy_record)
    ListView lv_buy_record;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    BuyRecordAdapter adapter;

    private String sortOrder = "descending";
    private String sortField = "create_time";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        adapter = new BuyRecordAdapter(this);
        lv_buy_record.setAdapter(adapter);

        PostAllVenuesData postAllVenuesData = new PostAllVenuesData();
        showDialogLoading(R.string.loading);
        // The dialog shown just before this is hidden by whichever callback answers.
        presenter.requestBuyRecords(postAllVenuesData, sortOrder, sortField);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * api接口的错误信息
     *
     * @param code
     * @param msg
     */
    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // 401 leads to LoginActivity and 402 to SplashActivity, and both close this screen; other
        // codes only show the server message.
        if (code == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void onBuyRecordListSuccess(List<BuyRecordData> data) {
        hideDialogLoading();
        if (data != null && data.size() > 0) {
            // Only entries whose paid time is set are kept; for example, from three records with
            // one unpaid, two reach the adapter. If none are paid, the same empty toast appears as
            // for an empty reply, and the adapter is left untouched.
            List<BuyRecordData> paidRecords = new ArrayList<>();
            for (BuyRecordData record : data) {
                if (record.getPaid_time() != null) {
                    paidRecords.add(record);
                }
            }
            if (paidRecords.size() > 0) {
                adapter.setData(paidRecords);
            } else {
                ToastUtils.showToast(BuyRecordActivity.this, "暂无数据");
            }
        } else {
            ToastUtils.showToast(BuyRecordActivity.this, "暂无数据");
        }
    }
}
