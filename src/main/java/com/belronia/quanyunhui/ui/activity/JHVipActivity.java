/*
 * Runs a membership activation screen where the user uploads a face photo, enters an ID card
 * number and picks a usual store before submitting. Tapping the face row opens a source dialog.
 * The camera path goes through a permission request, and the gallery path goes straight to a
 * picker. Both results come back through onActivityResult to Luban compression and then the
 * presenter's image upload, whose success stores faceId. At startup a location fix is requested,
 * and its event fills location, which is passed to the store list. That list's result sets shopId.
 * Submitting sends the three values, then reloads the user, caches it and returns to MainActivity.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.IdCardUtils;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.location.LocationInfo;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.belronia.quanyunhui.ui.dialog.SelectImageDialogFragment;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;

public class JHVipActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {

    @BindView(R.id.edt_id_card)
    EditText edt_id_card;
    @BindView(R.id.edt_face)
    TextView edt_face;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.shop_tv)
    TextView shopNameTv;

    /**
     * Starts as an empty LocationInfo and is replaced only by a valid fix from onVipLocation, so
     * the store list may receive the empty one if no fix has arrived yet.
     */
    private LocationInfo location = new LocationInfo();
    /**
     * Stays empty until onUploadImageSuccess, and submit refuses to proceed while it is empty;
     * shopId likewise stays empty until a store list result arrives.
     */
    String faceId = "";
    String shopId = "";

    private void showImageSourceDialog() {
        // 点击选择头像或重新选择时弹出选择对话框
        SelectImageDialogFragment selectImageDialogFragment = new SelectImageDialogFragment();
        // Camera goes through a CAMERA permission request with code 104 and continues in
        // onPermissionsGranted. The gallery starts a picker with request code 107 handled in
        // onActivityResult.
        selectImageDialogFragment.setOnDialogListener(new SelectImageDialogFragment.OnImageDialogListener() {
            @Override
            public void onCameraClick() {
                requestPermission(104, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPictureClick() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 107);
            }
        });
        selectImageDialogFragment.show(getSupportFragmentManager(), "photo_dialog_tag");
    }

    /**
     * 拍照图片文件
     */
    File photoFile;

    @Override
    public void onPermissionsGranted(int requestCode) throws SecurityException {
        // Only code 104 is handled here; the photo is written to the fixed file camera_temp, and
        // any earlier capture there is deleted first so the file holds only the new shot.
        if (requestCode == 104) {
            // 相机权限申请成功后，跳转到系统相机进行拍照并保存
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            // 删除已存在的
            if (photoFile.exists()) photoFile.delete();
            // 兼容Android7.0 使用共享文件的形式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Android 7.0 a plain file Uri can be handed to the camera app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                // From Android 7.0 on, passing a file Uri to another app throws
                // FileUriExposedException, so a FileProvider content Uri with a read grant is
                // used; the authority must match the provider declared in the manifest.
                Uri fileUri = FileProvider.getUriForFile(this, "com.belronia.quanyunhui.fileprovider", photoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(intent, 104);
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed, writes output beside the source file, and
     * skips compression for GIFs and empty paths. onStart shows the uploading dialog; onError only
     * hides it, so a failed compression uploads nothing; onSuccess hands the result to
     * uploadAvatar.
     */
    public void compressAndUpload(String fileSelectPath) {
        File file = new File(fileSelectPath);
        Luban.with(this)
                .load(fileSelectPath)
                .ignoreBy(100)
                .setTargetDir(file.getParent())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showDialogLoading(R.string.uploading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialogLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 上传头像
                        uploadAvatar(file);
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked regardless of requestCode: a result code of 111 comes from the store list and
        // carries the store id in "vid" and its display name in "name".
        if (resultCode == 111){
            String vid = data.getStringExtra("vid");
            String shopName = data.getStringExtra("name");
            LogUtils.debug("vid=="+ vid);
            VenueDetailData venueCode = new VenueDetailData();
            venueCode.setId(vid);
            shopId = vid;

            shopNameTv.setText(shopName);
        }

        // The camera returns no data here because the image is already at photoFile. The field can
        // be null if this activity was recreated while the camera was open, so the same fixed path
        // is rebuilt.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            // 拍照确认后，压缩图片并上传
            if (photoFile == null) photoFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            compressAndUpload(photoFile.getAbsolutePath());
            return;
        }
        // A gallery pick returns a content Uri, which is converted to a file path because Luban
        // loads from a path.
        if (requestCode == 107 && data != null && data.getData() != null) {
            // 相册选择后，压缩图片并上传
            Uri fileUri = data.getData();
            compressAndUpload(CommonUtils.getRealPathFromUri(this, fileUri));
            return;
        }
    }

    @OnClick({R.id.iv_back,R.id.ll_submit, R.id.rl_set_face, R.id.rl_shop_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_set_face:
                showImageSourceDialog();
                break;
            case R.id.rl_shop_parent:
                // Passes the current location under the key spelled exactly "loactionData"; the
                // reply arrives in onActivityResult with result code 111.
                Intent intent = new Intent(this, VenuesListActivity.class);
                intent.putExtra("loactionData",location);
                startActivityForResult(intent,111);
                break;
            // Checks run in a fixed order and stop at the first failure: face uploaded, ID
            // non-empty, then IdCardUtils.validate returning an empty message, then store chosen.
            // For example, a valid ID with no store picked shows only the store prompt.
            case R.id.ll_submit:
                String idCard = edt_id_card.getText().toString().trim();
                if (TextUtils.isEmpty(faceId)){
                    ToastUtils.show(this,"请先上传面容");
                    return;
                }

                if (TextUtils.isEmpty(idCard)){
                    ToastUtils.show(this,"请输入身份证号");
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(IdCardUtils.validate(idCard))){
                        ToastUtils.show(this,"请输入正确的身份证号");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(shopId)){
                    ToastUtils.show(this,"请选择常去门店");
                    return;
                }

                // The dialog is hidden again in onJHMainVipSuccess or onResponseError.
                showDialogLoading(R.string.loading);
                // The venue id sent is the store picked in VenuesListActivity.
                presenter.requestCurActiveVip(idCard,faceId,shopId);
                break;
        }
    }

    /**
     * Activation success hides the dialog and then fetches user info; the result of that call
     * drives navigation in onUserInfoSuccess.
     */
    @Override
    public void onJHMainVipSuccess(CurActiveVipData data) {
        hideDialogLoading();
        ToastUtils.show(this, "提交成功");
        presenter.requestUserInfo();
    }

    /**
     * Every failure hides the dialog. A 401 sends the user to login and a 402 to the splash
     * screen, and both close this screen; any other code just shows the server message.
     */
    @Override
    public void onResponseError(int code, String ex) {
        hideDialogLoading();
        if (code == 401 ) {
            // 跳转到登录页
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if ( code == 402){
            // 回到启动页
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, ex);
        }
    }

    /**
     * Left empty, like the other empty MineContract.View callbacks below; only the upload,
     * activation and user-info callbacks act on this screen.
     */
    @Override
    public void onUpdateFaceSuccess(NewUserData data) {

    }

    /**
     * The id returned by the upload becomes faceId, which submit sends as the face reference;
     * uploading again overwrites it.
     */
    @Override
    public void onUploadImageSuccess(UploadImageBackData data) {
        hideDialogLoading();
        ToastUtils.show(this, "上传成功");
        edt_face.setText("面容已上传(点击修改)");
        edt_face.setTextColor(Color.parseColor("#101D37"));
        faceId = data.getId();
    }

    /**
     * Stores the refreshed user under the same "user_data" key that initView reads. It then opens
     * MainActivity with a home refresh flag and the mine tab selected, and sets result 114 before
     * finishing.
     */
    @Override
    public void onUserInfoSuccess(NewUserData data) {
        SpHelper.saveObject( "user_data", data);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("refresh_home", "true");
        intent.putExtra("tab_main_change", new String[]{"tab_mine"});
        startActivity(intent);
        // Mine, Home, Project and SheQu reload the member on result 114.
        setResult(114);
        finish();
    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData data) {

    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> allMembersDataList) {

    }

    @Override
    public void onRenewPaySuccess(ReNewPayData data) {

    }

    @Override
    public void onNewPaySuccess(ReNewPayData data) {

    }

    @Override
    public void onAddMembersSuccess(AllMembersData data) {

    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> typeDataList) {

    }

    @Override
    public void onTypeDetailSuccess(AllTypeData data) {

    }

    @Override
    public void onActiveSecCardSuccess(NewUserData data) {

    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData data) {

    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData data) {

    }

    /**
     * The tag matches the one passed to locate in initView; an invalid fix is ignored so the
     * previous location is kept.
     */
    @Subscriber(tag = "vip_location")
    public void onVipLocation(LocationInfo location){
        if (location.isValid()){
            this.location = location;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jh_vip;
    }

    /**
     * On Android 10 and above, locating runs only if a GPS or network provider is on; otherwise
     * the user is sent to location settings. That check is not repeated on return, so no fix is
     * requested in that case.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);

        userData = SpHelper.getObject("user_data", NewUserData.class);

        //调用定位功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   // 判断是否为安卓10及以上系统
            if (isLocationEnabled(JHVipActivity.this)) {
                AppContext.getInstance().locate("vip_location");
            } else {
                ToastUtils.show(this,"请开启定位服务！");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            AppContext.getInstance().locate("vip_location");
        }
    }

    /**
     * True when either the GPS or the network provider is enabled.
     */
    private boolean isLocationEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(LOCATION_SERVICE);
        boolean isGpsEnabled  = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsEnabled || isNetworkEnabled;
    }

    NewUserData userData;
    /**
     * 上传头像
     * @param file 头像文件
     */
    private void uploadAvatar(File file) {
        // Images are stored under the "avatar/small" folder. The dialog is hidden in
        // onUploadImageSuccess or onResponseError.
        showDialogLoading(R.string.loading);
        presenter.requestUploadImage(file, "avatar/small");
    }
}
