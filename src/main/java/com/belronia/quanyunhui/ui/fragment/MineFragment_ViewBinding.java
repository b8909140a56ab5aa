/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id
 * and stores typed references in the fragment's fields. It also gives twelve clickable views a
 * debounced listener that passes the tapped view to fragment.onClick. The binding keeps its own
 * references to those twelve views so that unbind can detach their listeners later. Build it once
 * the layout exists and call unbind once when the views go away, because a second unbind throws.
 */
package com.belronia.quanyunhui.ui.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private MineFragment fragment;
    /**
     * These clickable views are kept only so unbind can remove their listeners. Five of them,
     * noticeView through personView, are not assigned to any fragment field, so these are the only
     * references the binding has to them.
     */
    private View scanView;
    private View openVipView;
    private View jhfkView;
    private View vipCenterView;
    private View zcysView;
    private View aboutView;
    private View accountSafeView;
    private View noticeView;
    private View baomingRecordView;
    private View orderView;
    private View myAddressView;
    private View personView;

    /**
     * Must run on the main thread after the layout in source is inflated. A missing id or a view
     * of the wrong class makes the lookup throw with the description string in its message, so the
     * binding fails up front instead of leaving a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.fragment = fragment;
        // Looked up as a plain View first, because the same instance serves both as the typed
        // fragment field and as the click target stored below.
        View view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
        fragment.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        scanView = view;
        // The debouncing listener suppresses a rapid second tap, so a double tap does not reach
        // onClick twice. Every listener here forwards the tapped view unchanged to the single
        // fragment.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // Views that only display data take no clicks, so they are found and cast in one call and
        // the binding does not keep them.
        fragment.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        fragment.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        fragment.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        fragment.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
        fragment.iv_vip_time_right = Utils.findRequiredViewAsType(source, R.id.iv_vip_time_right, "field 'iv_vip_time_right'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_btn_open_vip, "field 'll_btn_open_vip' and method 'onClick'");
        fragment.ll_btn_open_vip = Utils.castView(view2, R.id.ll_btn_open_vip, "field 'll_btn_open_vip'", LinearLayout.class);
        openVipView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_jhfk, "field 'rl_jhfk' and method 'onClick'");
        fragment.rl_jhfk = Utils.castView(view3, R.id.rl_jhfk, "field 'rl_jhfk'", RelativeLayout.class);
        jhfkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rl_vip_center, "field 'rl_vip_center' and method 'onClick'");
        fragment.rl_vip_center = Utils.castView(view4, R.id.rl_vip_center, "field 'rl_vip_center'", RelativeLayout.class);
        vipCenterView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_zcys, "field 'rl_zcys' and method 'onClick'");
        fragment.rl_zcys = Utils.castView(view5, R.id.rl_zcys, "field 'rl_zcys'", RelativeLayout.class);
        zcysView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
        fragment.rl_about = Utils.castView(view6, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
        aboutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'rl_account_safe' and method 'onClick'");
        fragment.rl_account_safe = Utils.castView(view7, R.id.rl_account_safe, "field 'rl_account_safe'", RelativeLayout.class);
        accountSafeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
        fragment.tv_face_status = Utils.findRequiredViewAsType(source, R.id.tv_face_status, "field 'tv_face_status'", TextView.class);
        fragment.tv_vip_type = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tv_vip_type'", TextView.class);
        // Bound as a plain View with no cast, so any view class in the layout is accepted for this
        // id.
        fragment.messageRed = Utils.findRequiredView(source, R.id.mine_mes_red, "field 'messageRed'");
        // From here on the views only need a click handler, so the description names just the
        // method and nothing is assigned to the fragment.
        View view8 = Utils.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
        noticeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_baoming_record, "method 'onClick'");
        baomingRecordView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        orderView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.ll_my_address, "method 'onClick'");
        myAddressView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.ll_person, "method 'onClick'");
        personView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    /**
     * Clears every fragment field set by the constructor and detaches every listener, so the
     * fragment no longer refers to views of a discarded layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment mineFragment = this.fragment;
        // fragment is null only after an earlier unbind, and that case falls through to the
        // exception below.
        if (mineFragment != null) {
            this.fragment = null;
            mineFragment.iv_scan = null;
            mineFragment.iv_header = null;
            mineFragment.tv_name = null;
            mineFragment.tv_phone_number = null;
            mineFragment.tv_vip_time = null;
            mineFragment.iv_vip_time_right = null;
            mineFragment.ll_btn_open_vip = null;
            mineFragment.rl_jhfk = null;
            mineFragment.rl_vip_center = null;
            mineFragment.rl_zcys = null;
            mineFragment.rl_about = null;
            mineFragment.rl_account_safe = null;
            mineFragment.tv_open_vip = null;
            mineFragment.tv_face_status = null;
            mineFragment.tv_vip_type = null;
            mineFragment.messageRed = null;
            // The listener is removed before the reference is dropped, because each listener
            // object captures the fragment and would otherwise keep it reachable from the view.
            this.scanView.setOnClickListener(null);
            this.scanView = null;
            this.openVipView.setOnClickListener(null);
            this.openVipView = null;
            this.jhfkView.setOnClickListener(null);
            this.jhfkView = null;
            this.vipCenterView.setOnClickListener(null);
            this.vipCenterView = null;
            this.zcysView.setOnClickListener(null);
            this.zcysView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.accountSafeView.setOnClickListener(null);
            this.accountSafeView = null;
            this.noticeView.setOnClickListener(null);
            this.noticeView = null;
            this.baomingRecordView.setOnClickListener(null);
            this.baomingRecordView = null;
            this.orderView.setOnClickListener(null);
            this.orderView = null;
            this.myAddressView.setOnClickListener(null);
            this.myAddressView = null;
            this.personView.setOnClickListener(null);
            this.personView = null;
            return;
        }
        // Reached on a repeated unbind; it throws instead of returning quietly, so a double
        // teardown is noticed.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
