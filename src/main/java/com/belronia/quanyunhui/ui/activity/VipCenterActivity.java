/*
 * Shows the member centre screen with avatar, nickname, membership expiry, renewal price and
 * face-setting status, and lets the user replace a rejected face photo. refreshUserInfo fills the
 * header from the user record cached by SpHelper and asks the presenter for membership data.
 * onCurActiveVipDetailSuccess then requests the plan detail, and the reply to that request sets
 * the price text. The "status" and "refresh" intent extras decide the face label, what a tap on
 * the face row does, and whether a fresh user record is fetched first. A new photo comes from the
 * camera (permission and result code 104) or the gallery (result code 107), is compressed with
 * Luban, and is then uploaded through the presenter.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.YouhuiData;
import com.belronia.quanyunhui.frame.contract.MineContract;
import com.belronia.quanyunhui.frame.model.MineModel;
import com.belronia.quanyunhui.frame.presenter.MinePresenter;
import com.belronia.quanyunhui.ui.dialog.SelectImageDialogFragment;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VipCenterActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.tv_renew_price)
    TextView tv_renew_price;
    @BindView(R.id.tv_set_face)
    TextView tv_set_face;

    /**
     * Last known user record. initView reads it from SpHelper under "user_data" and
     * onUserInfoSuccess replaces it; while it is null, refreshUserInfo leaves the header
     * untouched.
     */
    NewUserData userData;
    @BindView(R.id.rl_member_manager)
    RelativeLayout rl_member_manager;
    /**
     * Face-setting state from the "status" extra, one of "pending", "resume" or "refuse". It is
     * passed unchanged to the member manager and renew screens.
     */
    String status = "";
    String refreshFlag = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(VipCenterActivity.this);
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);

        userData = SpHelper.getObject("user_data", NewUserData.class);

        status = getIntent().getStringExtra("status");
        refreshFlag = getIntent().getStringExtra("refresh");
        // Only the exact string "true" triggers a fetch. The cached record is still drawn right
        // away below, and it is drawn again when onUserInfoSuccess delivers the new one.
        if (!TextUtils.isEmpty(refreshFlag) && refreshFlag.equals("true")) {
            presenter.requestUserInfo();
        }
        // A null or unrecognised status gets the same label as "refuse". A tap on rl_set_face
        // opens the photo picker only for "refuse" (see onClick).
        if (!TextUtils.isEmpty(status) && status.equals("pending")) {
            tv_set_face.setText("设置中（不可修改）");
        } else if (!TextUtils.isEmpty(status) && status.equals("resume")) {
            tv_set_face.setText("已设置（不可修改）");
        } else if (!TextUtils.isEmpty(status) && status.equals("refuse")) {
            tv_set_face.setText("设置失败（可修改）");
        } else {
            tv_set_face.setText("设置失败（可修改）");
        }
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (userData != null) {
            // When the URL is missing, "" still goes through ImageLoader so the default header
            // placeholder is shown.
            if (userData.getAvatar() != null && !TextUtils.isEmpty(userData.getAvatar().getUrl())) {
                ImageLoader.loadWithPlaceholder(this, userData.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
            } else {
                ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The oval is built from the view's size at the moment the outline is requested,
                // which is after layout, so the avatar is clipped to a circle, or to an ellipse if
                // the view is not square. Outline clipping starts at API 21, hence the version
                // check.
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int w = iv_header.getWidth();
                        int h = iv_header.getHeight();
                        outline.setOval(0, 0, w, h);
                    }
                };
                iv_header.setOutlineProvider(viewOutlineProvider);
                iv_header.setClipToOutline(true);
            }
            tv_name.setText(TextUtils.isEmpty(userData.getNickname()) ?"暂无昵称":userData.getNickname());
            String vipTime = "";
            // end_time is cut to its first 10 characters only when it is longer than 10. A
            // 19-character timestamp keeps its first 10 characters plus the expiry suffix, while a
            // value of exactly 10 characters leaves vipTime empty.
            if (userData.getActive_member() != null &&
                    !TextUtils.isEmpty(userData.getActive_member().getEnd_time()) &&
                    userData.getActive_member().getEnd_time().length() > 10) {
                vipTime = userData.getActive_member().getEnd_time().substring(0, 10) + "到期";
            }
            // The expiry shows only when is_open is 1. Any other value, or no active member,
            // clears the text.
            if (userData.getActive_member() != null && userData.getActive_member().getIs_open() == 1) {
                tv_vip_end_time.setText(vipTime);
            } else {
                tv_vip_end_time.setText("");
            }
            // In this class, only onTypeDetailSuccess and onResponseError hide this loading
            // dialog.
            showDialogLoading(R.string.loading);
            presenter.requestJHMainVip();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vip_center;
    }

    @OnClick({R.id.iv_back, R.id.rl_set_face, R.id.ll_xufei, R.id.rl_buy_record, R.id.rl_member_manager, R.id.rl_travel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_buy_record:
                startActivity(new Intent(VipCenterActivity.this, BuyRecordActivity.class));
                break;
            case R.id.rl_travel:  //同行人
                Intent travelIntent = new Intent(VipCenterActivity.this, MemberTravelActivity.class);
                // The companion list screen is opened with type 1.
                travelIntent.putExtra("type", 1);
                startActivity(travelIntent);
                break;
            case R.id.rl_member_manager:
                Intent intent = new Intent(VipCenterActivity.this, MemberManagerActivity.class);
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.ll_xufei:
                Intent renewIntent = new Intent(VipCenterActivity.this, RenewVipActivity.class);
                renewIntent.putExtra("status", status);
                startActivity(renewIntent);
                break;
            case R.id.rl_set_face:
                // A switch on a null String throws NullPointerException, so null is mapped to "".
                // Any value other than the three listed does nothing.
                switch (status == null ? "" : status) {
                    case "pending":
                        ToastUtils.show(this, "设置中,不可修改");
                        break;
                    case "resume":
                        ToastUtils.show(this, "已设置,不可修改");
                        break;
                    case "refuse":
                        showPhotoSourceDialog();
                        break;
                }
                break;
        }
    }

    /**
     * Maps a period length to a price suffix: 30 gives "/月", 365 gives "/年", and anything else
     * gives "/N天" (90 gives "/90天").
     */
    private String formatRenewUnit(int day) {
        String unit = "";
        if (day == 30) {
            unit = "/月";
        } else if (day == 365) {
            unit = "/年";
        } else {
            unit = "/" + day + "天";
        }
        return unit;
    }

    /**
     * Treats price as hundredths: 29900 gives "299" and 1990 gives "19.9".
     * NumberFormat.getInstance follows the default locale, so grouping and decimal marks vary; in
     * an English locale 123456 gives "1,234.56".
     */
    private String formatPrice(int price) {
        Double priceDouble = Double.valueOf(price);
        NumberFormat numberFormat = NumberFormat.getInstance();
        return numberFormat.format(priceDouble / 100);
    }

    @Override
    public void onResponseError(int code, String msg) {
        hideDialogLoading();
        // For 401 and 402, the login or splash screen is opened and this screen is finished, so
        // Back does not return here. Any other code only shows the message.
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(VipCenterActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(VipCenterActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData curActiveVipData) {
        if (curActiveVipData != null) {
            CurActiveVipData.MemberGroupDTO memberGroup = curActiveVipData.getMember_group();
            // The reply arrives in onTypeDetailSuccess, which fills the renewal price and hides
            // the loading dialog.
            presenter.requestTypeDetail(memberGroup.getMember_goods_id());
            // The member manager row is shown only to the group master (is_master 1) when the
            // group allows more than one member. A max_count of 1 hides it.
            if (curActiveVipData.getIs_master() == 1 && memberGroup.getMax_count() > 1) {
                rl_member_manager.setVisibility(View.VISIBLE);
            } else {
                rl_member_manager.setVisibility(View.GONE);
            }
            String maxCountText = "member_group.getMax_count():" + memberGroup.getMax_count();
            String currentCountText = "member_group.getCurrent_count():" + memberGroup.getCurrent_count();
        }
    }

    @Override
    public void onTypeDetailSuccess(AllTypeData allTypeData) {
        hideDialogLoading();
        // For present_price 29900 and days 365, the text becomes "(299/年)".
        tv_renew_price.setText("(" + formatPrice(allTypeData.getPresent_price()) + formatRenewUnit(allTypeData.getDays()) + ")");
    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData uploadImageBackData) {
        hideDialogLoading();
        ToastUtils.show(VipCenterActivity.this, "上传成功");
    }

    @Override
    public void onUserInfoSuccess(NewUserData newUserData) {
        // The record is saved before redrawing so that later reads of "user_data" return the same
        // record.
        SpHelper.saveObject("user_data", newUserData);
        this.userData = newUserData;
        refreshUserInfo();
    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData data) {
    }

    @Override
    public void onRenewPaySuccess(ReNewPayData data) {

    }

    @Override
    public void onNewPaySuccess(ReNewPayData data) {

    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData data) {

    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> data) {

    }

    @Override
    public void onActiveSecCardSuccess(NewUserData data) {
    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData curActiveVipData) {

    }

    @Override
    public void onUpdateFaceSuccess(NewUserData newUserData) {

    }

    @Override
    public void onAddMembersSuccess(AllMembersData allMembersData) {

    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> list) {

    }

    /**
     * Target file for the camera capture. onPermissionsGranted sets it and onActivityResult reads
     * it back.
     */
    File cameraFile;

    private void showPhotoSourceDialog() {
        SelectImageDialogFragment selectImageDialogFragment = new SelectImageDialogFragment();
        selectImageDialogFragment.setOnDialogListener(new SelectImageDialogFragment.OnImageDialogListener() {
            @Override
            public void onCameraClick() {
                // The camera intent starts only after the base class reports the grant through
                // onPermissionsGranted with the same code, 104.
                requestPermission(104, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPictureClick() {
                Intent intentAlbum = new Intent(Intent.ACTION_PICK,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intentAlbum.setType("image/*");
                // The picked image comes back in onActivityResult under request code 107.
                startActivityForResult(intentAlbum, 107);
            }
        });
        selectImageDialogFragment.show(getSupportFragmentManager(), "photo_dialog_tag");
    }

    @Override
    public void onPermissionsGranted(int requestCode) throws SecurityException {
        if (requestCode == 104) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //用于保存调用相机拍照后所生成的文件
            cameraFile = new File(CommonUtils.getOrCreateDir(VipCenterActivity.this, Constants.APP_NAME), "camera_temp");
            // The path is fixed, so the old file is removed first; afterwards the file can only
            // hold the new capture.
            if (cameraFile.exists()) {
                cameraFile.delete();//如果该文件存在则删除它
            }
            //跳转到调用系统相机
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            } else {
                Uri contentUri = FileProvider.getUriForFile(this, "com.belronia.quanyunhui.fileprovider", cameraFile);
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }
            startActivityForResult(intentCamera, 104);
        }
    }

    private void uploadAvatar(File file) {
        showDialogLoading(R.string.loading);
        // The upload is tagged "avatar/small". onUploadImageSuccess hides the dialog and shows a
        // confirmation.
        presenter.requestUploadImage(file, "avatar/small");
    }

    public void compressAndUpload(String imagePath) {
        // The compressed output is written to the same directory as the source image.
        String dirPath = new File(imagePath).getParent();
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(dirPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        //路径为空或gif则不压缩
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // Replaces the generic loading text with the uploading message for the
                        // whole compress-and-upload run.
                        showDialogLoading(R.string.uploading);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only hides the dialog; nothing is uploaded.
                        hideDialogLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAvatar(file);
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == RESULT_OK) {  //相机返回
            // cameraFile is not kept when the activity is recreated, so when it is null the same
            // fixed path is rebuilt.
            if (cameraFile == null) cameraFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            compressAndUpload(cameraFile.getAbsolutePath());
        } else if (requestCode == 107) {
            if (data == null || data.getData() == null) {
                return;
            }
            String imagePath = CommonUtils.getRealPathFromUri(this, data.getData());
            compressAndUpload(imagePath);
        }
    }
}
