/*
 * Keeps the address list in step with the server. onResume and every change (delete, default
 * switch) request the list sorted by create_time descending, and onAddressListSuccess rebuilds the
 * adapter, finds the default and stores it. Changing the default takes two calls in sequence: the
 * new row is marked "1", then the former default is set to "0", tracked through pendingClearId.
 * The list reloads after the second call, or after the first when there was no former default.
 * Errors hide the loading dialog and drop any pending clear.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.AddressContract;
import com.belronia.quanyunhui.frame.model.AddressModel;
import com.belronia.quanyunhui.frame.presenter.AddressPresenter;
import com.belronia.quanyunhui.ui.adapter.AddressListAdapter;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;
import com.belronia.quanyunhui.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery addresses. Opened from Mine ("fromPage"="mine") it manages them; opened from
 * OrderConfirmActivity a tapped row is handed back with result 120 and extra "choiceAddress".
 * Adding and editing go to AddAddressActivity with "addressData" and "defAddress".
 */
public class AddressActivity extends BaseMvpActivity<AddressPresenter, AddressModel> implements AddressContract.View, View.OnClickListener, AddressListAdapter.AddressActionListener {

    private ListView lv_address;
    private View ll_no_address;
    private AddressListAdapter adapter;
    /**
     * True unless fromPage is exactly "mine", so a missing extra also means pick mode.
     */
    private boolean pickMode;
    /**
     * The default row from the latest list load, or null when none is marked; AddAddressActivity
     * receives it.
     */
    private NewAddressData defaultAddress;
    // id of the former default, cleared after a new default is set
    private String pendingClearId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        pickMode = !"mine".equals(getIntent().getStringExtra("fromPage"));
        lv_address = findViewById(R.id.lv_address);
        ll_no_address = findViewById(R.id.ll_no_address);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_add_address).setOnClickListener(this);
        adapter = new AddressListAdapter(this);
        adapter.setListener(this);
        lv_address.setAdapter(adapter);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode a tap does nothing; edit, delete and default go through the
                // adapter's listener.
                if (pickMode) {
                    Intent intent = new Intent();
                    // The whole NewAddressData row is put in the extra, so it must be Serializable
                    // or Parcelable.
                    intent.putExtra("choiceAddress", adapter.getItem(position));
                    setResult(120, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an address added or edited in AddAddressActivity shows.
        showDialogLoading(R.string.loading);
        presenter.requestAddressList(new PostAllVenuesData(), "descending", "create_time");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_address:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("defAddress", defaultAddress);
                startActivity(intent);
                break;
        }
    }

    /**
     * Tapping the row that is already default does nothing. Otherwise the current default's id is
     * saved before the request, because defaultAddress only changes when the list reloads.
     */
    @Override
    public void setDefault(int position) {
        NewAddressData item = adapter.getItem(position);
        if (item.getIs_default() == 1) {
            return;
        }
        pendingClearId = defaultAddress != null ? defaultAddress.getId() : null;
        showDialogLoading(R.string.loading);
        presenter.requestSetDefaultAddress(item.getId(), "1");
    }

    @Override
    public void editAddress(int position) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("addressData", adapter.getItem(position));
        intent.putExtra("defAddress", defaultAddress);
        startActivity(intent);
    }

    @Override
    public void deleteAddress(int position) {
        // final so the dialog callback keeps the row chosen at tap time rather than a position
        // that might shift after a reload.
        final NewAddressData item = adapter.getItem(position);
        AlertDialog.create(this, AlertDialog.TYPE_CHOICE)
                .setPositiveButton(getResources().getString(R.string.confirm))
                .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContent("确定删除该地址？", Gravity.CENTER, 0)
                .setButtonListener(new AlertDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        showDialogLoading(R.string.loading);
                        // onDeleteAddressSuccess reloads the list, and the list callback hides
                        // this dialog.
                        presenter.requestDeleteAddress(item.getId());
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onAddressListSuccess(List<NewAddressData> data) {
        hideDialogLoading();
        // A null list is treated as empty so the empty view shows.
        if (data == null) {
            data = new ArrayList<>();
        }
        defaultAddress = null;
        // The loop does not break, so if several rows have is_default 1 the last one wins.
        for (NewAddressData address : data) {
            if (address.getIs_default() == 1) {
                defaultAddress = address;
            }
        }
        // AddAddressActivity asks for a default while none is stored.
        SpHelper.saveObject("defalt_address", defaultAddress);
        adapter.setData(data);
        // Exactly one of the list and the empty view is visible.
        lv_address.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        ll_no_address.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * First success, with pendingClearId set: the former default is cleared with "0" and the
     * dialog stays. Next success: the list reloads and the dialog closes. Example: A is default
     * and B is tapped, so B=1, then A=0, then reload.
     */
    public void onSetDefaultAddressSuccess(NewAddressData data) {
        if (pendingClearId != null) {
            String id = pendingClearId;
            // Cleared before the second request, so its success takes the reload branch instead of
            // sending the clear again.
            pendingClearId = null;
            presenter.requestSetDefaultAddress(id, "0");
        } else {
            presenter.requestAddressList(new PostAllVenuesData(), "descending", "create_time");
        }
    }

    @Override
    public void onDeleteAddressSuccess(String data) {
        ToastUtils.showToast(this, "删除成功");
        presenter.requestAddressList(new PostAllVenuesData(), "descending", "create_time");
    }

    /**
     * This screen never requests add, update or detail, so these stay empty.
     */
    @Override
    public void onAddAddressSuccess(NewAddressData addressData) {

    }

    @Override
    public void onUpdateAddressSuccess(NewAddressData addressData) {

    }

    @Override
    public void onAddressDetailSuccess(NewAddressData addressData) {

    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // A failed step leaves no stale id for a later default change. The list is not reloaded on
        // error.
        pendingClearId = null;
        if (code == 401) {
            ToastUtils.showToast(this, "用户信息过期，请重新登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (code == 402) {
            ToastUtils.showToast(this, "服务器异常，请重新登录");
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ToastUtils.showToast(this, message);
        }
    }
}
