/*
 * Lets the user enter a pickup contact's name and phone, pre-filled from the TiHuoPerson object
 * cached under "ti_huo_person". Submitting checks the trimmed input, overwrites that cached object
 * and finishes with result code 121, so the calling screen can read the contact back from the
 * cache. The back button finishes without saving or setting a result.
 */
package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.TiHuoPerson;

public class TiHuoPersonActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_tihuoperson;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // With no cached contact, both fields are set to empty text, so the form starts blank.
        TiHuoPerson tiHuoPerson = SpHelper.getObject("ti_huo_person", TiHuoPerson.class);
        if(tiHuoPerson != null){
            edt_name.setText(tiHuoPerson.getName());
            edt_phone.setText(tiHuoPerson.getPhone());
        }else{
            edt_name.setText("");
            edt_phone.setText("");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_submit:
                String name = edt_name.getText().toString().trim();
                String phone = edt_phone.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, then empty phone,
                // then a length other than 11. Only the length is tested, so an 11-character entry
                // passes and a 10-digit number is rejected.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入提货人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号");
                }else if (phone.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else {
                    TiHuoPerson tiHuoPerson = new TiHuoPerson();
                    tiHuoPerson.setName(name);
                    tiHuoPerson.setPhone(phone);
                    SpHelper.saveObject("ti_huo_person", tiHuoPerson);
                    // Result code 121 carries no Intent data; the saved contact reaches other
                    // screens only through SpHelper.
                    setResult(121);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
