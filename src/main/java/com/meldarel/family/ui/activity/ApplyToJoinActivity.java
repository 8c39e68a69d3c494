/*
 * Collects a request to join a target named by the intent extra msg1: a name, a father's and a
 * mother's name, and one photo. The photo button opens a bottom sheet that offers the camera or
 * the gallery. Each choice first asks for the permissions it needs, then opens the picture
 * selector for one image. That image returns in onActivityResult, where it is stored in photoPath
 * and shown. The join button checks every field and the photo before passing them and the stored
 * account to the presenter, which reports back through showApplySent.
 */
package com.meldarel.family.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.ApplyToJoinContract;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.presenter.ApplyToJoinPresenter;
import com.melbetro.library.util.CompatUtils;

import java.util.List;

public class ApplyToJoinActivity extends BaseActivity<ApplyToJoinPresenter> implements ApplyToJoinContract.ApplyToJoinView {
    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.et_father)
    EditText etFather;
    @BindView(R.id.et_mother)
    EditText etMother;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.bt_join)
    Button btJoin;

    /**
     * Read once from msg1; it is null when the extra is absent and is passed to the presenter as
     * it is.
     */
    private String targetId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.apply_to_join);
        targetId = getIntent().getStringExtra("msg1");
    }

    @OnClick({R.id.iv_photo, R.id.bt_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo :
                //选择我的图片
                showChooseDialog();
                break;
            case R.id.bt_join :
                submit();
                break;
        }
    }

    /**
     * Fields are trimmed, so input of only spaces counts as empty. The checks run in the order
     * name, father, mother, photo, and each stops at the first failure with its own toast.
     */
    private void submit() {
        String familyName = etFamilyName.getText().toString().trim();
        String fatherName = etFather.getText().toString().trim();
        String motherName = etMother.getText().toString().trim();
        if (TextUtils.isEmpty(familyName)) {
            showToast(R.string.name_not_null);
            return;
        }
        if (TextUtils.isEmpty(fatherName)) {
            showToast(R.string.father_name_not_null);
            return;
        }
        if (TextUtils.isEmpty(motherName)) {
            showToast(R.string.mother_name_not_null);
            return;
        }
        if (TextUtils.isEmpty(photoPath)) {
            showToast(R.string.please_select_photo);
            return;
        }
        presenter.applyToJoin(targetId, getStoredAccount(), familyName, fatherName, motherName, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves photoPath and the preview as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    // Only the gallery request enables cropping, so a cut path is expected only
                    // for gallery picks.
                    if (TextUtils.isEmpty(localMedia.getCutPath())) {
                        //未剪切照片使用真路径
                        photoPath = localMedia.getPath();
                    }else {
                        photoPath = localMedia.getCutPath();
                    }
                    GlideImageLoader.loadImage(this, photoPath, ivPhoto);
                }
            }
        }
    }

    /**
     * Created on first use and then reused for later choices.
     */
    private BottomSheetDialog chooseDialog;
    String[] capturePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] galleryPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Empty until a picture is chosen, and submit refuses to send while it is empty.
     */
    String photoPath = "";

    private void showChooseDialog() {
        if (chooseDialog == null) {
            chooseDialog = new BottomSheetDialog(this);
        }
        if (chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        // The content is set again on every call, so the three listeners below are attached to the
        // views that are current each time.
        chooseDialog.setContentView(R.layout.item_choose_camera);
        chooseDialog.findViewById(R.id.tv_camera).setOnClickListener(this::requestCameraPermission);
        chooseDialog.findViewById(R.id.tv_take_photo).setOnClickListener(this::requestGalleryPermission);
        chooseDialog.findViewById(R.id.tv_cancel).setOnClickListener(this::onCloseClicked);
        chooseDialog.show();
    }

    private void requestCameraPermission(View view) {
        // The sheet closes whatever the permission answer turns out to be.
        chooseDialog.dismiss();
        // RxPermissions emits one Boolean for the request, true only when every listed permission
        // is granted.
        new RxPermissions(this)
                .request(capturePermissions)
                .subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }
        // The shot returns through onActivityResult with CHOOSE_REQUEST, the same code the gallery
        // uses.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .previewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void requestGalleryPermission(View view) {
        chooseDialog.dismiss();
        new RxPermissions(this)
                .request(galleryPermissions)
                .subscribe(this::onGalleryPermissionResult);
    }

    private void onGalleryPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }
        // Unlike the camera path, this enables cropping, which fills the cut path that
        // onActivityResult prefers.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .previewImage(true)
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void onCloseClicked(View view) {
        chooseDialog.dismiss();
    }

    @Override
    public void showApplySent(String message) {
        // Once the request is sent, the screen closes when the dialog's confirm button is pressed.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, this::onSentConfirmed)
                .show();
    }

    /**
     * Dismisses the dialog, then ends the screen once the user has acknowledged the message.
     */
    private void onSentConfirmed(DialogInterface dialog, int button) {
        dialog.dismiss();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_to_join;
    }
}
