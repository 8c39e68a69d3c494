/*
 * Builds a dynamic from text plus picked images or a video, and passes them with the mode to the
 * presenter. Picks land in medias through onActivityResult. The grid adapter, built on that same
 * list with the mode's limit, shows them. Submitting needs text or at least one pick. On success
 * an event is posted and the screen closes.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.adapter.ImageGridAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.PublishDynamicContract;
import com.meldarel.family.data.eventbus.PublishDynamicEvent;
import com.meldarel.family.f.PictureSelectHelper;
import com.meldarel.family.presenter.PublishDynamicPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a dynamic. "msg1" is the mode of the menu item that opened it (0 more, 1 album,
 * 2 camera, 3 video): modes 1-3 open their picker at once, and the add tile picks the same way.
 * Up to 9 images, or one video in mode 3. The mode is sent as the dynamic's type.
 */
public class PublishDynamicActivity extends BaseActivity<PublishDynamicPresenter> implements PublishDynamicContract.PublishDynamicView {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read once from "msg1" and fixed for the screen. It picks the grid limit and the picker, and
     * is sent as the dynamic's type.
     */
    private int mode;
    /**
     * Shared with the adapter. Every pick is appended here, so picking again adds to the earlier
     * picks rather than replacing them.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    private ImageGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.publish_dynamic);
        mode = getIntent().getIntExtra("msg1", 0);
        // Mode 3 caps the grid at 1 item and every other mode at 9. For example, mode 1 allows
        // nine album images.
        adapter = new ImageGridAdapter(medias, mode == 3 ? 1 : 9);
        adapter.setOnAddClickListener(this::pickMedia);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        tvNext.setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // A post with only text or only media is allowed; it is refused only when both are
            // empty.
            if (isEmptyString(content) && medias.isEmpty()) {
                showToast("内容不能为空");
                return;
            }
            presenter.publish(content, medias, mode);
        });
        // Mode 0 opens nothing at first. Modes 1 to 3 open their picker straight away.
        if (mode != 0) pickMedia();
    }

    @SuppressLint("CheckResult")
    private void pickMedia() {
        // Modes 0 and 1 both go to the album through PictureSelectHelper with no permission
        // request here. Only camera and video ask first.
        if (mode < 2) {
            PictureSelectHelper.openGallery(this, PictureConfig.CHOOSE_REQUEST);
            return;
        }
        new RxPermissions(this).request(mode == 2 ? cameraPermissions : storagePermissions).subscribe(granted -> {
            if (!granted) {
                showToast(R.string.permissions_error);
                return;
            }
            PictureSelector selector = PictureSelector.create(this);
            (mode == 2 ? selector.openCamera(PictureMimeType.ofImage()) : selector.openGallery(PictureMimeType.ofVideo()))
                    .maxSelectNum(1)
                    .previewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // New results are added after those already picked, then the whole grid redraws.
            medias.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Published: the feed reloads and this screen closes.
     */
    @Override
    public void onPublished() {
        EventBus.getDefault().post(new PublishDynamicEvent());
        finish();
    }
}
