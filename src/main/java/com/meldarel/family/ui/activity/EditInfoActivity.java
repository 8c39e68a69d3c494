/*
 * Lets the user edit a profile passed in through the intent. The pending avatar path, name, sex
 * and birthday sit in fields until the complete button hands them to the presenter. initData reads
 * the UserBean and fills the form through showUserInfo. The three row layouts route through
 * onClick to a date picker, a photo bottom sheet, or a text-editing screen started for result.
 * Text and image results come back in onActivityResult, which updates both the fields and the
 * views. When the presenter calls onInfoSaved, an UpdateInfoEvent is posted on the default
 * EventBus and the screen closes.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.EditInfoContract;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.eventbus.UpdateInfoEvent;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.EditInfoPresenter;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.KeyboardHelper;
import com.melbetro.library.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑个人信息
 */
public class EditInfoActivity extends BaseActivity<EditInfoPresenter> implements EditInfoContract.EditInfoView {

    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.ll_icon) LinearLayout llIcon;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.ll_name) LinearLayout llName;
    @BindView(R.id.rb_man) RadioButton rbMan;
    @BindView(R.id.rb_woman) RadioButton rbWoman;
    @BindView(R.id.rg_sex) RadioGroup rgSex;
    @BindView(R.id.tv_birthday) TextView tvBirthday;
    @BindView(R.id.ll_birthday) LinearLayout llBirthday;

    /**
     * Created on first use by showPhotoDialog and reused afterwards; the camera, gallery and
     * cancel handlers all dismiss it.
     */
    private BottomSheetDialog dialog;
    /**
     * Local file of the newly chosen avatar; it stays null until a photo result arrives and is
     * sent as is to the presenter on save.
     */
    private String imagePath;

    /**
     * Profile read from the intent's "msg1" extra; showUserInfo and the name row read it without a
     * null check, so callers must supply it.
     */
    private UserBean userBean;

    /**
     * 0 for the man button, 1 for the woman button; seeded from userBean and rewritten by the
     * radio group listener.
     */
    private int sex;
    /**
     * Set only when the user picks a date or returns from the name editor; otherwise saveInfo
     * passes null for them.
     */
    private String birthday;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.editor);

        userBean = getIntent().getParcelableExtra("msg1");
        tvNext.setText(R.string.complete);
        tvNext.setOnClickListener(this::saveInfo);

        // Registered before showUserInfo so that checking the stored sex button also goes through
        // onSexChanged.
        rgSex.setOnCheckedChangeListener(this::onSexChanged);

        showUserInfo();
    }

    /**
     * The presenter receives whatever the four fields hold at the moment of the tap, including
     * nulls for anything left untouched.
     */
    private void saveInfo(View view) {
        presenter.saveInfo(imagePath,name,sex,birthday);
    }

    /**
     * Any checked id other than the two buttons leaves sex unchanged.
     */
    private void onSexChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_man:
                sex = 0;
                break;
            case R.id.rb_woman:
                sex = 1;
                break;
        }
    }

    private void showUserInfo() {
        String headImg = userBean.getHeadImg();
        // An empty or null head image URL leaves the layout's default icon in place.
        if (!TextUtils.isEmpty(headImg))
            Glide.with(this).load(headImg).into(ivIcon);

        setTextIfNotEmpty(tvUserName, userBean.getName());
        setTextIfNotEmpty(tvBirthday, userBean.getBirthday());

        // Any non-zero stored value checks the woman button, and the listener is already attached,
        // so a stored 2, for example, ends up as sex 1 on this screen.
        sex = userBean.getSex();
        if (sex == 0)
            rbMan.setChecked(true);
        else
            rbWoman.setChecked(true);
    }

    @OnClick({R.id.ll_birthday, R.id.ll_icon, R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_icon:
                showPhotoDialog();
                break;
            case R.id.ll_name:
                // Request code 1 is the one onActivityResult matches to read the edited name back.
                NavigationHelper.openEditTextForResult(this,userBean.getName(), 1);
                break;
        }
    }

    private void showBirthdayPicker() {
        // Hides the keyboard first so it does not cover the picker.
        KeyboardHelper.hideSoftInputMethod(this);

        // The picker opens on the current date.
        Calendar dataTime = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here and month 11 below make the range run
        // from the start of the first year to the end of the last.
        startDate.set(1000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 11, 31);

        // 生日选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // TimeUtils decides the string format; the same string is shown and later sent to
                // the presenter.
                birthday = TimeUtils.getTime(date);
                tvBirthday.setText(birthday);
            }
        })
                .setDate(dataTime)
                .setRangDate(startDate, endDate)                        //起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)
                .setDividerColor(Color.RED)
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 1:
                // Reads the "msg1" extra, the same key EditTextActivity puts in its result.
                name = data.getStringExtra("msg1");
                tvUserName.setText(name);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used; both pickers ask for at most one.
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    // Prefers the cropped file when one exists; the gallery flow enables an 80 by
                    // 80 crop and the camera flow does not.
                    if (TextUtils.isEmpty(localMedia.getCutPath()))
                        imagePath = localMedia.getPath();
                    else
                        imagePath = localMedia.getCutPath();

                    GlideImageLoader.loadImage(this, imagePath, ivIcon);
                }
                break;
        }
    }

    @Override
    public void onInfoSaved() {
        // Posted before finish so subscribers elsewhere can reload the profile.
        EventBus.getDefault().post(new UpdateInfoEvent());
        finish();
    }

    /*------------------------------------拍照和本地图片--------------------*/

    private void showPhotoDialog() {
        if (dialog == null)
            dialog = new BottomSheetDialog(this);

        // Setting the content view inflates a fresh layout on every call, so the three listeners
        // below must be attached again each time.
        if (dialog.isShowing())
            dialog.dismiss();

        dialog.setContentView(R.layout.item_choose_camera);

        dialog.findViewById(R.id.tv_camera).setOnClickListener(this::onCameraClick);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(this::onGalleryClick);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this::onCloseClicked);

        dialog.show();
    }


    private void onCameraClick(View view) {
        dialog.dismiss();

        // RxPermissions emits a single boolean that is true only when every permission in
        // cameraPermissions is granted.
        new RxPermissions(this).request(cameraPermissions).subscribe(this::onCameraPermission);
    }

    /**
     * Declared to throw Exception to fit the RxJava Consumer used by subscribe. It opens the
     * camera for one image, and the result returns through PictureConfig.CHOOSE_REQUEST, the same
     * path the gallery uses.
     */
    private void onCameraPermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    private void onGalleryClick(View view) {
        dialog.dismiss();
        new RxPermissions(this).request(storagePermissions).subscribe(this::onGalleryPermission);
    }

    /**
     * Same flow as onCameraPermission but for storage access; the picked image is cropped to 80 by
     * 80 before returning.
     */
    private void onGalleryPermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .enableCrop(true)// 是否裁剪
                .cropWH(80, 80)// 裁剪宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

}
