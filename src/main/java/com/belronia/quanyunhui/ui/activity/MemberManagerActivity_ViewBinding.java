/*
 * Looks up the member-manager screen's views by id, stores them in MemberManagerActivity's fields,
 * and sends taps on the add-member icon, the renew-VIP row and the back icon to the activity's
 * single onClick. The constructor must run after the activity's layout is set, since every lookup
 * is required and fails if an id is absent. unbind reverses this work: it clears the activity's
 * fields, detaches the three listeners, and may be called only once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class MemberManagerActivity_ViewBinding implements Unbinder {
    private MemberManagerActivity target;

    /**
     * Clickable views are kept here, apart from the typed fields on the activity, so unbind can
     * still remove their listeners after the activity's fields are nulled.
     */
    private View viewIvAddMember;
    private View viewLlRenewVip;
    private View viewIvBack;

    @UiThread
    public MemberManagerActivity_ViewBinding(MemberManagerActivity target) {
        // With no root given, the window's decor view is searched, so this form suits an activity
        // whose content view is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
        this.target = target;

        target.lv_member = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lv_member'", ListView.class);
        target.tv_member_count = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
        // Looked up once as a plain View for the listener, then cast for the typed field, so both
        // refer to one instance.
        viewIvAddMember = Utils.findRequiredView(source, R.id.iv_add_member, "field 'iv_add_member' and method 'onClick'");
        target.iv_add_member = Utils.castView(viewIvAddMember, R.id.iv_add_member, "field 'iv_add_member'", ImageView.class);
        viewLlRenewVip = Utils.findRequiredView(source, R.id.ll_renew_vip, "field 'll_renew_vip' and method 'onClick'");
        target.ll_renew_vip = Utils.castView(viewLlRenewVip, R.id.ll_renew_vip, "field 'll_renew_vip'", LinearLayout.class);
        target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
        target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
        // The back icon has no field on the activity; it is looked up only to route its click.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");

        // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous
        // one is handled, so onClick does not run twice for one quick double tap.
        viewIvAddMember.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        viewLlRenewVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberManagerActivity target = this.target;
        // Clearing target on the next line is what makes a second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_member = null;
        target.tv_member_count = null;
        target.iv_add_member = null;
        target.ll_renew_vip = null;
        target.tv_vip_price = null;
        target.tv_vip_time = null;

        viewIvAddMember.setOnClickListener(null);
        viewIvAddMember = null;
        viewLlRenewVip.setOnClickListener(null);
        viewLlRenewVip = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
