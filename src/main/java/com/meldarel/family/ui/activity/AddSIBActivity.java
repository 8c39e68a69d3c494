/*
 * Collects a name, call and rank from text fields, plus a relation, a gender and a photo, and
 * saves them as a relative of the member passed in "msg1". Radio-group listeners record the
 * relation code and the gender in fields. The photo goes from a bottom sheet through a permission
 * request and the picture selector into onActivityResult, which sets photoPath. submit checks
 * these fields in order and calls presenter.saveSIB. When onRelationAdded is called, it posts an
 * AddFamilyEvent and closes the screen.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AddSIBContract;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.eventbus.AddFamilyEvent;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.presenter.AddSIBPresenter;
import com.melbetro.library.util.CompatUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  添加家庭成员
 *
 */
public class AddSIBActivity extends BaseActivity<AddSIBPresenter> implements AddSIBContract.AddSIBView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.et_call)
    EditText etCall;
    @BindView(R.id.et_rank)
    EditText etRank;
    @BindView(R.id.rb_father)
    RadioButton rbFather;
    @BindView(R.id.rb_mother)
    RadioButton rbMother;
    @BindView(R.id.rb_maternal)
    RadioButton rbMaternal;
    @BindView(R.id.rg_line)
    RadioGroup rgLine;
    @BindView(R.id.rb_spouse)
    RadioButton rbSpouse;
    @BindView(R.id.rb_son)
    RadioButton rbSon;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Created on first use and reused; its content view is reset on each showPhotoChooser call.
     */
    private BottomSheetDialog sheetDialog;
    /**
     * Path of the chosen photo; stays null until a picker returns a result, and submit refuses to
     * save without it.
     */
    private String photoPath;
    /**
     * Relation code sent to the presenter; the empty string means none has been chosen yet.
     */
    private String relation = "";
    /**
     * -1 means no gender chosen; rb_man sets 0 and rb_woman sets 1.
     */
    private int gender = -1;
    /**
     * Member the new relative is attached to; submit reads its member and family ids.
     */
    private FamilyMember familyMember;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.add_family_sib);

        familyMember = getIntent().getParcelableExtra("msg1");

        rgLine.setOnCheckedChangeListener((group, checkedId) -> onRelationChecked(group, checkedId));

        rgSex.setOnCheckedChangeListener((group, checkedId) -> onGenderChecked(group, checkedId));
    }

    private void onRelationChecked(RadioGroup group, int checkedId) {
        // An id not listed here leaves relation unchanged.
        switch (checkedId){
            case R.id.rb_father:
                relation = "fq";
                break;
            case R.id.rb_mother:
                relation = "mq";
                break;
            case R.id.rb_maternal:
                relation = "xdjm";
                break;
            case R.id.rb_spouse:
                relation = "po";
                break;
            case R.id.rb_son:
                relation = "en";
                break;
        }

    }

    private void onGenderChecked(RadioGroup group, int checkedId) {
        // Other ids leave gender unchanged, so -1 survives until one of the two buttons is
        // checked.
        switch (checkedId){
            case R.id.rb_man:
                gender = 0;
                break;
            case R.id.rb_woman:
                gender = 1;
                break;
        }
    }

    @OnClick({R.id.iv_icon, R.id.bt_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_submit) {
            submit();
        } else if (id == R.id.iv_icon) {
            showPhotoChooser();
        }
    }

    /**
     * Checks name, call, photo, relation and gender in that order and stops with a toast at the
     * first missing one; rank may be left empty.
     */
    private void submit() {
        String name = etFamilyName.getText().toString().trim();
        String call = etCall.getText().toString().trim();
        String rank = etRank.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            showToast(R.string.name_not_null);
            return;
        }

        if (TextUtils.isEmpty(call)){
            showToast(R.string.call_not_null);
            return;
        }

        if (TextUtils.isEmpty(photoPath)){
            showToast(R.string.photo_not_null);
            return;
        }

        if (TextUtils.isEmpty(relation)){
            showToast(R.string.please_select_concern);
            return;
        }

        if (gender == -1){
            showToast(R.string.please_select_sex);
            return;
        }

        // Requires the launching intent to carry the "msg1" parcelable, since its ids are read
        // here.
        presenter.saveSIB(familyMember.getMemberId(), familyMember.getFamilyId(), name, call, rank, relation, gender, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves photoPath and the preview as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // One request code is shared by the camera and gallery pickers below.
        if (requestCode == PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
            if (photoList != null && photoList.size() > 0){
                LocalMedia photo = photoList.get(0);
                // Prefers the cropped file when the selector returns one, otherwise the original
                // path; only the gallery flow enables cropping.
                if (TextUtils.isEmpty(photo.getCutPath())){
                    photoPath = photo.getPath();
                }else {
                    photoPath = photo.getCutPath();
                }
                GlideImageLoader.loadImage(this, photoPath, ivIcon);
            }
        }
    }

    /**
     *  选择图片
     */
    private void showPhotoChooser(){
        if (sheetDialog == null){
            sheetDialog = new BottomSheetDialog(this);
        }

        // Closes a sheet that is still on screen before its content is replaced.
        if (sheetDialog.isShowing())sheetDialog.dismiss();

        // Setting the layout again inflates fresh views, so the three listeners below are attached
        // anew on every call.
        sheetDialog.setContentView(R.layout.item_choose_camera);

        // 拍照
        sheetDialog.findViewById(R.id.tv_camera).setOnClickListener(view -> requestCameraPermission(view));

        // 从相册选取
        sheetDialog.findViewById(R.id.tv_take_photo).setOnClickListener(view -> requestGalleryPermission(view));

        // 取消
        sheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(view-> onCloseClicked(view));

        sheetDialog.show();
    }

    /**
     *  请求摄像头权限
     */
    private void requestCameraPermission(View view) {
        // The sheet is closed before the permission prompt appears.
        sheetDialog.dismiss();
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted.
        rxPermissions.request(cameraPermissions)
                .subscribe((Boolean granted) -> handleCameraPermission(granted));
    }

    private void handleCameraPermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
        } else {
            // One image from the camera, returned under CHOOSE_REQUEST to onActivityResult.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .previewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     *  |-从相册选取
     * @param view
     */
    private void requestGalleryPermission(View view) {
        sheetDialog.dismiss();
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(storagePermissions)
                .subscribe((Boolean granted) -> handleGalleryPermission(granted));
    }

    private void handleGalleryPermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
        } else {
            // Gallery picks are cropped to 80 by 80 before being returned under the same request
            // code.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .previewImage(true)
                    .enableCrop(true)
                    .cropWH(80,80)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * |-关闭
     * @param view
     */
    private void onCloseClicked(View view) {
        sheetDialog.dismiss();
    }

    @Override
    public void onRelationAdded() {
        // Posted before finish so subscribers to AddFamilyEvent learn of the new member.
        EventBus.getDefault().post(new AddFamilyEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_and_sib;
    }
}
