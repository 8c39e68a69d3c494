/*
 * Publishes a user post with optional media by first uploading local files to object storage and
 * then sending their public URLs along with the text. publish stores the text and media type in
 * fields and looks at the first item's picture type to choose images, video or no media. Every
 * path ends in publishPosts. Images are uploaded one at a time, and each success posts the next
 * step to the Handler; a video upload is followed by an upload of its thumbnail as the cover.
 * Uploads rewrite the LocalMedia paths in place, so the same list carries the URLs into the
 * request.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.PublishDynamicContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.util.FileUtils;
import com.melbetro.library.util.Logs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class PublishDynamicPresenter extends
        BasePresenter<PublishDynamicContract.PublishDynamicView> {
    /**
     * Post text kept from publish until publishPosts sends it once the uploads finish.
     */
    private String content;
    private int mediaType;
    /**
     * The uploader is fetched on each publish; the upload methods rely on it being set before they
     * run.
     */
    private OssUploader ossClient;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * built the presenter; upload callbacks post their next steps to it.
     */
    private Handler handler = new Handler();
    private String logTag = "PublishDynamicPresenter";

    public void publish(String content, List<LocalMedia> mediaList,
                        int mediaType) {
        this.content = content;
        this.mediaType = mediaType;
        ossClient = OssUploader
                .getInstance((BaseApp) context.getApplicationContext());
        view.showLoading("上传中..");
        // Only the first item decides the branch. A picture type starting with "image" uploads
        // every item as an image from index 0. Anything else uploads the first item as a video. An
        // empty list publishes the text alone.
        if (mediaList.size() > 0) {
            if (mediaList.get(0).getPictureType().startsWith("image")) {
                uploadImage(mediaList, 0);
            } else {
                uploadVideo(mediaList);
            }
        } else {
            publishPosts(null);
        }

    }

    @SuppressLint("CheckResult")
    private void uploadVideo(List<LocalMedia> mediaList) {
        LocalMedia localMedia = mediaList.get(0);
        final String path = localMedia.getPath();
        // The key is the prefix, the millisecond clock, a literal 0 for index 0, and the extension
        // from getFileExtension.
        final String key = "dynamic/family" + System.currentTimeMillis() + "0"
                + getFileExtension(path);
        // The public URL is the family.oss.url system property, or the given default, then a slash
        // and the key. It is built before the upload and stored only if the upload succeeds.
        String videoUrl = System.getProperty("family.oss.url", "http://image.cdn.example") + "/" + key;
        Observable.create((ObservableOnSubscribe<Object>) (e) -> {
            //上传视频
            ossClient.uploadObject(key, path, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    // 替换为视频地址
                    localMedia.setPath(videoUrl);
                    //获取视频缩略图
                    String thumb = FileUtils.getVideoThumb(path);
                    handler.post(() -> onThumbReady(mediaList, thumb));
                    // The Observable completes right after posting, so the subscriber's success
                    // callback does nothing; the real next step runs from the handler.
                    e.onComplete();
                }

                private void onThumbReady(List mediaList, String thumb) {
                    uploadCover(mediaList, thumb);
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failure is shown on the handler's thread and the Observable still
                    // completes normally, so handleVideoError only sees errors raised inside the
                    // Observable itself, such as an exception thrown by uploadObject.
                    handler.post(() -> showUploadFailure());
                    e.onComplete();
                }

                private void showUploadFailure() {
                    view.showToast("上传失败");
                    view.hideLoading();
                }
            });
        })
                .compose(schedulerTransformer())
                .subscribe((Consumer<Object>) (o) -> onVideoUploaded(o), (e) -> handleVideoError(e));
    }

    private static void onVideoUploaded(Object o) throws Exception {

    }

    private void handleVideoError(Throwable e) throws Exception {
        view.showToast(e.getMessage());
        view.hideLoading();
    }

    @SuppressLint("CheckResult")
    private void uploadCover(List<LocalMedia> mediaList, String coverThumb) {
        LocalMedia localMedia = mediaList.get(0);
        // With no thumbnail the cover path is cleared and the post goes out with the video alone,
        // so an empty cover is sent as the image parameter.
        if (TextUtils.isEmpty(coverThumb)) {
            localMedia.setCutPath("");
            publishPosts(mediaList);
            return;
        }
        final String key = "dynamic/family" + System.currentTimeMillis() + "0"
                + getFileExtension(coverThumb);
        String coverUrl = System.getProperty("family.oss.url", "http://image.cdn.example") + "/" + key;
        Observable.create((ObservableOnSubscribe<Object>) (e) -> {
            ossClient.uploadObject(key, coverThumb, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    // 记录封面地址
                    localMedia.setCutPath(coverUrl);
                    handler.post(() -> onCoverReady(mediaList));
                    e.onComplete();
                }

                private void onCoverReady(List mediaList) {
                    publishPosts(mediaList);
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                    handler.post(() -> showUploadFailure());
                    e.onComplete();
                }

                private void showUploadFailure() {
                    view.showToast("上传失败");
                    view.hideLoading();
                }
            });
        }).compose(schedulerTransformer())
                .subscribe((Consumer<Object>) (o) -> onCoverUploaded(o), (e) -> handleCoverError(e));
    }

    private static void onCoverUploaded(Object o) throws Exception {

    }

    private void handleCoverError(Throwable e) throws Exception {
        view.showToast(e.getMessage());
        view.hideLoading();
    }

    private void publishPosts(List<LocalMedia> mediaList) {
        // Both start empty, so a post without media sends empty strings for image and video.
        String imageUrl = "";
        String videoUrl = "";
        if (mediaList != null && mediaList.size() > 0) {
            LocalMedia localMedia = mediaList.get(0);
            boolean isImage = localMedia.getPictureType().startsWith("image");
            if (!isImage) {
                videoUrl = localMedia.getPath();
                // 视频时封面地址放在图片参数中
                imageUrl = localMedia.getCutPath();
            } else {
                // 一张或多张图片
                List imageList = new ArrayList();
                for (int i = 0; i < mediaList.size(); i++) {
                    imageList.add(mediaList.get(i).getPath());
                }
                Logs.d(logTag, "imageList===" + imageList);
                // Images are sent as a JSON array of their paths. By now these are either uploaded
                // URLs or paths that already began with http; for example, two images give a
                // two-element array string.
                imageUrl = JSON.toJSONString(imageList);
                Logs.d(logTag, "imageUrl===" + imageUrl);
            }
        }
        subscribe(httpHelper.publish(getGenId(), imageUrl, content, videoUrl,
                mediaType), new HttpObserver<BaseBean<Object>>(view) {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                handleResult(data);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Hides the loading shown in publish after the base onFinal has run.
                view.hideLoading();
            }

            public void handleResult(BaseBean<Object> data) {
                // The server message is toasted on every reply; onPublished only follows a status
                // code of 1.
                view.showToast(data.getMsg());
                if (data.getStatusCode() == 1) {
                    view.onPublished();
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void uploadImage(List<LocalMedia> mediaList, final int i) {
        // The recursion ends once the index passes the last item; the list, now holding URLs, is
        // then published.
        if (mediaList.size() <= i) {
            publishPosts(mediaList);
            return;
        }
        LocalMedia localMedia = mediaList.get(i);
        long time = System.currentTimeMillis();
        final String path = localMedia.getPath();
        // Each key appends the item index to the millisecond time, so time T and index 2 give
        // dynamic/familyT2 followed by the extension.
        final String key = "dynamic/family" + time + i
                + getFileExtension(path);
        String imageUrl = System.getProperty("family.oss.url", "http://image.cdn.example") + "/" + key;
        int index = i + 1;
        // Paths already starting with http are taken as uploaded and skipped without a request,
        // and the next index starts at once.
        if (path.startsWith("http")) {
            uploadImage(mediaList, index);
        } else {
            Observable.create((ObservableOnSubscribe<Object>) (e) -> {
                ossClient.uploadObject(key, path, new OSSCompletedCallback() {
                    @Override
                    public void onSuccess(OSSRequest request, OSSResult result) {
                        localMedia.setPath(imageUrl);
                        // The next image starts from the handler only after this one succeeds, so
                        // uploads run strictly one after another.
                        handler.post(() -> onImageReady(mediaList, index));
                        e.onComplete();
                    }

                    private void onImageReady(List mediaList, int index) {
                        uploadImage(mediaList, index);
                    }

                    @Override
                    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failure stops the chain: later images are not uploaded and nothing is
                        // published.
                        handler.post(() -> showUploadFailure());
                        e.onComplete();
                    }

                    private void showUploadFailure() {
                        view.showToast("上传失败");
                        view.hideLoading();
                    }
                });
            }).compose(schedulerTransformer())
                    .subscribe((Consumer<Object>) (o) -> onImageUploaded(o), (e) -> handleImageError(e));
        }
    }

    private static void onImageUploaded(Object o) throws Exception {

    }

    private void handleImageError(Throwable e) throws Exception {
        view.showToast(e.getMessage());
        view.hideLoading();
    }
}
