package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.belronia.quanyunhui.ui.adapter.MemberManagerAdapter;

import java.text.NumberFormat;
import java.util.List;

/**
 * Lists the user's group members and shows the current VIP plan's price and period. It implements
 * the shared MineContract view, so most callbacks are empty.
 */
public class MemberManagerActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {
    MemberManagerAdapter adapter;

    @BindView(R.id.iv_add_member)
    ImageView iv_add_member;

    @BindView(R.id.ll_renew_vip)
    LinearLayout ll_renew_vip;

    @BindView(R.id.lv_member)
    ListView lv_member;
    String status;

    @BindView(R.id.tv_member_count)
    TextView tv_member_count;

    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;

    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    NewUserData userData;
    private String sortOrder = "descending";
    private String sortField = "create_time";

    /**
     * Examples: 30 gives "/月", 365 gives "/年", 90 gives "/90天".
     */
    private String formatPeriod(int days) {
        if (days == 30) {
            return "/月";
        }
        return days == 365 ? "/年" : "/" + days + "天";
    }

    private String formatPrice(int price) {
        // Prices are in fen: 1999 becomes "19.99", and 1234500 becomes "12,345" in a locale that
        // groups with commas.
        return NumberFormat.getInstance().format(price / 100.0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected void initView(Bundle bundle) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        this.toolbar.setVisibility(View.GONE);
        this.viewToolbarDivide.setVisibility(View.GONE);
        // Passed on unchanged to RenewVipActivity.
        this.status = getIntent().getStringExtra("status");
        this.userData = SpHelper.getObject("user_data", NewUserData.class);
        this.adapter = new MemberManagerAdapter(this);
        this.lv_member.setAdapter(this.adapter);
        // The loading indicator is hidden by the member list callback or by onResponseError.
        showDialogLoading(R.string.loading);
        PostAllVenuesData postAllVenuesData = new PostAllVenuesData();
        // Two requests are issued here. The price fields are filled later, through the type-detail
        // chain.
        this.presenter.requestAllMembers(postAllVenuesData, this.sortOrder, this.sortField);
        this.presenter.requestJHMainVip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returned result code is 110, whatever the request code was.
        if (resultCode == 110) {
            showDialogLoading(R.string.loading);
            PostAllVenuesData postAllVenuesData = new PostAllVenuesData();
            this.presenter.requestAllMembers(postAllVenuesData, this.sortOrder, this.sortField);
        }
    }

    @Override
    public void onActiveSecCardSuccess(NewUserData newUserData) {
    }

    @Override
    public void onAddMembersSuccess(AllMembersData allMembersData) {
    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> list) {
        hideDialogLoading();
        if (list != null && list.size() > 0) {
            this.adapter.setData(list);
            // Shows the member count over the group maximum, which is taken from the first member.
            // For example, 3 members with a maximum of 5 give "(3/5)".
            this.tv_member_count.setText("(" + list.size() + "/" + list.get(0).getMember_group().getMax_count() + ")");
        } else {
            // A null or empty list shows "(0/0)" and a toast.
            this.tv_member_count.setText("(0/0)");
            ToastUtils.show(this, "暂无数据");
        }
    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> list) {
    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData curActiveVipData) {
        if (curActiveVipData != null) {
            // Chains a second request by the member goods id, whose result arrives in
            // onTypeDetailSuccess. A null response stops the chain.
            this.presenter.requestTypeDetail(curActiveVipData.getMember_group().getMember_goods_id());
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_renew_vip, R.id.iv_add_member})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_member) {
            startActivityForResult(new Intent(this, AddMemberActivity.class), 110);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id != R.id.ll_renew_vip) {
        } else {
            Intent intent = new Intent(this, RenewVipActivity.class);
            intent.putExtra("status", this.status);
            // Passes on the status extra read in initView.
            startActivityForResult(intent, 101);
            finish();
        }
    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData curActiveVipData) {
    }

    @Override
    public void onNewPaySuccess(ReNewPayData reNewPayData) {
    }

    @Override
    public void onRenewPaySuccess(ReNewPayData reNewPayData) {
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // 401 sends the user to login and 402 to the splash screen, and both finish this activity.
        // Any other code only shows the server message.
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void onTypeDetailSuccess(AllTypeData allTypeData) {
        if (allTypeData != null) {
            // The price goes through formatPrice, which divides by 100.
            int present_price = allTypeData.getPresent_price();
            this.tv_vip_price.setText(formatPrice(present_price));
            this.tv_vip_time.setText(formatPeriod(allTypeData.getDays()));
        }
    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData updateAlipayData) {
    }

    @Override
    public void onUpdateFaceSuccess(NewUserData newUserData) {
    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData uploadImageBackData) {
    }

    @Override
    public void onUserInfoSuccess(NewUserData newUserData) {
    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData youhuiData) {
    }
}
