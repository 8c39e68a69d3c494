/*
 * Builds a news editor: a hand-made header holds the cover image, section, title and source, and
 * the list below holds text, image or video rows that the user adds, edits and removes. The add
 * popup, the cover and the row icons open a popup or a bottom sheet whose buttons all route back
 * through onClick. onClick asks for runtime permissions and launches the picture selector or the
 * editor with a request code. onActivityResult then applies each result to the cover, to the
 * touched row kept in currentItem, or to a new row. Submitting checks the required fields and
 * hands a BaseReleaseBean to the preview screen, and a ReleaseNewsEvent clears the form. When
 * started with the update flag, the form is filled from a NewsDetailBean whose content is a JSON
 * array of rows.
 */
package com.meldarel.family.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.adapter.ReleaseNewsAdapter;
import com.meldarel.family.data.bean.BaseReleaseBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.data.eventbus.ReleaseNewsEvent;
import com.meldarel.family.glide.GlideImageLoader;
import com.meldarel.family.helper.DensityUtils;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.EmptyPresenter;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.KeyboardHelper;
import com.melbetro.library.util.Logs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布新闻
 **/
public class ReleaseNewsActivity extends BaseActivity<EmptyPresenter> implements View.OnClickListener {


    /**
     * Row list given to the adapter when it is created; submitNews checks and sends this field
     * rather than adapter.getData(), so it relies on the adapter changing this same list.
     */
    List<ReleaseNewsBean> newsList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;


    private ReleaseNewsAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Row last touched in the list; results for request codes 1 and 3 are written into it, so a
     * row click must set it before those screens open.
     */
    private ReleaseNewsBean currentItem;
    private BottomSheetDialog cameraDialog;
    /**
     * Section name from the wheel; each wheel selection writes it, confirm only copies it into
     * blockText, and onClearData empties it.
     */
    private String block;
    private ImageView coverImage;
    private TextView blockText;
    /**
     * Cover path, either the cut path or the plain path of the picked image, or the cover of the
     * loaded detail; submitNews will not proceed without it.
     */
    private String coverUrl;
    /**
     * Read from extra "msg1"; when true the form is loaded from newsDetail and the submitted bean
     * carries its news id.
     */
    private boolean isUpdate;
    private NewsDetailBean newsDetail;
    private EditText titleEdit;
    private EditText sourceEdit;
    /**
     * Gallery picks ask only for the two storage permissions, while camera capture below also asks
     * for CAMERA.
     */
    String[] galleryPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] capturePermissions = {Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_news;
    }

    /**
     * True when the cover image opened the camera dialog, false when a row's icon did. It decides
     * whether a camera or gallery result arrives as request 188 (the cover) or 1 (the touched
     * row's image). It also hides the video option for covers.
     */
    private boolean pickingCover = false;

    /**
     * Sets up the list with the form header, wires header and sheet clicks to onClick and
     * row-child clicks to the lambda below, then loads the detail in update mode. The header is
     * inflated and added with addHeaderView, so its views are looked up on it rather than bound by
     * ButterKnife.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen for events so that onClearData receives ReleaseNewsEvent.
        setEventBusEnabled(true);
        isUpdate = getIntent().getBooleanExtra("msg1", false);
        adapter = new ReleaseNewsAdapter(newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.item_release_news_head, null);
        coverImage = view.findViewById(R.id.iv_head_image);
        blockText = view.findViewById(R.id.tv_block);
        titleEdit = view.findViewById(R.id.et_title);
        // Tapping the background closes the soft keyboard.
        coordinatorLayout.setOnClickListener(v -> KeyboardHelper.hideSoftInputMethod(this));
        sourceEdit = view.findViewById(R.id.et_title_source);
        view.findViewById(R.id.ic_add).setOnClickListener(this);
        coverImage.setOnClickListener(this);
        blockText.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        adapter.addHeaderView(view);
        // The touched row is stored before any action, so later results (an image under code 1,
        // text under code 3) land in that row.
        adapter.setOnItemChildClickListener((adapter, child, position) -> {
            currentItem = (ReleaseNewsBean) adapter.getData().get(position);
            switch (child.getId()) {
                case R.id.ic_add:
                    //添加
                    showAddPopup(child);
                    break;
                case R.id.ic_delete:
                    adapter.remove(position);
                    break;
                case R.id.iv_icon:
                    //更换图标
                    pickingCover = false;
                    showCameraDialog();
                    break;
                case R.id.tv_text:
                    // Opens the editor with the row's current text; the result returns as request
                    // 3 and replaces that row's content.
                    NavigationHelper.openEditorForResult(this, currentItem.getContent(), 3);
                    break;
                default:
                    break;
            }
        });
        if (isUpdate) {
            // The detail to edit comes as parcel extra "msg2".
            newsDetail = getIntent().getParcelableExtra("msg2");
            if (newsDetail == null) {
                finish();
            }
            loadNewsDetail();
            setTitle(R.string.update_news);
        } else {
            setTitle(R.string.release_news);
        }

    }

    /**
     * Fills the header from newsDetail and replaces the rows with its content, parsed as a JSON
     * array of ReleaseNewsBean. When the detail or its content is empty it returns first, so the
     * header fields stay blank as well.
     */
    private void loadNewsDetail() {
        if (newsDetail == null || TextUtils.isEmpty(newsDetail.getContent())) {
            return;
        }
        block = newsDetail.getType();
        blockText.setText(block);
        coverUrl = newsDetail.getCover();
        GlideImageLoader.loadImage(this, coverUrl, coverImage);
        titleEdit.setText(newsDetail.getTitle());
        sourceEdit.setText(newsDetail.getSource());
        // A content array of two objects yields two rows, kept in array order.
        List<ReleaseNewsBean> list = JSON.parseArray(newsDetail.getContent(), ReleaseNewsBean.class);
        adapter.replaceData(list);
    }

    /**
     * Handles the header views, the next button, the add popup (tv_pic, tv_text, tv_video) and the
     * camera sheet (tv_camera, tv_take_photo, tv_cancel, tv_video). The popup or sheet is
     * dismissed before each launch so that it is gone when the picker or editor returns.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_add:
                //弹出添加弹框
                showAddPopup(v);
                break;
            case R.id.iv_head_image:
                //添加封面图片
                pickingCover = true;
                showCameraDialog();
                break;
            case R.id.tv_block:
                //选择版块
                showBlockPicker();
                break;
            case R.id.tv_camera:
                //拍照
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                // The camera result code follows pickingCover: 1 replaces the touched row's image,
                // 188 sets the cover.
                if (!pickingCover) {
                    new RxPermissions(this).request(capturePermissions).subscribe(this::onCameraImagePermission);

                } else {
                    new RxPermissions(this).request(capturePermissions).subscribe(this::onCameraCoverPermission);
                }
                break;
            case R.id.tv_cancel:
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                break;
            case R.id.tv_next:
                submitNews();
                break;
            // A picture chosen from the add popup returns as request 2 and becomes a new image
            // row.
            case R.id.tv_pic:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                pickImage(2);

                break;
            case R.id.tv_take_photo:
                //从相册选择
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                // The gallery follows the same split as the camera: code 1 for the touched row,
                // PictureConfig.CHOOSE_REQUEST for the cover.
                if (!pickingCover) {
                    pickImage(1);
                } else {
                    pickImage(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            // Adds a text row: the editor opens empty and its result, request 4, is appended.
            case R.id.tv_text:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                NavigationHelper.openEditorForResult(this, "", 4);
                break;
            // Reachable from both the popup and the camera sheet, so both are dismissed; the
            // chosen video returns as request 5 and always becomes a new row.
            case R.id.tv_video:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                pickVideo(5);
                break;
            default:
                break;
        }
    }

    /**
     * Runs once the cover camera permissions resolve: on denial it shows the permissions toast,
     * otherwise it opens the camera for one image with preview and returns under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void onCameraCoverPermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }
        PictureSelector.create(ReleaseNewsActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same flow as onCameraCoverPermission, but the photo returns under code 1, so it replaces
     * currentItem's image.
     */
    private void onCameraImagePermission(Boolean granted) throws Exception {
        if (!granted) {
            showToast(CompatUtils.getString(R.string.permissions_error));
            return;
        }
        PictureSelector.create(ReleaseNewsActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .forResult(1);
    }

    /**
     * Checks, in this order, title, section, cover, source and then at least one row, stopping
     * with a toast at the first one that is empty. Otherwise it bundles the fields and rows and
     * opens the preview with isUpdate. In update mode the loaded detail's news id is copied into
     * the bean.
     */
    private void submitNews() {
        KeyboardHelper.hideSoftInputMethod(this);
        // Title and source are trimmed before the checks, so "  " becomes "" and is rejected.
        String title = titleEdit.getText().toString().trim();
        String source = sourceEdit.getText().toString().trim();
        if (isEmptyString(title)) {
            showToast("标题不能为空");
            return;
        }
        if (isEmptyString(block)) {
            showToast("发布板块不能为空");
            return;
        }
        if (isEmptyString(coverUrl)) {
            showToast("标题图片为空");
            return;
        }
        if (isEmptyString(source)) {
            showToast("发布来源不能为空");
            return;
        }
        if (newsList.size() == 0) {
            showToast("内容不能为空");
            return;
        }
        Logs.d("http", newsList.toString());
        BaseReleaseBean releaseBean = new BaseReleaseBean(title,
                coverUrl, block, source, newsList);
        if (isUpdate) {
            releaseBean.setNewsId(newsDetail.getNewsId());
        }
        NavigationHelper.openNewsPreview(this, isUpdate, releaseBean);
    }

    /**
     * Resets the form on a ReleaseNewsEvent: empties the title, source and section, clears the
     * cover back to the add-picture placeholder and drops every row. Because block and coverUrl
     * become empty, the next submit fails until both are chosen again.
     */
    @Subscribe
    public void onClearData(ReleaseNewsEvent event) {
        KeyboardHelper.hideSoftInputMethod(this);
        titleEdit.setText("");
        sourceEdit.setText("");
        block = "";
        blockText.setText("");
        coverUrl = "";
        coverImage.setImageResource(R.mipmap.ic_add_picture);
        adapter.replaceData(new ArrayList<>());
    }


    /**
     * Asks for storage permissions, then opens the gallery for one image; requestCode decides
     * where onActivityResult puts it: 2 adds a row, 1 changes the touched row, CHOOSE_REQUEST sets
     * the cover.
     */
    @SuppressLint("CheckResult")
    public void pickImage(int requestCode) {
        new RxPermissions(this).request(galleryPermissions).subscribe(granted -> {
            if (!granted) {
                showToast(CompatUtils.getString(R.string.permissions_error));
                return;
            }
            // 进入相册
            PictureSelector.create(ReleaseNewsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .previewImage(true)// 是否可预览图片
                    .forResult(requestCode);//结果回调onActivityResult code
        });

    }

    /**
     * Same permission and gallery flow for a single video; the shown calls pass 5.
     */
    @SuppressLint("CheckResult")
    public void pickVideo(int requestCode) {
        new RxPermissions(this).request(galleryPermissions).subscribe(granted -> {
            if (!granted) {
                showToast(CompatUtils.getString(R.string.permissions_error));
                return;
            }
            // 进入相册
            PictureSelector.create(ReleaseNewsActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)// 最大选择数量
                    .previewImage(true)// 是否可预览图片
                    .forResult(requestCode);//结果回调onActivityResult code
        });
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow so onClick can dismiss it; its
     * three choices are handled in onClick.
     */
    private void showAddPopup(View view) {
        popupWindow = new PopupWindow(this);
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(CompatUtils.getColor(this, R.color.popuWindow));
        popupWindow.setBackgroundDrawable(drawable);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popu_add_news_content, null);
        popupWindow.setContentView(contentView);
        // A touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_pic).setOnClickListener(this);
        contentView.findViewById(R.id.tv_text).setOnClickListener(this);
        contentView.findViewById(R.id.tv_video).setOnClickListener(this);

        // The popup is shifted left by half of 110dp and up by 100dp from the anchor; if 110dp
        // converts to 220px, x moves by -110px.
        popupWindow.showAsDropDown(view,
                -DensityUtils.dp2px(this, 110.0F) / 2, -DensityUtils.dp2px(this, 100.0F));
    }

    /**
     * Routes each result by request code: 2 appends an image row, CHOOSE_REQUEST sets the cover, 1
     * and 3 change currentItem's image or text, 4 appends a text row, 5 appends a video row. Only
     * the first selected item is used, and for images a non-empty cut path wins over the original
     * path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 2:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection returns from the whole method, so nothing is added.
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);
                    ReleaseNewsBean localImage = new ReleaseNewsBean();
                    if (TextUtils.isEmpty(localMedia.getCutPath())) {
                        localImage.setImageUrl(localMedia.getPath());
                    } else {
                        localImage.setImageUrl(localMedia.getCutPath());
                    }
                    adapter.addData(localImage);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    localMedia = selectList.get(0);
                    if (TextUtils.isEmpty(localMedia.getCutPath())) {
                        coverUrl = localMedia.getPath();
                    } else {
                        coverUrl = localMedia.getCutPath();
                    }
                    GlideImageLoader.loadImage(this, coverUrl, coverImage);
                    break;
                case 1:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    localMedia = selectList.get(0);
                    if (TextUtils.isEmpty(localMedia.getCutPath())) {
                        currentItem.setImageUrl(localMedia.getPath());
                    } else {
                        currentItem.setImageUrl(localMedia.getCutPath());
                    }
                    // The existing row object is changed in place, so the list is redrawn instead
                    // of a row being added.
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // The editor returns its text under extra "msg1".
                    String content = data.getStringExtra("msg1");
                    currentItem.setContent(content);
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    content = data.getStringExtra("msg1");
                    ReleaseNewsBean text = new ReleaseNewsBean();
                    text.setContent(content);
                    adapter.addData(text);
                    break;
                case 5:
                    // 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    localMedia = selectList.get(0);
                    ReleaseNewsBean video = new ReleaseNewsBean();
                    // A video row stores only the original path and is flagged as video.
                    video.setVideoUrl(localMedia.getPath());
                    video.setVideo(true);
                    adapter.addData(video);
                    break;
            }
        }
    }


    /**
     * Shows a non-cyclic wheel of section names in a bottom sheet. Each wheel selection writes
     * block straight away; confirm copies block into blockText, and cancel only closes the sheet.
     */
    private void showBlockPicker() {
        final List<String> blockList = new ArrayList<>();
        // Wheel index i maps to blockList.get(i), so entries appear in the order they are added
        // here.
        blockList.add("");
        blockList.add("家族风景热点");
        blockList.add("家族风景");
        blockList.add("活动公告热点");
        blockList.add("活动公告");
        blockList.add("家族知识热点");
        blockList.add("家族知识");
        blockList.add("家族源流热点");
        blockList.add("家族源流");
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        sheetDialog.setContentView(R.layout.item_block);
        WheelView wheelView = sheetDialog.findViewById(R.id.wheel_view);
        sheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> sheetDialog.dismiss());
        sheetDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            blockText.setText(block);
            sheetDialog.dismiss();
        });
        wheelView.setCyclic(false);
        // The adapter reads straight from blockList, giving nine entries.
        wheelView.setAdapter(new com.contrarywind.adapter.WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return getBlockName(index);
            }

            @Override
            public int getItemsCount() {
                return blockList.size();
            }

            public String getBlockName(int index) {
                return blockList.get(index);
            }
        });
        wheelView.setOnItemSelectedListener(index -> {
            block = blockList.get(index);
        });
        sheetDialog.show();
    }

    /**
     * Reuses one sheet for cover picks and row picks. It closes the sheet if open, then sets the
     * content again so that the video entry's visibility and the listeners match the current
     * pickingCover.
     */
    private void showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = new BottomSheetDialog(this);
        }
        if (cameraDialog.isShowing()) {
            cameraDialog.dismiss();
        }
        cameraDialog.setContentView(R.layout.item_choose_camera);
        if (pickingCover) {
            cameraDialog.findViewById(R.id.tv_video).setVisibility(View.GONE);
        } else {
            cameraDialog.findViewById(R.id.tv_video).setVisibility(View.VISIBLE);
        }
        cameraDialog.findViewById(R.id.tv_camera).setOnClickListener(this);
        cameraDialog.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        cameraDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        cameraDialog.findViewById(R.id.tv_video).setOnClickListener(this);
        cameraDialog.show();
    }


}
