/*
 * Binds BuyVipActivity's layout: it looks up 19 views by id, assigns them to the activity's
 * fields, and attaches a click listener to 6 of them that forwards every click to the activity's
 * single onClick(View). The 6 clickable views are also kept in this object's own fields, so
 * unbind() can detach their listeners after it has nulled the activity's fields. The constructor
 * must run before the activity touches any bound field, and unbind() may be called only once per
 * binding.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses it to tell whether the bindings are
     * still live.
     */
    private BuyVipActivity activity;

    /**
     * References held only so unbind() can remove the click listeners; the activity's own fields
     * may be nulled separately.
     */
    private View youhuiCodeView;
    private View backView;
    private View shopPhoneView;
    private View wxView;
    private View zfbView;
    private View payView;

    @UiThread
    public BuyVipActivity_ViewBinding(BuyVipActivity buyVipActivity) {
        // Uses the window's decor view as the lookup root, so every id must be somewhere in the
        // activity's content hierarchy.
        this(buyVipActivity, buyVipActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyVipActivity buyVipActivity = this.activity;
        if (buyVipActivity != null) {
            // Cleared first so that any later unbind() call fails with the exception below instead
            // of nulling fields a second time.
            this.activity = null;
            buyVipActivity.ll_vips = null;
            buyVipActivity.rl_youhui_code = null;
            buyVipActivity.tv_title = null;
            buyVipActivity.iv_back = null;
            buyVipActivity.iv_header = null;
            buyVipActivity.tv_name = null;
            buyVipActivity.tv_vip_end_time = null;
            buyVipActivity.tv_shop_phone = null;
            buyVipActivity.rl_scan_youhui = null;
            buyVipActivity.rl_youhui_code_price = null;
            buyVipActivity.ll_youhui_code_view = null;
            buyVipActivity.tv_youhui_code = null;
            buyVipActivity.tv_youhui_money = null;
            buyVipActivity.rl_wx = null;
            buyVipActivity.rl_zfb = null;
            buyVipActivity.iv_wx_pay_check = null;
            buyVipActivity.iv_zfb_pay_check = null;
            buyVipActivity.tv_scan_youhui = null;
            buyVipActivity.payBtn = null;
            // Removing each listener releases the anonymous listener, which holds the activity, so
            // the view no longer keeps it reachable.
            this.youhuiCodeView.setOnClickListener(null);
            this.youhuiCodeView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.shopPhoneView.setOnClickListener(null);
            this.shopPhoneView = null;
            this.wxView.setOnClickListener(null);
            this.wxView = null;
            this.zfbView.setOnClickListener(null);
            this.zfbView = null;
            this.payView.setOnClickListener(null);
            this.payView = null;
            return;
        }
        // Reached only on a second unbind(), because the first call has already set activity to
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BuyVipActivity_ViewBinding(final BuyVipActivity buyVipActivity, View view) {
        this.activity = buyVipActivity;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is missing or the view is not a LinearLayout.
        buyVipActivity.ll_vips = Utils.findRequiredViewAsType(view, R.id.ll_vips, "field 'll_vips'", LinearLayout.class);
        // The description string only goes into the exception message; it mentions 'onClick'
        // because this view also gets a listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.rl_youhui_code, "field 'rl_youhui_code' and method 'onClick'");
        // Reuses the view found just above and casts it, so the same instance is stored in the
        // field and receives the listener.
        buyVipActivity.rl_youhui_code = Utils.castView(findRequiredView, R.id.rl_youhui_code, "field 'rl_youhui_code'", RelativeLayout.class);
        this.youhuiCodeView = findRequiredView;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still pending, so a quick double tap runs onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All 6 listeners call the same method; the activity must tell them apart by view
                // id.
                buyVipActivity.onClick(view);
            }
        });
        buyVipActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        buyVipActivity.iv_back = Utils.castView(findRequiredView2, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buyVipActivity.onClick(view);
            }
        });
        buyVipActivity.iv_header = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
        buyVipActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        buyVipActivity.tv_vip_end_time = Utils.findRequiredViewAsType(view, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
        // Bound as TextView below, so the layout element with this id must be a TextView or
        // castView throws.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_shop_phone, "field 'tv_shop_phone' and method 'onClick'");
        buyVipActivity.tv_shop_phone = Utils.castView(findRequiredView3, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
        this.shopPhoneView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buyVipActivity.onClick(view);
            }
        });
        buyVipActivity.rl_scan_youhui = Utils.findRequiredViewAsType(view, R.id.rl_scan_youhui, "field 'rl_scan_youhui'", RelativeLayout.class);
        buyVipActivity.rl_youhui_code_price = Utils.findRequiredViewAsType(view, R.id.rl_youhui_code_price, "field 'rl_youhui_code_price'", RelativeLayout.class);
        buyVipActivity.ll_youhui_code_view = Utils.findRequiredViewAsType(view, R.id.ll_youhui_code_view, "field 'll_youhui_code_view'", LinearLayout.class);
        buyVipActivity.tv_youhui_code = Utils.findRequiredViewAsType(view, R.id.tv_youhui_code, "field 'tv_youhui_code'", TextView.class);
        buyVipActivity.tv_youhui_money = Utils.findRequiredViewAsType(view, R.id.tv_youhui_money, "field 'tv_youhui_money'", TextView.class);
        // rl_wx and rl_zfb are bound and wired the same way; their check images below are bound as
        // plain fields without listeners.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rl_wx, "field 'rl_wx' and method 'onClick'");
        buyVipActivity.rl_wx = Utils.castView(findRequiredView4, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
        this.wxView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buyVipActivity.onClick(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rl_zfb, "field 'rl_zfb' and method 'onClick'");
        buyVipActivity.rl_zfb = Utils.castView(findRequiredView5, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
        this.zfbView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buyVipActivity.onClick(view);
            }
        });
        buyVipActivity.iv_wx_pay_check = Utils.findRequiredViewAsType(view, R.id.iv_wx_pay_check, "field 'iv_wx_pay_check'", ImageView.class);
        buyVipActivity.iv_zfb_pay_check = Utils.findRequiredViewAsType(view, R.id.iv_zfb_pay_check, "field 'iv_zfb_pay_check'", ImageView.class);
        buyVipActivity.tv_scan_youhui = Utils.findRequiredViewAsType(view, R.id.tv_scan_youhui, "field 'tv_scan_youhui'", TextView.class);
        // The field is payBtn but the id is tv_now_pay, so onClick sees R.id.tv_now_pay for this
        // button, not an id named after the field.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_now_pay, "field 'payBtn' and method 'onClick'");
        buyVipActivity.payBtn = Utils.castView(findRequiredView6, R.id.tv_now_pay, "field 'payBtn'", TextView.class);
        this.payView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                buyVipActivity.onClick(view);
            }
        });
    }
}
