/*
 * Collects a new member's name, phone, ID number and face photo, then hands them to the presenter.
 * The photo comes from the camera (request 104, opened only after the camera permission is
 * granted) or from the gallery (request 107). Both paths end in compressAndUpload, and the id the
 * upload returns becomes faceId. Submit is refused while faceId is empty, so the upload must
 * finish before the add request. Each request shows a loading dialog, which the matching success
 * or error callback hides.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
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
import com.belronia.quanyunhui.util.IdCardUtils;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Adds a member to the user's membership group: name, phone, ID number and an uploaded face photo.
 * Started by MemberManagerActivity, which reloads its list on result 110.
 */
public class AddMemberActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View, View.OnClickListener {

    private EditText edt_name, edt_phone, edt_id_card;
    private TextView edt_face;
    /**
     * Empty until an upload succeeds; the submit check reads empty as no face yet. Each later
     * upload replaces it.
     */
    private String faceId = "";
    /**
     * The camera's output file, kept as a field so onActivityResult can find what the camera
     * wrote.
     */
    private File photoFile;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        edt_name = findViewById(R.id.edt_name);
        edt_phone = findViewById(R.id.edt_phone);
        edt_id_card = findViewById(R.id.edt_id_card);
        edt_face = findViewById(R.id.edt_face);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_set_face).setOnClickListener(this);
        findViewById(R.id.ll_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // rl_set_face opens a chooser. The camera option goes through a permission request first;
        // the gallery option starts its pick directly.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_set_face:
                SelectImageDialogFragment dialog = new SelectImageDialogFragment();
                dialog.setOnDialogListener(new SelectImageDialogFragment.OnImageDialogListener() {
                    @Override
                    public void onCameraClick() {
                        // The camera opens in onPermissionsGranted under the same code 104, and
                        // only once CAMERA is granted.
                        requestPermission(104, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onPictureClick() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The result comes back to onActivityResult as request 107.
                        startActivityForResult(intent, 107);
                    }
                });
                dialog.show(getSupportFragmentManager(), "photo_dialog_tag");
                break;
            case R.id.ll_submit:
                String name = edt_name.getText().toString().trim();
                String phone = edt_phone.getText().toString().trim();
                String idCard = edt_id_card.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, "请输入姓名");
                    return;
                }
                // Only the length is checked, so any 11 characters pass and digits are not
                // verified here.
                if (phone.length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号");
                    return;
                }
                try {
                    // A non-empty result from IdCardUtils.validate counts as invalid. A
                    // ParseException below gets the same rejection toast.
                    if (TextUtils.isEmpty(idCard) || !TextUtils.isEmpty(IdCardUtils.validate(idCard))) {
                        ToastUtils.show(this, "请输入正确的身份证号");
                        return;
                    }
                } catch (ParseException e) {
                    ToastUtils.show(this, "请输入正确的身份证号");
                    return;
                }
                // The face id must already exist, so the photo upload has to finish before submit.
                if (TextUtils.isEmpty(faceId)) {
                    ToastUtils.show(this, "请先上传面容");
                    return;
                }
                // onAddMembersSuccess or onResponseError hides this dialog.
                showDialogLoading(R.string.loading);
                presenter.requestAddMembers(phone, name, idCard, faceId);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) throws SecurityException {
        if (requestCode == 104) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fixed file name in the app directory, so each shot overwrites the previous one.
            photoFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            // Removing an earlier capture first means the later upload sees only what this camera
            // session writes.
            if (photoFile.exists()) photoFile.delete();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.belronia.quanyunhui.fileprovider", photoFile));
            }
            startActivityForResult(intent, 104);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns a result other than RESULT_OK and skips the upload.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            // If the field was lost, for example because the activity was recreated while the
            // camera ran, the same fixed path is rebuilt, since that is where the camera wrote.
            if (photoFile == null) photoFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            compressAndUpload(photoFile.getAbsolutePath());
        } else if (requestCode == 107 && data != null && data.getData() != null) {
            // The content Uri is turned into a file path because Luban is given a path here.
            compressAndUpload(CommonUtils.getRealPathFromUri(this, data.getData()));
        }
    }

    /**
     * Compresses the image into the original's own directory, then uploads the result to the
     * "avatar/small" target. Loading appears when compression starts. A compression error hides
     * it, and otherwise the upload callbacks do.
     */
    private void compressAndUpload(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(new File(path).getParent())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String filePath) {
                        // Returning false means the file is not compressed: empty paths and names
                        // ending in .gif (any case) skip it.
                        return !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showDialogLoading(R.string.uploading);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The result arrives in onUploadImageSuccess or in onResponseError, and
                        // both hide the dialog.
                        presenter.requestUploadImage(file, "avatar/small");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only closes the dialog. No message appears and
                        // faceId keeps its old value.
                        hideDialogLoading();
                    }
                }).launch();
    }

    @Override
    public void onUploadImageSuccess(UploadImageBackData data) {
        hideDialogLoading();
        ToastUtils.show(this, "上传成功");
        edt_face.setText("面容已上传(点击修改)");
        edt_face.setTextColor(Color.parseColor("#101D37"));
        // requestAddMembers sends this id as the face.
        faceId = data.getId();
    }

    @Override
    public void onAddMembersSuccess(AllMembersData data) {
        hideDialogLoading();
        ToastUtils.show(this, "添加成功");
        // Set before finish so the caller receives it in its onActivityResult.
        setResult(110);
        finish();
    }

    @Override
    public void onResponseError(int code, String message) {
        hideDialogLoading();
        // 401 goes to login and 402 to the splash screen; both close this screen and drop the
        // form. Other codes show the server's message.
        if (code == 401) {
            ToastUtils.show(this, "用户信息过期，请重新登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (code == 402) {
            ToastUtils.show(this, "服务器异常，请重新登录");
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            ToastUtils.show(this, message);
        }
    }

    /**
     * MineContract.View requires these callbacks. This screen only sends add-member and upload
     * requests, so they do nothing.
     */
    @Override
    public void onUserInfoSuccess(NewUserData data) {
    }

    @Override
    public void onCurActiveVipDetailSuccess(CurActiveVipData data) {
    }

    @Override
    public void onUpdateAlipaySuccess(UpdateAlipayData data) {
    }

    @Override
    public void onNewPaySuccess(ReNewPayData data) {
    }

    @Override
    public void onJHMainVipSuccess(CurActiveVipData data) {
    }

    @Override
    public void onAllMembersSuccess(List<AllMembersData> data) {
    }

    @Override
    public void onYouhuiByCodeSuccess(YouhuiData data) {
    }

    @Override
    public void onAllTypeSuccess(List<AllTypeData> data) {
    }

    @Override
    public void onTypeDetailSuccess(AllTypeData data) {
    }

    @Override
    public void onActiveSecCardSuccess(NewUserData data) {
    }

    @Override
    public void onRenewPaySuccess(ReNewPayData data) {
    }

    @Override
    public void onUpdateFaceSuccess(NewUserData data) {
    }
}
