/*
 * Shows the details of one activity and lets the user sign up for it. The id from the "activityId"
 * intent extra drives a details request through the presenter. The success callback fills the
 * cover, title, start date and HTML body, and sets up the action button. Tapping the button leads
 * to a confirmation dialog and then an apply request. The dictionary from the cached client data
 * decides whether the button shows at all. The `applied` flag stops repeat sign-ups; it is set
 * before the request and cleared again when an error comes back.
 */
package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.belronia.quanyunhui.ui.dialog.AlertDialog;
import com.zackratos.ultimatebarx.library.UltimateBarX;

public class ActivityDetailsActivity extends BaseMvpActivity<CommunityPresenter, CommunityModel> implements CommunityContract.View, View.OnClickListener {
    private WebView webView;
    private String  activityId;
    ImageView       coverView;
    TextView        titleView;
    TextView        subtitleView;
    TextView        actionButton;
    /**
     * Activity-type dictionary from the cached client data; it stays null when nothing is cached,
     * and then the action button is hidden.
     */
    ClientData.DictDTO dict;
    /**
     * Set only when the details response arrives; the button click reads `isOver()` from it.
     */
    ActivityDetailsRes  details;
    /**
     * Becomes true as soon as an apply request is sent, so taps made while it is pending or after
     * it succeeds only show a tip.
     */
    boolean applied = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_activity_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        UltimateBarX.with(this).transparent().applyStatusBar();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.activity_details_title_back));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // The same id is passed unchanged to both the details request and the apply request.
        activityId = getIntent().getStringExtra("activityId");

        coverView = findViewById(R.id.activity_details_iv);
        webView = findViewById(R.id.activity_details_wb);
        titleView = findViewById(R.id.activity_details_title);
        subtitleView = findViewById(R.id.activity_details_subtitle);
        actionButton = findViewById(R.id.activity_details_btn);
        findViewById(R.id.activity_details_title_back).setOnClickListener(this);
        findViewById(R.id.activity_details_btn).setOnClickListener(this);
        // A missing "client_data" entry leaves `dict` null.
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if (clientData != null) {
            dict = clientData.getDict();
        }
        // Cover image keeps a 16:9 ratio of the screen width
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic, for example a 1080 px wide screen gives 1080 * 9 / 16 = 9720 / 16 =
        // 607 px, with the half pixel dropped.
        coverView.getLayoutParams().height = (screenWidth * 9) / 16;
        coverView.invalidate();

        // The loading dialog is hidden again in either the success callback or `onResponseError`.
        showDialogLoading(R.string.loading);
        presenter.requestActivityDetails(activityId);
    }

    @Override
    public void onVipFCSuccess(VipFCData fcData) {

    }

    @Override
    public void onVipFCDetailSuccess(VipFCData.RowsDTO detailData) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes activityListRes) {

    }

    @Override
    public void onActivityDetailsSuccess(ActivityDetailsRes res) {
        hideDialogLoading();
        details = res;
        String type = "";
        ActivityDetailsRes.CoverBean cover = res.getCover();
        // A missing cover gives an empty URL; the same default drawable is passed as both
        // placeholder and error image.
        String img = cover == null ? "" : cover.getUrl();
        ImageLoader.loadWithErrorAndPlaceholder(this, img, coverView, R.mipmap.ic_activity_list_def, R.mipmap.ic_activity_list_def);
        titleView.setText(res.getName());
        // Keeps only the first 10 characters of the start time, so a 19-character timestamp shows
        // just its date part. A string of 10 characters or fewer shows blank, because the check is
        // strictly greater than 10.
        if (!TextUtils.isEmpty(res.getStart_time()) && res.getStart_time().length() > 10) {
            subtitleView.setText(res.getStart_time().substring(0, 10));
        } else {
            subtitleView.setText("");
        }
        if (dict != null) {
            actionButton.setVisibility(View.VISIBLE);
            dict.getActivity_status();

            // First dictionary entry whose key equals the activity's type wins; if none matches,
            // `type` stays empty.
            for (ClientData.DictDTO.ActivityTypeDTO activityType : dict.getActivity_type()) {
                if (TextUtils.equals(activityType.getKey(), res.getType())) {
                    type = activityType.getValue();
                    break;
                }
            }
            // Either case marks the activity over. A status of "finished" does it, and so does a
            // full capacity: max 20 with 20 applies is over. A max of 0 skips the capacity check,
            // so max 0 with 5 applies stays open.
            if (res.getStatus().equals("finished")) {
                details.setOver(true);
                actionButton.setText("报名结束");
            } else if (res.getMax_count()!=0&&res.getMax_count() == res.getActivity_applies_count()) {
                details.setOver(true);
                actionButton.setText("报名结束");
            } else {
                actionButton.setText("去报名");
            }
            // The type lookup has the final say on visibility and overrides the VISIBLE set above.
            if (TextUtils.isEmpty(type)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
        WebViewHelper.loadHtmlContent(res.getContent(), webView);
    }

    @Override
    public void onActivityAppliesListSuccess(NewUserData wrappedListRes) {

    }

    @Override
    public void onActivityAppliesSuccess(ActivityAppliesRes res) {
        // `applied` stays true after success, so further taps show the already-applied tip.
        hideDialogLoading();
        ToastUtils.showMessage(this, "报名成功");
    }

    @Override
    public void onResponseError(int errorCode, String msg) {
        hideDialogLoading();
        // Clearing here covers both failed apply requests and a failed details request.
        applied = false; // a failed sign-up may be tried again
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(this, msg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_details_title_back:
                finish();
                break;
            case R.id.activity_details_btn: {
                // Over is checked before `applied`, so a closed activity always shows the closed
                // tip.
                if (details.isOver()) {
                    ToastUtils.showTip(this, "报名已经结束");
                } else if (applied) {
                    ToastUtils.showTip(this, "您已报名");
                } else {
                    AlertDialog.create(this, AlertDialog.TYPE_CHOICE).setTitleText("提示").setPositiveButton(getResources().getString(R.string.confirm)).setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray).setContent("确定要报名？", Gravity.CENTER, 0).setButtonListener(new AlertDialog.DialogButtonListener() {
                        @Override
                        public void onPositiveClick(AlertDialog alertDialog) {
                            showDialogLoading(R.string.loading);
                            // Set before the response comes back, so a second tap during the
                            // request does not open another dialog.
                            applied = true;
                            presenter.requestActivityApplies(activityId);
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }).show();
                }
                break;
            }
        }
    }
}
