/*
 * Shows one membership-benefit article whose id arrives as the "fcId" extra: a 16:9 cover image,
 * title, publish date and HTML body. initView sizes the cover, wires the back button and asks the
 * presenter for the detail. onVipFCDetailSuccess fills the views, and onResponseError clears the
 * loading dialog when the request fails. The other contract callbacks have empty bodies here.
 */
package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.web.WebViewHelper;
import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.CommunityContract;
import com.belronia.quanyunhui.frame.model.CommunityModel;
import com.belronia.quanyunhui.frame.presenter.CommunityPresenter;
import com.zackratos.ultimatebarx.library.UltimateBarX;

public class VipFCDetailsActivity extends BaseMvpActivity<CommunityPresenter, CommunityModel> implements CommunityContract.View, View.OnClickListener {

    private WebView contentWebView;
    ImageView coverImage;
    TextView titleView, subtitleView;

    /**
     * Dictionary from the cached "client_data"; it stays null when nothing is stored.
     */
    ClientData.DictDTO dict;
    String fcId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vipfc_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        UltimateBarX.with(this).transparent().applyStatusBar();
        // The status bar is transparent and content draws under it, so the title bar is padded by
        // the status-bar height.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.activity_details_title_back));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);

        fcId = getIntent().getStringExtra("fcId");

        coverImage = findViewById(R.id.activity_details_iv);
        contentWebView = findViewById(R.id.activity_details_wb);
        titleView = findViewById(R.id.activity_details_title);
        subtitleView = findViewById(R.id.activity_details_subtitle);
        findViewById(R.id.activity_details_title_back).setOnClickListener(this);
        findViewById(R.id.activity_details_btn).setOnClickListener(this);

        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if (clientData != null) {
            dict = clientData.getDict();
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // On a screen 1080 px wide, the height is 1080 * 9 / 16 = 607, because integer division
        // drops the .5.
        coverImage.getLayoutParams().height = screenWidth * 9 / 16;
        coverImage.invalidate();
        showDialogLoading(R.string.loading);
        presenter.requestVipFCDetail(fcId);
    }

    public void onClick(View v) {
        // Only the back view is acted on; clicks from any other registered view do nothing.
        if (v.getId() == R.id.activity_details_title_back) {
            finish();
        }
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // An empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(VipFCDetailsActivity.this, msg);
        }
    }

    @Override
    public void onVipFCDetailSuccess(VipFCData.RowsDTO detail) {
        hideDialogLoading();
        if (detail != null) {
            VipFCData.RowsDTO.CoverDTO coverDTO = detail.getCover_s();
            // With no cover, "" is loaded so the default activity image serves as both placeholder
            // and error image.
            if (coverDTO == null) {
                ImageLoader.loadWithErrorAndPlaceholder(this, "", coverImage, R.mipmap.ic_activity_list_def, R.mipmap.ic_activity_list_def);
            } else {
                ImageLoader.loadWithErrorAndPlaceholder(this, coverDTO.getUrl(), coverImage, R.mipmap.ic_activity_list_def, R.mipmap.ic_activity_list_def);
            }

            titleView.setText(detail.getTitle());
            // The date is the first 10 characters of public_time when it is longer than 10;
            // otherwise the subtitle is blank.
            if (!TextUtils.isEmpty(detail.getPublic_time()) && detail.getPublic_time().length() > 10) {
                subtitleView.setText(detail.getPublic_time().substring(0, 10));
            } else {
                subtitleView.setText("");
            }
            // The HTML body is rendered into contentWebView by WebViewHelper.
            WebViewHelper.loadHtmlContent(detail.getContent(), contentWebView);
        }
    }

    @Override
    public void onActivityListSuccess(ActivityListRes activityListRes) {

    }

    @Override
    public void onActivityDetailsSuccess(ActivityDetailsRes activityDetailsRes) {

    }

    @Override
    public void onActivityAppliesSuccess(ActivityAppliesRes activityAppliesRes) {

    }

    @Override
    public void onActivityAppliesListSuccess(NewUserData activityAppliesRes) {

    }

    @Override
    public void onVipFCSuccess(VipFCData allTypeData) {

    }
}
