/*
 * Lets an admin build a memorial from a gallery photo, a name, a picked date, a category and a
 * music track, then hands them to the presenter. initData wires the three clicks and asks the
 * presenter for the music list. The list comes back through showAnniMusic and fills the spinner.
 * onActivityResult stores the chosen photo path, publish checks the fields in order and sends
 * them, and onMemorialPublished closes the screen.
 */
package com.meldarel.family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AnniMusicContract;
import com.meldarel.family.data.bean.AnniMusicBean;
import com.meldarel.family.f.PictureSelectHelper;
import com.meldarel.family.presenter.PublishMemorialPresenter;
import com.melbetro.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a memorial (admins): cover, name, date, category (1 ordinary, 2 celebrity, 3 blessing)
 * and one of the server's music tracks.
 */
public class PublishMemorialActivity extends BaseActivity<PublishMemorialPresenter> implements AnniMusicContract.AnniMusicView {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Local path of the chosen cover. It stays null until a photo comes back from the gallery, and
     * publish treats null as "no photo yet".
     */
    private String coverPath;
    /**
     * Track list shown in the spinner in the same order, so a spinner position indexes it
     * directly. It is empty until showAnniMusic replaces it.
     */
    private List<AnniMusicBean> musics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_memorial;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.publish_memorial);
        ivPhoto.setOnClickListener(v -> PictureSelectHelper.openGallery(this, PictureConfig.CHOOSE_REQUEST));
        // The picker shows only year, month and day. The date is written into the text view as
        // TimeUtils formats it, and publish reads it back from there.
        tvBirthday.setOnClickListener(v -> new TimePickerBuilder(this, (date, view) -> tvBirthday.setText(TimeUtils.getTime(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show());
        btSubmit.setOnClickListener(v -> publish());
        presenter.loadMusic();
    }

    private void publish() {
        String name = etName.getText().toString().trim();
        String date = tvBirthday.getText().toString();
        // Checks run photo, then name, then date, and only the first failing one is shown.
        if (coverPath == null) {
            showToast(R.string.please_select_photo);
        } else if (isEmptyString(name)) {
            showToast(R.string.name_not_null);
        } else if (isEmptyString(date)) {
            showToast("请选择日期");
        } else {
            // rb_type2 gives 2 and rb_type3 gives 3; any other button, or none checked (id -1),
            // gives 1.
            int type = rgType.getCheckedRadioButtonId() == R.id.rb_type2 ? 2 : rgType.getCheckedRadioButtonId() == R.id.rb_type3 ? 3 : 1;
            // Before the music list arrives the spinner has no adapter and reports -1, so an empty
            // string is sent as the music.
            int music = spinner.getSelectedItemPosition();
            presenter.publishMemorial(coverPath, name, date, type, music < 0 ? "" : musics.get(music).getMusic());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            // Nothing is stored when the picker returns no item; otherwise the first item's path
            // becomes the cover and is previewed.
            if (selected.isEmpty()) return;
            coverPath = selected.get(0).getPath();
            Glide.with(this).load(coverPath).into(ivPhoto);
        }
    }

    @Override
    public void showAnniMusic(List<AnniMusicBean> list) {
        musics = list;
        List<String> names = new ArrayList<>();
        for (AnniMusicBean bean : list) names.add(bean.getName());
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Published.
     */
    @Override
    public void onMemorialPublished() {
        // Called once publishing has succeeded; leaving the screen ends the flow.
        finish();
    }
}
