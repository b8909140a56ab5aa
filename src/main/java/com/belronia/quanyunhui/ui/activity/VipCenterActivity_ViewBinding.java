/*
 * Connects VipCenterActivity's annotated fields and its onClick handler to the views in its
 * layout. The constructor looks up each required ID in the source view and stores it in the
 * activity's field. It also gives each of the six clickable views a debouncing listener that
 * forwards to activity.onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.belronia.quanyunhui.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.quanyunhui.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null then marks the bindings as already released.
     */
    private VipCenterActivity target;

    /**
     * Clickable views are kept here only so that unbind can remove their listeners. That includes
     * ll_xufei, rl_set_face, rl_buy_record and rl_travel, which have no field in the activity.
     */
    private View backView;
    private View memberManagerView;
    private View renewView;
    private View setFaceView;
    private View buyRecordView;
    private View travelView;

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity vipCenterActivity) {
        // Binds against the window's decor view, so any view in the activity's hierarchy can be
        // found. The content view must already be set.
        this(vipCenterActivity, vipCenterActivity.getWindow().getDecorView());
    }

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity activity, View source) {
        this.target = activity;
        // findRequiredView throws if the ID is absent. The description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        activity.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts only one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        activity.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
        activity.tv_renew_price = Utils.findRequiredViewAsType(source, R.id.tv_renew_price, "field 'tv_renew_price'", TextView.class);
        activity.tv_set_face = Utils.findRequiredViewAsType(source, R.id.tv_set_face, "field 'tv_set_face'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_member_manager, "field 'rl_member_manager' and method 'onClick'");
        activity.rl_member_manager = Utils.castView(view2, R.id.rl_member_manager, "field 'rl_member_manager'", RelativeLayout.class);
        this.memberManagerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // ll_xufei and the views after it have no field; they are looked up only to receive
        // clicks.
        View renewClickView = Utils.findRequiredView(source, R.id.ll_xufei, "method 'onClick'");
        this.renewView = renewClickView;
        renewClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View setFaceClickView = Utils.findRequiredView(source, R.id.rl_set_face, "method 'onClick'");
        this.setFaceView = setFaceClickView;
        setFaceClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View buyRecordClickView = Utils.findRequiredView(source, R.id.rl_buy_record, "method 'onClick'");
        this.buyRecordView = buyRecordClickView;
        buyRecordClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View travelClickView = Utils.findRequiredView(source, R.id.rl_travel, "method 'onClick'");
        this.travelView = travelClickView;
        travelClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCenterActivity activity = this.target;
        if (activity == null) {
            // A second unbind fails fast instead of touching views that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.iv_back = null;
            activity.iv_header = null;
            activity.tv_name = null;
            activity.tv_vip_end_time = null;
            activity.tv_renew_price = null;
            activity.tv_set_face = null;
            activity.rl_member_manager = null;
            // Detaching the listeners stops the views from calling into the activity after
            // release.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.memberManagerView.setOnClickListener(null);
            this.memberManagerView = null;
            this.renewView.setOnClickListener(null);
            this.renewView = null;
            this.setFaceView.setOnClickListener(null);
            this.setFaceView = null;
            this.buyRecordView.setOnClickListener(null);
            this.buyRecordView = null;
            this.travelView.setOnClickListener(null);
            this.travelView = null;
        }
    }
}
