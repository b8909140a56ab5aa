/*
 * Form for creating or editing a delivery address: name, phone, region, street detail and a
 * default switch. An "addressData" intent extra switches it into edit mode and pre-fills the form,
 * and "defAddress" carries the current default address. The region comes back from
 * `SelectAreaActivity` through `onActivityResult`. Submit validates the fields, then sends an add
 * or an update through the presenter. If the saved address became the new default, a second update
 * clears the default flag on the old one. `pendingDefault` makes the reply to that second update
 * simply close the screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.frame.contract.AddressContract;
import com.belronia.quanyunhui.frame.model.AddressModel;
import com.belronia.quanyunhui.frame.presenter.AddressPresenter;

import java.util.List;

public class AddAddressActivity extends BaseMvpActivity<AddressPresenter, AddressModel> implements AddressContract.View {
    @BindView(R.id.edt_name) EditText    edt_name;
    @BindView(R.id.tv_title) TextView    tv_title;
    @BindView(R.id.tv_submit) TextView    tv_submit;
    @BindView(R.id.edt_phone) EditText    edt_phone;
    @BindView(R.id.rl_address) RelativeLayout rl_address;
    @BindView(R.id.tv_address) TextView    tv_address;
    @BindView(R.id.edt_address) EditText    edt_address;
    @BindView(R.id.iv_defalt_check) ImageView   iv_defalt_check;
    @BindView(R.id.rl_defalt) RelativeLayout rl_defalt;
    /**
     * Null means add mode; otherwise the address being edited, whose id is used for the update.
     */
    NewAddressData         addressData;
    /**
     * Current default address passed by the caller; its own fields are resent with flag "0" when
     * another address takes over as default.
     */
    NewAddressData defaultAddress;
    ClientData.RegionsDTO  region;
    /**
     * Sent to the presenter as the string "1" or "0".
     */
    String                 defaultFlag    = "0";
    /**
     * The three region names stay empty until edit mode pre-fills them or the picker returns;
     * submit requires all three.
     */
    String                 province = "";
    String                 city = "";
    String                 district = "";
    /**
     * True once the follow-up update that clears the old default has been sent.
     */
    boolean pendingDefault = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        addressData = (NewAddressData) getIntent().getSerializableExtra("addressData");
        defaultAddress = (NewAddressData) getIntent().getSerializableExtra("defAddress");
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if (clientData != null) {
            // Takes the first cached region, so the list must hold at least one entry.
            region = clientData.getRegions().get(0);
        }
        if (addressData != null) {
            edt_name.setText(addressData.getName());
            edt_phone.setText(addressData.getTel());
            edt_address.setText(addressData.getAddress());
            province = addressData.getProvince_name();
            city = addressData.getCity_name();
            district = addressData.getDistrict_name();
            // Names are joined with no separator.
            tv_address.setText(province + city + district);
            tv_address.setTextColor(Color.parseColor("#333333"));
            // Only `is_default` equal to 1 turns the switch on; any other value maps to "0".
            if (addressData.getIs_default() == 1) {
                iv_defalt_check.setBackgroundResource(R.mipmap.ic_sw_open);
                defaultFlag = "1";
            } else {
                iv_defalt_check.setBackgroundResource(R.mipmap.ic_sw_close);
                defaultFlag = "0";
            }
            tv_title.setText("修改地址");
            tv_submit.setText("提交");
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_submit, R.id.rl_address, R.id.rl_defalt})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_submit: {
                String name = edt_name.getText().toString();
                String phone = edt_phone.getText().toString();
                String detail_address = edt_address.getText().toString();
                // Checks run in order; the first failure shows a tip and returns before any
                // request is made.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showTip(this, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showTip(this, "手机号不能为空");
                    return;
                }
                // Only the length is checked: 11 characters pass, 10 or 12 are rejected.
                if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
                    ToastUtils.showTip(this, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                    ToastUtils.showTip(this, "地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(detail_address)) {
                    ToastUtils.showTip(this, "详细地址不能为空");
                    return;
                }
                // With no stored "defalt_address" and the switch off, submit is blocked, so the
                // first saved address has to be marked default.
                NewAddressData defal = SpHelper.getObject("defalt_address", NewAddressData.class);
                if (defal == null && defaultFlag.equals("0")) {
                    ToastUtils.showTip(this, "请设置为默认地址");
                    return;
                }
                showDialogLoading(R.string.loading);
                // Mode is chosen by whether an address came in through the intent.
                if (addressData == null) {
                    presenter.requestAddAddress(name, province, city, district, detail_address, phone, defaultFlag);
                } else {
                    presenter.requestUpdateAddress(addressData.getId(), name, province, city, district, detail_address, phone, defaultFlag);
                }
                break;
            }
            case R.id.rl_address: {
                intent = new Intent(this, SelectAreaActivity.class);
                // The picker's answer is recognised in `onActivityResult` by result code 200, not
                // by this request code.
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.rl_defalt:
                // Toggling only flips the icon and the flag; nothing is sent until submit.
                if (defaultFlag.equals("1")) {
                    iv_defalt_check.setBackgroundResource(R.mipmap.ic_sw_close);
                    defaultFlag = "0";
                } else {
                    iv_defalt_check.setBackgroundResource(R.mipmap.ic_sw_open);
                    defaultFlag = "1";
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the three names in the "p_address", "c_address" and "d_address"
        // extras; they replace the current region.
        if (resultCode == 200) {
            String p_address = data.getStringExtra("p_address");
            String c_address = data.getStringExtra("c_address");
            String d_address = data.getStringExtra("d_address");
            province = p_address;
            city = c_address;
            district = d_address;
            tv_address.setText(p_address + c_address + d_address);
            tv_address.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public void onResponseError(int errorCode, String msg) {
        hideDialogLoading();
        // 401 goes to the login screen and 402 to the splash screen, and both close this form; any
        // other code just shows the server message.
        if (errorCode == 401) {
            ToastUtils.showTip(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (errorCode == 402) {
            ToastUtils.showTip(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showTip(this, msg);
        }
    }

    @Override
    public void onAddressListSuccess(List<NewAddressData> list) {

    }

    @Override
    public void onAddressDetailSuccess(NewAddressData addressData) {

    }

    @Override
    public void onAddAddressSuccess(NewAddressData addressData) {
        hideDialogLoading();
        ToastUtils.showTip(this, "添加成功");
        // A new default address clears the default flag of the previous one
        if (addressData.getIs_default()==1&&defaultAddress != null) {
            pendingDefault = true;
            // `pendingDefault` is set first, so the reply to this update reaches the finishing
            // branch of `onUpdateAddressSuccess`.
            presenter.requestUpdateAddress(defaultAddress.getId(), defaultAddress.getName(), defaultAddress.getProvince_name(), defaultAddress.getCity_name(),
                                   defaultAddress.getDistrict_name(), defaultAddress.getAddress(), defaultAddress.getTel(), "0");
        } else {
            finish();
        }
    }

    @Override
    public void onUpdateAddressSuccess(NewAddressData addressData) {
        // A true flag means this reply belongs to the follow-up clear request, so the screen
        // closes without another toast.
        if(pendingDefault){
            finish();
        }else{
            hideDialogLoading();
            ToastUtils.showTip(this, "修改成功");
            // Closes in three cases: there is no previous default, the edited address is itself
            // the old default, or the edited address is not default. Otherwise the old default is
            // cleared. For example, editing B to be default while A is default sends a second
            // update for A with "0".
            if (defaultAddress==null||addressData.getId().equals(defaultAddress.getId())||addressData.getIs_default()!=1){
                finish();
            }else{
                pendingDefault=true;
                presenter.requestUpdateAddress(defaultAddress.getId(), defaultAddress.getName(), defaultAddress.getProvince_name(), defaultAddress.getCity_name(),
                        defaultAddress.getDistrict_name(), defaultAddress.getAddress(), defaultAddress.getTel(), "0");
            }
        }

    }

    @Override
    public void onDeleteAddressSuccess(String adressId) {

    }

    public void onSetDefaultAddressSuccess(NewAddressData addressData) {

    }
}
