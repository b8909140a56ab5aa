/*
 * About screen that shows the app version. Tapping the phone row requests CALL_PHONE with request
 * code 201. When the permission is granted, onPermissionsGranted opens the dialer with a fixed
 * number. Click wiring comes from AboutActivity_ViewBinding, which routes both views to onClick.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private TextView versionNameView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        versionNameView = findViewById(R.id.about_version_name);
        versionNameView.setText(CommonUtils.getVersionNameOrEmpty(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Code 201 ties this back to the request in onClick; other codes do nothing here.
        if (requestCode == 201) {

            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "000-000-0000");
            intent.setData(data);
            startActivity(intent);
        }
    }


    @OnClick({R.id.account_title_back, R.id.rl_phone})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.account_title_back) {
            finish();

        } else if (id == R.id.rl_phone) {
            requestPermission(201, new String[]{Manifest.permission.CALL_PHONE});

        }
    }
}
