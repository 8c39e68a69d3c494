/*
 * Shows one image: the path from the "msg1" extra is loaded with GlideImageLoader into the
 * PhotoLayout's photo view. The layout's finish listener closes the activity.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.weight.PhotoLayout;

public class PhotoActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.photo_layout)
    PhotoLayout photoLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("msg1");
        GlideImageLoader.loadImage(this, path, photoLayout.getPhotoView());
        // The layout itself decides when to call this listener; the activity only finishes.
        photoLayout.setFinishListener(() -> exit());
    }

    private void exit() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }
}
