/*
 * Shows the signed-in user's profile from the object cached under "user_data", lets the user
 * change the avatar, nickname, sex and birth date, and writes server replies back to that cache.
 * Edits to the text fields only change the TextViews through dialogs. The save button then sends
 * three presenter requests, and each success or error callback restores the button. An avatar
 * change goes from camera or gallery, through Luban compression, to a presenter upload.
 * onPermissionsGranted and onActivityResult share request codes 104 (camera) and 107 (gallery) and
 * the cameraFile field, and server errors 401 and 402 leave this screen for login or splash.
 */
package com.belronia.quanyunhui.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.frame.contract.PersonContract;
import com.belronia.quanyunhui.frame.model.PersonModel;
import com.belronia.quanyunhui.frame.presenter.PersonPresenter;
import com.belronia.quanyunhui.ui.dialog.NickNameDialog;
import com.belronia.quanyunhui.ui.dialog.SelectDateDialog;
import com.belronia.quanyunhui.ui.dialog.SelectImageDialogFragment;
import com.belronia.quanyunhui.ui.dialog.SelectSexDialog;
import com.belronia.quanyunhui.util.SpHelper;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */
public class PersonActivity extends BaseMvpActivity<PersonPresenter, PersonModel> implements PersonContract.View {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_borth)
    TextView tv_borth;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Temporary photo target shared by two methods: onPermissionsGranted creates it before
     * launching the camera, and onActivityResult reads it when the camera returns, rebuilding the
     * same path if the field is null.
     */
    File cameraFile;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar and its divider are hidden because this layout has its own title bar;
        // account_title_back in onClick closes the screen.
        StatusBarUtils.setColor(PersonActivity.this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        // No null check follows, so this screen relies on a profile having been saved under
        // "user_data" before it opens.
        NewUserData newUserData = SpHelper.getObject("user_data", NewUserData.class);
        tv_nickname.setText(newUserData.getNickname());
        tv_sex.setText(newUserData.getGender());
        // An empty date and the all-zero date "0000-00-00" both mean no birthday is set, so the
        // field is left blank instead of showing the placeholder date.
        if (TextUtils.isEmpty(newUserData.getDate_of_birth()) || TextUtils.equals("0000-00-00", newUserData.getDate_of_birth())) {
            tv_borth.setText("");
        } else {
            tv_borth.setText(newUserData.getDate_of_birth());
        }
        // The ID card number comes from the active membership; without a membership the field
        // shows 无 (none).
        if (newUserData.getActive_member() != null) {
            tv_idcard.setText(newUserData.getActive_member().getId_card());
        } else {
            tv_idcard.setText("无");
        }
        // With no avatar an empty URL is passed, so the loader uses the default header image and
        // no oval clip is set up.
        if (newUserData.getAvatar() == null) {
            ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
        } else {
            ImageLoader.loadWithPlaceholder(this, newUserData.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
            // 设置圆角
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The outline reads the ImageView's width and height each time it is requested,
                // not when the provider is created, so the oval follows later layout; a square
                // view is clipped to a circle.
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(final View view, final Outline outline) {
                        int leftMargin = 0;
                        int topMargin = 0;
                        Rect selfRect = new Rect(leftMargin,
                                topMargin,
                                iv_header.getWidth(),
                                iv_header.getHeight());
                        outline.setOval(selfRect.left, selfRect.top, selfRect.right, selfRect.bottom);
                    }
                };
                iv_header.setOutlineProvider(viewOutlineProvider);
                iv_header.setClipToOutline(true); // 这个属性可以切割view


            }
        }

    }

    @Override
    public void onResponseError(int code, String message) {
        tv_save.setEnabled(true);
        tv_save.setText("更新");
        hideDialogLoading();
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
    public void onBindStatusSuccess(BindStatusData bindStatusData) {

    }

    /**
     * Offers camera or gallery. The camera choice asks for the CAMERA permission under code 104
     * and continues in onPermissionsGranted. The gallery choice starts a pick intent under code
     * 107, which onActivityResult handles.
     */
    private void showPhotoDialog() {
        SelectImageDialogFragment photoDialog = new SelectImageDialogFragment();
        photoDialog.setOnDialogListener(new SelectImageDialogFragment.OnImageDialogListener() {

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
        photoDialog.show(getSupportFragmentManager(), "photo_dialog_tag");
    }

    @Override
    public void onPermissionsGranted(int requestCode) throws SecurityException {
        if (requestCode == 104) {
            //拍照
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            cameraFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            if (cameraFile.exists()) {
                cameraFile.delete();
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            } else {
                Uri camera_uri = FileProvider.getUriForFile(this, "com.belronia.quanyunhui.fileprovider", cameraFile);
                // 7.0以上要添加这一句表示对目标应用临时授权该Uri所代表的文件
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 通过FileProvider创建一个content类型的Uri，进行封装
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, camera_uri);
            }
            startActivityForResult(getImageByCamera, 104);
        }
    }

    /**
     * Compresses the image with Luban into the source file's own folder, then uploads the result.
     * onStart shows the uploading dialog. onError only hides it, with no message to the user.
     * onSuccess passes the compressed file to uploadFile.
     */
    public void compressAndUpload(String sourcePath) {
        File file = new File(sourcePath);
        Luban.with(this)
                .load(sourcePath)
                .ignoreBy(100) //小于该大小(KB)的图片不压缩
                .setTargetDir(file.getParent())   // 缓存压缩图片路径
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) &&
                                !path.toLowerCase().endsWith(".gif");
                    }
                })  // 忽略gif图片的压缩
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
                        uploadFile(file);
                    }
                }).launch();
    }

    /**
     * Shows the loading dialog, which onUploadAvatarSuccess or onResponseError hides when the
     * presenter answers.
     */
    private void uploadFile(File file) {
        showDialogLoading(R.string.loading);
        presenter.requestUploadAvatar(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == RESULT_OK) { // 拍照成功后压缩并上传
            // cameraFile is null when this instance did not start the camera itself, for example
            // after the activity was recreated. The same path is then rebuilt from the app folder
            // and the name camera_temp.
            if (cameraFile == null) cameraFile = new File(CommonUtils.getOrCreateDir(this, Constants.APP_NAME), "camera_temp");
            compressAndUpload(cameraFile.getAbsolutePath());
        } else if (requestCode == 107 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The content Uri is resolved to a file path because compressAndUpload loads the image
            // by path.
            String filePath = CommonUtils.getRealPathFromUri(this, uri);
            compressAndUpload(filePath);
        }
    }

    /**
     * The nickname, sex and birth dialogs only update the TextViews; nothing reaches the server
     * until tv_save is pressed.
     */
    @OnClick({R.id.account_title_back, R.id.ll_header, R.id.ll_sex, R.id.ll_borth, R.id.ll_nickname, R.id.tv_save})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_title_back:
                finish();
                break;
            case R.id.ll_header:
                showPhotoDialog();
                break;
            case R.id.ll_nickname:
                NickNameDialog nick = new NickNameDialog(this);
                nick.setListener(new NickNameDialog.NicknameCallback() {
                    @Override
                    public void onConfirm(String name) {
                        tv_nickname.setText(name);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                nick.show();
                break;
            case R.id.ll_sex:
                SelectSexDialog dialog = new SelectSexDialog();
                // The dialog is shown before its listener is attached; the listener only has to be
                // set before the user picks a value.
                dialog.show(getFragmentManager(), "select_account");
                dialog.setListener(new SelectSexDialog.OnSexSelectListener() {
                    @Override
                    public void onSexSelected(String sex) {
                        tv_sex.setText(sex);
                    }
                });
                break;
            case R.id.ll_borth:
                SelectDateDialog dialog_birth = new SelectDateDialog();
                dialog_birth.show(getFragmentManager(), "select_account");
                dialog_birth.setListener(new SelectDateDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String sex) {
                        tv_borth.setText(sex);
                    }
                });
                break;
            case R.id.tv_save:
                // Sends three separate requests built from the current TextView text, then
                // disables the button with a saving label. Whichever success or error callback
                // arrives first re-enables it, so the button can return before the other requests
                // finish.
                presenter.requestUpdateSex(tv_nickname.getText().toString());
                presenter.requestUpdateBirthday(tv_sex.getText().toString());
                presenter.requestUpdateName(tv_borth.getText().toString());
                tv_save.setEnabled(false);
                tv_save.setText("正在保存中");
                break;

        }
    }

    @Override
    public void onUpdateBirthdaySuccess(NewUserData bindStatusData) {
        tv_save.setEnabled(true);
        tv_save.setText("更新");
        SpHelper.saveObject("user_data", bindStatusData);
        ToastUtils.show(this, "保存成功");
    }

    @Override
    public void onUpdateNameSuccess(NewUserData bindStatusData) {
        tv_save.setEnabled(true);
        tv_save.setText("更新");
        SpHelper.saveObject("user_data", bindStatusData);
        ToastUtils.show(this, "保存成功");
    }

    @Override
    public void onUploadAvatarSuccess(NewUserData bindStatusData) {
        hideDialogLoading();
        ToastUtils.show(this, "上传成功");
        SpHelper.saveObject("user_data", bindStatusData);
        if (bindStatusData.getAvatar() == null) {
            ImageLoader.loadWithPlaceholder(this, "", iv_header, R.mipmap.ic_default_header);
        } else {
            ImageLoader.loadWithPlaceholder(this, bindStatusData.getAvatar().getUrl(), iv_header, R.mipmap.ic_default_header);
            // 设置圆角
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(final View view, final Outline outline) {
                        int leftMargin = 0;
                        int topMargin = 0;
                        Rect selfRect = new Rect(leftMargin,
                                topMargin,
                                iv_header.getWidth(),
                                iv_header.getHeight());
                        outline.setOval(selfRect.left, selfRect.top, selfRect.right, selfRect.bottom);
                    }
                };
                iv_header.setOutlineProvider(viewOutlineProvider);
                iv_header.setClipToOutline(true); // 这个属性可以切割view
            }
        }

    }

    @Override
    public void onUpdateSexSuccess(NewUserData bindStatusData) {
        tv_save.setEnabled(true);
        tv_save.setText("更新");
        SpHelper.saveObject("user_data", bindStatusData);
        ToastUtils.show(this, "保存成功");
    }
}
