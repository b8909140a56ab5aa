/*
 * Confirmation screen shown after an order is submitted, with three exits: back, return to the
 * shop tab of MainActivity, or open the order list. Each exit finishes this activity so it does
 * not remain beneath the next screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;

public class OrderSubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_back_shop)
    TextView tv_back_shop;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // setFlags replaces the paint's whole flag set with the underline flag, which also clears
        // anti-aliasing. The next line turns anti-aliasing back on, so the order of these two
        // calls matters.
        tv_back_shop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_back_shop.getPaint().setAntiAlias(true); //抗锯齿
    }

    @OnClick({R.id.iv_back, R.id.tv_back_shop, R.id.tv_go_my_order})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_shop:
                Intent intentHome = new Intent(this, MainActivity.class);
                // refresh_home is passed as the string "true", not a boolean, and tab_main_change
                // as a one-element string array. MainActivity must read them with those types.
                intentHome.putExtra("refresh_home", "true");
                intentHome.putExtra("tab_main_change", new String[]{"tab_shop"});
                startActivity(intentHome);
                finish();
                break;
            case R.id.tv_go_my_order:
                startActivity(new Intent(OrderSubmitSuccessActivity.this, OrderListActivity.class));
                finish();
                break;
        }
    }

}
